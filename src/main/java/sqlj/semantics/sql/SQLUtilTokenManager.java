package sqlj.semantics.sql;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import sqlj.framework.error.ErrorLog;
import sqlj.util.io.CharStream;
import sqlj.util.io.StringCharStream;

class SQLUtilTokenManager extends SQLParserTokenManager {
    private ErrorLog m_el;
    private int m_errcount;
    private boolean m_got_tokens;



    /**
     * Single-pass enumeration that skips whitespace tokens and ends at EOF or a null token.
     * m_next_token is a look-ahead slot, and null there means nothing has been fetched yet.
     */
    class TokenEnum implements Enumeration {
	private Token m_next_token;
	private boolean m_seen_eof;

	TokenEnum() {
	    // skip whitespace tokens
	    m_next_token = getNextToken();
	    while (m_next_token != null && m_next_token.kind == WS) {
		m_next_token = getNextToken();
	    }
	    // Empty input leaves hasMoreElements false from the start.
	    m_seen_eof = (m_next_token == null || m_next_token.kind == EOF);
	}

	public boolean hasMoreElements() {
	    if (m_seen_eof) {
		return false;
	    }

	    if (m_next_token != null) {
		return true;
	    }

	    // Fetch the next token; an error is treated as end of input
	    try {
		m_next_token = getNextToken();
		while (m_next_token != null && m_next_token.kind == WS) {
		    m_next_token = getNextToken();
		}
	    }
	    catch (Exception e) {
		m_next_token = null;
	    }

	    if (m_next_token == null || m_next_token.kind == EOF) {
		m_next_token = null;
		m_seen_eof = true;
	    }

	    return ! m_seen_eof;
	}

	public Object nextElement() {
	    // hasMoreElements fills the look-ahead slot when it is empty, so nextElement works without
	    // a prior hasMoreElements call.
	    if (hasMoreElements()) {
		Token tmp = m_next_token;
		// Emptying the slot makes the next call fetch a new token.
		m_next_token = null;
		return tmp;
	    }
	    else {
		throw new NoSuchElementException
		    ("SQLUtilTokenManager.getTokens().nextElement()");
	    }
	}
    }




    public SQLUtilTokenManager(ErrorLog el, CharStream cs) {
	super(cs);
	m_el = el;
	m_errcount = 0;
	m_got_tokens = false;
    }

    public SQLUtilTokenManager(ErrorLog el, String sql) {
	this(el, new StringCharStream(sql));
    }

    public Enumeration getTokens() {
	// The tokens can only be enumerated once
	if (m_got_tokens) {
	    throw new IllegalArgumentException
	      ("SQLUtilTokenManager: tried to call getTokens() more than once.");
	}
	m_got_tokens = true;

	// The first token is read here, before any element is requested.
	return new TokenEnum();
    }


    public int getErrorCount() {
	return m_errcount;
    }

}
