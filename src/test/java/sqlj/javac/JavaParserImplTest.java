/*
 * Parses SQLJ sources with the real JavaParserImpl and JSParser wired to each other, and records
 * each element the parselet factory builds so tests can inspect the last clause's host
 * expressions. One test checks that generated output copies the Java text around a clause
 * unchanged. That text includes clause-like text in comments, strings, text blocks and char
 * literals, plus a unicode escape. Other tests check the types resolved for host expressions in
 * various scopes, and that syntax errors are logged with positions and end in ParseException.
 */
package sqlj.javac;

import static org.junit.Assert.*;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

import sqlj.codegen.ParseletFactory;
import sqlj.runtime.profile.Profile;
import sqlj.semantics.SemanticAnalyzerFactory;
import sqlj.syntax.DirectBindExpr;
import sqlj.syntax.Elem;
import sqlj.syntax.ExecElem;
import sqlj.syntax.JSParser;
import sqlj.translator.ClassResolverImpl;
import sqlj.util.OutputContext;
import sqlj.util.ParseContext;
import sqlj.util.ParseException;
import sqlj.util.Parselet;
import sqlj.util.io.CharStream;
import sqlj.util.io.ErrorLogger;
import sqlj.util.io.StringCharStream;

public class JavaParserImplTest {
   /**
    * The logger is shared by every parse within one test, so error counts and printed entries
    * accumulate.
    */
   private ErrorLogger log = new ErrorLogger();
   private Vector elems = new Vector();

   private JavaParserImpl parse(String src) throws Exception {
      final CharStream cs = new StringCharStream(src);
      final ClassResolverImpl cr = new ClassResolverImpl();
      ParseContext pc = new ParseContext() {
         public sqlj.framework.ClassResolver getClassResolver() { return cr; }
         public java.io.Reader getReader() { return null; }
         public CharStream getCharStream() { return cs; }
         public ErrorLogger getErrorLogger() { return log; }
      };
      ParseletFactory pf = new ParseletFactory() {
         // Records each element before the normal parselet is built for it.
         public Parselet newParselet(Elem e) { elems.addElement(e); return super.newParselet(e); }
      };
      pf.setSemanticAnalyzerFactory(new SemanticAnalyzerFactory(pf));
      JSParser sqlj = new JSParser(pf);
      JavaParserImpl jp = new JavaParserImpl(pc, sqlj);
      // The two parsers refer to each other, so the back link is set once both exist.
      sqlj.setJavaParser(jp);
      jp.parse();
      return jp;
   }

   /** The types of the host expressions of the last clause, blank-separated. */
   private String types() {
      StringBuffer b = new StringBuffer();
      // Relies on the last recorded element being the clause's ExecElem.
      Enumeration e = ((ExecElem)elems.lastElement()).getSQLUnit().getBindExprs();
      while (e.hasMoreElements())
         b.append(' ').append(((ExpressionNode)((DirectBindExpr)e.nextElement()).getParselet()).getType());
      return b.toString().trim();
   }

   @Test
   public void javaTextCopiedAroundClause() throws Exception {
      // Each '#sql' here sits in a comment, string, text block or comment after code and must not
      // start a clause, the '}' char literal must not close the class, and the unicode escape in
      // the string must come out as written.
      String pre = "package p;\nimport java.math.*;\n// #sql { no };\nclass J1 { String s = \"#sql\\u00e9\", t = \"\"\"\n"
         + " #sql\"\"\"; /* #sql */ char c = '}';\n  void m() {\n    ", post = "\n  }\n}\n";
      JavaParserImpl jp = parse(pre + "#sql { COMMIT };" + post);
      jp.setInfo(new Profile("J1_SJProfile"));
      final StringWriter w = new StringWriter();
      jp.generate(new OutputContext() {
         public Writer getWriter() { return w; }
         public Writer createWriter(String f) { return null; }
         public java.io.OutputStream createOutputStream(String f) { return null; }
      });
      assertTrue(w.toString().startsWith(pre));
      assertTrue(w.toString().endsWith(post));
      assertEquals(1, jp.getClauses().size());
      // For a compilation unit, the descriptor's name is the package.
      assertEquals("p", jp.getDescriptor().getName());
      assertEquals("[import java.math.*;]", jp.getImports().toString());
   }

   @Test
   public void hostExpressionTypes() throws Exception {
      parse("import java.math.*;\nclass J2 extends J2Base {\n int f; static String S; BigDecimal[] arr;\n"
            + " void m(long p) { int x = 1;\n  #sql { CALL x(:x, :p, :f, :inh, :J2.S, :arr[0], :this.f, :this,"
            + " :((short) x), :(1L), :(2.5), :('c'), :(\"s\"), :(true), :(new StringBuffer()), :(x), :(x + 1), :(m())) };\n"
            + " } }\nclass J2Base { protected double inh; }");
      // Expected in host order: inh comes from J2Base, declared later in the file, and BigDecimal
      // comes through the java.math import. Literals and casts take their own types, while (x + 1)
      // and (m()) get no type.
      assertEquals("int long int double java.lang.String java.math.BigDecimal int J2 short long double char"
                   + " java.lang.String boolean java.lang.StringBuffer int null null", types());
   }

   @Test
   public void scopes() throws Exception {
      parse("class J3 {\n #sql static iterator It (int a);\n class N { It it;\n"
            + "  void m(String s) { { int y = 1; } for (int i = 0; ; ) { }\n  #sql { VALUES(:it, :y, :i, :s) }; } } }");
      // It, declared in J3, resolves to J3$It from inside nested class N; y from a closed block
      // and i from a for header are out of scope at the clause and get null.
      assertEquals("J3$It null null java.lang.String", types());
   }

   @Test
   public void errorsLogged() throws Exception {
      try {
         parse("class J4 {}\nclass J4 {\n void m() {\n  #sql [c { COMMIT };\n } }");
         fail();
      }
      catch (ParseException expected) {
      }
      // Counted after the first parse only, so both errors come from the first source.
      assertEquals(2, log.errorCount());
      try {
         parse("class J5 {\n  #sql { COMMIT } x1;\n}");
         fail();
      }
      catch (ParseException expected) {
      }
      StringWriter w = new StringWriter();   // at the ';' ending the context expression; at the start of x1
      log.printLog(new java.io.PrintWriter(w));
      assertTrue(w.toString(), w.toString().contains("4.21: ") && w.toString().contains("2.19: "));
   }
}
