/*
 * Wraps the license library's LicenseService so the application can load a license, check it
 * against a device identifier and ask for licensed features, the expiry date and meter limits.
 * Licenses are acquired in two ways: online, by posting an XML request to the licensing server
 * named in the settings, or offline, by writing the same request to a file and later reading the
 * server's response file. Both ways end in writeLicenseFile, which validates the returned key and
 * only then saves customer and ticket data to the settings and writes the key to the license file.
 * The deviceUid and licFile fields, set by initForMobile, are shared state that the later request
 * methods read.
 */
package com.bridetra.metering.izar.mobile.core.services.common.utils;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.LicenseParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.AppVersionUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.HttpClientUtil;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.myizar.common.api.v1r0.utils.EnumLicProvider;
import com.bridetra.metering.myizar.common.api.v1r0.utils.EnumSystemComponent;
import com.bridetra.metering.myizar.license.api.v1r0.control.RequestUtils;
import com.bridetra.metering.myizar.license.api.v1r0.entity.DeviceDetail;
import com.bridetra.metering.myizar.license.api.v1r0.entity.LicenseRequest;
import com.bridetra.metering.myizar.license.api.v1r0.entity.LicenseResponse;
import com.bridetra.metering.myizar.license.api.v1r0.entity.Option;
import com.bridetra.metering.myizar.license.api.v1r0.entity.PlfDesc;

import izar.apache.commons.io.FileUtils;
import izar.apache.http.client.methods.CloseableHttpResponse;
import izar.apache.http.client.methods.HttpPost;
import izar.apache.http.entity.ByteArrayEntity;
import izar.apache.http.entity.ContentType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implements the license helper on top of LicenseService. It keeps the device identifier, the
 * license file and the software type between calls, so queries and license requests depend on what
 * initForMobile stored earlier.
 */
public final class DmLicenseHelperServiceImpl implements ILicenseHelperService {

    /**
     * Meter limit granted when the license has the MOBILE_XLSX_2000 feature.
     */
    private static final int MOBILE_CSV_METER_BIG_LIMIT = 2000;

    /**
     * Meter limit for Excel formats when only MOBILE_READING is licensed, and the tour limit
     * whenever MOBILE_XLSX_2000 is absent.
     */
    private static final int MOBILE_CSV_METER_SMALL_LIMIT = 200;

    private static final Logger LOG = LoggerFactory.getLogger(DmLicenseHelperServiceImpl.class);

    /**
     * Shared instance; callers using it also share its deviceUid, licFile and softwareType fields.
     */
    public static final DmLicenseHelperServiceImpl INSTANCE = new DmLicenseHelperServiceImpl();

    /**
     * License service instance to use.
     */
    private final LicenseService license = LicenseService.getInstance();

    /**
     * device unique identification code.
     */
    private String deviceUid;

    /**
     * license file.
     */
    private File licFile;

    /**
     * software type to put in the license request.
     */
    private EnumSystemComponent softwareType = EnumSystemComponent.IZAR_MOBILE_2__WINDOWS;

    /**
     * @return the deviceUid
     */
    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * @return get the license file.
     */
    public File getLicFile() {
        return licFile;
    }

    /**
     * initialize the licenses instances depend on the app type.
     * 
     * @param licFileParam
     *            a license file
     * 
     * @param deviceIdParam
     *            device identifier
     * @return <code>true</code> if the application's license is valid <code>false</code> otherwise.
     */
    public boolean initForMobile(final File licFileParam, final String deviceIdParam) {
        // The file and device id are stored before reading, so they are kept even when the file
        // cannot be read.
        boolean isValid = false;
        licFile = licFileParam;
        deviceUid = deviceIdParam;
        final LicenseService instanceLic = LicenseService.getInstance();

        // read license from file
        if (licFile != null && licFile.exists() && licFile.canRead()) {
            try (final InputStream input = new FileInputStream(licFile);) {
                instanceLic.readHexStream(input);
            } catch (final IOException e) {
                LOG.warn("no license for the device !");
                LOG.debug("no license for the device !", e);
            }
        }

        isValid = instanceLic.validate(deviceIdParam);
        return isValid;
    }

