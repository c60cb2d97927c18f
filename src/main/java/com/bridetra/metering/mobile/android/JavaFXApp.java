/*
 * Starts and stops a JavaFX application inside an Android activity and wires Android
 * implementations into the shared ServicesImpl registry. start picks a storage root, sets up
 * logging, measures the screen diagonal, chooses a handheld or a tablet UI object and hands it the
 * stage, passing this object as its loader. The loader callbacks (preStart, continuePreStart,
 * pluginsInit, postStart, postStop) register services, settings, database, license and plugins.
 * preStart blocks on a semaphore while runtime permissions are requested, and continues only after
 * releaseSemaphore is called. The static INSTANCE and the LOG, screenSize, dpi and stopping fields
 * are shared state: start fills them and the later callbacks read them. stop either ends the
 * process or relaunches the app, depending on the code the UI object returns.
 */
package com.bridetra.metering.mobile.android;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumProvider;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.AlreadyStartedException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IThreadPlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceProfileManagementParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FeatureToggleParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MapParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.UpdateParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.services.AndroidDbConnectionProvider;
import com.bridetra.metering.izar.mobile.core.services.AndroidGeoOrientationServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.AndroidGpsServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.common.connect.IzarReceiverPlugin;
import com.bridetra.metering.izar.mobile.core.services.common.connect.OptoHeadStateCommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.services.common.utils.DmLicenseHelperServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.common.utils.DmValueCalculator;
import com.bridetra.metering.izar.mobile.core.services.common.utils.WinceHandler;
import com.bridetra.metering.izar.mobile.core.services.impl.bonjour.BonjourServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.config.ConfigServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.NetDcIfaceServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.DeviceCommunicationPasswordProviderImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.DeviceCommunicationPasswordProviderSitpImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.DeviceConfigWrapperServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.DevicePasswordGeneratorImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.DeviceWritePasswordProviderImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.matcher.DeviceMatcherService;
import com.bridetra.metering.izar.mobile.core.services.impl.key.DeviceKeyServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.login.LoginServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.metadata.MetaDataAttachmentStorageServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.nfc.NfcServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.primary.DefaultPrimaryIfaceFactoryImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.proxy.ProxyServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.BrokerOfflineHandlerImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.RdcCertificateSerivce;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.ReadOutServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.SslContextServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.TourServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.plugin.update.UpdatePlugin;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.IzarNetPlugin;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.msoffice.MicrosoftExcelV2007ImportProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.msoffice.impl.ExcelWriterStream;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ISoundService;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IThemeChangeListener;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationSoundHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogSearchDevice;
import com.bridetra.metering.izar.mobile.ui.javafx.main.MobileAppImplFull;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.configuration.popup.DeviceConfigurationPopUpService;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.MobileAppImplLight;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper.MsXlsx2007ExportProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.IMobileApp;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HostServicesUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.IzarDeviceConfigService;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.mobile.android.services.AndroidFileChooseDialogUtil;
import com.bridetra.metering.mobile.android.services.AndroidFileUtil;
import com.bridetra.metering.mobile.android.services.AndroidIzarMobileVersionGenerator;
import com.bridetra.metering.mobile.android.services.AndroidMapServiceImpl;
import com.bridetra.metering.mobile.android.services.AndroidNativeServiceImpl;
import com.bridetra.metering.mobile.android.services.AndroidPdfExport;
import com.bridetra.metering.mobile.android.services.AndroidSoundServiceImpl;
import com.bridetra.metering.mobile.android.services.AndroidSvgRendererImpl;
import com.bridetra.metering.mobile.android.services.AndroidWebCamServiceFactoryImpl;
import com.bridetra.metering.mobile.android.services.notification.AndroidNotificationService;
import com.bridetra.metering.myizar.common.api.v1r0.utils.EnumSystemComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import javafxports.android.FXActivity;

import javax.xml.validation.SchemaFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;

import thirdparty.org.apache.commons.lang3.StringUtils;

public abstract class JavaFXApp extends Application implements IMobileApp.IMobileAppLoader, IThemeChangeListener {

    /**
     * Task-description colour used in night mode by onThemeChanged. The leading 0xff is the alpha
     * byte of an Android ARGB int, so the colour is fully opaque.
     */
    private static final int DM_GRAY = 0xff575e62;
    /**
     * Screen diagonal threshold in inches. A diagonal up to and including 6.5 selects the handheld
     * UI in portrait and registers Android notifications. Anything larger selects the tablet UI in
     * sensor landscape. Example: 1080 x 2340 pixels at 440 dpi gives 2.45 by 5.32 inches and a
     * diagonal of about 5.86, so the handheld branch is taken.
     */
    private static final double MIN_SIZE_4_FULL = 6.5;
    /**
     * Passed with the permission request in preStart, so the activity's permission-result callback
     * can recognise that request among others.
     */
    public static final int REQUEST_CODE = 10001;

    /**
     * Assigned in preStart before the null-app check, so it is set even when preStart returns
     * early. It stays null until the first preStart call.
     */
    public static JavaFXApp INSTANCE = null;

    /**
     * Shared map returned by getCliArguments and handed to the tablet UI object. Nothing in this
     * class adds entries to it.
     */
    private static final Map<String, String> ARGUMENTS = new ConcurrentHashMap<>();

    /**
     * Stays null until initLogging runs. start calls initLogging before its first log call, so
     * every other method that logs must run after start.
     */
    private Logger LOG = null;

    private IMobileApp mobileApp;

