package sqlj.framework.ide;

/** Supplies defaults the options leave open. */
public interface TranslationOptionsQuery {
   /** The JDBC url for the connection context of that name ("" for the default), or null. */
   String getURL(String context);
}
