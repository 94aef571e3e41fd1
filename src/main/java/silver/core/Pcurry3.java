/*
 * Turns a function value taking three arguments into a chain of three one-argument functions.
 * invoke stores the given f as the only child of a Pcurry3 node, decorates that node once, and
 * returns an outer factory. Each factory call keeps its argument array and returns the next
 * factory, and the third call invokes f with three lazy thunks that read those arrays. Factory
 * exposes invoke through the generic NodeFactory interface and builds the polymorphic type, while
 * the static tables and accessors describe the node's one child and its local attributes.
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

public final class Pcurry3 extends FunctionNode {
	/**
	 * Index of the only child, used by the child accessors and by the innermost factory to read f
	 * back from the decorated node.
	 */
	public static final int i_f = 0;
	/**
	 * Every local-attribute table is sized from the count held in Init, so any key given to
	 * getLocal, getLocalDecSite, getLocalInheritedAttributes or getNameOfLocalAttr must be below
	 * that count.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_core_curry3; public static final String[] occurs_local = new String[num_local_attrs]; public static final Lazy[][] childInheritedAttributes= new Lazy[1][]; public static final Lazy[] localAttributes = new Lazy[num_local_attrs]; public static final Lazy[] localDecSites = new Lazy[num_local_attrs]; public static final Lazy[][] localInheritedAttributes= new Lazy[num_local_attrs][];
	/**
	 * Has exactly one entry because the node has exactly one child.
	 */
	public static final int[] childInhContextTypeVars = new int[]{-1};
	public static final int[] localInhContextTypeVars = new int[num_local_attrs];
	/**
	 * f is stored as given and not evaluated; getChild_f forces it when it is first needed.
	 */
	public Pcurry3(final Object f) {
		child_f = f;
	}private Object child_f;
	/**
	 * Forces child_f and writes the result back, so later calls, and getChildLazy, see the
	 * evaluated factory rather than the original unevaluated value.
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
		// Returns whatever child_f holds now: the raw argument before getChild_f has run, and the
		// forced factory after.
		case i_f: return child_f; default: return null;
		}
	}
	@Override
	public Lazy getChildDecSite(final int index) {
		switch(index) {
		// No child has a declaration site, so every index returns null.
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
		return Pcurry3.occurs_local[index];
	}
	@Override
	public String getName() {
		return "silver:core:curry3";
	}
	
	
	
	// Each nested factory takes one argument; the innermost one applies f to all three.
	public static NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>> invoke(final OriginContext originCtx, final Object f){
		try {
		// The node is decorated once here, and all factories built below read f from this one
		// shared node.
		final DecoratedNode context = new Pcurry3(f).decorate(originCtx);
		return new NodeFactory<NodeFactory<? extends NodeFactory<? extends Object>>>(){
			@Override
			public final NodeFactory<? extends NodeFactory<? extends Object>> invoke(final OriginContext originCtx, final Object[] firstArgs, final Object[] named){
				return new NodeFactory<NodeFactory<? extends Object>>(){
					@Override
					public final NodeFactory<? extends Object> invoke(final OriginContext originCtx, final Object[] secondArgs, final Object[] named){
						return new NodeFactory<Object>(){
							@Override
							public final Object invoke(final OriginContext originCtx, final Object[] thirdArgs, final Object[] named){
								// Runs only on the third call. f receives an array of three thunks
								// in the order first, second, third, with null for named
								// arguments, so curry3(f)(x)(y)(z) calls f with x, y and z.
								return ((NodeFactory<? extends Object>)context.childAsIs(i_f)).invoke(originCtx, new Object[]{new Thunk<Object>(new Thunk.Evaluable<Object>(){
									@Override
									public final Object eval(){
										// Deferred, so the first argument is demanded only if f
										// uses it; only index 0 of the kept array is read, so any
										// further elements are ignored.
										return Util.demandIndex(firstArgs, 0);
									}
								}),new Thunk<Object>(new Thunk.Evaluable<Object>(){
									@Override
									public final Object eval(){
										return Util.demandIndex(secondArgs, 0);
									}
								}),new Thunk<Object>(new Thunk.Evaluable<Object>(){
									@Override
									public final Object eval(){
										return Util.demandIndex(thirdArgs, 0);
									}
								})}, null);
							}
							@Override
							public final TypeRep getType() {
								// Unlike Factory.getType, the nested factories report fixed named
								// base types rather than fresh type variables.
								return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b148")), new BaseTypeRep("b149"));
							}
							@Override
							public final String toString() {
								return "lambda at silver:core:Function.sv:19:27";
							}
						};
					}
					@Override
					public final TypeRep getType() {
						return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b147")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b148")), new BaseTypeRep("b149")));
					}
					@Override
					public final String toString() {
						return "lambda at silver:core:Function.sv:19:18";
					}
				};
			}
			@Override
			public final TypeRep getType() {
				return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b146")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b147")), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new BaseTypeRep("b148")), new BaseTypeRep("b149"))));
			}
			@Override
			public final String toString() {
				return "lambda at silver:core:Function.sv:19:9";
			}
		};
		} catch (Throwable t) { throw new TraceException("Error while evaluating function silver:core:curry3", t); }
	}
	
	public static final class Factory extends NodeFactory<NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>> {
		public Factory() { super(); }
		@Override
		public final NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>> invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only the first positional child is passed on; named arguments are ignored.
			return Pcurry3.invoke(originCtx, children[0]);
		}
		@Override
		public final AppTypeRep getType() {
			// New variables are made on each call, so no two callers share type variables.
			final VarTypeRep tv_146 = new VarTypeRep();
			final VarTypeRep tv_147 = new VarTypeRep();
			final VarTypeRep tv_148 = new VarTypeRep();
			final VarTypeRep tv_149 = new VarTypeRep();
			
			// Takes a function of three arguments typed tv_146, tv_147 and tv_148 with result
			// tv_149, and gives back tv_146 -> (tv_147 -> (tv_148 -> tv_149)).
			return new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), new AppTypeRep(new AppTypeRep(new AppTypeRep(new AppTypeRep(new FunctionTypeRep(3, new String[0]), tv_146), tv_147), tv_148), tv_149)), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), tv_146), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), tv_147), new AppTypeRep(new AppTypeRep(new FunctionTypeRep(1, new String[0]), tv_148), tv_149))));
		}
		@Override
		public final String toString() {
			return "silver:core:curry3";
		}
	}
	/**
	 * One shared Factory instance through which callers reach curry3 as a function value.
	 */
	public static final NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends NodeFactory<? extends Object>>>> factory = new Factory();
}
