package sqlj.framework.checker;

import java.sql.Connection;

import sqlj.framework.error.ErrorLog;
import sqlj.semantics.sql.CheckerOptions;

/** A checker of SQL operations, as named by the online and offline options. */
public interface SQLChecker {
   /** Sets the checker up; con is null for an offline checker. */
   void init(Connection con, CheckerOptions co, SQLTypeProperties tp);

   /** Sets the operation code of op, the modes its host items get from the database, and logs what is wrong. */
   void check(ErrorLog log, SQLOperation op);
}
