/*
 * Keeps an expression's source text and works out its static type only on request. getType
 * tokenizes the text and walks it through expression and postfix, resolving names in the scope
 * given by setScope, and caches the result until the scope changes. An expression not read to its
 * end, such as one with a binary operator, gets no type. generate writes the text back unchanged.
 */
package sqlj.javac;

import java.io.IOException;
import java.util.Vector;

import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;
import sqlj.javac.JavaScanner.Cursor;
import sqlj.javac.JavaScanner.Tok;
import sqlj.util.ClassNameResolver;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;
import sqlj.util.io.StringCharStream;

/** A Java expression inside a clause: its text as written and its type in its scope. */
public class ExpressionNode implements Parselet {
   private String m_text;
   private Parselet m_scope;
   private Object m_info;
   private JSClass m_type;
   private boolean m_typed;

   ExpressionNode(String text) {
      m_text = text;
   }

   public void getTextTo(StringBuffer out) {
      out.append(m_text);
   }

   /** The type, null when not known: only casts, literals, names, field access, array elements, this and new are. */
   public JSClass getType() {
      if (!m_typed) {
         Vector v = JavaScanner.tokens(new StringCharStream(m_text));
         Cursor c = new Cursor(v, 0, v.size());
         JSClass t = expression(c);
         // Leftover tokens mean an unsupported form followed: 'a + b' stops at '+', so there is no
         // type.
         m_type = c.atEnd() ? t : null;
         m_typed = true;
      }
      return m_type;
   }

   /** A cast or a postfix expression at c; c is left after it. */
   private JSClass expression(Cursor c) {
      if (c.is("(")) {
         int close = c.close(c.i);
         Cursor t = new Cursor(c.v, c.i + 1, close);
         String type = t.type();
         Tok next = new Cursor(c.v, close + 1, c.end).tok(0);
         // A parenthesized type is a cast only when an operand can follow: a non-punctuation
         // token, '(', '!' or '~', or '+' or '-' after a type SYSTEM_CLASSES has loaded; so '(a) -
         // b' for any other a reads as a subtraction.
         if (type != null && t.atEnd() && next != null && (next.kind != 'p' || "(!~".indexOf(next.text) >= 0
               || "+-".indexOf(next.text) >= 0 && ClassResolver.SYSTEM_CLASSES.isLoadedClass(type))) {
            // Unary operators before the operand are stepped over, and the operand is parsed only
            // to move the cursor, since the cast type is the result.
            for (c.i = close + 1; !c.atEnd() && "+-!~".indexOf(c.text(0)) >= 0; c.i++);
            expression(c);
            return resolve(type);
         }
      }
      return postfix(c);
   }

   /** A primary with its .field, [index] and (arguments) parts; the type is null once a part is not known. */
   private JSClass postfix(Cursor c) {
      Tok a = c.tok(0);
      JSClass t = null;
      if (a == null)
         return null;
      c.i++;
      if (a.kind == 'n') {
         String n = a.text.toLowerCase();
         boolean hex = n.startsWith("0x");
         // The suffix picks the type: '10L' is long, '1.5f' float, '1e3' or '2d' double; in hex
         // 'f', 'd' and 'e' are digits, so '0x1f' stays int.
         t = resolve(n.endsWith("l") ? "long" : n.endsWith("f") && !hex ? "float"
                     : !hex && (n.endsWith("d") || n.indexOf('.') >= 0 || n.indexOf('e') >= 0) ? "double" : "int");
      }
      else if (a.kind == 's')
         t = resolve("java.lang.String");
      else if (a.kind == 'c')
         t = resolve("char");
      else if (a.text.equals("true") || a.text.equals("false"))
         t = resolve("boolean");
      else if (a.text.equals("this"))
         t = getEnclosingClass() == null ? null : (JSClass)getEnclosingClass().getDescriptor();
      else if (a.text.equals("(")) {
         // The inner cursor runs to the ')' matching the '(' just consumed, and its type counts
         // only if the inner expression uses all of it.
         Cursor in = new Cursor(c.v, c.i, c.close(c.i - 1));
         t = expression(in);
         t = in.atEnd() ? t : null;
         c.i = in.end + 1;
      }
      else if (a.text.equals("new")) {
         String type = c.type();
         // Each dimension group adds a '[': 'new int[3][]' gives int, then [int, then [[int;
         // argument lists and initializer or class bodies are skipped.
         for (; type != null && c.is("["); c.skip())
            type = "[" + type;
         if (c.is("("))
            c.skip();
         if (c.is("{"))
            c.skip();
         t = type == null ? null : resolve(type);
      }
      else if (c.name(-1)) {   // a variable, else a class (maybe qualified) and its static field
         String name = a.text;
         t = m_scope instanceof Scope ? ((Scope)m_scope).findVariable(name) : null;
         // A name that is no variable is read as a class, trying 'a', 'a.b' and so on until one
         // resolves and taking the next part as its static field; 'java.lang.Integer.MAX_VALUE'
         // resolves at java.lang.Integer.
         for (boolean known = t != null; !known && c.is(".") && c.name(1); c.i += 2) {
            JSClass cls = resolve(name);
            known = cls != null;
            t = known ? cls.getFieldType(c.text(1)) : null;
            name += "." + c.text(1);
         }
      }
      else
         c.i = c.end;   // not an expression whose type is known
      // Field access keeps a type only when the field is known, indexing needs an array type, and
      // a call always drops the type because methods are not looked up.
      for (;;)
         if (c.is(".") && c.name(1)) {
            t = t == null ? null : t.getFieldType(c.text(1));
            c.i += 2;
         }
         else if (c.is("[")) {
            t = t != null && t.isArray() ? t.getComponentType() : null;
            c.skip();
         }
         else if (c.is("(")) {
            t = null;
            c.skip();
         }
         else
            return t;
   }

   private JSClass resolve(String type) {
      try {
         return getClassResolver() == null ? null : getClassResolver().getClass(type).getJSClass();
      }
      catch (ClassNotFoundException e) {
         return null;
      }
   }

   public TypeDescriptor getDescriptor() {
      return getType();
   }

   public void setScope(Parselet scope) {
      m_scope = scope;
      m_typed = false;
   }

   public Parselet getScope() {
      return m_scope;
   }

   public Parselet getEnclosingClass() {
      return m_scope == null ? null : m_scope.getEnclosingClass();
   }

   public Parselet getDefiningUnit() {
      return m_scope == null ? null : m_scope.getDefiningUnit();
   }

   public ClassNameResolver getClassResolver() {
      return m_scope == null ? null : m_scope.getClassResolver();
   }

   public void setInfo(Object info) {
      m_info = info;
   }

   public Object getInfo() {
      return m_info;
   }

   public boolean generate(OutputContext out) throws IOException {
      out.getWriter().write(m_text);
      return true;
   }

   public boolean isDeclaration() {
      return false;
   }
}
