/*
 * Accepts every connection context declaration: the constructor keeps nothing, and analyze logs no
 * entry.
 */
package sqlj.semantics;

import sqlj.framework.error.ErrorLog;
import sqlj.syntax.ContextElem;

/** Analysis of a connection context declaration: it needs no check beyond the Java compiler's. */
public class ContextAnalysis implements SemanticAnalyzer {
   ContextAnalysis(ContextElem e, SemanticAnalyzerFactory saf) {
   }

   public void analyze(ErrorLog log) {
   }
}
