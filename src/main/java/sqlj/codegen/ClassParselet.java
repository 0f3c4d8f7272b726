/*
 * Writes the Java class for an iterator (CursorElem) or connection context declaration.
 * getDescriptor builds, once, a JSClass for the declared class with its binary name, a superclass
 * chosen by the declaration's kind and an interface list, and it fills m_super and m_ifs on the
 * way. generate calls it before writing the header, then builds the class text in a StringBuffer:
 * with-clause constants, constructors, and for by-name iterators one accessor per column. The text
 * goes either inline to the unit's writer or into a file of its own named after the class.
 */
package sqlj.codegen;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.javac.JavaParserImpl;
import sqlj.runtime.profile.Profile;
import sqlj.syntax.ClassElem;
import sqlj.syntax.CursorElem;
import sqlj.syntax.Type;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

/** An iterator or context declaration: the class it declares, written as Java. */
class ClassParselet extends ClauseParselet {

   ClassParselet(ClassElem e, Object info) {
      super(e, info);
   }

   public boolean isDeclaration() { return true; }

   /** The declared class: Outer$Name in a class, else pkg.Name (Name in the default package). */
   public TypeDescriptor getDescriptor() {
      // The descriptor is built once because the interface names are appended to m_ifs, and a
      // second run would list them twice. Name example: inside class p.Outer, Iter becomes
      // "p.Outer$Iter"; at top level in package p it becomes "p.Iter"; in the default package,
      // where the unit's name is empty, it is just "Iter".
      if (m_class == null) {
         ClassElem e = (ClassElem)m_elem;
         Parselet outer = getEnclosingClass();
         String pkg = getDefiningUnit().getDescriptor().getName();
         String name = outer != null ? outer.getDescriptor().getName() + "$" + e.getClassName()
            : pkg.length() > 0 ? pkg + "." + e.getClassName() : e.getClassName();
         // The runtime iterator interface is added first, so it leads the implements list that
         // generate writes.
         if (e instanceof CursorElem)
            m_ifs.addElement(((CursorElem)e).isByName() ? "sqlj.runtime.NamedIterator" : "sqlj.runtime.PositionedIterator");
         for (Enumeration i = e.getInterfaces(); i.hasMoreElements(); )
            m_ifs.addElement(i.nextElement());
         m_super = e instanceof CursorElem ? "sqlj.runtime.ref.ResultSetIterImpl" : "sqlj.runtime.ref.ConnectionContextImpl";
         // m_ifs is handed over, not copied, so the descriptor and this parselet share one
         // interface list.
         m_class = JSClass.declare(name, m_super, m_ifs, getClassResolver(), e);
      }
      return m_class;
   }

   public boolean generate(OutputContext out) throws IOException {
      ClassElem e = (ClassElem)m_elem;
      String name = e.getClassName();
      StringBuffer s = new StringBuffer(Modifier.toString(e.getModifiers()));
      if (s.length() > 0)
         s.append(' ');
      // This call fills m_super and m_ifs; if nothing had asked for the descriptor yet, the header
      // would otherwise read "extends null" with no interfaces.
      getDescriptor();
      s.append("class ").append(name).append(" extends ").append(m_super);
      String sep = " implements ";
      for (Enumeration i = m_ifs.elements(); i.hasMoreElements(); sep = ", ")
         s.append(sep).append(i.nextElement());
      s.append(" {\n");
      // Each with keyword becomes a public static final constant whose type is that of its value
      // expression, java.lang.Object when the type is unknown.
      for (Enumeration k = e.getWithKeywords(); k.hasMoreElements(); ) {
         String key = (String)k.nextElement();
         Parselet v = e.getWithValue(key);
         s.append("  public static final ").append(typeName(v, true)).append(' ').append(key)
          .append(" = ").append(text(v)).append(";\n");
      }
      if (e instanceof CursorElem) {
         CursorElem ce = (CursorElem)e;
         s.append("  public ").append(name)
          .append("(sqlj.runtime.profile.RTResultSet rs) throws java.sql.SQLException { super(rs); }\n");
         // Only by-name iterators get accessors, one per column, each casting getObject(column,
         // type.class) to the column's type; positional iterators get just the RTResultSet
         // constructor.
         if (ce.isByName())
            for (Enumeration i = ce.getColumnNames(); i.hasMoreElements(); ) {
               String col = (String)i.nextElement();
               String t = sourceName(ce.getColumnType(col));
               s.append("  public ").append(t).append(' ').append(col).append("() throws java.sql.SQLException { return (")
                .append(t).append(") getObject(\"").append(col).append("\", ").append(t).append(".class); }\n");
            }
      } else
         s.append("  public ").append(name).append("(java.sql.Connection c) throws java.sql.SQLException { super(c); }\n")
          .append("  public ").append(name).append("(java.lang.String url, java.lang.String user, java.lang.String password,")
          .append(" boolean autoCommit) throws java.sql.SQLException { super(url, user, password, autoCommit); }\n");
      s.append("}");
      String base = ((Profile)getDefiningUnit().getInfo()).getName();
      // Nested or non-public classes, and a class for which the profile name is the class name
      // followed by "_SJProfile", are written into the current output.
      if (getEnclosingClass() != null || !Modifier.isPublic(e.getModifiers()) || base.equals(name + "_SJProfile")) {
         out.getWriter().write(s.toString());
         return true;
      }
      // a public top-level class of another name gets its own file, with the unit's package and imports
      Writer w = out.createWriter(name + ".java");
      String pkg = getDefiningUnit().getDescriptor().getName();
      if (pkg.length() > 0)
         w.write("package " + pkg + ";\n\n");
      // Each import element is written as it is, followed by a newline.
      for (Enumeration i = ((JavaParserImpl)getDefiningUnit()).getImports().elements(); i.hasMoreElements(); )
         w.write(i.nextElement() + "\n");
      w.write("\n" + s + "\n");
      // Only this separate file's writer is closed; the unit's writer stays open.
      w.close();
      return true;
   }

   /** A column type as Java source writes it, resolved in the declaration's scope. */
   private String sourceName(Type t) {
      try {
         // If the column type can't be resolved, its name as written is used, so generation goes
         // on with the unresolved name.
         return t.getClass(this).getSourceName();
      } catch (ClassNotFoundException x) {
         return t.getName();
      }
   }

   private JSClass m_class;
   private String m_super;
   private Vector m_ifs = new Vector();   // interface names as the class declares them
}
