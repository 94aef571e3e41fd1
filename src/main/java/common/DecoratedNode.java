package common;

/**
 * A FunctionNode decorated for one call; it hands out the node's children.
 */
public final class DecoratedNode {
	private final FunctionNode node;

	DecoratedNode(final FunctionNode node) {
		this.node = node;
	}

	/**
	 * The child at index, forced, through the node's own getChild.
	 */
	public Object childAsIs(final int index) {
		// Whether this forces the child is up to the node's getChild. Nothing is cached here.
		return node.getChild(index);
	}
}
