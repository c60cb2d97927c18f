/*
 * Implements IFileUtils on Android through one shared instance that holds the activity set by
 * setFxActivity. File creation goes to DefaultFileUtils, while copies and output streams go
 * through this class so that the written file is then scanned into the media store.
 * refreshMediaStore and requestFilePermissions log and return while no activity is set.
 * getAllIzarStorage lists an IZAR subdirectory on each storage volume. getPath, with getDataColumn
 * as its fallback, turns file, document and media URIs back into file system paths.
 */
package com.bridetra.metering.mobile.android.services;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.IFileUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.DefaultFileUtils;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javafxports.android.FXActivity;

import javax.crypto.Cipher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Android file helpers. Files written through this class are registered with the media store when
 * their stream is closed, so they show up for other apps and over USB. setFxActivity must be called
 * before the media store and permission methods are used.
 */
public final class AndroidFileUtil implements IFileUtils {

    private static final Logger LOG = LoggerFactory.getLogger(AndroidFileUtil.class);

    /**
     * The constructor is private, so every caller shares this one object and the activity stored
     * in it.
     */
    public static final AndroidFileUtil INSTANCE = new AndroidFileUtil();

    /** Request code of the storage permission request; it is not the start's request code. */
    private static final int REQUEST_CODE_FILE_PERMISSIONS = 10002;

    private static final String IZAR_DIRECTORY = "IZAR";
    private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";
    private static final String PRIMARY_VOLUME = "primary";
    private static final String ANDROID_DATA_DIRECTORY = "/Android/";

    /**
     * Null until setFxActivity runs; a later call replaces it for every user of INSTANCE.
     */
    private FXActivity fxActivity;

    private AndroidFileUtil() {
        // singleton
    }

    /**
     * Passing null puts the guarded methods back into their log-and-return path.
     */
    public void setFxActivity(final FXActivity fxActivity) {
        this.fxActivity = fxActivity;
    }

