/*
 * Runs the SQLJ runtime against in-memory HSQLDB databases without generated code. One test builds
 * a Profile by hand, serializes it beside the test class, loads it back, and runs each entry by
 * index as translated code would. Entries are addressed by the order in which they were added, so
 * every later index depends on the order of the addEntry calls. Other tests check the SQL states
 * and messages of runtime errors, and that localized bundles fill in their message arguments.
 */
package sqlj.runtime;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import sqlj.framework.checker.SQLOperation;
import sqlj.runtime.error.Errors;
import sqlj.runtime.error.ProfileRefErrors;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.RTResultSet;
import sqlj.runtime.profile.RTStatement;
import sqlj.runtime.ref.DefaultContext;
import sqlj.runtime.ref.ResultSetIterImpl;

public class RuntimeTest
{
  /**
   * Empty type and mode arrays for entries that have no parameters or results.
   */
  private static final String[] NO = {};
  private static final int[] NOM = {};

  /**
   * A named iterator that reads columns by name, converting each value to its accessor's return
   * type.
   */
  public static class Emps extends ResultSetIterImpl implements NamedIterator
  {
    public Emps(RTResultSet rs) throws SQLException { super(rs); }
    public int id() throws SQLException { return (int) getObject("id", int.class); }
    public String name() throws SQLException { return (String) getObject("name", String.class); }
  }

  public static class Pos extends ResultSetIterImpl implements PositionedIterator
  {
    public Pos(RTResultSet rs) throws SQLException { super(rs); }
  }

  @BeforeClass
  public static void english() { Locale.setDefault(Locale.ENGLISH); }

  private static Object[] run(Profile p, int i, Object... params) throws SQLException
  {
    // Runs entry i on the current default context; the returned array holds the entry's result
    // values.
    return p.getStatement(DefaultContext.getDefaultContext(), i).execute(params);
  }

  private static DefaultContext db(String name) throws SQLException
  {
    // Each name opens a separate in-memory database, which becomes the default context that run
    // uses.
    DefaultContext ctx = new DefaultContext("jdbc:hsqldb:mem:" + name, "SA", "", true);
    DefaultContext.setDefaultContext(ctx);
    return ctx;
  }

