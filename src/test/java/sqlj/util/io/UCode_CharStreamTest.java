/*
 * Feeds three lines through UCode_CharStream and checks unicode-escape decoding, token images,
 * backup, suffixes, line and column positions, and an EOFException at end of input.
 */
package sqlj.util.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class UCode_CharStreamTest {
   @Test
   public void unicodeEscapesAndPositions() throws Exception {
      // line 1: an escape for B; line 2: an escaped backslash (no escape); line 3: escape with two u's, then a bad one
      String src = "a\\u0042\n\\\\u0043\r\n\\uu0044\\u00zz";
      UCode_CharStream cs = new UCode_CharStream(new ByteArrayInputStream(src.getBytes("UTF-8")), "UTF-8", null);
      assertEquals('a', cs.BeginToken());
      assertEquals('B', cs.readChar());
      assertEquals("aB", cs.GetImage());
      assertEquals(1, cs.getBeginColumn());
      // The decoded B is placed at the column of its backslash, 2.
      assertEquals(2, cs.getEndColumn());
      assertEquals('\n', cs.readChar());
      assertEquals('\\', cs.BeginToken());
      assertEquals(2, cs.getBeginLine());
      // The first backslash escapes the second, so u0043 stays as plain characters and six reads
      // end at column 7.
      assertEquals("\\u0043", read(cs, 6));
      assertEquals(7, cs.getEndColumn());
      cs.backup(3);
      // Backing up 3 leaves the first four characters as the image, ending at column 4.
      assertEquals("\\\\u0", cs.GetImage());
      assertEquals(4, cs.getEndColumn());
      assertEquals("u0", new String(cs.GetSuffix(2)));
      assertEquals("043\r\n", read(cs, 5));
      assertEquals('D', cs.BeginToken());
      assertEquals(3, cs.getBeginLine());
      assertEquals(1, cs.getBeginColumn());
      assertEquals('\\', cs.readChar());
      // The escape with two u's spans columns 1 to 7, so the next backslash is at column 8; the
      // malformed escape after it is read as plain characters.
      assertEquals(8, cs.getEndColumn());
      assertEquals("u00zz", read(cs, 5));
      try {
         cs.readChar();
         fail("no end of input");
      }
      catch (java.io.EOFException e) {}
   }

   private static String read(CharStream cs, int n) throws java.io.IOException {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < n; i++)
         sb.append(cs.readChar());
      return sb.toString();
   }
}
