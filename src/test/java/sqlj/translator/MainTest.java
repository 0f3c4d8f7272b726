/*
 * Drives the translator's entry points end to end: Main through SqljRun.main, Main's
 * prepareTranslation and runTranslation called directly, and FileTranslationUnit.main. The tests
 * check help and version output, option and file errors, and a program translated, compiled and
 * run against HSQLDB. They also check error positions and counts, Java sources used only to
 * resolve names, the file-name tables Main fills, and the interactive copy. Each test works in a
 * fresh directory from dir.
 */
package sqlj.translator;

import static org.junit.Assert.*;
import static sqlj.translator.SqljRun.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

import sqlj.framework.options.OptionGroup;
import sqlj.framework.options.PropertyListImpl;
import sqlj.mesg.TranslatorErrors;
import sqlj.util.io.ErrorLogger;

public class MainTest {

   @Test public void helpAndVersion() throws Exception {
      File home = dir();
      // sqlj.properties in the user's home is read even for the help listing, so its value and its
      // path appear there.
      write(home, "sqlj.properties", "sqlj.d=fromHome\n");
      String oldHome = System.getProperty("user.home");
      // user.home is restored in finally so that later tests do not read this file.
      System.setProperty("user.home", home.getPath());
      try {
         // With no arguments, Main prints the synopsis and every option, and the run succeeds.
         assertTrue(main());
      } finally {
         System.setProperty("user.home", oldHome);
      }
      assertTrue(out, out.contains(TranslatorErrors.synopsis("sqlj")));
      for (String o : new String[] { "help", "version", "props", "dir", "d", "encoding", "warn", "online",
                                     "offline", "driver", "cache", "user", "password", "url" })
         assertTrue(o, out.contains("name:        " + o + "\n"));
      assertTrue(out, out.contains("fromHome") && out.contains(new File(home, "sqlj.properties").getPath()));
      // A tagged option is listed under its full name together with its value.
      assertTrue(main("-help", "-user@Ctx=scott"));
      assertTrue(out, out.contains("name:        user@Ctx\nvalue:       scott\n"));
      assertTrue(main("-version"));
      assertTrue(out.contains(Main.VERSION));
   }

   @Test public void optionsAndFiles() throws Exception {
      File d = dir(), o = new File(d, "o");
      // An unknown option fails the run and is reported against the command line, followed by the
      // error total.
      assertFalse(main("-nosuch=1"));
      assertTrue(out, out.contains("nosuch") && out.contains("command line") && out.contains(TranslatorErrors.total()));
      assertFalse(main("-props=" + new File(d, "none.properties")));
      assertTrue(out, out.contains("none.properties"));
      File bad = write(d, "A.txt", "class A {}");
      // Neither a non-.sqlj input nor a missing file produces output, so the output directory is
      // never created.
      assertFalse(main("-dir=" + o, bad.getPath()));
      assertTrue(out, out.contains("A.txt"));
      assertFalse(main("-dir=" + o, new File(d, "Missing.sqlj").getPath()));
      assertTrue(out, out.contains("Missing.sqlj"));
      assertFalse(o.exists());
      // a second run reports only its own, clean translation; -props sets dir
      File props = write(d, "p.properties", "sqlj.dir=" + o + "\n");
      assertTrue(main("-props=" + props, write(d, "A.sqlj", "class A {}\n").getPath()));
      // A file with no #sql clauses comes out unchanged.
      assertEquals("class A {}\n", Files.readString(new File(o, "A.java").toPath()));
      assertTrue(out, main("-props=" + props, new File(d, "A.sqlj").getPath()));   // a new run declares A anew
   }

   @Test public void translateCompileRun() throws Exception {
      File d = dir(), o = new File(d, "out");
      File f = write(d, "p/Foo.sqlj", "package p;\n\nimport sqlj.runtime.ref.DefaultContext;\n\n#sql context Ctx;\n\n"
         + "public class Foo {\n  public static void main(String[] args) throws Exception {\n"
         + "    DefaultContext.setDefaultContext(new DefaultContext(\"jdbc:hsqldb:mem:foo\", \"SA\", \"\", false));\n"
         + "    Ctx ctx = new Ctx(\"jdbc:hsqldb:mem:foo\", \"SA\", \"\", false);\n"
         + "    int id = 7; String name = \"Ann\";\n"
         + "    #sql { CREATE TABLE emp (id INT, name VARCHAR(20)) };\n"
         + "    #sql { INSERT INTO emp VALUES (:id, :name) };\n"
         + "    #sql { COMMIT };\n"
         + "    #sql [ctx] { UPDATE emp SET name = :(name + \"!\") WHERE id = :id };\n"
         + "    #sql [ctx] { COMMIT };\n"
         + "    name = null;\n"
         + "    #sql { SELECT name INTO :name FROM emp WHERE id = :id };\n"
         + "    System.out.println(id + \" \" + name);\n  }\n}\n");
      // -dir receives the Java source and -d the serialized profile, both under the package
      // directory p.
      assertTrue(out, main("-dir=" + o, "-d=" + o, f.getPath()));
      assertTrue(new File(o, "p/Foo_SJProfile.ser").isFile());
      // The UPDATE runs on ctx, a second connection to the same in-memory database, and appends
      // "!" to the name that is later read back on the default context.
      assertEquals("7 Ann!", compileAndRun(o, "p.Foo").trim());
   }

