package app2;

/**
 * Abstract and empty: every Audio method is left to subclasses.
 */
public abstract class AbstractAdapter implements Audio {
}
