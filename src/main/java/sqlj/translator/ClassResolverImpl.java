package sqlj.translator;

import java.util.Hashtable;

import sqlj.framework.BaseJSClass;
import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;
import sqlj.mesg.TranslatorErrors;

/**
 * Classes added through addClass are kept in a hashtable.  Other
 * classes are looked up among the system classes or reflected as needed.
 */
public class ClassResolverImpl implements ClassResolver {

    public BaseJSClass getClass(String qname) throws ClassNotFoundException {
        BaseJSClass c = getQualifiedClass(qname);
        if(c != null)
            return c;
        else
            throw new ClassNotFoundException(qname);
    }

    /**
     * Lookup order: classes added through addClass, then the system classes, then reflection
     * through Class.forName. Null comes back when all three fail.
     */
    public synchronized BaseJSClass getQualifiedClass(String qname) {
        BaseJSClass c = (BaseJSClass)m_classes.get(qname);
        if(c == null)
            c = SYSTEM_CLASSES.getQualifiedClass(qname);
        if(c == null) {
            try {
                c = JSClass.reflect(Class.forName(qname), this).getBaseJSClass();
            }
            catch(ClassNotFoundException e){} // normal condition, just fall through
            catch(NoClassDefFoundError e){}
            // a failure in a static initializer triggers this; retry once
            catch (ExceptionInInitializerError err) {
                // The second attempt's failures are all swallowed, so a class whose initializer
                // fails twice gives null.
                try {
                   c = JSClass.reflect(Class.forName(qname), this).getBaseJSClass();
                }
                catch(ClassNotFoundException e){} 
                catch(NoClassDefFoundError e2){}
                catch(ExceptionInInitializerError err2){}
            }
        }
        return c;
    }

    public boolean isLoadedClass(String qname) {
        // Only added and system classes count here; nothing is reflected, so a class that
        // getQualifiedClass could find may still report false.
        if(m_classes.containsKey(qname) || SYSTEM_CLASSES.isLoadedClass(qname))
            return true;
        return false;
    }

    public synchronized void addClass (BaseJSClass c) {
        // Re-adding the same instance is allowed. A different instance under a taken name throws,
        // and the old one stays in the table.
        BaseJSClass oldc = (BaseJSClass)m_classes.get(c.getName());
        if (oldc != null && oldc != c)
            throw new ClassCircularityError(TranslatorErrors.classAlreadyDefined(c.getName()));
        m_classes.put(c.getName(), c);
    }

    private Hashtable m_classes = new Hashtable();
}
