package common;

/**
 * The type constructor of functions of params parameters, applied through AppTypeRep to each
 * parameter type and then to the result type.
 */
public final class FunctionTypeRep extends TypeRep {
	private final int params;

	public FunctionTypeRep(final int params, final String[] namedParams) {
		this.params = params;
	}
}
