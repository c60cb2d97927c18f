/*
 * Handles a combined activate/deactivate key command under AES key wrap. The 10-byte plaintext
 * holds 5 reserved bytes, then the key id, the version to activate, the key id again, the version
 * to deactivate and an option field. deserializeContent unwraps and reads offsets 5, 6, 8 and 9,
 * and serializeContent writes the layout and wraps it, giving 24 bytes.
 */
package com.bridetra.metering.izar.module.internal.readout.sitp.handler;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformationActivateDeactivate;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;

import izar.bouncycastle.crypto.CryptoException;

public class SitpHandlerDsi03 extends AbstractSitpHandler<SitpKeyInformationActivateDeactivate> {

    public SitpHandlerDsi03() {
        super(EnumSitpDataStructureIdentifier.DSI_03_ACTIVATE_DEACTIVATE_KEYS_COMBINED);
    }

    @Override
    public SitpKeyInformationActivateDeactivate deserializeContent(
            HexString rawSitpContainer,
            SitpKeyInformation keyInfo,
            ConfigurationCommunicationSettings configurationCommunicationSettings) throws SitpException {
        HexString m30d;
        try {
            m30d = decryptContainerAes128(rawSitpContainer, keyInfo);
        } catch (CryptoException e) {
            // Unwrap failures map to status DATA_ERROR_UNWRAPPING, as in the single-key handler.
            throw new SitpException(EnumSitpStatus.DATA_ERROR_UNWRAPPING, e);
        }
        
        // 5 bytes reserved
        int keyIdAct = m30d.getSlice(5,6).getTypeC().intValue();
        int keyVersionAct = m30d.getSlice(6,7).getTypeC().intValue();
        // key id of the key to deactivate is not read
        int keyVersionDeact = m30d.getSlice(8,9).getTypeC().intValue();
        // Offset 9 is the option field, turned into a boolean by getTypeD.
        boolean option = m30d.getSlice(9,10).getTypeD();

        return new SitpKeyInformationActivateDeactivate(keyIdAct, keyVersionAct, keyVersionDeact, option);
    }

    @Override
    public HexString serializeContent(SitpKeyInformationActivateDeactivate dataObject, SitpKeyInformation unwrapKey, ConfigurationCommunicationSettings configurationCommunicationSettings) {
        HexString m30d = new HexString(new byte[0]);
        // Reserved bytes fill offsets 0 to 4, keeping the later fields at the offsets
        // deserializeContent reads.
        m30d.append(new byte[5]); // 5 bytes reserved
        m30d.append(new byte[]{(byte)(dataObject.getKeyId() & 0x000000FF)});
        m30d.append(new byte[]{(byte)(dataObject.getKeyVersionToActivate() & 0x000000FF)});
        // The same key id is written again at offset 7, which deserializeContent skips.
        m30d.append(new byte[]{(byte)(dataObject.getKeyId() & 0x000000FF)});
        m30d.append(new byte[]{(byte)(dataObject.getKeyVersionToDeactivate() & 0x000000FF)});
        // Written last, right after the deactivate version at offset 8, so it sits where
        // deserializeContent reads the option.
        m30d.append(new int[]{dataObject.getOptionField()});

        return encryptDataAes128(m30d, unwrapKey);
    }

    @Override
    public Class<SitpKeyInformationActivateDeactivate> getDataObjectClass() {
        return SitpKeyInformationActivateDeactivate.class;
    }
}
