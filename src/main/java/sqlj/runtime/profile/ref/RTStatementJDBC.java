/*
 * Turns one profile entry into JDBC calls on the connection it was built with. The constructor
 * copies the entry's SQL, kind, parameter types and modes, and result types; execute and
 * executeQuery then choose a path by kind. Queries go through query, which prepares, binds and
 * wraps the result set. INTO and VALUES run that query and demand exactly one row. CALL and BLOCK
 * use a CallableStatement and keep OUT values in m_out for getOut, and every other kind runs as an
 * update. The TYPES table drives binding (getSQLType) and reading (read, classOf).
 */
package sqlj.runtime.profile.ref;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import sqlj.framework.checker.SQLOperation;
import sqlj.runtime.error.ProfileRefErrors;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.RTResultSet;
import sqlj.runtime.profile.RTStatement;
import sqlj.runtime.ref.ResultSetIterImpl;

/** Runs a profile entry through JDBC; holds the one Java type <-> java.sql.Types table. */
public class RTStatementJDBC implements RTStatement
{
  /** Java types the runtime binds and reads, with their JDBC types. */
  private static final Object[][] TYPES =
  {
    {boolean.class, Types.BOOLEAN}, {Boolean.class, Types.BOOLEAN}, {byte.class, Types.TINYINT},
    {Byte.class, Types.TINYINT}, {short.class, Types.SMALLINT}, {Short.class, Types.SMALLINT},
    {int.class, Types.INTEGER}, {Integer.class, Types.INTEGER}, {long.class, Types.BIGINT},
    {Long.class, Types.BIGINT}, {float.class, Types.REAL}, {Float.class, Types.REAL},
    {double.class, Types.DOUBLE}, {Double.class, Types.DOUBLE}, {String.class, Types.VARCHAR},
    {BigDecimal.class, Types.NUMERIC}, {Date.class, Types.DATE}, {Time.class, Types.TIME},
    {Timestamp.class, Types.TIMESTAMP}, {byte[].class, Types.VARBINARY}
  };
  /**
   * Shared result of entries that assign nothing; because it has length zero, callers can't change
   * its contents.
   */
  private static final Object[] NONE = new Object[0];

  private Connection m_conn;
  private String m_sql;
  /**
   * One of the SQLOperation codes; it selects the path in execute and executeQuery.
   */
  private int m_kind;
  /**
   * Indexed like params, so slot i is JDBC parameter i+1; a mode with bit 2 or 4 set returns a
   * value, and mode 4 takes no input.
   */
  private String[] m_types;
  private int[] m_modes;
  /**
   * Java type names of the columns that INTO, VALUES and FETCH convert, in column order.
   */
  private String[] m_results;
  /**
   * Null until a CALL or BLOCK has run; each such run replaces it.
   */
  private Object[] m_out; // OUT/INOUT values of the last CALL

  public RTStatementJDBC(Connection conn, Profile p, int i)
  {
    m_conn = conn;
    m_sql = p.getSQL(i);
    m_kind = p.getKind(i);
    m_types = p.getParamTypes(i);
    m_modes = p.getParamModes(i);
    m_results = p.getResultTypes(i);
  }

  /** Name of a Java type as JSClass.getName() writes it ("int", "byte[]"). */
  private static String nameOf(Class c)
  {
    // Example: byte[].class gives "byte" + "[]" = "byte[]" instead of Class.getName's "[B", and
    // int.class gives "int".
    return c.isArray() ? c.getComponentType().getName() + "[]" : c.getName();
  }

  /** The java.sql.Types code of a Java type name; Types.OTHER when the runtime can't bind/read it. */
  public static int getSQLType(String javaTypeName)
  {
    // Linear search in which the first name match wins. Example: "java.lang.Long" gives BIGINT,
    // and a class not in the table gives OTHER.
    for (int i = 0; i < TYPES.length; i++)
      if (nameOf((Class) TYPES[i][0]).equals(javaTypeName)) return ((Integer) TYPES[i][1]).intValue();
    return Types.OTHER;
  }

  /** The class of a Java type name (Object when it can't be found). */
  public static Class classOf(String javaTypeName)
  {
    // The table is searched first because Class.forName can't resolve names such as "int" or
    // "byte[]".
    for (int i = 0; i < TYPES.length; i++)
      if (nameOf((Class) TYPES[i][0]).equals(javaTypeName)) return (Class) TYPES[i][0];
    // Any other name is loaded by name; an unknown one falls back to Object, which read then
    // handles through getObject.
    try { return Class.forName(javaTypeName); }
    catch (ClassNotFoundException e) { return Object.class; }
  }

