/*
 * Makes the parselet for one SQLJ clause: ExecParselet for executable clauses, ClassParselet for
 * iterator and context declarations. Each is paired with an analyzer from the factory set through
 * setSemanticAnalyzerFactory, which must be called first.
 */
package sqlj.codegen;

import sqlj.semantics.SemanticAnalyzerFactory;
import sqlj.syntax.ContextElem;
import sqlj.syntax.CursorElem;
import sqlj.syntax.Elem;
import sqlj.syntax.ExecElem;
import sqlj.util.Parselet;

/** Makes the parselet that analyzes and writes the Java of one SQLJ clause. */
public class ParseletFactory {

   public void setSemanticAnalyzerFactory(SemanticAnalyzerFactory saf) {
      m_saf = saf;
   }

   public Parselet newParselet(Elem e) {
      if (e instanceof ExecElem)
         return new ExecParselet((ExecElem)e, m_saf.newSemanticAnalyzer((ExecElem)e));
      if (e instanceof CursorElem)
         return new ClassParselet((CursorElem)e, m_saf.newSemanticAnalyzer((CursorElem)e));
      // Every elem that is not an ExecElem or CursorElem is cast to ContextElem, so an elem of any
      // other kind throws ClassCastException.
      return new ClassParselet((ContextElem)e, m_saf.newSemanticAnalyzer((ContextElem)e));
   }

   private SemanticAnalyzerFactory m_saf;
}
