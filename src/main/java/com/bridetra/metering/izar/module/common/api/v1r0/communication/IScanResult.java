package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.EnumOpticalHead;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * with this it can be checked if a connection was successful
 *
 * @param <L> type of the application layer
 */
@Keep
public interface IScanResult<L extends IApplicationLayer> {
    /**
     * generated application layer
     *
     * @return IApplicationLayer
     */
    L getApplicationLayer();

    /**
     * so you could check which protocol layer was recognized
     *
     * @return EnumProtocolLayer
     */
    EnumProtocolLayer getProtocolLayer();

    /**
     * so you could check if Optical Head is connected
     *
     * @return EnumOpticalHead
     */
    EnumOpticalHead getOpticalHead();

    /**
     * generation (of the optical head) or radio module type
     *
     * @return String
     */
    String getGenerationOrRadioModuleType();

    /**
     * radio module type
     *
     * @return String
     */
    String getRadioModuleType();

    /**
     * sw and hardware generation
     *
     * @return String
     */
    String getGeneration();

    /**
     * The serial number is returned as text, like all other device fields here.
     */
    String getSerialNumber();

    /**
     * get Fabrication Number so you can distinguish between overall devices that were found
     *
     * @return String
     */
    String getFabricationNumber();

    /**
     * Manufacturer and medium of the scanned device, both returned as text.
     */
    String getManufacturer();

    String getMedium();

    /**
     * as main-Version, sub-Version and patch-Version for the device
     *
     * @return String
     */
    String getMainVersion();

    /**
     * Second part of the version triple described at getMainVersion.
     */
    String getSubVersion();

    /**
     * Third part of the version triple, after main and sub version.
     */
    String getPatchVersion();

    /**
     * get Device Status with information about the specific device
     *
     * @return String
     */
    String getDeviceStatus();

    /**
     * the raw telegram of the scan
     *
     * @return HexString
     */
    HexString getRawtelegram();

    /**
     * to close the connection properly
     */
    void disconnect();
}
