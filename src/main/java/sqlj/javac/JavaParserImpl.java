/*
 * Reads a compilation unit token by token, keeping the Java text between '#sql' clauses and
 * handing each clause to the SQLJ parser; parseExpression and parseHostExpression read expressions
 * from the same scanner and stream. A stack of frames, one per open brace, tells whether tokens
 * lie at unit level, in a class body, in a block or in an expression. Each ';' at depth 0 turns
 * the pending tokens into a package, import, field or local declaration. The scopes and classes
 * built this way let each clause resolve names where it stands, and generate writes text and
 * clause output in source order.
 */
package sqlj.javac;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sqlj.framework.BaseJSClass;
import sqlj.framework.ClassResolver;
import sqlj.framework.error.JSError;
import sqlj.javac.JavaScanner.Cursor;
import sqlj.javac.JavaScanner.Tok;
import sqlj.mesg.TranslatorErrors;
import sqlj.util.JavaParser;
import sqlj.util.OutputContext;
import sqlj.util.ParseContext;
import sqlj.util.ParseException;
import sqlj.util.Parselet;
import sqlj.util.SQLJParser;
import sqlj.util.TypeDescriptor;
import sqlj.util.io.CharStream;

/**
 * Scans a compilation unit: keeps its text, tracks package, imports, classes, fields, parameters
 * and locals with their scopes, and hands each '#sql' to the SQLJ parser. It is the unit's scope.
 */
public class JavaParserImpl extends Scope implements JavaParser {
   /**
    * EXPR is a brace inside an expression, such as an array initializer, which declares nothing.
    */
   private static final int UNIT = 0, CLASS = 1, BLOCK = 2, EXPR = 3;

   /** A brace level: its scope and the tokens of its current statement. */
   private static class Frame {
      int kind, depth;        // depth: open '(' and '[' of the statement
      Scope scope;
      boolean keep;           // inside an expression: the statement around it goes on
      Vector pending = new Vector();

      Frame(int kind, Scope scope, boolean keep) {
         this.kind = kind;
         this.scope = scope;
         this.keep = keep;
      }
   }

   ParseContext m_pc;
   private SQLJParser m_sqlj;
   private JavaScanner m_scan;
   private String m_package = "";
   private Vector m_imports = new Vector(), m_clauses = new Vector();
   private Vector m_pieces = new Vector();       // Java text (String) and clauses, in order
   private Hashtable m_single = new Hashtable(); // simple name -> name of a single-type import
   private Vector m_onDemand = new Vector();     // what the '.*' imports import from
   private Vector m_frames = new Vector();
   /**
    * Counts anonymous classes across the whole unit, so they are named $1, $2 and so on after
    * their enclosing class.
    */
   private int m_anonymous;
   private TypeDescriptor m_descriptor = new TypeDescriptor() {
      public String getName() {
         return m_package;
      }
   };

   public JavaParserImpl(ParseContext pc, SQLJParser sqlj) {
      super(null, null);
      // The unit is its own scope, so m_unit points back at this once construction has begun.
      m_unit = this;
      m_pc = pc;
      m_sqlj = sqlj;
   }

   public String getPackageName() {
      return m_package;
   }

   public Vector getImports() {
      return m_imports;
   }

   public Vector getClauses() {
      return m_clauses;
   }

   public TypeDescriptor getDescriptor() {
      return m_descriptor;
   }

   private JavaScanner scanner() {
      // Created on first use, so parse and the expression readers share one scanner and its text.
      if (m_scan == null)
         m_scan = new JavaScanner(m_pc.getCharStream());
      return m_scan;
   }

   public void parse() throws ParseException {
      JavaScanner s = scanner();
      m_frames.addElement(new Frame(UNIT, this, false));
      for (Tok t; (t = s.token()) != null; )
         if (t.kind == 'h')
            clause(t);
         else
            token(t);
      // Whatever source follows the last clause becomes the final text piece.
      m_pieces.addElement(s.source(0, s.m_text.length()));
   }

   /** Writes the Java text, and each clause's Java in its place. */
   public boolean generate(OutputContext out) throws IOException {
      boolean ok = true;
      for (Enumeration e = m_pieces.elements(); e.hasMoreElements(); ) {
         Object p = e.nextElement();
         if (p instanceof String)
            out.getWriter().write((String)p);
         else
            ok &= ((Parselet)p).generate(out);
      }
      return ok;
   }

