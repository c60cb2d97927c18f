/*
 * Dumps a fixed set of database tables into tab-separated text files, encrypted with a password
 * when one is given, and loads such files back by inserting their rows. Export writes each table
 * 20000 rows at a time into files named table__n, each starting with a header line of column
 * names. Import sorts the files so tour files come first, rebuilds records that multi-line values
 * split over several lines, and inserts each record without its first column, reading the
 * generated key back. The old-to-new keys of Tour and Device rows are collected in maps and used
 * to rewrite the reference columns of later tables. The static indexMasterKey carries a column
 * position from table to table within one import.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour.internal;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.CipherUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;

import izar.apache.commons.dbutils.DbUtils;
import izar.apache.commons.io.FileUtils;
import izar.apache.commons.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.crypto.AEADBadTagException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@SuppressWarnings({"PMD.AvoidInstanceofChecksInCatchClause", "PMD.ConfusingTernary",
    "PMD.AvoidDuplicateLiterals", "PMD.AvoidCatchingGenericException"})
public final class PersistenceServiceHelper {

  private static final Logger LOG = LoggerFactory.getLogger(PersistenceServiceHelper.class);

  /** Column separator in the export files.**/
  private static final String TAB = "\t";

  /** Rows in one file.**/
  private static final int ALLOWEDROWS = 20000;

  // Table name, matched ignoring case, whose generated keys are recorded in deviceIds and whose
  // rows get their tour references remapped.
  private static final String DEVICE = "Device";

  /** Plain SQL identifier as used for table and column names.**/
  private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_$]*");

  // Position of the MASTERKEY column in a record's value list, counting the first value, or -1
  // when unknown; reset when an import starts and, once positive, kept for all later tables of
  // that import.
  private static int indexMasterKey = -1;

  private PersistenceServiceHelper() {
    super();
  }

  // Exports each listed table through doDbExportToFile on one shared connection and returns the
  // files written so far. A table that fails is logged and skipped, a failing connection gives an
  // empty list, and the connection is committed and closed in every case.
  public static List<File> dbExportToFile(final File targetDir, final String password) {
    List<String> dbNames =
        Arrays.asList("Device", "DeviceAction", "METADATAATTACHMENT", "S4HY_DEVICECONFIGSHORTCUT",
            "TOUR");

    List<File> ret = new ArrayList<>();
    ActivityLogger.INSTANCE.message("Export database.");

    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();

      for (String dbName : dbNames) {
        doDbExportToFile(targetDir, password, ret, conn, dbName);
      }
    } catch (PersistencyException | SQLException e) {
      LOG.error("Could not get connection.", e);
    } finally {
      DbUtils.commitAndCloseQuietly(conn);
    }

    return ret;
  }

  public static void dbImportFromFile(final File targetDir, final String password)
      throws PersistencyException, AEADBadTagException {
    ActivityLogger.INSTANCE.message("Import database.");
    // Reset so that initIndexOfMasterKey looks the column up again instead of reusing a position
    // from an earlier import.
    indexMasterKey = -1;

    try (Connection conn = DatabaseManager.INSTANCE.getConnection()) {
      if (targetDir.isDirectory()) {
        File[] files = targetDir.listFiles();
        // Tour files must be inserted first so tourIds holds their new keys when later tables are
        // remapped.
        sortDbFiles(files);

        final Map<String, String> tourIds = new ConcurrentHashMap<>();
        final Map<String, String> deviceIds = new ConcurrentHashMap<>();

        for (final File fi : files) {
          // The table name is the file name up to the first dot, then up to the first "__"; e.g.
          // "Device__2" gives "Device".
          String dbTablename = StringUtils.splitByWholeSeparator(fi.getName().split("\\.")[0], "__")[0];
          final String decryptFile = getFileAsString(dbTablename, password, fi);

          if (!StringUtils.isEmpty(decryptFile)) {
            // StringUtils.split drops empty tokens, so blank lines, including blank lines inside
            // multi-line values, never reach the parser.
            String[] lines = StringUtils.split(decryptFile, "\n");
            importFromFile(lines, conn, dbTablename, tourIds, deviceIds);
          }
        }
      }
      // Committed once after all files; an SQLException from any file ends the import before this
      // commit and is rethrown as PersistencyException.
      conn.commit();
    } catch (AEADBadTagException e) {
      // Rethrown unchanged so callers can tell an authentication tag mismatch during decryption
      // apart from database errors.
      throw e;
    } catch (SQLException e) {
      LOG.error("Cannot insert into database.", e);
      throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_UPSERT);
    }

  }

  // Parses one table's lines and inserts them. The header gives the column count and column list,
  // each later line goes to addValuesOrDoUpdate, and the last pending record is inserted after the
  // loop because a record is only flushed when the next one starts.
  @SuppressWarnings("PMD.NPathComplexity")
  private static void importFromFile(final String[] lines, final Connection conn,
      final String dbTablename, final Map<String, String> tourIds, final Map<String, String> deviceIds)
      throws SQLException {
    String colLine = lines[0];
    int size = colLine.split(TAB).length;

    // Tabs become commas and the first three characters are cut, which drops a two-letter first
    // column name with its comma; e.g. "ID\tNAME\tTOUR" gives "NAME,TOUR".
    String cols = colLine.replace(TAB, ",").substring(3);
    // One placeholder for each remaining column: with size 3, "?,?," is trimmed to "?,?".
    String qmarks = StringUtils.repeat("?,", size - 1);
    // delete last ","
    qmarks = qmarks.substring(0, qmarks.length() - 1);

    // Table and column names are concatenated into SQL, so anything but plain identifiers makes
    // the whole file be skipped.
    if (!isIdentifier(dbTablename) || !areIdentifiers(cols)) {
      LOG.warn("Skip import of {}, unexpected table or column names.", dbTablename);
      return;
    }

    initIndexOfMasterKey(cols);

    List<String> cVals = new ArrayList<>();
    List<Integer> brokenColIndex = new ArrayList<>();
    boolean end = true;

    // end starts true so the first record is flushed as soon as a later record begins.
    for (int i = 1; i < lines.length; i++) {
      colLine = lines[i];
      try {
        end =
            addValuesOrDoUpdate(conn, dbTablename, colLine, size, cols, qmarks, tourIds, deviceIds,
                cVals, end, brokenColIndex);
      } catch (SQLSyntaxErrorException e) {
        // The list size before handling shows whether a column was dropped, and the line is
        // retried only then. The failed flush ran before the line was parsed and the pending
        // values were kept, so the retry inserts the pending record and then parses this line
        // once.
        int s = brokenColIndex.size();
        // cols is replaced for all later rows of this file, while size and qmarks stay as read and
        // are reduced inside doUpdate from brokenColIndex.
        cols = importErrorHandling(cols, brokenColIndex, e);

        if (s < brokenColIndex.size()) {
          end =
              addValuesOrDoUpdate(conn, dbTablename, colLine, size, cols, qmarks, tourIds, deviceIds,
                  cVals, end, brokenColIndex);
        }
      }
    }
    // The last record has no following line to trigger its flush, so it is inserted here, with the
    // same single retry after a missing column.
    if (!cVals.isEmpty()) {
      try {
        doUpdate(conn, tourIds, deviceIds, dbTablename, size, cols, qmarks, cVals, brokenColIndex);
      } catch (SQLSyntaxErrorException e) {
        int s = brokenColIndex.size();
        cols = importErrorHandling(cols, brokenColIndex, e);

        if (s < brokenColIndex.size()) {
          doUpdate(conn, tourIds, deviceIds, dbTablename, size, cols, qmarks, cVals, brokenColIndex);
        }
      }
    }

  }

  // For SQL state "42501", takes the text between the first and second colon of the cause's
  // message as a column name, removes the matching entry from cols and records its value index.
  // Any other state returns cols unchanged. E.g. a cause ending ": COLOR" with cols "NAME,COLOR"
  // gives "NAME" and adds 2.
  public static String importErrorHandling(String cols, final List<Integer> brokenColIndex,
      final SQLSyntaxErrorException e) {
    LOG.error("Error on import.", e);
    String colsOut = cols;
    if (StringUtils.equals("42501", e.getSQLState())) {
      LOG.warn("Try to import a column which exist not anymore. Try to import without it.");
      String[] split = e.getCause().getMessage().split(":");
      if (split.length >= 2) {
        String col = split[1].trim();
        int i = 0;
        for (String c : cols.split(",")) {
          if (StringUtils.equalsIgnoreCase(c, col)) {
            List<String> rest = new ArrayList<>(Arrays.asList(cols.split(",")));
            rest.remove(i);
            colsOut = String.join(",", rest);
            // cVals also holds the first column, so the value index is shifted by one.
            brokenColIndex.add(i + 1);
            break;
          }

          i++;
        }
      }
    }
    return colsOut;
  }

  // Counts the table's rows and writes them page by page. The page counter starts at 1, so files
  // get the suffixes __1, __2 and so on. If counting fails the count stays 0 and no file is
  // written. E.g. 45000 rows give offsets 0, 20000 and 40000, and three files.
  @SuppressWarnings("PMD.NPathComplexity")
  private static void doDbExportToFile(final File targetDir, final String password,
      final List<File> ret, final Connection conn, final String dbName) {

    // count all records.
    int iCountRecords = 0;
    try (
        PreparedStatement recordCounter =
            conn.prepareStatement("SELECT COUNT(*) FROM " + dbName);
        ResultSet resCount = recordCounter.executeQuery();) {
      resCount.next();
      iCountRecords = resCount.getInt(1);
    } catch (SQLException e) {
      LOG.error("Cannot get row count.", e);
    }

    int iloop = 1;
    for (int index = 0; index < iCountRecords; index += ALLOWEDROWS) {
      iloop =
          exportToFile(targetDir, password, ret, conn, dbName, iloop, index);
    }

  }

  // Writes one page of up to ALLOWEDROWS rows from the given offset into one file and returns the
  // next page number. Any error is logged and leaves the file out of ret; an error before the name
  // is chosen returns the number unchanged.
  @SuppressWarnings("PMD.NPathComplexity")
  private static int exportToFile(final File targetDir, final String password,
      final List<File> ret, final Connection conn, final String dbName, final int iLoopCountIn,
      final int record) {
    int iLoopCount = iLoopCountIn;
    final StringBuilder sb = new StringBuilder();
    try (
        PreparedStatement s =
            conn.prepareStatement("SELECT * FROM " + dbName + " LIMIT " + ALLOWEDROWS + " OFFSET "
                + record);
        ResultSet rs = s.executeQuery();) {
      final ResultSetMetaData meta = rs.getMetaData();
      final int columns = meta.getColumnCount();

      // print column names.
      for (int iCol = 1; iCol <= columns; iCol++) {
        sb.append(meta.getColumnName(iCol));
        sb.append(TAB);
      }
      // Removes the tab after the last column name, so the header has no trailing tab while each
      // data row ends with one, which the import reads as the end of a record.
      sb.deleteCharAt(sb.length() - 1);
      sb.append("\n");

      // write data.
      while (rs.next()) {
        for (int iCol = 1; iCol <= columns; iCol++) {

          Object value = rs.getObject(iCol);
          // Null is written as an empty field, which the import binds as SQL NULL.
          if (value == null) {
            sb.append("");
          } else if (!(value instanceof Clob)) {
            // Other values, blobs included, are written through toString; doUpdate treats values
            // holding certain blob markers as blobs.
            sb.append(value.toString());
          } else {
            // Fix row break in field.
            try (Reader r = ((Clob) value).getCharacterStream();) {
              final List<String> lines = IOUtils.readLines(r);
              if (lines.isEmpty()) {
                sb.append("");
              } else {
                for (String line : lines) {
                  sb.append(line);
                  sb.append("\n");
                }
              }
            }
          }
          sb.append(TAB);
        }

        sb.append("\n");
      }

      String fname = dbName;
      if (iLoopCount > 0) {
        fname = new StringBuilder().append(dbName).append("__").append(iLoopCount).toString();
      }
      iLoopCount++;

      final File fi = new File(targetDir, fname);
      ServicesImpl.INSTANCE.getFileUtils().createFile(fi);

      // Without a password the page is stored as plain UTF-8 text, otherwise through
      // CipherUtils.encryptFile.
      if (StringUtils.isEmpty(password)) {
        FileUtils.write(fi, sb.toString(), StandardCharsets.UTF_8);
      } else {
        CipherUtils.encryptFile(fi, sb.toString(), password);
      }
      ret.add(fi);

    } catch (Exception e) {
      LOG.error("Cannot create db dump.", e);
    }
    return iLoopCount;
  }

  // Adds one file line to the pending record in cVals, inserting the pending record first when
  // this line starts a new one, and returns whether the line ended with a tab, which marks a
  // finished record. A tabbed line starting with a tab follows a finished multi-line value;
  // another tabbed line first continues the last value unless nothing is pending; a line without
  // tabs is one more line of the last value.
  private static boolean addValuesOrDoUpdate(final Connection conn, final String dbTablename, final String col,
      final int size, final String cols, final String qmarks, final Map<String, String> tourIds,
      final Map<String, String> deviceIds, final List<String> cVals, final boolean endIn,
      final List<Integer> brokenColIndex) throws SQLException {
    boolean end = endIn;
    if (StringUtils.contains(col, TAB)) {
      // A full row "a\tb\tc\t" splits into four tokens, the last one empty, so with size 3 this
      // holds once two or more values are pending; the flush also needs end, so a record whose
      // last line had no trailing tab keeps growing.
      if (size <= cVals.size() + 1) {
        if (end) {
          doUpdate(conn, tourIds, deviceIds, dbTablename, size, cols, qmarks, cVals, brokenColIndex);
        }
      }

      end = StringUtils.endsWith(col, TAB);
      if (StringUtils.startsWith(col, TAB)) {
        // The leading tab closes the previous multi-line value, so the rest are new values; e.g.
        // "\tc\t" adds "c" and an empty start for the next field.
        cVals.addAll(Arrays.asList(StringUtils.splitPreserveAllTokens(col.substring(1), TAB)));
      } else {
        String[] parts = StringUtils.splitPreserveAllTokens(col, TAB);
        if (cVals.isEmpty()) {
          cVals.addAll(Arrays.asList(parts));
        } else {
          addToLastColumnValuesIndex(parts[0], cVals);
          cVals.addAll(Arrays.asList(parts).subList(1, parts.length));
        }
      }
    } else {
      addToLastColumnValuesIndex(col, cVals);
    }
    return end;
  }

  // Puts first any file whose name part before "__" is contained in "TOUR" ignoring case, such as
  // "Tour__1"; others compare by that name part, so "Device" sorts before "DeviceAction".
  private static void sortDbFiles(final File... files) {
    // tour files first, the rest by table name
    Arrays.sort(files, (File o1, File o2) -> {
      String dbTable1 = StringUtils.splitByWholeSeparator(o1.getName(), "__")[0];

      int compare = 0;
      if (StringUtils.containsIgnoreCase("TOUR", dbTable1)) {
        compare = -1;
      } else {
        String dbTable2 = StringUtils.splitByWholeSeparator(o2.getName(), "__")[0];
        if (StringUtils.containsIgnoreCase("TOUR", dbTable2)) {
          compare = 1;
        } else {
          compare = dbTable1.compareTo(dbTable2);
        }
      }

      return compare;
    });
  }

  // Joins a continuation line to the last pending value with a newline; at least one value must be
  // pending.
  private static void addToLastColumnValuesIndex(final String col, final List<String> cvals) {
    int lastIndex = cvals.size() - 1;
    StringBuilder string = new StringBuilder(cvals.get(lastIndex));
    string.append("\n").append(col);
    cvals.set(lastIndex, string.toString());
  }

  // Returns the file content, decrypted when a password is given. The two listed tables are never
  // imported and give an empty string, as does any read or decrypt error other than a tag
  // mismatch, which is rethrown.
  private static String getFileAsString(final String dbTablename, final String password, final File fi)
      throws AEADBadTagException {
    if (StringUtils.equalsAnyIgnoreCase(dbTablename, "S4HY_DaoVersion", "S4HY_DEVICECONFIGSHORTCUT")) {
      return "";
    }
    String fileAsStringd = "";
    try {
      if (StringUtils.isEmpty(password)) {
        fileAsStringd = FileUtils.readFileToString(fi, StandardCharsets.UTF_8);
      } else {
        fileAsStringd = CipherUtils.decryptFile(fi, password);
      }
    } catch (AEADBadTagException e) {
      throw e;
    } catch (IOException e) {
      LOG.error("Cannot read content from file {}.", dbTablename, e);
    } catch (Exception e) {
      LOG.error("Not possible to decrpyt {}. Try to decrypt and import next one.", dbTablename, e);
    }

    return fileAsStringd;
  }

  // Inserts one pending record. It works on a copy so the caller's values survive a failure,
  // remaps references, drops the values of removed columns with one placeholder each, then binds
  // values 1 to size-1, leaving value 0, the old key, out of the insert.
  private static void doUpdate(final Connection conn, final Map<String, String> tourIds,
      final Map<String, String> deviceIds, final String dbTablename, final int sizeIn, final String cols,
      final String qmarksIn, final List<String> cValsIn, final List<Integer> brokenColIndex)
      throws SQLException {
    String qmarks = qmarksIn;
    int size = sizeIn;
    final List<String> cVals = new ArrayList<>(cValsIn);
    fixValuesByNewIds(tourIds, deviceIds, dbTablename, cVals);

    for (Integer index : brokenColIndex) {
      cVals.remove(index.intValue());
      qmarks = qmarks.substring(2);
      size--;
    }

    try (
        PreparedStatement stmt =
            conn.prepareStatement(
                "INSERT INTO " + dbTablename + " (" + cols + ") VALUES (" + qmarks + ")",
                Statement.RETURN_GENERATED_KEYS)) {

      // Parameter i takes value i because value 0 is not inserted; with size 3, values 1 and 2
      // fill the two placeholders.
      for (int i = 1; i < size; i++) {
        final String elt = cVals.get(i);
        if (StringUtils.isEmpty(elt)) {
          stmt.setObject(i, null);
        } else if (StringUtils.contains(elt, "\n")) {
          stmt.setClob(i, new StringReader(elt));
        } else {
          // A newly created blob, which under JDBC starts with no data, is bound in place of the
          // blob text.
          if (StringUtils.containsAny(elt, "JDBCBlobClient", "Blob length")) {
            final Blob pic = conn.createBlob();
            stmt.setBlob(i, pic);
          } else {
            stmt.setObject(i, elt);
          }
        }
      }
      stmt.executeUpdate();

      try (
          final ResultSet generatedKeys = stmt.getGeneratedKeys();) {
        // Maps the record's old first value to the generated key, e.g. a Tour row with old key
        // "17" and new key 3 maps "17" to "3" for fixValuesByNewIds.
        if (generatedKeys.next()) {
          if (StringUtils.equalsIgnoreCase(dbTablename, "Tour")) {
            tourIds.put(cValsIn.get(0), Long.toString(generatedKeys.getLong(1)));
          } else if (StringUtils.equalsIgnoreCase(dbTablename, DEVICE)) {
            deviceIds.put(cValsIn.get(0), Long.toString(generatedKeys.getLong(1)));
          }
        }
      }
      // Cleared only after a successful insert; on an exception the pending values stay as read.
      cValsIn.clear();
    }
  }

  // Replaces old keys in reference columns with new keys from the maps, writing "0" when no
  // mapping exists. Device and TourGpx rewrite value 1 from tourIds and the MASTERKEY value from
  // deviceIds; DeviceAction rewrites values 1 and 2 from deviceIds and 3 from tourIds. With
  // tourIds mapping "17" to "3", value "17" becomes "3" and "18" becomes "0".
  public static void fixValuesByNewIds(final Map<String, String> tourIds,
      final Map<String, String> deviceIds, final String dbTablename, final List<String> cVals) {
    if (StringUtils.equalsAnyIgnoreCase(dbTablename, DEVICE, "TourGpx")) {
      cVals.set(1, StringUtils.defaultIfEmpty(tourIds.get(cVals.get(1)), "0"));
      // Applies only once initIndexOfMasterKey has found the column; the index already counts the
      // leading value.
      if (indexMasterKey > 0) {
        cVals.set(indexMasterKey,
            StringUtils.defaultIfEmpty(deviceIds.get(cVals.get(indexMasterKey)), "0"));
      }
    } else if (StringUtils.equalsIgnoreCase(dbTablename, "DeviceAction")) {
      cVals.set(1, StringUtils.defaultIfEmpty(deviceIds.get(cVals.get(1)), "0"));
      cVals.set(2, StringUtils.defaultIfEmpty(deviceIds.get(cVals.get(2)), "0"));
      cVals.set(3, StringUtils.defaultIfEmpty(tourIds.get(cVals.get(3)), "0"));
    }
  }

  private static boolean isIdentifier(final String name) {
    return name != null && IDENTIFIER.matcher(name).matches();
  }

  // True only if every comma-separated name matches IDENTIFIER; an empty string splits into one
  // empty name and fails.
  private static boolean areIdentifiers(final String cols) {
    for (String c : cols.split(",")) {
      if (!isIdentifier(c)) {
        return false;
      }
    }
    return true;
  }

  // Searches the tokens StringUtils.split makes from cols with the given separator characters for
  // MASTERKEY and stores its position plus one, counting the first value that cols lacks; once
  // set, it is not looked up again until the next import resets it.
  private static void initIndexOfMasterKey(final String cols) {
    if (indexMasterKey <= 0) {
      final List<String> asList = Arrays.asList(StringUtils.split(cols, "\\s*,\\s*"));
      int indexOf = asList.indexOf("MASTERKEY");
      if (indexOf >= 0) {
        indexMasterKey = indexOf + 1;
      }
    }

  }
}
