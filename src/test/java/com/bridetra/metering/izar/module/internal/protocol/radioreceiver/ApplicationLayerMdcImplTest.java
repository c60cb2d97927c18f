package com.bridetra.metering.izar.module.internal.protocol.radioreceiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.MdcRegisterInfo;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.impl.java.lora.InterpretLoraImpl;

import java.lang.reflect.Field;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The MDC layer, at the address its settings hold, reads the log data of the MDC stand-in (port 443 on loopback). */
public class ApplicationLayerMdcImplTest {

    private static final byte[] PAYLOAD_A = { 0x01, 0x02, 0x03, 0x04 };

    private IApplicationlayerMdc layer(final MdcStandIn mdc, final String password) throws Exception {
        final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
        settings.setIpAdress("127.0.0.1");
        settings.setPassword(password);
        final IApplicationlayerMdc layer = PrimaryModuleService.INSTANCE.getConnectionFactoryService().createAppLayer(IApplicationlayerMdc.class, null, settings);
        layer.setSslContecxt(mdc.getTls().trustingClientContext());
        return layer;
    }

    @Test
    public void readsLogDataOfRegisteredDevices() throws Exception {
        try (MdcStandIn mdc = new MdcStandIn(443, "00AA11BB22CC", "userpw", "adminpw", "1.4.2",
            Arrays.asList(new MdcStandIn.Meter("70B3D5FFFE000001", 2, PAYLOAD_A, -71), new MdcStandIn.Meter("70B3D5FFFE000002", 3, new byte[] { 9 }, -80)))) {
            final IApplicationlayerMdc layer = layer(mdc, "userpw");
            assertEquals(EnumConnectionServiceStatus.RESERVED, layer.getStatus());
            assertEquals("1.4.2", layer.getFirmwareVersion());
            final MdcRegisterInfo info = new MdcRegisterInfo();
            info.setDevEUI("70B3D5FFFE000001");
            info.setDevAddress("01020304");
            info.setNetworkSessionKey("000102030405060708090A0B0C0D0E0F");
            layer.registerDevices(Collections.singletonList(info));
            layer.reserve(layer.getParams());

            final List<RawMessage> telegrams = layer.getTelegrams();
            assertEquals(1, telegrams.size());
            assertArrayEquals(PAYLOAD_A, telegrams.get(0).getRawFrame());
            assertEquals(new EUI64("70B3D5FFFE000001").getUid(), telegrams.get(0).getEndPoint().getUid());
            assertEquals("2", telegrams.get(0).getMetaData("framePort"));
            assertEquals("1", telegrams.get(0).getMetaData("frameCounter"));
            assertEquals(-71, telegrams.get(0).getReceptionQualityIndicator().getValue());
            assertTrue(layer.getTelegrams().isEmpty());
            // a second reserve closes the open session first and logs the next uplink
            layer.reserve(layer.getParams());
            assertEquals("2", layer.getTelegrams().get(0).getMetaData("frameCounter"));
            layer.release();
        }
    }

    /**
     * An uplink of an Elvaco device (OUI 94193A) is interpreted as the MDC steps do, past InterpretLoraImpl's licence
     * check: its OUI names the manufacturer, so it goes on to the LoRa plugins, where the Elvaco plugin stops at the
     * licence check of the M-Bus interpreter it builds.
     */
    @Test
    public void uplinkOfAnElvacoDeviceReachesItsPlugin() throws Exception {
        try (MdcStandIn mdc = new MdcStandIn(443, "00AA11BB22CC", "userpw", "adminpw", "1.4.2",
            Collections.singletonList(new MdcStandIn.Meter("94193A0103000001", 2, new byte[] { 0x03, 0x04, 0x13, 0x2A, 0, 0, 0 }, -71)))) {
            final IApplicationlayerMdc layer = layer(mdc, "userpw");
            final MdcRegisterInfo info = new MdcRegisterInfo();
            info.setDevEUI("94193A0103000001");
            info.setDevAddress("01020304");
            info.setNetworkSessionKey("000102030405060708090A0B0C0D0E0F");
            layer.registerDevices(Collections.singletonList(info));
            layer.reserve(layer.getParams());
            final RawMessage uplink = layer.getTelegrams().get(0);
            layer.release();

            final Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            final InterpretLoraImpl lora = (InterpretLoraImpl) unsafe.getType().getMethod("allocateInstance", Class.class).invoke(unsafe.get(null), InterpretLoraImpl.class);
            try {
                lora.interpretFull(uplink);
                fail();
            } catch (final Error e) {
                Throwable cause = e;
                boolean inPlugin = false;
                while (cause.getCause() != null) {
                    inPlugin |= Arrays.stream(cause.getStackTrace()).anyMatch(frame -> frame.getClassName().endsWith("LoraDevicePluginElvacoImpl"));
                    cause = cause.getCause();
                }
                assertTrue(inPlugin);
                assertEquals("Invalid license", cause.getMessage());
            }
        }
    }

    @Test
    public void wrongPasswordIsALoginError() throws Exception {
        try (MdcStandIn mdc = new MdcStandIn(443, "00AA11BB22CC", "userpw", "adminpw", "1.4.2", Collections.emptyList())) {
            layer(mdc, "other").getFirmwareVersion();
            fail();
        } catch (final LoginException e) {
            // expected
        }
    }
}
