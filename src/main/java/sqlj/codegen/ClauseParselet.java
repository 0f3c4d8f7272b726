/*
 * Base class of the clause parselets. It keeps the elem, the analyzer object (the info) and a
 * scope that is set after construction. The scope queries all delegate to the scope parselet, so
 * setScope must be called before getEnclosingClass, getDefiningUnit or getClassResolver. text and
 * typeName turn expression parselets into source text for generated code.
 */
package sqlj.codegen;

import sqlj.framework.JSClass;
import sqlj.javac.ExpressionNode;
import sqlj.syntax.Elem;
import sqlj.util.ClassNameResolver;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

/** What the parselets of all clauses share: the elem, its scope and its analyzer (the info). */
abstract class ClauseParselet implements Parselet {

   ClauseParselet(Elem elem, Object info) {
      m_elem = elem;
      m_info = info;
   }

   public void setScope(Parselet scope) {
      m_scope = scope;
      // The elem gets the same scope, so both resolve names in the same place.
      m_elem.setScope(scope);
   }

   public Parselet getScope() { return m_scope; }
   public Parselet getEnclosingClass() { return m_scope.getEnclosingClass(); }
   public Parselet getDefiningUnit() { return m_scope.getDefiningUnit(); }
   public void setInfo(Object info) { m_info = info; }
   public Object getInfo() { return m_info; }
   public TypeDescriptor getDescriptor() { return null; }
   public ClassNameResolver getClassResolver() { return m_scope.getClassResolver(); }
   public boolean isDeclaration() { return false; }

   /** The Java text of an expression as written. */
   static String text(Parselet expr) {
      StringBuffer sb = new StringBuffer();
      ((ExpressionNode)expr).getTextTo(sb);
      return sb.toString();
   }

   /** The expression's type name (source form if asked), java.lang.Object when it is not known. */
   static String typeName(Parselet expr, boolean source) {
      JSClass t = (JSClass)expr.getDescriptor();
      // Example: for a declared type p.Outer$Inner, source gives "p.Outer.Inner" and otherwise
      // "p.Outer$Inner".
      return t == null ? "java.lang.Object" : source ? t.getSourceName() : t.getName();
   }

   Elem m_elem;
   Parselet m_scope;
   Object m_info;
}
