/*
 * One source an IDE hands to the translator, with its input, output, message log and optional
 * resolver; translationComplete reports whether the translation succeeded.
 */
package sqlj.framework.ide;

import java.io.IOException;

import sqlj.framework.ClassResolver;

/** A unit of source an IDE hands to the translator. */
public interface TranslationUnit {
   TranslationInput getInput();
   TranslationOutput getOutput();
   TranslationLog getErrorLog();
   /** May be null: the translator's resolver is used then. */
   ClassResolver getClassResolver();
   void setPackageName(String packageName);
   void translationComplete(boolean ok) throws IOException;
}
