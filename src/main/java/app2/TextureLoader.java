package app2;

/**
 * Both loaders take the same FileHandle argument.
 */
public interface TextureLoader {

    com.badlogic.gdx.audio.Music loadPixmap(com.badlogic.gdx.files.FileHandle file);
    com.badlogic.gdx.audio.Sound loadTexture(com.badlogic.gdx.files.FileHandle file);

}
