package sqlj.runtime;

/** An iterator whose columns are read by name through accessor methods. */
public interface NamedIterator extends ResultSetIterator
{
}
