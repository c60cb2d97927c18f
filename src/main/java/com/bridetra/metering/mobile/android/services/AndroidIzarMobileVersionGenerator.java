/*
 * Works out a device ID at startup, writes a version XML file when the ID had to be recovered, and
 * hands the resulting device object to the settings service. The ID is looked for first in this
 * app's "IZAR" preferences. If that yields nothing, it is read from a version XML already in the
 * install directory, and then from the preferences of a separate updater package. The file is read
 * before it is rewritten, so an ID from an earlier install survives reinstallation. When the
 * preferences already hold an ID, the file is neither read nor written.
 */
package com.bridetra.metering.mobile.android.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.AndroidTargetDeviceId;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * IZAR mobile version file generation.
 */
public class AndroidIzarMobileVersionGenerator
{

    /**
     * Shared by all methods here; every failure below is logged rather than thrown.
     */
    private static final Logger LOG = LoggerFactory.getLogger(AndroidIzarMobileVersionGenerator.class);

    private static final String DEFAULT_EXCHANGE_PATH = "/IZAR";

    private static final String VERSION_FILE_NAME = "IzarMobileVersion.xml";

    private static final String PREF_UNIQUE_ID = "BRIDETRA_METERING_DEVICE_ID";

    private static final String UPDATER_PACKAGE_NAME = "com.example.diehlmetering.izarupdater";

    /**
     * Single shared instance; the constructor is private.
     */
    public static final AndroidIzarMobileVersionGenerator INSTANCE = new AndroidIzarMobileVersionGenerator();

    private AndroidIzarMobileVersionGenerator()
    {
    }

    /**
     * Generate IzarMobileVersion-File and set deviceId from installation id.
     * 
     * @param context the Android context
     */
    public void genVersionFileAndSetDeviceId(final Context context)
    {
        final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        String deviceId = "";

        AndroidTargetDeviceId targetDeviceId = null;

        try
        {
            // If this constructor throws, targetDeviceId stays null and the recovered ID is never
            // persisted. If only getDeviceId throws, the object exists and is still saved to
            // below.
            targetDeviceId = new AndroidTargetDeviceId(context.getSharedPreferences("IZAR", Context.MODE_PRIVATE));
            deviceId = targetDeviceId.getDeviceId();
        }
        catch (final Exception e1)
        {
            LOG.error("Cannot load targetDeviceId by shared preferences. Try to create new one.", e1);
        }

        // isEmpty also covers a null ID, so a null from any source falls through to the next one.
        if (StringUtils.isEmpty(deviceId))
        {
            // 1. try to get Id from IZAR XML file.
            deviceId = getIzarMobileDeviceIdFromXml();

            // 2. try to get deviceID saved by the updater application
            if (StringUtils.isEmpty(deviceId))
            {
                deviceId = getIzarMobileDeviceIdFromUpdaterApp(context);
            }

            if (targetDeviceId != null)
            {
                // Reading back through the object means the XML gets the ID as stored, not the raw
                // recovered string, which may be empty if both sources failed.
                targetDeviceId.saveToPrefs(deviceId);
                deviceId = targetDeviceId.getDeviceId();
            }

            // Only IOException is caught here; any other exception from the settings service or
            // the writer leaves the method before setTargetDevice runs.
            try
            {
                final ImpExpParameter config = configService.getConfig(new ImpExpParameter());
                final String version = config.getExchangeFormat().getVersion();

                final IzarMobileVersion izarMobileVersion = new IzarMobileVersion(DEFAULT_EXCHANGE_PATH, deviceId, version);
                createAndWriteFile(configService, izarMobileVersion);
            }
            catch (final IOException e)
            {
                LOG.error("Cannot generate '{}'.", VERSION_FILE_NAME, e);
            }
        }

        // Runs on every path that reaches it, including when targetDeviceId is null because the
        // preferences could not be opened.
        SettingsServiceImpl.INSTANCE.setTargetDevice(targetDeviceId);
    }

    /**
     * Best-effort write. A missing directory or a failed file creation is logged and the write is
     * still attempted, and a serialization failure is only logged.
     */
    private void createAndWriteFile(final ISettingsService configService, final IzarMobileVersion izarMobileVersion)
    {
        File mobileVersionFile;
        final File dir = new File(configService.getInstallPath());
        if (!dir.exists())
        {
            if (dir.mkdirs())
            {
                // The directory is expected to exist already, so a successful creation is logged
                // as an error.
                LOG.error("Create install directory {}. But should already be there!!!", dir.getAbsolutePath());
            }
            else
            {
                LOG.error("Cannot create directory {}.", dir.getAbsolutePath());
            }
        }
        mobileVersionFile = new File(dir, VERSION_FILE_NAME);
        if (!mobileVersionFile.exists())
        {
            if (AndroidFileUtil.INSTANCE.createFile(mobileVersionFile))
            {
                LOG.info("Create file {}.", mobileVersionFile.getName());
            }
            else
            {
                LOG.error("Cannot create file {}.", mobileVersionFile.getAbsoluteFile());
            }
        }
        // try-with-resources closes the stream even when serialization fails.
        try (final OutputStream fileOutputStream = AndroidFileUtil.INSTANCE.getOutputStream(mobileVersionFile, null))
        {
            DefaultSerializerDeserializer.getXMLFromPojo(izarMobileVersion, fileOutputStream, true);
            fileOutputStream.flush();
        }
        catch (final Exception e)
        {
            LOG.error("Cannot desirialize {}.", mobileVersionFile.getName(), e);
        }

    }

    /**
     * Returns "" when the install directory or the file is missing, or when parsing fails. A
     * missing mobile-device element raises a NullPointerException inside the try, which is caught
     * and also ends in "". A null ID stored in the file is returned as null.
     */
    private String getIzarMobileDeviceIdFromXml()
    {
        final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        final File installDir = new File(configService.getInstallPath());
        if (installDir.exists())
        {
            final File versionFile = new File(installDir, VERSION_FILE_NAME);
            if (versionFile.exists())
            {
                try (InputStream fis = new FileInputStream(versionFile))
                {
                    final IzarMobileVersion izarMobileVersion = DefaultSerializerDeserializer.getPojoFromXML(IzarMobileVersion.class, fis);
                    final String deviceId = izarMobileVersion.getMobileDevice().getDeviceId();
                    LOG.info("Return deviceId: {}.", deviceId);
                    return deviceId;
                }
                catch (final Exception e)
                {
                    LOG.error("Cannot desirialize {}.", versionFile.getName(), e);
                }
            }
        }

        LOG.info("Return empty deviceId.");
        return "";
    }

    /**
     * Reads the ID from another package's preferences. Returns "" when that package is not
     * installed, since createPackageContext throws NameNotFoundException, or when the key is
     * absent.
     */
    private String getIzarMobileDeviceIdFromUpdaterApp(final Context context)
    {
        String deviceID = "";

        Context updaterContext;
        try
        {
            updaterContext = context.createPackageContext(UPDATER_PACKAGE_NAME, 0);

            final SharedPreferences pref = updaterContext.getSharedPreferences("IZARUpdater", 0);
            deviceID = pref.getString(PREF_UNIQUE_ID, "");

        }
        catch (final PackageManager.NameNotFoundException e)
        {
            LOG.info("Unable to set deviceID from Updater application : ", e);
        }

        return deviceID;
    }

}
