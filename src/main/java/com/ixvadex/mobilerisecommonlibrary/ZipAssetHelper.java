/*
 * Both public readers go through readEntry, which opens the asset zip anew on every call, walks
 * its entries in order until one name matches exactly, and copies that entry's bytes into memory.
 * The readers then turn those bytes into UTF-8 text or a Bitmap. Nothing is cached, so reading
 * several entries scans the archive from its start each time, and an entry found later in the zip
 * costs more than an early one.
 */
package com.ixvadex.mobilerisecommonlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads single entries out of zip files in the app's assets, such as a widget style's
 * widgetstyle.json and its images.
 */
public final class ZipAssetHelper {

    private ZipAssetHelper() {
    }

    /**
     * The entry as UTF-8 text, or null when the asset or the entry is missing.
     */
    public static String readTextFromZip(Context context, String assetZipPath, String entryName) {
        byte[] bytes = readEntry(context, assetZipPath, entryName);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The image entry decoded, or null when it is missing. The callers pass the entry name twice.
     */
    public static Bitmap readBitmapFromZip(Context context, String entryName, String sameEntryName, String assetZipPath) {
        byte[] bytes = readEntry(context, assetZipPath, entryName);
        // decodeByteArray itself gives null when the bytes are not a supported image, so null here
        // also means undecodable, not only missing.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static byte[] readEntry(Context context, String assetZipPath, String entryName) {
        // try-with-resources closes the zip stream, and the asset stream beneath it, on every
        // path, including the early return of a found entry.
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(assetZipPath))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // Names must match exactly, including any folder part inside the archive, e.g.
                // "images/sun.png" and not "sun.png"; the first match wins if names repeat.
                if (entry.getName().equals(entryName)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    // At the end of the current entry read returns -1, so the copy stops after
                    // this one entry and never runs into the next.
                    for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                }
            }
        } catch (IOException e) {
            // A missing asset or a corrupt archive both arrive as IOException and end as null, the
            // same result as an entry that is not found.
            return null;
        }
        return null;
    }
}
