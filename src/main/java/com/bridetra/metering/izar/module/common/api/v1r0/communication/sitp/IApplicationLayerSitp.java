package com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;

/**
 * Application Layer to communicate with an encrypted Meter.
 */
@Keep
public interface IApplicationLayerSitp extends IApplicationLayer {
    
    /**
     * Readout data from the device and decrypt them.
     * 
     * @return The raw readout data in decrypted form.
     * @throws IOException Exceptions.
     */
    Object readRaw() throws IOException;
    
    /**
     * Send bytes to the device and encrypt them. This bytes must already have
     * been encapsulated (OPTO / RF / etc.).
     * 
     * @param data The bytes, that will be send encrypted. This bytes must already
     *          have been encapsulated (OPTO / RF / etc.)
     * @param ciField An optional CI-field if required by the used protocol
     * @throws IOException Exceptions.
     */
    void writeRaw(byte[] data, Integer... ciField) throws IOException;
    
    /**
     * Get the application layer.
     * @return The application layer
     */    
    IApplicationLayer getApplicationlayer();
    
    /**
     * API function for reading the meter device identification.
     *
     * @throws IOException Exceptions.
     */
    void readDeviceIdentification() throws IOException;
    
    /**
     * API function for setting the transport layer property TPL security mode.
     *
     * @param tplSecurityMode For possible TPL security mode values refer to /link Tpl .
     */
    void setTplSecurityMode(int tplSecurityMode);

    /**
     * SITP key information 'Key active' API.
     *
     * @throws IOException Exceptions.
     * @return SITP hardware status
     */
    SitpKeyInformationList keyReadActive() throws IOException;

    /**
     * SITP key information 'Key active with counters' API.
     *
     * @throws IOException Exceptions.
     * @return SITP hardware status
     */
    SitpKeyInformationList keyReadActiveWithCounters() throws IOException;

    /**
     * SITP key information 'Key set new' API.
     *
     * @param oldVersion Old key version
     * @param newVersion New key version
     * @param encryptedMeterKey Encrypted key of this meter only for this meter
     * @throws IOException Exceptions.
     * @return SITP hardware status
     */
    EnumSitpStatus keySetNew(final int oldVersion, final int newVersion, HexString encryptedMeterKey) throws IOException;

    /**
     * SITP key information 'Key activate/deactivate' API.
     *
     * @param keyId Key ID ranges from 00h to FFh
     * @param keyVersionToActivate Meter key version to activate ranges from 00h to FEh - 00h must not be used for crypts
     *            with key version check
     * @param keyVersionToDeactivate Key version to deactivate, 00h deactivates delete marked keys ranges from 00h to FFh
     * @throws IOException Exceptions.
     * @return SITP hardware status
     */
    EnumSitpStatus keyActivateDeactivate(int keyId, int keyVersionToActivate, int keyVersionToDeactivate)
            throws IOException;

    /**
     * SITP key information 'Key delete' API.
     *
     * @param keyId Key ID ranges from 00h to FFh
     * @param keyVersion Meter key version of the key to delete 00h deletes all keys with all versions with key id ranges
     *            from 00h to FEh - 00h must not be used for crypts with key version check
     * @throws IOException Exceptions.
     * @return SITP hardware status
     */
    EnumSitpStatus keyDelete(int keyId, int keyVersion) throws IOException;

    /**
     * Delete active and inactive versions of the specified key.
     *
     * @param keyId Key ID ranges from 00h to FFh
     * @throws IOException Exceptions.
     * @return SITP hardware status
     */
    EnumSitpStatus keyResetVersion(int keyId) throws IOException;
    
}
