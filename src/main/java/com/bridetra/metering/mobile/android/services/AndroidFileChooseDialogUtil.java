/*
 * Provides Android file and directory dialogs by launching Storage Access Framework pickers
 * through the stored FXActivity and handling each outcome in an activity-result handler. Every
 * public dialog method leads to one of three pickers: a directory tree chooser, an open-document
 * chooser or a create-document chooser. A returned URI is turned into a filesystem path by
 * AndroidFileUtil. That path is delivered by setting the StringProperty when one is given, or else
 * through the IFsDialogCallback. setActivity must run before any other call, and the directory
 * chooser remembers its last chosen tree in shared preferences. The window, description and
 * fileParam arguments are never read.
 */
package com.bridetra.metering.mobile.android.services;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter.EnumDirectoryContext;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogUtil;

import java.io.File;
import java.io.IOException;

import javafx.beans.property.StringProperty;
import javafx.stage.Window;

import javafxports.android.FXActivity;
import javafxports.android.IntentHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Singleton reached through INSTANCE, with a private constructor. Each dialog installs its own
 * result handler on the shared activity just before starting the picker.
 */
public class AndroidFileChooseDialogUtil implements IFsDialogUtil {
    
    private static final Logger LOG = LoggerFactory.getLogger(AndroidFileChooseDialogUtil.class);
    
    public static final AndroidFileChooseDialogUtil INSTANCE = new AndroidFileChooseDialogUtil();

    private static final String ANDROID_CONTENT_EXTRA_SHOW_ADVANCED = "android.content.extra.SHOW_ADVANCED";
    private static final String ANDROID_PROVIDER_EXTRA_INITIAL_URI = "android.provider.extra.INITIAL_URI";
    /**
     * Fallback initial location for the directory chooser, used only while no last location has
     * been saved.
     */
    private static final String IZAR_HOME_LOCATION = "content://com.android.externalstorage.documents/tree/primary%3AIZAR";
    /**
     * Preference key under which setHomeDirectoryLocation stores the last chosen tree URI as a
     * string.
     */
    private static final String PARAMETER_LAST_LOCATION_PATH = "last_location_path";
    private static String SHARED_PREFERENCES_NAME = "com.bridetra.metering.izar.mobile2.preferences";
    
    /**
     * Null until setActivity is called. Every dialog method, openFile and both preference helpers
     * dereference it, so calling them earlier throws NullPointerException.
     */
    private FXActivity fxActivity;

    private AndroidFileChooseDialogUtil() {
        // Do nothing
    }

    @Override
    public void chooseDirectory(Window window, String title, EnumDirectoryContext fileParam, StringProperty pathname) throws IOException {
        openDirChooser(pathname, null, title, fileParam);
    }

    @Override
    public void saveFile(Window window, String title, String defaultName, String description, EnumDirectoryContext fileParam, StringProperty pathname,
        String... filterStatements) throws IOException {
        // defaultName is passed into the title slot, so it becomes EXTRA_TITLE, which a
        // create-document picker shows as the suggested file name.
        openFileChooserWrite(pathname, null, defaultName, fileParam, filterStatements);
    }

    @Override
    public void chooseFile(Window window, String title, String defaultName, EnumDirectoryContext fileParam, IFsDialogCallback callback,
        String... filterStatements) throws IOException {
        // Here the title, not defaultName, becomes EXTRA_TITLE; defaultName is not used.
        openFileChooserRead(null, callback, title, fileParam, filterStatements);
    }

    @Override
    public void chooseDirectory(Window window, String title, EnumDirectoryContext fileParam, IFsDialogCallback callback) throws IOException {
        openDirChooser(null, callback, title, fileParam);
    }

    @Override
    public void saveFile(Window window, String title, String defaultName, String description, EnumDirectoryContext fileParam, IFsDialogCallback callback,
        String... filterStatements) throws IOException {
        openFileChooserWrite(null, callback, defaultName, fileParam, filterStatements);
    }

