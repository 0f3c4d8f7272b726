/*
 * One token of an SQL statement: its text, its position and its kind code.
 */
package sqlj.framework.checker;

/** A token of an SQL statement. */
public interface SQLToken {
   String tokenText();

   int tokenPosition();

   /** 0 other, 1 string literal, 2 identifier, 3 host marker '?', 4 number. */
   int tokenType();
}
