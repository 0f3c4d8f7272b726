/*
 * A connection context declaration, built like any class declaration.
 */
package sqlj.syntax;

import java.util.Vector;

import sqlj.framework.error.ErrorLog;

/** A connection context declaration. */
public class ContextElem extends ClassElem {
   ContextElem(ErrorLog el, int modifiers, String className, Vector interfaceNames) {
      super(el, modifiers, className, interfaceNames);
   }

   /**
    * Writes only a fixed label, not the text of the declaration.
    */
   void getTextTo(StringBuffer out) {
      out.append("SQLJ context declaration:");
   }
}
