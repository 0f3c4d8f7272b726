/*
 * Checks how ErrorLogger orders, prints, flushes and counts entries, both as text through a
 * PrintWriter and as calls on a TranslationLog; children created per file share counts and
 * printing with their root.
 */
package sqlj.util.io;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

import sqlj.framework.error.Info;
import sqlj.framework.error.JSError;
import sqlj.framework.error.Warning;
import sqlj.framework.ide.TranslationLog;

public class ErrorLoggerTest {
   private static String print(ErrorLogger log) {
      StringWriter sw = new StringWriter();
      log.printLog(new PrintWriter(sw, true));
      // Dropping carriage returns keeps the expected strings independent of the platform line
      // separator.
      return sw.toString().replace("\r", "");
   }

   @Test
   public void printsInSourceOrderFlushesAndKeepsCounts() {
      ErrorLogger root = new ErrorLogger();
      ErrorLogger b = root.createChild("B.sqlj"), a = root.createChild("A.sqlj");
      b.addEntryRegion(new JSError("late"), 3, 10, 3, 12);
      b.addEntryRegion(new JSError("early"), 3, 5, 3, 20);   // starts earlier, ends later
      b.addEntry(new Warning("line1"), 1, 1);
      b.addEntry(new Info("general"));
      a.addEntry(new JSError("other"), 9, 1);
      root.addEntry(new Warning("unnamed"));
      assertEquals(3, root.errorCount());
      assertEquals(2, root.warningCount());
      assertEquals(1, b.warningCount());
      // Order shown: entries without a file come first, then files by name (A before B despite
      // creation order); within a file, entries without a position come first, then entries by
      // start line and column, so 3.5 precedes 3.10.
      assertEquals(" Warning: unnamed\nA.sqlj:9.1: Error: other\nB.sqlj: general\nB.sqlj:1.1: Warning: line1\n"
                   + "B.sqlj:3.5-3.20: Error: early\nB.sqlj:3.10-3.12: Error: late\n", print(root));
      // Printing empties the log, but the counts stay.
      assertEquals("", print(root));
      assertEquals(3, root.errorCount());
      // a child's printing also takes its entries from the parent
      a.addEntry(new Warning("again"), 2, 2);
      assertEquals("A.sqlj:2.2: Warning: again\n", print(a));
      assertEquals("", print(root));
      // Root counts include the warning added later through child a.
      assertEquals(3, root.warningCount());
   }

   @Test
   public void routesEntriesToTranslationLog() {
      final StringBuffer got = new StringBuffer();
      TranslationLog tl = new TranslationLog() {
         public void logError(String m, int sl, int sc, int el, int ec) { got.append("E " + m + " " + sl + "." + sc + "-" + el + "." + ec + ";"); }
         public void logWarning(String m, int sl, int sc, int el, int ec) { got.append("W " + m + " " + sl + "." + sc + ";"); }
         public void logInfo(String m, int sl, int sc, int el, int ec) { got.append("I " + m + " " + sl + ";"); }
      };
      ErrorLogger log = new ErrorLogger().createChild("X.sqlj");
      log.addEntry(new Info("i"));
      log.addEntryRegion(new JSError("e"), 2, 3, 4, 5);
      log.addEntry(new Warning("w"), 1, 7);
      log.printLog(tl);
      log.printLog(tl);
      // The same ordering reaches the callbacks; an info with no position gets -1 as its line, and
      // the second printLog adds nothing.
      assertEquals("I i -1;W w 1.7;E e 2.3-4.5;", got.toString());
      assertEquals(1, log.errorCount());
   }
}
