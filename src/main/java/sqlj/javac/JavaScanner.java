/*
 * Splits Java source into tokens and keeps every char read in m_text until take, so callers can
 * cut out the raw text between tokens and give chars back one at a time. token skips white space
 * and comments and reads literals, words and numbers whole. Every other char comes back as
 * one-char punctuation, so '==' or '->' are two tokens. Cursor walks a token vector with
 * look-ahead and bracket matching to read modifiers, types and declarations.
 */
package sqlj.javac;

import java.io.IOException;
import java.util.Vector;

import sqlj.util.io.CharStream;
import sqlj.util.io.UCode_CharStream;

/** Reads Java tokens from a CharStream, keeping the text read; white space and comments are skipped. */
class JavaScanner {
   /** A token; kind: i identifier or word, n number, s string, c char, p punctuation, h '#sql'. */
   static class Tok {
      String text;
      char kind;
      /**
       * off indexes m_text as it stood when the token was read, so it holds only until the next
       * take.
       */
      int line, col, off;   // position of its first char; off: index in the scanner's text

      Tok(String text, char kind) {
         this.text = text;
         this.kind = kind;
      }
   }

   CharStream m_in;
   StringBuffer m_text = new StringBuffer();   // the characters read since the last take()
   /**
    * Set when next hit the end, so the following back has no char to give back.
    */
   private boolean m_eof;

   JavaScanner(CharStream in) {
      m_in = in;
   }

   /** The next char (kept in the text), -1 at the end. */
   int next() {
      try {
         // Any IOException from readChar counts as the end of input.
         char c = m_in.readChar();
         m_text.append(c);
         m_eof = false;
         return c;
      }
      catch (IOException e) {
         m_eof = true;
         return -1;
      }
   }

   /** Gives back the char last read (nothing after the end). */
   void back() {
      if (m_eof)
         m_eof = false;
      else {
         m_in.backup(1);
         m_text.setLength(m_text.length() - 1);
      }
   }

   /** The text read so far; the text starts over. */
   String take() {
      String s = m_text.toString();
      m_text.setLength(0);
      return s;
   }

   /** The text [from, to) as written in the source (unicode escapes kept); the stream stands at the text's end. */
   String source(int from, int to) {
      // The first argument is how far from lies behind the end of m_text, which is why the stream
      // must stand at that end; the stream must be a UCode_CharStream.
      return ((UCode_CharStream)m_in).getSourceText(m_text.length() - from, to - from);
   }

   void skipSpace() {
      int c;
      while ((c = next()) >= 0 && Character.isWhitespace(c));
      back();
   }

   /** Reads the rest of an identifier. */
   void identRest() {
      int c;
      while ((c = next()) >= 0 && Character.isJavaIdentifierPart(c));
      back();
   }

   /** Reads through the closer matching an opener just read, skipping literals and comments. */
   void balanced() {
      // Any opener raises the depth and any closer lowers it, whatever its kind, and the end of
      // input stops the loop early.
      for (int c, depth = 1; depth > 0 && (c = next()) >= 0; )
         if ("([{".indexOf(c) >= 0)
            depth++;
         else if (")]}".indexOf(c) >= 0)
            depth--;
         else if (c == '"' || c == '\'')
            literal(c);
         else if (c == '/')
            comment();
   }

   /** After a '/': reads the rest of a comment when one starts here; tells whether one did. */
   boolean comment() {
      int c, d = next();
      if (d == '/')
         while ((c = next()) >= 0 && c != '\n' && c != '\r');
      else if (d == '*')
         for (int p = 0; (c = next()) >= 0 && !(p == '*' && c == '/'); p = c);
      else
         back();
      return d == '/' || d == '*';
   }

   /** Reads the rest of a string or char literal or text block whose first quote q was read. */
   void literal(int q) {
      int c;
      if (q == '"') {
         // Three quotes open a text block; two make an empty string, whose closing quote has
         // already been read.
         if ((c = next()) != '"') {
            back();
         }
         else if ((c = next()) != '"') {   // ""
            back();
            return;
         }
         else {                            // text block: up to the next """
            // Reads until three quotes in a row; a backslash skips the next char and restarts the
            // count, so an escaped quote never helps close the block.
            for (int quotes = 0; quotes < 3 && (c = next()) >= 0; )
               if (c == '\\') {
                  next();
                  quotes = 0;
               }
               else
                  quotes = c == '"' ? quotes + 1 : 0;
            return;
         }
      }
      // An unterminated literal ends at the line break; a backslash skips the next char, so an
      // escaped quote does not close the literal.
      while ((c = next()) >= 0 && c != q && c != '\n')
         if (c == '\\')
            next();
   }

   /** Whether the chars s follow, not followed by an identifier char; nothing is read when not. */
   private boolean word(String s) {
      int n = 0, c = 0;
      while (n < s.length() && (c = next()) == s.charAt(n))
         n++;
      boolean ok = n == s.length() && !((c = next()) >= 0 && Character.isJavaIdentifierPart(c));
      // On success only the look-ahead char is given back, leaving the stream after the word;
      // otherwise the n matched chars and the one that failed are, so '#sqlx' reads as '#' and
      // then sqlx.
      for (int k = ok ? 1 : n + 1; k > 0; k--)
         back();
      return ok;
   }

