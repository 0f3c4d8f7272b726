/*
 * Stores log entries in a tree of loggers. Each child, made per file, stamps entries with its file
 * name and passes them and its counts up to every ancestor, so the root sees everything. An added
 * entry is counted as an error or a warning by its class. Printing sorts the pending entries
 * stably into source order and then removes them from the whole tree, starting at the root. An
 * entry printed through a child is therefore not printed again through its parent or a sibling,
 * while the counts keep every entry ever added.
 */
package sqlj.util.io;

import java.io.PrintWriter;
import java.util.Vector;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.framework.error.LogEntry;
import sqlj.framework.error.Position;
import sqlj.framework.error.Warning;
import sqlj.framework.ide.TranslationLog;
import sqlj.framework.ide.TranslationLogWrapper;

/**
 * Collects log entries and counts errors and warnings. A child logger (one per file) also passes
 * its entries and counts to its parent. Printing drops the printed entries; the counts stay.
 */
public class ErrorLogger implements ErrorLog {
   private Vector m_entries = new Vector();
   private int m_errors, m_warnings;
   private String m_fileName;
   /**
    * The parent and child links let flush climb to the root and then walk back down, dropping
    * printed entries everywhere.
    */
   private ErrorLogger m_parent;
   private Vector m_children = new Vector();

   public ErrorLogger() {
   }

   /** A logger for the named file whose entries and counts also reach this one. */
   public ErrorLogger createChild(String fileName) {
      ErrorLogger child = new ErrorLogger();
      child.m_parent = this;
      child.m_fileName = fileName;
      m_children.addElement(child);
      return child;
   }

   /** Names the entry with this logger's file name, when it has one. */
   public void addEntry(LogEntry entry) {
      // The name is set here and not in add, so an entry forwarded to the parent keeps the child's
      // file name.
      if (m_fileName != null)
         entry.setFileName(m_fileName);
      add(entry);
   }

   private void add(LogEntry entry) {
      m_entries.addElement(entry);
      // Entries of any other class are stored and passed on but not counted.
      if (entry instanceof JSError)
         m_errors++;
      else if (entry instanceof Warning)
         m_warnings++;
      if (m_parent != null)
         m_parent.add(entry);
   }

   public void addEntry(LogEntry entry, int line, int col) {
      entry.setPosition(new Position(line, col));
      addEntry(entry);
   }

   public void addEntryRegion(LogEntry entry, int startLine, int startCol, int endLine, int endCol) {
      entry.setRegion(startLine, startCol, endLine, endCol);
      addEntry(entry);
   }

   public int errorCount() {
      return m_errors;
   }

   /**
    * Counts an error that has no entry; like an added entry, the count climbs to every ancestor.
    */
   public void incErrorCount() {
      m_errors++;
      if (m_parent != null)
         m_parent.incErrorCount();
   }

   public int warningCount() {
      return m_warnings;
   }

   public void incWarningCount() {
      m_warnings++;
      if (m_parent != null)
         m_parent.incWarningCount();
   }

   public void setFileName(String fileName) {
      m_fileName = fileName;
   }

   public String getFileName() {
      return m_fileName;
   }

   public Position getDefaultRegion() {
      return null;
   }

   /** Prints the entries not printed yet, in source order, one per line. */
   public void printLog(PrintWriter out) {
      Vector v = flush();
      for (int i = 0; i < v.size(); i++)
         out.println(v.elementAt(i));
   }

   /** Hands the entries not printed yet, in source order, to an IDE log. */
   public void printLog(TranslationLog log) {
      TranslationLogWrapper w = new TranslationLogWrapper(log);
      w.setFileName(m_fileName);
      Vector v = flush();
      for (int i = 0; i < v.size(); i++)
         w.addEntry((LogEntry) v.elementAt(i));
   }

   /** The entries sorted stably by LogEntry.less; they leave every related logger. */
   private Vector flush() {
      Vector sorted = new Vector();
      for (int i = 0; i < m_entries.size(); i++) {
         LogEntry e = (LogEntry) m_entries.elementAt(i);
         int j = 0;
         // Moves past every entry that e is not strictly before, so equal entries keep their order
         // of addition: with a and b on the same position and a added first, b is inserted after
         // a.
         while (j < sorted.size() && !less(e, (LogEntry) sorted.elementAt(j)))
            j++;
         sorted.insertElementAt(e, j);
      }
      // Forgetting starts at the root because add stored the entry in every ancestor, and siblings
      // may share the same parent list.
      ErrorLogger root = this;
      while (root.m_parent != null)
         root = root.m_parent;
      for (int i = 0; i < sorted.size(); i++)
         root.forget(sorted.elementAt(i));
      return sorted;
   }

   private void forget(Object entry) {
      // removeElement drops only the first equal element; add puts an entry into each logger once,
      // so one removal is enough.
      m_entries.removeElement(entry);
      for (int i = 0; i < m_children.size(); i++)
         ((ErrorLogger) m_children.elementAt(i)).forget(entry);
   }

   /** Strictly before: LogEntry.less holds one way only (it holds both ways for unplaced entries). */
   private static boolean less(LogEntry a, LogEntry b) {
      return a.less(b) && !b.less(a);
   }
}
