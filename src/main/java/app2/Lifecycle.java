/*
 * Hooks for showing, hiding and disposing.
 */
package app2;

public interface Lifecycle {
    void show();
    void hide();
    void dispose();
}
