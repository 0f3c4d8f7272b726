/*
 * One source that the Translator reads and writes.
 */
package sqlj.translator;

import java.io.IOException;

import sqlj.util.OutputContext;
import sqlj.util.ParseContext;

/** A source the Translator parses and writes: a file or an IDE's unit. */
public interface TranslationUnit {
   String getName();
   /** The name without directory and suffix, e.g. "Foo" for "src/Foo.sqlj". */
   String getFileName();
   /** 1 for SQLJ input, 2 for Java input. */
   int getType();
   ParseContext getInput() throws IOException;
   OutputContext getOutput() throws IOException;
   void setPackageName(String packageName);
   /**
    * Called once per unit with the outcome; Translator passes false for a unit that failed to
    * parse or was only analyzed.
    */
   void translationComplete(boolean ok) throws IOException;
}
