/*
 * Defines what token managers need from a stream: read characters, mark a token start with
 * BeginToken, back up, take the token image, and ask for begin and end lines and columns.
 */
package sqlj.util.io;

/** The character stream the JavaCC token managers and the Java scanner read from. */
public interface CharStream {
   char readChar() throws java.io.IOException;
   int getColumn();
   int getLine();
   int getEndColumn();
   int getEndLine();
   int getBeginColumn();
   int getBeginLine();
   /**
    * Moves the read position back so the next readChar calls return those characters again.
    */
   void backup(int amount);
   char BeginToken() throws java.io.IOException;
   String GetImage();
   char[] GetSuffix(int len);
   void Done();
   void setTabSize(int i);
   int getTabSize();
   boolean isTrackLineColumn();
   void setTrackLineColumn(boolean trackLineColumn);
}
