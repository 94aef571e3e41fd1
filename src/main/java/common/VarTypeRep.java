package common;

/**
 * A type variable: each instance stands for a type of its own.
 */
public final class VarTypeRep extends TypeRep {
}
