/*
 * Wraps one host expression bound into a SQL statement, together with a modality code, and hands
 * the current scope to the expression whenever either the expression or the scope changes.
 */
package sqlj.syntax;

import sqlj.javac.ExpressionNode;
import sqlj.util.Parselet;

public class DirectBindExpr extends BindExpr {
   /*
   ** Construct the DirectBindExpr for the given Parselet
   ** and modality.
   */

   DirectBindExpr(
                   Parselet expr, int modality) {
      m_expr = expr;
      m_modality = modality;
   }

   /*
   ** Modality defaults to 0.
   */

   DirectBindExpr(Parselet expr) {
      this(expr, 0);
   }

   boolean isVirtual() {
      return false;
   }

   public void setModality(int modality) {
      // Values other than 0, 1, 2 and 4 are ignored, leaving the previous modality in place.
      switch(modality) {
         case 0:
         case 1:
         case 2:
         case 4:
            m_modality = modality;
      }
   }

   public int getModality() {
      return m_modality;
   }

   /**
    * Keeps the stored scope and applies it to the new expression.
    */
   void setParselet(Parselet p) {
      setParselet(p, scope);
   }

   void setScope(Parselet scope) {
      setParselet(m_expr, scope);
   }

   private void setParselet(Parselet p, Parselet s) {
      m_expr = p;
      scope = s;
      if (m_expr != null)
         m_expr.setScope(scope);
   }

   public Parselet getParselet() {
      return m_expr;
   }

   /**
    * The expression must be an ExpressionNode, or the cast throws ClassCastException.
    */
   void getTextTo(StringBuffer out) {
      ((ExpressionNode)m_expr).getTextTo(out);
   }

   private int m_modality;

   private Parselet m_expr;
   private Parselet scope;
}
