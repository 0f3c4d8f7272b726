/*
 * Decodes characters from a buffered reader into a growing buffer, and for each one records its
 * line and start column. readEscaped turns a backslash-u sequence into one character and notes its
 * width in the source. pushRaw hands back characters that were read ahead but did not form an
 * escape. readChar either replays buffered characters after a backup or decodes a new one, so a
 * token manager may back up any distance within the buffer. BeginToken sets m_begin, and the
 * image, suffix and position getters read the arrays relative to m_begin and m_pos.
 */
package sqlj.util.io;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * A CharStream over Java source: unicode escapes (a backslash preceded by an even number of
 * backslashes, then 'u'...'u' and four hex digits) become characters; lines and columns are
 * counted. Nothing is read before the first readChar; all characters read stay in the buffer.
 */
public class UCode_CharStream implements CharStream {
   private Reader m_reader;
   private char[] m_buf = new char[4096];
   private int[] m_lines = new int[4096];
   private int[] m_cols = new int[4096];
   private int m_count = 0;           // characters in the buffer
   private int m_pos = -1;            // last character handed out
   private int m_begin = 0;           // first character of the current token
   private char[] m_pushed = new char[8];  // raw characters read ahead while looking for an escape
   private int m_npushed = 0;
   private int m_backslashes = 0;     // raw backslashes just before the next raw character
   private int m_line = 1, m_col = 0, m_tabSize = 1;
   private boolean m_prevCR, m_prevLF, m_track = true;
   private java.util.Hashtable m_escapes = new java.util.Hashtable();  // buffer index -> escape as written
   private String m_escape;           // the escape readEscaped last decoded

   /** A null encoding means the platform default. */
   public UCode_CharStream(InputStream in, String encoding, ErrorLogger log) throws UnsupportedEncodingException {
      this(encoding == null ? new InputStreamReader(in) : new InputStreamReader(in, encoding), log);
   }

   public UCode_CharStream(InputStream in, ErrorLogger log) throws UnsupportedEncodingException {
      this(in, null, log);
   }

   public UCode_CharStream(Reader in, ErrorLogger log) {
      // Wraps the reader in a BufferedReader unless it already is one, since characters are read
      // one at a time.
      m_reader = in instanceof BufferedReader ? in : new BufferedReader(in);
   }

   /** The reader the characters come from. */
   public Reader getReader() {
      return m_reader;
   }

   private int readRaw() throws IOException {
      // Pushed characters come back last in, first out, so callers push them in reverse of their
      // reading order.
      return m_npushed > 0 ? m_pushed[--m_npushed] : m_reader.read();
   }

   private void pushRaw(int c) {
      if (m_npushed == m_pushed.length)
         m_pushed = java.util.Arrays.copyOf(m_pushed, m_npushed * 2);
      // End of input (-1) is not pushed, so readRaw falls back to the reader and reaches the end
      // again there.
      if (c >= 0)
         m_pushed[m_npushed++] = (char) c;
   }

   /** The next character after escape processing and its width in the source; -1 at the end. */
   private int readEscaped(int[] width) throws IOException {
      int c = readRaw();
      width[0] = 1;
      if (c != '\\') {
         // Any character other than a backslash ends a run of backslashes.
         m_backslashes = 0;
         return c;
      }
      // For two backslashes followed by u0041, the first backslash has count 0, so it reads on,
      // pushes back the second backslash and returns itself. The second backslash has count 1,
      // which is odd, so it is returned as plain text, and the u and the digits follow as ordinary
      // characters.
      if (m_backslashes++ % 2 == 1)    // an escaped backslash cannot start an escape
         return c;
      int u = readRaw();
      if (u != 'u') {
         pushRaw(u);
         return c;
      }
      int us = 1;
      // Any number of 'u's is accepted, and each one widens the escape by one column.
      while ((u = readRaw()) == 'u')
         us++;
      pushRaw(u);
      char[] hex = new char[4];
      int value = 0, n = 0;
      for (; n < 4; n++) {
         int h = readRaw();
         // End of input counts as a non-digit and ends the escape attempt.
         int d = h < 0 ? -1 : Character.digit((char) h, 16);
         if (d < 0) {
            pushRaw(h);
            break;
         }
         hex[n] = (char) h;
         value = value * 16 + d;
      }
      if (n < 4) {                     // not an escape: hand the raw characters out one by one
         while (n > 0)
            pushRaw(hex[--n]);
         while (us-- > 0)
            pushRaw('u');
         // Only the backslash is returned now; the pushed 'u's and digits follow as plain
         // characters on the next reads.
         return c;
      }
      // The run is reset because the backslash at its start was counted as odd-numbered; without
      // the reset, a backslash right after the escape could not start a new one.
      m_backslashes = 0;
      // A backslash, two 'u's and four digits give a width of 1 + 2 + 4 = 7 source columns for one
      // character.
      width[0] = 1 + us + 4;
      m_escape = "\\" + "u".repeat(us) + new String(hex);
      return value;
   }