    /** DPI of the devices screen. */
    private int dpi = 96;
    /**
     * Diagonal in inches, measured once in start. continuePreStart later reads it to choose the
     * notification service and the CSS. dpi above keeps 96 only until getScreenSize overwrites it
     * from the display metrics.
     */
    private double screenSize;

    /**
     * Set to true in stop and never reset. pluginsInit checks it so that no plugins are registered
     * once shutdown has begun.
     */
    private boolean stopping;

    /**
     * Created with zero permits, so acquire in preStart blocks until releaseSemaphore adds one.
     */
    private final Semaphore semaphore = new Semaphore(0);

    /**
     * These fixed capability answers tell the loader's caller how to behave on Android: no
     * COM-port handling and no Java version check, while the embedded keyboard, user login and
     * full screen are enabled.
     */
    @Override
    public boolean allowComPortHandling() {
        return false;
    }

    @Override
    public boolean allowEmbeddedKeyboard() {
        return true;
    }

    @Override
    public boolean allowJavaVersionCheck() {
        return false;
    }

    @Override
    public boolean allowUserLogin() {
        return true;
    }

    @Override
    public boolean forceFullScreen() {
        return true;
    }

    /**
     * Returns the live static map itself, so changes made by callers are seen everywhere.
     */
    @Override
    public Map<String, String> getCliArguments() {
        return ARGUMENTS;
    }

    /**
     * Reads the default display's metrics and divides the pixel counts by densityDpi to get
     * inches, then returns the diagonal by Pythagoras. It also stores the density in the dpi field
     * and in ThemeManager as a side effect. densityDpi is Android's generalised density bucket, so
     * the inches are an approximation.
     */
    private double getScreenSize() {
        final FXActivity fxActivity = BridetraFXActivity.getInstance();

        final DisplayMetrics metrics = new DisplayMetrics();
        final Display defaultDisplay = fxActivity.getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(metrics);

        final double widthPixels = metrics.widthPixels;
        final double heightPixels = metrics.heightPixels;

        // Because of this side effect, a second call refreshes dpi and ThemeManager even when its
        // return value is ignored.
        dpi = metrics.densityDpi;
        ThemeManager.INSTANCE.setDpi(dpi);

        final double widthInches = widthPixels / dpi;
        final double heightInches = heightPixels / dpi;

        if (LOG.isInfoEnabled()) {
            LOG.info("THE WIDTH IN PIXELS: {}", widthPixels);
            LOG.info("THE HEIGHT IN PIXELS: {}", heightPixels);
            LOG.info("THE WIDTH IN INCHES: {}", widthInches);
            LOG.info("THE HEIGHT IN INCHES: {}", heightInches);
            LOG.info("THE DPI: {}", dpi);
        }

        // Example: widths of 6 inches and heights of 8 inches give sqrt(36 + 64) = 10 inches,
        // which is above the threshold and selects the tablet UI.
        return Math.sqrt(widthInches * widthInches + heightInches * heightInches);
    }

    /**
     * Installed in postStart as a scene-wide event filter, so it sees keys before any node does.
     * Only KEY_PRESSED events of the three keys act and are consumed; releases and all other keys
     * pass through untouched. When no sound service is set, nothing is consumed.
     */
    final void handleSoundKeyEvents(final KeyEvent event) {
        final ISoundService soundService = NotificationSoundHandler.INSTANCE.getSoundService();
        if (soundService == null) {
            return;
        }

        if (event.getCode() == KeyCode.VOLUME_UP && KeyEvent.KEY_PRESSED == event.getEventType()) {
            soundService.increaseSound();
            event.consume();
        }
        if (event.getCode() == KeyCode.VOLUME_DOWN && KeyEvent.KEY_PRESSED == event.getEventType()) {
            soundService.decreaseSound();
            event.consume();
        }
        if (event.getCode() == KeyCode.MUTE && KeyEvent.KEY_PRESSED == event.getEventType()) {
            soundService.mute();
            event.consume();
        }
    }

    /**
     * Looks for a license file in the given root directory and validates it against the target
     * device id. If no usable file is found, it loads a license bundled as a class-path resource
     * instead. Any exception, including one from the fallback, is rethrown as IOException. In that
     * case the helper is never registered in ServicesImpl, and later calls that need it, such as
     * hasValidLibraryLicense in postStart, have nothing to use.
     */
    private void initLicenseManagement(final File rootDirectory) throws IOException {
        final File installPath = rootDirectory;
        final DmLicenseHelperServiceImpl licImpl = DmLicenseHelperServiceImpl.INSTANCE;
        LOG.info("License parent path: {}", installPath.getAbsolutePath());
        final File licFile = new File(installPath, "izar@mobile2.lic");

        try {
            LOG.info("Try to load {}", licFile.getAbsolutePath());
            licImpl.setSoftwareType(EnumSystemComponent.IZAR_MOBILE_2__ANDROID);
            // Requires the settings service to be registered and to know the target device.
            // continuePreStart registers settings first and generates the device id before calling
            // this method.
            boolean validLicenseFound = licImpl.initForMobile(licFile, ServicesImpl.INSTANCE.getSettingsService().getTargetDevice().getDeviceId());
            if (!validLicenseFound) {
                LOG.warn("No useable license file found. Fall back to default license");
                try (InputStream input = JavaFXApp.class.getResourceAsStream("/lic/izar_modules_izarmobile_standard.lic")) {
                    final LicenseService lic = LicenseService.getInstance();
                    lic.readHexStream(input);
                    lic.validate();
                }
            }
        } catch (Exception ex) {
            throw new IOException("Cannot initialize IZAR@MOBILE. Maybe license backend is missing.", ex);
        }
        LOG.info("Load license service ... {}", licImpl);
        ServicesImpl.INSTANCE.setLicenseHelperService(licImpl);
    }

