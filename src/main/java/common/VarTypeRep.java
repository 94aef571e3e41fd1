package common;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A type variable: each instance stands for a type of its own, and prints a name of its own.
 */
public final class VarTypeRep extends TypeRep {
	private static final AtomicInteger count = new AtomicInteger();
	/**
	 * The counter is static and atomic, so every instance in the JVM gets a distinct name. The
	 * number depends on creation order.
	 */
	private final String name = "t" + count.incrementAndGet();

	@Override
	public String toString() {
		return name;
	}
}
