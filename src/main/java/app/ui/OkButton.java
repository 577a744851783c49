/*
 * A pressable OK button built from the "level1" up and down images.
 */
package app.ui;

import actors.PressableActor;

public class OkButton extends PressableActor {

        public OkButton(float x, float y) {
                super("level1", "buttonOKUp", "buttonOKDown", x, y);
                pressedActor.setOrigin(1.12f, 1.12f);
        }
}
