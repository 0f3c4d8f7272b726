/*
 * Adapts a JDBC ResultSet to RTResultSet and sends every column read through RTStatementJDBC.read,
 * so query rows and OUT parameters convert the same way.
 */
package sqlj.runtime.profile.ref;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import sqlj.runtime.profile.RTResultSet;

/** An RTResultSet over a JDBC result set; closing it closes its statement. */
public class RTResultSetJDBC implements RTResultSet
{
  private ResultSet m_rs;

  public RTResultSetJDBC(ResultSet rs) { m_rs = rs; }

  public boolean next() throws SQLException { return m_rs.next(); }

  public void close() throws SQLException
  {
    // The statement is taken first because a result set that is already closed can no longer be
    // asked for it.
    Statement st = m_rs.getStatement();
    m_rs.close();
    if (st != null) st.close();
  }

  public Object getObject(int column, Class type) throws SQLException
  {
    return RTStatementJDBC.read(m_rs, null, column, type);
  }

  public Object getObject(String column, Class type) throws SQLException
  {
    return getObject(m_rs.findColumn(column), type);
  }
}
