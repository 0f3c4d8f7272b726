package sqlj.runtime;

import java.sql.SQLException;

/** An iterator whose columns are read by position with FETCH ... INTO. */
public interface PositionedIterator extends ResultSetIterator
{
  /** True once a FETCH found no more rows. */
  boolean endFetch() throws SQLException;
}
