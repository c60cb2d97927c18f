/*
 * Handles the active-keys list, stored unencrypted as consecutive 2-byte pairs of key id and key
 * version. Both methods ignore the key and settings arguments.
 */
package com.bridetra.metering.izar.module.internal.readout.sitp.handler;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformationList;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;

public class SitpHandlerDsi21 extends AbstractSitpHandler<SitpKeyInformationList> {

    public SitpHandlerDsi21() {
        super(EnumSitpDataStructureIdentifier.DSI_21_ACTIVE_KEYS);
    }

    @Override
    public SitpKeyInformationList deserializeContent(
            HexString rawSitpContainer,
            SitpKeyInformation keyInfo,
            ConfigurationCommunicationSettings configurationCommunicationSettings) throws SitpException {
        SitpKeyInformationList result = new SitpKeyInformationList();
        // Reads pairs while at least two bytes remain, advancing by slicing from offset 2. For
        // example 01 02 03 04 05 yields keys (1,2) and (3,4), and the trailing 05 is ignored; an
        // empty container yields an empty list.
        for (HexString slice = new HexString(rawSitpContainer); slice.getByteCount() > 1; slice = slice.getSlice(2)) {
            int keyId = slice.getSlice(0, 1).getTypeC().intValue();
            int keyVersion = slice.getSlice(1, 2).getTypeC().intValue();
            // This constructor takes only id and version, since the list carries no key material.
            SitpKeyInformation activeKey = new SitpKeyInformation(keyId, keyVersion);
            result.addKey(activeKey);
        }
        return result;
    }

    @Override
    public HexString serializeContent(SitpKeyInformationList dataObject, SitpKeyInformation unwrapKey, ConfigurationCommunicationSettings configurationCommunicationSettings) {
        HexString resultSitpObject = new HexString(new byte[0]);
        for (SitpKeyInformation key: dataObject.getContent()) {
            // Each id and version is cut to its low 8 bits, so values above 255 wrap; entries are
            // written in list order.
            resultSitpObject.append(new byte[]{(byte)(key.getKeyId() & 0x000000FF), (byte)(key.getKeyVersion() & 0x000000FF)});
        }
        return resultSitpObject;
    }

    @Override
    public Class<SitpKeyInformationList> getDataObjectClass() {
        return SitpKeyInformationList.class;
    }

}
