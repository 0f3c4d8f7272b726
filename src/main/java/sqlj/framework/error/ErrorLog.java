/*
 * Sink for log entries, given with a point, a region or neither. It keeps error and warning counts
 * that its inc methods raise, and the name of the file being translated.
 */
package sqlj.framework.error;

/** Collects the errors, warnings and infos of a translation. */
public interface ErrorLog {
   void addEntry(LogEntry entry);
   void addEntry(LogEntry entry, int line, int col);
   void addEntryRegion(LogEntry entry, int startLine, int startCol, int endLine, int endCol);
   int errorCount();
   void incErrorCount();
   int warningCount();
   void incWarningCount();
   void setFileName(String fileName);
   String getFileName();
   Position getDefaultRegion();
}
