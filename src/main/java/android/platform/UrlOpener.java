/*
 * Opens a URI in whichever activity handles ACTION_VIEW for it, and reports false only when no
 * such activity is found. The constructor also builds a NetJavaImpl sized by the configuration's
 * maxNetThreads.
 */
package android.platform;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app2.Net;

import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.net.NetJavaImpl;

public class UrlOpener implements Net {
	NetJavaImpl netJavaImpl;
	final AndroidApplicationBase host;

	public UrlOpener(AndroidApplicationBase host, AndroidApplicationConfiguration config) {
		this.host = host;
		netJavaImpl = new NetJavaImpl(config.maxNetThreads);
	}

	@Override
	public boolean openUri(String uri) {
		Uri uri2 = Uri.parse(uri);
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri2);
			// Starting an activity from a context that is not an Activity requires
			// FLAG_ACTIVITY_NEW_TASK.
			if (!(host.getContext() instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			host.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException ex) {
			return false;
		}
	}
}
