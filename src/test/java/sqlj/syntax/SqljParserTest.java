/*
 * Feeds single #sql clauses to JSParser as the Java scanner would, through a ParseContext that
 * exposes only a string stream and an error logger. A parselet factory that returns null is enough
 * here. The resulting elements are then inspected for SQL text with host expressions turned into ?
 * markers, INTO lists, bind modes, the context and return target, and iterator and context
 * declarations. Malformed clauses must throw ParseException.
 */
package sqlj.syntax;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

import sqlj.codegen.ParseletFactory;
import sqlj.javac.ExpressionNode;
import sqlj.javac.JavaParserImpl;
import sqlj.util.ParseContext;
import sqlj.util.Parselet;
import sqlj.util.io.CharStream;
import sqlj.util.io.ErrorLogger;
import sqlj.util.io.StringCharStream;

public class SqljParserTest {
   private CharStream cs;

   /** Parses one clause as the Java scanner hands it over: '#sql' read, the stream left after the ';'. */
   private Elem parse(String clause) throws Exception {
      cs = new StringCharStream("\n  #sql" + clause + " rest");
      // Seven reads consume the newline, the two spaces and "#sql", leaving the stream just after
      // the keyword.
      for (int i = 0; i < 7; i++)
         cs.readChar();
      ParseContext pc = new ParseContext() {
         public sqlj.framework.ClassResolver getClassResolver() { return null; }
         public java.io.Reader getReader() { return null; }
         public CharStream getCharStream() { return cs; }
         public ErrorLogger getErrorLogger() { return new ErrorLogger(); }
      };
      JSParser p = new JSParser(new ParseletFactory() {
         public Parselet newParselet(Elem e) { return null; }
      });
      p.setJavaParser(new JavaParserImpl(pc, p));
      Elem e = ((SqljParselet) p.parseSQLJ(pc)).elem;
      assertEquals(' ', cs.readChar()); // nothing read past the ';'
      assertEquals(2, e.getLine());
      assertEquals(3, e.getColumn());
      return e;
   }

   private static String text(Object expr) {
      StringBuffer b = new StringBuffer();
      ((ExpressionNode) expr).getTextTo(b);
      return b.toString().trim();
   }

   private SQLUnit sql(String clause) throws Exception {
      return ((ExecElem) parse(clause)).getSQLUnit();
   }

   private static Vector binds(SQLUnit u) {
      Vector v = new Vector();
      for (Enumeration e = u.getBindExprs(); e.hasMoreElements(); )
         v.addElement(e.nextElement());
      return v;
   }

   @Test
   public void sqlTextKeepsMarkersAndDropsIntoList() throws Exception {
      // The INTO list leaves the SQL text, and ':z' inside a quoted literal is not a host
      // expression. The ")" inside the comment does not end the parenthesised expression, so only
      // one ? marker remains.
      SQLUnit u = sql(" { SELECT a, b INTO :x, :y[0] FROM t WHERE c = ':z' AND id = :(id /* ) */ + 1) };");
      assertEquals("SELECT a, b FROM t WHERE c = ':z' AND id = ?", u.getSQL().replaceAll("\\s+", " ").trim());
      assertEquals(1, u.getNumActualBindExprs());
      Enumeration into = u.getIntoBindExpr().getParselets();
      assertEquals("x", text(into.nextElement()));
      assertEquals("y[0]", text(into.nextElement()));
      assertEquals("(id /* ) */ + 1)", text(((DirectBindExpr) binds(u).elementAt(1)).getParselet()));

      u = sql(" {\n FETCH :it INTO :a };");
      // FETCH keeps its iterator as a marker, while INTO still yields its own bind expression.
      assertEquals("FETCH ?", u.getSQL().replaceAll("\\s+", " ").trim());
      assertNotNull(u.getIntoBindExpr());

      u = sql(" { INSERT INTO t VALUES (:a, {fn ucase(:b)}) -- c\n };");
      // A JDBC escape keeps its braces, each marker is padded with spaces and the trailing line
      // comment is dropped.
      assertEquals("INSERT INTO t VALUES ( ? , {fn ucase( ? )})", u.getSQL());
      assertNull(u.getIntoBindExpr());
   }

   @Test
   public void modesTargetAndContext() throws Exception {
      // The "]" inside the comment does not close the context, and INOUT may follow a line break.
      // ":in_e" is a variable name, not a mode.
      ExecElem e = (ExecElem) parse(" [ctx /* ] */] n = { VALUES f(:IN a, :out(b), :\n INOUT c, :d, :in_e) };");
      assertEquals("ctx", text(e.getContext()));
      Vector b = binds(e.getSQLUnit());
      assertEquals("n", text(((ReturnBindExpr) b.elementAt(0)).getParselet()));
      // The return target n comes first and is virtual, so it is not counted among the five actual
      // bind expressions.
      assertTrue(((BindExpr) b.elementAt(0)).isVirtual());
      // Expected modes per argument: IN 1, lower-case out 4, INOUT 2, and 0 for no mode.
      int[] modes = { 1, 4, 2, 0, 0 };
      for (int i = 0; i < modes.length; i++)
         assertEquals(modes[i], ((DirectBindExpr) b.elementAt(i + 1)).getModality());
      assertEquals(5, e.getSQLUnit().getNumActualBindExprs());
   }

   @Test
   public void declarations() throws Exception {
      CursorElem c = (CursorElem) parse(" public static iterator Emps implements a.B with (k = f(1, 2), s = \"x\")"
                                        + " (int id, String[] names);");
      assertEquals(java.lang.reflect.Modifier.PUBLIC | java.lang.reflect.Modifier.STATIC, c.getModifiers());
      assertEquals("a.B", c.getInterfaces().nextElement());
      assertEquals("f(1, 2)", text(c.getWithValue("k")));
      assertEquals("\"x\"", text(c.getWithValue("s")));
      assertTrue(c.isByName());
      assertEquals("[String", c.getColumnType("names").getName());

      c = (CursorElem) parse(" iterator Pos (int, java.math.BigDecimal);");
      assertFalse(c.isByName());
      Enumeration types = c.getColumnTypes();
      assertEquals("int", ((Type) types.nextElement()).getName());
      assertEquals("java.math.BigDecimal", ((Type) types.nextElement()).getName());

      // A block comment and a line comment ended by \r may come before the declaration.
      assertEquals("Ctx", ((ContextElem) parse(" /* c */ // d\r context Ctx;")).getClassName());
   }

   @Test
   public void syntaxErrors() throws Exception {
      // An empty clause, a mix of named and positional columns, a clause without its ";" and a
      // non-identifier iterator name must each raise ParseException.
      String[] bad = { " { };", " iterator X (int a, String);", " { COMMIT }", " iterator # (int);" };
      for (int i = 0; i < bad.length; i++) {
         try {
            parse(bad[i]);
            fail(bad[i]);
         } catch (sqlj.util.ParseException expected) {
         }
      }
   }
}
