/*
 * Maps files under the app's private files folder to content uris and back, so other processes can
 * open them by uri. getUriForFile builds the uri from the path relative to that folder, and
 * openFile reverses it through getFileForUri, which canonicalises the path and refuses anything
 * outside the folder. Only reading is served: query returns null, and insert, update and delete
 * throw.
 */
package com.ixvadex.weather.clock.library;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves files of the app's files folder (the widget bitmaps) to the home screen as
 * content://&lt;package&gt;.fileprovider/files/&lt;name&gt; uris, read only.
 */
public class IxvaDexFileProvider extends ContentProvider {

    /**
     * First path segment of every uri. getUriForFile writes it and getFileForUri requires it.
     */
    private static final String FILES_PATH = "files";

    /**
     * Returns the content uri of a file inside the app's files folder.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        String relativePath;
        try {
            String filesDir = context.getFilesDir().getCanonicalPath();
            String path = file.getCanonicalPath();
            // Canonical paths resolve .. and symlinks first. The trailing separator stops a
            // sibling such as files2 from matching, and it also refuses the folder itself.
            if (!path.startsWith(filesDir + File.separator)) {
                throw new IllegalArgumentException("Not in the files folder: " + file);
            }
            // With the folder /x/files and the file /x/files/w/a.png, this gives w/a.png, because
            // the +1 drops the separator.
            relativePath = path.substring(filesDir.length() + 1);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot resolve " + file, e);
        }
        return new Uri.Builder().scheme("content").authority(authority)
                .appendPath(FILES_PATH).appendEncodedPath(Uri.encode(relativePath, "/")).build();
    }

    private File getFileForUri(Uri uri) throws FileNotFoundException {
        String path = uri.getPath();
        String prefix = "/" + FILES_PATH + "/";
        // A uri with no path, or without the /files/ prefix, is reported as a missing file.
        if (path == null || !path.startsWith(prefix)) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        try {
            File filesDir = getContext().getFilesDir().getCanonicalFile();
            // Canonicalising the joined path undoes any .. segments in the uri before the
            // containment check below.
            File file = new File(filesDir, path.substring(prefix.length())).getCanonicalFile();
            if (!file.getPath().startsWith(filesDir.getPath() + File.separator)) {
                throw new FileNotFoundException(String.valueOf(uri));
            }
            return file;
        } catch (IOException e) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is ignored, so every file opens read-only.
        return ParcelFileDescriptor.open(getFileForUri(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        String path = uri.getPath();
        // The type comes from the extension alone, ignoring case, and anything not ending in .png
        // is served as raw bytes.
        return path != null && path.toLowerCase().endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
