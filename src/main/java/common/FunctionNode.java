package common;

/**
 * The node of one call of a compiled function: its children, its local attributes and the
 * attribute tables that they read.
 */
public abstract class FunctionNode {
	/**
	 * The tests show getChild returning the forced child, and getChildLazy returning the same
	 * value once forced.
	 */
	public abstract Object getChild(final int index);

	public abstract Object getChildLazy(final int index);

	public abstract Lazy getChildDecSite(final int index);

	public abstract int getNumberOfChildren();

	public abstract Lazy[] getLocalInheritedAttributes(final int key);

	public abstract Lazy[] getChildInheritedAttributes(final int key);

	public abstract Lazy getLocal(final int key);

	public abstract Lazy getLocalDecSite(final int key);

	public abstract int getNumberOfLocalAttrs();

	public abstract String getNameOfLocalAttr(final int index);

	public abstract String getName();

	/**
	 * originCtx is not read. Each call returns a new DecoratedNode over this same node.
	 */
	public DecoratedNode decorate(final OriginContext originCtx) {
		return new DecoratedNode(this);
	}
}
