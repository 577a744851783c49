/*
 * Contract for a disposable ball behaviour: activate, enable or disable, update each frame, check
 * for finish and reset.
 */
package game.api;

import com.badlogic.gdx.utils.Disposable;

public interface BallBehavior extends Disposable {

    void activate();

    void setEnabled(boolean toggleOnOff);

    void update(float dt);

    boolean isFinished();

    void reset();

}
