/*
 * Android activity that hosts the game view full screen and acts as the game's platform bridge.
 * onCreate wraps the view from createContentView in a RelativeLayout and then initialises the
 * mobile ads SDK. Interstitials go through prepareAd, then InterstitialLoader's callback, then
 * showAd, and adLoading and adFailed carry the load state between these steps. setPremium(true)
 * makes prepareAd do nothing and makes showAd return true without showing anything. The bridge
 * also opens the store listing and logs analytics and banner requests to standard output.
 */
package com.weltelio.defuseordie;

import app.screen.PlatformBridge;

import app.game.state.GameState;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import engine.GamesClientFactory;

import device.PlatformInfo;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class AndroidLauncher extends AndroidApplication implements PlatformBridge {
    /**
     * Set by createContentView to the libGDX view that renders the game.
     */
    protected View gameView;
    /**
     * Loaded ad waiting to be shown; InterstitialLoader writes it, and showAd clears it once it
     * has been shown.
     */
    InterstitialAd interstitialAd;
    /**
     * Volatile because the load callbacks write these flags on one thread while showAd may read
     * them on another.
     */
    volatile boolean adLoading;
    volatile boolean adFailed;
    private boolean adsDisabled = false;

    /**
     * The game gets a fresh game-services client from GamesClientFactory on every resume, built before GameState
     * resumes.
     */
    private View createContentView(AndroidApplicationConfiguration config) {

        // game and views
        GameState game = new GameState(false, this, new PlatformInfo(this)) {
            {
                // create() runs before the first resume() and needs the engine already.
                engine = new GamesClientFactory().createGamesClient(AndroidLauncher.this, true);
            }

            @Override
            public void resume() {
                engine = new GamesClientFactory().createGamesClient(AndroidLauncher.this, true);
                super.resume();
            }
        };

        // initializeForView creates the view that runs game; the layout rules set below only take
        // effect once onCreate adds the view to a RelativeLayout.
        gameView = initializeForView(game, config);

        // bottom-centred layout
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These rules pin the view to the bottom centre of the RelativeLayout built in onCreate.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        gameView.setLayoutParams(params);

        return gameView;
    }

    public boolean isAdsDisabled() {
        return adsDisabled;
    }

    @Override
    public void setPremium(boolean b) {
        // Sets the ads-disabled flag that prepareAd and showAd check.
        adsDisabled = b;
    }

    @Override
    public void trackEvent(String category, String action, String label, long value) {
        // Only prints the event; nothing is sent anywhere.
        System.out.println("sendAnalytics (" + category + ", " + action + ", " + label + ", " + value + ")");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        try {
            // Must come before setContentView; if it throws, the error is logged and setup carries
            // on.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ex) {
            log("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", ex);
        }

        // Requests full screen and clears the flag that would force full screen off.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // This local shadows the field, which createContentView has already set to the same view.
        View gameView = createContentView(config);
        layout.addView(gameView);

        setContentView(layout);

        // Runs after the view is in place; no ad is loaded until prepareAd is called.
        MobileAds.initialize(this);

        System.out.println("Loading Interstitial");
    }

    @Override
    public void prepareAd() {
        // Starts an interstitial load unless ads are disabled. The flags are set first so
        // showAd waits, and InterstitialLoader clears them when the load completes.
        if (!isAdsDisabled()) {
            adLoading = true;
            adFailed = false;

            AdRequest adRequest = new AdRequest.Builder().build();
            // The load call is posted to the UI thread, so prepareAd can be called from the game
            // thread.
            runOnUiThread(() -> {
                InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialLoader(this));
            });
        }
    }

    @Override
    public void openStore() {
        // The market: scheme targets an installed store app; when no app handles it, the catch
        // opens the same listing on the web.
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the listing as its own document and task, kept out of the back history.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }

    @Override
    public void setBannerVisible(boolean b) {
        // Only logs the request; no banner is shown.
        System.out.println("Show banner ad " +b);
    }

    @Override
    public boolean showAd(boolean b) {
        System.out.println("Show full ad");
        // Returns false only while a load is in progress; disabled ads, a failed load or no ad
        // still return true with nothing shown. Example: after a successful prepareAd, adLoading
        // and adFailed are both false and interstitialAd is set, so the ad is shown and true is
        // returned.
        if (!isAdsDisabled()) {
            if (adLoading) return false;
            if (!adFailed) {
                Callable<Void> callable = new Callable<Void>() {
                    @Override
                    public Void call() {
                        if (interstitialAd != null) {
                            interstitialAd.show(AndroidLauncher.this);
                            // Cleared after showing, so each loaded ad is shown at most once;
                            // another needs a new prepareAd.
                            interstitialAd = null;
                        }
                        return null;
                    }
                };
                // The task runs on the UI thread while get() blocks the caller until it has
                // finished; when called from the UI thread, runOnUiThread runs it at once. Errors
                // are only printed.
                FutureTask<Void> task = new FutureTask<Void>(callable);
                runOnUiThread(task);
                try {
                    task.get();
                } catch (ExecutionException | InterruptedException e) {
                    System.out.println("Show full ad error: " + e.getMessage());
                }
            }
        }

        return true;
    }
}
