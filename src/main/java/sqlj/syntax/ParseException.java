package sqlj.syntax;

/**
 * This exception is thrown when parse errors are encountered.
 * You can explicitly create objects of this exception type by
 * calling the method generateParseException in the generated
 * parser.
 *
 * You can modify this class to customize your error reporting
 * mechanisms so long as you retain the public fields.
 */
public class ParseException extends Exception {

  /**
   * Empty hook; every constructor calls it last.
   */
  void debugPrint() {
    
  }

  /**
   * This is the last token that has been consumed successfully.  If
   * this object has been created due to a parse error, the token
   * following this token will (therefore) be the first error token.
   */
  public Token currentToken;

  /**
   * Each entry in this array is an array of integers.  Each array
   * of integers represents a sequence of tokens (by their ordinal
   * values) that is expected at this point of the parse.
   */
  public int[][] expectedTokenSequences;

  /**
   * This is a reference to the "tokenImage" array of the generated
   * parser within which the parse error occurred.  This array is
   * defined in the generated ...Constants interface.
   */
  public String[] tokenImage;

  /**
   * This constructor is used by the method "generateParseException"
   * in the generated parser.  Calling this constructor generates
   * a new object of this type with the fields "currentToken",
   * "expectedTokenSequences", and "tokenImage" set.  The boolean
   * flag "specialConstructor" is also set to true to indicate that
   * this constructor was used to create this object.
   * This constructor calls its super class with the empty string
   * to force the "toString" method of parent class "Throwable" to
   * print the error message in the form:
   *     ParseException: <result of getMessage>
   */
  public ParseException(Token currentTokenVal,
                        int[][] expectedTokenSequencesVal,
                        String[] tokenImageVal)
  {
    super("");
    specialConstructor = true;
    currentToken = currentTokenVal;
    expectedTokenSequences = expectedTokenSequencesVal;
    tokenImage = tokenImageVal;
    debugPrint();
  }

  /**
   * The following constructors are for use by you for whatever
   * purpose you can think of.  Constructing the exception in this
   * manner makes the exception behave in the normal way - i.e., as
   * documented in the class "Throwable".  The fields "currentToken",
   * "expectedTokenSequences", and "tokenImage" do not contain
   * relevant information.
   */

  public ParseException() {
    super();
    specialConstructor = false;
    debugPrint();
  }

  public ParseException(String message) {
    super(message);
    specialConstructor = false;
    debugPrint();
  }

  /**
   * This variable determines which constructor was used to create
   * this object and thereby affects the semantics of the
   * "getMessage" method (see below).
   */
  protected boolean specialConstructor;

  /**
   * It uses "currentToken" and "expectedTokenSequences" to generate a parse
   * error message and returns it.  If this object was created
   * due to a real parse error, it prints out a message that
   * shows where the error occurred, and what tokens were expected
   * at this point. If this object was created using one of the other
   * constructors, "super.getMessage" is used instead.
   */

  public String getMessage() {
    if (!specialConstructor) {
      return super.getMessage();
    }
    // Concatenates the token images of each expected sequence. maxSize records the longest
    // sequence, and that many received tokens are echoed. For example, the sequences {5} and {7,9}
    // give a maxSize of 2.
    String expected = "";
    int maxSize = 0;
    for (int i = 0; i < expectedTokenSequences.length; i++) {
      if (maxSize < expectedTokenSequences[i].length) {
        maxSize = expectedTokenSequences[i].length;
      }
      for (int j = 0; j < expectedTokenSequences[i].length; j++) {
        expected += tokenImage[expectedTokenSequences[i][j]];
      }
      // "; " separates the sequences, except after one that ends with token kind 0.
      if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0) {
        expected += "; ";
      }
    }
    String retval = "SQLJ parsing error." + eol;
    retval += "  received: ";
    // Starts at the first token after the last one consumed. The chain must reach maxSize tokens
    // or a kind-0 token. A kind-0 token prints tokenImage[0] and stops the echo.
    Token tok = currentToken.next;
    for (int i = 0; i < maxSize; i++) {
      if (i != 0) retval += " ";
      if (tok.kind == 0) {
        retval += tokenImage[0];
        break;
      }
      retval += add_escapes(tok.image);
      tok = tok.next;
    }
    retval += eol;
    if (expectedTokenSequences.length == 1) {
      retval += "  expected: ";
    } else {
      retval += "  expected: ";
    }
    retval += expected;
    retval += eol;
    return retval;
  }

  /**
   * The end of line string for this machine.
   */
  protected String eol = System.getProperty("line.separator", "\n");

  /**
   * Used to convert raw characters to their escaped version
   * when these raw version cannot be used as part of an ASCII
   * string literal.
   */
  protected String add_escapes(String str) {
      StringBuffer retval = new StringBuffer();
      char ch;
      for (int i = 0; i < str.length(); i++) {
        switch (str.charAt(i))
        {
           case 0 :
              break;
           case '\b':
              retval.append("\\b");
              break;
           case '\t':
              retval.append("\\t");
              break;
           case '\n':
              retval.append("\\n");
              break;
           case '\f':
              retval.append("\\f");
              break;
           case '\r':
              retval.append("\\r");
              break;
           case '\"':
              retval.append("\\\"");
              break;
           case '\'':
              retval.append("\\\'");
              break;
           case '\\':
              retval.append("\\\\");
              break;
           default:
              if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e) {
                 String s = "0000" + Integer.toString(ch, 16);
                 retval.append("\\u" + s.substring(s.length() - 4, s.length()));
              } else {
                 retval.append(ch);
              }
              break;
        }
      }
      return retval.toString();
   }

}
