/*
 * Singleton background plugin that asks an update server which application and language-pack
 * releases exist, then downloads a chosen artifact when asked. init reads the update URL from
 * settings, listens for config changes and starts the thread. run calls check4Update once, then
 * again after about two hours (14400 sleeps of 500 ms) or when onChangeConfig raises forceCheck.
 * check4Update posts an XML request through downloadReleasesAnnoncement and postRequest, parses
 * the UpdateResponse, and keeps the newest matching ComponentVersion in curUp and candidate packs
 * in langUpdates. doUpdate and doLangUpdate later read that shared state on their own threads,
 * download with proxy retries, verify hashes and move files into place.
 */
package com.bridetra.metering.izar.mobile.core.services.plugin.update;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumThreadStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IUpdatePlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.helper.AbstractUpdatePlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.IProxyService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNetworkZone;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.LicenseParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.UpdateParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.AppVersionUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IOSHelper;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.myizar.common.api.v1r0.utils.EnumSystemComponent;
import com.bridetra.metering.myizar.update.api.v1r0.control.RequestUtils;
import com.bridetra.metering.myizar.update.api.v1r0.entity.Artifact;
import com.bridetra.metering.myizar.update.api.v1r0.entity.ComponentVersion;
import com.bridetra.metering.myizar.update.api.v1r0.entity.DeviceDesc;
import com.bridetra.metering.myizar.update.api.v1r0.entity.EnumReleaseType;
import com.bridetra.metering.myizar.update.api.v1r0.entity.LangPack;
import com.bridetra.metering.myizar.update.api.v1r0.entity.LicenseDesc;
import com.bridetra.metering.myizar.update.api.v1r0.entity.Option;
import com.bridetra.metering.myizar.update.api.v1r0.entity.PlfDesc;
import com.bridetra.metering.myizar.update.api.v1r0.entity.SystemComponent;
import com.bridetra.metering.myizar.update.api.v1r0.entity.SystemReleases;
import com.bridetra.metering.myizar.update.api.v1r0.entity.UpdateRequest;
import com.bridetra.metering.myizar.update.api.v1r0.entity.UpdateResponse;
import com.bridetra.metering.myizar.update.api.v1r0.utils.HashUtils;

