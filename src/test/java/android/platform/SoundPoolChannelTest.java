/*
 * Plays one loaded sound through SoundPoolChannel and reads back the volumes, rate and stream ids
 * that Robolectric's SoundPool shadow recorded. A negative pan lowers the right volume and a
 * positive one lowers the left. The channel keeps the ids it gets back in streamIds, newest first.
 */
package android.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundPoolChannelTest {
	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();
	private final int soundId = pool.load("sounds/cat.wav", 1);
	private final SoundPoolChannel channel = new SoundPoolChannel(pool,
		(AudioManager)RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE), soundId);

	@Test
	public void balanceLowersTheOtherSide () {
		// Pan -0.25 keeps the left at 0.8 and lowers the right to 0.8 × (1 - 0.25) = 0.6; the rate
		// of 1.5 passes through unchanged.
		channel.play(0.8f, 1.5f, -0.25f);
		// Pan 0.5 keeps the right at 0.8 and lowers the left to 0.8 × (1 - 0.5) = 0.4.
		channel.play(0.8f, 1f, 0.5f);
		ShadowSoundPool.Playback right = shadowOf(pool).getPathPlaybacks("sounds/cat.wav").get(0);
		ShadowSoundPool.Playback left = shadowOf(pool).getPathPlaybacks("sounds/cat.wav").get(1);
		assertEquals(0.8f, right.leftVolume, 1e-6f);
		assertEquals(0.6f, right.rightVolume, 1e-6f);
		assertEquals(1.5f, right.rate, 1e-6f);
		assertEquals(0.4f, left.leftVolume, 1e-6f);
		assertEquals(0.8f, left.rightVolume, 1e-6f);
	}

	@Test
	public void recordsStreamIdsUntilEightAreHeld () {
		long streamId = 0;
		// After eight plays all eight ids are held, and first() equals the id returned last.
		for (int i = 0; i < 8; i++) streamId = channel.play(1f);
		assertEquals(8, channel.streamIds.size);
		assertEquals(streamId, channel.streamIds.first());
		// With eight already held, a ninth play leaves a single recorded id.
		channel.play(1f, 1f, 0f);
		assertEquals(1, channel.streamIds.size);
	}
}
