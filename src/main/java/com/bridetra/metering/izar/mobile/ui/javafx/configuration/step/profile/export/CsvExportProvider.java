/*
 * Turns lists of string rows into separator-joined lines ending in CRLF. It writes them as UTF-8
 * to a stream, encrypts them into a stream through CipherUtils, or appends them to a pairing CSV
 * under the root path's logs/pairing folder. Every export sets the separator field before calling
 * addRow, so the single INSTANCE carries that state from call to call. The first pairing export
 * creates a timestamp-named file, and later ones append to the newest file in the folder. Write
 * failures and a null row list are logged rather than thrown.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.export;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.CipherUtils;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CsvExportProvider {

  private static final char CSVSEPARATOR = ';';
  private static final Logger LOG = LoggerFactory.getLogger(CsvExportProvider.class.getName());

  private static final String PAIRING_PATH = "logs/pairing/";

  public static final CsvExportProvider INSTANCE = new CsvExportProvider();

  /**
   * Set by each export method before any row is built, and read by addRow.
   */
  private char separator;

  /**
   * Becomes false after the first getPairingFile call, so only the first pairing export of the
   * instance starts a new file.
   */
  private Boolean createNewFile = true;

  private CsvExportProvider() {
  }

  public void exportLogToCsv(final List<List<String>> readingData, final OutputStream outputStream, final char separator) {
    this.separator = separator;

    if (readingData != null) {
      try {
        for (final List<String> values : readingData) {
          // Each row is encoded and written on its own, so an IOException stops the loop with the
          // earlier rows already written.
          outputStream.write(addRow(values).getBytes(StandardCharsets.UTF_8));
        }
      } catch (final IOException e) {
        LOG.error("Failed to write file output stream", e);
      }
    } else {
      LOG.error("No data to export");
    }
  }

  /**
   * Like {@link #exportLogToCsv(List, OutputStream, char)} with the separator ';'.
   */
  public void exportToCsv(final List<List<String>> readingData, final OutputStream outputStream) {
    exportLogToCsv(readingData, outputStream, CSVSEPARATOR);
  }

  public void exportLogToEncyptedCsv (final List<List<String>> readingData, final OutputStream outputStream, final String password) {

    final StringBuilder logBufferPlainText = new StringBuilder();

    // The encrypted export always uses ';' because it takes no separator argument.
    this.separator = CSVSEPARATOR;

    if (readingData != null) {
      for (final List<String> values : readingData) {
        // The whole plaintext is built in memory, because the encryption call takes it as one
        // string.
        logBufferPlainText.append(addRow(values));
      }

      try {
        CipherUtils.encryptDataToStream(outputStream, logBufferPlainText.toString(), password);
      } catch (Exception e) {
        LOG.error("encryptFile error: {}", e);
      }
    } else {
      LOG.error("No data to export");

    }

    }

  public void exportPairingDataToCsv(final List<String> values, final List<String> data, final char separator) {
    this.separator = separator;

    File pairingFile = getPairingFile();
    if (pairingFile != null) {
      try (FileOutputStream fileOutputStream = new FileOutputStream(pairingFile, true)) {

        // header row only for a new, empty file
        if (pairingFile.length() == 0) {
          fileOutputStream.write(addRow(values).getBytes(StandardCharsets.UTF_8));
        }
        fileOutputStream.write(addRow(data).getBytes(StandardCharsets.UTF_8));
        LOG.info("Successfully wrote pairing file : {}", pairingFile.getName());
      } catch (IOException ex) {
        LOG.error("Failed to write pairing file {}", pairingFile.getName(), ex);
      }
    } else {
      LOG.error("Failed to get pairing file");
    }
  }

  /**
   * Joins the values with the current separator and adds CRLF. For example, ["a","b","c"] with ';'
   * gives "a;b;c\r\n", and an empty list gives just "\r\n".
   */
  private String addRow(final List<String> values) {
    final StringBuilder s = new StringBuilder();

    for (int i = 0; i < values.size(); i++) {
      s.append(values.get(i));
      if (i < values.size() - 1) {
        s.append(this.separator);
      }
    }

    s.append("\r\n");
    return s.toString();
  }

  private File getPairingFile() {
    File rootPath = PathManager.INSTANCE.getRootPath();
    File folderPath = new File(rootPath, PAIRING_PATH);
    if (!folderPath.exists()) {
      folderPath.mkdirs();
    }

    File file;
    if (createNewFile) {
      // Names have the form yyyyMMdd-HHmmss.csv, so a second new file within the same second would
      // get the same name.
      final SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
      final DateTimePoint dtp = new DateTimePoint(System.currentTimeMillis(), CustomTimeZone.GMT);
      final StringBuilder fileName = new StringBuilder(datetimeFormat.format(new Date(dtp.getTimeInMillis()))).append(".csv");
      createNewFile = false;
      file = new File(folderPath, fileName.toString());
    } else {
      // Returns null when the folder has no entries or cannot be listed, which
      // exportPairingDataToCsv logs as a failure.
      file = getNewestFile(folderPath);
    }
    return file;
  }

  // Returns the Newest File Object
  private File getNewestFile(File folderPath) {
    File choice = null;
    // Starting at Long.MIN_VALUE makes the first entry win. On equal timestamps the entry listed
    // earlier is kept, and subfolders are candidates as well.
    long lastMod = Long.MIN_VALUE;
    File[] files = folderPath.listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.lastModified() > lastMod) {
          choice = file;
          lastMod = file.lastModified();
        }
      }
    }
    return choice;
  }
}
