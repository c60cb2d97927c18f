package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Licensing service interface, should be called in the UI.
 *
 */
public interface ILicenseHelperService {

    /**
     * Activate the feature set provided by the entered license key.
     *
     * @param licenseKey the license key
     * @return true if the purchase was successful and user gets a valid license feature set
     *         false if anything goes wrong. Get a list of all features via
     *         {@link ILicenseHelperService#getFeatureList()}.
     * @throws IOException in case of any service not available.
     */
    boolean requestLicensingOnline(final String licenseKey) throws IOException;

    /**
     * Activate the feature set provided by the provided zip file with offline capabilities.<br>
     * The File contains a crypted Byte array. Get a list of all features via
     * {@link ILicenseHelperService#getFeatureList()}.
     *
     * @param file zip - encrypted
     * @return true if the purchase was successful and user gets a valid license feature set
     *         false if anything goes wrong. You can get a complete list of all features via
     *         {@link ILicenseHelperService#getFeatureList()}.
     * @throws IOException in case of any file IO problems, some SDK internal problems
     */
    boolean requestLicensingOffline(final File file) throws IOException;

    /**
     * Gets as a file describing a licensing purchase request for usage by support if user requests
     * a licensing.
     *
     * @param f the file that should be written with the appropriate information
     * @throws IOException in case of any IO operation problem
     */
    void createRequestLicensingContent(final File f) throws IOException;

    /**
     * Checks if a feature is enabled.
     *
     * @param feature The license feature
     * @return true if the feature is available
     */
    boolean isFeatureEnabled(Feature feature);

    /**
     * Checks if at least one of the given features is enabled.
     *
     * @param features The license features
     * @return true if at least one of the features is available, otherwise false is returned
     */
    boolean isOneFeatureEnabled(Feature... features);

    /**
     * Gets a list of all available features.
     *
     * @return list of features
     */
    List<Feature> getFeatureList();

    /**
     * Checks if the app is running in demo mode
     *
     * @return true if demo mode was selected
     */
    boolean isDemoMode();

    /**
     * Checks if a valid library like IzarConnect, TI or XPP license is running
     *
     * @return true if a valid library license is present.
     */
    boolean hasValidLibraryLicense();

    /**
     * This value is based on the last scan of a hardware securitychip installed.<br>
     * Each time when a valid hardware securitychip is able to read the license limitations it is been set for later use.
     *
     * @return true if there is at least one valid secure chip seen.
     */
    boolean isLicensingOnlineSupported();

    /**
     * Gets the serial-number of the hardware security-chip.
     *
     * @return the serial number
     */
    String getSerialNumber();

    /**
     * Gets the provider name for keystores
     *
     * @return the provider name as String
     */
    String getProviderName();

    /**
     * Gets the license name and expiration dates as a formatted String.
     *
     * @return the license information as String
     */
    String getLicenseInformation();

    /**
     * Gets the License expiration time.
     *
     * @return the expiration time
     */
    Date getExpirationTime();

    /**
     * Returns the limit of reading meters for export
     *
     * @param pFormat The export format.
     * @return The number of maximum export meter.
     */
    long getMeterLimit(EnumExpProviderFormat pFormat);

    /**
     * Returns the limit of reading meters for import
     *
     * @param pFormat The import format.
     * @return The number of maximum import meter.
     */
    long getMeterLimit(EnumImpProviderFormat pFormat);

    /**
     * Gets the the maximum number of meters assigned to one tour.
     *
     * @return number
     */
    int getTourMeterLimit();

}
