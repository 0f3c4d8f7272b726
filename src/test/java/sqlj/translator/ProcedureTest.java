/*
 * Runs stored procedure and transaction clauses end to end. program wraps a body in a main that
 * opens the default context on an in-memory HSQLDB database named after the class and creates emp
 * with the row (1, 100). run translates, compiles and runs that program and returns its output.
 * The last test checks the errors for a procedure call with a target and a function call without
 * one.
 */
package sqlj.translator;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/** Procedure jobs: CALL with OUT and INOUT, VALUES, COMMIT and ROLLBACK, wrong targets. */
public class ProcedureTest {
   static String program(String name, String body) {
      return "package pr;\nimport java.math.BigDecimal;\nimport sqlj.runtime.ref.DefaultContext;\npublic class " + name + " {\n" +
         " public static void main(String[] a) throws Exception {\n" +
         "  DefaultContext.setDefaultContext(new DefaultContext(\"jdbc:hsqldb:mem:" + name + "\", \"SA\", \"\", false));\n" +
         "  #sql { CREATE TABLE emp (id INT, sal DECIMAL(10,2)) };\n  #sql { INSERT INTO emp VALUES (1, 100) };\n" + body + " }\n}\n";
   }

   static String run(String name, String body) throws Exception {
      File d = SqljRun.dir();
      SqljRun.write(d, "pr/" + name + ".sqlj", program(name, body));
      assertTrue(SqljRun.out, SqljRun.main("-warn=none", d + "/pr/" + name + ".sqlj"));
      return SqljRun.compileAndRun(d, "pr." + name);
   }

   @Test public void callValuesAndInout() throws Exception {
      // raise_salary lifts 100 by 10 percent to 110.00 and returns it through OUT. bonus gives
      // 110.00 / 10 = 11.00, and twice doubles the INOUT value 21 to 42.
      assertEquals("110.00 11.00 42\n", run("Calls",
         "  #sql { CREATE PROCEDURE raise_salary(IN eid INT, IN pct INT, OUT newsal DECIMAL(10,2)) MODIFIES SQL DATA BEGIN ATOMIC" +
         " UPDATE emp SET sal = sal * (100 + pct) / 100 WHERE id = eid; SELECT sal INTO newsal FROM emp WHERE id = eid; END };\n" +
         "  #sql { CREATE FUNCTION bonus(s DECIMAL(10,2)) RETURNS DECIMAL(10,2) RETURN s / 10 };\n" +
         "  #sql { CREATE PROCEDURE twice(INOUT v INT) BEGIN ATOMIC SET v = v * 2; END };\n" +
         "  int id = 1, pct = 10, v = 21; BigDecimal sal = null, b;\n" +
         "  #sql { CALL raise_salary(:id, :pct, :OUT sal) };\n  #sql b = { VALUES(bonus(:sal)) };\n" +
         "  #sql { CALL twice(:INOUT v) };\n  System.out.println(sal + \" \" + b + \" \" + v);\n"));
   }

   @Test public void rollbackUndoesAndCommitKeeps() throws Exception {
      // Auto-commit is off. The first COMMIT keeps row 1, the ROLLBACK drops row 2, the COMMIT
      // keeps row 3 and the last ROLLBACK has nothing to undo, so COUNT(*) is 2.
      assertEquals("2\n", run("Tx",
         "  #sql { COMMIT };\n  #sql { INSERT INTO emp VALUES (2, 5) };\n  #sql { ROLLBACK };\n" +
         "  #sql { INSERT INTO emp VALUES (3, 5) };\n  #sql { COMMIT };\n  #sql { ROLLBACK };\n" +
         "  int n;\n  #sql { SELECT COUNT(*) INTO :n FROM emp };\n  System.out.println(n);\n"));
   }

   @Test public void wrongTargetsAreErrors() throws Exception {
      File d = SqljRun.dir();
      File f = SqljRun.write(d, "pr/W.sqlj", "package pr;\nclass W {\n void m() throws Exception {\n  int x = 0;\n" +
         "  #sql x = { CALL p(:x) };\n  #sql { VALUES(f(1)) };\n }\n}\n");
      assertFalse(SqljRun.main("-warn=none", f.getPath()));
      assertTrue(SqljRun.out, SqljRun.out.contains(f + ":5.3: Error: A stored procedure call cannot return a value."));
      assertTrue(SqljRun.out, SqljRun.out.contains(f + ":6.3: Error: A stored function call must return a value."));
   }
}
