/*
 * Writes tours and their metadata attachments as files into the directory named by the context key
 * "targetDirectory", using the given export provider for the data format. exportAsTpp writes meter
 * data either into one combined file or into one file per tour, retries each file once if it is
 * missing, and deletes the tours only after every file is written. exportAsXppFromUuids writes the
 * selected attachments into a single file whose number comes from a counter shared by all callers.
 * The context map carries input settings and receives "filename" and "FEATURE_GPX_AS_XPP" back.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumExportType;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.ImpExpException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.IFileUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.IMetaDataAttachmentStorageService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITourExportProblem;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.common.utils.ExportHelper;
import com.bridetra.metering.izar.mobile.core.services.common.utils.TourExportUtil;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.HyTertiaryExportV2RXProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl.ExportXmlHyTertiaryV2RX;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.mutable.MutableLong;

/**
 * This class exports tours to a file. The data format is determined by an export provider.
 * Plugin parameters are:
 * <ul>
 * <li>targetDirectory - the final directory where the file should be stored</li>
 * </ul>
 *
 */
public final class FileExport implements IDataExportConnector
{
  private static final Logger             LOG    = LoggerFactory.getLogger(FileExport.class);
  
  /** last timestamp used for an XPP file name **/
  private static MutableLong              LAST_EXPORT_XPP_TS = new MutableLong(0); 
  
  /** file export instance **/
  public static final FileExport          INSTANCE                = new FileExport();
  
  /**
   * Holds only "targetDirectory", which exportAsTpp and exportAsXppFromUuids read from the context
   * map as a String path.
   */
  private final Set<String>               pluginParameter;
  
  private FileExport()
  {
    pluginParameter = new HashSet<>();
    pluginParameter.add("targetDirectory");
  }
  
  @Override
  public String getName()
  {
    return "File export";
  }
  
  @Override
  public Set<String> getPluginParameters()
  {
    // Returns a copy, so callers cannot change the shared set of the singleton.
    return new HashSet<String>(pluginParameter);
  }
  
  @Override
  public List<EnumExpProviderFormat> getSupportedProviderNames()
  {
    // Order of choices: the V2RX format always comes first, FTB22 only when a license service
    // exists and the feature is enabled, and Excel only when the settings service has a provider
    // registered for it.
    final List<EnumExpProviderFormat> choices = new ArrayList<EnumExpProviderFormat>();
    choices.add(EnumExpProviderFormat.XML_HYTERTIARY_V2RX);
    final ILicenseHelperService licenseHelperService = ServicesImpl.INSTANCE.getLicenseHelperService();
    if(null != licenseHelperService && licenseHelperService.isFeatureEnabled(Feature.MOBILE_FTB22))
    {
      choices.add(EnumExpProviderFormat.FTB22);
    }
    
    final IDataExportProvider xlsx = ServicesImpl.INSTANCE.getSettingsService().getDataExportProvider(EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007);
    if(null != xlsx)
    {
      choices.add(EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007);
    }
    return Collections.unmodifiableList(choices);
  }

  @Override
  public boolean exportPicture(Map<MeteringPoint, List<File>> picturesByPoint, String pskAes, String pskHmac, String tourId) 
  {
    // Pictures are never exported by this connector; the call does nothing and reports false.
    return false;
  }
  
  @Override
  public boolean isAvailable()
  {
    return true;
  }
  
  @Override
  public boolean useCipherParameterOfTheApplication()
  {
    return true;
  }
  
