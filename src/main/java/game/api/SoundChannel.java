/*
 * Contract for a loaded sound whose play calls return stream ids that stop and setRate then use.
 */
package game.api;

import com.badlogic.gdx.utils.Disposable;

public interface SoundChannel extends Disposable {

    @Override
    void dispose();

    long play(float volume);

    void stop(long soundId);

    void setRate(long soundId, float rate);

    long play(float volume, float rate, float balance);
}
