/*
 * Translates small .sqlj programs, compiles and runs them on HSQLDB in-memory databases, and
 * compares their printed output. The last test instead checks the reported errors and that no Java
 * file was written. SETUP sets the default context and fills emp with two rows. Id 2 is inserted
 * before id 1, so only ORDER BY produces the expected order.
 */
package sqlj.translator;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/** Iterator jobs: named and positional iterators, FETCH INTO, a public iterator in its own file, wrong use. */
public class IteratorTest {
   /**
    * %s names the in-memory database, so each test gets its own and tables do not collide. The
    * context is opened with auto-commit off.
    */
   static final String SETUP =
      "  sqlj.runtime.ref.DefaultContext.setDefaultContext(new sqlj.runtime.ref.DefaultContext(\"jdbc:hsqldb:mem:%s\", \"SA\", \"\", false));\n" +
      "  #sql { CREATE TABLE emp (id INT, name VARCHAR(20)) };\n" +
      "  #sql { INSERT INTO emp VALUES (2, 'Bob') };\n  #sql { INSERT INTO emp VALUES (1, 'Ann') };\n";

   @Test public void namedIteratorReadsColumnsByName() throws Exception {
      File d = SqljRun.dir();
      // The query lists name before id, the reverse of the declaration, so the output shows that
      // columns are matched by name. Ids is an iterator declared inside the method.
      SqljRun.write(d, "it/Named.sqlj", "package it;\npublic class Named {\n #sql public static iterator Emps (int id, String name);\n" +
         " public static void main(String[] a) throws Exception {\n" + String.format(SETUP, "named") +
         "  Emps e;\n  #sql e = { SELECT name, id FROM emp ORDER BY id };\n" +
         "  while (e.next()) System.out.println(e.id() + \" \" + e.name());\n" +
         "  #sql iterator Ids (int id);\n  Ids i;\n  #sql i = { SELECT id FROM emp WHERE id = 2 };\n" +   // declared in the method
         "  while (i.next()) System.out.println(i.id());\n }\n}\n");
      assertTrue(SqljRun.out, SqljRun.main("-warn=none", d + "/it/Named.sqlj"));
      assertEquals("1 Ann\n2 Bob\n2\n", SqljRun.compileAndRun(d, "it.Named"));
   }

   @Test public void positionalIteratorFetchesUntilEnd() throws Exception {
      File d = SqljRun.dir();
      // endFetch is tested after each FETCH, because only a fetch past the last row sets it; the
      // values of that last fetch are never printed.
      SqljRun.write(d, "it/Pos.sqlj", "package it;\n#sql iterator PosIter (int, String);\npublic class Pos {\n" +
         " public static void main(String[] a) throws Exception {\n" + String.format(SETUP, "pos") +
         "  PosIter p; int id = 0; String name = null;\n  #sql p = { SELECT id, name FROM emp ORDER BY id };\n" +
         "  while (true) {\n   #sql { FETCH :p INTO :id, :name };\n   if (p.endFetch()) break;\n" +
         "   System.out.println(id + \" \" + name);\n  }\n }\n}\n");
      assertTrue(SqljRun.out, SqljRun.main("-warn=none", d + "/it/Pos.sqlj"));
      assertEquals("1 Ann\n2 Bob\n", SqljRun.compileAndRun(d, "it.Pos"));
   }

   @Test public void publicIteratorGoesToItsOwnFile() throws Exception {
      File d = SqljRun.dir();
      // A public iterator is written to its own Sums.java, since Java wants a public class in a
      // file of its name. Its with value limit becomes a field that Holder reads and prints.
      SqljRun.write(d, "it/Holder.sqlj", "package it;\nimport java.math.BigDecimal;\n" +
         "#sql public iterator Sums implements java.io.Serializable with (limit = 3) (BigDecimal total);\n" +
         "public class Holder {\n public static void main(String[] a) { System.out.println(Sums.limit); }\n}\n");
      assertTrue(SqljRun.out, SqljRun.main("-warn=none", d + "/it/Holder.sqlj"));
      assertTrue(new File(d, "it/Sums.java").isFile());
      assertEquals("3\n", SqljRun.compileAndRun(d, "it.Holder"));
   }

   @Test public void wrongUseIsReportedAtItsClause() throws Exception {
      File d = SqljRun.dir();
      SqljRun.write(d, "it/Wrong.sqlj", "package it;\n#sql iterator WPos (int, String);\n#sql iterator WBad (NoSuchType x);\n" +
         "class Wrong {\n void m() throws Exception {\n  int x = 0; WPos p = null;\n" +
         "  #sql x = { SELECT id FROM emp };\n  #sql { FETCH :p INTO :x };\n }\n}\n");
      assertFalse(SqljRun.main("-warn=none", d + "/it/Wrong.sqlj"));
      String f = d + "/it/Wrong.sqlj:";
      assertTrue(SqljRun.out, SqljRun.out.contains(f + "3.1: Error: Type NoSuchType for column x"));
      assertTrue(SqljRun.out, SqljRun.out.contains(f + "7.3: Error: Expected the query to be assigned to an iterator"));
      assertTrue(SqljRun.out, SqljRun.out.contains(f + "8.3: Error: Cursor has 2 items"));
      assertFalse(new File(d, "it/Wrong.java").exists());
   }
}