   private void clause(Tok t) throws ParseException {
      // The Java text since the last clause, up to the '#', becomes a text piece.
      m_pieces.addElement(m_scan.source(0, t.off));
      Parselet p;
      try {
         p = m_sqlj.parseSQLJ(m_pc);
      }
      catch (ParseException e) {   // at the start of the clause's last token, else at the last char read
         CharStream cs = m_pc.getCharStream();
         boolean token = cs.getBeginLine() > t.line || cs.getBeginLine() == t.line && cs.getBeginColumn() > t.col;
         m_pc.getErrorLogger().addEntry(new JSError(e.getMessage()), token ? cs.getBeginLine() : cs.getEndLine(),
                                        token ? cs.getBeginColumn() : cs.getEndColumn());
         throw e;
      }
      m_scan.take();   // the text before the clause and the host expressions
      Frame f = top();
      // The clause sees the innermost scope; marking a block scope used makes statement put later
      // locals in a child scope the clause cannot see.
      p.setScope(f.scope);
      if (f.scope instanceof BlockScope)
         ((BlockScope)f.scope).m_used = true;
      m_clauses.addElement(p);
      m_pieces.addElement(p);
      // A clause that declares a class, such as an iterator, is added to the resolver so that
      // later code and clauses can resolve it.
      if (p.isDeclaration())
         register((BaseJSClass)p.getDescriptor(), t);
      // Tokens of the statement before the clause are dropped, so they are not read as a
      // declaration.
      f.pending.removeAllElements();
   }

   private void register(BaseJSClass c, Tok at) {
      try {
         m_pc.getClassResolver().addClass(c);
      }
      catch (ClassCircularityError e) {
         m_pc.getErrorLogger().addEntry(new JSError(e.getMessage()), at.line, at.col);
      }
   }

   private Frame top() {
      return (Frame)m_frames.lastElement();
   }

   private void token(Tok t) {
      Frame f = top();
      if (t.kind == 'p')
         switch (t.text.charAt(0)) {
            case '{':
               open(f);
               return;
            case '}':
               close();
               return;
            case ';':
               // A ';' inside parentheses, as in a for header, does not end the statement.
               if (f.depth == 0) {
                  statement(f, t);
                  f.pending.removeAllElements();
                  return;
               }
               break;
            // Brackets change the depth but stay in the pending tokens for later parsing.
            case '(': case '[':
               f.depth++;
               break;
            case ')': case ']':
               f.depth--;
         }
      f.pending.addElement(t);
   }

   private void close() {
      // The unit frame is never popped, so a stray '}' is ignored.
      if (m_frames.size() == 1)
         return;
      Frame g = (Frame)m_frames.remove(m_frames.size() - 1), f = top();
      // A brace inside an expression leaves a single '{}' token, so the statement around it still
      // parses; a body or block ends its statement, so those tokens are dropped.
      if (g.keep)
         f.pending.addElement(new Tok("{}", 'p'));
      else
         f.pending.removeAllElements();
   }

   /** A '{': a class body, a method body, a block or an array initializer, told by the tokens before it. */
   private void open(Frame f) {
      Vector p = f.pending;
      int n = p.size(), k = classKeyword(p);
      // keep is set when the brace sits inside parentheses or after a top-level '=', because the
      // statement goes on after its '}'.
      boolean keep = f.depth > 0;
      for (Cursor c = new Cursor(p, 0, n); !keep && !c.atEnd(); c.skip())
         keep = c.is("=");
      // After '=', ']', ',' or '(', or inside another such brace, a '{' opens an expression frame
      // sharing the scope, as in 'int[] a = {'.
      String last = n == 0 ? "" : text(p, n - 1), anon = anonymousType(p);
      // Punctuation tokens are single chars, so an arrow shows as '-' then '>'; a lambda body is
      // always a block.
      boolean lambda = last.equals(">") && text(p, n - 2).equals("-");
      Frame g;
      if (k >= 0)
         g = classFrame(f, p, k);
      else if (anon != null) {
         // An anonymous class gets the enclosing class's binary name plus '$' and the running
         // count, and takes the named type as its superclass.
         ClassScope ec = (ClassScope)f.scope.getEnclosingClass();
         g = new Frame(CLASS, new ClassScope(f.scope, this, (ec == null ? "" : ec.m_class.getName()) + "$"
                                             + ++m_anonymous, anon, null), keep);
      }
      else if (!lambda && (f.kind == EXPR || n > 0 && "=],(".indexOf(last) >= 0))
         g = new Frame(EXPR, f.scope, true);
      else {
         BlockScope b = new BlockScope(f.scope, this);
         g = new Frame(BLOCK, b, keep);
         int o, end = n;
         if (f.kind == CLASS && !lambda) {   // a method: the parameters
            for (int i = 0; i < n; i++)
               if (text(p, i).equals("throws"))
                  end = i;
            // The list is split on commas only when ')' ends the header and a name precedes its
            // '('; 'void f(int a, String[] b) throws E {' declares a as int and b as [String,
            // while an initializer declares nothing.
            if (text(p, end - 1).equals(")") && new Cursor(p, o = open(p, end - 1), n).name(-1))
               for (Enumeration e = split(p, o + 1, end - 1, ",").elements(); e.hasMoreElements(); ) {
                  int[] r = (int[])e.nextElement();
                  locals(b, declaration(p, r[0], r[1]));
               }
         }
         else if (f.kind == BLOCK && text(p, 1).equals("(") && " for catch try ".indexOf(" " + text(p, 0) + " ") >= 0) {
            // Headers of for, catch and try declare into the block: only the first ';' part for a
            // loop or catch, every resource for try; 'for (int i = 0; i < n; i++) {' declares i as
            // int.
            Vector parts = split(p, 2, new Cursor(p, 0, n).close(1), ";");
            for (int i = 0; i < parts.size() && (i == 0 || text(p, 0).equals("try")); i++) {
               int[] r = (int[])parts.elementAt(i);
               locals(b, declaration(p, r[0], r[1]));
            }
         }
      }
      m_frames.addElement(g);
   }

