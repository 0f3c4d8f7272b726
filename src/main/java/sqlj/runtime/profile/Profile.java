/*
 * Records a translated unit's SQL entries as a serializable object that is read back later as a
 * class-path resource. Each entry is an array of the statement text, its kind, its parameter types
 * and modes and its result types. addEntry appends an entry and returns its index, and the getters
 * and getStatement later address the entry by that index.
 */
package sqlj.runtime.profile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.Vector;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.profile.ref.RTStatementJDBC;

/** The SQL entries of a translated unit, serialized beside its classes. */
public class Profile implements Serializable
{
  /**
   * Fixed so that serialized profiles still deserialize after compatible changes to this class.
   */
  private static final long serialVersionUID = 1L;

  private String m_name;
  private Vector m_entries = new Vector(); // Object[] {sql, kind, paramTypes, paramModes, resultTypes}

  public Profile(String name) { m_name = name; }

  public String getName() { return m_name; }

  /** Adds an entry (kind: an SQLOperation code; modes 1 IN, 2 INOUT, 4 OUT); returns its index. */
  public int addEntry(String sql, int kind, String[] paramTypes, int[] paramModes, String[] resultTypes)
  {
    m_entries.addElement(new Object[] { sql, Integer.valueOf(kind), paramTypes, paramModes, resultTypes });
    // Entries are only appended, so indices stay stable: the first entry is 0, the third 2.
    return m_entries.size() - 1;
  }

  public int size() { return m_entries.size(); }

  private Object[] entry(int i) { return (Object[]) m_entries.elementAt(i); }

  public String getSQL(int i) { return (String) entry(i)[0]; }

  public int getKind(int i) { return ((Integer) entry(i)[1]).intValue(); }

  public String[] getParamTypes(int i) { return (String[]) entry(i)[2]; }

  public int[] getParamModes(int i) { return (int[]) entry(i)[3]; }

  public String[] getResultTypes(int i) { return (String[]) entry(i)[4]; }

  /** Reads the profile from the class-path resource beside holder. */
  public static Profile load(Class holder, String resource)
  {
    // Resolved relative to holder's package unless resource starts with '/'; the stream closes on
    // leaving the try.
    try (InputStream in = holder.getResourceAsStream(resource))
    {
      if (in == null) throw new FileNotFoundException(resource);
      return (Profile) new ObjectInputStream(in).readObject();
    }
    catch (IOException | ClassNotFoundException e)
    {
      // Both kinds of read failure become one unchecked exception, with the cause kept.
      throw new IllegalStateException("cannot load profile " + resource, e);
    }
  }

  /** Entry index bound to ctx's connection (ctx null for FETCH). */
  public RTStatement getStatement(ConnectionContext ctx, int index) throws SQLException
  {
    // A null context passes a null connection, since FETCH entries need none.
    return new RTStatementJDBC(ctx == null ? null : ctx.getConnection(), this, index);
  }
}
