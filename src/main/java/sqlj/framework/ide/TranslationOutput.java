/*
 * Gives the unit's main writer and creates named output files as character writers or byte
 * streams.
 */
package sqlj.framework.ide;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/** Where a TranslationUnit's Java and profiles go. */
public interface TranslationOutput {
   Writer getWriter() throws IOException;
   Writer createWriter(String fileName) throws IOException;
   OutputStream createOutputStream(String fileName) throws IOException;
}
