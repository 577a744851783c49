/*
 * openUri starts an ACTION_VIEW intent for the URI from the host activity and returns true.
 * Because the intent is started from an activity, FLAG_ACTIVITY_NEW_TASK stays clear. When no
 * installed activity can handle the intent, the same call returns false.
 */
package android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlOpenerTest {
	@Test
	public void opensTheUriInAViewIntentOrReportsNoHandler () {
		AndroidApplication host = Robolectric.buildActivity(AndroidApplication.class).get();
		UrlOpener opener = new UrlOpener(host, new AndroidApplicationConfiguration());
		assertTrue(opener.openUri("market://details?id=com.weltelio.defuseordie"));
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.weltelio.defuseordie"), intent.getData());
		// The new-task bit must be clear.
		assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		// With activity checking on, Robolectric fails startActivity for intents that nothing
		// resolves, and no handler is installed here.
		shadowOf(host.getApplication()).checkActivities(true);
		assertFalse(opener.openUri("market://details?id=com.weltelio.defuseordie"));
	}
}
