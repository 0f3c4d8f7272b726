/*
 * Supplies a unit's source text, class resolution and error logger; Translator counts a unit's
 * errors through getErrorLogger.
 */
package sqlj.util;

import java.io.Reader;

import sqlj.framework.ClassResolver;
import sqlj.util.io.CharStream;
import sqlj.util.io.ErrorLogger;

/** The input side of a translation unit. */
public interface ParseContext {
   ClassResolver getClassResolver();
   Reader getReader();
   CharStream getCharStream();
   ErrorLogger getErrorLogger();
}
