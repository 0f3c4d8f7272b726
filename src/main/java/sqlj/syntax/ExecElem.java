/*
 * Holds an executable clause's optional connection context expression and its SQL unit. It writes
 * the clause back as text and passes its scope down to both.
 */
package sqlj.syntax;

import sqlj.framework.error.ErrorLog;
import sqlj.javac.ExpressionNode;
import sqlj.util.Parselet;

/** An executable clause: optional connection context, the SQL with its binds. */
public class ExecElem extends Elem {
   ExecElem(ErrorLog el, Parselet context, SQLUnit sql) {
      super(el);
      m_context = context;
      m_sql = sql;
   }

   public Parselet getContext() {
      return m_context;
   }

   public SQLUnit getSQLUnit() {
      return m_sql;
   }

   /** #sql [ctx] target = { SQL with :binds }; */
   void getTextTo(StringBuffer out) {
      // With context ctx and target x this gives #sql [ctx] x = { SQL };, and the target part is
      // left out when there is none.
      out.append("#sql ");
      if (m_context != null) {
         out.append("[");
         ((ExpressionNode) m_context).getTextTo(out);
         out.append("] ");
      }
      ReturnBindExpr target = m_sql.getReturnBindExpr();
      if (target != null) {
         target.getTextTo(out);
         out.append(" = ");
      }
      out.append("{ ");
      m_sql.getTextTo(out);
      out.append(" };");
   }

   /** The context expression and the binds resolve their names in the same scope. */
   public void setScope(Parselet scope) {
      // The context comes first, then the SQL unit's binds, then this element itself.
      if (m_context != null)
         m_context.setScope(scope);
      m_sql.setScope(scope);
      super.setScope(scope);
   }

   private Parselet m_context;
   private SQLUnit m_sql;
}
