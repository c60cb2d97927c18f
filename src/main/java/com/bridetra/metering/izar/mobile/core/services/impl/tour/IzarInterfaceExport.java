/*
 * Writes tours to interface files on disk: exportAsTpp gathers the device actions of every
 * metering point, then has the IzarInterfaceExportProvider write either one combined file or one
 * file per tour into a target directory, and can delete the tours afterwards. silentExportAsTpp is
 * the automatic path: it targets the install path's Data folder, removes this tour's older exports
 * first, then calls exportAsTpp and only logs failures. The target directory and the delete flag
 * reach exportAsTpp through the shared parameter map, and the map also receives the name of the
 * file written.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumExportType;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.ImpExpException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.NotAllowedOnRunningTourException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.IFileUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITourExportProblem;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.dmfr.IzarInterfaceExportProvider;

import izar.apache.commons.io.FileUtils;
import izar.apache.commons.io.filefilter.IOFileFilter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Singleton connector, reached through INSTANCE. It reports itself as unavailable, offers no
 * picture or UUID-based export, and supports only the XML_HYTERTIARY_V1R0 format.
 */
public class IzarInterfaceExport implements IDataExportConnector {

  private static final Logger LOG = LoggerFactory.getLogger(IzarInterfaceExport.class);

  /**
   * Map key read by exportAsTpp for the output folder and advertised as this connector's only
   * plugin parameter.
   */
  private static final String PARAM_TARGET_DIRECTORY = "targetDirectory"; //$NON-NLS-1$

  public static final IzarInterfaceExport INSTANCE = new IzarInterfaceExport();

  /** Store the parameter used by this plugin. */
  private final Set<String> pluginParameter = new HashSet<>();

  /** Hide constructor of singleton. */
  private IzarInterfaceExport() {
    pluginParameter.add(PARAM_TARGET_DIRECTORY);
  }

