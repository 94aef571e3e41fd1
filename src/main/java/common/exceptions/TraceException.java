package common.exceptions;

/**
 * An error raised while evaluating a function, with the error that caused it.
 */
public class TraceException extends RuntimeException {
	public TraceException(final String message, final Throwable cause) {
		// The cause is kept so that getCause and the printed stack trace show the original error.
		super(message, cause);
	}
}
