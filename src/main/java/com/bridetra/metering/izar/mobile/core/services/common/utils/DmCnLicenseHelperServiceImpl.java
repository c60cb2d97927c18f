/*
 * Wraps the license library for the mobile app. Either initForMobile overload loads license data,
 * from a file or from a string, into the library instance it obtains. It then validates that data
 * against the device UID. The query methods answer questions about features, licensee, expiry,
 * serial number and limits through the instance held in the license field. Meter limits for import
 * and export formats are delegated to DmLicenseHelperServiceImpl, while online and offline
 * licensing requests report false or do nothing.
 */
package com.bridetra.metering.izar.mobile.core.services.common.utils;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.myizar.common.api.v1r0.utils.EnumLicProvider;
import com.bridetra.metering.myizar.common.api.v1r0.utils.EnumSystemComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * License helper service based on the license library; online and offline licensing requests are not supported.
 */
public final class DmCnLicenseHelperServiceImpl implements ILicenseHelperService {

    @SuppressWarnings( "unused" )
    private static final int MOBILE_CSV_METER_SMALL_LIMIT = 200;

    @SuppressWarnings( "unused" )
    private static final int MOBILE_CSV_METER_BIG_LIMIT = 5000;

    private static final Logger LOG = LoggerFactory.getLogger( DmCnLicenseHelperServiceImpl.class );

    /**
     * Obtained when the singleton is built; every query method reads through this reference,
     * whereas the initForMobile overloads fetch the library instance again locally.
     */
    private final LicenseService license = com.bridetra.metering.izar.license.api.LicenseService.getInstance();

    public static final DmCnLicenseHelperServiceImpl INSTANCE = new DmCnLicenseHelperServiceImpl();

    private String deviceUid;

    private File licFile;

    /**
     * Defaults to the Windows component until setSoftwareType replaces it; the setter stores any
     * value given, including null.
     */
    private EnumSystemComponent softwareType = EnumSystemComponent.IZAR_MOBILE_2__WINDOWS;

    public String getDeviceUid() {
        return this.deviceUid;
    }

    public File getLicFile() {
        return this.licFile;
    }

    /**
     * Set the type of software
     *
     * @param softwareType type of software
     */
    public void setSoftwareType( final EnumSystemComponent softwareType ) {
        this.softwareType = softwareType;
    }

    public EnumSystemComponent getSoftwareType() {
        return this.softwareType;
    }

    /**
     * @param licenseFile License file
     * @param deviceUid UID for this device
     * @return True if "all" has been initialize correctly.
     */
    public boolean initForMobile( final File licenseFile, final String deviceUid ) {

        // The fields are stored before any check, so a missing or unreadable file still leaves
        // getLicFile and getDeviceUid reporting these arguments.
        this.licFile = licenseFile;
        this.deviceUid = deviceUid;
        boolean result = false;

        final LicenseService instanceLic = com.bridetra.metering.izar.license.api.LicenseService.getInstance();

        // A null, absent or unreadable file is skipped without reading, and a read failure is only
        // logged; in both cases validation below still runs against whatever the library holds.
        if ( ( licenseFile != null ) && licenseFile.exists() && licenseFile.canRead() ) {
            try (final InputStream in = new FileInputStream( licenseFile )) {
                instanceLic.readHexStream( in );
            }
            catch ( final IOException e ) {
                LOG.warn( "no license for the device !" );
                LOG.debug( "no license for the device !", e );
            }
        }

        result = instanceLic.validate( this.deviceUid );

        /*
         * result of the library license load initialization
         */
        return result;
    }

    /**
     * @param licenseFile License file
     * @param deviceUid UID for this device
     * @return True if "all" has been initialize correctly.
     */
    public boolean initForMobile( final String licenseFile, final String deviceUid ) {

        // The license comes from a string here, so any file recorded by an earlier call is cleared
        // to null.
        this.licFile = null;
        this.deviceUid = deviceUid;
        boolean result = false;

        final LicenseService instanceLic = com.bridetra.metering.izar.license.api.LicenseService.getInstance();
        instanceLic.read( licenseFile );
        result = instanceLic.validate( this.deviceUid );

        /*
         * result of the library license load initialization
         */
        return result;
    }

