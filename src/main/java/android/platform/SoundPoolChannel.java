/*
 * Plays one loaded SoundPool sample as a sound channel. Both play overloads start a new stream at
 * priority 1 with no looping. They return its stream id, or -1 when SoundPool returns 0, and
 * record the id at the front of streamIds. stop and setRate act on an id returned by play.
 */
package android.platform;

import android.media.AudioManager;
import android.media.SoundPool;

import com.badlogic.gdx.utils.IntArray;

import game.api.SoundChannel;

final class SoundPoolChannel implements SoundChannel {
	final SoundPool soundPool;
	final AudioManager audioManager;
	final int soundId;
	/**
	 * Holds at most 8 stream ids, newest first; the list is emptied when it is full, just before a
	 * new play adds to it.
	 */
	final IntArray streamIds = new IntArray(8);

	SoundPoolChannel(SoundPool pool, AudioManager manager, int id) {
		this.soundPool = pool;
		this.audioManager = manager;
		this.soundId = id;
	}

	@Override
	public void dispose() {
		soundPool.unload(soundId);
	}

	@Override
	public long play(float volume) {
		if (streamIds.size == 8) streamIds.clear();

		// Equal left and right volume, priority 1, loop 0 so the sample plays once, and rate 1 for
		// normal speed.
		int streamId = soundPool.play(soundId, volume, volume, 1, 0, 1);

		if (streamId == 0) return -1;
		streamIds.insert(0, streamId);
		return streamId;
	}

	@Override
	public void stop(long soundId) {
		// Narrowing back to int loses nothing for ids from play, which began as ints.
		soundPool.stop((int)soundId);
	}

	@Override
	public void setRate(long soundId, float rate) {
		soundPool.setRate((int)soundId, rate);
	}

	@Override
	public long play(float volume, float rate, float balance) {
		if (streamIds.size == 8) streamIds.clear();

		float leftVolume = volume;
		float rightVolume = volume;

		// negative balance lowers the right channel, positive the left
		if (balance < 0) rightVolume *= 1 - Math.abs(balance);
		else if (balance > 0) leftVolume *= 1 - Math.abs(balance);

		// Example: volume 0.8 with balance -0.5 gives left 0.8 and right 0.8 × 0.5 = 0.4; balance
		// 0 leaves both at 0.8.
		int streamId = soundPool.play(soundId, leftVolume, rightVolume, 1, 0, rate);

		if (streamId == 0) return -1;
		streamIds.insert(0, streamId);
		return streamId;
	}
}
