package unnamed;

import java.io.InputStream;

/**
 * Opens a resource of the game's own jar. On a phone any class reads from the MIDlet's jar; on
 * this host a system class (the callers pass String.class) reads only from its own module, so the
 * game's own class reads the resource.
 */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    public static InputStream openResource(Class owner, String path) {
        // The resource is always read through ResourceLoader.class, whatever owner is passed.
        return ResourceLoader.class.getResourceAsStream(path);
    }
}
