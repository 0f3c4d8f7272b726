package sqlj.runtime.profile;

import java.sql.SQLException;

/** One profile entry bound to a connection, as the generated code runs it. */
public interface RTStatement
{
  /** Runs a non-query entry; returns the values to assign (INTO, VALUES, FETCH; null at a FETCH's end) or an empty array. */
  Object[] execute(Object[] params) throws SQLException;

  /** Runs a query entry; its rows go to an iterator. */
  RTResultSet executeQuery(Object[] params) throws SQLException;

  /** The 1-based OUT/INOUT parameter's value after execute. */
  Object getOut(int paramIndex) throws SQLException;
}