  @Override
  public int exportAsTpp(List<Tour> tours, Map<String, Object> context, long timestamp, IDataExportProvider exportProvider, final List<ITourExportProblem> problems)
      throws ImpExpException, IOException, GeneralSecurityException
  {
    int nbExported = 0;
    if (tours != null)
    {
      
      // The GPX flag is pushed both into the shared V2RX exporter and into the context so the
      // provider and later steps see the same value; it must be set before any file is written.
      boolean IsGpxAsXpp = TourExportUtil.INSTANCE.isGpxAsXpp( tours );
      ExportXmlHyTertiaryV2RX.INSTANCE.setGpxAssXPP( IsGpxAsXpp );
      context.put("FEATURE_GPX_AS_XPP", Boolean.valueOf(IsGpxAsXpp));

      // Precondition: the context must map "targetDirectory" to a String, otherwise the File
      // constructor fails.
      final File targetDir = new File((String) context.get("targetDirectory"));
      final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
      final String meterDataDeviceSerialNumber = settingsService.getTargetDevice().getDeviceId();
      final String deviceId = settingsService.getDeviceType(); // mobile device
      
      final Map<Long, List<MeteringPointAction>> devActions = ExportHelper.INSTANCE.mappDeviceActions(tours);
      
      final ImpExpParameter settings = settingsService.getConfig(new ImpExpParameter());
      final String extension = exportProvider.getPreferedFileExtension(settings.isEncryptedMdpExportEnabled(), true);
      // mkdirs returns true only when it created the directory, so an existing directory is used
      // silently.
      if(targetDir.mkdirs()) 
      {
        LOG.info("Creating directory {}", targetDir.getAbsolutePath());
      }
      final String tertiaryDataDeviceSerialNumber = meterDataDeviceSerialNumber;
      // File numbers are seeded with the current Unix seconds. Example: at second 1700000000 two
      // tours A and B get 1700000000 and 1700000001 in the per-tour branch.
      long meterDataFileCount = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
      // Highest XML schema version over all tours; the combined file and its problem checks use
      // this one version.
      final double maxVersion = ExportHelper.highestXmlVersion(tours);
      final IFileUtils fileUtils = ServicesImpl.INSTANCE.getFileUtils();
      boolean isXmlExtension = exportProvider.getExpProviderFormat().isXml();
      // A single combined file is written only when the setting is on and the format is XML; Excel
      // output always goes to one file per tour.
      if(settings.isExpToOneFile() && isXmlExtension) 
      {
        // export all tours to one file
        if (isXmlExtension)
        {
          checkAllToursForOptical(tours, problems, maxVersion);
        }
        
        // The tour name is null because the file covers all tours.
        final File file = new File(targetDir, exportProvider.getMeterDataFileName(meterDataDeviceSerialNumber, null, meterDataFileCount, extension, EnumExportType.MDP));
        context.put("filename", file.getName());
        fileUtils.createFile(file);
        // try-with-resources closes the stream before the existence check below, so the check sees
        // the finished file.
        try (final OutputStream fos = fileUtils.getOutputStream(file, null)) 
        {
          // The schema is looked up from the version's string form, e.g. 2.1 becomes "2.1".
          nbExported = exportProvider.exportMultipleMeterData(fos, tours, devActions, tertiaryDataDeviceSerialNumber, deviceId, true, settings.getPskAesMdp(), timestamp, context, EnumTi2Schema.of(Double.toString(maxVersion)));
          fos.flush();
        }
        // if no file was created, try the export once more before giving up
        if (!file.exists())
        {
          fileUtils.createFile(file);
          try (final OutputStream fos = fileUtils.getOutputStream(file, null)) 
          {
            nbExported = exportProvider.exportMultipleMeterData(fos, tours, devActions, tertiaryDataDeviceSerialNumber, deviceId, true, settings.getPskAesMdp(), timestamp, context, EnumTi2Schema.of(Double.toString(maxVersion)));
            fos.flush();
          }
          if (!file.exists())
          {
            throw new ImpExpException("Could not create file");
          }
        }
      } 
      else 
      {
        for(Tour tour : tours) 
        {
          // export each tour to a separate file
          String tourName = StringUtils.defaultIfBlank(StringUtils.replaceChars(tour.getTourName(), "/:", "--"), "default");
          tourName = tourName.replace('/', '-');
          File file = new File(targetDir, exportProvider.getMeterDataFileName(tertiaryDataDeviceSerialNumber, tourName, meterDataFileCount, extension, EnumExportType.MDP));
          context.put("filename", file.getName());
          
          fileUtils.createFile(file);
          try (final OutputStream fos = fileUtils.getOutputStream(file, null)) 
          {
            // The counter is raised after the name is chosen, so the next tour gets the next
            // number.
            meterDataFileCount++;
            // Unlike the combined path, each tour is checked and written with its own schema
            // version.
            final EnumTi2Schema exportVersion = ExportHelper.getExportVersion(tour);
            if (isXmlExtension)
            {
              TourExportUtil.checksOpticalReadoutForProblems(tour, problems, exportVersion);
            }
            // The count is assigned, not added, so after the loop the method returns the count
            // reported for the last tour.
            nbExported = exportProvider.exportMeterData(fos, tour, devActions, tertiaryDataDeviceSerialNumber, deviceId, true, settings.getPskAesMdp(), timestamp, context, exportVersion);
            fos.flush();
          }
          // if no file was created, try the export once more before giving up
          if (!file.exists())
          {
            fileUtils.createFile(file);
            try (final OutputStream fos = fileUtils.getOutputStream(file, null)) 
            {
              // The retry raises the counter again while keeping the same file name, so numbers
              // can skip by two.
              meterDataFileCount++;
              final EnumTi2Schema exportVersion = ExportHelper.getExportVersion(tour);
              nbExported = exportProvider.exportMeterData(fos, tour, devActions, tertiaryDataDeviceSerialNumber, deviceId, true, settings.getPskAesMdp(), timestamp, context, exportVersion);
              fos.flush();
            }
            if (!file.exists())
            {
              throw new ImpExpException("Could not create file");
            }
          }
          // Only Excel files go through the optional encryption step, one file at a time.
          if (exportProvider.getExpProviderFormat() == EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007)
          {
            createZipFile(settingsService, extension, file);
          }
        }
      }
      // Runs only after every file was written; any exception above leaves the tours in place.
      deleteExportedTours(tours, context);
    }
    return nbExported;
  }

