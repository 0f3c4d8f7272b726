/*
 * Holds the English message texts, keyed m1 to m13, for converting ser profiles into classes;
 * SerProfileToClassErrors fills placeholders such as {0} with MessageFormat.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SerProfileToClassErrorsText extends ListResourceBundle
{
    public	Object[][] getContents() { return contents; }

    /**
     * A key absent from this table makes SerProfileToClassErrors return its "not found" text
     * instead of throwing.
     */
    static final Object[][] contents = {
    { "m1", "unrecognized option: {0}" },
    { "m2", "cannot remove java file without first compiling it" },
    { "m3", "cannot specify both {0} and {1} options" },
    { "m4", "converting profile {0}" },
    { "m5", "compiling {0}" },
    { "m6", "deleting {0}" },
    { "m7", "moving {0} to {1}" },
    { "m8", "error converting profile: {0}" },
    { "m9", "usage" },
    { "m10", "do not compile resulting java file" },
    { "m11", "remove java file after compiling it" },
    { "m12", "remove ser file after converting it" },
    { "m13", "rename (move) ser file after converting it (appends \"{0}\")" },
    };
}
