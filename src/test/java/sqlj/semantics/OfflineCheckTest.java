/*
 * Assembles one .sqlj class from a table of clauses and runs the translator once, offline. Each
 * row pairs a source line with the semantic errors it must raise, and every expected message must
 * appear at that clause's line, column 1. The method header row and the closing brace row carry
 * null, so they add source without expecting errors. The header gives the later clauses host
 * variables of known types. Because errors occur, no Java file may be written.
 */
package sqlj.semantics;

import static org.junit.Assert.*;
import static sqlj.translator.SqljRun.*;

import java.io.File;

import org.junit.Test;

import sqlj.mesg.SemanticErrors;

/** The offline rules on clauses and iterator declarations, through Main. */
public class OfflineCheckTest {
   @Test public void rulesReported() throws Exception {
      File d = dir();
      String[][] cases = {
         { "#sql public static iterator Odd (int, Nosuch, Object);", SemanticErrors.columnTypeNotJava("#2", "Nosuch"),
           SemanticErrors.columnTypeNotSupported("#3", "java.lang.Object") },
         { "void f(Pos p, Emps e, String s, long n, int i, Object o, sqlj.runtime.ResultSetIterator r) throws Exception {", null },
         { "#sql s = { SELECT a FROM t };", SemanticErrors.iteratorExpectedFound("java.lang.String") },
         { "#sql r = { SELECT a FROM t };", SemanticErrors.iteratorExpectedFound("sqlj.runtime.ResultSetIterator") },
         { "#sql { FETCH :e INTO :i, :s };", SemanticErrors.cursorExpectedFound("e") },
         { "#sql { FETCH :p INTO :n, :s };", SemanticErrors.intoTypeMismatch(1, "int", "long") },
         { "#sql { FETCH :p INTO :i };", SemanticErrors.badIntoItem(2, 2) },
         { "#sql { CALL pr(:OUT (s.trim())) };", SemanticErrors.badHostItemType(1, SemanticErrors.notValidAsOut(), "(s.trim())") },
         { "#sql i = { CALL pr(:i) };", SemanticErrors.procedureReturnsValue() },
         { "#sql { VALUES(f(:i)) };", SemanticErrors.functionMustReturn() },
         { "#sql i = { DELETE FROM t };", SemanticErrors.noReturnValue() },
         { "#sql { DELETE FROM t INTO :i };", SemanticErrors.intoOnlyInSelectFetch() },
         { "#sql [s] { COMMIT };", SemanticErrors.contextNotConnectionContext("java.lang.String") },
         { "#sql [o.toString()] { COMMIT };", SemanticErrors.contextHasNoType() },
         { "}", null } };
      StringBuffer src = new StringBuffer("public class R {\n#sql static iterator Emps (int id, String name);\n"
                                          + "#sql static iterator Pos (int, String);\n");
      for (String[] c : cases)
         src.append(c[0]).append('\n');
      assertFalse(main("-dir=" + new File(d, "o"), write(d, "R.sqlj", src.append("}\n").toString()).getPath()));
      // For example, "#sql { FETCH :p INTO :i };" is case 6, so its error must read "R.sqlj:10.1:
      // Error: ...". The inner loop stops at the first null, which also skips the rows that expect
      // nothing.
      for (int i = 0; i < cases.length; i++)
         for (int j = 1; j < cases[i].length && cases[i][j] != null; j++)
            assertTrue(out, out.contains("R.sqlj:" + (i + 4) + ".1: Error: " + cases[i][j]));
      assertFalse(new File(d, "o/R.java").exists());
   }
}
