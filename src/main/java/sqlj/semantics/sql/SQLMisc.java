/*
 * Text helpers for SQL in messages and for procedure names.
 */
package sqlj.semantics.sql;

import java.util.Enumeration;

import sqlj.framework.checker.SQLToken;

/** Small helpers for SQL text in messages and names. */
public class SQLMisc {
   /** The SQL on one line: each run of white space becomes one blank. */
   public static String stringify(String sql) {
      // Trims both ends first, so SELECT a, a line break and FROM t give "SELECT a FROM t".
      return sql.trim().replaceAll("\\s+", " ");
   }

   /** An unquoted SQL name in upper case; a quoted one without its quotes, as written. */
   public static String sqlCasing(String name) {
      // Inner doubled quotes become one, so "a""b" gives a"b; a lone quote character is too short
      // and is upper-cased as it is.
      if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\""))
         return name.substring(1, name.length() - 1).replace("\"\"", "\"");
      return name.toUpperCase();
   }

   /** The cased texts of the SQLTokens, joined. */
   public static String sqlCasing(Enumeration tokens) {
      StringBuffer b = new StringBuffer();
      while (tokens.hasMoreElements())
         b.append(sqlCasing(((SQLToken) tokens.nextElement()).tokenText()));
      return b.toString();
   }
}
