/*
 * Builds an encrypted support archive from the installation directory. generateReport first gets
 * an RSA public key through getSupportFileKey. That method loads the key from the keys folder or a
 * bundled resource and, if both fail, generates and stores a new pair before loading again.
 * generateReport then prepares a fresh AES-GCM cipher, collects folders and generated extras
 * (battery report, report.txt, err_pid files, logcat, optional database dump) into one list, and
 * writes them through a ZipOutputStream layered over MyRsaAesCipherOutputStream into
 * support.zip.enc. Failures are logged rather than thrown, so items can be missing from the
 * archive or no archive is written.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.INativeService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;

import izar.apache.commons.io.FileUtils;
import izar.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The private constructor leaves INSTANCE as the only instance, so every report run shares the
 * secureRandom field.
 */
public class MobileReportGenerator {

   private static final Logger LOG = LoggerFactory.getLogger(MobileReportGenerator.class);

   public static final MobileReportGenerator INSTANCE = new MobileReportGenerator();

   /**
    * Subfolder under the install path that holds public.key and private.key; both key creation and
    * key loading build their paths from it.
    */
   private static String keyPath = "keys";

   /**
    * Source of the 12-byte GCM nonce; a new nonce is drawn for every report.
    */
   private final SecureRandom secureRandom = new SecureRandom();

   private MobileReportGenerator() {
   }

   public void generateReport(boolean includeDbDump) {
      boolean allowDbDump = includeDbDump;

      LOG.info("Create support zip.");

      // Resolved before any cipher setup; it may be null, which the check after the try block
      // catches.
      Key rsaPublicKey = getSupportFileKey();
      Cipher rsaCipher = null;
      SecretKey aesKey = null;
      GCMParameterSpec parameterSpec = null;
      Cipher aesCipher = null;
      try {
         // The RSA cipher is only initialised here and is handed, together with the AES cipher,
         // key and parameters, to the output stream below.
         rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
         rsaCipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
         KeyGenerator kgen = KeyGenerator.getInstance("AES");
         // A new 128-bit AES key is generated for each report.
         kgen.init(128);
         aesKey = kgen.generateKey();
         byte[] iv = new byte[12];
         secureRandom.nextBytes(iv);
         // The first argument is the authentication tag length in bits; the IV is the 12 random
         // bytes drawn above.
         parameterSpec = new GCMParameterSpec(128, iv);
         aesCipher = Cipher.getInstance("AES/GCM/NoPadding");
         aesCipher.init(Cipher.ENCRYPT_MODE, aesKey, parameterSpec);
      } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
         // A setup failure leaves one or more of these variables null and falls through to the
         // null check instead of aborting.
         LOG.error("Cannot create cryption algorithm for support.zip file", e);
      }

