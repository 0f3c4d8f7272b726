package sqlj.framework.error;

/**
 * <i>Internal framework code.</i>
 * Defines the location of a warning or error
 * within a source file. This information is
 * used when an error occurs in a specific location
 * in the source.
 **/
public class Position
{

  /**
   * Constructs a position defaulting all values to "-1".
   **/
  public Position()
  {
    // All four values are -1, which marks the position as one to ignore.
    this( -1, -1, -1, -1 );
  }

  /**
   * Constructs a position starting and ending at the
   * given line and column.
   **/
  public Position( int line, int col )
  {
    this( line, col, line, col );
  }

  /**
   * Constructs a position with the specified end points.
   **/
  public Position( int start_line, int start_col, int end_line, int end_col )
  {
    m_startLine = start_line;
    m_startCol = start_col;
    m_endLine = end_line;
    m_endCol = end_col;
  }

  /**
   * Returns <code>true</code> if this position comes before "p2",
   * <code>false</code> otherwise. This is used for sorting in the
   * class <code>LogEntry</code>.
   **/
  boolean less(Position p2) {
    // Orders by start line, then by start column; a null argument never comes after this one.
    if (p2 == null)
      return false;
    else if (   (m_startLine < p2.startLine())
             || (   (m_startLine == p2.startLine())
                 && (m_startCol < p2.startCol())))
      return true;
    else
      return false;
  }

  /**
   * Returns the line on which the region begins.
   * A value of -1 may be used if the position should be ignored.
   **/
  public int startLine()
  {
    return m_startLine;
  }

  /**
   * Returns the line on which the region ends. 
   * A value of -1 may be used if this position should be ignored.
   **/
  public int endLine()
  {
    return m_endLine;
  }

  /**
   * Returns the column on which the region starts.
   * A value of -1 may be used if this position should be ignored.
   **/
  public int startCol()
  {
    return m_startCol;
  }

  /**
   * Returns the column on which the region ends. 
   * A value of -1 may be used if this position should be ignored.
   **/
  public int endCol()
  {
    return m_endCol;
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append(m_startLine);
    // Columns of zero or below are left out, so (12,5,12,5) prints "12.5", (12,5,14,0) prints
    // "12.5-14" and the default position prints "-1".
    if (m_startCol > 0)
    {
      buffer.append(".");
      buffer.append(m_startCol);
    }
    // The end part is printed only when the end differs from the start.
    if (   (m_startLine != m_endLine)
        || (m_startCol != m_endCol)
       )
    {
      buffer.append("-");
      buffer.append(m_endLine);
      if (m_endCol > 0)
      {
        buffer.append(".");
        buffer.append(m_endCol);
      }
    }
    return buffer.toString();
  }

  /************ Fields *********/
  
  private int m_startLine;
  private int m_endLine;
  private int m_startCol;
  private int m_endCol;

}
