/*
 * Names and locates a translation source and opens its raw input stream.
 */
package sqlj.framework.ide;

import java.io.IOException;
import java.io.InputStream;

/** The source of a TranslationUnit. */
public interface TranslationInput {
   String getName();
   String getPath();
   InputStream getInStream() throws IOException;
}
