/*
 * Converts data-structure-36 containers between their wire form and a SitpDataContainer, using
 * AES-128 CCM with an 8-byte MAC through the base class helpers. On the wire, a 4-byte plain key
 * counter is followed by the CCM output. The counter is not repeated inside the encrypted part.
 * Instead it goes into the SitpDecryptionInformation, together with the device address and a
 * direction taken from the communication settings. Both methods therefore need those settings and
 * throw DSI_ERROR_ENCRYPTDATA_ERROR when they are null, even on the decrypt side.
 */
package com.bridetra.metering.izar.module.internal.readout.sitp.handler;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpDataContainer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpDecryptionInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;

import izar.bouncycastle.crypto.CryptoException;

import java.security.GeneralSecurityException;

public class SitpHandlerDsi36 extends AbstractSitpHandler<SitpDataContainer> {

    public SitpHandlerDsi36() {
        super(EnumSitpDataStructureIdentifier.DSI_36_AUTHENTICATED_ENCRYPTED_AES128CCM_8MAC);
    }

    @Override
    public SitpDataContainer deserializeContent(HexString rawSitpContainer, SitpKeyInformation sitpKeyInformation, ConfigurationCommunicationSettings communicationSettings)
            throws SitpException {
        if (null == communicationSettings) {
            throw new SitpException(EnumSitpStatus.DSI_ERROR_ENCRYPTDATA_ERROR);
        }

        // Bytes from offset 4 up to the full byte count are the CCM output; bytes 0 to 3 stay in
        // plain form for the nonce and the counter.
        final HexString encryptedData = rawSitpContainer.getSlice(4, rawSitpContainer.getByteCount());

        // the nonce is built from device address, key counter and the inverse direction
        final SitpDecryptionInformation sdi =
                new SitpDecryptionInformation(communicationSettings.getSitpDeviceAddress(), rawSitpContainer.getSlice(0, 4), communicationSettings.getInverseDirection());
        HexString decryptedData;
        try {
            // The final argument 8 is the MAC length; a CryptoException from the helper becomes
            // DATA_ERROR_UNWRAPPING with its cause kept.
            decryptedData = super.decryptContainerAes128ccm(encryptedData, sitpKeyInformation, sdi, 8);
        } catch (final CryptoException e) {
            throw new SitpException(EnumSitpStatus.DATA_ERROR_UNWRAPPING, e);
        }
        // The counter is read only from the plain header, and the same four bytes were already fed
        // into the decryption information above.
        final int keyCounter = rawSitpContainer.getSlice(0, 4).getTypeC().intValue();
        // Decrypted bytes 0 to 4 hold what serializeContent writes as the target time. Byte 5 is
        // the protocol identifier, and the payload starts at offset 6.
        final int pid = decryptedData.getSlice(5, 6).getByteArray()[0];
        final HexString apdu = decryptedData.getSlice(6);
        SitpDataContainer dataContainer = new SitpDataContainer(apdu, keyCounter);
        dataContainer.setProtocolIdentifierField(pid);
        return dataContainer;
    }

    @Override
    public HexString serializeContent(SitpDataContainer dataObject, SitpKeyInformation sitpKeyInformation,
            ConfigurationCommunicationSettings communicationSettings)
            throws SitpException {
        if (null == communicationSettings) {
            throw new SitpException(EnumSitpStatus.DSI_ERROR_ENCRYPTDATA_ERROR);
        }

        final HexString keyCounter = new HexString(new byte[4]);
        keyCounter.setTypeC(dataObject.getKeyCounter());

        // Unlike the plain-wrapped variant, the key counter is left out of the encrypted part;
        // only target time, protocol identifier and payload are encrypted.
        HexString partToEncrypt = new HexString(new byte[0]);
        partToEncrypt.append(dataObject.getTargetTime());
        partToEncrypt.append(new int[] { dataObject.getProtocolIdentifierField() });
        partToEncrypt.append(dataObject.getHexData());

        // Encryption takes getDirection where deserializeContent takes getInverseDirection; the
        // two must stay paired for sender and receiver to build the same nonce.
        final SitpDecryptionInformation sdi = new SitpDecryptionInformation(communicationSettings.getSitpDeviceAddress(), keyCounter, communicationSettings.getDirection());

        HexString encrypted = new HexString(new byte[0]);
        try {
            encrypted = super.encryptDataAes128ccm(partToEncrypt, sitpKeyInformation, sdi, 8);
        } catch (final GeneralSecurityException e) {
            // The security exception's cause, not the exception itself, is attached to the
            // SitpException.
            throw new SitpException(EnumSitpStatus.DSI_ERROR_ENCRYPTDATA_ERROR, e.getCause());
        }

        // The counter goes first in plain form so the reader can rebuild the nonce before
        // decrypting.
        return HexString.concatenate(new HexString[] { keyCounter, encrypted });
    }

    @Override
    public Class<SitpDataContainer> getDataObjectClass() {
        return SitpDataContainer.class;
    }
}
