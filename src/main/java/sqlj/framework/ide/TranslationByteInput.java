/*
 * Translation input that also offers its source as a byte stream.
 */
package sqlj.framework.ide;

import java.io.IOException;
import java.io.InputStream;

/** A source read as bytes. */
public interface TranslationByteInput extends TranslationInput {
   InputStream getInputStream() throws IOException;
}
