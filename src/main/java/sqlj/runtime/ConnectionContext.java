/*
 * Exposes the JDBC connection that SQL statements run on, and closes the context.
 */
package sqlj.runtime;

import java.sql.Connection;
import java.sql.SQLException;

/** A database connection that the generated code runs its clauses on. */
public interface ConnectionContext
{
  Connection getConnection();
  void close() throws SQLException;
}
