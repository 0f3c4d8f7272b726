package sqlj.semantics.sql;

import java.util.Enumeration;

import sqlj.framework.checker.SQLToken;
import sqlj.framework.error.ErrorLog;

public
class SQLTokenizer implements Enumeration, SQLParserConstants {

    /**
     * Wraps a parser Token as an SQLToken; tokenPosition reports only the line the token starts
     * on.
     */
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

	public int tokenType() {
	    // Map token kinds to SQLToken types
	    if (m_tt.kind == 2)
		return 1;

	    else if (m_tt.kind == 35)
		return 3;

	    else if (m_tt.kind == 5)
		return 4;

	    else if (m_tt.kind == 30 ||
		     m_tt.kind == 18 ||
		     m_tt.kind == 19 ||
		     m_tt.kind == 20 ||
		     m_tt.kind == 21 ||
		     m_tt.kind == 22 ||
		     m_tt.kind == 23 ||
		     m_tt.kind == 24 ||
		     m_tt.kind == 25 ||
		     m_tt.kind == 26 ||
		     m_tt.kind == 27 ||
		     m_tt.kind == 28 ||
		     m_tt.kind == 29)
		return 2;

	    else
		return 0;
	}
    }


    private Enumeration  m_tokens;

    public SQLTokenizer(ErrorLog el, String text) {
	// Each tokenizer owns its token manager, so getTokens() is called exactly once, as that
	// manager requires.
	m_tokens = (new SQLUtilTokenManager(el, text)).getTokens();
    }

    public boolean hasMoreElements() {
	return m_tokens.hasMoreElements();
    }

    public Object nextElement() {
	// Every element is a new SQLTokenImpl around the next parser token.
	return new SQLTokenImpl((Token)m_tokens.nextElement());
    }

}
