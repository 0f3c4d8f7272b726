/*
 * Wraps one JDBC connection for SQL clauses; the connection is either given directly or opened
 * through DriverManager, and closing the context closes it.
 */
package sqlj.runtime.ref;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import sqlj.runtime.ConnectionContext;

/** A connection context over a JDBC connection; base of the declared context classes. */
public class ConnectionContextImpl implements ConnectionContext
{
  private Connection m_conn;

  public ConnectionContextImpl(Connection conn) { m_conn = conn; }

  public ConnectionContextImpl(String url, String user, String password, boolean autoCommit)
    throws SQLException
  {
    this(DriverManager.getConnection(url, user, password));
    // Auto-commit is set right after connecting, before any clause can use the connection.
    m_conn.setAutoCommit(autoCommit);
  }

  public Connection getConnection() { return m_conn; }

  public void close() throws SQLException { m_conn.close(); }
}
