package common;

/**
 * An entry of a node's attribute tables.
 */
public interface Lazy {
}
