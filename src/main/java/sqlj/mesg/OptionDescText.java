/*
 * Holds the English option descriptions for OptionDesc, keyed o1 to o7 to match the keys its
 * methods pass; none has a placeholder.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/** English texts of OptionDesc; keys as its methods pass them. */
public class OptionDescText extends ListResourceBundle
{
    public	Object[][] getContents() { return contents; }

    static final Object[][] contents = {
    { "o1", "command line" },
    { "o2", "print a synopsis of the options" },
    { "o3", "print the translator version" },
    { "o4", "property file to read more options from" },
    { "o5", "output directory for generated Java files" },
    { "o6", "output directory for profiles and class files" },
    { "o7", "encoding of the input and output files" },
    };
}
