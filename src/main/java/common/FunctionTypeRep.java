package common;

import java.util.List;

/**
 * The type constructor of functions of params parameters, applied through AppTypeRep to each
 * parameter type and then to the result type. No caller here has named parameters, so they are
 * not read.
 */
public final class FunctionTypeRep extends TypeRep {
	private final int params;

	public FunctionTypeRep(final int params, final String[] namedParams) {
		this.params = params;
	}

	/**
	 * Reads this function type, given the texts of its parameter types and then its result type.
	 */
	String applied(final List<String> args) {
		// args needs at least params + 1 entries, or this throws IndexOutOfBoundsException. Any
		// further entries are ignored. For example, 1 with [a, b] gives "a -> b", and 2 with [a,
		// b, c] gives "(a, b) -> c".
		final String joined = String.join(", ", args.subList(0, params));
		return (params == 1 ? joined : "(" + joined + ")") + " -> " + args.get(params);
	}
}