    @Override
    public void chooseFile(Window window, String title, String defaultName, EnumDirectoryContext fileParam, StringProperty pathname,
        String... filterStatements) throws IOException {
        openFileChooserRead(pathname, null, title, fileParam, filterStatements);
    }

    /**
     * Opens a tree picker starting at the last saved location. On RESULT_OK with a URI, it saves
     * the URI, keeps persistable read and write access to it and resolves it to a path. The
     * filterStatements parameter is not used here.
     */
    private void openDirChooser(StringProperty pathname, IFsDialogCallback callback, String title, EnumDirectoryContext fileParam, String... filterStatements) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);

        // Show browsable storage for choosing destination directory.
        intent.putExtra(ANDROID_CONTENT_EXTRA_SHOW_ADVANCED, false);
        // User-visible title for the content.
        intent.putExtra(Intent.EXTRA_TITLE, StringUtils.defaultString(title, ""));

        // A saved last location takes precedence over the fixed fallback.
        Uri targetFolderUri = getHomeDirectoryLocation();
        intent.putExtra(ANDROID_PROVIDER_EXTRA_INITIAL_URI, targetFolderUri);

        fxActivity.setOnActivityResultHandler(new IntentHandler() {
            @Override
            public void gotActivityResult(int requestCode, int resultCode, Intent resultData) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = resultData.getData();
                    if (uri != null) {
                        // The URI is saved before the permission calls and the path lookup, so the
                        // next dialog starts here even if a later step throws.
                        setHomeDirectoryLocation(uri);

                        LOG.info("Result data : {}", uri);

                        fxActivity.grantUriPermission(fxActivity.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // Keeps read and write access to the chosen tree across app restarts. The
                        // following enforceUriPermission throws SecurityException when its check
                        // fails, which ends the handler before any path is delivered.
                        fxActivity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        fxActivity.enforceUriPermission(uri, null, null, 42, 0, Intent.FLAG_GRANT_WRITE_URI_PERMISSION, null);
                        String path = AndroidFileUtil.INSTANCE.getPath(fxActivity.getWindow().getContext(), uri);
                        LOG.info("Set new path {}.", path);
                        // The pathname takes precedence and is set even to a null path. The
                        // callback is used only when no pathname was given, and only with a
                        // non-null path.
                        if (pathname != null) {
                            pathname.set(path);
                        } else if (path != null) {
                            File file = new File(path);
                            if (callback != null) {
                                callback.newFileSelect(file);
                            }
                        }
                    }
                }
            }
        });
        // The handler does not check the request code, so it acts on whatever result arrives next.
        fxActivity.startActivityForResult(intent, 42);
    }

    private void openFileChooser(StringProperty pathname, IFsDialogCallback callback, Intent intent, String title, EnumDirectoryContext fileParam, String... filterStatements) {
        intent.putExtra("android.content.extra.FANCY", true);
        intent.putExtra("android.content.extra.SHOW_FILESIZE", true);
        intent.putExtra(Intent.EXTRA_TITLE, StringUtils.defaultString(title, ""));

        intent.setType("*/*");

        fxActivity.setOnActivityResultHandler(new IntentHandler() {
            @Override
            public void gotActivityResult(int requestCode, int resultCode, Intent resultData) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = resultData.getData();
                    if (uri != null) {
                        LOG.debug("Received data : {} ", uri);
                        String path = AndroidFileUtil.INSTANCE.getPath(fxActivity.getWindow().getContext(), uri);

                        LOG.info("Set new path. {}", path);

                        // Filters look like "*.ext"; the path is matched against the part after the first character.
                        boolean tryToLoadFile = false;
                        // ArrayUtils.isEmpty also treats a null array as empty, so no filters
                        // means any file is accepted.
                        if(ArrayUtils.isEmpty(filterStatements)) {
                            tryToLoadFile = true;
                        } else {
                            for (String filterStatement : filterStatements) {
                                if (path != null) {
                                    LOG.info("Set new path: try to filter statement {}", filterStatement);
                                    // Example: the filter "*.csv" becomes ".csv", so
                                    // "/data/report.csv" matches and "/data/report.txt" does not.
                                    // A null path never matches, so with filters present it is
                                    // always rejected.
                                    if (path.endsWith(filterStatement.substring(1))) {
                                        LOG.info("Set new path: Find!!!");
                                        tryToLoadFile = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if(tryToLoadFile) {
                            
                            // The picker intent, now carrying the selected URI, is broadcast
                            // before the result is handed to the caller.
                            intent.setData(uri);
                            fxActivity.sendBroadcast(intent);

                            if (pathname != null) {
                                LOG.info("Set new pathname.");
                                pathname.set(path);
                            } else {
                                LOG.info("Set new file.");
                                // With no pathname, the callback receives only a non-null path;
                                // otherwise nothing is delivered.
                                if (callback != null && path != null) {
                                    callback.newFileSelect(new File(path));
                                }
                            }
                        } else {
                            // A rejected selection is only logged; neither the pathname nor the
                            // callback is notified.
                            LOG.error("The selected file type is not requested by this service. Please selected a valid file type.");
                        }
                    }
                }
            }
        });
        // Same request code as the directory chooser, and it is likewise ignored by the handler.
        fxActivity.startActivityForResult(intent, 42);
    }

    /**
     * Receives saveFile's defaultName as its title, so the create-document picker suggests it as
     * the file name.
     */
    private void openFileChooserWrite(StringProperty pathname, IFsDialogCallback callback, String title, EnumDirectoryContext fileParam, String... filterStatements) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        // Show browsable storage for saving the file.
        intent.putExtra(ANDROID_CONTENT_EXTRA_SHOW_ADVANCED, false);
        openFileChooser(pathname, callback, intent, title, fileParam, filterStatements);
    }

    private void openFileChooserRead(StringProperty pathname, IFsDialogCallback callback, String title, EnumDirectoryContext fileParam, String... filterStatements) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

        // Show browsable storage for choosing the file to open.
        intent.putExtra(ANDROID_CONTENT_EXTRA_SHOW_ADVANCED, true);
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        openFileChooser(pathname, callback, intent, title, fileParam, filterStatements);
    }

    public void setActivity(FXActivity fxActivity) {
        this.fxActivity = fxActivity;
    }

    @Override
    public void openFile(String path) {
        final Intent fileintent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(path);
        fileintent.setDataAndType(uri, "*/*");

        try {
            fxActivity.startActivity(fileintent);
        } catch(ActivityNotFoundException e) {
            // Only a missing handler activity is caught and logged; any other failure propagates
            // to the caller.
            LOG.error("No activity can handle picking a file. Showing alternatives.", e);
        }
    }

    private Uri getHomeDirectoryLocation() {
        // Mode 0 is Context.MODE_PRIVATE; the same preferences file is written by
        // setHomeDirectoryLocation.
        SharedPreferences sharedPrefs = fxActivity.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        String lastLocation = sharedPrefs.getString(PARAMETER_LAST_LOCATION_PATH, null);
        Uri targetFolderUri;
        if(lastLocation != null) {
            Uri lastLocationUri = Uri.parse(lastLocation);
            DocumentFile locationTree = DocumentFile.fromTreeUri(fxActivity, lastLocationUri);
            // Wraps the saved string as a tree document and returns that document's URI, which is
            // the form the picker's initial-URI extra receives.
            targetFolderUri = locationTree.getUri();
        } else {
            Uri izarLocation = Uri.parse(IZAR_HOME_LOCATION);
            DocumentFile locationTree = DocumentFile.fromTreeUri(fxActivity, izarLocation);
            targetFolderUri = locationTree.getUri();
        }
        return targetFolderUri;
    }

    private void setHomeDirectoryLocation(Uri uri) {
        SharedPreferences sharedPrefs = fxActivity.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(PARAMETER_LAST_LOCATION_PATH, uri.toString());
        // commit writes synchronously and its boolean result is ignored, so a failed save goes
        // unnoticed.
        editor.commit();
    }
}
