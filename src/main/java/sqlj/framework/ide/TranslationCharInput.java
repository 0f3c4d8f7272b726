/*
 * Translation input whose source can be read as characters.
 */
package sqlj.framework.ide;

import java.io.IOException;
import java.io.Reader;

/** A source read as characters. */
public interface TranslationCharInput extends TranslationInput {
   Reader getReader() throws IOException;
}
