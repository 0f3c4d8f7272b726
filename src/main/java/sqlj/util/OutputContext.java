/*
 * A unit's main Java writer plus further named output files; Translator writes the profile through
 * createOutputStream.
 */
package sqlj.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/** The output side of a translation unit. */
public interface OutputContext {
   Writer getWriter();
   Writer createWriter(String fileName) throws IOException;
   OutputStream createOutputStream(String fileName) throws IOException;
}
