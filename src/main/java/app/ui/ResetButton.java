/*
 * A plain pressable reset button with the gamePack up and down images.
 */
package app.ui;

import actors.PressableActor;

public class ResetButton extends PressableActor {

        public ResetButton(float x, float y) {
                super("gamePack", "resetUp", "resetDown", x, y);
        }
}
