/*
 * Resolves every asset name to an internal file handle, meaning a file packaged with the app.
 */
package app.text;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.files.FileHandle;

public class StringProvider implements FileHandleResolver {
    @Override
    public FileHandle resolve(String name) {
        return Gdx.files.internal(name);
    }
}
