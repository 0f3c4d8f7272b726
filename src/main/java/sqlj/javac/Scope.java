/*
 * Resolves names met in Java source through a chain of nested scopes, each holding its parent and
 * the parser unit it belongs to. getClass strips leading '[' marks and hands the rest to resolve.
 * resolve first tries the name as a qualified or binary class through the unit's class resolver.
 * Otherwise it looks up the first part with findClass, which passes outward along the parent
 * chain, and treats the remaining dotted parts as member classes. findVariable walks the same
 * chain and yields null past the outermost scope, and the Parselet methods give neutral answers:
 * no descriptor, nothing to generate, not a declaration.
 */
package sqlj.javac;

import java.io.IOException;

import sqlj.framework.BaseJSClass;
import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;
import sqlj.util.ClassNameResolver;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

/** A scope of the Java source: finds the classes and variables named in it, innermost first. */
abstract class Scope implements Parselet, ClassNameResolver {
   /**
    * Next outer scope, null at the outermost one, where findVariable and getEnclosingClass stop;
    * setScope replaces it and requires a Scope.
    */
   Scope m_parent;
   JavaParserImpl m_unit;
   private Object m_info;

   Scope(Scope parent, JavaParserImpl unit) {
      m_parent = parent;
      m_unit = unit;
   }

   public void setScope(Parselet scope) {
      m_parent = (Scope)scope;
   }

   public Parselet getScope() {
      return m_parent;
   }

   public Parselet getEnclosingClass() {
      return m_parent == null ? null : m_parent.getEnclosingClass();
   }

   public Parselet getDefiningUnit() {
      return m_unit;
   }

   public void setInfo(Object info) {
      m_info = info;
   }

   public Object getInfo() {
      return m_info;
   }

   public TypeDescriptor getDescriptor() {
      return null;
   }

   public ClassNameResolver getClassResolver() {
      return this;
   }

   public boolean generate(OutputContext out) throws IOException {
      return true;
   }

   public boolean isDeclaration() {
      return false;
   }

   /** The class a simple name stands for here, null when none. */
   BaseJSClass findClass(String name) {
      return m_parent.findClass(name);
   }

   /** The type of the local, parameter or field a name stands for here, null when none. */
   JSClass findVariable(String name) {
      return m_parent == null ? null : m_parent.findVariable(name);
   }

   /** A name as written (simple, dotted or binary), with a leading '[' per array level. */
   public BaseJSClass getClass(String name) throws ClassNotFoundException {
      int dims = 0;
      while (dims < name.length() && name.charAt(dims) == '[')
         dims++;
      // Example: "[[a.B" counts dims 2 and resolves "a.B", then the loop below wraps the class
      // twice into a two-dimensional array type.
      JSClass c = resolve(name.substring(dims));
      if (c == null)
         throw new ClassNotFoundException(name);
      while (dims-- > 0)
         c = JSClass.arrayOf(c);
      return c;
   }

   /** Qualified and binary names first, else the first part in scope and the rest as member classes. */
   private JSClass resolve(String name) {
      ClassResolver r = m_unit.m_pc.getClassResolver();
      int dot = name.indexOf('.');
      // A simple name without '$' skips the qualified lookup and goes straight to findClass; a
      // dotted or '$' name is tried as qualified first.
      BaseJSClass c = dot < 0 && name.indexOf('$') < 0 ? null : qualified(r, name);
      if (c == null)
         for (c = findClass(dot < 0 ? name : name.substring(0, dot)); c != null && dot >= 0; ) {
            int end = name.indexOf('.', dot + 1);
            // Each further part is taken as a member of the class found so far: for
            // "Outer.In.Deep", findClass("Outer"), then the found class's name plus "$In", then
            // that name plus "$Deep".
            c = r.getQualifiedClass(c.getName() + "$" + name.substring(dot + 1, end < 0 ? name.length() : end));
            dot = end;
         }
      return c == null ? null : c.getJSClass();
   }

   /** A dotted name, its last parts tried as member classes ("a.B.C", "a.B$C", "a$B$C"). */
   static BaseJSClass qualified(ClassResolver r, String name) {
      BaseJSClass c = r.getQualifiedClass(name);
      // Turns dots into '$' from the right: "a.B.C" tries "a.B.C", then "a.B$C", then "a$B$C",
      // stopping at the first hit.
      for (int i = name.lastIndexOf('.'); c == null && i > 0; i = name.lastIndexOf('.', i - 1)) {
         name = name.substring(0, i) + "$" + name.substring(i + 1);
         c = r.getQualifiedClass(name);
      }
      return c;
   }
}
