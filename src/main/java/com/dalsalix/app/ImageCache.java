/*
 * Loads images by resource path once and keeps them in one shared Hashtable, which also stores any
 * other object under a key through getCached and putCache until clearCache empties it.
 * getEffectImage turns a bare name into a .png path and goes through that cache.
 * getEncodedEffectImage instead reads the raw PNG bytes, writes a new palette into them,
 * recomputes the PLTE chunk's CRC and returns an image that is not cached.
 */
package com.dalsalix.app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Images and sprite sheets loaded once and kept until the next screen change.
 */
public final class ImageCache {
    private static final Hashtable cache = new Hashtable();

    private ImageCache() {
    }

    public static Image getImage(String path) {
        Image image = (Image) cache.get(path);
        if (image == null) {
            try {
                image = Image.createImage(path);
            } catch (IOException e) {
                // A missing or unreadable image becomes an unchecked exception that carries the
                // path, so callers need no try block.
                throw new RuntimeException(path + ": " + e);
            }
            cache.put(path, image);
        }
        return image;
    }

    public static Object getCached(String key) {
        return cache.get(key);
    }

    public static void putCache(String key, Object value) {
        cache.put(key, value);
    }

    public static Image getEffectImage(String name, int palette) {
        return getImage(toPath(name));
    }

    /**
     * Loads a paletted PNG with rgb written over its palette at plteOffset, the PLTE chunk's
     * CRC being computed anew.
     */
    public static Image getEncodedEffectImage(String name, int plteOffset, byte[] rgb) throws IOException {
        InputStream in = ImageCache.class.getResourceAsStream(toPath(name));
        if (in == null) {
            throw new IOException(name);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        in.close();
        byte[] png = out.toByteArray();
        System.arraycopy(rgb, 0, png, plteOffset, rgb.length);
        // The four bytes eight before the palette data hold the chunk's big-endian length, so
        // plteOffset must point at the first byte of PLTE data.
        int length = (png[plteOffset - 8] & 0xFF) << 24 | (png[plteOffset - 7] & 0xFF) << 16
                | (png[plteOffset - 6] & 0xFF) << 8 | png[plteOffset - 5] & 0xFF;
        // The CRC covers the 4-byte chunk type plus the data: with 16 colours the length is 48, so
        // it spans 52 bytes from plteOffset - 4 and is stored at plteOffset + 48 to + 51.
        int crc = crc32(png, plteOffset - 4, length + 4);
        int end = plteOffset + length;
        png[end] = (byte) (crc >>> 24);
        png[end + 1] = (byte) (crc >>> 16);
        png[end + 2] = (byte) (crc >>> 8);
        png[end + 3] = (byte) crc;
        return Image.createImage(png, 0, png.length);
    }

    public static void clearCache() {
        cache.clear();
    }

    private static String toPath(String name) {
        if (!name.startsWith("/")) {
            name = "/" + name;
        }
        // Only a path with no dot anywhere gets .png, so hero becomes /hero.png while /a/b.png
        // stays as it is.
        return name.indexOf('.') < 0 ? name + ".png" : name;
    }

    private static int crc32(byte[] data, int offset, int length) {
        int crc = 0xFFFFFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= data[i] & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? crc >>> 1 ^ 0xEDB88320 : crc >>> 1;
            }
        }
        return ~crc;
    }
}
