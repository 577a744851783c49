/*
 * Application lifecycle callbacks: create, pause, resume, resize, render and dispose.
 */
package app2;

public interface ApplicationListener {

    void create ();

    void pause ();

    void resume ();

    void dispose ();

    void resize (int width, int height);

    void render ();
}
