/*
 * Finds the application file in the install's lib folder once, at construction, and uses it as the
 * age reference for replacing plugin files.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ExtractorUtils {
  private static final Logger LOG = LoggerFactory.getLogger(ExtractorUtils.class);

  public static final ExtractorUtils INSTANCE = new ExtractorUtils();
  
  private File app;

  private ExtractorUtils() {
    setAppFile();
  }
  
  private void setAppFile() {
    File installDir = new File(ServicesImpl.INSTANCE.getSettingsService().getInstallPath());

    File folderPath = new File(installDir, "lib");
    // listFiles returns null for a missing folder and has no set order, so the first match, or any
    // lib file as fallback, is arbitrary.
    File[] listFiles = folderPath.listFiles((dir, name) -> name.startsWith("application-javafx-"));
    if (listFiles != null && listFiles.length > 0) {
      app = listFiles[0];
    } else {
      listFiles = folderPath.listFiles();
      if (listFiles != null && listFiles.length > 0) {
        app = listFiles[0];
      } else {
        LOG.warn("Cannot load application file to verification.");
      }
    }
  }

  public boolean isToBeReplace(File onePlugin) throws FileNotFoundException {
    // True for an empty or missing plugin, when no app file was found or it is gone; otherwise
    // only when the plugin is older.
    return onePlugin.length() == 0 || app == null ? true : (app.exists() ? FileUtils.isFileOlder(onePlugin, app) : true );
  }

}
