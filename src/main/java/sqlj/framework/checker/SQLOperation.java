package sqlj.framework.checker;

import java.util.Enumeration;

import sqlj.framework.JSClass;

/**
 * Defines the behavior of an operation
 * recognizable by jsqlc.
 **/
public interface SQLOperation
{

  /**
   * Returns the SQL operation string that the operation uses.
   **/
  String getSQLString();

  /**
   * Sets the SQL operation.
   **/
  void setSQLString(String sql);

  /**
   * Returns the tokens contained within
   * this operation.
   **/
  Enumeration tokens();

  /**
   * Returns an operation constant to indicate the
   * type of the operation.
   **/
  int getOperationCode();

  /**
   * Sets the operation code for this SQL operation.
   **/
  void setOperationCode(int opCode);

  /**
   * Sets the class descriptor for this
   * operation.
   **/
  void setDescriptor(java.lang.Object metaDatas);

  /**
   * Returns the number of host items in this operation.
   **/
  int hostItemCount();


  /**
   * Returns the host item at the given index.
   **/
  HostItem hostItem(int i);

  /**
   * Returns the JSClass result type of this
   * operation.
   **/
  JSClass getResultType();

  /**
   * Sets the index of the parameter from
   * which this operation's result will be
   * derived.
   **/
  void setResultParamIndex(int i);

  /**
   * Gets the index of the parameter
   * derived from this operation's
   * result.
   **/
  int getResultParamIndex();

  //  Constants defining the various operation types.

  public static final int STATEMENT = 3;
  /**
   * Codes are neither contiguous nor in declaration order, and callers compare them by value, so
   * renumbering one changes what any stored getOperationCode result means.
   */
  public static final int QUERY = 2;
  public static final int CALL = 4;
  public static final int BLOCK = 9;
  public static final int INTO = 8;
  public static final int COMMIT = 11;
  public static final int SET_TRANSACTION = 17;
  public static final int ROLLBACK = 12;
  public static final int VALUES = 5;
  public static final int POSITIONED = 6;
  public static final int QUERY_FOR_UPDATE = 7;
  /**
   * These three sit far above the other codes, so a range test over the low codes never matches
   * them.
   */
  public static final int OTHER = 1024;
  public static final int FETCH = 1022;
  public static final int UNKNOWN = 1023;

}
