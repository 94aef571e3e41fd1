package common;

/**
 * Forcing of lazy values.
 */
public final class Util {
	private Util() {
	}

	/**
	 * Forces a Thunk; any other value is returned as it is.
	 */
	public static Object demand(final Object value) {
		// Null and values that are not Thunks pass through unchanged.
		return value instanceof Thunk ? ((Thunk<?>)value).eval() : value;
	}

	/**
	 * Demands the element at index and stores the forced value back in its place.
	 */
	public static Object demandIndex(final Object[] array, final int index) {
		final Object value = demand(array[index]);
		// Storing the forced value back means later reads of this slot skip the Thunk.
		array[index] = value;
		return value;
	}
}
