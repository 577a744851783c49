/*
 * PreferencesStore over real SharedPreferences buffers puts and removes until flush, and reads see
 * only what was last flushed. After put, "stars" still reads the default 0; after flush it reads
 * 2; after remove it still reads 2; after a second flush it gives the default -1. put returns the
 * store, so puts chain.
 */
package android.platform;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesStoreTest {
	@Test
	public void unflushedWritesAreNotReadUntilFlush () {
		SharedPreferences shared = RuntimeEnvironment.getApplication()
			.getSharedPreferences("test", Context.MODE_PRIVATE);
		PreferencesStore store = new PreferencesStore(shared);
		store.putInteger("stars", 2).putString("name", "kitty");
		assertEquals(0, store.getInteger("stars", 0));
		store.flush();
		assertEquals(2, store.getInteger("stars", 0));
		assertEquals("kitty", store.getString("name", null));
		store.remove("stars");
		assertEquals(2, store.getInteger("stars", 0));
		store.flush();
		assertEquals(-1, store.getInteger("stars", -1));
	}
}
