/*
 * Defines what generated code needs from a query's rows: step with next, read a column by index or
 * by name as a given Java class, and close.
 */
package sqlj.runtime.profile;

import java.sql.SQLException;

/** The rows of a query, with values read as Java types. */
public interface RTResultSet
{
  boolean next() throws SQLException;
  void close() throws SQLException;
  Object getObject(int column, Class type) throws SQLException;
  Object getObject(String column, Class type) throws SQLException;
}
