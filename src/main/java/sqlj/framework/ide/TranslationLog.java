/*
 * Receives translator messages, each with the start and end line and column of its source region.
 */
package sqlj.framework.ide;

/** Receives the translator's messages with their source regions. */
public interface TranslationLog {
   void logError(String message, int startLine, int startCol, int endLine, int endCol);
   void logWarning(String message, int startLine, int startCol, int endLine, int endCol);
   void logInfo(String message, int startLine, int startCol, int endLine, int endCol);
}