  /** Column/parameter i of rs (of cs when rs is null) as a value of type; null for SQL NULL. */
  static Object read(ResultSet rs, CallableStatement cs, int i, Class type) throws SQLException
  {
    Object v = null;
    // The getter is chosen by the JDBC code of the requested class, and primitive results are
    // boxed into v. Example: Integer.class maps to INTEGER, so getInt is called.
    switch (getSQLType(nameOf(type)))
    {
    case Types.BOOLEAN: v = rs != null ? rs.getBoolean(i) : cs.getBoolean(i); break;
    case Types.TINYINT: v = rs != null ? rs.getByte(i) : cs.getByte(i); break;
    case Types.SMALLINT: v = rs != null ? rs.getShort(i) : cs.getShort(i); break;
    case Types.INTEGER: v = rs != null ? rs.getInt(i) : cs.getInt(i); break;
    case Types.BIGINT: v = rs != null ? rs.getLong(i) : cs.getLong(i); break;
    case Types.REAL: v = rs != null ? rs.getFloat(i) : cs.getFloat(i); break;
    case Types.DOUBLE: v = rs != null ? rs.getDouble(i) : cs.getDouble(i); break;
    case Types.VARCHAR: v = rs != null ? rs.getString(i) : cs.getString(i); break;
    case Types.NUMERIC: v = rs != null ? rs.getBigDecimal(i) : cs.getBigDecimal(i); break;
    case Types.DATE: v = rs != null ? rs.getDate(i) : cs.getDate(i); break;
    case Types.TIME: v = rs != null ? rs.getTime(i) : cs.getTime(i); break;
    case Types.TIMESTAMP: v = rs != null ? rs.getTimestamp(i) : cs.getTimestamp(i); break;
    case Types.VARBINARY: v = rs != null ? rs.getBytes(i) : cs.getBytes(i); break;
    // Classes outside the table are read as JDBC objects and must be instances of the requested
    // class; a mismatch is reported through ProfileRefErrors.
    default:
      v = rs != null ? rs.getObject(i) : cs.getObject(i);
      if (v != null && !type.isInstance(v)) ProfileRefErrors.raise_INCOMPATIBLE_TYPE(type, v.getClass());
    }
    // wasNull reports on the last value read, so it must follow the getter; primitive getters
    // return 0 or false for SQL NULL, and only this check tells NULL apart from zero.
    if (!(rs != null ? rs.wasNull() : cs.wasNull())) return v;
    // A primitive can't hold null, so NULL raises SQLSTATE 22002 instead of becoming 0; a wrapper
    // or object class gets null.
    if (type.isPrimitive()) throw new SQLException("SQL NULL cannot be read into " + type, "22002");
    return null;
  }

  /** The entry's JDBC statement; a failing prepare raises NO_PREPARED/NO_CALLABLE_STATEMENT. */
  private PreparedStatement prepare(boolean call) throws SQLException
  {
    try
    {
      // A new statement is made for every run, and the caller owns it: query hands it to
      // RTResultSetJDBC, and execute closes it in finally.
      return call ? m_conn.prepareCall(m_sql) : m_conn.prepareStatement(m_sql);
    }
    catch (SQLException e)
    {
      try
      {
        if (call) ProfileRefErrors.raise_NO_CALLABLE_STATEMENT();
        else ProfileRefErrors.raise_NO_PREPARED_STATEMENT();
      }
      catch (SQLException r)
      {
        // The driver's exception becomes the cause of the raised error, so its detail is kept.
        r.initCause(e);
        throw r;
      }
      // Reached only if the raise helper returns without throwing.
      return null;
    }
  }

  /** Binds the IN/INOUT values and registers the OUT/INOUT parameters of a CallableStatement. */
  private PreparedStatement bind(PreparedStatement ps, Object[] params) throws SQLException
  {
    // params.length has already been checked against m_types, and JDBC parameter indexes start at
    // 1.
    for (int i = 0; i < params.length; i++)
    {
      int t = getSQLType(m_types[i]);
      // Output parameters are registered before any value is set; a plain PreparedStatement, as
      // used by queries and updates, gets no registration.
      if ((m_modes[i] & 6) != 0 && ps instanceof CallableStatement)
        ((CallableStatement) ps).registerOutParameter(i + 1, t);
      // Mode 4 brings no input value, so only the registration is done for it.
      if (m_modes[i] == 4) continue;
      // A null value is bound as setNull with the mapped code; OTHER types use the two-argument
      // setObject, which leaves the mapping to the driver.
      if (params[i] == null) ps.setNull(i + 1, t);
      else if (t == Types.OTHER) ps.setObject(i + 1, params[i]);
      else ps.setObject(i + 1, params[i], t);
    }
    return ps;
  }

