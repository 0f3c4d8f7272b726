/*
 * Gives a class body its JSClass, declared on construction, and looks names up there before the
 * enclosing scopes: member classes under the outer binary name plus '$', and fields by their
 * declared type.
 */
package sqlj.javac;

import java.util.Vector;

import sqlj.framework.BaseJSClass;
import sqlj.framework.JSClass;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

/** The body of a class: its fields and member classes (SQLJ iterators and contexts too). */
class ClassScope extends Scope {
   JSClass m_class;

   ClassScope(Scope parent, JavaParserImpl unit, String binaryName, String superName, Vector interfaceNames) {
      super(parent, unit);
      m_class = JSClass.declare(binaryName, superName, interfaceNames, this, null);
   }

   public Parselet getEnclosingClass() {
      return this;
   }

   public TypeDescriptor getDescriptor() {
      return m_class;
   }

   BaseJSClass findClass(String name) {
      // Member class Inner of a.Outer is asked for as a.Outer$Inner.
      BaseJSClass c = m_unit.m_pc.getClassResolver().getQualifiedClass(m_class.getName() + "$" + name);
      return c != null ? c : super.findClass(name);
   }

   JSClass findVariable(String name) {
      JSClass t = m_class.getFieldType(name);
      return t != null ? t : super.findVariable(name);
   }
}