   /** The index of the '(' matching the ')' at i. */
   private static int open(Vector p, int i) {
      // Scans backward, with each ')' raising the depth, until the '(' that brings it back to
      // zero.
      for (int depth = 0; i >= 0; i--) {
         String t = text(p, i);
         if (t.equals(")"))
            depth++;
         else if (t.equals("(") && --depth == 0)
            return i;
      }
      return -1;
   }

   /**
    * Out of range gives the empty string, so look-behind and look-ahead need no bounds checks.
    */
   private static String text(Vector p, int i) {
      return i >= 0 && i < p.size() ? ((Tok)p.elementAt(i)).text : "";
   }

   /** The index of 'class', 'interface', 'enum' or 'record' starting a class declaration in p, else -1. */
   private static int classKeyword(Vector p) {
      Cursor c = new Cursor(p, 0, p.size());
      // A preceding '.' rules out 'Foo.class'; 'record' counts only when a name and then '(' or
      // '<' follow.
      for (; !c.atEnd(); c.i++)
         if (!text(p, c.i - 1).equals(".") && c.name(1) && (" class interface enum ".indexOf(" " + c.text(0) + " ") >= 0
               || c.is("record") && (c.text(2).equals("(") || c.text(2).equals("<"))))
            return c.i;
      return -1;
   }

   /** The type T when p ends with 'new T(...)', an anonymous class body following; else null. */
   private static String anonymousType(Vector p) {
      // From the matching '(' it walks back over the type's names and its '.', '<', '>', ',' and
      // '?' to a 'new': 'new java.util.ArrayList<String>() {' gives java.util.ArrayList.
      int o = open(p, p.size() - 1), j = o - 1;
      if (o < 0 || !text(p, p.size() - 1).equals(")"))
         return null;
      while (j >= 0 && (((Tok)p.elementAt(j)).kind == 'i' && !text(p, j).equals("new") || ".<>,?".indexOf(text(p, j)) >= 0))
         j--;
      return text(p, j).equals("new") ? new Cursor(p, j + 1, o).type() : null;
   }

   /** The ranges of p[from, to) between the separators sep at depth 0 (type arguments too for ','). */
   private static Vector split(Vector p, int from, int to, String sep) {
      // A '<' is jumped over only when splitting on commas, so 'Map<K, V> m' stays one range;
      // there is always at least one range, which is empty when from equals to.
      Vector r = new Vector();
      Cursor c = new Cursor(p, from, to);
      for (int start = from; ; ) {
         if (c.atEnd() || c.is(sep)) {
            r.addElement(new int[] { start, c.i });
            if (c.atEnd())
               return r;
            start = ++c.i;
         }
         else if (sep.equals(",") && c.is("<"))
            c.i = c.close(c.i) + 1;
         else
            c.skip();
      }
   }

