package common;

/**
 * The context that every call hands on to the calls it makes.
 */
public final class OriginContext {
}
