/*
 * Decodes images from bytes, URLs or streams. Each input is wrapped in a
 * MemoryCacheImageInputStream before ImageIO.read, so data that ImageIO buffers for seeking is
 * held on the heap rather than in a temporary file. The byte and URL variants both go through the
 * stream variant.
 */
package com.obmerix.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * Reads images through ImageIO, caching the stream in memory
 * instead of in a temporary file.
 *
 * @see MemoryCacheImageInputStream
 */
public final class InMemoryImageIO {
    private InMemoryImageIO() {
    }

    /**
     * Reads an image from a byte array.
     *
     * @param data an image representation
     *
     * @return a {@link BufferedImage}
     *
     * @throws IOException on image IO failure
     */
    public static BufferedImage read(final byte[] data) throws IOException {
        return read(new ByteArrayInputStream(data));
    }

    /**
     * Reads an image from a URL. This call blocks until the image is read.
     *
     * @param url the URL to the image
     *
     * @return a {@link BufferedImage}
     *
     * @throws IOException on image IO failure
     */
    public static BufferedImage read(final URL url) throws IOException {
        // try-with-resources closes the URL's stream after reading, even if decoding fails.
        try (InputStream in = url.openStream()) {
            return read(in);
        }
    }

    /**
     * Reads an image from an input stream.
     *
     * @param in the original stream to the image.
     *           This method does not close the stream.
     *
     * @return a {@link BufferedImage}
     *
     * @throws IOException on image IO failure
     */
    public static BufferedImage read(final InputStream in) throws IOException {
        // ImageIO.read returns null when no installed reader recognizes the format.
        return ImageIO.read(new MemoryCacheImageInputStream(in));
    }
}
