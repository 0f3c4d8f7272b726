/*
 * Adapts the SQLJ grammar parser to the SQLJParser interface: each parseSQLJ call points the token
 * manager at the given context's character stream, resets the parser, records the context for
 * getParseContext, and wraps the parsed element in a SqljParselet built by the factory.
 */
package sqlj.syntax;

import java.io.UnsupportedEncodingException;

import sqlj.codegen.ParseletFactory;
import sqlj.util.JavaParser;
import sqlj.util.ParseContext;
import sqlj.util.Parselet;
import sqlj.util.SQLJParser;
import sqlj.util.io.UCode_CharStream;

public class JSParser
   extends SqljParser
   implements SQLJParser {

   public JSParser(ParseletFactory pf) throws UnsupportedEncodingException {
      this(pf, null);
   }

   public JSParser(ParseletFactory pf, JavaParser java) throws UnsupportedEncodingException {
      // The token manager built here over standard input is replaced by tm on the first parseSQLJ
      // call.
      super(new SqljParserTokenManager(new UCode_CharStream(System.in, null)));
      this.parseletFactory = pf;
      this.javaParser = java;
   }

   ParseContext getParseContext() {
      return pc;
   }

   JavaParser getJavaParser() {
      return javaParser;
   }

   /**
    * A grammar-level ParseException is rethrown as sqlj.util.ParseException carrying only its
    * message.
    */
   public Parselet parseSQLJ(ParseContext pc) throws sqlj.util.ParseException {
      tm.ReInit(pc.getCharStream());
      ReInit(tm);
      this.pc = pc;
      try {
         return new SqljParselet(parseletFactory, startParser());
      } catch (ParseException e) {
         throw new sqlj.util.ParseException(e.getMessage());
      }
   }

   public void setJavaParser(JavaParser javaParser) {
      this.javaParser = javaParser;
   }

   SqljParserTokenManager tm
      = new SqljParserTokenManager(new UCode_CharStream(System.in, null)); // dummy

   ParseletFactory parseletFactory;
   private ParseContext pc;
   private JavaParser javaParser;

}
