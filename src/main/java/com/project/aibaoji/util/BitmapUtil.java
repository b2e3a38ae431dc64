package com.project.aibaoji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okio.BufferedSink;
import okio.Okio;

/**
 * Prepares picked images for upload: decode, compress to a size bound, write to a cache file.
 */
public class BitmapUtil {

    // Longest side a decoded image may keep, so the size bound below can be reached.
    private static final int MAX_SIDE = 1280;
    // JPEG quality drops until the encoded image is at most this many KB (or quality hits 10).
    private static final int MAX_KB = 100;

    /**
     * Decodes the image file, subsampled by powers of two to MAX_SIDE or less. Null if the file
     * is not an image.
     */
    public static Bitmap fileToBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The path itself for a file on the device. A remote one (http, as a note being edited
     * gives) is first read from the server into a new file in the cache directory, whose path
     * is returned. Call it off the main thread.
     */
    public static String localPath(String path, Context context) {
        if (!path.startsWith("http")) {
            return path;
        }
        try (InputStream in = new URL(path).openStream()) {
            File file = File.createTempFile("remote_", path.substring(path.lastIndexOf('.')), context.getCacheDir());
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            sink.writeAll(Okio.source(in));
            sink.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The bitmap re-decoded from its JPEG compressed to MAX_KB.
     */
    public static Bitmap compressImage1(Bitmap image) {
        byte[] bytes = compress(image);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes the bitmap, compressed to MAX_KB, to a new JPEG file in the app's cache directory
     * and returns its path. Every call makes a file with a distinct name.
     */
    public static String base64toFile(Bitmap bitmap, Context context) {
        try {
            File file = File.createTempFile("img_", ".jpg", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            out.write(compress(bitmap));
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] compress(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > MAX_KB && quality > 10) {
            quality -= 10;
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }
}