  @Test
  public void runsEntriesAsGeneratedCode() throws Exception
  {
    Profile w = new Profile("RuntimeTest_SJProfile");
    w.addEntry("CREATE TABLE emp (id INT PRIMARY KEY, name VARCHAR(20))", SQLOperation.STATEMENT, NO, NOM, NO);
    // The mode array has one entry per parameter, in parameter order.
    w.addEntry("INSERT INTO emp VALUES (?, ?)", SQLOperation.STATEMENT,
               new String[] { "int", "java.lang.String" }, new int[] { 1, 1 }, NO);
    // The INTO result types list one class per selected column in select order: name, then id.
    w.addEntry("SELECT name, id FROM emp WHERE id = ?", SQLOperation.INTO, new String[] { "int" }, new int[] { 1 },
               new String[] { "java.lang.String", "java.lang.Integer" });
    w.addEntry("SELECT id, name FROM emp ORDER BY id", SQLOperation.QUERY, NO, NOM, NO);
    // The FETCH entry's only parameter is the positioned iterator, and its result types are the
    // row's columns in order.
    w.addEntry("FETCH ?", SQLOperation.FETCH, new String[] { "sqlj.runtime.RuntimeTest$Pos" }, new int[] { 1 },
               new String[] { "int", "java.lang.String" });
    w.addEntry("CREATE PROCEDURE bump(IN d INT, INOUT n INT, OUT s VARCHAR(20)) BEGIN ATOMIC "
               + "SET n = n + d; SET s = 'bumped'; END", SQLOperation.STATEMENT, NO, NOM, NO);
    w.addEntry("CALL bump(?, ?, ?)", SQLOperation.CALL, new String[] { "int", "java.lang.Integer", "java.lang.String" },
               new int[] { 1, 2, 4 }, NO);
    w.addEntry("VALUES (CHAR_LENGTH(?))", SQLOperation.VALUES, new String[] { "java.lang.String" }, new int[] { 1 },
               new String[] { "long" });
    w.addEntry("SELECT name FROM emp WHERE id = ?", SQLOperation.INTO, new String[] { "int" }, new int[] { 1 },
               new String[] { "java.lang.Object" });
    // Writes the .ser into the directory of the compiled test class, so Profile.load can find it
    // by name next to RuntimeTest.
    File dir = new File(RuntimeTest.class.getResource("RuntimeTest.class").toURI()).getParentFile();
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "RuntimeTest_SJProfile.ser"))))
    {
      out.writeObject(w);
    }
    Profile p = Profile.load(RuntimeTest.class, "RuntimeTest_SJProfile.ser");
    db("rt");
    // A statement with no results returns an empty array.
    assertEquals(0, run(p, 0).length);
    run(p, 1, 1, "Ann");
    // A null String is bound as SQL NULL, so row 2 has a null name.
    run(p, 1, 2, null);
    // Results follow the INTO types: the name, then the id as an Integer.
    assertArrayEquals(new Object[] { "Ann", 1 }, run(p, 2, 1));

    Emps emps = new Emps(p.getStatement(DefaultContext.getDefaultContext(), 3).executeQuery(new Object[0]));
    assertTrue(emps.next());
    assertEquals(1, emps.id());
    assertEquals("Ann", emps.name());
    assertTrue(emps.next());
    assertNull(emps.name());
    assertFalse(emps.next());
    emps.close();

    Pos pos = new Pos(p.getStatement(DefaultContext.getDefaultContext(), 3).executeQuery(new Object[0]));
    // Each FETCH execute moves the iterator one row and returns that row's values: (1, Ann), then
    // (2, null), then null once the rows run out.
    assertArrayEquals(new Object[] { 1, "Ann" }, p.getStatement(null, 4).execute(new Object[] { pos }));
    // endFetch stays false while a row was fetched, and turns true only after the fetch that found
    // no row.
    assertFalse(pos.endFetch());
    assertArrayEquals(new Object[] { 2, null }, p.getStatement(null, 4).execute(new Object[] { pos }));
    assertNull(p.getStatement(null, 4).execute(new Object[] { pos }));
    assertTrue(pos.endFetch());
    pos.close();

    run(p, 5);
    RTStatement call = p.getStatement(DefaultContext.getDefaultContext(), 6);
    // d = 3 and n = 4 go in and the OUT slot is passed as null; the procedure sets n to 4 + 3 = 7.
    call.execute(new Object[] { 3, 4, null });
    // getOut takes the parameter's 1-based position.
    assertEquals(7, call.getOut(2));
    assertEquals("bumped", call.getOut(3));
    // CHAR_LENGTH of "hello" is 5, returned as the long the entry declares.
    assertArrayEquals(new Object[] { 5L }, run(p, 7, "hello"));
    assertArrayEquals(new Object[] { "Ann" }, run(p, 8, 1));   // an Object target takes the value as it comes
    DefaultContext.getDefaultContext().close();
  }

  /**
   * Asserts that r throws SQLException with the given SQL state, and returns it so the message can
   * be checked.
   */
  private static SQLException err(String state, ThrowingRunnable r)
  {
    SQLException e = assertThrows(SQLException.class, r);
    assertEquals(state, e.getSQLState());
    return e;
  }

  @Test
  public void raisesProfileRefErrors() throws Exception
  {
    Profile p = new Profile("E");
    p.addEntry("CREATE TABLE t (i INT)", SQLOperation.STATEMENT, NO, NOM, NO);
    p.addEntry("INSERT INTO t VALUES (?)", SQLOperation.STATEMENT, new String[] { "java.lang.Integer" }, new int[] { 1 }, NO);
    p.addEntry("SELECT i FROM t", SQLOperation.QUERY, NO, NOM, NO);
    p.addEntry("SELECT i FROM nowhere", SQLOperation.QUERY, NO, NOM, NO);
    p.addEntry("CALL nothing()", SQLOperation.CALL, NO, NOM, NO);
    p.addEntry("SELECT i FROM t", SQLOperation.INTO, NO, NOM, new String[] { "java.util.Date" });
    p.addEntry("SELECT i FROM t WHERE i IS NULL", SQLOperation.INTO, NO, NOM, new String[] { "int" });
    p.addEntry("SELECT i FROM t", SQLOperation.INTO, NO, NOM, new String[] { "java.lang.Integer" });
    db("rterr");
    run(p, 0);
    assertEquals("expected statement {SELECT i FROM t} to be executed via executeQuery",
                 err("42130", () -> run(p, 2)).getMessage());
    assertEquals("expected statement {INSERT INTO t VALUES (?)} to be executed via executeUpdate",
                 err("42130", () -> p.getStatement(DefaultContext.getDefaultContext(), 1).executeQuery(new Object[1])).getMessage());
    assertEquals("expected statement {INSERT INTO t VALUES (?)} to use 1 parameters, found 2",
                 err("42130", () -> run(p, 1, 1, 2)).getMessage());
    assertEquals("Unable to create PreparedStatement for RTStatement",
                 err("42110", () -> p.getStatement(DefaultContext.getDefaultContext(), 3).executeQuery(new Object[0])).getMessage());
    assertEquals("Unable to create CallableStatement for RTStatement", err("42110", () -> run(p, 4)).getMessage());
    // Table t is still empty, since the two-argument insert above was refused, so this SELECT INTO
    // finds no row.
    err("02000", () -> run(p, 6));
    RTStatement ins = p.getStatement(DefaultContext.getDefaultContext(), 1);
    ins.execute(new Object[] { 7 });
    assertEquals("unexpected call to method getOut", err("42130", () -> ins.getOut(1)).getMessage());
    // The Integer column value cannot become a Date, giving state 22005.
    assertEquals("unable to convert database class java.lang.Integer to client class java.util.Date",
                 err("22005", () -> run(p, 5)).getMessage());
    // The cast passes null as one argument instead of a null varargs array, inserting a row whose
    // i is NULL.
    run(p, 1, (Object) null);
    // The IS NULL row now exists, but its null cannot go into an int target, giving state 22002.
    err("22002", () -> run(p, 6));
    err("21000", () -> run(p, 7));   // SELECT INTO of two rows
    DefaultContext.getDefaultContext().close();
  }

  @Test
  public void localizedProfileRefErrorsFillTheirArguments() throws Exception
  {
    // Both language-only and language-with-country locales must find a bundle.
    for (Locale l : new Locale[] { Locale.FRENCH, Locale.FRANCE, Locale.ITALIAN, Locale.ITALY })
    {
      ResourceBundle b = ResourceBundle.getBundle("sqlj.runtime.error.ProfileRefErrorsText", l);
      // Joins both messages so one pattern checks them: the first formatted with S, 7 and 8, the
      // second with 9 and C.
      String m = err("42130", () -> Errors.raiseError("42130", b, ProfileRefErrors.UNEXPECTED_PARAMS, "S", 7, 8)).getMessage()
        + err("42130", () -> Errors.raiseError("42130", b, ProfileRefErrors.EXPECTED_FOR_UPDATE, 9, "C")).getMessage();
      // Requires {S}, 7, 8, an apostrophe, 9 and C in that order with no other '{', so any
      // unfilled brace placeholder fails the match and the apostrophe must survive formatting.
      assertTrue(m, m.matches("[^{]*\\{S\\}[^{]*7[^{]*8[^{]*'[^{]*9[^{]*C"));
    }
  }
}
