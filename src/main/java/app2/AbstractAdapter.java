/*
 * Abstract base implementing the libGDX Audio interface, adding no members.
 */
package app2;

import com.badlogic.gdx.Audio;

public abstract class AbstractAdapter implements Audio {
}
