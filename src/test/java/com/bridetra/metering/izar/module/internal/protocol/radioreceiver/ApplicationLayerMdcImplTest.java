package com.bridetra.metering.izar.module.internal.protocol.radioreceiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bridetra.metering.izar.com.lib.common.FingerPrintUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ISslContextService.EnumSslContextType;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.services.AndroidDbConnectionProvider;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.RdcCertificateSerivce;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.SslContextServiceImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.MdcRegisterInfo;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.internal.protocol.utils.MdcJsonUtils;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.impl.java.lora.InterpretLoraImpl;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.BindException;
import java.net.InetSocketAddress;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The MDC layer, at the address its settings hold, reads the log data of the MDC stand-in (port 443, which the code
 * fixes, at the first address of 127.0.1.0/24 free there, so that runs side by side don't meet). Its
 * SSL context comes from the app's SSL context service, whose trust check asks the user to confirm the fingerprint
 * of the MDC's key; the user answers as one would who knows that key.
 */
@RunWith(FxRobolectricTestRunner.class)
public class ApplicationLayerMdcImplTest {

    private static final byte[] PAYLOAD_A = { 0x01, 0x02, 0x03, 0x04 };

    private MdcStandIn mdc;
    /** the questions the app asked the user */
    private final List<String> questions = new ArrayList<>();

    @Before
    public void start() throws Exception {
        DatabaseManager.INSTANCE.initProvider(new AndroidDbConnectionProvider(RuntimeEnvironment.getApplication()), new DbParameter());
        ServicesImpl.INSTANCE.setRdcCertificateService(RdcCertificateSerivce.INSTANCE);
        ServicesImpl.INSTANCE.setSslContextService(SslContextServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setDeviceConfigurationPopUpService((IDeviceConfigurationPopUpService) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] { IDeviceConfigurationPopUpService.class }, (proxy, method, args) -> {
                assertEquals("showUserConfirmationPopUp", method.getName());
                this.questions.add((String) args[0]);
                return ((String) args[0]).contains(FingerPrintUtils.INSTANCE.getFingerPrint(this.mdc.getTls().getCertificate().getPublicKey()));
            }));
    }

    @After
    public void stop() {
        DatabaseManager.INSTANCE.stopProvider();
    }

    private static MdcStandIn mdc(final List<MdcStandIn.Meter> meters) throws Exception {
        for (int host = 1;; host++) {
            try {
                return new MdcStandIn(new InetSocketAddress("127.0.1." + host, 443), "00AA11BB22CC", "userpw", "adminpw", "1.4.2", meters);
            } catch (final BindException e) {
                if (host == 254) {
                    throw e;
                }
            }
        }
    }

    /** The layer as MdcReaderThread makes it: its settings, then the SSL context of the app's service. */
    private IApplicationlayerMdc layer(final MdcStandIn mdc, final String password) throws Exception {
        this.mdc = mdc;
        final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
        settings.setIpAdress(mdc.getHost());
        settings.setPassword(password);
        final IApplicationlayerMdc layer = PrimaryModuleService.INSTANCE.getConnectionFactoryService().createAppLayer(IApplicationlayerMdc.class, null, settings);
        layer.setSslContecxt(ServicesImpl.INSTANCE.getSslContextService().getSslContext(EnumSslContextType.MDC, null, null));
        return layer;
    }

    @Test
    public void readsLogDataOfRegisteredDevices() throws Exception {
        try (MdcStandIn mdc = mdc(Arrays.asList(new MdcStandIn.Meter("70B3D5FFFE000001", 2, PAYLOAD_A, -71), new MdcStandIn.Meter("70B3D5FFFE000002", 3, new byte[] { 9 }, -80)))) {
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
            // asked once, the MDC's key kept under the MAC address its certificate names
            assertEquals(1, this.questions.size());
            assertNotNull(RdcCertificateSerivce.INSTANCE.getByMacAddress("00AA11BB22CC"));
        }
    }

    /**
     * An uplink of an Elvaco device (OUI 94193A) is interpreted as the MDC steps do, past InterpretLoraImpl's licence
     * check: its OUI names the manufacturer, so it goes on to the LoRa plugins, where the Elvaco plugin stops at the
     * licence check of the M-Bus interpreter it builds.
     */
    @Test
    public void uplinkOfAnElvacoDeviceReachesItsPlugin() throws Exception {
        try (MdcStandIn mdc = mdc(Collections.singletonList(new MdcStandIn.Meter("94193A0103000001", 2, new byte[] { 0x03, 0x04, 0x13, 0x2A, 0, 0, 0 }, -71)))) {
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

    /** The MDC's context leaves the host name check of the process's other HTTPS connections in place. */
    @Test
    public void mdcContextKeepsTheDefaultHostNameCheck() throws Exception {
        final HostnameVerifier check = HttpsURLConnection.getDefaultHostnameVerifier();
        ServicesImpl.INSTANCE.getSslContextService().getSslContext(EnumSslContextType.MDC, null, null);
        assertSame(check, HttpsURLConnection.getDefaultHostnameVerifier());
    }

    @Test
    public void wrongPasswordIsALoginError() throws Exception {
        try (MdcStandIn mdc = mdc(Collections.emptyList())) {
            layer(mdc, "other").getFirmwareVersion();
            fail();
        } catch (final LoginException e) {
            // expected
        }
    }

    /**
     * What the layer sends: a register batch whose only device lacks its session key is an empty JSON array, and a
     * new password with a quote and a backslash stays one JSON string.
     */
    @Test
    public void requestBodiesAreValidJson() {
        final MdcRegisterInfo info = new MdcRegisterInfo();
        info.setDevAddress("01020304");
        info.setDevEUI("70B3D5FFFE000001");
        assertEquals("[]", MdcJsonUtils.INSTANCE.getRegisterList(Collections.singletonList(info)));
        assertEquals("[]", MdcJsonUtils.INSTANCE.getBatches(Collections.emptyList()));
        assertEquals("{\"password\": \"a\\\"b\\\\c\"}", MdcJsonUtils.INSTANCE.getNewPassword("a\"b\\c"));
        assertEquals("{  \"key\": \"a\\\"b\",  \"ssid\": \"net\"}", MdcJsonUtils.INSTANCE.getWifiPassword("a\"b", "net"));
    }
}
