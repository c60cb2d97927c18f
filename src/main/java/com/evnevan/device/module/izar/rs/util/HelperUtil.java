package com.evnevan.device.module.izar.rs.util;

import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 *
 * Helper class.
 *
 */
public final class HelperUtil {


    /** Singleton instance. */
    public static final HelperUtil INSTANCE = new HelperUtil();

    /**
     * Constructor.
     */
    private HelperUtil() {

    }

    /**
     * is this a sappel device ?
     *
     * @param runtimeData  the runtime Data
     * @return true if it is a sappel device
     */
    public boolean isSappel(final IDeviceRuntimeData<?, ?> runtimeData) {
        final String manuFacturerLetterCode = runtimeData.getDeviceManufacturerLetterCode();
        // Exact, case-sensitive match on "SAP"; a null code gives false.
        return StringUtils.equals("SAP", manuFacturerLetterCode);
    }

    /**
     * get device Status .
     *
     * @param runtimeData the runtime Data.
     * @return the device status.
     */
    public String getStatus(final IDeviceRuntimeData<?, ?> runtimeData) {
        final Object creationItem = runtimeData.getCreationItem();
        String status = "";
        // Only a ScanResult carries a status; any other or a null creation item gives an empty
        // string.
        if (creationItem instanceof ScanResult) {
            final ScanResult scanResult = (ScanResult) creationItem;
            status = scanResult.getDeviceStatus();
        }
        return status;
    }
}
