/*
 * Records one check's outcome so that a later matching clause can skip the checker: the operation
 * code, each host item's mode, and the error and warning texts, each with a one-letter prefix. An
 * instance is built from a checked operation or read from a stream, written back with writeObject,
 * and replayed onto a new operation and log by apply.
 */
package sqlj.semantics;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.framework.error.Warning;

/** The result of an online check, kept in SQLChecker.cache: operation code, host item modes, errors and warnings. */
public class AnalysisCache {
   /** Format of the cache file; a file of another version is not read. */
   public static Integer version = new Integer(1);

   private int m_code;
   private int[] m_modes;
   private String[] m_entries; // "E" or "W" + message

   /**
    * Host items are numbered from 1, so slot i takes the mode of hostItem(i + 1).
    */
   AnalysisCache(SQLOperationImpl op, String[] entries) {
      m_code = op.getOperationCode();
      m_modes = new int[op.hostItemCount()];
      for (int i = 0; i < m_modes.length; i++)
         m_modes[i] = op.hostItem(i + 1).getMode();
      m_entries = entries;
   }

   public AnalysisCache(ObjectInputStream in, SemanticAnalyzerFactory saf) throws IOException, ClassNotFoundException {
      // The three objects are read in the same order writeObject writes them; the factory argument
      // is not used.
      m_code = ((Integer) in.readObject()).intValue();
      m_modes = (int[]) in.readObject();
      m_entries = (String[]) in.readObject();
   }

   public void writeObject(ObjectOutputStream out) throws IOException {
      out.writeObject(new Integer(m_code));
      out.writeObject(m_modes);
      out.writeObject(m_entries);
   }

   /** Gives op the kept code and modes and logs the kept errors and warnings. */
   void apply(SQLOperationImpl op, ErrorLog log) {
      op.setOperationCode(m_code);
      // setMode uses the same 1-based numbering the modes were read with; any prefix other than E
      // is replayed as a warning.
      for (int i = 0; i < m_modes.length; i++)
         op.setMode(i + 1, m_modes[i]);
      for (int i = 0; i < m_entries.length; i++)
         log.addEntry(m_entries[i].startsWith("E") ? new JSError(m_entries[i].substring(1))
                      : new Warning(m_entries[i].substring(1)));
   }
}