    /**
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#isFeatureEnabled(com.bridetra.metering.izar.license.api.Feature)
     */
    @Override
    public boolean isFeatureEnabled( final Feature feature ) {
        // A null feature yields false without consulting the library.
        return feature == null ? false : this.license.hasFeature( feature );
    }

    @Override
    public boolean isOneFeatureEnabled( final Feature... features ) {
        // Null entries are skipped and the first licensed feature ends the loop; an empty array
        // returns false, and a null array throws NullPointerException from the loop.
        for ( Feature feature : features ) {
            if ( feature != null && this.license.hasFeature( feature ) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#getFeatureList()
     */
    @Override
    public List<Feature> getFeatureList() {
        // Builds a fresh list on each call, in the declaration order of Feature.values(), so
        // changes to it do not reach this service.
        final List<Feature> result = new LinkedList<Feature>();
        for ( final Feature feature : Feature.values() ) {
            if ( this.license.hasFeature( feature ) ) {
                result.add( feature );
            }
        }
        return result;
    }

    /**
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#getLicenseInformation()
     */
    @Override
    public String getLicenseInformation() {
        return this.license.getLicensee();
    }

    @Override
    public Date getExpirationTime() {
        // The library value is treated as seconds and converted to milliseconds, e.g. 1700000000
        // becomes 1700000000000; zero or a negative value means no expiry and gives null.
        final long expirationDate = this.license.getExpirationDate();
        return expirationDate > 0 ? new Date( expirationDate * 1000 ) : null;
    }

    @Override
    public String getSerialNumber() {
        // Converts the integer license number to its decimal text, e.g. 42 becomes "42".
        return Integer.toString( this.license.getLicenseNumber() );
    }

    /**
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#isDemoMode()
     */
    @Override
    public boolean isDemoMode() {
        return this.license.hasFeature( Feature.TEST );
    }

    @Override
    public long getMeterLimit( final EnumExpProviderFormat prvFormat ) {
        // Both format overloads delegate to the DmLicenseHelperServiceImpl singleton instead of
        // consulting this class's license field.
        return DmLicenseHelperServiceImpl.INSTANCE.getMeterLimit( prvFormat );
    }

    @Override
    public long getMeterLimit( final EnumImpProviderFormat prvFormat ) {
        return DmLicenseHelperServiceImpl.INSTANCE.getMeterLimit( prvFormat );
    }

    /**
    * Get limit
    *
    * @return limit of data for this tour
    */
    @Override
    public int getTourMeterLimit() {
        // Licenses carrying MOBILE_XLSX_2000 allow 5000 meters per tour; all others get 200.
        return this.license.hasFeature( Feature.MOBILE_XLSX_2000 ) ? 5000 : 200;
    }

    /**
     * return the activation state for a valid library initialization.
     *
     * @return a valid mobile license has been loaded.
     */
    @Override
    public boolean hasValidLibraryLicense() {

        boolean result = false;

        // Any exception from validation is caught and the result stays false, so callers see such
        // a failure as an invalid license.
        try {
            result = this.license.validate();
        }
        catch ( final Exception exception ) {
        }
        return result;
    }


    /**
     * @see com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService#getProviderName()
     */
    @Override
    public String getProviderName() {
        // Reports the fixed provider DM_V2 regardless of the loaded license.
        return EnumLicProvider.DM_V2.name();
    }


    /**
     * Licensing requests are not supported: this check and both request methods return false, and
     * the content creator writes nothing to the given file.
     */
    @Override
    public boolean isLicensingOnlineSupported() {
        return false;
    }

    @Override
    public boolean requestLicensingOnline( final String itemName ) {
        return false;
    }


    @Override
    public void createRequestLicensingContent( final File requestProduct ) {
    }

    @Override
    public boolean requestLicensingOffline( final File requestProduct ) {
        return false;
    }

}
