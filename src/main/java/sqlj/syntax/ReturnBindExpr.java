/*
 * Wraps the assignment target of a clause.
 */
package sqlj.syntax;

import sqlj.javac.ExpressionNode;
import sqlj.util.Parselet;

/** The target of '#sql target = { ... };': takes the statement's result, has no marker. */
public class ReturnBindExpr extends BindExpr {
   ReturnBindExpr(Parselet target) {
      m_target = target;
   }

   public Parselet getParselet() {
      return m_target;
   }

   /**
    * No '?' marker is added to the SQL text for the target.
    */
   boolean isVirtual() {
      return true;
   }

   /**
    * Casts the target to ExpressionNode, so it must be one.
    */
   void getTextTo(StringBuffer out) {
      ((ExpressionNode) m_target).getTextTo(out);
   }

   void setScope(Parselet scope) {
      m_target.setScope(scope);
   }

   private Parselet m_target;
}
