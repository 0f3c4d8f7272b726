/*
 * Names a Java type by string; an array type is formed by prefixing '[' to its component's name
 * and keeps a link back to the component.
 */
package sqlj.syntax;

import sqlj.framework.JSClass;
import sqlj.util.Parselet;

public class Type {
   Type(String name) {
      if (name.indexOf('[') >= 0)
         throw new IllegalArgumentException("name = " + name);
      m_name = name;
   }

   private Type(Type arrayOf) {
      m_name = "[" + arrayOf.m_name;
      this.arrayOf = arrayOf;
   }

   public String getName() {
      return m_name;
   }

   public JSClass getClass(
                          Parselet parselet) throws ClassNotFoundException {
      return parselet.getClassResolver().getClass(getName()).getJSClass();
   }

   /**
    * Recurses on array component types, so a two-dimensional array of java.lang.String gives the
    * name '[[java.lang.String'.
    */
   static Type forClass(JSClass jsc) {
      if (jsc.isArray())
         return new Type(forClass(jsc.getComponentType()));
      return new Type(jsc.getName());
   }

   /**
    * Caches the array type, so repeated calls return the same instance; forClass builds fresh
    * instances instead.
    */
   Type newArrayType() {
      if (toArray == null)
         toArray = new Type(this);
      return toArray;
   }

   Type getComponentType() {
      return arrayOf;
   }

   boolean isArray() {
      return (arrayOf != null);
   }

   private String m_name;
   private Type arrayOf;

   private Type toArray;

}
