/*
 * Tells whether a mobile receiver connection is configured, judged from the CommunicationParameter
 * read from the settings service.
 */
package com.bridetra.metering.izar.mobile.core.bean.utils;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class MobileReceiverUtils {

    private static final Logger LOG = LoggerFactory.getLogger(MobileReceiverUtils.class);

    public static final MobileReceiverUtils INSTANCE = new MobileReceiverUtils();

    private MobileReceiverUtils() {
    }

    public boolean isMobileReceiverConfigured() {
        boolean ret = false;
        try {
            final CommunicationParameter communicationParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new CommunicationParameter());
            EnumPhysicalLayer addrBtrType = communicationParameter.getAddrBtrType();
            // Bluetooth and serial count only when their address, the MAC or the serial port, is
            // non-empty; Ethernet depends on the isMdcTW flag, and any other or null layer type
            // leaves the result false.
            if ( (addrBtrType == EnumPhysicalLayer.BLUETOOTH
                    && StringUtils.isNotEmpty(communicationParameter.getAddrBtrMac()))
                    || (addrBtrType == EnumPhysicalLayer.SERIAL
                    && StringUtils.isNotEmpty(communicationParameter.getAddrBtrSerial()))) {
                ret = true;
            } else if (addrBtrType == EnumPhysicalLayer.ETHERNET) {
                ret = communicationParameter.isMdcTW();
            }
        } catch (IOException ex) {
            // A failure to read the settings is logged and reported as not configured.
            LOG.error(ex.getMessage(), ex);
        }
        return ret;
    }

}
