/*
 * Supplies the translator tests' shared steps: a temporary folder, files written into it, a
 * Main.runMain run with its console output captured in out, and a compile-and-run of the Java left
 * in that folder.
 */
package sqlj.translator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Vector;

import javax.tools.ToolProvider;

/** Shared steps of the translator tests: files, a Main run, compiling and running its output. */
public class SqljRun {
   /**
    * Shared by all callers; each main call replaces it, even when runMain throws.
    */
   public static String out;   // what the last run printed

   public static File dir() throws Exception {
      return Files.createTempDirectory("sqlj").toFile();
   }

   public static File write(File dir, String name, String text) throws Exception {
      File f = new File(dir, name);
      f.getParentFile().mkdirs();
      Files.writeString(f.toPath(), text);
      return f;
   }

   /** Main.runMain with the output caught in out. */
   public static boolean main(String... args) {
      PrintStream old = System.out;
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buf, true));
      try {
         return Main.runMain(args);
      } finally {
         System.setOut(old);
         out = buf.toString();
      }
   }

   /** Compiles every .java under dir into dir, runs mainClass's main and returns what it printed. */
   public static String compileAndRun(File dir, String mainClass) throws Exception {
      Vector args = new Vector();
      args.add("-cp");
      // Puts the folder or jar that Main was loaded from on javac's classpath, so generated code
      // can use the translator's classes.
      args.add(new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
      args.add("-d");
      args.add(dir.getPath());
      Files.walk(dir.toPath()).filter(p -> p.toString().endsWith(".java")).forEach(p -> args.add(p.toString()));
      if (ToolProvider.getSystemJavaCompiler().run(null, null, null, (String[])args.toArray(new String[0])) != 0)
         throw new AssertionError("javac failed");
      PrintStream old = System.out;
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buf, true));
      // The parent is the test loader, so compiled classes resolve shared classes from the running
      // tests; the loader is closed after main returns.
      try (URLClassLoader cl = new URLClassLoader(new URL[] { dir.toURI().toURL() }, SqljRun.class.getClassLoader())) {
         // The cast passes the empty array as the single String[] argument instead of spreading it
         // as varargs.
         cl.loadClass(mainClass).getMethod("main", String[].class).invoke(null, (Object)new String[0]);
      } finally {
         System.setOut(old);
      }
      return buf.toString();
   }
}
