package common;

/**
 * A value that is computed on first demand, once; later demands return the same value.
 */
public final class Thunk<T> {
	private Evaluable<T> evaluable;
	private T value;

	public Thunk(final Evaluable<T> evaluable) {
		this.evaluable = evaluable;
	}

	public T eval() {
		// Completion is tracked by evaluable, not by value, so a null result is cached too. If
		// eval throws, evaluable is kept and the next demand retries.
		if (evaluable != null) {
			value = evaluable.eval();
			evaluable = null;
		}
		return value;
	}

	/**
	 * The computation behind a Thunk.
	 */
	public interface Evaluable<T> {
		T eval();
	}
}
