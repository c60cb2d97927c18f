package com.bridetra.metering.izar.module.internal.readout.sitp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpBlockControlField;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformationList;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import org.junit.Test;

public class SitpHandlerTest {

    /** A meter without active keys answers with the bare header: length 6, BCF 0x82, DSI 0x21. */
    @Test
    public void emptyActiveKeysReplyGivesNoKeys() throws SitpException {
        final HexString reply = new HexString(0x06, 0x00, 0x00, 0x82, 0x00, 0x21, 0xFF, 0xFF);
        final SitpKeyInformationList keys = SitpHandler.INSTANCE.parseReply(reply,
                EnumSitpBlockControlField.KEY_GET_ACTIVE, SitpKeyInformationList.class,
                new ConfigurationCommunicationSettings());
        assertTrue(keys.getContent().isEmpty());
    }

    /** Key id, version and counter without a key: the key is absent, also in a copy. */
    @Test
    public void keyInformationWithoutKey() {
        assertNull(new SitpKeyInformation(new SitpKeyInformation(0x33, 1, null, 42L)).getKey());
    }
}