    /**
     * @param licenseStringParam
     *            license as a string
     * @param deviceIdParam
     *            the device identifier, should not be <code>null</code>
     * @return <code>true</code> if the license is valid otherwise <code>false</code>
     */
    public boolean initForMobile(final String licenseStringParam, final String deviceIdParam) {
        // Clears any file kept from an earlier call; the license here comes from a string, not a
        // file.
        licFile = null;
        deviceUid = deviceIdParam;
        final LicenseService instanceLic = LicenseService.getInstance();
        instanceLic.read(licenseStringParam);
        return instanceLic.validate(deviceIdParam);
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#isFeatureEnabled(com.bridetra.metering.izar.license.api.Feature) .
     */
    @Override
    public boolean isFeatureEnabled(final Feature feature) {
        // A null feature is reported as disabled, not passed to the library.
        return (feature != null) && license.hasFeature(feature);
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#isOneFeatureEnabled (com.bridetra.metering.izar.license.api.Feature[]).
     */
    @Override
    public boolean isOneFeatureEnabled(final Feature... features) {
        // Stops at the first licensed feature; null entries are skipped, and an empty array gives
        // false.
        boolean enabled = false;
        for (final Feature feature : features) {
            if ((feature != null) && license.hasFeature(feature)) {
                enabled = true;
                break;
            }
        }
        return enabled;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#getFeatureList().
     */
    @Override
    public List<Feature> getFeatureList() {
        final List<Feature> result = new LinkedList<>();
        // Checks every Feature constant, so the list follows the enum's declaration order.
        for (final Feature r : Feature.values()) {
            if (license.hasFeature(r)) {
                result.add(r);
            }
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#getLicenseInformation().
     */
    @Override
    public String getLicenseInformation() {
        return license.getLicensee();
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#getExpirationTime().
     */
    @Override
    public Date getExpirationTime() {
        Date res = null;

        // The library value is read as seconds since the epoch and multiplied by 1000 in long
        // arithmetic to give milliseconds, e.g. 1700000000 becomes 1700000000000 ms; zero or a
        // negative value returns null.
        final long date = license.getExpirationDate();
        if (date > 0) {
            res = new Date(date * 1000);
        }
        return res;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#getSerialNumber()
     */
    @Override
    public String getSerialNumber() {
        // The integer license number is returned as its decimal string.
        return Integer.toString(license.getLicenseNumber());
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#isDemoMode()
     */
    @Override
    public boolean isDemoMode() {
        // Demo mode is the same as holding the TEST feature.
        return license.hasFeature(Feature.TEST);
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#getMeterLimit(com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat)
     */
    @Override
    public long getMeterLimit(final EnumExpProviderFormat format) {
        long mpLimit;
        // Excel export gives 2000 with MOBILE_XLSX_2000, else 200 with MOBILE_READING, else 0;
        // XML_HYTERTIARY_V2R1 is unlimited (Integer.MAX_VALUE) whatever the license; every other
        // format gives 0.
        switch (format) {
        case XML_MICROSOFT_EXCEL_2007:
            mpLimit = 0;
            if (license.hasFeature(Feature.MOBILE_XLSX_2000)) {
                mpLimit = MOBILE_CSV_METER_BIG_LIMIT;
            } else if (license.hasFeature(Feature.MOBILE_READING)) {
                mpLimit = MOBILE_CSV_METER_SMALL_LIMIT;
            }
            break;
        case XML_HYTERTIARY_V2R1:
            mpLimit = Integer.MAX_VALUE;
            break;
        default:
            mpLimit = 0;
            break;
        }
        return mpLimit;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#getMeterLimit(com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat)
     */
    @Override
    public long getMeterLimit(final EnumImpProviderFormat format) {
        long mpLimit;
        // Same rules as the export overload: MICROSOFT_EXCEL_2007 is limited by feature,
        // XML_HYTERTIARY is unlimited, and any other import format gives 0.
        switch (format) {
        case MICROSOFT_EXCEL_2007:
            mpLimit = 0;
            if (license.hasFeature(Feature.MOBILE_XLSX_2000)) {
                mpLimit = MOBILE_CSV_METER_BIG_LIMIT;
            } else if (license.hasFeature(Feature.MOBILE_READING)) {
                mpLimit = MOBILE_CSV_METER_SMALL_LIMIT;
            }
            break;
        case XML_HYTERTIARY:
            mpLimit = Integer.MAX_VALUE;
            break;
        default:
            mpLimit = 0;
            break;
        }
        return mpLimit;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#getTourMeterLimit()
     */
    @Override
    public int getTourMeterLimit() {
        int mpLimit;
        // Unlike getMeterLimit, this never returns 0: without MOBILE_XLSX_2000 the limit is 200
        // even when MOBILE_READING is absent.
        if (license.hasFeature(Feature.MOBILE_XLSX_2000)) {
            mpLimit = MOBILE_CSV_METER_BIG_LIMIT;
        } else {
            mpLimit = MOBILE_CSV_METER_SMALL_LIMIT;
        }
        return mpLimit;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#hasValidLibraryLicense ()
     */
    @Override
    public boolean hasValidLibraryLicense() {
        boolean res = false;
        try {
            // Uses the no-argument validate, with no device id; any exception it throws is turned
            // into false.
            res = license.validate();
        } catch (final Exception e) {
            // ignored
        }
        return res;
    }

    /**
     * Add an option to the hardware description if the value is not empty.
     * 
     * @param hwDesc
     *            the hardware description
     * @param key
     *            key of the option
     * @param value
     *            value of the option
     */
    private static void addOptionIfValueNotEmpty(final PlfDesc hwDesc, final String key, final String value) {
        // Both key and value must be non-null and non-empty, so an unset system property such as
        // java.vendor just leaves the option out.
        if (StringUtils.isNoneEmpty(key, value)) {
            final Option opt = new Option();
            opt.setKey(key);
            opt.getValues().add(value);

            hwDesc.getOptions().add(opt);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#getProviderName()
     */
    @Override
    public String getProviderName() {
        return EnumLicProvider.DM_V2.name();
    }

    /**
     * @return the software type put in the license request.
     */
    public EnumSystemComponent getSoftwareType() {
        return softwareType;
    }

    /**
     * @param type
     *            the software type to put in the license request.
     */
    public void setSoftwareType(final EnumSystemComponent type) {
        softwareType = type;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#isLicensingOnlineSupported ()
     */
    @Override
    public boolean isLicensingOnlineSupported() {
        // Always true, so callers may always offer online licensing.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#requestLicensingOnline (java.lang.String).
     */
    @Override
    public boolean requestLicensingOnline(final String ticketNumber) throws IOException {
        // Fills the device id from the settings' target device only when none is set, and keeps it
        // in the field for later calls.
        if (StringUtils.isEmpty(deviceUid)) {
            final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            deviceUid = settingsService.getTargetDevice().getDeviceId();
        }
        return request4LicenseOnline(ticketNumber, deviceUid, softwareType, licFile);
    }

    /**
     * Request the license information to the DM license server.
     * 
     * @param ticketNumberParam
     *            the ticketNumber
     * @param deviceUidParam
     *            the deviceUid
     * @param softwareTypeParam
     *            the software Type
     * @param licFileParam
     *            license file
     * @return <code>true</code> when the license as been get correctly <code>false</code> otherwise
     * @throws IOException
     *             when Exception while writing the license file
     */
    public static boolean request4LicenseOnline(final String ticketNumberParam, final String deviceUidParam,
            final EnumSystemComponent softwareTypeParam, final File licFileParam) throws IOException {
        final String ticketNumber = ticketNumberParam;
        final String deviceUid = deviceUidParam;
        final EnumSystemComponent softwareType = softwareTypeParam;
        final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
        // Loads the stored license settings; writeLicenseFile updates and saves this same object
        // on success.
        final LicenseParameter paramLic = settingsService.getConfig(new LicenseParameter());
        final File licFile = licFileParam;
        boolean result = false;

        // The HTTP client is closed on every path; a GeneralSecurityException is logged and gives
        // false, while an IOException is passed on to the caller.
        try (final HttpClientUtil httpClient = new HttpClientUtil()) {

            final ByteArrayEntity entity = createRequestContentEntity(ticketNumber, deviceUid, softwareType,
                    settingsService);

            // The target URL comes from the license settings, not from this class.
            final HttpPost postRequest = new HttpPost(paramLic.getLicensingServer());
            postRequest.addHeader("Content-Type", ContentType.APPLICATION_XML.getMimeType());
            postRequest.addHeader("Accept", ContentType.APPLICATION_XML.getMimeType());
            postRequest.addHeader("User-Agent", "IZAR@License-client");
            postRequest.addHeader("Device-UID", deviceUid);
            postRequest.setEntity(entity);

            try (CloseableHttpResponse resp = httpClient.execute(postRequest)) {
                final int statusCode = resp.getStatusLine().getStatusCode();
                // HTTP 200 OK
                if (statusCode == 200) {
                    LOG.info("response : {}", resp);
                    LOG.info("content size : {}", resp.getEntity().getContentLength());

                    // The response body is parsed and stored by writeLicenseFile, and the stream
                    // is closed afterwards.
                    try (final InputStream input = resp.getEntity().getContent();) {
                        result = writeLicenseFile(settingsService, paramLic, input, deviceUid, licFile);
                    }
                } else {
                    LOG.info("Error in the license request : {}", resp.getStatusLine());
                }
            }
        } catch (final GeneralSecurityException e) {
            LOG.warn("Enable to send the license request", e);
        }
        return result;
    }

    /**
     * Write the license file.
     * 
     * @param settingsService
     *            the settings service
     * @param paramLic
     *            the license parameter
     * @param inputStream
     *            input stream
     * @param deviceUid
     *            the device UID
     * @param licFile
     *            destination license file
     * @return <code>true</code> when the license as been get correctly <code>false</code> otherwise
     * @throws IOException
     *             when Exception while writing the license file
     */
    private static boolean writeLicenseFile(final ISettingsService settingsService, final LicenseParameter paramLic,
            final InputStream inputStream, final String deviceUid, final File licFile) throws IOException {
        boolean result = false;
        // The response must be a LicenseResponse in XML; a null result leaves nothing changed and
        // returns false.
        final LicenseResponse res = DefaultSerializerDeserializer.getPojoFromXML(LicenseResponse.class, inputStream);

        if (res != null) {
            final LicenseService instanceLic = LicenseService.getInstance();
            // The key is loaded and checked against the device before anything is saved, so a
            // rejected key changes neither the settings nor the license file.
            instanceLic.read(res.getLicenseKey());
            result = instanceLic.validate(deviceUid);

            if (result) {
                paramLic.setCustomerId(res.getCutomerId());
                // Only the first option keyed "ticketNo" is used, its values joined with commas,
                // e.g. ["A","B"] becomes "A,B"; if there is none, the stored ticket number stays
                // as it was.
                for (final Option elt : res.getOptions()) {
                    if (StringUtils.equals(elt.getKey(), "ticketNo")) {
                        paramLic.setTicketNumber(StringUtils.join(elt.getValues(), ','));
                        break;
                    }
                }

                // Settings are saved before the file is written, so if the write throws, the
                // settings already hold the new customer id.
                settingsService.setConfig(paramLic);

                // Written as UTF-8 text, the form the String overload of initForMobile loads
                // through read().
                FileUtils.write(licFile, res.getLicenseKey(), StandardCharsets.UTF_8);
            } else {
                LOG.error("Validation of license has failed.");
            }
        }
        return result;
    }

    /**
     * Create the License Request content byte array.
     * 
     * @param ticketNumberParam
     *            the ticketNumber
     * @param deviceUidParam
     *            the deviceUid
     * @param softwareTypeParam
     *            the software Type
     * @param settingsServiceParam
     *            settings service
     * @return The HTTP content byte array
     * @throws IOException
     */
    private static ByteArrayEntity createRequestContentEntity(final String ticketNumberParam,
            final String deviceUidParam, final EnumSystemComponent softwareTypeParam,
            final ISettingsService settingsServiceParam) throws IOException {
        // The request carries the device id, the ticket and the current date; the device detail is
        // then filled in below.
        final LicenseRequest request = RequestUtils.INSTANCE.createRequest(deviceUidParam, ticketNumberParam,
                XmlDateUtils.INSTANCE.getCurrentDate());
        final DeviceDetail device = request.getDevice();
        final StringBuilder versionBuilder = new StringBuilder();
        // Version text is the settings version plus the build number, e.g. version "X" and build
        // 345 give "X (#345)".
        versionBuilder.append(settingsServiceParam.getVersionString()).append(" (#") //$NON-NLS-1$
                .append(AppVersionUtils.INSTANCE.getCurrentJenkinsBuildNumber()).append(')');
        device.setCurVer(versionBuilder.toString());

        final PlfDesc hwDesc = new PlfDesc();
        // A blank or missing os.name becomes "Unknown"; os.version and os.arch are set as they
        // are, even when null.
        final String osName = StringUtils.defaultIfBlank(System.getProperty("os.name"), "Unknown"); //$NON-NLS-1$
        hwDesc.setOs(osName);
        hwDesc.setOsVersion(System.getProperty("os.version"));
        hwDesc.setArch(System.getProperty("os.arch"));
        addOptionIfValueNotEmpty(hwDesc, "jvm-vendor", System.getProperty("java.vendor"));
        addOptionIfValueNotEmpty(hwDesc, "jvm-version", System.getProperty("java.version"));
        device.setHwDesc(hwDesc);

        device.setType(softwareTypeParam.name());

        ByteArrayEntity result = null;
        // The request is serialized to XML in memory, encoded as UTF-8 bytes and labelled as XML
        // with a UTF-8 content encoding.
        try (StringWriter output = new StringWriter();) {

            DefaultSerializerDeserializer.getXMLFromPojo(request, output, true);
            final byte[] requestData = output.toString().getBytes(StandardCharsets.UTF_8);
            result = new ByteArrayEntity(requestData, ContentType.APPLICATION_XML);
            result.setContentEncoding(StandardCharsets.UTF_8.name());
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#requestLicensingOffline (java.io.File)
     */
    @Override
    public boolean requestLicensingOffline(final File responseFile) throws IOException {
        // Reads a response file the server produced from an offline request; it uses the current
        // deviceUid and licFile fields as they are, with no settings lookup of the device id.
        final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
        final LicenseParameter paramLic = settingsService.getConfig(new LicenseParameter());
        boolean result;
        // FileUtils.openInputStream throws an IOException if the file is missing, is a directory
        // or cannot be read.
        try (final InputStream input = FileUtils.openInputStream(responseFile)) {
            result = writeLicenseFile(settingsService, paramLic, input, deviceUid, licFile);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#createRequestLicensingContent (java.io.File)
     */
    @Override
    public void createRequestLicensingContent(final File target) throws IOException {
        // The literal "offlineRegistration" is sent in place of a ticket number; the device id is
        // taken from the field as it stands.
        final ByteArrayEntity entity = createRequestContentEntity("offlineRegistration", deviceUid, softwareType,
                ServicesImpl.INSTANCE.getSettingsService());
        try (final InputStream is = entity.getContent();) {
            // copyInputStreamToFile creates missing parent directories and overwrites any existing
            // target file.
            FileUtils.copyInputStreamToFile(is, target);
        }
    }
}
