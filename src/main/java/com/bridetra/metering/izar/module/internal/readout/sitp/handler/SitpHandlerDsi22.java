/*
 * Handles a status message of one byte that maps to an EnumSitpStatus value. Decoding reads only
 * the first byte, so the content must hold at least one byte and any further bytes are ignored.
 */
package com.bridetra.metering.izar.module.internal.readout.sitp.handler;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

public class SitpHandlerDsi22 extends AbstractSitpHandler<EnumSitpStatus> {

    public SitpHandlerDsi22() {
        super(EnumSitpDataStructureIdentifier.DSI_22_STATUS);
    }

    @Override
    public EnumSitpStatus deserializeContent(
            HexString rawSitpData,
            SitpKeyInformation keyInfo,
            ConfigurationCommunicationSettings configurationCommunicationSettings) {
        // Masking with 0xFF turns the signed byte into 0 to 255, so 0x80 is looked up as 128 and
        // not -128.
        return EnumSitpStatus.findByStatus(rawSitpData.getByteArray()[0] & 0xFF);
    }

    @Override
    public HexString serializeContent(EnumSitpStatus dataObject, SitpKeyInformation unwrapKey, ConfigurationCommunicationSettings configurationCommunicationSettings) {
        // The status code becomes the single content byte that deserializeContent reads back.
        return new HexString(new int[]{dataObject.getStatusCode()});
    }

    @Override
    public Class<EnumSitpStatus> getDataObjectClass() {
        return EnumSitpStatus.class;
    }
}
