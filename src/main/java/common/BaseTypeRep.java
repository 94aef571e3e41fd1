package common;

/**
 * A type known by its name.
 */
public final class BaseTypeRep extends TypeRep {
	private final String name;

	public BaseTypeRep(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// The name is printed bare, even as a parameter, because nested() is not overridden here.
		return name;
	}
}
