package app2;

/**
 * Both loaders take the same g0.a_2 file argument.
 */
public interface TextureLoader {

    c0.a_2 loadPixmap(g0.a_2 file);
    c0.b_2 loadTexture(g0.a_2 file);

}