    /**
     * Returns true as soon as any stored login has a non-empty password. With no logins, or only
     * password-less ones, the result is false. Any failure to reach the login service is logged at
     * debug level and also gives false.
     */
    @Override
    public boolean isLoginNeeded() {
        boolean result = false;

        try {
            for (final Login elt : LoginServiceImpl.INSTANCE.getLogins()) {
                if (StringUtils.isNotEmpty(elt.getPassword())) {
                    result = true;
                    break;
                }
            }
            LOG.info("Is login needed --> {}.", result);
        } catch (final Exception ex) {
            LOG.debug("Cannot Access Login Service", ex);
        }

        return result;
    }

    /**
     * Checks each stored login in turn, and each check overwrites isLoginCorrect. The first entry
     * that matches both password and user becomes the logged-in user and stops the loop; otherwise
     * the result is that of the last entry. With no stored logins the loop never runs and the
     * method returns true. An exception always gives false.
     */
    @Override
    public boolean isLoginSuccessfull(final String userName, final String passwd) {
        boolean isLoginCorrect = true;
        try {
            final Collection<Login> logins = LoginServiceImpl.INSTANCE.getLogins();

            for (final Login elt : logins) {
                // The password is checked first for every entry; the user name only decides the
                // result together with it.
                final boolean passwOk = elt.isPasswordCorrect(passwd);
                isLoginCorrect = passwOk && elt.isUserCorrect(userName);

                // if a login is correct, then return with success
                if (isLoginCorrect) {
                    ServicesImpl.INSTANCE.getLoginService().setLoggedInUser(elt);

                    // log only successfull logins
                    ActivityLogger.INSTANCE.message("User {} logged in successfully.", elt.getUser());
                    break;
                }
            }
        } catch (Exception ex) {
            isLoginCorrect = false;
            LOG.debug("Cannot Access Login Service", ex);
        }

        return isLoginCorrect;
    }

    public boolean isStopping() {
        return stopping;
    }