  /**
   * Each tour is checked against the one maximum schema that the combined file will use.
   */
  private void checkAllToursForOptical(List<Tour> tours,  final List<ITourExportProblem> problems, final double maxVersion)
  {
    // check tour for problems
    for (Tour tour : tours)
    {
      TourExportUtil.checksOpticalReadoutForProblems(tour, problems, EnumTi2Schema.of(Double.toString(maxVersion)));
    }
  }

  private void deleteExportedTours(List<Tour> tours, Map<String, Object> context) throws ImpExpException
  {
    // The context must hold a Boolean under "deleteAfterExport"; it is unboxed directly.
    final boolean deleteDataAfterExport = ((Boolean) context.get("deleteAfterExport")).booleanValue();
    if(deleteDataAfterExport)
    {
      ExportHelper.INSTANCE.deleteAfterExport(tours);
    }
  }

  private void createZipFile(final ISettingsService settingsService, final String extension, final File file) throws IOException
  {
    // When Excel encryption is configured, the file is passed with its extension to ZipEncrypter
    // and then the plain file is removed; forceDelete throws IOException if it cannot delete it.
    final ImpExpParameter config = settingsService.getConfig(new ImpExpParameter());
    if (config.isEncryptXlsxExport())
    {
      ZipEncrypter.INSTANCE.encryptZipFile(file.getPath(), extension);
      FileUtils.forceDelete(file);
    }
  }
  
  @SuppressWarnings("resource")
  @Override
  public int exportAsXppFromUuids(List<Tour> tours, final List<String> mdtaUuids, Map<String, Object> context, long timestamp, IDataExportProvider exportProvider, final List<ITourExportProblem> problems)
      throws PersistencyException, IOException
  {
    int nbExported = 0;
    final double maxVersion = ExportHelper.highestXmlVersion(tours);
    final EnumTi2Schema tourExportVersion = EnumTi2Schema.of(Double.toString(maxVersion));
    // For schema 2R1 no XPP file is written; only problems are recorded and 0 is returned.
    if (EnumTi2Schema.VERSION_2R1 == tourExportVersion)
    {
      TourExportUtil.checkForProblemsWithTertiaryVersion21(exportProvider, problems);
    }
    else if(mdtaUuids != null && !mdtaUuids.isEmpty())
    {
      LOG.info("Exporting meter additional data in XPP format by given UUIDs");
      final ISettingsService configurationService = ServicesImpl.INSTANCE.getSettingsService();
      final String deviceSerialNumber = configurationService.getTargetDevice().getDeviceId();
      final String deviceId = configurationService.getDeviceType();

      final IMetaDataAttachmentStorageService attachmentsStorageService = ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService();
      // Attachments are loaded by UUID and checked against the tours before writing, so problems
      // are reported even when the write later fails.
      final List<MetaDataAttachment> metaDataAttachments = attachmentsStorageService.getAttachments(mdtaUuids);
      TourExportUtil.checkForProblemsWithVersionIzarNet280(metaDataAttachments, tours, problems);
    
      final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
      final ImpExpParameter settings = settingsService.getConfig(new ImpExpParameter());
      final File targetDir = new File((String) context.get("targetDirectory"));
      long meterDataFileCount;
      synchronized (LAST_EXPORT_XPP_TS)
      {
        // Starts from the current Unix seconds and moves one past the last number whenever that is
        // not larger, then stores the result.
        meterDataFileCount = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        if(LAST_EXPORT_XPP_TS.longValue() >= meterDataFileCount)
        {
          LAST_EXPORT_XPP_TS.increment();
          meterDataFileCount = LAST_EXPORT_XPP_TS.longValue();
        }
        LAST_EXPORT_XPP_TS.setValue(meterDataFileCount);
      }
      
      // The extension is fixed to ".xml.gz.aes", independent of the provider's preferred
      // extension.
      final File file = new File(targetDir, exportProvider.getMeterDataFileName(deviceSerialNumber, null, meterDataFileCount, ".xml.gz.aes", EnumExportType.XPP));
      final IFileUtils fileUtils = ServicesImpl.INSTANCE.getFileUtils();
      fileUtils.createFile(file);
      try (final OutputStream fos = fileUtils.getOutputStream(file, null))
      {
        // The second element of the pair carries the exported count; a null pair leaves the count
        // at 0.
        final Pair<?, Integer> meterAdditionnalDataObject = exportProvider.exportMeterMetadataAttachments(fos, metaDataAttachments, deviceSerialNumber, deviceId, true, settings.getPskAesMdp(), timestamp, tourExportVersion);
        if (meterAdditionnalDataObject != null)
        {
          nbExported = meterAdditionnalDataObject.getElt2().intValue();
        }
        fos.flush();
      }
      // Only the HyTertiary V2RX provider marks the attachments as UPLOADED; with other providers
      // their status is left unchanged.
      if (exportProvider instanceof HyTertiaryExportV2RXProvider)
      {
        attachmentsStorageService.updateStatus(metaDataAttachments, EnumMetaDataAttachmentStatus.UPLOADED);
      }
    }
    else
    {
      // Reached when the UUID list is null or empty; nothing is written and 0 is returned.
      LOG.info("No meta data available. Skipping XPP export.");
    }
    
    return nbExported;
  }

}
