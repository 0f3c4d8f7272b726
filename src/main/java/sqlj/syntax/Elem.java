/*
 * Base of every parsed clause: it holds the clause's source line and column and the scope its
 * names resolve in.
 */
package sqlj.syntax;

import sqlj.framework.error.ErrorLog;
import sqlj.util.Parselet;

/** A parsed SQLJ clause: its position and its enclosing scope. */
public abstract class Elem {
   /**
    * The log is not kept.
    */
   Elem(ErrorLog el) {
   }

   public int getLine() {
      return m_line;
   }

   public int getColumn() {
      return m_column;
   }

   /**
    * Until this is called, getLine and getColumn give 0.
    */
   void setPosition(int line, int col) {
      m_line = line;
      m_column = col;
   }

   /** The clause text for the comment above its generated code. */
   abstract void getTextTo(StringBuffer out);

   public void setScope(Parselet scope) {
      m_scope = scope;
   }

   public Parselet getScope() {
      return m_scope;
   }

   private int m_line;
   private int m_column;
   private Parselet m_scope;
}
