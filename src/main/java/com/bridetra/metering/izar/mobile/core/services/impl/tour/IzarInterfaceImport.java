/*
 * Imports tours from one file named in the parameters. The file's lower-cased suffix decides
 * whether the IzarInterfaceImportProvider should decrypt and decompress it; each parsed tour is
 * then handed to the caller's saver, and its result is recorded. Failures to read or parse the
 * file do not propagate; they become an ERR_READ status with no tour.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.ImpExpException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.dmfr.IzarInterfaceImportProvider;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton connector, reached through INSTANCE. It reports itself as unavailable and takes
 * "targetFile" as its only plugin parameter.
 */
public class IzarInterfaceImport implements IDataImportConnector {

  private static final Logger LOG = LoggerFactory.getLogger(IzarInterfaceImport.class);

  public static final IzarInterfaceImport INSTANCE = new IzarInterfaceImport();

  /** Store the parameter used by this plugin. */
  private final Set<String> pluginParameter = new HashSet<>();

  /** Hide constructor of singleton. */
  private IzarInterfaceImport() {
    pluginParameter.add("targetFile");
  }

  @Override
  public String getName() {
    return "IZAR@INTERFACE";
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public List<TourImpStatus> importAsTdp(Map<String, Object> parameters, ITourImportSaver saver) throws ImpExpException, IOException {
    List<TourImpStatus> result = new ArrayList<>();

    // The settings are loaded here only for the TDP key used with encrypted files.
    ImpExpParameter ioParams = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());
    // A missing "targetFile" entry fails here, outside importFromFile's catch blocks, so the
    // exception reaches the caller.
    String fileName = (String) parameters.get("targetFile");
    File file = new File(fileName);

    result.addAll(importFromFile(saver, ioParams, fileName, file));
    return result ;
  }

  private List<TourImpStatus> importFromFile(ITourImportSaver saver,
      ImpExpParameter ioParams, String fileName, File file) {
    List<TourImpStatus> result = new ArrayList<>();
    // All suffix checks below compare against this name, lower-cased with the application locale.
    String fileNameLower = file.getName().toLowerCase(I18nManager.INSTANCE.getLocale());

    try (InputStream fis = new FileInputStream(file)) {
      List<Tour> tourList;
      String encryptedZipped =
          IzarInterfaceImportProvider.INSTANCE.getPreferedFileExtension(true, true);
      String unencryptedZipped =
          IzarInterfaceImportProvider.INSTANCE.getPreferedFileExtension(false, true);
      String encryptedUnzipped =
          IzarInterfaceImportProvider.INSTANCE.getPreferedFileExtension(true, false);
      String unencryptedUnzipped =
          IzarInterfaceImportProvider.INSTANCE.getPreferedFileExtension(false, false);
      boolean encrypted;
      boolean compressed;
      // The first suffix that matches decides both flags, so the order of these checks matters.
      if (fileNameLower.endsWith(encryptedZipped)) {
        encrypted = true;
        compressed = true;
      } else if (fileNameLower.endsWith(unencryptedZipped)) {
        encrypted = false;
        compressed = true;
      } else if (fileNameLower.endsWith(encryptedUnzipped)) {
        encrypted = true;
        compressed = false;
      } else if (fileNameLower.endsWith(unencryptedUnzipped)) {
        encrypted = false;
        compressed = false;
      } else {
        // This is caught by the general catch below, so an unknown suffix ends as a logged error
        // with an ERR_READ status.
        throw new RuntimeException("Filename, " + fileNameLower + " is not in correct format");
      }

      // The TDP key is passed only for encrypted files; unencrypted files get null.
      tourList = IzarInterfaceImportProvider.INSTANCE.importTourData(
          fis, fileNameLower, 
          encrypted ? ioParams.getPskAesTdp() : null,
          compressed);

      for (Tour tour : tourList) {
        EnumImpStatus status = saver.save(tour);
        // Only OK counts as success, but tours with other statuses are still reported, together
        // with their status.
        boolean success = status == IDataImportConnector.EnumImpStatus.OK;
        result.add(new TourImpStatus(fileName, tour, success, status));
      }
    } catch (IOException e) {
      LOG.debug("Cannot create fis.", e);
      EnumImpStatus status = EnumImpStatus.ERR_READ;
      result.add(new TourImpStatus(fileName, null, false, status));
    } catch (Exception ex) {
      // Other failures are logged and add one ERR_READ status with no tour; statuses of tours
      // saved before the failure are still returned.
      LOG.error("Cannot import tour(s).", ex);
      result.add(new TourImpStatus(fileName, null, false, EnumImpStatus.ERR_READ));
    }

    return result;
  }

  @Override
  public Set<String> getPluginParameters() {
    // Returns a read-only view of the set, rather than a copy as the export connector does.
    return Collections.unmodifiableSet(pluginParameter);
  }

  @Override
  public List<EnumImpProviderFormat> getSupportedProviderNames(boolean isPasswordSet) {
    return Collections.singletonList(EnumImpProviderFormat.XML_HYTERTIARY_1_0);
  }
}
