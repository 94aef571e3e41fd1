package silver.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import common.NodeFactory;
import common.OriginContext;
import common.Thunk;
import common.TypeRep;
import common.Util;
import java.util.Set;
import org.junit.jupiter.api.Test;

/**
 * Tests of curry3 and curry4, called as compiled code calls them.
 */
class CurryTest {
	private final OriginContext ctx = new OriginContext();
	/**
	 * JUnit 5 creates a new instance for each test, so this count starts at 0 every time.
	 */
	private int evaluations;

	/**
	 * A function that demands its arguments at the given indexes, in that order, and joins them.
	 */
	private static NodeFactory<Object> using(final int... indexes) {
		return new NodeFactory<Object>() {
			@Override
			public final Object invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
				String joined = "";
				for (final int index : indexes) {
					// Only the listed indexes are read, so arguments at other indexes are never
					// forced and may even be absent.
					joined += Util.demand(args[index]);
				}
				return joined;
			}
			@Override
			public final TypeRep getType() {
				return null;
			}
		};
	}

	/**
	 * Applies a chain of one-argument stages to each array in turn.
	 */
	private Object apply(final Object chain, final Object[]... args) {
		Object stage = chain;
		for (final Object[] arg : args) {
			// Each array is one stage's positional arguments. No stage is given named arguments.
			stage = ((NodeFactory<?>)stage).invoke(ctx, arg, null);
		}
		return stage;
	}

	/**
	 * An argument that counts how often it is evaluated.
	 */
	private Object[] counted(final Object value) {
		// The count rises only when the Thunk actually evaluates, not each time it is demanded.
		return new Object[]{new Thunk<Object>(() -> {
			evaluations++;
			return value;
		})};
	}

	@Test
	void curry3AppliesFInOrder() {
		// "xyz" shows that the stages' arguments reach f in the order the stages were applied.
		assertEquals("xyz", apply(Pcurry3.invoke(ctx, using(0, 1, 2)), new Object[]{"x"}, new Object[]{"y"}, new Object[]{"z"}));
	}

	@Test
	void curry4AppliesFInOrder() {
		assertEquals("wxyz", apply(Pcurry4.invoke(ctx, using(0, 1, 2, 3)), new Object[]{"w"}, new Object[]{"x"}, new Object[]{"y"}, new Object[]{"z"}));
	}

	@Test
	void factoriesAreNamedFunctionValues() {
		// The factory takes f as its only positional argument, args[0].
		assertEquals("xyz", apply(Pcurry3.factory.invoke(ctx, new Object[]{using(0, 1, 2)}, null), new Object[]{"x"}, new Object[]{"y"}, new Object[]{"z"}));
		assertEquals("silver:core:curry3", Pcurry3.factory.toString());
		assertEquals("silver:core:curry4", Pcurry4.factory.toString());
		// With no arguments, reading f from args[0] runs off the empty array.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> Pcurry4.factory.invoke(ctx, new Object[0], null));
	}

	@Test
	void callNodeHoldsF() {
		final NodeFactory<Object> f = using();
		final Pcurry3 node = new Pcurry3(f);
		assertEquals("silver:core:curry3", node.getName());
		assertEquals(1, node.getNumberOfChildren());
		assertEquals(0, node.getNumberOfLocalAttrs());
		// An index past the single child yields null rather than throwing.
		assertNull(node.getChild(1));
		assertSame(f, node.decorate(ctx).childAsIs(0));
	}

	@Test
	void argumentsAreEvaluatedOnDemandAndOnce() {
		// f never demands the second argument, so its stage may get an empty array; it demands
		// the first twice.
		assertEquals("aac", apply(Pcurry3.invoke(ctx, using(0, 0, 2)), counted("a"), new Object[0], new Object[]{"c"}));
		// "a" was demanded twice but evaluated only once, because the Thunk caches its value.
		assertEquals(1, evaluations);
	}

	@Test
	void getChildForcesFOnce() {
		final NodeFactory<Object> f = using();
		// The child is a Thunk whose value is f.
		final Pcurry4 node = new Pcurry4(counted(f)[0]);
		assertSame(f, node.getChild(0));
		assertSame(f, node.getChild(0));
		// The second getChild reuses the forced value.
		assertEquals(1, evaluations);
		// Once forced, the lazy child is f itself, not the Thunk.
		assertSame(f, node.getChildLazy(0));
	}

	@Test
	void typesReadInFunctionNotation() {
		// The factory's type links its variables: the same four names on both sides.
		final String type = Pcurry3.factory.getType().toString();
		// Splitting on runs of non-word characters lists the variable names in order of
		// appearance, four on each side of the outer arrow.
		final Object[] vars = type.replaceAll("\\W+", " ").trim().split(" ");
		assertEquals(String.format("((%1$s, %2$s, %3$s) -> %4$s) -> (%1$s -> (%2$s -> (%3$s -> %4$s)))", vars), type);
		// The four variables must be distinct, with each name repeated only where the types are
		// linked.
		assertEquals(4, Set.of(vars[0], vars[1], vars[2], vars[3]).size());
		// Two of the three stages leave the innermost stage, which is still a function value.
		// Empty arrays suffice because using() demands nothing.
		final Object innermost = apply(Pcurry3.invoke(ctx, using()), new Object[0], new Object[0]);
		assertEquals("b148 -> b149", ((NodeFactory<?>)innermost).getType().toString());
		assertEquals("lambda at silver:core:Function.sv:19:27", innermost.toString());
	}
}
