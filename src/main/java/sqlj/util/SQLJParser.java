/*
 * Declares the hook that turns one SQLJ clause into a Parselet.
 */
package sqlj.util;

/** Parses one SQLJ clause, the '#sql' already read, from the context's char stream. */
public interface SQLJParser {
   Parselet parseSQLJ(ParseContext pc) throws ParseException;
}
