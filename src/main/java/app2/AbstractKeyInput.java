package app2;

import com.badlogic.gdx.utils.IntSet;

public abstract class AbstractKeyInput implements Input {
    /**
     * Sized 256, so only key codes 0 to 255 can index these arrays.
     */
    protected final boolean[] justPressed = new boolean[256];
    protected final boolean[] justReleased = new boolean[256];
    private final IntSet pressedKeys = new IntSet();
    protected boolean keyPressedAny;
    protected int lastKeyCode;

    @Override
    public void setKeyState(int key, boolean pressed) {
        // A release removes the key from the set and a press adds it; isKeyPressed asks contains.
        if (!pressed) {
            this.pressedKeys.remove(key);
        } else {
            this.pressedKeys.add(key);
        }
    }

    public boolean isKeyPressed(int key) {
        return this.pressedKeys.contains(key);
    }
}
