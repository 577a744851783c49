/*
 * Callbacks for key, character and touch events, each returning a boolean. hit takes float screen
 * coordinates, whereas the touch callbacks take ints.
 */
package app2;

public interface InputProcessor {
    boolean keyDown(int keycode);

    boolean keyUp(int keycode);

    boolean keyTyped(char character);

    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean touchMoved(int screenX, int screenY);

    boolean touchCancelled(int screenX, int screenY, int pointer, int button);

    boolean hit(float screenX, float screenY);
}
