package common;

/**
 * A type, as getType() of a NodeFactory builds it.
 */
public abstract class TypeRep {
}
