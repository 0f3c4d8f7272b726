/*
 * Collects the file units' output options: the root directories for generated Java and for
 * serialized profiles, and the Java source encoding. setOptions reads them from a property list
 * and records where each came from, and getOptionInfo reports them back as rows.
 */
package sqlj.translator;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.options.HasOptions;
import sqlj.framework.options.PropertyList;
import sqlj.mesg.OptionDesc;

/** The options of the file units: output roots for the Java (dir) and the profiles (d), the encoding. */
public class TranslationUnitFactory implements HasOptions {

   public void setOptions(PropertyList options, ErrorLog log) {
      // dir and d are replaced on every call, by null when absent, while encoding keeps its
      // current value when absent.
      m_dir = options.getProperty("dir");
      m_dirFrom = options.getPropertyLocation("dir");
      m_d = options.getProperty("d");
      m_dFrom = options.getPropertyLocation("d");
      String enc = options.getProperty("encoding");
      if (enc != null) {
         m_encoding = enc;
         m_encodingFrom = options.getPropertyLocation("encoding");
      }
   }

   public String[][] getOptionInfo() {
      // Each row gives the option name, the kind of value, the current value, a description and
      // where it was set.
      return new String[][] {
         { "dir", "directory", m_dir, OptionDesc.dir_description(), m_dirFrom },
         { "d", "directory", m_d, OptionDesc.d_description(), m_dFrom },
         { "encoding", "Java encoding", m_encoding, OptionDesc.encoding_description(), m_encodingFrom }
      };
   }

   /** Root of the generated Java, null: beside the source. */
   public String getDirectory() { return m_dir; }
   /** Root of the serialized profiles, null: beside the source. */
   public String getSerDirectory() { return m_d; }
   public String getEncoding() { return m_encoding; }

   private String m_dir, m_dirFrom, m_d, m_dFrom, m_encodingFrom;
   /**
    * Defaults to the JVM's file.encoding.
    */
   private String m_encoding = System.getProperty("file.encoding");
}
