/*
 * Input contract: record key states, set a catch key, and install the InputProcessor for events.
 */
package app2;

public interface Input {

    void setKeyState(int key, boolean pressed);

    void setCatchKey(int keycode);

    void setInputProcessor(InputProcessor processor);

    enum Orientation {
        Landscape, Portrait
    }

    enum OnscreenKeyboardType {
        Default, NumberPad, PhonePad, Email, Password, URI
    }
}
