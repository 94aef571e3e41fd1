package silver.core;

/**
 * Counts shared by the function nodes of this package: how many local attributes each has.
 */
public final class Init {
	/**
	 * Neither curry node has local attributes. CurryTest checks that curry3 reports 0.
	 */
	public static final int count_local__ON__silver_core_curry3 = 0;
	public static final int count_local__ON__silver_core_curry4 = 0;
}