      // If any key or cipher is null, no archive is written at all and only an error is logged.
      if (rsaCipher == null || aesKey == null || aesCipher == null || rsaPublicKey == null) {
         LOG.error("Cannot create cryption key and algorithm for support.zip file");
      } else {
         // Entries are zipped in the order files are added to this list; each top-level File's own
         // name becomes the root of its entries.
         List<File> filesToExport = new ArrayList<>();

         ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
         String installPath = settingsService.getInstallPath();

         // add config path
         filesToExport.add(PathManager.INSTANCE.getConfigPath());

         // add snapshots path
         String snapshotsPath = installPath + File.separator + "snapshots";
         filesToExport.add(new File(snapshotsPath));

         // add profiles path
         String profilesPath = installPath + File.separator + "profiles";
         filesToExport.add(new File(profilesPath));

         // add log path
         String logsPath = installPath + File.separator + "logs";
         filesToExport.add(new File(logsPath));

         // add battery report
         addBatteryReport(installPath, filesToExport);

         // add report
         addReportFile(installPath, filesToExport);

         // add error pid log files
         addErrorPidLogFiles(installPath, filesToExport);

         // add logcat
         addLogcat(installPath, filesToExport);

         // Declared outside the try so the finally below can delete the dump however zipping ends.
         File dbDump = null;
         if (allowDbDump) {
            // The database is exported to install/database/csv only when includeDbDump is true.
            String dbDumpPath = installPath + "/database/csv";
            dbDump = new File(dbDumpPath);
            try {
               // export the database
               ServicesImpl.INSTANCE.getTourService().dbExportToFile(dbDump, null);

               // add the db dump to export files
               filesToExport.add(dbDump);
               // deleteOnExit acts as a fallback in case the explicit delete in the finally block
               // fails.
               dbDump.deleteOnExit();
            } catch (PersistencyException dbDumpError) {
               // An export failure only leaves the dump out; the rest of the archive is still
               // produced.
               LOG.error("Cannot add db dump.", dbDumpError);
            }
         }

         // Resources close in reverse order: zipOut closes first, so the zip's trailing directory
         // passes through the cipher stream before that stream and the file close. Each run
         // overwrites support.zip.enc.
         try (FileOutputStream fos = new FileOutputStream(installPath + File.separator + "support.zip.enc");
              MyRsaAesCipherOutputStream cos = new MyRsaAesCipherOutputStream(fos, rsaCipher, aesCipher, aesKey, parameterSpec);
              ZipOutputStream zipOut = new ZipOutputStream(cos)) {
            // For example, the logs folder yields entries whose names start with logs.
            for (File fileElt : filesToExport) {
               writeToZipFile(fileElt, fileElt.getName(), zipOut);
            }
         } catch (FileNotFoundException notFoundError) {
            // This catch must stay before the broader IOException catch, or it would be
            // unreachable.
            LOG.error("Cannot open FileOutputStream.", notFoundError);
         } catch (IOException fosIoError) {
            LOG.error("Cannot open or close FileOutputStream.", fosIoError);
         } finally {
            // delete DB dump file
            if (dbDump != null && !dbDump.delete()) {
               LOG.error("Cannot delete db dump. Please delete manual.");
            }
         }
      }
   }

   /**
    * Generates a 2048-bit RSA pair and writes the public key to keys/public.key and the private
    * key to keys/private.key. Each write fails on its own and every error is only logged, so
    * getSupportFileKey sees the failure only when the reload returns null.
    */
   private void createSupportFileKey() {
      try {
         String keyDirPath = ServicesImpl.INSTANCE.getSettingsService().getInstallPath() + File.separator + keyPath;
         File dir = new File(keyDirPath);
         dir.mkdirs();
         KeyPairGenerator keygen = KeyPairGenerator.getInstance("RSA");
         keygen.initialize(2048);
         KeyPair keyPair = keygen.genKeyPair();
         PrivateKey privateKey = keyPair.getPrivate();
         PublicKey publicKey = keyPair.getPublic();

         byte[] encoded = publicKey.getEncoded();
         // The spec returns the same DER bytes the key produced; this is the form
         // loadSupportFileKey reads back.
         X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(encoded);
         try (FileOutputStream fos = new FileOutputStream(dir.getAbsoluteFile() + File.separator + "public.key")) {
            fos.write(x509EncodedKeySpec.getEncoded());
         } catch (IOException e) {
            LOG.error("Cannot save public key for support.zip file", e);
         }
         encoded = privateKey.getEncoded();
         PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(encoded);
         try (FileOutputStream fos = new FileOutputStream(dir.getAbsoluteFile() + File.separator + "private.key")) {
            fos.write(pkcs8EncodedKeySpec.getEncoded());
         } catch (IOException e) {
            LOG.error("Cannot save private key for support.zip file", e);
         }
      } catch (Exception e) {
         LOG.error("Cannot create cryption algorithm for support.zip file", e);
      }
   }

   /**
    * Prefers a public.key file on disk over the bundled resource, so a generated key takes
    * precedence over the packaged one. Any exception, including a missing resource stream, ends in
    * a null return.
    */
   private Key loadSupportFileKey() {
      InputStream stream = null;
      try {
         String publicKeyPath = ServicesImpl.INSTANCE.getSettingsService().getInstallPath() + File.separator + keyPath + File.separator + "public.key";
         File publicKeyFile = new File(publicKeyPath);
         if (publicKeyFile.exists()) {
            LOG.info("Load key from filesystem.");
            stream = new FileInputStream(publicKeyFile);
         } else {
            LOG.info("Load key from resource.");
            stream = this.getClass().getResourceAsStream("/rsakey/public.key");
         }

         // A single read must fill exactly 294 bytes; a shorter read, for example 200 bytes, logs
         // an error and returns null. Bytes beyond 294 are never read.
         byte[] encodedPublicKey = new byte[294];
         int encodedPublicKeyLen = stream.read(encodedPublicKey);
         if (encodedPublicKey.length == encodedPublicKeyLen) {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(encodedPublicKey);
            LOG.info("loading key was successfully.");
            return keyFactory.generatePublic(publicKeySpec);
         } else {
            LOG.error("loading key was not successfully.");
         }

      } catch (Exception e) {
         LOG.error("Cannot load cryption key for support.zip file from file", e);
      } finally {
         // Runs for both key sources, including after the successful return inside the try.
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
               LOG.error("Couldn't close public key file of support.zip", e);
            }
         }
      }
      return null;
   }

   /**
    * Loads once, and generates a new pair and loads again only if that yields null, so an existing
    * key file is never replaced. The result can still be null if generation or the second load
    * fails.
    */
   private Key getSupportFileKey() {
      Key ret = loadSupportFileKey();
      if (ret == null) {
         createSupportFileKey();
         ret = loadSupportFileKey();
      }
      return ret;
   }

   /**
    * The method creates a new external process to retrieve the logcat
    * lines and dumps them in a new dedicated logcat file that is to be
    * added to the collection of files that are to be exported.
    *
    * @param installPath the installation path
    * @param filesToExport the collected files for the support.zip file
    */
   private void addLogcat(String installPath, List<File> filesToExport) {
      LOG.info("Try to get logcat for support.zip.");
      try {
         // Nothing is added on systems other than Android.
         if (!PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI()
                                           .isAndroid()) {
            return;
         }
         // logcat -d dumps the current log buffer and exits; its output is copied straight into
         // logcat.txt below.
         Process process = Runtime.getRuntime()
                                  .exec("logcat -d");
         String logcatPath = installPath + File.separator + "logcat.txt";
         File logcat = new File(logcatPath);
         try (InputStream inputStream = process.getInputStream()) {
            FileUtils.copyInputStreamToFile(inputStream, logcat);
            // The file is registered for export only after the copy succeeds.
            filesToExport.add(logcat);
            if (logcat.createNewFile()) {
               LOG.info("New logcat file created.");
            }
         } catch (Exception ex) {
            LOG.error("Cannot create logcat file.", ex);
         }
      } catch (Exception ioEx) {
         LOG.error("Cannot create and add logcat to support.zip", ioEx);
      }
   }

   /**
    * Walks directories recursively and builds each entry name from the parent's name plus the
    * child's name, joined with File.separator. Each regular file becomes one entry, copied in
    * 1024-byte chunks. An IOException for one file is logged and only that file is skipped, and
    * empty directories produce no entry.
    */
   private void writeToZipFile(File file, String fileName, ZipOutputStream zipOut) {
      try {
         if (file.exists() || !file.isHidden()) {
            if (file.isDirectory()) {
               for (File child : file.listFiles()) {
                  // For example, logs containing app.log gives the entry name logs/app.log where
                  // the separator is a slash.
                  writeToZipFile(child, fileName + File.separator + child.getName(), zipOut);
               }
            } else {
               try (FileInputStream fis = new FileInputStream(file)) {
                  ZipEntry zipEntry = new ZipEntry(fileName);
                  // putNextEntry also closes the previous entry, so entries are never closed
                  // explicitly here.
                  zipOut.putNextEntry(zipEntry);

                  byte[] bytes = new byte[1024];
                  int length;
                  // read returns -1 at end of file, which ends the copy loop.
                  while ((length = fis.read(bytes)) >= 0) {
                     zipOut.write(bytes, 0, length);
                  }
               }
            }
         }
      } catch (IOException zipError) {
         LOG.error("Cannot add  {} to zip file.", fileName, zipError);
      }
   }

   /**
    * Create the report file and write device information and tour statistics to it.
    * The file is stored in the installation directory and added to
    * the support.zip file.
    *
    * @param installPath the installation directory
    * @param filesToExport the collected files for the support.zip file
    */
   private void addReportFile(String installPath, List<File> filesToExport) {
      String reportPath = installPath + File.separator + "report.txt";
      File report = new File(reportPath);
      // device information
      StringBuilder builder = new StringBuilder();
      // The platform line separator is used for every line break in the report.
      String lineSeparator = System.lineSeparator();
      builder.append("### SYSTEM STATISTICS ####").append(lineSeparator);
      INativeService nativeService = ServicesImpl.INSTANCE.getNativeService();
      // The device section keeps only its heading when no native service is available.
      if (nativeService != null) {
         nativeService.appendDeviceInfo(builder);
      }
      builder.append(lineSeparator).append(lineSeparator);

      // tour statistics from BeanFactory
      builder.append("### TOUR STATISTICS ####").append(lineSeparator);

      // The in-memory tour beans are listed first, then the tours read from the database, and each
      // section gets its own totals.
      List<TourBean> allTours = BeanFactory.INSTANCE.getAllTours();
      appendTourBeanStats(builder, lineSeparator, allTours);
      builder.append(lineSeparator);

      // tour statistics from database
      builder.append("### TOUR STATISTICS  FROM DB ####").append(lineSeparator);
      try {
         // A database failure leaves the DB section with just its heading; the report file is
         // still written.
         List<Tour> allDbTours = ServicesImpl.INSTANCE.getTourService().getAllTours(true, true);
         appendTourStats(builder, lineSeparator, allDbTours);
         LOG.info("Append tour stats from db.");
      } catch (PersistencyException ex) {
         LOG.error("Cannot load all tours.", ex);
      }

      // write report to report file
      try {
         // The report uses the platform default charset, replaces any earlier report.txt, and is
         // added for export only if the write succeeds.
         FileUtils.writeStringToFile(report, builder.toString(), Charset.defaultCharset());
         filesToExport.add(report);
      } catch (IOException ex) {
         LOG.error("Could not write string to report file.", ex);
      }
   }

   /**
    * Writes one line per tour, numbered from 0, with its type, metering point count, done count
    * and manual count, then a summary line with no trailing separator. For example, tours with 3
    * and 5 points end with: There are 2 tours with 8 metering points.
    */
   private void appendTourBeanStats(StringBuilder builder, String lineSeparator, List<TourBean> allTours) {
      int i = 0;
      int mPointCounter = 0;
      for (TourBean tourBean : allTours) {
         int size = tourBean.getMeteringPoints()
                            .size();
         builder.append("Tour ")
          .append(i++)
          .append(" (").append(tourBean.getTourType().get()).append(") = ")
          .append(size).append("; done = ")
          .append(tourBean.getMeteringPointIsDoneCount().get()).append("; manual = ")
          .append(tourBean.getManualMeterCount().get()).append(lineSeparator);
         mPointCounter += size;
      }

      builder.append(">>> There are ")
          .append(allTours.size())
          .append(" tours with ")
          .append(mPointCounter)
          .append(" metering points.");
   }

   /**
    * Uses the same layout as appendTourBeanStats, but reads database Tour objects through
    * getMeteringPointCounter and has no manual count. An empty list yields only the summary, with
    * 0 tours and 0 metering points.
    */
   private void appendTourStats(StringBuilder builder, String lineSeparator, List<Tour> allTours) {
      int i = 0;
      int mPointCounter = 0;
      for (Tour tour : allTours) {
         int size = tour.getMeteringPointCounter();
         builder.append("Tour ")
          .append(i++)
          .append(" (").append(tour.getTourType()).append(") = ")
          .append(size).append(" done = ")
          .append(tour.getMeteringPointIsDoneCounter()).append(lineSeparator);
         mPointCounter += size;
      }

      builder.append(">>> There are ")
          .append(allTours.size())
          .append(" tours with ")
          .append(mPointCounter)
          .append(" metering points.");
   }

   /**
    * Only on Windows: runs powercfg /batteryreport, blocks until it exits, then adds
    * energy_report.html to the list. If powercfg wrote no file, zipping that entry only logs an
    * error.
    */
   private void addBatteryReport(String installPath, List<File> filesToExport) {
      if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI()
                                       .isWindows()) {
         try {
            // create windows battery report; the path is passed as a single argument
            Runtime.getRuntime()
                   .exec(new String[] {"powercfg", "/batteryreport", "/output", installPath + "\\energy_report.html"})
                   .waitFor();
            String reportPath = installPath + File.separator + "energy_report.html";
            filesToExport.add(new File(reportPath));
         } catch (IOException ex) {
            LOG.error("Error during execution powercfg. Maybe command is not available...", ex);
         } catch (InterruptedException ex) {
            // Restores the interrupt flag so callers can still see it; the battery report is then
            // not added.
            Thread.currentThread().interrupt();
            LOG.error("Interrupted while waiting for powercfg.", ex);
         }
      }
   }

   /**
    * Adds the direct children of the install directory whose names contain err_pid in any case,
    * such as hs_err_pid1234.log or ERR_PID.txt; subfolders are not searched.
    */
   private void addErrorPidLogFiles(String installPath, List<File> filesToExport) {
      File installDir = new File(installPath);
      File[] matchingFiles = installDir.listFiles((dir, name) -> StringUtils.containsIgnoreCase(name, "err_pid"));
      filesToExport.addAll(Arrays.asList(matchingFiles));
   }

}
