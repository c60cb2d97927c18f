package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Singleton. The install path is read once when INSTANCE is created, and all image paths are built
 * under "<installPath>/images/".
 */
public class MeteringPointImagesDirectoryHelper
{
   public static final MeteringPointImagesDirectoryHelper INSTANCE = new MeteringPointImagesDirectoryHelper();
   public static final String IMAGES = "/images/";
   /**
    * Same value as IMAGES.
    */
   public static final String LOCATION_PREFIX = IMAGES;
   private final String installPath;


   /**
    * Constructor.
    */
   private MeteringPointImagesDirectoryHelper()
   {
      this.installPath = ServicesImpl.INSTANCE.getSettingsService().getInstallPath();
   }


   /**
    * Compute the location image directory path.
    *
    * @param bean MeteringPoint bean
    * @return the directory path
    */
   public String getLocationImagePath(final MeteringPointBean bean)
   {
      if (bean == null)
      {
         return "";
      }
      // A missing storage id is concatenated as "null", giving "location_null".
      final String storageId = bean.getLocation().get().get(PoiInfo.Field.STORAGE_ID);
      return installPath + IMAGES + "location_" + storageId;
   }


   /**
    * Compute the device image directory path.
    *
    * @param bean MeteringPoint bean
    * @return the directory path
    */
   public String getDeviceImagePath(final MeteringPointBean bean)
   {
      if (bean == null)
      {
         return "";
      }
      String deviceId = bean.getMeterDeviceId().get();
      // if there is no deviceID, use serial number
      if (StringUtils.isEmpty(deviceId))
      {
         deviceId = bean.getMeterSerialNumberOrOsn().get();
      }

      return installPath + IMAGES + deviceId;
   }

   /**
    * Compute the device image file path. Used for e.g. export.
    *
    * @param bean         MeteringPoint bean
    * @param subDeviceKey if not empty, provide a suffix for disambiguation (two images for a single meter)
    * @param additionalString provide a suffix for disambiguation
    * @return the file path
    */
   public File getDeviceImageFile(final MeteringPointBean bean, final String subDeviceKey, final String additionalString)
   {
      // The directory is created on demand so the caller can write to the returned file directly.
      final File photodir = new File(getDeviceImagePath(bean));
      if (!photodir.exists())
      {
         // Create the images directory
         photodir.mkdirs();
      }
      final String fileName = getImageFilename(bean, subDeviceKey, additionalString);
      return new File(photodir, fileName);
   }


   /**
    * Compute the image path using its id.
    *
    * @param id Image unique id
    * @return the image path
    */
   public String getImagePath(final String id)
   {
      return id == null ? "" : installPath + IMAGES + id;
   }


   /**
    * Compute a unique image filename.
    *
    * @param bean         MeteringPoint bean
    * @param subDeviceKey if not empty, provide a suffix for disambiguation (two images for a single meter)
    * @param additionalString if not empty, provide a suffix for disambiguation
    * @return the filename for the image
    */
   public String getImageFilename(final MeteringPointBean bean, final String subDeviceKey, final String additionalString)
   {
      String tmpCurrentDeviceId = bean.getMeterSerialNumberOrOsn().get();
      if (tmpCurrentDeviceId == null)
      {
         tmpCurrentDeviceId = bean.getMeterDeviceId().get();
         if (tmpCurrentDeviceId == null)
         {
            tmpCurrentDeviceId = bean.getMeterSPDENumber().get();
         }
      }
      if (StringUtils.isNotEmpty(subDeviceKey))
      {
         tmpCurrentDeviceId += '_' + subDeviceKey;
      }
      final String currentDeviceId = tmpCurrentDeviceId;
      final String formatTs = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
      // A null additionalString adds nothing. Otherwise it is appended without a separator.
      return currentDeviceId + '_' + formatTs + StringUtils.defaultString(additionalString, "") + ".jpg";
   }
} // class
