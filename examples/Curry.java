import common.AppTypeRep;
import common.BaseTypeRep;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import silver.core.Pcurry3;
import silver.core.Pcurry4;

/**
 * Example: curries a function that joins the words it is given, with curry3 for three words and
 * curry4 for four, applies the stages one word at a time and prints what comes back, then the
 * type of the function that curried it.
 * Run after the build: java -cp target/classes examples/Curry.java one two three
 */
public final class Curry {
	/**
	 * Only curry3 and curry4 are available, so any other word count exits with status 2 before a
	 * stage is built.
	 */
	public static void main(final String[] words) {
		if (words.length != 3 && words.length != 4) {
			System.err.println("usage: java -cp target/classes examples/Curry.java <three or four words>");
			System.exit(2);
		}
		final NodeFactory<Object> join = new NodeFactory<Object>() {
			@Override
			public final Object invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
				final StringBuilder joined = new StringBuilder();
				for (final Object arg : args) {
					// The separator goes before every piece but the first, so three words give
					// "one two three" and no trailing space.
					joined.append(joined.length() == 0 ? "" : " ").append(Util.demand(arg));
				}
				return joined.toString();
			}
			@Override
			public final TypeRep getType() {
				// A function of n parameters is applied to n String parameters and then one String
				// result, which is n + 1 applications: three words give "(String, String, String)
				// -> String".
				TypeRep type = new FunctionTypeRep(words.length, new String[0]);
				for (int i = 0; i <= words.length; i++) {
					type = new AppTypeRep(type, new BaseTypeRep("String"));
				}
				return type;
			}
		};
		final OriginContext originCtx = new OriginContext();
		Object stage = words.length == 3 ? Pcurry3.invoke(originCtx, join) : Pcurry4.invoke(originCtx, join);
		for (final String word : words) {
			// Each stage takes one word. After the last word, stage holds the joined string rather
			// than a NodeFactory.
			stage = ((NodeFactory<?>)stage).invoke(originCtx, new Object[]{word}, null);
		}
		System.out.println(stage);
		System.out.println((words.length == 3 ? Pcurry3.factory : Pcurry4.factory).getType());
	}
}
