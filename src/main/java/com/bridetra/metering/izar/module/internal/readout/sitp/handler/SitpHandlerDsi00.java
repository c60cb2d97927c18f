/*
 * Handles the empty data structure: deserializeContent ignores its input and key and returns the
 * shared SitpEmpty instance, and serializeContent returns zero content bytes. Neither method
 * touches encryption.
 */
package com.bridetra.metering.izar.module.internal.readout.sitp.handler;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpEmpty;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

public class SitpHandlerDsi00 extends AbstractSitpHandler<SitpEmpty> {

    public SitpHandlerDsi00() {
        super(EnumSitpDataStructureIdentifier.DSI_00_EMPTY);
    }

    @Override
    public SitpEmpty deserializeContent(HexString data, SitpKeyInformation keyInfo, ConfigurationCommunicationSettings configurationCommunicationSettings) {
        // Any input, including non-empty bytes, maps to this same instance; nothing is checked.
        return SitpEmpty.INSTANCE;
    }

    @Override
    public HexString serializeContent(SitpEmpty empty, SitpKeyInformation unwrapKey, ConfigurationCommunicationSettings configurationCommunicationSettings) {
        // A fresh zero-length container each call, so callers may append to it without affecting
        // other calls.
        return new HexString(new byte[0]);
    }

    @Override
    public Class<SitpEmpty> getDataObjectClass() {
        return SitpEmpty.class;
    }
}
