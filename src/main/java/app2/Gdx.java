package app2;

import h0.f_2;
import h0.g_2;

/**
 * Static slots; each one stays null until some code assigns it.
 */
public abstract class Gdx {
    public static Application app;
    public static Audio audio;
    public static TextureLoader graphics;
    public static Input input;
    public static Files files;
    public static Net net;

    public static f_2 gl20;
    public static f_2 gl30;
    public static g_2 gl31;
}
