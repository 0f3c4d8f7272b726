/*
 * Exercises SQLUtil.queryText, which rewrites a SELECT into describe queries whose WHERE starts
 * with (1 = 2) so that they return no rows. It also checks the token stream of SQLTokenizer. Each
 * rewritten query is prepared and run on an in-memory HSQLDB table to show that it is valid SQL.
 */
package sqlj.semantics.sql;

import static org.junit.Assert.*;

import java.sql.*;
import java.util.Enumeration;
import java.util.Vector;
import org.junit.Test;
import sqlj.framework.checker.SQLToken;

public class SQLParserTest {
    /**
     * Returns null when queryText does, as it does below for non-SELECT text and for unbalanced
     * parentheses or quotes.
     */
    private static Vector queries(String sql) {
        Enumeration e = new SQLUtil(null, sql).queryText();
        if (e == null) return null;
        Vector v = new Vector();
        while (e.hasMoreElements()) v.addElement(e.nextElement());
        return v;
    }

    @Test
    public void queryTextBuildsDescribeQueries() throws SQLException {
        Connection c = DriverManager.getConnection("jdbc:hsqldb:mem:sqlparser", "SA", "");
        c.createStatement().execute("create table emp (id int, name varchar(20))");
        c.createStatement().execute("insert into emp values (1, 'a')");
        Vector w = queries("SELECT name FROM emp WHERE id = ?");
        // A query with a WHERE yields two queries: one keeps the condition after "and", the other
        // drops it.
        assertEquals(2, w.size());
        assertEquals("SELECT name FROM emp where (1 = 2) and id = ?", w.elementAt(0));
        assertEquals("SELECT name FROM emp where (1 = 2) ", w.elementAt(1));
        assertEquals("SELECT name FROM emp where id = ?", SQLUtil.removeWhere((String) w.elementAt(0)));
        Vector o = queries("select name from emp where id = ? or id = 2 order by name");
        // An OR condition is parenthesised so that (1 = 2) still governs the whole condition, and
        // ORDER BY follows the new clause.
        assertEquals("select name from emp where (1 = 2) and (id = ? or id = 2) order by name", o.elementAt(0));
        assertEquals("select name from emp where (1 = 2) order by name", o.elementAt(1));
        // Without a WHERE only one query comes back, with the trailing comment dropped and the
        // newline collapsed.
        Vector n = queries("SELECT name\n  FROM emp -- all");
        assertEquals(1, n.size());
        assertEquals("SELECT name FROM emp where (1 = 2) ", n.elementAt(0));
        Vector all = new Vector(w);
        all.addAll(o);
        all.addAll(n);
        for (int i = 0; i < all.size(); i++) {
            PreparedStatement ps = c.prepareStatement((String) all.elementAt(i));
            // all holds w0, w1, o0, o1 and n0, so indexes 0 and 2 are the queries that keep a ?
            // marker and need a value bound.
            if (i == 0 || i == 2) ps.setNull(1, Types.INTEGER);
            assertFalse(ps.executeQuery().next());
        }
        c.close();
        assertNull(queries("UPDATE emp SET id = 1"));
        assertNull(queries("SELECT (name FROM emp"));
        assertNull(queries("SELECT name) FROM emp"));
        assertNull(queries("SELECT 'open"));
    }

    @Test
    public void tokenizerTypes() {
        SQLTokenizer t = new SQLTokenizer(null, "select 'it''s', 1.5e3 /* c */ x -- d\n\"Q\" ?");
        StringBuffer sb = new StringBuffer();
        while (t.hasMoreElements()) {
            SQLToken k = (SQLToken) t.nextElement();
            sb.append(k.tokenType()).append(k.tokenText()).append(' ');
        }
        // Comments yield no tokens, and the doubled quote stays inside one string token. The
        // quoted "Q" gets the same type as x.
        assertEquals("2select 1'it''s' 0, 41.5e3 2x 2\"Q\" 3? ", sb.toString());
    }
}
