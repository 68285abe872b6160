package ar.com.tellavia.leyes;

/**
 * Declares no members, so it carries no state or behaviour.
 */
public final class Converter {
}
