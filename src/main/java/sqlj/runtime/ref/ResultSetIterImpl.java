/*
 * Walks an RTResultSet's rows for generated iterators. fetch steps one row and converts each
 * column by its Java type name, and endFetch tells whether a fetch ran past the last row.
 */
package sqlj.runtime.ref;

import java.sql.SQLException;

import sqlj.runtime.ResultSetIterator;
import sqlj.runtime.profile.RTResultSet;
import sqlj.runtime.profile.ref.RTStatementJDBC;

/** Base class of the generated iterator classes. */
public class ResultSetIterImpl implements ResultSetIterator
{
  private RTResultSet m_rs;
  /**
   * Only fetch sets this; stepping with next leaves it unchanged.
   */
  private boolean m_end;

  public ResultSetIterImpl(RTResultSet rs) { m_rs = rs; }

  public boolean next() throws SQLException { return m_rs.next(); }

  public void close() throws SQLException { m_rs.close(); }

  /** The current row's value of the named column (named iterator accessors). */
  protected Object getObject(String column, Class type) throws SQLException
  {
    return m_rs.getObject(column, type);
  }

  /** The next row's columns converted to the given Java types; null, and endFetch() true, at the end. */
  public Object[] fetch(String[] javaTypeNames) throws SQLException
  {
    if (!m_rs.next())
    {
      m_end = true;
      return null;
    }
    Object[] row = new Object[javaTypeNames.length];
    // Columns are read by position 1..n, so the type names must be given in column order.
    for (int i = 0; i < row.length; i++)
      row[i] = m_rs.getObject(i + 1, RTStatementJDBC.classOf(javaTypeNames[i]));
    return row;
  }

  public boolean endFetch() { return m_end; }
}
