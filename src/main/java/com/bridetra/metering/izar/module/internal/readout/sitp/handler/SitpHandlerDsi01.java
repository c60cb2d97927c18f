/*
 * Handles a key transported under AES key wrap. The plaintext has 23 bytes: a 16-byte key, 5
 * reserved bytes, the key id and the key version. deserializeContent unwraps with the given key
 * and slices the fields out, and serializeContent builds the same layout and wraps it with
 * unwrapKey.
 */
package com.bridetra.metering.izar.module.internal.readout.sitp.handler;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;

import izar.bouncycastle.crypto.CryptoException;

public class SitpHandlerDsi01 extends AbstractSitpHandler<SitpKeyInformation> {

    public SitpHandlerDsi01() {
        super(EnumSitpDataStructureIdentifier.DSI_01_WRAPPING_AES_128);
    }

    @Override
    public SitpKeyInformation deserializeContent(
            HexString rawSitpContainer, 
            SitpKeyInformation keyInfo, 
            ConfigurationCommunicationSettings configurationCommunicationSettings) throws SitpException {
        HexString m30d;
        try {
            m30d = decryptContainerAes128(rawSitpContainer, keyInfo)   ;
        } catch (CryptoException e) {
            // Any unwrap failure becomes a SitpException with status DATA_ERROR_UNWRAPPING,
            // keeping the crypto exception as cause.
            throw new SitpException(EnumSitpStatus.DATA_ERROR_UNWRAPPING, e);
        }
        // Bytes 0 to 15 are the key; getSlice takes a start index and an exclusive end, as the
        // one-byte slices below show.
        HexString key = m30d.getSlice(0, 16);
        // 5 bytes reserved
        int keyId = m30d.getSlice(21, 22).getTypeC().intValue();
        // Byte 22, directly after the key id at byte 21.
        int keyVersion = m30d.getSlice(22, 23).getTypeC().intValue();
        return new SitpKeyInformation(keyId, keyVersion, key);
        
    }

    @Override
    public HexString serializeContent(SitpKeyInformation dataObject, SitpKeyInformation unwrapKey, ConfigurationCommunicationSettings configurationCommunicationSettings) {
        HexString m30d = new HexString(new byte[0]);
        // The key must be 16 bytes, or the id and version would not land at offsets 21 and 22
        // where deserializeContent reads them.
        m30d.append(dataObject.getKey());
        m30d.append(new byte[5]);
	    // Masking keeps only the low 8 bits, so a key id of 0x1FF is written as 0xFF.
	    m30d.append(new byte[]{(byte)(dataObject.getKeyId() & 0x000000FF), (byte)(dataObject.getKeyVersion() & 0x000000FF)});

	    // The 23-byte plaintext wraps to 32 bytes.
	    return encryptDataAes128(m30d, unwrapKey);
    }

    @Override
    public Class<SitpKeyInformation> getDataObjectClass() {
        return SitpKeyInformation.class;
    }
}