import izar.apache.commons.io.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.LocaleUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Update plugin to check and download update in background. Allow to download
 * application only and update language. <br>
 *
 * <p>
 * The {@link #doUpdate()} notify that an application file was downloaded.
 * </p>
 * <p>
 * The {@link #doLangUpdate(Locale, IUpdatePlugin.IUpdateCallback)} notify that a language file was downloaded.
 * </p>
 */
public final class UpdatePlugin extends AbstractUpdatePlugin implements ISettingsService.IChangeConfigListener {
    /**
     * The logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(UpdatePlugin.class);
    /** The deserializer for update release response. */
    public static final Persister DESERIALIZER_NOVALID = new Persister(new AnnotationStrategy(), new Format(0), false);
    /**
     * The max retry for downloading.
     */
    private static final int MAX_RETRY = 2;

    /**
     * The Connection time in ms.
     */
    private static final int CONNECTION_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(15);
    /**
     * The number of loops between two checks (2h with LOOP_TIMEOUT).
     */
    private static final int LOOP_COUNT = 14400;
    /**
     * The Displayable status.
     */
    private static final EnumThreadStatus[] DISPLAYABLE_STATUS = {
            EnumThreadStatus.DONE,
            EnumThreadStatus.WORKING };
    /** The unique instance. */
    public static final UpdatePlugin INSTANCE = new UpdatePlugin();
    /**
     * Flag for download test (should be true in production code).
     */
    private boolean doDownload = true;

    /** The software type. */
    private EnumSystemComponent softwareType = EnumSystemComponent.IZAR_MOBILE_2__WINDOWS;
    /**
     * Flag that stipulate if an update is available.
     */
    private boolean updateAvailable;
    /**
     * The endpoint for update server.
     */
    private String urlStr;
    /** The current version component update. */
    private ComponentVersion curUp = null;

    /** The current version build. */
    private String curUpBuild = "";
    /** The current version of the whole update. */
    private String curUpVers = "";

    /**
     * Flag that stipulate to force the check version.
     */
    private boolean forceCheck;
    /**
     * The language updates.
     */
    private final Map<Locale, LangPack> langUpdates = new HashMap<>();

    /** The device uid. */
    private final String deviceUid;

    /** Buffer */
    private static final int BUFFER_SIZE = 16 << 10;

    /**
     * The sleep time of one loop in ms.
     */
    private static final int LOOP_TIMEOUT = 500;

    /**
     * @param doDownload the doDownload to set
     */
    public void setDoDownload(boolean doDownload) {
        // When false, doUpdate and doLangUpdate skip the download, hash check and file move, but
        // still record the new version or report success to the callback.
        this.doDownload = doDownload;
    }

    /**
     * @return the doDownload
     */
    public boolean isDoDownload() {
        return doDownload;
    }

    /**
     * Constructor of the service.
     */
    private UpdatePlugin() {
        // The device id is read once, when the singleton is built, and is later sent both in the
        // request body and in the Device-UID header; without a settings service an empty id is
        // kept and never refreshed.
        final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
        if (settingsService == null) {
            deviceUid = "";
        } else {
            deviceUid = settingsService.getTargetDevice().getDeviceId();
        }
    }

    /**
     * @param softwareType the softwareType to set
     */
    public void setSoftwareType(EnumSystemComponent softwareType) {
        // The name of this constant is sent as the device type and is matched by check4Update
        // against component names in the response, so it should be set before the first check
        // runs.
        this.softwareType = softwareType;
    }

    /**
     * @return the softwareType
     */
    public EnumSystemComponent getSoftwareType() {
        return softwareType;
    }

    /**
     * @return the curUpVers
     */
    @Override
    public String getCurUpVers() {
        // Holds the running application's version until a check finds a newer eligible release,
        // then holds that release's version; getSystemRelease also derives its release prefix from
        // it.
        return curUpVers;
    }

    /**
     * @return the updateAvailable
     */
    @Override
    public boolean isUpdateAvailable() {
        // Set only by check4Update on non-Android platforms: true once a newer version with at
        // least one artifact URL was found, which also stops the check thread.
        return updateAvailable;
    }

    @Override
    public String getName() {
        return "Update";
    }

    /**
     * Does nothing while the check thread runs; otherwise reads the update URL, subscribes to the
     * update config part so onChangeConfig can react, and starts the thread through doInit, which
     * leaves it stopped for a blank URL.
     */
    @Override
    public void init() throws IOException {
        // if it is not the first call
        if (!isRunning()) {
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            final UpdateParameter updateParams = configService.getConfig(new UpdateParameter());
            // add the listener to listening the URL if changed
            configService.addChangeConfigListener(updateParams.getConfigPart(), this);
            // get the server URL
            urlStr = updateParams.getUpdateUrl();
            // start the plugin
            doInit();
        }
    }

    /**
     * Thread start in charge of checking the update on the server.
     */
    @Override
    public void run() {
        // Running must be set before the first check, because check4Update, copyStream and the
        // download retry loop all stop when it is false; the status starts as STOPPED and only
        // check4Update moves it to DONE.
        super.setRunning(true);
        super.setStatus(EnumThreadStatus.STOPPED);
        check4Update();
        //
        //Loop Count
        int loopCount = 0;
        //
        //While the thread is running
        while (isRunning()) {
            // Each pass sleeps 500 ms; once the counter exceeds 14400 (14401 × 0.5 s ≈ 2 h) or
            // forceCheck is set, both are reset and a new check runs. When a check finds an update
            // it clears running, which ends this loop.
            try {
                // sleep
                Thread.sleep(LOOP_TIMEOUT);
            } catch (InterruptedException ex) {
                // The interrupt flag is restored instead of swallowed; the loop itself only ends
                // when the running flag is cleared.
                LOG.debug("Thread interrupted", ex);
                Thread.currentThread().interrupt();
            }
            // if the time elapsed
            if (++loopCount > LOOP_COUNT || forceCheck) {
                // reset the loop
                loopCount = 0;
                // reset the flag
                forceCheck = false;
                // check for update
                check4Update();
            }
        }
    }

    /**
     * Other config parts are ignored. A changed URL goes through doInit, which restarts only a
     * stopped thread; a running thread simply uses the new urlStr on its next check. An unchanged
     * URL with the force-check flag makes the loop check on its next 500 ms pass.
     */
    @Override
    public void onChangeConfig(EnumConfigPart part, Properties newProp) {
        // This instance is only used to learn the update config part and to parse the new
        // properties into typed values.
        final UpdateParameter updateParams = new UpdateParameter();
        if (part == updateParams.getConfigPart()) { // if the part contains parameters
            updateParams.load(newProp);
            // either reload the plugin if the url string is changed
            if (!StringUtils.equals(urlStr, updateParams.getUpdateUrl())) {
                LOG.debug("Reconfigure the plugin !");
                // get the new URL
                urlStr = updateParams.getUpdateUrl();
                // do (re)init
                doInit();
            } else if (updateParams.isForceCheck()) { // otherwise the flag force check configuration is set to true
                // force the check for update
                forceCheck = true;
            }
        }
    }

    /**
     * Start the plugin updater (or restart it).
     */
    private void doInit() {
        // check if the current is already running
        if (!isRunning()) {
            // Acts only while the thread is stopped: the status is reset and stop() is called
            // before start(). A blank URL leaves the plugin stopped, and start failures are only
            // logged, so it stays stopped until the URL changes again.
            super.setStatus(EnumThreadStatus.STOPPED);
            // stop the plugin
            stop();
            // if the url is not null nor empty
            if (StringUtils.isNotBlank(urlStr)) {
                try {
                    //Start the plugin
                    super.start();
                } catch (Exception ex) {
                    LOG.error(ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Check for update.
     */
    public void check4Update() {

        LOG.info("Check for update !");

        //try to get the settings service
        try {
            //Get settings service
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            //Get parameters
            final UpdateParameter params = configService.getConfig(new UpdateParameter());
            //
            params.setLastCheck(new Date());
            // These changes to params are saved only by setConfig at the end of the check; any
            // exception before that discards them along with the new last-check date.
            params.setForceCheck(false);
            params.setAvailableNewVersion("");
            //
            final ByteArrayOutputStream appCastData = new ByteArrayOutputStream();
            //
            downloadReleasesAnnoncement(urlStr, appCastData);
            //
            appCastData.flush();
            //
            UpdateResponse feed;
            //
            try (final InputStream input = new ByteArrayInputStream(appCastData.toByteArray())) {
                // The Persister reads with strict mode off, so XML elements the entity classes do
                // not declare are tolerated instead of failing the parse.
                feed = DESERIALIZER_NOVALID.read(UpdateResponse.class, input, false);
            }
            //
            curUpVers = AppVersionUtils.INSTANCE.getCurrentAppVersion();
            // Resetting curUpVers and curUpBuild to the running app's values sets the baseline for
            // getSystemRelease's prefix and for isNewer, so this must happen before both
            // getSystemRelease calls. curUp is not reset here, so a version chosen by an earlier
            // check stays selected.
            curUpBuild = AppVersionUtils.INSTANCE.getCurrentAppBuildNumber();
            //Get system release
            final SystemReleases systemRelease = getSystemRelease(params.isAllowUpdateOnly(), feed);
            //Get system release language
            final SystemReleases systemReleaseLang = getSystemRelease(params.isAllowLangUpdateOnly(), feed);

            //Get os service
            final IOSHelper defaultService = PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI();
            // Application updates are only searched when a non-Android OS helper is registered;
            // the language-pack section below runs on every platform, including when no helper
            // exists.
            if ((null != defaultService) && !defaultService.isAndroid()) {
                // A build number that still equals the literal Maven timestamp placeholder marks a
                // local build, so no component search happens; updateAvailable is still recomputed
                // below from curUp.
                if ("${maven.build.timestamp}".equals(curUpBuild)) {
                    LOG.info("Development version : do not download from update server !");
                } else if (systemRelease != null) {
                    SystemComponent targetComponent = null;
                    //Target name
                    final String targetName = softwareType.name();
                    // The first component whose name equals the softwareType constant's name is
                    // taken; later components with the same name are ignored.
                    for (final SystemComponent elt : systemRelease.getComponents()) {
                        if (targetName.equals(elt.getName())) {
                            targetComponent = elt;
                            break;
                        }
                    }
                    if (targetComponent != null) {
                        final boolean allowBeta = params.isAllowBetaVersion();
                        // Versions are scanned in server order and each accepted one raises
                        // curUpBuild, so the final choice is the highest build under isNewer.
                        // Example: current build 100, versions 105 (RELEASE) and 110 (BETA) with
                        // beta not allowed, only 105 qualifies and becomes curUp.
                        for (final ComponentVersion version : targetComponent.getVersions()) {
                            if ((version.getType() == EnumReleaseType.RELEASE || allowBeta) && isNewer(curUpBuild, version.getBuildNumber())) {
                                curUpVers = version.getVersion();
                                curUpBuild = version.getBuildNumber();
                                curUp = version;
                            }
                        }
                    } else {
                        LOG.info("No update for the current system component !");
                    }
                } else {
                    LOG.info("No update for the current system release !");
                }
                //If a new update is available
                if (isRunning() && curUp != null && !curUp.getUrlUpdate().isEmpty()) {
                    // An update counts only while the thread still runs and the chosen version
                    // lists at least one artifact; status then becomes DONE and running is
                    // cleared, which ends run's loop, so no later checks happen until a restart.
                    LOG.info("a new version is found!");
                    //Update is availbale
                    updateAvailable = true;
                    // update done
                    super.setStatus(EnumThreadStatus.DONE);
                    // stop the thread
                    this.setRunning(false);
                } else {
                    // Reset on every check that finds no usable version; an exception earlier in
                    // the check leaves the previous value.
                    updateAvailable = false;
                    LOG.info("no new version...");
                }
            }
            //If the langpack client update is available
            if (systemReleaseLang != null) {
                //Get the language to update
                final List<LangPack> languages = systemReleaseLang.getLangPacks();
                //Get the current languages version
                final Map<Locale, String> locales = I18nManager.INSTANCE.getVersions();
                //If debug is enable
                if (LOG.isDebugEnabled()) {
                    LOG.debug("The external lang packs size {}.", locales.size());
                    for (Locale locale : locales.keySet()) {
                        LOG.debug("The external lang pack{}.", locale);
                    }
                }
                // Version of the generic pack stored under the locale named "default"; null when
                // absent, in which case only locale-specific entries can trigger an update.
                final String defaultVer = locales.get(new Locale("default"));
                //For each package language
                for (final LangPack lp : languages) {
                    //Get the language key
                    final String currentLang = lp.getLanguage();
                    //Get the associated java Local
                    final Locale currentLocale = LocaleUtils.toLocale(currentLang);
                    //Get the associated version
                    final String genClientVer = lp.getVersion();
                    // update is first decided against the default pack, then overwritten by the
                    // locale's own version when one is installed. Example: default "1.0",
                    // installed en "2.0", server "1.5": the first string comparison gives true,
                    // the second gives false, so no update. With neither version known, update
                    // stays false.
                    String curLocaleVer;
                    //Detect if an update is needed
                    boolean update = false;
                    //Check the default lang pack
                    if (StringUtils.isNotEmpty(defaultVer)) {
                        // compare the version
                        update = defaultVer.compareTo(genClientVer) < 0;
                    }
                    // get the locale version
                    curLocaleVer = locales.get(currentLocale);
                    //Update the default if needed
                    if (locales.containsKey(currentLocale)) {
                        // compare the version
                        update = curLocaleVer.compareTo(genClientVer) < 0;
                    }
                    if (update) {
                        // A pack for plain "en" is keyed as en_US, every other one under its own
                        // parsed locale; a later pack with the same key replaces the earlier
                        // entry.
                        if ("en".equalsIgnoreCase(currentLang)) {
                            langUpdates.put(LocaleUtils.toLocale("en_US"), lp);
                        } else {
                            langUpdates.put(currentLocale, lp);
                        }

                        // Only the active UI language is logged at warn level; defaultIfEmpty
                        // shows the default pack's version when the locale has none of its own.
                        if (I18nManager.INSTANCE.getLocale().equals(currentLocale)) {
                            LOG.warn("Update for the current language {} available. From {} to {}.", currentLocale, StringUtils.defaultIfEmpty(curLocaleVer, defaultVer), genClientVer);
                        } else {
                            LOG.debug("Update for the language {} available. From {} to {}.", currentLocale, StringUtils.defaultIfEmpty(curLocaleVer, defaultVer), genClientVer);
                        }
                    } else {
                        LOG.debug("Language {} is up-to-date.", currentLocale);
                    }
                }
            }
            // Reached only when nothing above threw, so the last-check date, the cleared force
            // flag and the cleared new-version text are saved together.
            configService.setConfig(params);
        } catch (Exception ex) {
            // Network, parse and settings failures are all logged at debug level only; the check
            // returns quietly and the thread keeps looping.
            LOG.debug("Error while trying to download.", ex);
        }
    }

    /**
     * @param isReleasesOnly if screening on version
     * @param feed the feeback from on server
     * @return Return the system component
     */
    public SystemReleases getSystemRelease(boolean isReleasesOnly, final UpdateResponse feed) {
        // With isReleasesOnly, the prefix is curUpVers up to its last dot ("2.3.1" gives "2.3"),
        // or the whole string if it has no dot; otherwise the empty prefix matches any release
        // with a non-null version. Among matches, the highest by compareReleases wins; null when
        // none match.
        SystemReleases systemReleases = null;
        final String relPrefix;
        if (isReleasesOnly) {
            relPrefix = StringUtils.substringBeforeLast(curUpVers, ".");
        } else {
            relPrefix = "";
        }
        for (SystemReleases elt : feed.getSystemReleases()) {
            if (StringUtils.startsWith(elt.getVersion(), relPrefix)) {
                if (systemReleases == null || compareReleases(elt.getVersion(), systemReleases.getVersion()) > 0) {
                    systemReleases = elt;
                }
            }
        }
        return systemReleases;
    }

    /**
     * Compares two dot separated version numbers.
     *
     * @param releaseA Release A version
     * @param releaseB Release b version
     * @return a negative, zero or positive value if release A is lower, equal or greater than release B.
     */
    public static int compareReleases(final String releaseA, final String releaseB) {

        /* Version.CompareTo(NULL) is bigger */
        int result = (releaseA == null) ? (releaseB == null) ? 0 : -1 : 1;
        // Null handling above: two nulls are equal, a null A is lower, and a non-null A is higher
        // than a null B. Here each dot-separated part is parsed as an integer and a missing part
        // counts as 0, so "1.2" equals "1.2.0".
        if (releaseA != null && releaseB != null) {
            result = 0;

            final String[] thisParts = releaseA.split("\\.");
            final String[] thatParts = releaseB.split("\\.");

            // Example: "2.4.1" against "2.10": part 0 is equal, part 1 gives 4 < 10, so the result
            // is -1. A non-numeric part makes Integer.parseInt throw NumberFormatException to the
            // caller.
            final int length = Math.max(thisParts.length, thatParts.length);

            for (int i = 0; i < length; i++) {

                final int thisPart = i < thisParts.length
                        ? Integer.parseInt(thisParts[i])
                        : 0;
                final int thatPart = i < thatParts.length
                        ? Integer.parseInt(thatParts[i])
                        : 0;
                if (thisPart < thatPart) {
                    result = -1;
                    break;
                }
                if (thisPart > thatPart) {
                    result = 1;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Check the integrity of a downloaded file. It does compute the MD5 and SHA1
     * from the readable stream of the file.
     *
     * @param updateFile the file to check.
     * @param updateMd5 the corresponding MD5 hash to match.
     * @param updateSha1 the corresponding SHA1 hash.
     * @throws GeneralSecurityException thrown by crypto methods if them fail.
     * @throws IOException thrown by this methods if the computing of hashes failed.
     */
    private void checkUpdateFileHash(File updateFile, String updateMd5, String updateSha1) throws GeneralSecurityException, IOException {
        // A hash is checked only when its reference value is non-empty; the file is read once per
        // algorithm and compared ignoring case. A mismatch throws IOException, so doUpdate and
        // doLangUpdate never rename the downloaded file to its final name.
        if (StringUtils.isNotEmpty(updateMd5)) {
            try (final InputStream inputMd5 = new FileInputStream(updateFile)) {
                final String md5 = HashUtils.INSTANCE.getMd5AsString(inputMd5);
                if (!StringUtils.equalsIgnoreCase(md5, updateMd5)) {
                    throw new IOException("MD5 miss match...");
                } else {
                    LOG.debug("Update check for MD5 Ok : {}", md5);
                }
            }
        }
        if (StringUtils.isNotEmpty(updateSha1)) {
            try (final InputStream inputSha1 = new FileInputStream(updateFile)) {
                final String sha1 = HashUtils.INSTANCE.getSha1AsString(inputSha1);
                if (!StringUtils.equalsIgnoreCase(sha1, updateSha1)) {
                    throw new IOException("SHA1 miss match...");
                } else {
                    LOG.debug("Update check for SHA1 Ok : {}", sha1);
                }
            }
        }
    }

    /**
     * Compare versions numbers.
     *
     * @param curBuildNo the current build number.
     * @param buildNo the build number to compare.
     * @return true if the build number is newer than the current.
     */
    public boolean isNewer(String curBuildNo, String buildNo) {
        // Compares the trimmed candidate with the current build as strings, ignoring case, not as
        // numbers; a null candidate becomes empty and is never newer, and a null current build
        // throws inside the try and is reported as not newer. Example: "1235" against "1234" gives
        // true.
        boolean newer = false;
        try {
            newer = StringUtils.trimToEmpty(buildNo).compareToIgnoreCase(curBuildNo) > 0;
        } catch (Exception ex) {
            LOG.warn("Unable to parse version number...");
            LOG.debug(ex.getMessage(), ex);
        }
        return newer;
    }

    @Override
    public EnumThreadStatus[] getDisplayableStatus() {
        // Returns the shared constant array holding DONE and WORKING, not a copy.
        return DISPLAYABLE_STATUS;
    }

    /**
     * Download the file at given URL into the stream, retrying on failure.
     */
    private void downloadFile(URL url, OutputStream outStream) throws IOException {
        // Makes at most MAX_RETRY (2) attempts, numbered 1 and 2, so the proxy service can pick a
        // proxy per attempt. Each attempt writes into its own memory buffer, and only a complete
        // one is copied to outStream, so a broken attempt leaves no partial bytes. If running is
        // cleared, or both attempts fail, it throws.
        int retry = 0;
        boolean result = false;
        while (retry < MAX_RETRY && !result && isRunning()) {
            retry++;
            final ByteArrayOutputStream attempt = new ByteArrayOutputStream();
            result = downloadFile(url, attempt, retry);
            if (result) {
                attempt.writeTo(outStream);
                outStream.flush();
            }
            if (LOG.isDebugEnabled() && result) {
                LOG.debug("Update successful downloaded from {}", url);
            }
        }
        if (!result) {
            throw new IOException("Unable to download " + url.toString());
        }
    }

    /**
     * Add options to plf informations. The entry is added only if key and value
     * are not empty.
     */
    private void addOptionIfValueNotEmpty(PlfDesc plfDesc, String key, String value) {
        // isNoneEmpty requires both key and value to be non-null and non-empty, so a system
        // property missing on this platform adds no option.
        if (StringUtils.isNoneEmpty(key, value)) {
            final Option opt = new Option();
            opt.setKey(key);
            opt.getValues().add(value);
            plfDesc.getOptions().add(opt);
        }
    }

    /**
     * Builds an UpdateRequest describing the device, its platform, the license provider and the
     * software type, then posts it up to MAX_RETRY + 1 (3) times, with attempt numbers 0, 1 and 2,
     * until one succeeds. It returns whether a post succeeded and never throws an IOException.
     */
    public boolean downloadReleasesAnnoncement(String urlStr, OutputStream outStream) {
        boolean result = false;
        try {
            //Get settings service
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            //Get license parameters
            final LicenseParameter paramLic = configService.getConfig(new LicenseParameter());
            //Create request
            final UpdateRequest createRequest = RequestUtils.INSTANCE.createRequest(deviceUid, paramLic.getCustomerId(), XmlDateUtils.INSTANCE.getCurrentDate());
            //Get device info
            final DeviceDesc device = createRequest.getDevice();
            // The full version string from settings goes into the request body, separate from the
            // app-version and app-build-no headers built by computePlfInfo.
            device.setCurVer(configService.getVersionFullString());
            //Get platform info
            final PlfDesc plfDesc = new PlfDesc();
            // os.name falls back to "Unknown" when blank; os.version and os.arch are passed
            // through even when null.
            plfDesc.setOs(StringUtils.defaultIfBlank(System.getProperty("os.name"), "Unknown"));
            plfDesc.setOsVersion(System.getProperty("os.version"));
            plfDesc.setArch(System.getProperty("os.arch"));
            //Add jvm vendor
            addOptionIfValueNotEmpty(plfDesc, "jvm-vendor", System.getProperty("java.vendor"));
            //Add jvm version
            addOptionIfValueNotEmpty(plfDesc, "jvm-version", System.getProperty("java.version"));

            LOG.debug("Log the system information: {} ; {} ; {}.", plfDesc.getOs(), plfDesc.getOsVersion(), plfDesc.getArch());

            //Set platform
            device.setHwDesc(plfDesc);
            //Get license info
            final LicenseDesc licenseDesc = new LicenseDesc();
            // The license provider name is put in the request body; computePlfInfo sends only the
            // demo-mode flag as a header.
            licenseDesc.setProvider(ServicesImpl.INSTANCE.getLicenseHelperService().getProviderName());
            device.setLicense(licenseDesc);
            //Set the software type
            device.setType(softwareType.name());

            // A malformed URL throws MalformedURLException, an IOException, which is caught below
            // so the method returns false.
            final URL url = new URL(urlStr);
            // post the request and write the response into the output stream
            for (int retry = 0; retry <= MAX_RETRY && !result; retry++) { // loop while the retry is not above MAX_RETRY and the result is false
                // An IOException from one attempt is only logged, and the loop moves on to the
                // next attempt number, which can select another proxy.
                try {
                    result = postRequest(url, createRequest, outStream, retry);
                } catch (IOException ex) {
                    LOG.debug("Cannot perform HTTP POST...", ex);
                }
            }
        } catch (IOException ex) {
            LOG.info("I/O error while trying to download the releases list...");
            LOG.debug("I/O error while trying to download the releases list...", ex);
        }

        return result;
    }

    /**
     * Do POST HTTP request on url server. Provide XML request using the
     * corresponding object in argument. The result of the request is write to the outStream.
     *
     * @param url the URL of the server.
     * @param request the request object.
     * @param data the stream where data are to be written.
     * @param retry the current retry.
     * @return true if the post request succeeded.
     * @throws IOException throw by HTTP request or de-serialize XML method.
     */
    private boolean postRequest(final URL url, final Object request, final OutputStream data, final int retry) throws IOException {
        // get the proxy service
        final IProxyService iProxyService = ServicesImpl.INSTANCE.getProxyService();
        // get a proxy
        final Proxy proxy = iProxyService.getProxy(EnumNetworkZone.INTERNET, retry);
        //Init the result
        boolean result = false;

        // The connection is opened through the proxy chosen for this attempt number and is always
        // disconnected in the finally block.
        final HttpURLConnection conn = (HttpURLConnection) url.openConnection(proxy);
        try {
            // doOutput must be set before getOutputStream is called so the XML body can be sent;
            // both the connect and read timeouts are 15 seconds.
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/xml");
            conn.setRequestProperty("Accept", "application/xml");
            conn.setConnectTimeout(CONNECTION_TIMEOUT);
            conn.setReadTimeout(CONNECTION_TIMEOUT);
            // add user agent into header attribute
            conn.setRequestProperty("User-Agent", "IZAR@Update-client");
            conn.setRequestProperty("Device-UID", deviceUid);
            // add the PLF informations
            for (Map.Entry<String, String> lookup : this.computePlfInfo().entrySet()) {
                // Each platform entry becomes a header prefixed with IZAR_, for example os-name
                // becomes IZAR_os-name; the TreeMap sends them in key order.
                conn.setRequestProperty("IZAR_" + lookup.getKey(), lookup.getValue());
            }

            // Closing this stream ends the request body before getResponseCode sends the request
            // and reads the status.
            try (final OutputStream output = conn.getOutputStream()) {
                //Write the message to the stream
                DefaultSerializerDeserializer.getXMLFromPojo(request, output, true);
                //Flush the stream
                output.flush();
            }
            final int responseCode = conn.getResponseCode();

            // Only HTTP 200 counts; any other status returns false without reading the body, so
            // the caller tries again.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                try (final InputStream inputStream = conn.getInputStream()) {
                    result = copyStream(inputStream, data);
                }
            }

            // The proxy service is notified only after the whole response body was copied.
            if (result) {
                iProxyService.notifySuccess(EnumNetworkZone.IZARNET, proxy.type());
                LOG.info("Update successful downloaded with {}", proxy.type());
            }
        } catch (Exception ex) {
            // Any failure, including XML serialization, is logged and turned into false, so the
            // caller's retry loop goes on.
            LOG.warn("Download error (with proxy {}) {}", proxy, ex.getMessage());
            LOG.debug(ex.getMessage(), ex);
        } finally {
            conn.disconnect();
        }

        return result;
    }

    /**
     * Download the file at given URL into file. In normal circumstance the file
     * stream is closed by the caller. Do it in a finally block.
     *
     * @param url the URL.
     * @param outStream the output stream to write to.
     * @param retry the number of retry.
     * @return true if the file was downloaded.
     */
    private boolean downloadFile(final URL url, final OutputStream outStream, final int retry) {
        // Uses the same proxy selection and headers as postRequest but sends a plain GET and does
        // not check the status code; for an HTTP error status getInputStream throws, which the
        // catch below turns into false.
        final IProxyService iProxyService = ServicesImpl.INSTANCE.getProxyService();
        final Proxy proxy = iProxyService.getProxy(EnumNetworkZone.INTERNET, retry);
        boolean result = false;
        try {
            final URLConnection conn = url.openConnection(proxy);
            conn.setConnectTimeout(CONNECTION_TIMEOUT);
            conn.setReadTimeout(CONNECTION_TIMEOUT);
            // add user agent into header attribute
            conn.setRequestProperty("User-Agent", "IZAR@Update-client");
            conn.setRequestProperty("Device-UID", deviceUid);

            // add the PLF informations
            for (Map.Entry<String, String> lookup : this.computePlfInfo().entrySet()) {
                conn.setRequestProperty("IZAR_" + lookup.getKey(), lookup.getValue());
            }

            // open connection
            conn.connect();
            // copy the input stream to the output stream
            try (final InputStream inputStream = conn.getInputStream()) {
                result = copyStream(inputStream, outStream);
            }

            if (result) {
                iProxyService.notifySuccess(EnumNetworkZone.IZARNET, proxy.type());
                LOG.info("Update successful downloaded with {}", proxy.type());
            }
        } catch (Exception ex) {
            LOG.warn("Download error (with proxy {}) {}", proxy, ex.getMessage());
            LOG.debug(ex.getMessage(), ex);
        }
        // return
        return result;
    }

    /**
     * Copy the input stream into the output stream.
     *
     * @param inStream the input stream.
     * @param outStream the output stream.
     * @return true if the end of the input stream was reached.
     * @throws IOException thrown by the caller.
     */
    public boolean copyStream(InputStream inStream, OutputStream outStream) throws IOException {
        // the temporary byte array
        byte[] data = new byte[BUFFER_SIZE];
        // true while the end of the input stream is not reached
        boolean needMoreData = true;
        // create a buffer
        try (final BufferedInputStream input = new BufferedInputStream(inStream)) {
            // read the input stream into the data
            while (needMoreData && super.isRunning()) {
                // length of read input stream
                final int count = input.read(data);
                // A zero-byte read simply loops again; only -1 marks the end. If running is
                // cleared mid-copy the loop exits early and false is returned, which callers treat
                // as a failed download.
                if (count > 0) {
                    // write data
                    outStream.write(data, 0, count);
                } else if (count < 0) {
                    needMoreData = false;
                }
            }
            // flush
            outStream.flush();
        }
        // True only when the end of the stream was reached; closing the buffered wrapper also
        // closes inStream.
        return !needMoreData;
    }

    /**
     * Collects platform and application details into a sorted map that postRequest and
     * downloadFile send as IZAR_ headers. The test entry holds "on" or "off" from the demo-mode
     * flag and is left out when no license helper service exists; values from missing system
     * properties stay null.
     */
    public Map<String, String> computePlfInfo() {
        final Map<String, String> result = new TreeMap<>();

        final ILicenseHelperService iLicenseHelperService = ServicesImpl.INSTANCE.getLicenseHelperService();
        if (iLicenseHelperService != null) {
            result.put("test", BooleanUtils.toStringOnOff(iLicenseHelperService.isDemoMode()));
        }
        result.put("os-arch", System.getProperty("os.arch"));
        result.put("os-name", StringUtils.defaultIfBlank(System.getProperty("os.name"), "Unknown"));
        result.put("os-version", System.getProperty("os.version"));
        result.put("jvm-vendor", System.getProperty("java.vendor"));
        result.put("jvm-version", System.getProperty("java.version"));
        result.put("app-version", AppVersionUtils.INSTANCE.getCurrentAppVersion());
        result.put("app-build-no", AppVersionUtils.INSTANCE.getCurrentAppBuildNumber());

        return result;
    }

    /**
     * Update the application. The application takes this method to
     * initiate any update actions.
     */
    @Override
    public void doUpdate() {
        // Does nothing unless the last check set updateAvailable, which also guarantees curUp has
        // at least one artifact. The work runs on its own thread so the caller is not blocked; the
        // outcome is reported only through the status, which goes from WORKING to DONE or STOPPED.
        if (updateAvailable) {
            // new thread to call download, in order to prevent block the display thread
            ThreadUtils.INSTANCE.createThread(() -> {
                try {
                    setStatus(EnumThreadStatus.WORKING);
                    if (doDownload) {
                        // Running is set again because check4Update cleared it when it found the
                        // update, and downloadFile and copyStream stop while it is false; it is
                        // left set afterwards.
                        setRunning(true);
                        //
                        File configDir = new File(ServicesImpl.INSTANCE.getSettingsService().getInstallPath());
                        //Set update path
                        File updateDir = new File(configDir, "update");
                        // The download goes to application.download and is renamed to
                        // application.jar only after the hash checks pass. Only the first artifact
                        // of curUp is used.
                        File updateFile = new File(updateDir, "application.download");
                        //Get first url from list
                        Artifact urlUpdate = curUp.getUrlUpdate().get(0);
                        //Open filestream
                        try (final OutputStream outStream = FileUtils.openOutputStream(updateFile)) {
                            // download the file to the output stream
                            downloadFile(new URL(urlUpdate.getValue()), outStream);
                        }
                        // A mismatch throws before the previous application.jar is deleted, so
                        // that file stays in place while application.download stays on disk.
                        checkUpdateFileHash(updateFile, urlUpdate.getMd5(), urlUpdate.getSha1());
                        File updateAppFile = new File(updateDir, "application.jar");
                        // moveFile fails when the target already exists, so any previous
                        // application.jar is removed first; deleteQuietly returns false when there
                        // was nothing to delete.
                        if (FileUtils.deleteQuietly(updateAppFile)) {
                            LOG.debug("Deleting previous update file {}", updateAppFile.getAbsoluteFile());
                        }
                        FileUtils.moveFile(updateFile, updateAppFile);
                    }
                    //Get settings service
                    final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                    //Get update parameters
                    final UpdateParameter params = configService.getConfig(new UpdateParameter());
                    //Set the latests nes version availbale informations
                    params.setAvailableNewVersion(curUpVers + " [" + curUpBuild + ']');
                    ///Write the version file even if it is a test
                    configService.setConfig(params);

                    // Reached only after the new version was saved in the form "version [build]",
                    // for example "2.4.1 [1234]", even when doDownload is false; any exception
                    // above sets STOPPED instead.
                    setStatus(EnumThreadStatus.DONE);
                } catch (Exception ex) {
                    LOG.error("Cannot udpate application.", ex);
                    setStatus(EnumThreadStatus.STOPPED);
                }
            }).start();
        }
    }

    @Override
    public Set<Locale> getLangUpdates() {
        // Returns the live key set of langUpdates, not a copy; entries are added by each check,
        // and this class never removes them.
        return langUpdates.keySet();
    }

    /**
     * Update the language specified by the parameter. The given locale need to be
     * present in the langUpdates map, by using
     * {@link #getLangUpdates()}.
     *
     * @param locale the locale to check.
     * @param callback notified with the result of the update.
     */
    @Override
    public void doLangUpdate(Locale locale, IUpdatePlugin.IUpdateCallback callback) {
        // Returns without calling the callback when no language update is known. Otherwise a
        // worker thread downloads, verifies and installs the pack, and then always calls the
        // callback with true or false.
        if (langUpdates.isEmpty()) {
            LOG.warn("No language updates available.");
        } else {
            // new thread to call download, in order to prevent block the display thread
            ThreadUtils.INSTANCE.createThread(() -> {
                // The earlier running state is remembered so that, if the check thread was
                // stopped, running is cleared again in the finally block; the download itself
                // needs it set.
                final boolean wasRunning = isRunning();
                try {
                    if (doDownload) {
                        setRunning(true);
                        //Get the update file
                        LangPack langPack = langUpdates.get(locale);
                        // Falls back to the language-only locale, for example fr_FR to fr. If
                        // neither key exists, langPack stays null, the next access throws, and the
                        // callback gets false.
                        if (langPack == null) {
                            langPack = langUpdates.get(new Locale(locale.getLanguage()));
                        }
                        //Get the install path
                        String configDir = ServicesImpl.INSTANCE.getSettingsService().getInstallPath();
                        //Get the root file
                        File fileCfg = new File(configDir);
                        //Get the i18n update dir
                        File updateDir = new File(fileCfg, "i18n");
                        //Declare the loclas file name
                        String fileName = "update_" + langPack.getLanguage() + ".jar";
                        //declare loactl file
                        File updateFile = new File(updateDir, fileName);
                        //Get the update url
                        Artifact url = langPack.getUrlPackage();
                        // The pack is downloaded to update_<language>.jar in the i18n directory,
                        // and after the hash checks it is moved to the last path segment of this
                        // URL, for example ".../pack.jar" becomes pack.jar, replacing any earlier
                        // file of that name.
                        String urlLang = url.getValue();
                        //Set the stream
                        try (final OutputStream outStream = FileUtils.openOutputStream(updateFile)) {
                            // download the file to the output stream
                            downloadFile(new URL(urlLang), outStream);
                        }
                        //Check the checksum
                        checkUpdateFileHash(updateFile, url.getMd5(), url.getSha1());
                        //Get the filename
                        String fileNameApp = StringUtils.substringAfterLast(urlLang, "/");
                        //Get the current lang pack
                        File updateAppFile = new File(updateDir, fileNameApp);
                        //Delete the previous update file anyway
                        if (FileUtils.deleteQuietly(updateAppFile)) {
                            LOG.debug("Deleting previous update file {}", updateAppFile.getAbsoluteFile());
                        }
                        //Move the new lang pack from the temp location to the final destination
                        FileUtils.moveFile(updateFile, updateAppFile);

                        LOG.info("Update language ({}) to version {}.", locale, langPack.getVersion());
                    }

                    // Also reached when doDownload is false, so the callback reports success
                    // without any file being changed.
                    callback.onFinished(true);
                } catch (Exception ex) {
                    LOG.error("Cannot udpate application.", ex);

                    callback.onFinished(false);
                } finally {
                    if (!wasRunning) {
                        setRunning(false);
                    }
                }
            }).start();
        }
    }
}
