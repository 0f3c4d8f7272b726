/*
 * Checks SQL on an open Connection. The checker options and type properties are set first, and
 * supportsDatabase tells whether it applies to the driver and URL. It then describes query results
 * and procedure parameters and parses statements, logging problems to the ErrorLog. Option
 * handling comes from HasOptions.
 */
package sqlj.framework.checker;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.options.HasOptions;
import sqlj.semantics.sql.CheckerOptions;

/** Describes queries and procedures on a live connection. */
public interface SimpleChecker extends HasOptions {
   void setCheckerOptions(CheckerOptions co);
   void setSQLTypeProperties(SQLTypeProperties stp);
   boolean supportsDatabase(ErrorLog el, Connection con, String dbdriver, String dburl);
   /** The columns of the query of so, or null (logged) when it can't be described. */
   ResultSetMetaData describeResultSet(ErrorLog el, Connection con, SQLOperation so);
   /** For the procedure name tokens (SQLToken), an RTResultSet of getProcedureColumns per matching procedure; null when none. */
   Enumeration getProcedureColumns(ErrorLog el, Connection con, Vector name);
   void parse(ErrorLog el, Connection con, SQLOperation so, short[] bindVars);
}
