package app2;

import A0.q_2;

public abstract class AbstractKeyInput implements Input {
    /**
     * Sized 256, so only key codes 0 to 255 can index these arrays.
     */
    protected final boolean[] justPressed = new boolean[256];
    protected final boolean[] justReleased = new boolean[256];
    private final q_2 pressedKeys = new q_2();
    protected boolean keyPressedAny;
    protected int lastKeyCode;

    @Override
    public void setKeyState(int key, boolean pressed) {
        // A release calls f on the key set and a press calls a; isKeyPressed asks c.
        if (!pressed) {
            this.pressedKeys.f(key);
        } else {
            this.pressedKeys.a(key);
        }
    }

    public boolean isKeyPressed(int key) {
        return this.pressedKeys.c(key);
    }
}