   @Test public void errorsReported() throws Exception {
      File d = dir(), o = new File(d, "o");
      File f = write(d, "Bad.sqlj", "public class Bad {\n  void f() {\n    #sql context ;\n  }\n}\n");
      assertFalse(main("-dir=" + o, f.getPath()));
      assertTrue(out, out.matches("(?s).*Bad\\.sqlj:3\\.\\d+: .*" + TranslatorErrors.total() + ".*"));
      assertFalse(new File(o, "Bad.java").exists());
      f = write(d, "Bad2.sqlj", "public class Bad2 {\n  void f(String n) throws Exception {\n"
         + "    #sql { SELECT name INTO :(n.trim()) FROM emp };\n    #sql { SELECT name FROM emp };\n  }\n}\n");
      assertFalse(main("-dir=" + o, f.getPath()));
      assertTrue(out, out.contains("Bad2.sqlj:3.") && out.contains("Bad2.sqlj:4.") && out.contains("2 " + TranslatorErrors.errors()));
      assertFalse(new File(o, "Bad2.java").exists());
   }

   @Test public void javaInputResolves() throws Exception {
      File d = dir(), o = new File(d, "o");
      File s = write(d, "q/B.sqlj", "package q;\npublic class B {\n  void f(Helper h) throws Exception {\n"
         + "    #sql { SELECT name INTO :h.name FROM emp };\n  }\n}\n");
      File j = write(d, "q/Helper.java", "package q;\npublic class Helper { public String name; }\n");
      // Helper.java is read only to give h.name a type; it is not copied to the output.
      assertTrue(out, main("-dir=" + o, j.getPath(), s.getPath()));
      assertTrue(new File(o, "q/B.java").isFile());
      assertFalse(new File(o, "q/Helper.java").exists());
   }

   @Test public void prepareAndRunTranslation() throws Exception {
      File d = dir(), o = new File(d, "o");
      File f = write(d, "P.sqlj", "package r;\npublic class P {\n  void f() throws Exception {\n    #sql { COMMIT };\n  }\n}\n");
      Main m = new Main();
      OptionGroup g = new OptionGroup();
      ErrorLogger log = new ErrorLogger();
      // prepareTranslation registers the translator's options in g, and g then takes dir and d
      // from the property list; both steps happen before runTranslation.
      m.prepareTranslation(g, log);
      PropertyListImpl pl = new PropertyListImpl();
      pl.addProperty("dir", o.getPath(), "test");
      pl.addProperty("d", new File(d, "c").getPath(), "test");
      g.setOptions(pl, log);
      Vector files = new Vector();
      files.add(f.getPath());
      File q = write(d, "Q.sqlj", "class Q {}\n");   // default package: no doubled separator
      files.add(q.getPath());
      m.runTranslation(files);
      // Main's static tables map each .sqlj path to its .java path and each .java path to its
      // .class path under d. serFilesVector lists the profiles. Package r adds an r directory to
      // each path for P.
      assertEquals(new File(o, "Q.java").getPath(), Main.javaFilesTable.get(q.getPath()));
      assertEquals(0, log.errorCount());
      String java = new File(o, "r/P.java").getPath();
      assertEquals(java, Main.javaFilesTable.get(f.getPath()));
      assertEquals(new File(d, "c/r/P.class").getPath(), Main.classFilesTable.get(java));
      assertEquals(new File(d, "c/r/P_SJProfile.ser"), Main.serFilesVector.get(0));
   }

   @Test public void fileUnitCopies() throws Exception {
      File d = dir(), o = new File(d, "o");
      File f = write(d, "F.sqlj", "class F { #sql { COMMIT }; }\n");
      InputStream in = System.in;
      try {
         // FileTranslationUnit.main asks on standard input whether to copy. "n" writes nothing,
         // while "y" copies the file unchanged, #sql clause included. System.in is restored in
         // finally.
         System.setIn(new ByteArrayInputStream("n\n".getBytes()));
         FileTranslationUnit.main(new String[] { "-dir=" + o, f.getPath() });
         assertFalse(new File(o, "F.java").exists());
         System.setIn(new ByteArrayInputStream("y\n".getBytes()));
         FileTranslationUnit.main(new String[] { "-dir=" + o, f.getPath() });
      } finally {
         System.setIn(in);
      }
      assertEquals(Files.readString(f.toPath()), Files.readString(new File(o, "F.java").toPath()));
   }
}
