/*
 * The translator calls analyze once for each parsed clause.
 */
package sqlj.semantics;

import sqlj.framework.error.ErrorLog;

/** Checks one SQLJ clause; errors go to the log at the clause's position. */
public interface SemanticAnalyzer {
   void analyze(ErrorLog log);
}
