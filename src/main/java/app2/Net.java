/*
 * A single network call, openUri, which returns a boolean.
 */
package app2;

public interface Net {
    boolean openUri(String uri);
}