   /** The next token, null at the end. */
   Tok token() {
      for (;;) {
         int c = next();
         if (c < 0)
            return null;
         if (Character.isWhitespace(c))
            continue;
         // line and col are the stream's end position after reading the token's first char, which
         // is that char's own position.
         int off = m_text.length() - 1, line = m_in.getEndLine(), col = m_in.getEndColumn();
         char kind = 'p';
         if (c == '/') {
            if (comment())
               continue;
         }
         else if (c == '"' || c == '\'') {
            literal(c);
            kind = c == '"' ? 's' : 'c';
         }
         else if (c == '#' && word("sql"))   // the stream stays right after its 'l'
            kind = 'h';
         else if (Character.isJavaIdentifierStart(c)) {
            identRest();
            kind = 'i';
         }
         else if (Character.isDigit(c) || c == '.' && Character.isDigit(peek())) {
            // A number runs over letters, digits, '_' and '.', and over a sign right after e or E,
            // so '1.5e-3f' and '0x1F' are single tokens.
            for (int p = c; (c = next()) >= 0
                    && (Character.isLetterOrDigit(c) || c == '_' || c == '.'
                        || (c == '+' || c == '-') && (p == 'e' || p == 'E')); p = c);
            back();
            kind = 'n';
         }
         // The text is everything read since the token's first char, quotes included for literals.
         Tok t = new Tok(m_text.substring(off), kind);
         t.line = line;
         t.col = col;
         t.off = off;
         return t;
      }
   }

   private int peek() {
      int c = next();
      back();
      return c;
   }

   /** All tokens of a text. */
   static Vector tokens(CharStream in) {
      Vector v = new Vector();
      JavaScanner s = new JavaScanner(in);
      for (Tok t; (t = s.token()) != null; )
         v.addElement(t);
      return v;
   }

   /** A cursor over the tokens v[i, end), with the pieces of declarations and types. */
   static class Cursor {
      /**
       * Primitive type names and void are not listed, so name accepts them and type can read
       * 'int'.
       */
      private static final String KEYWORDS = " abstract assert break case catch class continue default do else enum"
         + " extends final finally for goto if implements import instanceof interface native new package permits"
         + " private protected public return static strictfp super switch synchronized this throw throws"
         + " transient try volatile while yield true false null ";
      private static final String MODIFIERS = " public protected private static final abstract native synchronized"
         + " transient volatile strictfp default sealed ";

      Vector v;
      int i, end;

      Cursor(Vector v, int from, int to) {
         this.v = v;
         i = from;
         end = to;
      }

      Tok tok(int k) {
         // The lower bound is the vector's start rather than the cursor's, so tok(-1) can look
         // before the range.
         return i + k >= 0 && i + k < end ? (Tok)v.elementAt(i + k) : null;
      }

      String text(int k) {
         return tok(k) == null ? "" : tok(k).text;
      }

      boolean is(String s) {
         return text(0).equals(s);
      }

      boolean atEnd() {
         return i >= end;
      }

      /** Whether the token at i + k is a name: an identifier, no keyword. */
      boolean name(int k) {
         return tok(k) != null && tok(k).kind == 'i' && KEYWORDS.indexOf(" " + text(k) + " ") < 0;
      }

      /** The index of the closer matching the opener at j ('<' counts angles only); the end when none. */
      int close(int j) {
         // Only one-char texts count, so the '{}' placeholder token is passed over; with no match
         // the range end is returned.
         boolean angle = ((Tok)v.elementAt(j)).text.equals("<");
         String opens = angle ? "<" : "([{", closes = angle ? ">" : ")]}";
         for (int depth = 0; j < end; j++) {
            String t = ((Tok)v.elementAt(j)).text;
            if (t.length() == 1 && opens.indexOf(t) >= 0)
               depth++;
            else if (t.length() == 1 && closes.indexOf(t) >= 0 && --depth == 0)
               return j;
         }
         return end;
      }

      /** Moves past one token, or past the bracketed group it opens. */
      void skip() {
         String t = text(0);
         i = t.length() == 1 && "([{".indexOf(t) >= 0 ? close(i) + 1 : i + 1;
      }

      /** Skips annotations and modifiers. */
      void modifiers() {
         for (;;)
            if (is("@") && name(1)) {
               // An annotation may have a qualified name and an argument list.
               for (i += 2; is(".") && name(1); i += 2);
               if (is("("))
                  i = close(i) + 1;
            }
            else if (MODIFIERS.indexOf(" " + text(0) + " ") >= 0)
               i++;
            else
               return;
      }

      /** The type at the cursor as resolvers take it ('[' per array level, no type arguments); null when none. */
      String type() {
         // Type arguments are dropped, and each '[]' or varargs '...' prefixes a '[':
         // 'java.util.List<String>[]' gives [java.util.List and 'String...' gives [String; with no
         // name the cursor stays put.
         if (!name(0))
            return null;
         StringBuffer b = new StringBuffer(text(0));
         for (i++; ; )
            if (is("<"))
               i = close(i) + 1;
            else if (is(".") && name(1)) {
               b.append('.').append(text(1));
               i += 2;
            }
            else
               break;
         for (;;)
            if (is("[") && text(1).equals("]")) {
               b.insert(0, '[');
               i += 2;
            }
            else if (is(".") && text(1).equals(".") && text(2).equals(".")) {
               b.insert(0, '[');
               i += 3;
            }
            else
               return b.toString();
      }
   }
}