   /** A named class declaration whose 'class' (or like) word is at k: declared, registered unless local. */
   private Frame classFrame(Frame f, Vector p, int k) {
      // Only the supertype lists and record components are read; the other header tokens are
      // skipped.
      Tok name = (Tok)p.elementAt(k + 1);
      String kind = text(p, k), superName = null;
      Vector interfaces = new Vector(), fields = new Vector();
      Cursor c = new Cursor(p, k + 2, p.size());
      if (c.is("<"))
         c.i = c.close(c.i) + 1;
      while (!c.atEnd())
         if (c.is("extends") || c.is("implements") || c.is("permits")) {
            String word = c.text(0);
            c.i++;
            for (String t; (t = c.type()) != null; c.i++) {
               // Only a class takes 'extends' as its superclass; an interface's extends go to its
               // interfaces, and 'permits' names are dropped.
               if (word.equals("extends") && kind.equals("class"))
                  superName = t;
               else if (!word.equals("permits"))
                  interfaces.addElement(t);
               if (!c.is(","))
                  break;
            }
         }
         else if (c.is("(")) {   // record components
            int end = c.close(c.i);
            for (Enumeration e = split(p, c.i + 1, end, ",").elements(); e.hasMoreElements(); ) {
               int[] r = (int[])e.nextElement();
               fields.addAll(declaration(p, r[0], r[1]));
            }
            c.i = end + 1;
         }
         else
            c.i++;
      String binary;
      // Binary names: a top-level class is package.Name, a member is Outer$Name, and a local class
      // gets $1Name after its enclosing class.
      if (f.kind == UNIT)
         binary = (m_package.length() == 0 ? "" : m_package + ".") + name.text;
      else if (f.kind == CLASS)
         binary = ((ClassScope)f.scope).m_class.getName() + "$" + name.text;
      else {
         ClassScope ec = (ClassScope)f.scope.getEnclosingClass();
         binary = (ec == null ? "" : ec.m_class.getName()) + "$1" + name.text;
      }
      ClassScope cs = new ClassScope(f.scope, this, binary, superName, interfaces);
      for (int i = 0; i < fields.size(); i += 2)
         cs.m_class.addField((String)fields.elementAt(i), (String)fields.elementAt(i + 1));
      // Local classes are not added to the resolver.
      if (f.kind == UNIT || f.kind == CLASS)
         register(cs.m_class, name);
      return new Frame(CLASS, cs, false);
   }

   /** A ';' at depth 0 ends the pending statement: package, import, field or local declaration. */
   private void statement(Frame f, Tok semi) {
      Vector p = f.pending;
      int n = p.size(), from = 0;
      // Package and import names are rebuilt by joining their tokens, so 'a . b' becomes 'a.b'.
      if (f.kind == UNIT && text(p, 0).equals("package")) {
         m_package = "";
         for (int i = 1; i < n; i++)
            m_package += text(p, i);
      }
      else if (f.kind == UNIT && text(p, 0).equals("import")) {
         Tok t = (Tok)p.elementAt(0);
         // The import is kept as its text from 'import' through the ';'; token offsets index the
         // text read since the last clause.
         m_imports.addElement(m_scan.m_text.substring(t.off, semi.off + 1));
         String name = "";
         for (int i = 1; i < n; i++)
            name += text(p, i);
         boolean types = !text(p, 1).equals("static");   // static imports: members, no types looked up
         // 'import a.b.*;' adds a.b to the on-demand list, and 'import a.b.C;' maps C to a.b.C.
         if (types && name.endsWith(".*"))
            m_onDemand.addElement(name.substring(0, name.length() - 2));
         else if (types)
            m_single.put(name.substring(name.lastIndexOf('.') + 1), name);
      }
      else if (f.kind == CLASS) {
         // A method declaration without a body yields nothing, since declaration stops at its '('.
         Vector d = declaration(p, 0, n);
         for (int i = 0; i < d.size(); i += 2)
            ((ClassScope)f.scope).m_class.addField((String)d.elementAt(i), (String)d.elementAt(i + 1));
      }
      else if (f.kind == BLOCK) {
         for (Cursor c = new Cursor(p, 0, n); from < n; ) {   // labels and case labels
            c.i = from;
            if (c.is("case") || c.is("default")) {
               while (!c.atEnd() && !c.is(":") && !(c.is("-") && c.text(1).equals(">")))
                  c.skip();
               // A '->' case label is two tokens, so the statement starts two past the '-'.
               from = c.i + (c.is(":") ? 1 : 2);
            }
            else if (c.name(0) && c.text(1).equals(":"))
               from += 2;
            else
               break;
         }
         Vector d = declaration(p, from, n);
         // Once a clause holds this scope, new locals go to a child scope that takes its place in
         // the frame, which keeps them out of the clause's view.
         if (d.size() > 0 && ((BlockScope)f.scope).m_used)
            f.scope = new BlockScope(f.scope, this);
         if (d.size() > 0)
            locals((BlockScope)f.scope, d);
      }
   }