  /**
   * Runs exportAsTpp with minTs 0 and a null problem list; the tour is kept, and any exception is
   * logged rather than thrown.
   */
  public void silentExportAsTpp(Tour tour) {
    Tour selectedTour = tour;
    Map<String, Object> params = new HashMap<>();
    String dataDirStr = ServicesImpl.INSTANCE.getSettingsService().getInstallPath()+ "/Data"; //$NON-NLS-1$
    params.put(PARAM_TARGET_DIRECTORY, dataDirStr);
    params.put("deleteAfterExport", Boolean.FALSE);
    
    // remove existing files even when overwriting: only this tour's exports, named as exportAsTpp
    // names them, e.g. "EAST_1700000000_MDP.XML" for tour "East", not "EASTERN_..."
    String fileNamePrefix = StringUtils.defaultIfBlank(StringUtils.replaceChars(selectedTour.getTourName(), "/:", "--"),
        "default").toUpperCase(Locale.ENGLISH);
    File dataDir = new File(dataDirStr);
    File[] files = dataDir.listFiles();
    if (files != null) {
      for (final File file : files) {
        // Pattern.quote makes characters in the tour name match literally, and "_\\d+" needs at
        // least one digit, so a file such as "EAST_MDP.XML" is kept.
        if (file.getName().matches(Pattern.quote(fileNamePrefix) + "_\\d+_MDP\\..+")) {
          FileUtils.deleteQuietly(file);
        }
      }
    }
    try {
      exportAsTpp(Collections.singletonList(selectedTour), params, 0,
          IzarInterfaceExportProvider.INSTANCE, null);
    } catch (Exception e) {
      LOG.error("Cannot export tour {} automatically.", selectedTour.getTourName(), e);
    }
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
  public int exportAsXppFromUuids(List<Tour> tourList, List<String> uidList, Map<String, Object> parameters, long minTs, IDataExportProvider provider,
      List<ITourExportProblem> errorList) throws PersistencyException, ImpExpException, IOException,
      GeneralSecurityException {
    throw new UnsupportedOperationException();
  }

  @Override
  public int exportAsTpp(List<Tour> tourList, Map<String, Object> parameters, long minTs, IDataExportProvider provider,
      List<ITourExportProblem> errorList) throws ImpExpException, IOException, GeneralSecurityException {
    int result = 0;
    // The parameters must hold a String under this key and a Boolean under "deleteAfterExport"; a
    // missing flag fails on unboxing before anything is written.
    String targetDirString = (String) parameters.get(PARAM_TARGET_DIRECTORY);
    boolean deleteAfterExport = (Boolean)parameters.get("deleteAfterExport");
    
    File targetDir = new File(targetDirString);
    try {
      ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
      String deviceId = configService.getTargetDevice().getDeviceId();
      String deviceType = configService.getDeviceType();

      // With a null tour list nothing is written, no tour is deleted, and 0 is returned.
      if (tourList != null) {
        // Keyed by metering point id across all tours. Points with no actions get no entry, and a
        // later point with the same id replaces the earlier entry.
        Map<Long, List<MeteringPointAction>> allDeviceActions = new HashMap<>();
        for (Tour tour : tourList) {
          for (MeteringPoint mp : tour.getMeteringPoint()) {
            long id = mp.getId();
            List<MeteringPointAction> deviceActions = new ArrayList<>();
            // For action I, the single action tied to the device id is used. Otherwise, or if that
            // yields nothing, the point's full action list is loaded.
            if (EnumMeteringPointAction.I == mp.getAction()) {
              deviceActions.add(ServicesImpl.INSTANCE.getTourService().getDeviceActionToDeviceId(id));
            }
            if (deviceActions.isEmpty()) {
              deviceActions.addAll(ServicesImpl.INSTANCE.getTourService().getDeviceActions(id));
            }
            if (!deviceActions.isEmpty()) {
              allDeviceActions.put(id, deviceActions);
            }
          }
        }
        ImpExpParameter config = configService.getConfig(new ImpExpParameter());
        boolean isEncrypted = config.isEncryptedMdpExportEnabled();
        // The same encryption flag is passed for both arguments, and the extension is upper-cased
        // to match the upper-case file names.
        String extension = IzarInterfaceExportProvider.INSTANCE.getPreferedFileExtension(isEncrypted, isEncrypted)
            .toUpperCase(Locale.ENGLISH);

        // mkdirs returns true only when it created the folder, so an existing folder is used
        // silently.
        if (targetDir.mkdirs()) {
          LOG.info("Creating directory {}", targetDir.getAbsolutePath());
        }
        // Seconds since the epoch. It goes into each file name, and the per-tour branch adds 1
        // after each file is opened, so tours written in the same second still get different
        // names, e.g. 1700000000 then 1700000001.
        long exportUid = (System.currentTimeMillis() / 1000);
        IFileUtils fileUtils = ServicesImpl.INSTANCE.getFileUtils();
        boolean isXmlExtension = IzarInterfaceExportProvider.INSTANCE.getExpProviderFormat().isXml();

        // One combined file is written only when the settings ask for it and the provider format
        // is XML; otherwise each tour gets its own file.
        if (config.isExpToOneFile()  && isXmlExtension ) {
          IDataExportProvider dataExportProvider = IzarInterfaceExportProvider.INSTANCE;
          // The tour name is used only when there is exactly one tour, with hyphens and
          // underscores removed, e.g. "North-East_2" becomes "NORTHEAST2". For several tours it is
          // empty, which also skips the cleanup below.
          String tourName = tourList.size() == 1 ? tourList.get(0).getTourName().replaceAll("[-_]", "")
              .toUpperCase(Locale.ENGLISH)
              : "";
          File tempFile = new File(targetDir, dataExportProvider.getMeterDataFileName(deviceId, tourName, exportUid, extension,
              EnumExportType.MDP));

          // The caller's map is changed here so that the provider can read the file name; after
          // the per-tour loop it holds the last file's name.
          parameters.put("filename", tempFile.getName());
          // Permissions are requested and the file is created before the stream is opened on it.
          fileUtils.requestFilePermissions(tempFile);
          fileUtils.createFile(tempFile);
          try (OutputStream fos = fileUtils.getOutputStream(tempFile, null)) {
            // The stream is flushed inside try-with-resources, so it is also closed if the
            // provider throws.
            result = dataExportProvider.exportMultipleMeterData(fos, tourList, allDeviceActions, deviceId, deviceType, isEncrypted, config.getPskAesMdp(), minTs, parameters, null);
            fos.flush();
          }
          // remove older exports of the same tour, keeping the file just written
          if (StringUtils.isNotEmpty(tourName)) {
            String prefix = tourName;
            Collection<File> listFiles = FileUtils.listFiles(
                targetDir,
                new IOFileFilter() {
                  @Override
                  public boolean accept(File dir, String name) {
                    return StringUtils.startsWith(name, prefix);
                  }

                  @Override
                  public boolean accept(File file) {
                    return false;
                  }
                },
                null);

            // Every listed file except the one just written is deleted, and a failed delete is
            // only logged.
            for (File elt : listFiles) {
              if (!elt.getAbsolutePath().equals(tempFile.getAbsolutePath())) {
                if (!elt.delete()) {
                  LOG.warn("Could not delete old export {}.", elt.getAbsolutePath());
                }
              }
            }
          }
        } else {
          for (Tour tour : tourList) {
            tour.getSource();
            IDataExportProvider dataExportProvider = IzarInterfaceExportProvider.INSTANCE;
            // Slashes and colons in the tour name become hyphens, and a blank name becomes
            // "default", e.g. "Zone/A:1" turns into "ZONE-A-1".
            File tempFile = new File(targetDir, dataExportProvider.getMeterDataFileName(deviceId,
                StringUtils.defaultIfBlank(StringUtils.replaceChars(tour.getTourName(), "/:", "--"), "default")
                    .replace('/', '-').toUpperCase(Locale.ENGLISH),
                    exportUid, extension,
                EnumExportType.MDP));
            parameters.put("filename", tempFile.getName());

            fileUtils.requestFilePermissions(tempFile);
            fileUtils.createFile(tempFile);

            try (OutputStream fos = fileUtils
                 .getOutputStream(tempFile, null)) {
              exportUid += 1;

              // result is overwritten for each tour, so the value returned is the one from the
              // last tour's export.
              result = dataExportProvider.exportMeterData(fos, tour,
                  allDeviceActions, deviceId, deviceType,
                  isEncrypted, config.getPskAesMdp(), minTs,
                  parameters, null);
              fos.flush();
            }
          }
        }
        // Tours are deleted only after every file has been written, so a failed export leaves all
        // tours in place.
        if(deleteAfterExport){
          for (Tour elt : tourList) {
            ServicesImpl.INSTANCE.getTourService().deleteTour(elt.getId());
          }
        }
      }
    } catch (PersistencyException | NotAllowedOnRunningTourException e) {
      // Both exception types are wrapped in ImpExpException, the type callers are declared to
      // handle.
      throw new ImpExpException(e);
    }
    return result;
  }

  @Override
  public boolean exportPicture(Map<MeteringPoint, List<File>> filesMap, String extension, String password, String uid)
      throws ImpExpException, IOException, GeneralSecurityException {
    // NO picture export
    return false;
  }
  
  @Override
  public Set<String> getPluginParameters() {
    // Returns a copy, so callers cannot change the connector's own parameter set.
    return new HashSet<>(this.pluginParameter);
  }

  @Override
  public boolean useCipherParameterOfTheApplication() {
    return true;
  }

  @Override
  public List<EnumExpProviderFormat> getSupportedProviderNames() {
    return Collections.singletonList(EnumExpProviderFormat.XML_HYTERTIARY_V1R0);
  }

}
