package common;

import java.util.ArrayList;
import java.util.List;

/**
 * A type constructor applied to one argument type.
 */
public final class AppTypeRep extends TypeRep {
	private final TypeRep constructor;
	private final TypeRep argument;

	public AppTypeRep(final TypeRep constructor, final TypeRep argument) {
		this.constructor = constructor;
		this.argument = argument;
	}

	/**
	 * Reads the whole chain of applications, which applies a FunctionTypeRep to its parameter
	 * types and then its result type.
	 */
	@Override
	public String toString() {
		final List<String> args = new ArrayList<>();
		TypeRep head = this;
		// This walks from the outermost application inward, so each argument is inserted at the
		// front to keep application order.
		for (; head instanceof AppTypeRep; head = ((AppTypeRep)head).constructor) {
			args.add(0, ((AppTypeRep)head).argument.nested());
		}
		// The innermost constructor must be a FunctionTypeRep, or the cast throws
		// ClassCastException.
		return ((FunctionTypeRep)head).applied(args);
	}

	@Override
	String nested() {
		return "(" + this + ")";
	}
}
