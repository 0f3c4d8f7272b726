/*
 * Writes text as Java line comments: every write overload funnels into write(int), which turns
 * each newline into the line separator followed by a comment prefix, so multi-line text stays
 * commented out.
 */
package sqlj.syntax;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

public class CommentWriter extends FilterWriter {

    public CommentWriter(Writer out) {
        super(out);
    }

    /**
     * Leaves a blank line before the comment and starts its first line with the prefix.
     */
    public void beginComment() throws IOException {
        out.write(LF+LF+"//  ");
    }

    public void endComment() throws IOException {
        out.write(LF+LF);
    }

    public void write(char cbuf[], int off, int len) throws IOException {
        int e = off + len;
        for (int i = off; i < e; i++) {
            write(cbuf[i]);
        }
    }

    public void write(String str, int off, int len) throws IOException {
        int e = off + len;
        for (int i = off; i < e; i++) {
            write(str.charAt(i));
        }
    }

    public void write(String str) throws IOException {
        write(str, 0, str.length());
    }

    /**
     * Only '\n' is translated; a '\r' passes through unchanged.
     */
    public void write(int c) throws IOException {
        if (c == '\n') {
            out.write(LF+"//  ");
        } else {
            out.write(c);
        }
    }

    private static final String LF =
        System.getProperty("line.separator", "\n");
}
