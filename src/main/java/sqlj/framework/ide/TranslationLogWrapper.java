package sqlj.framework.ide;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Info;
import sqlj.framework.error.JSError;
import sqlj.framework.error.LogEntry;
import sqlj.framework.error.Position;
import sqlj.framework.error.Warning;

/**
 * <i>Internal framework code.</i>
 * A wrapper with which you can wrap the old
 * TranslationLog in to an new ErrorLog, so that
 * old translations can produce IDE log output.
 **/
public class TranslationLogWrapper implements ErrorLog
{


  /**
   * Constructs an empty error log that stores
   * ErrorLog entries in the given TranslationLog.
   **/
  public TranslationLogWrapper(TranslationLog log)
  {
    m_log = log;
  }

  /**
   * Stores the given error log entry.
   **/
  public void addEntry(LogEntry entry)
  {
    // Overwrites any file name already on the entry with this log's name, which is null until
    // setFileName is called.
    entry.setFileName(m_filename);
    Position p = entry.getPosition();
    // A missing position is reported as -1 for all four values.
    if (p == null)
      p = new Position();

    // Entries that are not a JSError, Warning or Info are neither logged nor counted; Info entries
    // are logged but never counted.
    if (entry instanceof JSError)
    { 
      incErrorCount();
      m_log.logError(
          entry.getMessage(),
          p.startLine(),
          p.startCol(),
          p.endLine(),
          p.endCol());
    }
    else if (entry instanceof Warning)
    {
      incWarningCount();
      m_log.logWarning(
          entry.getMessage(),
          p.startLine(),
          p.startCol(),
          p.endLine(),
          p.endCol());
    }
    else if (entry instanceof Info)
    {
      m_log.logInfo(
          entry.getMessage(),
          p.startLine(),
          p.startCol(),
          p.endLine(),
          p.endCol());
    }
  }

  /**
   * Stores a default position entry with the given error log entry.
   **/
  public void addEntry(LogEntry entry, int line, int col)
  {
    // The entry becomes a single point whose start and end are the same line and column.
    entry.setPosition(new Position(line, col));
    addEntry(entry);
  }

  /**
   * Stores an entry marking the entire region
   * with the given error log entry.
   **/
  public void addEntryRegion(LogEntry entry, int start_line, int start_col, int end_line, int end_col)
  {
    entry.setRegion(start_line, start_col, end_line, end_col);
    addEntry(entry);
  }

  /**
   * Indicates the total number of errors emitted.
   **/
  public int errorCount()
  {
    return m_numErrors;
  }

  public void incErrorCount()
  {
    m_numErrors += 1;
  }
  private int m_numErrors;


  /**
   * Indicates the total number of warnings emitted.
   **/
  public int warningCount()
  {
    return m_numWarnings;
  }

  public void incWarningCount()
  {
    m_numWarnings += 1;
  }
  private int m_numWarnings;


  /**
   * Sets the name of the file to be processed.
   **/
  public void setFileName(String fileName)
  {
    m_filename = fileName;
  }
  /**
   * Returns the file name for which errors are being
   * logged.
   **/
  public String getFileName()
  {
    return m_filename;
  }
  private String m_filename;

  /** 
   * Returns the entire region.
   **/
  public Position getDefaultRegion()   
  {
    // There is never a default region; callers must handle null.
    return null;
  }


  private TranslationLog m_log;
}
