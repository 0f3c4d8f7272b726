/*
 * Runs the translator against an HSQLDB file database created fresh for each test. The database
 * holds a table emp and a procedure bump that sets its OUT parameter to its IN plus one. setup
 * creates the database and returns the common connection and output options, and each test writes
 * into the last element the source path that file returns. file wraps a method body in a class
 * that declares two iterators, a context and typed host variables. The tests cover online
 * messages, column and mode errors, tagged users, the checker cache and the offline fallback when
 * no connection can be made.
 */
package sqlj.semantics;

import static org.junit.Assert.*;
import static sqlj.translator.SqljRun.*;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

import sqlj.mesg.SemanticErrors;

/** Online checking through Main against an HSQLDB file database. */
public class OnlineCheckTest {
   private File d, o;
   private String url;

   // A database with table emp and procedure bump(IN x, OUT y).
   private String[] setup(String... more) throws Exception {
      d = dir();
      o = new File(d, "o");
      // The translator's URL carries ifexists=true, so it can only open a database that already
      // exists; the connection below omits it and so creates the files.
      url = "jdbc:hsqldb:file:" + new File(d, "db") + ";ifexists=true";
      try (Connection c = DriverManager.getConnection("jdbc:hsqldb:file:" + new File(d, "db"), "SA", "")) {
         c.createStatement().execute("CREATE TABLE emp (id INT, name VARCHAR(20), hired DATE)");
         c.createStatement().execute("CREATE PROCEDURE bump(IN x INT, OUT y INT) BEGIN ATOMIC SET y = x + 1; END");
      }
      String[] args = { "-user=SA", "-password=", "-url=" + url, "-driver=org.hsqldb.jdbc.JDBCDriver", "-dir=" + o, "-d=" + o };
      String[] all = new String[args.length + more.length];
      System.arraycopy(args, 0, all, 0, args.length);
      System.arraycopy(more, 0, all, args.length, more.length);
      return all;
   }

   private String file(String name, String body) throws Exception {
      return write(d, name + ".sqlj", "public class " + name + " {\n  #sql public static iterator Emps (int id, String name);\n"
         + "  #sql public static iterator Pos (int, String);\n  #sql public static context Ctx;\n"
         + "  public static void main(String[] a) throws Exception {\n    int id = 1, n = 0; String s = null; Emps e; Pos p; Ctx c = null;\n"
         + body + "  }\n}\n").getPath();
   }

   @Test public void cleanVerbose() throws Exception {
      String[] a = setup("-warn=verbose,null", "");   // null as -help's warn range names it
      a[a.length - 1] = file("Ok", "    #sql e = { SELECT id, name FROM emp WHERE id > :id };\n"
         + "    #sql p = { SELECT id, name FROM emp };\n    #sql { SELECT name INTO :s FROM emp WHERE id = :id };\n"
         + "    #sql { FETCH :p INTO :n, :s };\n    #sql { INSERT INTO emp (id, name) VALUES (:id, :s) };\n");
      assertTrue(out, main(a));
      assertTrue(out, out.contains(SemanticErrors.connecting("SA", url)));
      assertTrue(out, out.contains(SemanticErrors.queryingDatabaseWith("SELECT id, name FROM emp")));
      // ID is nullable but is fetched into an int, so verbose warnings report it.
      assertTrue(out, out.contains(SemanticErrors.columnNullable("ID", "int")));
      assertTrue(new File(o, "Ok.java").isFile());
   }

   @Test public void frenchTextsKeepApostrophesAndArguments() throws Exception {
      // Swaps the private static bundle of SemanticErrors for the French one by reflection. It is
      // restored in finally, so later tests still see English texts.
      Field b = SemanticErrors.class.getDeclaredField("b");
      b.setAccessible(true);
      Object en = b.get(null);
      b.set(null, ResourceBundle.getBundle("sqlj.mesg.SemanticErrorsText", Locale.FRENCH));
      try { assertTrue(SemanticErrors.connecting("SA", "u").contains("l'ID utilisateur SA en u")); }
      finally { b.set(null, en); }
   }

