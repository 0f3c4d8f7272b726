/*
 * Keeps one default context for the whole class, which static methods read and replace.
 */
package sqlj.runtime.ref;

import java.sql.Connection;
import java.sql.SQLException;

/** The context of clauses that name none. */
public class DefaultContext extends ConnectionContextImpl
{
  private static DefaultContext m_default;

  public DefaultContext(Connection conn) { super(conn); }

  public DefaultContext(String url, String user, String password, boolean autoCommit)
    throws SQLException
  {
    super(url, user, password, autoCommit);
  }

  /**
   * Null until setDefaultContext is called; setting a new context does not close the previous one.
   */
  public static DefaultContext getDefaultContext() { return m_default; }

  public static void setDefaultContext(DefaultContext ctx) { m_default = ctx; }
}