  private void checkParams(Object[] params) throws SQLException
  {
    // The count is checked before anything is prepared; FETCH is counted too, with the iterator in
    // slot 0.
    if (params.length != m_types.length)
      ProfileRefErrors.raise_UNEXPECTED_PARAMS(m_sql, m_types.length, params.length);
  }

  private RTResultSet query(Object[] params) throws SQLException
  {
    // Never a CallableStatement, so bind registers no output parameters here.
    PreparedStatement ps = prepare(false);
    try
    {
      return new RTResultSetJDBC(bind(ps, params).executeQuery());
    }
    catch (SQLException e)
    {
      // No RTResultSetJDBC owns the statement yet, so it is closed here on failure; on success,
      // closing the result set closes it.
      ps.close();
      throw e;
    }
  }

  public Object[] execute(Object[] params) throws SQLException
  {
    // Query kinds belong to executeQuery, and this check comes before the parameter count.
    if (m_kind == SQLOperation.QUERY || m_kind == SQLOperation.QUERY_FOR_UPDATE)
      ProfileRefErrors.raise_EXPECTED_EXECUTE_QUERY(m_sql);
    checkParams(params);
    switch (m_kind)
    {
    case SQLOperation.FETCH:
      // The iterator arrives as the first parameter; fetch's null at the end passes straight back
      // to the caller.
      return ((ResultSetIterImpl) params[0]).fetch(m_results);
    case SQLOperation.COMMIT:
      // COMMIT and ROLLBACK act on the connection itself and bind nothing.
      m_conn.commit();
      return NONE;
    case SQLOperation.ROLLBACK:
      m_conn.rollback();
      return NONE;
    case SQLOperation.INTO:
    case SQLOperation.VALUES:
      ResultSetIterImpl it = new ResultSetIterImpl(query(params));
      try
      {
        Object[] row = it.fetch(m_results);
        // No row raises SQLSTATE 02000 and a second row raises 21000; the next call only tests
        // whether that second row exists.
        if (row == null) throw new SQLException("no row found for " + m_sql, "02000");
        if (it.next()) throw new SQLException("more than one row found for " + m_sql, "21000");
        return row;
      }
      finally { it.close(); }
    }
    // Every other kind that reaches here runs as a call or an update; CALL and BLOCK need
    // prepareCall so that OUT parameters can be registered.
    boolean call = m_kind == SQLOperation.CALL || m_kind == SQLOperation.BLOCK;
    PreparedStatement ps = prepare(call);
    try
    {
      if (!call)
      {
        bind(ps, params).executeUpdate();
        return NONE;
      }
      bind(ps, params).execute();
      // Sized like params; slots of IN parameters stay null, and getOut refuses them by mode.
      m_out = new Object[params.length];
      // OUT values are read after execute and before finally closes the statement. Example: mode 2
      // with type "int" reads getInt on parameter i+1 and stores an Integer.
      for (int i = 0; i < params.length; i++)
        if ((m_modes[i] & 6) != 0)
          m_out[i] = read(null, (CallableStatement) ps, i + 1, classOf(m_types[i]));
      return NONE;
    }
    finally { ps.close(); }
  }

  public RTResultSet executeQuery(Object[] params) throws SQLException
  {
    if (m_kind != SQLOperation.QUERY && m_kind != SQLOperation.QUERY_FOR_UPDATE)
      ProfileRefErrors.raise_EXPECTED_EXECUTE_UPDATE(m_sql);
    checkParams(params);
    return query(params);
  }

  public Object getOut(int paramIndex) throws SQLException
  {
    // Refused before any CALL has run, for an index outside 1 to the parameter count, and for a
    // parameter whose mode returns nothing. Example: getOut(2) returns m_out[1].
    if (m_out == null || paramIndex < 1 || paramIndex > m_out.length || (m_modes[paramIndex - 1] & 6) == 0)
      ProfileRefErrors.raise_UNEXPECTED_CALL("getOut");
    return m_out[paramIndex - 1];
  }
}
