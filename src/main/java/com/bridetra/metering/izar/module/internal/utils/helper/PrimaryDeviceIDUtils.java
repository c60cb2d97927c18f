package com.bridetra.metering.izar.module.internal.utils.helper;

public final class PrimaryDeviceIDUtils {

    /**
     * Singleton.
     */
    public static final PrimaryDeviceIDUtils INSTANCE = new PrimaryDeviceIDUtils();

    private PrimaryDeviceIDUtils() {

    }

    /**
     * Extracts the Primary address from a primary device ID
     *
     * @param primaryDeviceId
     *            - string
     * @return Integer or null if the input String is shorter than 4 char
     */
    public Integer getPrimaryAddressFromPrimaryID(final String primaryDeviceId) {
        if (primaryDeviceId != null && primaryDeviceId.length() >= 4) {
            // Skips the first character and parses characters 1 to 3 as decimal, so "012" gives
            // 12. Non-digits throw NumberFormatException, while a leading sign is accepted by
            // parseInt.
            return Integer.parseInt(primaryDeviceId.substring(1, 4), 10);
        }
        return null;
    }

    /**
     * Extracts the primary address from a primary device ID and returns it as a string.
     *
     * @param primaryDeviceId
     *            the primary device ID (7 digits)
     * @return the primary address or <code>null</code> if the address could not be extracted
     */
    public String getPrimaryAddressAsStringFromPrimaryID(final String primaryDeviceId) {
        String res = null;
        if (primaryDeviceId != null && primaryDeviceId.length() >= 4) {
            final Integer id = Integer.parseInt(primaryDeviceId.substring(1, 4), 10);
            // Leading zeros are dropped: "012" becomes "12".
            res = id.toString();
        }

        return res;
    }

    /**
     * decides if a device ID string is a primary device ID (the length is 7)
     *
     * @param deviceId
     *            the deviceId we want to use
     * @return true if input String has a length of 7 (primary), false otherwise
     */
    public boolean isPrimary(final String deviceId) {
        if (deviceId == null) {
            return false;
        }
        // Only the length is checked, not the characters.
        return deviceId.length() == 7;
    }

    /**
     * decides if a String describes a valid primary number or not.
     *
     * @category Public API: must be documented and thread-safe
     * @param primaryNumber
     *            - String - the primary number to verify
     * @return true if the primary number is a correct number string, false otherwise
     * @deprecated use isCorrectPrimaryNumberForSlaveDevice instead because this allows numbers that are far too big
     */
    @Deprecated
    public boolean isCorrectPrimaryNumber(final String primaryNumber) {
        if (primaryNumber == null) {
            return false;
        }
        // Any one to three digits pass, so "999" is accepted.
        return primaryNumber.matches("[0-9]{1,3}");
    }

    /**
     * decides if a String describes a valid primary number or not.
     *
     * @param primaryNumber
     *            the primary number to verify
     * @return true, if the primary number is in the valid range for a slave device.
     */
    public boolean isCorrectPrimaryNumberForSlaveDevice(final String primaryNumber) {
        boolean result = false;

        //validate Number
        try {
            // Null and non-numeric text throw NumberFormatException here, which leaves the result
            // false.
            int number = Integer.parseInt(primaryNumber);

            //check if in valid range
            result = number >= 0 && number < 255;

            // exclude special primary addresses
            result &= number != 251;
            result &= number != 252;
            result &= number != 253;
            result &= number != 255;
        } catch (NumberFormatException nfEx) {
            // not a number: result stays false
        }

        // True only for 0 to 250 and for 254.
        return result;
    }
}
