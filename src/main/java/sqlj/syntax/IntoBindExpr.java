/*
 * Collects the target expressions of an INTO list; because it is virtual,
 * SQLUnit.getNumActualBindExprs does not count it, and it adds no text to the statement comment.
 */
package sqlj.syntax;

import java.util.Enumeration;
import java.util.Vector;

import sqlj.util.Parselet;

public class IntoBindExpr extends BindExpr {

   IntoBindExpr() {
   }

   boolean isVirtual() {
      return true;
   }

   void addParselet(Parselet p) {
      m_exprs.addElement(p);
   }

   public Enumeration getParselets() {
      return m_exprs.elements();

   }

   void getTextTo(StringBuffer out) {
   }

   /**
    * Passes the scope to each held Parselet without storing it.
    */
   void setScope(Parselet scope) {
      for (Enumeration e = m_exprs.elements(); e.hasMoreElements(); ) {
         Object thing = e.nextElement();
         if (thing instanceof Parselet)
            ((Parselet)thing).setScope(scope);
      }
   }

   private Vector m_exprs = new Vector();
}
