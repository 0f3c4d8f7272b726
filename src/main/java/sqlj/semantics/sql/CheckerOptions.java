/*
 * Gives the checkers read access to the factory's warning flags without letting them set any. Each
 * getter asks the factory on every call, so later option changes are seen.
 */
package sqlj.semantics.sql;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.options.HasOptions;
import sqlj.framework.options.PropertyList;
import sqlj.semantics.SemanticAnalyzerFactory;

/** The warn flags of the semantic analyzer factory, as the checkers see them; the factory holds the options. */
public class CheckerOptions implements HasOptions {
   private SemanticAnalyzerFactory m_saf;

   public CheckerOptions(SemanticAnalyzerFactory saf) {
      m_saf = saf;
   }

   public boolean getVerbose() { return m_saf.getVerbose(); }
   public boolean getNulls() { return m_saf.getNulls(); }
   public boolean getPrecision() { return m_saf.getPrecision(); }
   public boolean getPortable() { return m_saf.getPortable(); }
   public boolean getStrict() { return m_saf.getStrict(); }

   /** Nothing to set: the factory reads the options. */
   public void setOptions(PropertyList options, ErrorLog log) {
   }

   /**
    * An empty table, so this object adds no option rows of its own.
    */
   public String[][] getOptionInfo() {
      return new String[0][];
   }
}
