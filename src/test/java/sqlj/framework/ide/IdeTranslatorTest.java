/*
 * Runs the IDE-facing Translator end to end with in-memory units and a log that records each
 * message as a kind letter followed by line.column. A single Translator receives units across
 * several translate calls. A good unit must yield Java text and serialized bytes. A bad unit must
 * throw TranslationException and write nothing. A check-only run must write nothing yet leave its
 * classes visible to a later unit. Finally, an option value found invalid during translation must
 * show up in the log.
 */
package sqlj.framework.ide;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

import sqlj.framework.ClassResolver;
import sqlj.framework.TranslationException;

public class IdeTranslatorTest {

   /**
    * One object acts as unit, output and both input kinds; chars chooses whether getInput offers a
    * Reader or only bytes, so both input paths are exercised.
    */
   static class Unit implements TranslationUnit, TranslationOutput, TranslationByteInput, TranslationCharInput {
      String name, text;
      boolean chars;
      StringWriter java = new StringWriter();
      ByteArrayOutputStream ser = new ByteArrayOutputStream();
      /**
       * Boxed so it stays null until translationComplete is called; unboxing it in an assertion
       * would then throw.
       */
      Boolean ok;
      Unit(String name, String text, boolean chars) { this.name = name; this.text = text; this.chars = chars; }
      public TranslationInput getInput() {
         // This byte-only input hides the Reader, so the translator has to decode the bytes
         // itself.
         return chars ? (TranslationCharInput)this : new TranslationByteInput() {
            public String getName() { return name; }
            public String getPath() { return name; }
            public InputStream getInStream() { return getInputStream(); }
            public InputStream getInputStream() { return new ByteArrayInputStream(text.getBytes()); }
         };
      }
      public TranslationOutput getOutput() { return this; }
      public TranslationLog getErrorLog() { return LOG; }
      public ClassResolver getClassResolver() { return null; }
      public void setPackageName(String p) { }
      public void translationComplete(boolean ok) { this.ok = ok; }
      public Writer getWriter() { return java; }
      /**
       * Writers for any further generated files are discarded.
       */
      public Writer createWriter(String f) { return new StringWriter(); }
      /**
       * Every created stream is the same ser, so ser.size shows whether any serialized output was
       * written.
       */
      public OutputStream createOutputStream(String f) { return ser; }
      public String getName() { return name; }
      public String getPath() { return name; }
      public InputStream getInStream() { return getInputStream(); }
      public InputStream getInputStream() { return new ByteArrayInputStream(text.getBytes()); }
      public Reader getReader() { return new StringReader(text); }
   }

   /**
    * Shared by every unit and by the Translator itself; it is cleared only before the final run,
    * so earlier checks see all messages so far.
    */
   static StringBuffer logged = new StringBuffer();
   static final TranslationLog LOG = new TranslationLog() {
      public void logError(String m, int l, int c, int el, int ec) { logged.append("E " + l + "." + c + " " + m + "\n"); }
      public void logWarning(String m, int l, int c, int el, int ec) { logged.append("W " + l + "." + c + " " + m + "\n"); }
      public void logInfo(String m, int l, int c, int el, int ec) { logged.append("I " + l + "." + c + " " + m + "\n"); }
   };

   @Test public void translateThroughIde() throws Exception {
      Properties p = new Properties();
      p.setProperty("warn", "none");
      Translator t = new Translator(p, ctx -> null, LOG);
      // Each option row has the name first and the current value third.
      assertTrue(Arrays.stream(t.getOptionInfo()).anyMatch(r -> r[0].equals("warn") && "none".equals(r[2])));

      Unit good = new Unit("I1.sqlj", "public class I1 {\n  void f(int x) throws Exception {\n"
                           + "    #sql { INSERT INTO t VALUES (:x) };\n  }\n}\n", true);
      t.addUnit(good);
      t.translate();
      assertTrue(good.ok);
      assertTrue(good.java.toString(), good.java.toString().contains("class I1_SJProfile"));
      assertTrue(good.ser.size() > 0);

      Unit bad = new Unit("I2.sqlj", "public class I2 {\n  void f() throws Exception {\n"
                          + "    #sql { SELECT a FROM t };\n  }\n}\n", false);
      t.addUnit(bad);
      try {
         t.translate();
         fail();
      } catch (TranslationException e) { }
      assertFalse(bad.ok);
      // A unit that fails gets no Java text written.
      assertEquals("", bad.java.toString());
      assertTrue(logged.toString(), logged.toString().startsWith("E 3."));

      // a check-only run writes nothing and keeps the resolver: I4 sees I3's field type
      Unit checked = new Unit("I3.sqlj", "public class I3 {\n  public int v;\n}\n", true);
      t.addUnit(checked);
      t.translate(false);
      // After a check-only translate, translationComplete reports false for the unit.
      assertFalse(checked.ok);
      assertEquals("", checked.java.toString());
      Unit uses = new Unit("I4.sqlj", "public class I4 {\n  void g(I3 h) throws Exception {\n"
                           + "    #sql { SELECT a INTO :h.v FROM t };\n  }\n}\n", true);
      t.addUnit(uses);
      t.translate();
      assertTrue(logged.toString(), uses.ok);

      // an option error found while translating reaches the log of that run
      p.setProperty("warn", "bogus");
      // Clears the shared log so only this run's messages are searched.
      logged.setLength(0);
      // The Translator is built with the bad value without throwing and gets no units, so the
      // message can come only from option checking during translate.
      new Translator(p, ctx -> null, LOG).translate();
      assertTrue(logged.toString(), logged.toString().contains("-warn=bogus"));
   }
}