    /**
     * Asks the user for the storage permissions when they are not granted yet. The answer arrives
     * later; the caller goes on at once.
     */
    @Override
    public void requestFilePermissions(final File file) {
        // With no activity there is nothing to request through, so the method only logs.
        if (fxActivity == null) {
            LOG.warn("No activity to request the permissions for {}.", file);
            return;
        }
        // If either permission is missing, both are asked for in one request.
        if (fxActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || fxActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            LOG.info("Request storage permissions for {}.", file);
            // requestPermissions returns at once; the user's answer goes to the activity's
            // permission result callback with REQUEST_CODE_FILE_PERMISSIONS, not back to this
            // method.
            fxActivity.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_FILE_PERMISSIONS);
        }
    }

    @Override
    public boolean createFile(final File file) {
        // Unlike copyFile, this does not refresh the media store afterwards.
        return DefaultFileUtils.INSTANCE.createFile(file);
    }

    @Override
    public void copyFile(final File fromFile, final File toFile) throws IOException {
        // If the copy throws, the method leaves before refreshMediaStore, so only a completed copy
        // is scanned.
        FileUtils.copyFile(fromFile, toFile);
        refreshMediaStore(toFile.getAbsolutePath());
    }

    /**
     * The stream refreshes the media store for the file when it is closed. With a cipher, the bytes
     * are encrypted as they are written.
     */
    @Override
    public OutputStream getOutputStream(final File file, final Cipher cipher) throws IOException {
        // The file stream is created in both cases, and with a cipher it is wrapped rather than
        // replaced, so the same stream writes the file.
        final AndroidFileOutputStream fos = new AndroidFileOutputStream(file);
        if (cipher != null) {
            return new AndroidCipherFileOutputStream(fos, cipher);
        }
        return fos;
    }

    /**
     * Scans one file into the media store. The scan runs once the scanner service is connected. Where
     * the system has no media scanner, the file stays as written and only a log entry tells of it,
     * as IzarMediaScannerConnection does for a scanner that is not connected.
     */
    @Override
    public void refreshMediaStore(final String path) {
        // Without an activity the file stays written but is not scanned.
        if (fxActivity == null) {
            LOG.debug("No activity yet, media store not refreshed for {}.", path);
            return;
        }
        try {
            // Built on the application context rather than the activity; a new connection is made
            // for every call.
            new IzarMediaScannerConnection(fxActivity.getApplicationContext()).connectAndScanFile(path, null);
        } catch (final IllegalStateException ex) {
            LOG.warn("Media store not refreshed for {}: {}", path, ex.getMessage());
        }
    }

    /**
     * Asks the system media scanner, by broadcast, to scan the given path.
     */
    public void refreshSystemMediaScanDataBase(final String path) {
        // This has no null guard, unlike refreshMediaStore, so fxActivity must be set before it is
        // called.
        fxActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /**
     * Removes the media store's entry for the path, so a stale entry does not hide a new file or
     * directory of the same name.
     */
    public void deleteUriFromMediaStore(final String path) {
        final ContentResolver resolver = fxActivity.getContentResolver();
        // Matches only entries whose DATA column equals the path exactly; a path that differs in
        // case or by a trailing slash matches nothing, and deleted is then 0.
        final int deleted = resolver.delete(MediaStore.Files.getContentUri("external"),
                MediaStore.Files.FileColumns.DATA + "=?", new String[] {path});
        LOG.debug("Deleted {} media store entries of {}.", deleted, path);
    }

    /**
     * The directory {@code sub} of the IZAR folder on the install path and on every other storage
     * volume where it exists.
     */
    public List<File> getAllIzarStorage(final String sub) {
        final List<File> result = new ArrayList<>();
        // The install path entry always comes first, whether or not it exists; later entries are
        // added only when they are existing directories.
        result.add(new File(PathManager.INSTANCE.getRootPath(), sub));

        if (fxActivity != null) {
            // getExternalFilesDirs gives one app directory per volume, for example
            // /storage/emulated/0/Android/data/<package>/files.
            for (final File appDir : fxActivity.getExternalFilesDirs(null)) {
                // null for a volume that is not mounted
                if (appDir == null) {
                    continue;
                }
                final String appPath = appDir.getAbsolutePath();
                // The volume root is the text before the first /Android/. The check index > 0
                // skips paths without it (-1) and paths that start with it (0). For example,
                // /storage/1234-ABCD/Android/data/x/files gives /storage/1234-ABCD/IZAR/sub.
                final int index = appPath.indexOf(ANDROID_DATA_DIRECTORY);
                if (index > 0) {
                    final File dir = new File(new File(appPath.substring(0, index), IZAR_DIRECTORY), sub);
                    // contains compares File paths, so a volume directory equal to the install
                    // path entry is not listed twice, but the same directory under another
                    // spelling would be.
                    if (dir.isDirectory() && !result.contains(dir)) {
                        result.add(dir);
                    }
                }
            }
        }
        return result;
    }

    /**
     * The file system path of a file, document or document tree URI, or null when the URI has none.
     */
    public String getPath(final Context context, final Uri uri) {
        // The scheme test ignores case, and a URI with no scheme fails both tests and gives null.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        if (EXTERNAL_STORAGE_AUTHORITY.equals(uri.getAuthority())) {
            // Document ids of external storage are "<volume>:<path in volume>".
            final String docId = DocumentsContract.isDocumentUri(context, uri) ? DocumentsContract.getDocumentId(uri)
                    : DocumentsContract.getTreeDocumentId(uri);
            final int colon = docId.indexOf(':');
            // For example, primary:Download/a.csv gives Download/a.csv under the external storage
            // directory, and ABCD-1234: gives /storage/ABCD-1234. An id with no colon is taken as
            // the whole volume.
            final String volume = colon < 0 ? docId : docId.substring(0, colon);
            final String relative = colon < 0 ? "" : docId.substring(colon + 1);
            final File volumeRoot = PRIMARY_VOLUME.equalsIgnoreCase(volume) ? Environment.getExternalStorageDirectory()
                    : new File("/storage", volume);
            return relative.isEmpty() ? volumeRoot.getAbsolutePath() : new File(volumeRoot, relative).getAbsolutePath();
        }
        // Any other content URI, such as a media store one, is looked up by its DATA column.
        return getDataColumn(context, uri);
    }

    private String getDataColumn(final Context context, final Uri uri) {
        final String column = MediaStore.MediaColumns.DATA;
        // try-with-resources closes the cursor and skips closing when query returned null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {column}, null, null, null)) {
            // Only the first row is read; an empty result or a missing column falls through to
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (final RuntimeException ex) {
            LOG.warn("Cannot resolve the path of {}.", uri, ex);
        }
        return null;
    }
}
