package sqlj.util;

/** The Java side of the translator: parses a unit and the Java expressions inside clauses. */
public interface JavaParser {
   /** Parses the whole unit, handing each '#sql' to the SQLJ parser. */
   void parse() throws ParseException;

   /** Reads a Java expression from the char stream up to, not including, the first of stops at depth 0. */
   Parselet parseExpression(String stops) throws ParseException;

   /** Reads a host expression after ':': a name with .field and [index] parts, or a parenthesized expression. */
   Parselet parseHostExpression() throws ParseException;
}
