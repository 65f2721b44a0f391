package unnamed;

import java.io.InputStream;

public final class ResourceLoader {
    private ResourceLoader() {
    }

    public static InputStream openResource(Class owner, String path) {
        return owner.getResourceAsStream(path);
    }
}