   private void ensureCapacity() {
      if (m_count == m_buf.length) {
         int n = m_buf.length * 2;
         m_buf = java.util.Arrays.copyOf(m_buf, n);
         m_lines = java.util.Arrays.copyOf(m_lines, n);
         m_cols = java.util.Arrays.copyOf(m_cols, n);
      }
   }

   public char readChar() throws IOException {
      // After a backup, buffered characters are replayed without decoding them again or recounting
      // their positions.
      if (m_pos + 1 < m_count)
         return m_buf[++m_pos];
      int[] width = new int[1];
      int c = readEscaped(width);
      // The end of input is reported as EOFException, which token managers expect in place of a
      // character.
      if (c < 0)
         throw new EOFException();
      ensureCapacity();
      m_buf[m_count] = (char) c;
      if (width[0] > 1)
         m_escapes.put(Integer.valueOf(m_count), m_escape);
      if (m_track) {
         // A line break is counted when the character after it is read, so the break itself stays
         // at the end of its line. For CR LF, the LF sees m_prevCR, sets m_prevLF without
         // counting, and the next character starts the new line, so the pair counts once.
         if (m_prevLF) {
            m_prevLF = false;
            m_line++;
            m_col = 0;
         }
         else if (m_prevCR) {
            m_prevCR = false;
            if (c == '\n')
               m_prevLF = true;
            else {
               m_line++;
               m_col = 0;
            }
         }
         m_lines[m_count] = m_line;
         // Columns are 1-based, and the next column advances by the character's full source width.
         m_cols[m_count] = m_col + 1;
         m_col += width[0];
         if (c == '\r')
            m_prevCR = true;
         else if (c == '\n')
            m_prevLF = true;
         else if (c == '\t')
            m_col = m_col - 1 + m_tabSize - ((m_col - 1) % m_tabSize);
      }
      m_pos = m_count++;
      return (char) c;
   }

   /** n characters as written in the source (unicode escapes kept), the first of them back characters before the next. */
   public String getSourceText(int back, int n) {
      StringBuffer b = new StringBuffer();
      // back is counted from the character after m_pos, so back = n gives the last n characters
      // handed out; the range must lie inside the buffer.
      for (int i = m_pos + 1 - back; i < m_pos + 1 - back + n; i++) {
         Object e = m_escapes.get(Integer.valueOf(i));
         b.append(e != null ? e : String.valueOf(m_buf[i]));
      }
      return b.toString();
   }

   public char BeginToken() throws IOException {
      char c = readChar();
      m_begin = m_pos;
      return c;
   }

   public void backup(int amount) {
      // amount must not exceed the characters handed out; readChar then returns the buffered ones
      // again.
      m_pos -= amount;
   }

   public String GetImage() {
      // The image is empty when the position has been backed up to before the token's start.
      return m_pos < m_begin ? "" : new String(m_buf, m_begin, m_pos - m_begin + 1);
   }

   public char[] GetSuffix(int len) {
      char[] s = new char[len];
      // Copies the len characters that end at the current position, so len must not exceed m_pos +
      // 1.
      System.arraycopy(m_buf, m_pos - len + 1, s, 0, len);
      return s;
   }

   /** The buffer is kept: the stream is dropped with its unit. */
   public void Done() {
   }

   public int getBeginLine() {
      return m_lines[m_begin];
   }

   public int getBeginColumn() {
      return m_cols[m_begin];
   }

   public int getEndLine() {
      return m_pos < 0 ? 1 : m_lines[m_pos];
   }

   public int getEndColumn() {
      return m_pos < 0 ? 0 : m_cols[m_pos];
   }

   public int getLine() {
      return getEndLine();
   }

   public int getColumn() {
      return getEndColumn();
   }

   public void setTabSize(int i) {
      m_tabSize = i;
   }

   public int getTabSize() {
      return m_tabSize;
   }

   public boolean isTrackLineColumn() {
      return m_track;
   }

   public void setTrackLineColumn(boolean trackLineColumn) {
      // While tracking is off, the arrays keep 0 for the characters read, and line counting later
      // resumes from the last counted state.
      m_track = trackLineColumn;
   }
}
