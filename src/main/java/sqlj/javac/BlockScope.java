/*
 * Maps the names a block declares to type names, resolved only on lookup; other names go to the
 * parent scope.
 */
package sqlj.javac;

import java.util.Hashtable;

import sqlj.framework.JSClass;

/** A method body or block: parameters and local variables. */
class BlockScope extends Scope {
   Hashtable m_locals = new Hashtable();   // name -> type name
   boolean m_used;                         // given to a clause: later locals go to a new scope

   BlockScope(Scope parent, JavaParserImpl unit) {
      super(parent, unit);
   }

   JSClass findVariable(String name) {
      String t = (String)m_locals.get(name);
      if (t == null)
         return super.findVariable(name);
      try {
         return getClass(t).getJSClass();
      }
      catch (ClassNotFoundException e) {
         // A local whose type cannot be resolved still hides any outer variable of that name.
         return null;
      }
   }
}
