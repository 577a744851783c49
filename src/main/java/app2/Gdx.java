/*
 * Public static fields that each hold one shared service, readable from anywhere. gl30 is declared
 * with the GL20 type.
 */
package app2;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL31;

public abstract class Gdx {
    public static Application app;
    public static Audio audio;
    public static TextureLoader graphics;
    public static Input input;
    public static Files files;
    public static Net net;

    public static GL20 gl20;
    public static GL20 gl30;
    public static GL31 gl31;
}
