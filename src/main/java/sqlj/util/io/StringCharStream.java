/*
 * Reads SQL text through the same escape-decoding, position-tracking stream used for source files,
 * with no logger.
 */
package sqlj.util.io;

import java.io.StringReader;

/** A CharStream over a String (SQL text). */
public class StringCharStream extends UCode_CharStream {
   public StringCharStream(String s) {
      super(new StringReader(s), null);
   }
}
