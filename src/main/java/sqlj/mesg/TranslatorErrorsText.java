/*
 * Holds the English patterns of TranslatorErrors as key and text pairs; ResourceBundle.getBundle
 * finds this ListResourceBundle under its class name, and each key must match the one the
 * corresponding TranslatorErrors method passes.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/** English texts of TranslatorErrors; keys as its methods pass them. */
public class TranslatorErrorsText extends ListResourceBundle
{
    public	Object[][] getContents() { return contents; }

    /**
     * Texts are MessageFormat patterns used without quote doubling, so an apostrophe would have to
     * be written twice; t7 and t8 differ only in naming the encoding.
     */
    static final Object[][] contents = {
    { "t1", "unknown option \"{0}\" (from {1})" },
    { "t2", "cannot read property file {0}" },
    { "t3", "option {0} cannot be tagged with a context ({1})" },
    { "t4", "input file {0} must end in .sqlj or .java" },
    { "t5", "cannot read input file {0}" },
    { "t6", "input file {0} not found" },
    { "t7", "unsupported file encoding" },
    { "t8", "unsupported file encoding {0}" },
    { "t9", "cannot create output directory {0}" },
    { "t10", "cannot create output file {0}" },
    { "t11", "class {0} is already defined" },
    { "t12", "unexpected error in the translator:" },
    { "t13", "exception caught: {0}" },
    { "t14", "usage: {0} [options] file1.sqlj [file2.java] ..." },
    { "t15", "where options include:" },
    { "t16", "name:" },
    { "t17", "type:" },
    { "t18", "value:" },
    { "t19", "description:" },
    { "t20", "set from:" },
    { "t21", "Total" },
    { "t22", "1 error" },
    { "t23", "errors" },
    { "t24", "and" },
    { "t25", "and 1 warning" },
    { "t26", "1 warning" },
    { "t27", "warnings" },
    { "t28", "host expression expected after \":\"" },
    };
}
