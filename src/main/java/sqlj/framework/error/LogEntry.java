package sqlj.framework.error;

/**
 * <i>Internal framework code.</i>
 * Class LogEntry represents an entry in an error
 * log returned by the translator. This information
 * is used for generating error, warning, and other
 * information to present to the User.
 **/
  
public class LogEntry {

  /**
   * Constructs a LogEntry wrapping the given message object.
   **/
  public LogEntry(Object the_object)
  {
    this.the_object = the_object;
  }
  
  /**
   * Associates a source file name with the entry
   **/
  public void setFileName(String file_name) {
    m_file_name = file_name;
  }

  /**
   * Returns <code>true</code> if this entry sorts before "entry",
   * comparing first the file names and then the positions,
   * <code>false</code> otherwise.
   **/
  public boolean less(LogEntry entry)
  {
    // An entry without a file name sorts before any named entry; two unnamed entries fall through
    // to the position comparison.
    if (m_file_name == null) {
      if (entry.m_file_name != null) {
        return true;
      }
    }
    else if (entry.m_file_name == null) {
      return false;
    }
    else if (! m_file_name.equals(entry.m_file_name)) {
      // String.compareTo is zero only for equal strings, so one of the two returns below is always
      // taken.
      int cmp = m_file_name.compareTo(entry.m_file_name);
      if (cmp < 0)
        return true;
      if (cmp > 0)
        return false;
    }
    
    // An entry without a position counts as less than any entry with the same file name, including
    // another entry that also lacks a position.
    if (p == null)
    { // Special case p is not defined; to indicate General Error
      return true;
    }
    else if (entry.p == null)
    { // Special case p is not defined
      return false;
    }
    else
      return p.less(entry.p);
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    
    if (m_file_name != null) {
      buffer.append(m_file_name);
      buffer.append(":");
    }
    
    // Without a position, a single space separates the file name from the text, e.g. "A.sqlj: msg"
    // against "A.sqlj:12.3: msg".
    if (p != null) {
      buffer.append(p);
      buffer.append(": ");
    }
    else
      buffer.append(" ");

    if (prefix != null)
    {
      buffer.append(prefix);
      buffer.append(": ");
    }

    buffer.append(the_object);
    return buffer.toString();
  }
  
  public String getMessage()
  {
    // Throws NullPointerException when the wrapped object is null, while toString prints "null"
    // for it.
    return the_object.toString();
  }

  /**
   * Sets the position information for this log entry.
   **/
  public void setPosition( Position p )
  {
    this.p = p;
  }

  /**
   * Returns the position information for this log entry,
   * or <code>null</code> if position information has not
   * been set.
   **/
  public Position getPosition()
  {
    return p;
  }

  /**
   * Sets the position information for this log entry.
   **/
  public void setPosition( int line, int col )
  {
    p = new Position( line, col, line, col );
  }

  /**
   * Sets the region where this error occurs.
   **/
  public void setRegion(int start_line, int start_col, int end_line, int end_col)
  {
    p = new Position(
          start_line,
          start_col,
          end_line,
          end_col );
  }


  /**************** fields ********************************************/

  protected String prefix;
  private Position p;
  private String m_file_name;
  private Object the_object;

}
