package sqlj.framework.checker;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import sqlj.framework.JSClass;

/** What the checkers ask about Java types and their JDBC types. */
public interface SQLTypeProperties {
   /** Results of compare. */
   int OK = 0, NOT_PORTABLE = 1, PRECISION = 2, INCOMPATIBLE = 3;

   /** Binds a null of type t as parameter i. */
   void bindNull(JSClass t, int i, PreparedStatement ps) throws SQLException;

   /** The java.sql.Types code the runtime reads and binds t as; Types.OTHER when it can't. */
   int getSQLType(JSClass t);

   /** How a value of database type sqlType converts to t: OK, NOT_PORTABLE, PRECISION or INCOMPATIBLE. */
   int compare(JSClass t, int sqlType);
}
