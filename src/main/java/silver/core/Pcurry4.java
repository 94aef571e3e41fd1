/*
 * Turns a function value taking four arguments into a chain of four one-argument functions. invoke
 * keeps f as the only child of a decorated Pcurry4 node and returns the first of four nested
 * factories. Each factory holds on to the argument array it was called with and returns the next
 * factory. The fourth call hands f four thunks built from the four arrays, so nothing is evaluated
 * until f asks for it. Factory lets the runtime call invoke and see the polymorphic type, and the
 * static tables describe the node's single child and its local attributes.
 */
package silver.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

public final class Pcurry4 extends FunctionNode {
	/**
	 * Position of f among the node's children; the innermost factory uses it to fetch f from the
	 * decorated context.
	 */
	public static final int i_f = 0;
	/**
	 * Each local table has Init's count of entries, and every key-based accessor below indexes
	 * these arrays directly, so a key at or above that count goes out of bounds.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_core_curry4; public static final String[] occurs_local = new String[num_local_attrs]; public static final Lazy[][] childInheritedAttributes= new Lazy[1][]; public static final Lazy[] localAttributes = new Lazy[num_local_attrs]; public static final Lazy[] localDecSites = new Lazy[num_local_attrs]; public static final Lazy[][] localInheritedAttributes= new Lazy[num_local_attrs][];
	/**
	 * One entry, matching the single child reported by getNumberOfChildren.
	 */
	public static final int[] childInhContextTypeVars = new int[]{-1};
	public static final int[] localInhContextTypeVars = new int[num_local_attrs];
	/**
	 * Keeps f unevaluated; it is forced when getChild_f first runs.
	 */
	public Pcurry4(final Object f) {
		child_f = f;
	}private Object child_f;
	/**
	 * Demands child_f and stores the forced value back in the field, so the demand happens once
	 * and getChildLazy returns the evaluated factory afterwards.
	 */
	public final NodeFactory<? extends Object> getChild_f() { final NodeFactory<? extends Object> forward_f = (NodeFactory<? extends Object>)Util.demand(child_f); child_f = forward_f; return forward_f; }
	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_f: return getChild_f(); default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Gives the stored value without forcing it, which is still the original argument until
		// getChild_f has run once.
		case i_f: return child_f; default: return null;
		}
	}
	@Override
	public Lazy getChildDecSite(final int index) {
		switch(index) {
		// No child has a declaration site, so every index, including i_f, gives null.
		default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {return localInheritedAttributes[key];}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {return childInheritedAttributes[key];}
	@Override
	public Lazy getLocal(final int key) {return localAttributes[key];}
	@Override
	public Lazy getLocalDecSite(final int key) {return localDecSites[key];}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return Pcurry4.occurs_local[index];
	}
	@Override
	public String getName() {
		return "silver:core:curry4";
	}
	
	
	
	// Each nested factory takes one argument; the innermost one applies f to all four.
	public static NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>> invoke(final OriginContext originCtx, final Object f){
		try {
		// All four nested factories close over this one decorated node, so f is fetched from the
		// same place whichever chain of calls reaches the innermost factory.
		final DecoratedNode context = new Pcurry4(f).decorate(originCtx);
		// Calling this with x returns a new factory that keeps firstArgs; the same holds one level
		// further down for secondArgs and thirdArgs.
		return new NodeFactory<NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>>(){
			@Override
			public final NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>> invoke(final OriginContext originCtx, final Object[] firstArgs, final Object[] named){
				return new NodeFactory<NodeFactory<? extends NodeFactory<? extends Object>>>(){
					@Override
					public final NodeFactory<? extends NodeFactory<? extends Object>> invoke(final OriginContext originCtx, final Object[] secondArgs, final Object[] named){
						return new NodeFactory<NodeFactory<? extends Object>>(){
							@Override
							public final NodeFactory<? extends Object> invoke(final OriginContext originCtx, final Object[] thirdArgs, final Object[] named){
								return new NodeFactory<Object>(){
									@Override
									public final Object invoke(final OriginContext originCtx, final Object[] fourthArgs, final Object[] named){
										// Runs only on the fourth call. f is applied to four
										// thunks in the order first, second, third, fourth, with
										// null for named arguments, so curry4(f)(a)(b)(c)(d) calls
										// f with a, b, c and d.
										return ((NodeFactory<? extends Object>)context.childAsIs(i_f)).invoke(originCtx, new Object[]{new Thunk<Object>(new Thunk.Evaluable<Object>(){
											@Override
											public final Object eval(){
												// Evaluation is delayed until f demands this
												// argument, and only element 0 of the array kept
												// from the first call is read.
												return Util.demandIndex(firstArgs, 0);
											}
										}), new Thunk<Object>(new Thunk.Evaluable<Object>(){
											@Override
											public final Object eval(){
												return Util.demandIndex(secondArgs, 0);
											}
										}),new Thunk<Object>(new Thunk.Evaluable<Object>(){
											@Override
											public final Object eval(){
												return Util.demandIndex(thirdArgs, 0);
											}
										}),new Thunk<Object>(new Thunk.Evaluable<Object>(){
											@Override
											public final Object eval(){
												// The fourthArgs array comes from the innermost call
												// itself, so it is read in the same way as the
												// arrays kept from earlier calls.
												return Util.demandIndex(fourthArgs, 0);
											}
										})}, null);
									}
									@Override
									public final TypeRep getType() {
										// These nested types use fixed named base types, whereas
										// Factory.getType builds fresh type variables on each
										// call.
										return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b157")), new BaseTypeRep("b158"));
									}
									@Override
									public final String toString() {
										return "lambda at silver:core:Function.sv:23:36";
									}
								};
							}
							@Override
							public final TypeRep getType() {
								return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b156")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b157")), new BaseTypeRep("b158")));
							}
							@Override
							public final String toString() {
								return "lambda at silver:core:Function.sv:23:27";
							}
						};
					}
					@Override
					public final TypeRep getType() {
						return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b155")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b156")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b157")), new BaseTypeRep("b158"))));
					}
					@Override
					public final String toString() {
						return "lambda at silver:core:Function.sv:23:18";
					}
				};
			}
			@Override
			public final TypeRep getType() {
				return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b154")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b155")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b156")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b157")), new BaseTypeRep("b158")))));
			}
			@Override
			public final String toString() {
				return "lambda at silver:core:Function.sv:23:9";
			}
		};
		} catch (Throwable t) { throw new TraceException("Error while evaluating function silver:core:curry4", t); }
	}
	
	public static final class Factory extends NodeFactory<NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>>> {
		public Factory() { super(); }
		@Override
		public final NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>> invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Passes only children[0] as f; the named array is not used.
			return Pcurry4.invoke(originCtx, children[0]);
		}
		@Override
		public final AppTypeRep getType() {
			// Five new variables on each call, four for the argument types and one for the result,
			// so types from different calls never share variables.
			final VarTypeRep tv_154 = new VarTypeRep();
			final VarTypeRep tv_155 = new VarTypeRep();
			final VarTypeRep tv_156 = new VarTypeRep();
			final VarTypeRep tv_157 = new VarTypeRep();
			final VarTypeRep tv_158 = new VarTypeRep();
			
			// The parameter is a four-argument function over tv_154, tv_155, tv_156 and tv_157
			// returning tv_158, and the result nests one-argument functions: tv_154 -> (tv_155 ->
			// (tv_156 -> (tv_157 -> tv_158))).
			return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new AppTypeRep(new AppTypeRep(new AppTypeRep(new AppTypeRep(new AppTypeRep(new FunctionTypeRep(4, new String[0]), tv_154), tv_155), tv_156), tv_157), tv_158)), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), tv_154), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), tv_155), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), tv_156), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), tv_157), tv_158)))));
		}
		@Override
		public final String toString() {
			return "silver:core:curry4";
		}
	}
	/**
	 * Shared Factory instance through which callers reach curry4 as a function value.
	 */
	public static final NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>>> factory = new Factory();
}