   private static void locals(BlockScope b, Vector d) {
      for (int i = 0; i < d.size(); i += 2)
         b.m_locals.put(d.elementAt(i), d.elementAt(i + 1));
   }

   /** The variables p[from, to) declares, as name, type name pairs; none when it declares none. */
   static Vector declaration(Vector p, int from, int to) {
      Vector r = new Vector();
      Cursor c = new Cursor(p, from, to);
      c.modifiers();
      // 'int a, b[] = x;' yields a as int and b as [int; an initializer is skipped to the next
      // top-level ','.
      for (String type = c.type(); type != null && c.name(0); c.i++) {
         r.addElement(c.text(0));
         String t = type;
         for (c.i++; c.is("[") && c.text(1).equals("]"); c.i += 2)
            t = "[" + t;
         r.addElement(t);
         if (c.is("="))
            while (!c.atEnd() && !c.is(","))
               c.skip();
         if (!c.is(","))
            break;
      }
      // Leftover tokens mean there is no declaration, as in 'f(x);' or 'x = 1;'; a ':' may follow,
      // as in an enhanced for header.
      if (!c.atEnd() && !c.is(":"))
         r.removeAllElements();
      return r;
   }

   /** Simple names: primitives, single-type imports, the package, '.*' imports, java.lang. */
   BaseJSClass findClass(String name) {
      ClassResolver r = m_pc.getClassResolver();
      // SYSTEM_CLASSES comes first, then single-type imports, the unit's package, the on-demand
      // imports in order and java.lang, so a single-type import hides a same-named class of the
      // package.
      BaseJSClass c = ClassResolver.SYSTEM_CLASSES.getQualifiedClass(name);
      String single = (String)m_single.get(name);
      if (c == null && single != null)
         c = qualified(r, single);
      if (c == null)
         c = r.getQualifiedClass(m_package.length() == 0 ? name : m_package + "." + name);
      for (int i = 0; c == null && i < m_onDemand.size(); i++)
         c = qualified(r, m_onDemand.elementAt(i) + "." + name);
      return c != null ? c : r.getQualifiedClass("java.lang." + name);
   }

   /** Reads an expression up to, not including, the first of stops (or ';' or an unopened closer) at depth 0. */
   public Parselet parseExpression(String stops) throws ParseException {
      JavaScanner s = scanner();
      s.skipSpace();
      // start and end index the scanner text; end follows the last non-white char read, so
      // trailing white space stays out.
      int start = s.m_text.length(), end = start, depth = 0;
      for (int c; (c = s.next()) >= 0; ) {
         if (depth == 0 && (stops.indexOf(c) >= 0 || ")]};".indexOf(c) >= 0))
            break;
         else if ("([{".indexOf(c) >= 0)
            depth++;
         else if (")]}".indexOf(c) >= 0)
            depth--;
         else if (c == '"' || c == '\'')
            s.literal(c);
         else if (c == '/' && s.comment())
            continue;   // a comment ending the expression stays out of it
         if (!Character.isWhitespace(c))
            end = s.m_text.length();
      }
      // The stop char and any trailing white space or comment are given back to the stream and cut
      // from the text, so the caller reads the stop next.
      s.m_in.backup(s.m_text.length() - end);
      s.m_text.setLength(end);
      return new ExpressionNode(s.source(start, end));
   }

   /** Reads a name with .name and [index] parts, or a parenthesized expression. */
   public Parselet parseHostExpression() throws ParseException {
      JavaScanner s = scanner();
      s.skipSpace();
      int start = s.m_text.length(), c = s.next();
      if (c == '(')
         s.balanced();
      else if (c >= 0 && Character.isJavaIdentifierStart(c))
         for (s.identRest(); ; ) {
            if ((c = s.next()) == '[') {
               s.balanced();
               continue;
            }
            if (c == '.') {
               if ((c = s.next()) >= 0 && Character.isJavaIdentifierStart(c)) {
                  s.identRest();
                  continue;
               }
               // A '.' with no name after it is given back along with the char read after it;
               // 'x.foo()' yields x.foo and 'x.' yields x.
               s.back();
            }
            s.back();
            break;
         }
      else {
         // Anything else is given back before the error, so the stream stands at it.
         s.back();
         throw new ParseException(TranslatorErrors.host_expression_expected());
      }
      return new ExpressionNode(s.source(start, s.m_text.length()));
   }
}
