package com.evnevan.device.module.common.hydrus;

/**
 *
 * Utility class to provide distinct access methods to get respective {@link DisplayContentsEnumeration} elements.
 *
 */
public final class DisplayContentsUtils {
    /** Instance */
    public static final DisplayContentsUtils INSTANCE = new DisplayContentsUtils();

    /**
     * Class constructor.
     */
    private DisplayContentsUtils() {
        // not used
    }

    /**
     * @return the display test element
     */
    public DisplayContentsEnumeration getEltTest() {
        // Each getter returns the shared constant, so callers may compare results by reference.
        return DisplayContentsEnumeration.DISPLAY_TEST;
    }

    /**
     * @return eltVolumeTotal
     */
    public DisplayContentsEnumeration getEltVolumeTotal() {
        // This is the non-highres total, id 0, not VOLUME_TOTAL_HIGHRES.
        return DisplayContentsEnumeration.VOLUME_TOTAL;
    }

    /**
     * @return eltStatus
     */
    public DisplayContentsEnumeration getEltStatus() {
        // Status is shown by the ERRORS element, id 8. Status at error uses id 9.
        return DisplayContentsEnumeration.ERRORS;
    }

    /**
     * @return eltStatusAtError
     */
    public DisplayContentsEnumeration getEltStatusAtError() {
        return DisplayContentsEnumeration.ERRORS_AT_ERROR;
    }

    /**
     * @return eltSoftwareVersion
     */
    public DisplayContentsEnumeration getEltSoftwareVersion() {
        return DisplayContentsEnumeration.SOFTWARE_VERSION;
    }

    /**
     * @return eltBatteryChangeDate
     */
    public DisplayContentsEnumeration getEltBatteryChangeDate() {
        return DisplayContentsEnumeration.BATTERY_CHANGE_DATE;
    }
}
