package app.text;

import resources.FileResolver;

import app2.Gdx;

import media.AudioFile;

/**
 * Resolves a name by loading it through Gdx.files, unchanged.
 */
public class StringProvider implements FileResolver {
    @Override
    public AudioFile resolve(String name) {
        return Gdx.files.load(name);
    }
}
