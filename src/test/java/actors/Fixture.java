/*
 * start clears each listed singleton's static instance field by reflection, so the next
 * getInstance call builds a new object. region writes into the AssetManager of whichever
 * GameAssets exists when it is called, so a test calls start before region, or its regions land in
 * an instance that start then forgets.
 */
package actors;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.GLOnlyTextureData;
import harness.GdxHarness;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Test helper: a running libGDX app with fresh singletons, and atlas regions of a chosen size made in memory. */
final class Fixture {
	private Fixture () {
	}

	/** Starts a bare app (GL stand-in) and forgets the singletons earlier tests left. */
	static GdxHarness<GdxHarness.BareActivity> start () {
		GdxHarness<GdxHarness.BareActivity> harness = GdxHarness.start(new ApplicationAdapter() {
		});
		for (Class<?> type : new Class<?>[] {GameAssets.class, FontCache.class, EntityFactory.class, sound.SoundManager.class}) {
			try {
				// Every listed class must declare a static field named exactly "instance";
				// otherwise the lookup throws and the test stops with an IllegalStateException.
				Field instance = type.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return harness;
	}

	/** Adds a width x height region to packs/<atlas>.atlas in GameAssets' AssetManager. */
	static void region (String atlas, String region, int width, int height) {
		AssetManager assets = GameAssets.getInstance().getAssetManager();
		String path = "packs/" + atlas + ".atlas";
		// The atlas is registered empty only on the first region asked for it; later calls add to
		// that same atlas.
		if (!assets.isLoaded(path)) {
			try {
				// AssetManager's addAsset is private, so it is reached by reflection. It registers
				// the atlas with no file or loader, after which isLoaded and get both find it.
				Method add = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
				add.setAccessible(true);
				add.invoke(assets, path, TextureAtlas.class, new TextureAtlas());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		// The texture has the requested size but no pixel data. The region spans all of it from
		// (0, 0), so the region's size equals width by height.
		Texture texture = new Texture(new GLOnlyTextureData(width, height, 0, GL20.GL_RGBA, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE));
		assets.get(path, TextureAtlas.class).addRegion(region, texture, 0, 0, width, height);
	}
}
