/*
 * Handles the active-keys list where each entry also carries a key counter. Each entry is 6 bytes:
 * key id, key version and a 4-byte counter. No encryption is applied, and the key and settings
 * arguments are ignored. A 12-byte container decodes to two entries, and encoding a two-key list
 * produces 12 bytes in list order.
 */
package com.bridetra.metering.izar.module.internal.readout.sitp.handler;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformationList;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;

public class SitpHandlerDsi23 extends AbstractSitpHandler<SitpKeyInformationList> {

    public SitpHandlerDsi23() {
        super(EnumSitpDataStructureIdentifier.DSI_23_ACTIVE_KEYS_WITH_COUNTER);
    }

    @Override
    public SitpKeyInformationList deserializeContent(
            HexString rawSitpContainer, 
            SitpKeyInformation keyInfo, 
            ConfigurationCommunicationSettings configurationCommunicationSettings) throws SitpException {
        SitpKeyInformationList result = new SitpKeyInformationList();
        // Each pass reads one entry from the front and moves on to the bytes after offset 6.
        for (HexString slice = new HexString(rawSitpContainer); slice.getByteCount() > 1; slice = slice.getSlice(6)) { // 6 bytes per entry
            int keyId = slice.getSlice(0, 1).getTypeC().intValue();
            int keyVersion = slice.getSlice(1,2).getTypeC().intValue();
            // The counter occupies offsets 2 to 5 and is read as a long.
            long counter = slice.getSlice(2, 6).getTypeC().longValue();
            SitpKeyInformation activeKey = new SitpKeyInformation(keyId, keyVersion, counter);
            result.addKey(activeKey);

        }
        return result;
    }

    @Override
    public HexString serializeContent(SitpKeyInformationList dataObject, SitpKeyInformation unwrapKey, ConfigurationCommunicationSettings configurationCommunicationSettings) {
        HexString resultSitpObject = new HexString(new byte[0]);
        for (SitpKeyInformation key: dataObject.getContent()) {
            // Id and version are cut to their low 8 bits before the counter is added.
            resultSitpObject.append(new byte[]{(byte)(key.getKeyId() & 0x000000FF), (byte)(key.getKeyVersion() & 0x000000FF)});
            // 4 byte key counter
            HexString tmpContainer = new HexString(new byte[4]);
            // The counter is written into a 4-byte container so every entry stays exactly 6 bytes
            // long.
            tmpContainer.setTypeC(key.getKeyCounter(), true);
            resultSitpObject.append(tmpContainer);
        }
        return resultSitpObject;
    }

    @Override
    public Class<SitpKeyInformationList> getDataObjectClass() {
        return SitpKeyInformationList.class;
    }
}