   @Test public void columnsReported() throws Exception {
      String[] a = setup("");
      a[a.length - 1] = file("Bad", "    #sql e = { SELECT id, nmae FROM emp };\n"
         + "    #sql e = { SELECT id, hired AS nam FROM emp };\n    #sql { SELECT hired INTO :n FROM emp };\n");
      assertFalse(main(a));
      // The misspelled column is reported in upper case, as HSQLDB folds unquoted names. The
      // second clause renames hired to nam, so the iterator's name column is missing. The third
      // clause puts a DATE into an int.
      assertTrue(out, out.contains("Bad.sqlj:7.5") && out.contains("NMAE"));
      assertTrue(out, out.contains(SemanticErrors.columnNotFound("name", "java.lang.String")));
      assertTrue(out, out.contains(SemanticErrors.conversionIncompatible("int", "HIRED", "DATE")));
      assertFalse(new File(o, "Bad.java").exists());
   }

   @Test public void callModes() throws Exception {
      String[] a = setup("");
      // Backslashes in the URL are doubled so that a Windows path stays valid inside the generated
      // Java string literal. bump(41) then sets n to 42.
      a[a.length - 1] = file("Call", "    sqlj.runtime.ref.DefaultContext.setDefaultContext(new sqlj.runtime.ref.DefaultContext(\""
         + url.replace("\\", "\\\\") + "\", \"SA\", \"\", true));\n    id = 41;\n    #sql { CALL bump(:id, :n) };\n    System.out.println(n);\n");
      assertTrue(out, main(a));
      assertEquals("42", compileAndRun(o, "Call").trim());
      // Passing n as IN to bump's second parameter, which is OUT, must be reported.
      a[a.length - 1] = file("Call2", "    #sql { CALL bump(:id, :IN n) };\n");
      assertFalse(main(a));
      assertTrue(out, out.contains(SemanticErrors.requiresOut(2, "BUMP")));
   }

   @Test public void taggedUser() throws Exception {
      String[] a = setup("");
      // a[0] held -user=SA. With the user tagged to Ctx, only the clause on context c is checked
      // against the database, so only NOSUCH1 is reported.
      a[0] = "-user@Ctx=SA";
      a[a.length - 1] = file("Tag", "    #sql [c] { DELETE FROM nosuch1 };\n    #sql { DELETE FROM nosuch2 };\n");
      assertFalse(main(a));
      assertTrue(out, out.contains("NOSUCH1") && !out.contains("NOSUCH2"));
   }

   @Test public void cacheWithoutDatabase() throws Exception {
      File cache = new File("SQLChecker.cache");
      // The cache file lives in the working directory, so it is removed before and after the test
      // to keep runs independent.
      cache.delete();
      try {
         String[] a = setup("-cache=yes", "-warn=verbose", "");
         String sql = "    #sql { SELECT name INTO :s FROM emp WHERE id = :id };\n";
         a[a.length - 1] = file("Cached", sql);
         assertTrue(out, main(a));
         // SHUTDOWN and the removal of db.script leave the database unopenable under
         // ifexists=true. The second run can therefore pass only by reusing what the first run
         // cached for the same SQL.
         try (Connection c = DriverManager.getConnection(url, "SA", "")) {
            c.createStatement().execute("SHUTDOWN");
         }
         new File(d, "db.script").delete();
         a[a.length - 1] = file("Cached2", sql);
         assertTrue(main(a));
         assertTrue(out, out.contains(SemanticErrors.reusingCachedInfo()) && !out.contains(SemanticErrors.connecting("SA", url)));
      } finally {
         cache.delete();
      }
   }

   @Test public void badUrlGoesOnOffline() throws Exception {
      String[] a = setup("");
      // a[2] is the -url option, and the database named none does not exist, so the connection
      // fails. The translator then checks offline, leaves the unknown table unreported and still
      // writes Off.java; substring(5) strips "-url=".
      a[2] = "-url=jdbc:hsqldb:file:" + new File(d, "none") + ";ifexists=true";
      a[a.length - 1] = file("Off", "    #sql { DELETE FROM nosuch };\n");
      assertTrue(out, main(a));
      assertTrue(out, out.contains(SemanticErrors.cannotConnect("SA", a[2].substring(5), "")));
      assertTrue(new File(o, "Off.java").isFile());
   }
}
