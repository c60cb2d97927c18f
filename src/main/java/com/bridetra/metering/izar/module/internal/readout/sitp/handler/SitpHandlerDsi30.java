/*
 * Converts data-structure-30 containers between their wire form and a SitpDataContainer. On the
 * wire, a 4-byte plain key counter is followed by an AES-128 block made by the base class helpers.
 * Inside that block are the key counter again, the target time, a one-byte protocol identifier and
 * the payload. deserializeContent reads the layout that serializeContent writes, so offsets in
 * both must change together.
 */
package com.bridetra.metering.izar.module.internal.readout.sitp.handler;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpDataContainer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;

import izar.bouncycastle.crypto.CryptoException;

public class SitpHandlerDsi30 extends AbstractSitpHandler<SitpDataContainer> {

    public SitpHandlerDsi30() {
        super(EnumSitpDataStructureIdentifier.DSI_30_WRAPPING_AES_128);
    }

    @Override
    public SitpDataContainer deserializeContent(HexString rawSitpContainer, SitpKeyInformation sitpKeyInformation, ConfigurationCommunicationSettings communicationSettings)
            throws SitpException {

        // first 4 bytes hold the plain key counter, the rest is the wrapped content
        final HexString encryptedData = rawSitpContainer.getSlice(4);

        HexString decryptedData;
        try {
            // Any CryptoException from the base helper becomes DATA_ERROR_UNWRAPPING, with its
            // cause kept, before the key counters are compared.
            decryptedData = super.decryptContainerAes128(encryptedData, sitpKeyInformation);
        } catch (final CryptoException e) {
            throw new SitpException(EnumSitpStatus.DATA_ERROR_UNWRAPPING, e);
        }
        // the encrypted part repeats the key counter; both must match
        final int keyCounter = rawSitpContainer.getSlice(0, 4).getTypeC().intValue();
        final int keyCounterEncrypted = decryptedData.getSlice(0, 4).getTypeC().intValue();
        // A mismatch, such as plain counter 5 against decrypted 6, rejects the container.
        if (keyCounter != keyCounterEncrypted) {
            throw new SitpException(EnumSitpStatus.DATA_ERROR_KEY_COUNTER);
        }
        // Decrypted bytes 4 to 8 hold what serializeContent writes as the target time; they are
        // skipped here, and byte 9 is the protocol identifier.
        final int pid = decryptedData.getSlice(9, 10).getByteArray()[0];
        // Everything from offset 10 on is the payload, which is stored with the plain key counter.
        final HexString apdu = decryptedData.getSlice(10);
        SitpDataContainer dataContainer = new SitpDataContainer(apdu, keyCounter);
        dataContainer.setProtocolIdentifierField(pid);
        return dataContainer;
    }

    @Override
    public HexString serializeContent(SitpDataContainer dataObject, SitpKeyInformation sitpKeyInformation, ConfigurationCommunicationSettings communicationSettings) {
        // The zeroed 4-byte buffer fixes the counter width, and setTypeC writes the container's
        // counter into it. The same buffer is used both inside and in front of the encrypted part.
        final HexString keyCounter = new HexString(new byte[4]);
        keyCounter.setTypeC(dataObject.getKeyCounter());
        // key counter, target time, protocol identifier and data are encrypted together
        HexString partToEncrypt = new HexString(new byte[0]);
        partToEncrypt.append(keyCounter);
        partToEncrypt.append(dataObject.getTargetTime());
        partToEncrypt.append(new int[] { dataObject.getProtocolIdentifierField() });
        partToEncrypt.append(dataObject.getHexData());

        final HexString encrypted = super.encryptDataAes128(partToEncrypt, sitpKeyInformation);

        // The plain prefix is what deserializeContent reads from bytes 0 to 3 and compares with
        // the encrypted copy.
        return HexString.concatenate(new HexString[] { keyCounter, encrypted });
    }

    @Override
    public Class<SitpDataContainer> getDataObjectClass() {
        return SitpDataContainer.class;
    }
}
