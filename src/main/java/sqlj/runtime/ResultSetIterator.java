/*
 * Walks query rows one at a time with next and releases them with close.
 */
package sqlj.runtime;

import java.sql.SQLException;

/** The rows of a query, as an iterator declaration's class sees them. */
public interface ResultSetIterator
{
  boolean next() throws SQLException;
  void close() throws SQLException;
}
