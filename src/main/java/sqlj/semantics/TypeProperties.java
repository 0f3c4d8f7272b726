/*
 * Judges how a Java type converts to a JDBC column type. The Java type is first mapped to a JDBC
 * type through the runtime table, then the two are compared by kind and, for numbers, by range.
 */
package sqlj.semantics;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import sqlj.framework.JSClass;
import sqlj.framework.checker.SQLTypeProperties;
import sqlj.runtime.profile.ref.RTStatementJDBC;

/** Java types against JDBC types, through the runtime's table (RTStatementJDBC.getSQLType). */
public class TypeProperties implements SQLTypeProperties {
   // Kinds of JDBC types.
   private static final int NUMBER = 1, BOOL = 2, CHARS = 3, BYTES = 4, TIMES = 5, ANY = 6, NONE = 0;

   /**
    * Binds NULL with the JDBC type mapped from t, so an unknown type binds as OTHER.
    */
   public void bindNull(JSClass t, int i, PreparedStatement ps) throws SQLException {
      ps.setNull(i, getSQLType(t));
   }

   /** Types.OTHER for an unknown type (null). */
   public int getSQLType(JSClass t) {
      return t == null ? Types.OTHER : RTStatementJDBC.getSQLType(t.getName());
   }

   public int compare(JSClass t, int sqlType) {
      int j = getSQLType(t), jk = kind(j), dk = kind(sqlType);
      // The checks run in order: an ANY-kind Java type, an exact match, or a character Java type
      // against any classified column is OK.
      if (jk == ANY || j == sqlType || jk == CHARS && dk != NONE) return OK;
      // For two numbers, PRECISION when the column ranks above the Java type; INTEGER (3) against
      // BIGINT (4) warns, while against SMALLINT (2) it is OK.
      if (jk == NUMBER && dk == NUMBER) return rank(sqlType) > rank(j) ? PRECISION : OK;
      if (jk == NUMBER && (dk == BOOL || dk == CHARS) || jk == BOOL && (dk == NUMBER || dk == CHARS)
          || jk == TIMES && (dk == TIMES || dk == CHARS))
         return NOT_PORTABLE;
      // Otherwise only the same classified kind is OK, such as BINARY against BLOB; two different
      // unclassified types are INCOMPATIBLE.
      return jk == dk && jk != NONE ? OK : INCOMPATIBLE;
   }

   private static int kind(int type) {
      switch (type) {
      case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT: case Types.REAL:
      case Types.FLOAT: case Types.DOUBLE: case Types.DECIMAL: case Types.NUMERIC:
         return NUMBER;
      case Types.BIT: case Types.BOOLEAN:
         return BOOL;
      case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.NCHAR: case Types.NVARCHAR:
      case Types.LONGNVARCHAR: case Types.CLOB: case Types.NCLOB:
         return CHARS;
      case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
         return BYTES;
      case Types.DATE: case Types.TIME: case Types.TIMESTAMP: case Types.TIME_WITH_TIMEZONE:
      case Types.TIMESTAMP_WITH_TIMEZONE:
         return TIMES;
      case Types.JAVA_OBJECT: case Types.OTHER:
         return ANY;
      }
      return NONE;
   }

   // Order of the numeric types by the values they hold.
   private static int rank(int type) {
      switch (type) {
      case Types.TINYINT: return 1;
      case Types.SMALLINT: return 2;
      case Types.INTEGER: return 3;
      case Types.BIGINT: return 4;
      case Types.REAL: return 5;
      case Types.FLOAT: case Types.DOUBLE: return 6;
      }
      // DECIMAL, NUMERIC and every other type rank 7, so such a column against a Java type of rank
      // 1 to 6 gives PRECISION.
      return 7;
   }
}