    /**
     * Only the night-mode flag is used; uiMode and mode do not affect the outcome. The task
     * description (recents label, icon and colour) is built on the activity's UI thread through
     * runOnUiThread, because the listener itself is called from JavaFX code.
     */
    @Override
    public void onThemeChanged(final EnumUiMode uiMode, final boolean nightModeOn, final EnumActionMode mode) {

        final boolean isNightModeOn = nightModeOn;
        final BridetraFXActivity fxActivity = BridetraFXActivity.getInstance();

        fxActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Night mode gives the dark grey constant; day mode gives white.
                final int color = isNightModeOn ? DM_GRAY : Color.WHITE;

                try (InputStream is = getClass().getResourceAsStream("/images/IZAR@Mobile.png")) {
                    Bitmap icon = BitmapFactory.decodeStream(is);
                    ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription("IZAR@Mobile 2", icon, color);
                    fxActivity.setTaskDescription(taskDescription);
                } catch (final IOException e) {
                    LOG.error("Unable to load the application icon.");
                }
            }

        });
    }

    /**
     * Registers the update plugin as a thread plugin, and three communication plugins, in the
     * shared ServicesImpl lists. Each call appends again, so it must run once per start. It does
     * nothing once stop has set the stopping flag.
     */
    @Override
    public void pluginsInit() {
        if (!isStopping()) {
            UpdatePlugin.INSTANCE.setSoftwareType(EnumSystemComponent.IZAR_MOBILE_2__ANDROID);
            ServicesImpl.INSTANCE.getThreadPlugins().add(UpdatePlugin.INSTANCE);

            List<ICommunicationPlugin> comPlugins = ServicesImpl.INSTANCE.getCommunicationPlugins();
            comPlugins.add(IzarReceiverPlugin.INSTANCE);
            comPlugins.add(OptoHeadStateCommunicationPlugin.INSTANCE);
            comPlugins.add(IzarNetPlugin.getInstance("DEFAULT"));
        }
    }

    /**
     * Registers native and PDF services, starts GPS and orientation services, and hooks theme and
     * sound handling into the scene. It then sets up device profile storage when a library license
     * exists. It relies on continuePreStart having registered the settings and license helper
     * services.
     */
    @Override
    public void postStart() {
        ServicesImpl.INSTANCE.setNativeService(AndroidNativeServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setPdfCreator(AndroidPdfExport.INSTANCE);

        // GPS is skipped only when both coarse and fine location are denied. If either is granted,
        // the GPS reader is created, registered and started.
        if (BridetraFXActivity.getInstance()
                .checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                BridetraFXActivity.getInstance()
                        .checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LOG.info("GPS permission not granted.");
        } else {
            LOG.info("GPS permission granted.");
            final AndroidGpsServiceImpl androidGpsServiceImpl = new AndroidGpsServiceImpl(BridetraFXActivity.getInstance());
            ServicesImpl.INSTANCE.setGpsService(androidGpsServiceImpl);
            androidGpsServiceImpl.startGpsReader();
        }

        final AndroidGeoOrientationServiceImpl geoOrientationService = new AndroidGeoOrientationServiceImpl(BridetraFXActivity.getInstance());
        ServicesImpl.INSTANCE.setGeoOrientationService(geoOrientationService);
        geoOrientationService.startGeoOrientationService();

        // Deferred to the JavaFX thread because it needs the main controller's scene.
        // notifyChanges is called right after addListener so that onThemeChanged applies the
        // current mode at once, not only on the next change.
        Platform.runLater(() -> {
            final Scene scene = ControllerHelper.INSTANCE.getMainController().getWindow().getScene();

            ThemeManager.INSTANCE.init(scene);
            scene.addEventFilter(KeyEvent.ANY, event -> handleSoundKeyEvents(event));

            ThemeManager.INSTANCE.addListener(JavaFXApp.this);
            ThemeManager.INSTANCE.notifyChanges(JavaFXApp.this);
        });

        DeviceMatcherService.INSTANCE.init(true);

        // Profile storage and meta data attachments are set up only when the license helper
        // reports a valid library license; otherwise both stay unregistered.
        if (ServicesImpl.INSTANCE.getLicenseHelperService().hasValidLibraryLicense()) {
            DeviceProfileManagementParameter profileProperties;
            try {
                profileProperties = ServicesImpl.INSTANCE.getSettingsService()
                        .getConfig(new DeviceProfileManagementParameter());
            } catch (IOException e) {
                // A failed load falls back to default parameters, so startup continues.
                LOG.error("Could not load profile properties. Using default settings.", e);
                profileProperties = new DeviceProfileManagementParameter();
            }
            // The storage path is always overwritten with the root path, whatever the loaded
            // configuration says.
            profileProperties.setStoragePath(PathManager.INSTANCE.getRootPath()
                    .getAbsolutePath());
            IDeviceProfileStorageSPI profileService = IzarDeviceConfigService.INSTANCE.getDeviceProfileStorageService();
            profileService.setConfig(profileProperties.getParam());
            LOG.info("Device profile service loaded");

            ServicesImpl.INSTANCE.setMetaDataAttachmentStorageService(MetaDataAttachmentStorageServiceImpl.INSTANCE);
            // Attachment cleanup runs on every start in which the license check passes.
            ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService().cleanupAttachments();
            LOG.info("Device meta data service loaded");
        }

        // Number formatting follows the locale chosen by I18nManager; this runs after the i18n
        // jars were loaded in continuePreStart.
        DmNumber.setLocale(I18nManager.INSTANCE.getLocale());
    }

    /**
     * Shuts down in a fixed order: tour sync, radio read-out, sound, thread plugins, communication
     * plugins, connection services, database and Bonjour. Last, it asks AndroidFileUtil to refresh
     * the media store entry for the log file.
     */
    @Override
    public void postStop() {
        TourServiceImpl.INSTANCE.stopAllTourSync();

        try {
            // A failure here is logged without its exception, and shutdown continues with the next
            // step.
            ReadOutServiceImpl.INSTANCE.stopRadioReadOut();
        } catch (Exception ex) {
            LOG.info("Cannot stop radio read out tour");
        }

        AndroidSoundServiceImpl.INSTANCE.stop();

        // Plugins are stopped in the order they were added in pluginsInit.
        for (IThreadPlugin plugin : ServicesImpl.INSTANCE.getThreadPlugins()) {
            plugin.stop();
        }

        for (ICommunicationPlugin plugin : ServicesImpl.INSTANCE.getCommunicationPlugins()) {
            plugin.stop();
        }

        final IConnectionFactoryService connectionFactory = PrimaryModuleService.INSTANCE.getConnectionFactoryService();
        // The connection factory may be null here, so each service is deleted only when one
        // exists.
        if (connectionFactory != null) {
            LOG.info("Shutdown Connection factory service");
            connectionFactory.deletePriosService();
            connectionFactory.deleteHygroupIrdaService();
            connectionFactory.deleteMBusService();
            connectionFactory.deleteBtrService();
        }

        DatabaseManager.INSTANCE.stopProvider();

        // stop local services
        LOG.info("Stopping Bonjour...");
        BonjourServiceImpl.INSTANCE.shutDown();
        LOG.info("Bye...");

        final File logDirectoryPath = PathManager.INSTANCE.getLogDirectoryPath();
        // The leading separator does not escape the directory: File(parent, child) resolves the
        // child inside logDirectoryPath.
        final String logFileName = File.separatorChar + "izar@Mobile.log";
        final File logFile = new File(logDirectoryPath, logFileName);
        AndroidFileUtil.INSTANCE.refreshMediaStore(logFile.getAbsolutePath());
    }

    /**
     * Selects a specific XML Schema factory implementation through a system property and publishes
     * INSTANCE. With a null app it returns right after that. Otherwise it continues into
     * continuePreStart, either at once when all eleven permissions are granted or after requesting
     * them and waiting.
     */
    @Override
    public void preStart(final IMobileApp app) throws PersistencyException, IOException, AlreadyStartedException {
        // The key follows the JAXP lookup format, the SchemaFactory class name plus a colon plus
        // the W3C XML Schema language URI. Schema factories created afterwards for that language
        // use the named class.
        System.setProperty(SchemaFactory.class.getName() + ":http://www.w3.org/2001/XMLSchema",
                "com.sun.org.apache.xerces.internal.jaxp.validation.XMLSchemaFactory");

        INSTANCE = this;

        if (app == null) {
            return;
        }

        final FXActivity fxActivity = BridetraFXActivity.getInstance();

        // All eleven permissions must be granted for the fast path; a single denial sends the code
        // to the request branch below.
        if (fxActivity.checkSelfPermission(
                Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED &&
                fxActivity.checkSelfPermission(
                        Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                fxActivity.checkSelfPermission(
                        Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                fxActivity.checkSelfPermission(
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                fxActivity.checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                fxActivity.checkSelfPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                fxActivity.checkSelfPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                fxActivity.checkSelfPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                fxActivity.checkSelfPermission(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                fxActivity.checkSelfPermission(
                        Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED &&
                fxActivity.checkSelfPermission(
                        Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED) {

            continuePreStart(fxActivity);
        } else {
            // Requests the same eleven permissions as the check above, in a different order.
            String[] PERMISSIONS = {
                    Manifest.permission.INTERNET,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            // requestPermissions returns at once; the user's answer arrives asynchronously through
            // the activity.
            fxActivity.requestPermissions(PERMISSIONS, REQUEST_CODE);

            // preStart waits here until another thread calls releaseSemaphore. If nothing ever
            // releases, preStart never returns. On interruption it restores the interrupt flag and
            // still continues. continuePreStart runs whether or not the permissions were granted.
            try {
                // block until the semaphore is released after the permission request
                semaphore.acquire();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                // restore the interrupted status
                Thread.currentThread()
                        .interrupt();
            }

            continuePreStart(fxActivity);
        }
    }

    /**
     * Each call adds one permit. A release made before preStart waits is kept, so a later acquire
     * returns at once.
     */
    public void releaseSemaphore() {
        semaphore.release();
    }

    /**
     * Registers services in an order that later steps depend on. Settings are registered first and
     * initialised before the version, update and license steps read them. The device id is
     * generated before the license check reads the target device. The database provider starts
     * before the login service is registered. An IOException from the license step ends the method
     * early, leaving all later services unregistered.
     */
    public void continuePreStart(final FXActivity fxActivity) throws IOException, PersistencyException, AlreadyStartedException {

        final Context appContext = fxActivity.getApplicationContext();

        // Posted to the Android UI thread: the app draws the system bar background itself with a
        // solid black status bar instead of a translucent one.
        fxActivity.runOnUiThread(() -> {
            final Window window = fxActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarColor = Color.BLACK;
            window.setStatusBarColor(statusBarColor);
        });

        ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);

        // small screens use the android notifications
        if (this.screenSize <= MIN_SIZE_4_FULL) {
            ServicesImpl.INSTANCE.setNotificationService(new AndroidNotificationService(fxActivity));
        }

        AndroidFileChooseDialogUtil.INSTANCE.setActivity(fxActivity);
        AndroidFileUtil.INSTANCE.setFxActivity(fxActivity);


        final File installPath = PathManager.INSTANCE.getRootPath();

        // load i18n libraries
        if (Build.VERSION.SDK_INT >= 24) {
            I18nManager.INSTANCE.loadI18nJars(installPath);
        }

        try {
            AndroidFileUtil.INSTANCE.refreshSystemMediaScanDataBase(installPath.getParent());
        } catch (Exception ex) {
            LOG.error("Cannot send broadcast to refresh media store.", ex);
        }

        // mkdirs returns true only when it created the directory now. The media store removal and
        // the permission bits therefore run on the first creation only, and an existing directory
        // is left untouched.
        boolean createInstallPath = installPath.mkdirs();
        if (createInstallPath) {

            AndroidFileUtil.INSTANCE.deleteUriFromMediaStore(installPath.getAbsolutePath());

            // The false second argument applies each permission to everyone, not just the owner.
            // The &= chain makes setMask false if any one of the three calls fails.
            boolean setMask = installPath.setExecutable(true, false);
            setMask &= installPath.setReadable(true, false);
            setMask &= installPath.setWritable(true, false);
            if (!setMask) {
                LOG.debug("Right problems - Cannot set all rights for directory {}", installPath.getPath());
            }
            LOG.info("Install path - Creating the installation path...");
        }


        SettingsServiceImpl.INSTANCE.init();
        LOG.info("Root path : {}.", PathManager.INSTANCE.getRootPath());
        LOG.info("IZAR@MOBILE Version: {}", SettingsServiceImpl.INSTANCE.getVersionFullString());
        LOG.error("IZAR@MOBILE SDK version: {}", Build.VERSION.SDK_INT);

        // Logs the diagonal measured in start. The call below refreshes dpi and ThemeManager, but
        // its return value is discarded, so screenSize keeps its earlier value.
        LOG.info("Screen size in inch : {} ({} dpi)", screenSize, dpi);
        getScreenSize();

        // Must follow SettingsServiceImpl.init, because it reads and writes settings through the
        // registered service.
        setUpdateFlag();

        DialogSearchDevice.setSearchContext(fxActivity);

        NotificationSoundHandler.INSTANCE.setSoundService(AndroidSoundServiceImpl.INSTANCE);
        AndroidSoundServiceImpl.INSTANCE.init();

        UtilityHelper.INSTANCE.setMapService(AndroidMapServiceImpl.INSTANCE);
        AndroidIzarMobileVersionGenerator.INSTANCE.genVersionFileAndSetDeviceId(fxActivity);

        ServicesImpl.INSTANCE.setFileUtils(AndroidFileUtil.INSTANCE);

        ServicesImpl.INSTANCE.setDeviceKeyService(new DeviceKeyServiceImpl(SettingsServiceImpl.INSTANCE));

        // LOG is set only when start ran initLogging; this covers a call path where it did not.
        if (LOG == null) {
            initLogging(); // Install logging
        }

        initLicenseManagement(PathManager.INSTANCE.getRootPath());

        ServicesImpl.INSTANCE.setProxyService(ProxyServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setConfigService(ConfigServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setTourService(TourServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setRdcCertificateService(RdcCertificateSerivce.INSTANCE);
        ServicesImpl.INSTANCE.setSslContextService(SslContextServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setReadOutService(ReadOutServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setBonjourService(BonjourServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setNetDcIfaceService(NetDcIfaceServiceImpl.INSTANCE);

        ServicesImpl.INSTANCE.setWebCamServiceFactory(AndroidWebCamServiceFactoryImpl.INSTANCE);
        ServicesImpl.INSTANCE.setWinceHandler(WinceHandler.INSTANCE);
        ServicesImpl.INSTANCE.setValueCalculator(DmValueCalculator.INSTANCE);
        ServicesImpl.INSTANCE.setNfcService(NfcServiceImpl.INSTANCE);

        // Used without a null check, unlike postStop, so the primary module must already provide a
        // connection factory here.
        final IConnectionFactoryService connectionFactoryService = PrimaryModuleService.INSTANCE.getConnectionFactoryService();
        connectionFactoryService.setContext(fxActivity);

        ServicesImpl.INSTANCE.setDeviceCommunicationPasswordProviderService(DeviceCommunicationPasswordProviderImpl.INSTANCE);
        ServicesImpl.INSTANCE.setDeviceCommunicationPasswordProviderSitpService(DeviceCommunicationPasswordProviderSitpImpl.INSTANCE);
        ServicesImpl.INSTANCE.setDeviceConfigurationLibraryServices(DeviceConfigWrapperServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setDeviceWritePasswordProviderService(DeviceWritePasswordProviderImpl.INSTANCE);
        ServicesImpl.INSTANCE.setPasswordGenerator(DevicePasswordGeneratorImpl.INSTANCE);

        UtilityHelper.INSTANCE.setFsDialogUtil(AndroidFileChooseDialogUtil.INSTANCE);

        ServicesImpl.INSTANCE.setUiThreadService(UiThreadUtil.INSTANCE);
        ServicesImpl.INSTANCE.setDeviceConfigurationPopUpService(DeviceConfigurationPopUpService.INSTANCE);

        ServicesImpl.INSTANCE.setExcelWriterStream(ExcelWriterStream.INSTANCE);

        // The database provider starts with default DbParameter values and the application
        // context, not the activity.
        DatabaseManager.INSTANCE.initProvider(new AndroidDbConnectionProvider(appContext), new DbParameter());

        ServicesImpl.INSTANCE.setLoginService(LoginServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setBrokerOfflineHandler(BrokerOfflineHandlerImpl.INSTANCE);

        DefaultPrimaryIfaceFactoryImpl.INSTANCE.setUdpSocketEnabled(false);
        DefaultPrimaryIfaceFactoryImpl.INSTANCE.setLocalPrimaryMngEnabled(true);

        // set the local android map provider as default

        try {
            final EnumConfigPart configPart = new MapParameter().getConfigPart();

            final Properties p = SettingsServiceImpl.INSTANCE.getConfig(configPart);

            p.setProperty("provider", EnumProvider.IZAR_LOCAL_ANDROID.name());

            SettingsServiceImpl.INSTANCE.setConfig(configPart, p);

            final FeatureToggleParameter param = SettingsServiceImpl.INSTANCE.getConfig(new FeatureToggleParameter());
            SettingsServiceImpl.INSTANCE.setConfig(param);
        } catch (Exception ex) {
            LOG.error("Cannot set settings configuration.", ex);
        }

        // The Excel import provider is put straight into the provider map, while the export
        // provider goes through a registration method.
        SettingsServiceImpl.INSTANCE.getDataImportProviders()
                .put(EnumImpProviderFormat.MICROSOFT_EXCEL_2007, MicrosoftExcelV2007ImportProvider.INSTANCE);
        SettingsServiceImpl.INSTANCE.registerDataExportProvider(EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007,
                MsXlsx2007ExportProvider.INSTANCE);

        // On large screens the Android CSS is added only when the automatic virtual keyboard is
        // enabled; on small screens it is always added.
        if (this.screenSize > MIN_SIZE_4_FULL) {
            try {
                final GeneralParameter generalParameter = ServicesImpl.INSTANCE.getSettingsService()
                        .getConfig(new GeneralParameter());
                if (generalParameter.isAutoVirtualKeyboard()) {
                    ThemeManager.INSTANCE.addCssForOs("/fxml/android-styles", "/fxml/android-styles");
                }
            } catch (IOException ex) {
                LOG.error("Could not load general parameters.", ex);
            }
        } else {
            ThemeManager.INSTANCE.addCssForOs("/fxml/android-styles", "/fxml/android-styles");
        }
    }

    /* The root log level is taken from the property "loggerMode" of the file general.properties
    inside the config path. The possible values are: TRACE, DEBUG, INFO, WARN, ERROR.
    Default: INFO */

    private void initLogging() {
        // Reads the root log level from general.properties in PathManager's config path before
        // creating the logger. If the file cannot be read, ROOT_LOG_LEVEL stays unset, and the
        // failure is logged only after the logger exists. The bridge then removes the
        // java.util.logging root handlers and installs the SLF4J handler, so JUL output goes
        // through SLF4J instead of being printed twice.
        final Properties prop = new Properties();
        IOException ex = null;
        try (
                InputStream fis = new FileInputStream(
                        new File(PathManager.INSTANCE.getConfigPath(), "general.properties"))) {
            prop.load(fis);
            // the log level has to be set before the SLF4J logger is created
            System.setProperty("ROOT_LOG_LEVEL", prop.getProperty("loggerMode", "INFO"));

        } catch (IOException e) {
            ex = e;
        }
        LOG = LoggerFactory.getLogger(JavaFXApp.class);
        if (ex != null) {
            LOG.error("Cannot load log level from properties. Take default one.", ex);
        }

        SLF4JBridgeHandler.removeHandlersForRootLogger();
        SLF4JBridgeHandler.install();
    }

    /**
     * Compares the running version string with the one stored at the last start, using a null-safe
     * check. On a first run the stored value is null, so the two always differ. Example: stored A
     * and running B set the updated flag, store B and reset the last capability push to 0. On the
     * next start with B nothing changes. A read or write failure is only logged.
     */
    private void setUpdateFlag() {
        try {
            final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            final UpdateParameter v = settingsService.getConfig(new UpdateParameter());
            final String lastStartedVersion = v.getLastStartedVersion();
            final String newVersion = settingsService.getVersionString();

            if (!StringUtils.equals(newVersion, lastStartedVersion)) {
                HostServicesUtils.INSTANCE.setWasUpdated(true);
                v.setLastStartedVersion(newVersion);
                settingsService.setConfig(v);

                final IzarNetParameter izarNetParameter = settingsService.getConfig(new IzarNetParameter());
                izarNetParameter.setLastCapabilityPush(0L);
                settingsService.setConfig(izarNetParameter);
            }
        } catch (IOException e) {
            LOG.error("Could not read update parameter properties file.", e);
        }
    }

    /**
     * Prepares the runtime, picks the storage root, starts logging, measures the screen and builds
     * the matching UI object. It then installs an uncaught-exception handler and finally starts
     * the UI with the stage.
     */
    @Override
    public final void start(final Stage initStageArg) throws Exception {
        final FXActivity fxActivity = BridetraFXActivity.getInstance();

        // Unlock the hidden API
        try {
            // Get the "forName" function
            Method forName = Class.class.getDeclaredMethod("forName", new Class[]{String.class});

            // Get the "getDeclaredMethod" function
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod",
                    new Class[]{String.class, Class[].class});

            // Get the "dalvik.system.VMRuntime" class
            Object[] args1 = new Object[1];
            // The VMRuntime lookups go through Class.forName and Class.getDeclaredMethod invoked
            // by reflection, not through direct calls.
            args1[0] = "dalvik.system.VMRuntime";
            Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, args1);

            // Get the "get-runtime" function
            Object[] args2 = new Object[2];
            args2[0] = "getRuntime";
            args2[1] = null;
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, args2);

            // Hidden API blacklist lock bypass method
            Object[] args3 = new Object[2];
            args3[0] = "setHiddenApiExemptions";
            args3[1] = new Class[]{String[].class};
            Method setHiddenApiExemptions =
                    (Method) getDeclaredMethod.invoke(vmRuntimeClass, args3);

            // Pass in parameters to unlock
            Object sVmRuntime = getRuntime.invoke(null);
            // The exemption is applied only when both the runtime object and the method were
            // found. Errors go to printStackTrace because LOG is still null at this point; a LOG
            // call here would throw.
            if (sVmRuntime != null && setHiddenApiExemptions != null) {
                Object[] args4 = new Object[1];
                String[] params = new String[1];
                params[0] = "L";
                args4[0] = params;
                setHiddenApiExemptions.invoke(sVmRuntime, args4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This block runs independently of the first one, so a failure in either does not skip the
        // other or the rest of start.
        try {
            Method setHiddenApiEnforcementPolicy = ApplicationInfo.class
                    .getDeclaredMethod("setHiddenApiEnforcementPolicy", int.class);
            ApplicationInfo info = fxActivity.getApplicationInfo();

            Object[] args5 = new Object[1];
            args5[0] = 0;
            setHiddenApiEnforcementPolicy.invoke(info, args5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final File installPath;
        // When external storage is removable, the root is a folder in the app's private files
        // directory; otherwise it is a folder on the shared external storage.
        if (Environment.isExternalStorageRemovable()) {
            installPath = new File(fxActivity.getFilesDir(), "IZAR");
        } else {
            installPath = new File(Environment.getExternalStorageDirectory(), "IZAR");
        }

        // set system path to license file
        System.setProperty("izar.license.path", installPath.getAbsolutePath());

        // Build the root to be used for the configuration and another path
        final String rootDirectory = installPath.getAbsolutePath();
        // The root path must be set before initLogging, which reads general.properties from
        // PathManager's config path.
        PathManager.INSTANCE.setRootPath(rootDirectory);
        initLogging();
        LOG.info("Installation path : {}.", rootDirectory);

        int orientation;

        // Measured once here; continuePreStart relies on this value for its notification and CSS
        // choices.
        this.screenSize = getScreenSize();

        if (this.screenSize <= MIN_SIZE_4_FULL) {

            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            ThemeManager.INSTANCE.setUiMode(EnumUiMode.HANDHELD);
            // The handheld UI gets only the loader and a false flag, while the tablet UI also
            // receives the diagonal, the density and the CLI arguments.
            mobileApp = new MobileAppImplLight(JavaFXApp.this, false);
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            ThemeManager.INSTANCE.setUiMode(EnumUiMode.TABLET);
            mobileApp = new MobileAppImplFull(JavaFXApp.this, this.screenSize, dpi, getCliArguments());
        }

        ImageLoader.setSvgRenderer(AndroidSvgRendererImpl.INSTANCE);

        final int orientationValue = orientation;
        // The orientation is copied into an effectively final local so the lambda can apply it on
        // the Android UI thread.
        fxActivity.runOnUiThread(() -> fxActivity.setRequestedOrientation(orientationValue));

        HostServicesUtils.INSTANCE.setApplication(JavaFXApp.this);
        HostServicesUtils.INSTANCE.setAppLoader(JavaFXApp.this);

        // Applies only to the current thread, the JavaFX application thread that runs start. Index
        // exceptions thrown inside Parent.updateCachedBounds trigger a reset of the dirty-child
        // bookkeeping in every Parent of the initial stage's scene. Any other exception is only
        // logged.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
            LOG.error("Uncaught exception from thread {}:", t.getName(), e);

            try {
                if (e instanceof ArrayIndexOutOfBoundsException || e instanceof IndexOutOfBoundsException) {
                    boolean foundUpdateCachedBoundsException = false;

                    for (StackTraceElement elt : e.getStackTrace()) {
                        if (elt.getClassName()
                                .equals(javafx.scene.Parent.class.getName()) && elt.getMethodName()
                                .equals("updateCachedBounds")) {
                            foundUpdateCachedBoundsException = true;
                            break;
                        }
                    }

                    if (foundUpdateCachedBoundsException) {
                        LOG.error("Reset dirty childs.");

                        // The tree walk is queued on the UI thread instead of running inside the
                        // handler.
                        UiThreadUtil.INSTANCE.runInUi(() -> {
                            if (initStageArg != null) {

                                final Scene scene = initStageArg.getScene();
                                if (scene != null) {
                                    findParentsWithDirtyChilds(scene.getRoot());
                                }
                            } else {
                                LOG.error("Stage is null. Cannot try to reset dirty childs.");
                            }
                        });
                    } else {
                        LOG.error("The (Array-)IndexOutOfBoundsException is not a problem of a dirty child node. ", e);
                    }
                } else {
                    LOG.error("Unhandled Exception: ", e);
                }
            } catch (Exception ex) {
                LOG.error("Problems trying to fix the dirty children bounds.", ex);
            }
        });

        // Runs last, after the services, paths, logging and handler above are in place.
        mobileApp.start(initStageArg);
    }

    /**
     * Walks the node tree depth first from the given parent and resets every Parent it reaches. A
     * TitledPane's content is visited explicitly as well as through its unmodifiable children, so
     * a node reachable both ways is reset twice. A null parent ends that branch.
     */
    private void findParentsWithDirtyChilds(final javafx.scene.Parent parent) {
        if (parent == null) {
            return;
        }

        resetDirtyChilds(parent);

        if (parent instanceof javafx.scene.control.TitledPane) {
            final javafx.scene.Node content = ((javafx.scene.control.TitledPane) parent).getContent();

            if (content instanceof javafx.scene.Parent) {
                findParentsWithDirtyChilds((javafx.scene.Parent) content);
            }
        }

        final javafx.collections.ObservableList<javafx.scene.Node> children = parent.getChildrenUnmodifiable();
        for (final javafx.scene.Node elt : children) {
            if (elt instanceof javafx.scene.Parent) {
                findParentsWithDirtyChilds((javafx.scene.Parent) elt);
            }
        }
    }

    /**
     * Uses reflection on javafx.scene.Parent to clear the private dirtyChildren list and set
     * dirtyChildrenCount to 0, logging both before and after. Any reflection failure, such as a
     * missing field, is logged for this node only, and the walk goes on.
     */
    private void resetDirtyChilds(final javafx.scene.Parent parent) {
        try {
            LOG.error("Check for dirty childs {} id: {}.", parent.getClass()
                    .getName(), parent.getId());

            final java.lang.reflect.Field dirtyChildren = Parent.class.getDeclaredField("dirtyChildren");
            dirtyChildren.setAccessible(true);

            final Object dirtyChildrenList = dirtyChildren.get(parent);
            if (dirtyChildrenList instanceof List) {
                LOG.error("Dirty children list size is {} for id: {}.", ((List<?>) dirtyChildrenList).size(),
                        parent.getId());
            }

            dirtyChildren.set(parent, null);

            final java.lang.reflect.Field dirtyChildrenCount = Parent.class.getDeclaredField("dirtyChildrenCount");
            dirtyChildrenCount.setAccessible(true);

            LOG.error("Dirty children count is {} for id: {}.", dirtyChildrenCount.getInt(parent), parent.getId());

            dirtyChildrenCount.set(parent, 0);
        } catch (Exception ex) {
            LOG.error("Cannot reset childs.", ex);
        }
    }

    /**
     * Sets the stopping flag and asks the UI object to stop; its return code chooses the exit
     * path. Code 0 finishes the task, finishes the parent activity if any, and kills the process.
     * Any other code calls restartApplication. With no UI object, the stop code is 0 but the whole
     * activity block is skipped, so the process is not killed here.
     */
    @Override
    public final void stop() {
        LoggerFactory.getLogger(JavaFXApp.class)
                .info("Stopping application !");
        stopping = true;
        final int stop = (null != mobileApp) ? mobileApp.stop() : 0;

        // Interrupts the threads tracked by ThreadUtils before the activity goes to the
        // background.
        ThreadUtils.INSTANCE.interrupt();

        if (null != mobileApp) {
            // Get a reference to the activity
            FXActivity activity = BridetraFXActivity.getInstance();
            // Put the activity in the background
            activity.moveTaskToBack(true);
            if (stop == 0) {
                LOG.info("Finish activity.");
                activity.finishAndRemoveTask();
                Activity parentActivity = activity.getParent();
                if (parentActivity != null) {
                    parentActivity.finish();
                }
                // Ends the process immediately, so no code after this line runs on that path.
                Process.killProcess(Process.myPid());
            } else {
                restartApplication();
            }
        }
    }

    /**
     * Runs only when the OS helper reports Android. It gets the launch intent for the app's own
     * package, finishes all activities of the task affinity, starts the intent and exits the JVM
     * with status 0. On any other OS it only logs.
     */
    public void restartApplication() {
        LoggerFactory.getLogger(JavaFXApp.class)
                .info("JavaFXApp::restartApplication Stopping application !");
        if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI()
                .isAndroid()) {
            FXActivity activity = BridetraFXActivity.getInstance();
            PackageManager pm = activity.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(activity.getPackageName());
            activity.finishAffinity();
            activity.startActivity(intent);
            System.exit(0);
        }
    }
}
