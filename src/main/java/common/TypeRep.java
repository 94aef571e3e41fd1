package common;

/**
 * A type, as getType() of a NodeFactory builds it. toString() reads it as (a, b, c) -> d.
 */
public abstract class TypeRep {
	/**
	 * This type where it stands as a parameter or a result.
	 */
	String nested() {
		// Names print without parentheses. AppTypeRep overrides this to wrap itself.
		return toString();
	}
}
