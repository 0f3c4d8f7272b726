/*
 * Decides which kind of SQL operation a clause holds from its first words alone, without any
 * database. check stores that code on the operation, and init keeps the options and type
 * properties in m_co and m_tp for subclasses to read.
 */
package sqlj.semantics;

import java.sql.Connection;
import java.util.Enumeration;

import sqlj.framework.checker.SQLChecker;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.SQLToken;
import sqlj.framework.checker.SQLTypeProperties;
import sqlj.framework.error.ErrorLog;
import sqlj.semantics.sql.CheckerOptions;

/** The default offline checker: categorises the SQL from its first words. */
public class OfflineChecker implements SQLChecker {
   /**
    * Blank-padded so that indexOf matches whole words only: " DELETE " is found, but a longer word
    * such as "LOCKS" is not.
    */
   private static final String STATEMENTS =
      " INSERT UPDATE DELETE MERGE CREATE DROP ALTER GRANT REVOKE TRUNCATE LOCK ";

   protected CheckerOptions m_co;
   protected SQLTypeProperties m_tp;

   public void init(Connection con, CheckerOptions co, SQLTypeProperties tp) {
      m_co = co;
      m_tp = tp;
   }

   public void check(ErrorLog log, SQLOperation op) {
      op.setOperationCode(categorize(op));
   }

   /** The SQLOperation code of op from its first SQL word (INTO for a SELECT with an INTO list). */
   static int categorize(SQLOperation op) {
      Enumeration e = op.tokens();
      // Reading both words up front lets SET TRANSACTION be recognised; on empty SQL both are ""
      // and the result is OTHER.
      String first = word(e), second = word(e);
      if (first.equals("SELECT")) {
         // An INTO list wins over FOR UPDATE.
         if (op instanceof SQLOperationImpl && ((SQLOperationImpl) op).hasIntoList())
            return SQLOperation.INTO;
         // Scans every later word in pairs until the end; SELECT a FROM t FOR UPDATE stops on the
         // pair FOR, UPDATE.
         for (String w = second, prev = ""; !w.equals(""); prev = w, w = word(e))
            if (prev.equals("FOR") && w.equals("UPDATE"))
               return SQLOperation.QUERY_FOR_UPDATE;
         return SQLOperation.QUERY;
      }
      if (first.equals("FETCH")) return SQLOperation.FETCH;
      if (first.equals("CALL")) return SQLOperation.CALL;
      if (first.equals("VALUES")) return SQLOperation.VALUES;
      if (first.equals("BEGIN") || first.equals("DECLARE")) return SQLOperation.BLOCK;
      if (first.equals("COMMIT")) return SQLOperation.COMMIT;
      if (first.equals("ROLLBACK")) return SQLOperation.ROLLBACK;
      if (first.equals("SET") && second.equals("TRANSACTION")) return SQLOperation.SET_TRANSACTION;
      if (first.length() > 0 && STATEMENTS.indexOf(" " + first + " ") >= 0) return SQLOperation.STATEMENT;
      return SQLOperation.OTHER;
   }

   // The next token's text in upper case; "" at the end.
   private static String word(Enumeration e) {
      // Upper-casing makes the keyword tests case-insensitive.
      return e.hasMoreElements() ? ((SQLToken) e.nextElement()).tokenText().toUpperCase() : "";
   }
}
