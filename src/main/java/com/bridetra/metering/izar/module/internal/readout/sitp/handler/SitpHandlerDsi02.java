/*
 * Binds the activate-key identifier to SitpKeyInformation. deserializeContent, serializeContent
 * and getDataObjectClass each return null for every input, so callers get no data object, no
 * content bytes and no class from this handler.
 */
package com.bridetra.metering.izar.module.internal.readout.sitp.handler;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;

public class SitpHandlerDsi02 extends AbstractSitpHandler<SitpKeyInformation> {

    public SitpHandlerDsi02() {
        super(EnumSitpDataStructureIdentifier.DSI_02_ACTIVATE_KEY);
    }

    @Override
    public SitpKeyInformation deserializeContent(HexString rawSitpContainer, SitpKeyInformation keyInfo, ConfigurationCommunicationSettings configurationCommunicationSettings) throws SitpException {
        return null;
    }

    @Override
    public HexString serializeContent(SitpKeyInformation dataObject, SitpKeyInformation unwrapKey, ConfigurationCommunicationSettings configurationCommunicationSettings) {
        return null;
    }

    @Override
    public Class<SitpKeyInformation> getDataObjectClass() {
        return null;
    }
}
