/*
 * Turns SQL text into SQLToken objects. SQLUtilTokenManager's one-time token enumeration supplies
 * the lexer tokens, and nextElement wraps each one in SQLTokenImpl, which reports its image,
 * starting line and a numeric type code.
 */
package sqlj.semantics.sql;

import java.util.Enumeration;

import sqlj.framework.checker.SQLToken;
import sqlj.framework.error.ErrorLog;

public
class SQLTokenizer implements Enumeration, SQLParserConstants {

    class SQLTokenImpl implements SQLToken {
	private Token m_tt;

	SQLTokenImpl(Token tt) {
	    m_tt = tt;
	}

	public String tokenText() {
	    return m_tt.image;
	}

	public int tokenPosition() {
	    return m_tt.beginLine;
	}

	/**
	 * STRING gives 1, MARKER 3 and NUMBER 4. Plain and quoted identifiers and the listed clause
	 * keywords all give 2, so FROM is reported like a name; any other kind gives 0.
	 */
	public int tokenType() {
	    // Map token kinds to SQLToken types
	    if (m_tt.kind == STRING)
		return 1;

	    else if (m_tt.kind == MARKER)
		return 3;

	    else if (m_tt.kind == NUMBER)
		return 4;

	    else if (m_tt.kind == ID ||
		     m_tt.kind == SELECT ||
		     m_tt.kind == FROM ||
		     m_tt.kind == WHERE ||
		     m_tt.kind == GROUP ||
		     m_tt.kind == HAVING ||
		     m_tt.kind == ORDER ||
		     m_tt.kind == UNION ||
		     m_tt.kind == INTERSECT ||
		     m_tt.kind == EXCEPT ||
		     m_tt.kind == FOR ||
		     m_tt.kind == TAIL ||
		     m_tt.kind == QUOTED_ID)
		return 2;

	    else
		return 0;
	}
    }


    private Enumeration  m_tokens;

    public SQLTokenizer(ErrorLog el, String text) {
	// The token manager allows getTokens only once, and this constructor makes that single call.
	m_tokens = (new SQLUtilTokenManager(el, text)).getTokens();
    }

    public boolean hasMoreElements() {
	return m_tokens.hasMoreElements();
    }

    public Object nextElement() {
	return new SQLTokenImpl((Token)m_tokens.nextElement());
    }

}
