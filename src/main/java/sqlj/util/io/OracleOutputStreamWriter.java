/*
 * Opens a writer over a byte stream in the named encoding, falling back first to the file.encoding
 * property and then to the platform default charset.
 */
package sqlj.util.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/** An OutputStreamWriter in the encoding the translator's files use. */
public class OracleOutputStreamWriter extends OutputStreamWriter {
   /** Uses the encoding of the system property file.encoding. */
   public OracleOutputStreamWriter(OutputStream out) throws IOException {
      this(out, System.getProperty("file.encoding"));
   }

   /** A null encoding means the platform default. */
   public OracleOutputStreamWriter(OutputStream out, String enc) throws IOException {
      // An unknown encoding name makes the OutputStreamWriter constructor throw
      // UnsupportedEncodingException.
      super(out, enc == null ? Charset.defaultCharset().name() : enc);
   }
}
