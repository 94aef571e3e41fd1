package common;

/**
 * A function value: invoke applies it to its positional and named arguments, and getType gives
 * its type.
 */
public abstract class NodeFactory<T> {
	/**
	 * The callers shown pass null for namedArgs, and the implementations shown never read it.
	 */
	public abstract T invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs);

	public abstract TypeRep getType();
}
