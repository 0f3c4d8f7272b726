/*
 * Drives translation in two phases. addUnit parses each unit at once and keeps it with its parser.
 * translate reads the analyzer cache, runs each clause's semantic analyzer, and, only when
 * validation is requested, writes the generated Java and a serialized profile for each error-free
 * SQLJ unit. After a run the kept units are cleared and the registered resources are disposed, so
 * each unit is translated at most once.
 */
package sqlj.translator;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.codegen.ParseletFactory;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.framework.ide.TranslationOptionsQuery;
import sqlj.framework.options.HasOptions;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.OptionGroup;
import sqlj.framework.options.PropertyList;
import sqlj.javac.JavaParserImpl;
import sqlj.mesg.TranslatorErrors;
import sqlj.runtime.profile.Profile;
import sqlj.semantics.SemanticAnalyzer;
import sqlj.semantics.SemanticAnalyzerFactory;
import sqlj.syntax.JSParser;
import sqlj.util.Disposable;
import sqlj.util.OutputContext;
import sqlj.util.ParseException;
import sqlj.util.Parselet;
import sqlj.util.TranslationContext;
import sqlj.util.io.ErrorLogger;

/** Parses units as they are added, then analyzes them and writes their Java and profiles. */
public class Translator implements HasOptions, TranslationContext {

   public Translator(TranslationOptionsQuery query) {
      m_query = query;
      // The two factories point at each other, and the analyzer factory is the option group's
      // member, so setOptions reaches it.
      m_saf = new SemanticAnalyzerFactory(this, m_pf);
      m_pf.setSemanticAnalyzerFactory(m_saf);
      m_options.addElement(m_saf);
   }

   public TranslationOptionsQuery getOptionsQuery() { return m_query; }
   public Disposable.Disposer getDisposer() { return m_disposer; }

   public void setOptions(PropertyList options, ErrorLog log) throws InvalidOptionException {
      m_options.setOptions(options, log);
   }

   public String[][] getOptionInfo() { return m_options.getOptionInfo(); }

   /** Parses the unit now; a unit that fails to parse is completed as failed. */
   public void addUnit(TranslationUnit unit) throws ParseException, IOException {
      JSParser sqlj = new JSParser(m_pf);
      JavaParserImpl jp = new JavaParserImpl(unit.getInput(), sqlj);
      // The SQLJ parser gets the Java parser before parse runs.
      sqlj.setJavaParser(jp);
      try {
         jp.parse();
      } catch (ParseException e) {
         // A unit that fails to parse is completed as failed and never kept, so translate never
         // sees it.
         unit.translationComplete(false);
         throw e;
      }
      m_units.addElement(unit);
      m_parsers.addElement(jp);
   }

   public boolean translate() { return translate(true); }

   /** Analyzes every unit; only when validated, writes each faultless SQLJ unit. True when all are ok. */
   public boolean translate(boolean validated) {
      boolean allOk = true;
      try {
         m_saf.readCache();
         // &= keeps going after a failing unit, so every unit is analyzed and reported.
         for (int u = 0; u < m_units.size(); u++)
            allOk &= translate((TranslationUnit)m_units.elementAt(u), (JavaParserImpl)m_parsers.elementAt(u), validated);
      } finally {
         // Cleared even on an exception, so the next translate call starts empty.
         m_units.removeAllElements();
         m_parsers.removeAllElements();
         // Releases what was registered with this translator's disposer during the run.
         m_disposer.dispose();
      }
      return allOk;
   }

   private boolean translate(TranslationUnit unit, JavaParserImpl jp, boolean validated) {
      ErrorLogger log = null;
      boolean ok = false;
      try {
         log = unit.getInput().getErrorLogger();
         unit.setPackageName(jp.getPackageName());
         // Each clause's info is its SemanticAnalyzer; errors collect in the unit's logger and are
         // counted below.
         for (Enumeration e = jp.getClauses().elements(); e.hasMoreElements(); )
            ((SemanticAnalyzer)((Parselet)e.nextElement()).getInfo()).analyze(log);
         ok = log.errorCount() == 0;
         // Output is written only when validated, error-free and the unit is SQLJ (type 1).
         if (validated && ok && unit.getType() == 1) {
            // For example, Foo_SJProfile for src/Foo.sqlj.
            String name = unit.getFileName() + "_SJProfile";
            Profile profile = new Profile(name);
            // Set as the parser's info before generate; its size, read afterwards, decides whether
            // profile files are written.
            jp.setInfo(profile);
            OutputContext out = unit.getOutput();
            jp.generate(out);
            Writer w = out.getWriter();
            if (profile.size() > 0) {
               // The holder class loads the .ser resource beside itself on its first get and keeps
               // it; get is synchronized, so the load runs once.
               w.write("\n\nclass " + name + " { private static sqlj.runtime.profile.Profile p; "
                       + "static synchronized sqlj.runtime.profile.Profile get() { if (p == null) p = "
                       + "sqlj.runtime.profile.Profile.load(" + name + ".class, \"" + name + ".ser\"); return p; } }\n");
               ObjectOutputStream s = new ObjectOutputStream(out.createOutputStream(name + ".ser"));
               s.writeObject(profile);
               s.close();
            }
            w.flush();
         }
      } catch (IOException e) {
         if (log != null)
            log.addEntry(new JSError(TranslatorErrors.exceptionCaught(e.toString())));
         // Any I/O failure, reading or writing, fails the unit.
         ok = false;
      }
      try {
         // Receives false when not validated, even if analysis found no errors, while the returned
         // ok still reports the analysis.
         unit.translationComplete(ok && validated);
      } catch (IOException e) {
         log.addEntry(new JSError(TranslatorErrors.exceptionCaught(e.toString())));
         ok = false;
      }
      return ok;
   }

   private TranslationOptionsQuery m_query;
   private ParseletFactory m_pf = new ParseletFactory();
   private SemanticAnalyzerFactory m_saf;
   private OptionGroup m_options = new OptionGroup();
   private Disposable.Disposer m_disposer = new Disposable.Disposer();
   private Vector m_units = new Vector();     // units added and not yet translated
   private Vector m_parsers = new Vector();   // their JavaParserImpls
}
