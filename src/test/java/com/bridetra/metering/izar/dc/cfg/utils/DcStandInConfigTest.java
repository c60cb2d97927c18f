/*
 * Before each test, start opens a database provider and registers the services, then starts a
 * DcStandIn. The user-confirmation pop-up is replaced by a proxy that records every question and
 * answers yes only when the question quotes the fingerprint of the DcStandIn's root public key.
 * After each test, stop closes the DcStandIn and the provider. The tests reach the DcStandIn
 * either over a socket opened by TcpAsn1ConnectionManagerImpl, exchanging BER PDUs, or through the
 * layer NetDcIfaceServiceImpl creates, wrapped in a DcConfigConnectionImpl. The questions list is
 * the state tests count to see when the trust check asked the user.
 */
package com.bridetra.metering.izar.dc.cfg.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bridetra.metering.izar.com.lib.common.FingerPrintUtils;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.Loglevel;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.LoglevelGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.LoglevelSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAuthentication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAuthenticationLogin;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigDataManagement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigG5DataManagement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigUsers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDeviceInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmHost;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMqttServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmRole;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmUser;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
import com.bridetra.metering.izar.dc.cfg.xml.v2r3.DcConfigConnectionImpl;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.services.AndroidDbConnectionProvider;
import com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.NetDcIfaceServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.RdcCertificateSerivce;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.SslContextServiceImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.EmbeddedServer;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.nanolet.api.v1.internal.DcUiApiImpl;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcConnectionDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcSourceDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.info.EnumDcRequestStatus;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.bn.coders.ber.BERDecoder;
import org.bn.coders.ber.BEREncoder;

/**
 * A data concentrator (the DC stand-in) identified, and its configuration read and written, over TCP ASN.1 and over
 * HTTPS TI2 XML 2.3, behind the TERTIARY_CFG_RDC checks (the ASN.1 codec's, the config service's open). Finding it
 * (mDNS, UDP 59595) skips loopback interfaces, so the tests begin where the discovery hands a found DC on. Over HTTPS
 * the app's own trust check asks the user to confirm the fingerprint of the DC's root key; the user answers as one
 * would who knows that key.
 */
@RunWith(FxRobolectricTestRunner.class)
public class DcStandInConfigTest {

    /**
     * keptKeyIsTrustedAndAnotherKeyRefused replaces this with a new DcStandIn, so stop always
     * closes the current one and the pop-up proxy always fingerprints the current key.
     */
    private DcStandIn dc;
    /** the questions the app asked the user */
    private final List<String> questions = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Started here and stopped in stop, once per test.
        DatabaseManager.INSTANCE.initProvider(new AndroidDbConnectionProvider(RuntimeEnvironment.getApplication()), new DbParameter());
        // The services are registered on ServicesImpl because xmlConnection fetches the
        // NetDcIfaceService from there.
        ServicesImpl.INSTANCE.setRdcCertificateService(RdcCertificateSerivce.INSTANCE);
        ServicesImpl.INSTANCE.setSslContextService(SslContextServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setNetDcIfaceService(NetDcIfaceServiceImpl.INSTANCE);
        // A dynamic proxy implements the pop-up service. Any method other than
        // showUserConfirmationPopUp fails the test. The question text is recorded, and the answer
        // is true only if that text contains the fingerprint of the current DcStandIn's root
        // public key.
        ServicesImpl.INSTANCE.setDeviceConfigurationPopUpService((IDeviceConfigurationPopUpService) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] { IDeviceConfigurationPopUpService.class }, (proxy, method, args) -> {
                assertEquals("showUserConfirmationPopUp", method.getName());
                this.questions.add((String) args[0]);
                // The lambda reads this.dc when it is called, not when it is built. That is why it
                // works even though dc is assigned only after the proxy is registered.
                return ((String) args[0]).contains(FingerPrintUtils.INSTANCE.getFingerPrint(this.dc.getRootCertificate().getPublicKey()));
            }));
        this.dc = startDc();
    }

    /**
     * Builds the DcStandIn with device info, two users and one G5 tenant. The admin is enabled
     * with role DC_MNG. The reader has no name, is disabled, has role USER and tenant T-42, which
     * lets the HTTPS test check that a write leaves an untouched user's flag and tenant alone.
     */
    private static DcStandIn startDc() throws Exception {
        final DmDeviceInfo info = new DmDeviceInfo();
        info.setType("3C");
        info.setTypeDescription("Data concentrator stand-in");
        info.setFwVersion("2.5.1");
        info.setHwVersion("1.2.0");
        info.setSerial("00420042");
        info.setSize(1);
        info.setAddress("00:11:22:33:AA:BB");
        final DmUser admin = new DmUser();
        admin.setName("Administrator");
        admin.setRole(DmRole.DC_MNG);
        admin.setEnabled(true);
        final DmAuthenticationLogin login = new DmAuthenticationLogin();
        login.setUser("admin");
        login.setPassword("secret");
        admin.setAuthentication(new DmAuthentication());
        admin.getAuthentication().setLogin(login);
        final DmUser reader = new DmUser();
        reader.setRole(DmRole.USER);
        reader.setEnabled(false);
        reader.setTenant("T-42");
        final DmAuthenticationLogin readerLogin = new DmAuthenticationLogin();
        readerLogin.setUser("reader");
        readerLogin.setPassword("secret");
        reader.setAuthentication(new DmAuthentication());
        reader.getAuthentication().setLogin(readerLogin);
        final DmDeviceConfiguration configuration = new DmDeviceConfiguration();
        configuration.setUsers(new DmConfigUsers());
        configuration.getUsers().getUser().add(admin);
        configuration.getUsers().getUser().add(reader);
        // The device UID is the MAC address without separators. device uses this UID and the colon
        // form of the address, and the HTTPS test looks up the stored certificate by this UID
        // form.
        final DcStandIn dc = new DcStandIn("00112233AABB", "DC one", info, configuration, 4);
        // one G5 tenant, its certificates all the PEM of the DC's root certificate
        final String pem = "-----BEGIN CERTIFICATE-----\n"
                           + Base64.getMimeEncoder(64, new byte[] { '\n' }).encodeToString(dc.getRootCertificate().getEncoded())
                           + "\n-----END CERTIFICATE-----\n";
        // Every certificate field of the tenant's MQTT server gets the same PEM, built from the
        // root certificate's Base64 split into 64-character lines between the BEGIN and END lines.
        // The G5 tenant is added to configuration after the DcStandIn was built with it, and the
        // HTTPS test later finds it in dc.getConfiguration().
        final DmMqttServer mqtt = new DmMqttServer();
        mqtt.setHost(new DmHost());
        mqtt.getHost().setHostName("broker.example");
        mqtt.setPort(8883);
        mqtt.setCustomerUid("C0042");
        final DmAuthenticationLogin mqttLogin = new DmAuthenticationLogin();
        mqttLogin.setUser("mq");
        mqttLogin.setPassword("pw");
        mqtt.setAuthentication(new DmAuthentication());
        mqtt.getAuthentication().setLogin(mqttLogin);
        mqtt.setTrustStore(pem);
        mqtt.setClientCert(pem);
        mqtt.setCustomerCaCert(pem);
        mqtt.setHeadendMeterDataCert(pem);
        mqtt.setHeadendMonitoringCert(pem);
        final DmConfigG5DataManagement tenant = new DmConfigG5DataManagement();
        // The same tenant as the reader user.
        tenant.setTenant("T-42");
        tenant.setMqttServer(mqtt);
        configuration.setDataManagementConfig(new DmConfigDataManagement());
        configuration.getDataManagementConfig().getG5().add(tenant);
        return dc;
    }

    @After
    public void stop() throws IOException {
        // Closes whichever DcStandIn the field holds at the end of the test, then the database
        // provider.
        this.dc.close();
        DatabaseManager.INSTANCE.stopProvider();
    }

    /**
     * Describes the DcStandIn as a found device: the loopback address, the given port and config
     * interface, and the admin login.
     */
    private NetDcDevice device(final EnumNetDcConfigIface iface, final int port) {
        final NetDcDevice device = new NetDcDevice();
        device.setDeviceUid("00112233AABB");
        device.setMacAddress("00:11:22:33:AA:BB");
        device.setIp("127.0.0.1");
        device.setTcpPort(port);
        device.setConfigIface(iface);
        device.setLogin("admin");
        device.setPassword("secret");
        device.setRestUrl("https://dc.local/izar/config");
        return device;
    }

    /** What TcpAsn1ConnectionManagerImpl.send does past its codec's TERTIARY_CFG_RDC check (BER out, BER in). */
    private static PDU exchange(final Socket socket, final PDU request) throws Exception {
        // The request is written and one PDU is decoded from the reply before the method returns,
        // so calls on one socket alternate strictly as request and response.
        new BEREncoder<PDU>().encode(request, socket.getOutputStream());
        return new BERDecoder().decode(socket.getInputStream(), PDU.class);
    }

    @Test
    public void identifiedAndConfiguredOverTcpAsn1() throws Exception {
        final Socket socket = new Socket();
        // The socket is handed to the layer, and after open the test writes and reads on that same
        // socket through exchange.
        final TcpAsn1ConnectionManagerImpl layer = new TcpAsn1ConnectionManagerImpl(
            device(EnumNetDcConfigIface.TCP_ASN1_V1R0, this.dc.getTcpPort()).toDcConnectionDesc(), socket);
        layer.open(5000);
        try {
            final Ti2Session session = Ti2SessionManager.INSTANCE.createSession();
            final IdentificationGetTelegram getIdent = new IdentificationGetTelegram();
            IdentificationResponseTelegram ident = getIdent.getExpectedResponseTelegram();
            assertTrue(ident.read(exchange(socket, getIdent.write(session))));
            assertEquals("Data concentrator stand-in", ident.getTypeDescription());
            assertEquals("DC one", ident.getName());
            // 60 is 3C read as hexadecimal, the type set in startDc.
            assertEquals(60L, ident.getDeviceType().longValue());

            final IdentificationSetTelegram setName = new IdentificationSetTelegram();
            setName.setName("DC two");
            // Both set telegrams must be acknowledged with their expected response before the get
            // telegrams check that the DcStandIn applied them.
            assertTrue(setName.getExpectedResponseTelegram().read(exchange(socket, setName.write(session))));
            final LoglevelSetTelegram setLevel = new LoglevelSetTelegram();
            setLevel.setLevel(Loglevel.WARNING);
            assertTrue(setLevel.getExpectedResponseTelegram().read(exchange(socket, setLevel.write(session))));

            final PDU level = exchange(socket, new LoglevelGetTelegram().write(session));
            assertTrue(new LoglevelGetTelegram().getExpectedResponseTelegram().read(level));
            // The raw PDU is kept so the level can be taken straight from the system response's
            // log level field and compared with WARNING's id.
            assertEquals(Loglevel.WARNING.getId(), level.getMessage().getSystem().getResponse_log_level().getLog_level().getValue().intValue());
            // A new response telegram is taken for the second read instead of reusing the one
            // already filled by the first.
            ident = getIdent.getExpectedResponseTelegram();
            assertTrue(ident.read(exchange(socket, getIdent.write(session))));
            assertEquals("DC two", ident.getName());
        } finally {
            layer.close();
        }
    }

    /**
     * Builds the connection the HTTPS tests use: an HTTP_XML_V2R3 device on the DcStandIn's HTTPS
     * port with the given password, whose description must use HTTP transport. The layer is
     * created by the registered NetDcIfaceService and opened, then wrapped in a
     * DcConfigConnectionImpl with the app's own source description.
     */
    private DcConfigConnectionImpl xmlConnection(final String password) throws Exception {
        final NetDcDevice device = device(EnumNetDcConfigIface.HTTP_XML_V2R3, this.dc.getHttpsPort());
        device.setPassword(password);
        final DcConnectionDesc desc = device.toDcConnectionDesc();
        assertEquals(EnumDcConfigTransport.HTTP, desc.getTransport());
        // the layer the runners ask for, opened as XmlV2R3DcConfigServiceImpl.open does past its check
        @SuppressWarnings("unchecked")
        final IConnectionManager<HyTertiary, HyTertiary> manager = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE
            .getNetDcIfaceService().createCommunicationLayer(device, new DummyTaskController());
        manager.open(30000);
        final DcSourceDesc src = new DcSourceDesc();
        // This source UID is the destination the answers must carry back; see
        // answerIsAddressedToTheApp.
        src.setDeviceUid("S000000000000");
        src.setDeviceType("30");
        return new DcConfigConnectionImpl(src, desc, manager);
    }

    @Test
    public void configurationReadWrittenOverHttpsXmlAndShownByTheWebUi() throws Exception {
        final DcConfigConnectionImpl conn = xmlConnection("secret");
        // The first read asks the user once about the DcStandIn's key. After the proxy answers
        // yes, a certificate is stored under the device UID.
        conn.readConfiguration();
        assertEquals(EnumDcRequestStatus.OK, conn.getLastRequestStatus().getCode());
        assertEquals("Data concentrator stand-in", conn.getDeviceInfo().getDeviceTypeDesc());
        assertEquals(1, this.questions.size());
        assertNotNull(RdcCertificateSerivce.INSTANCE.getByMacAddress("00112233AABB"));
        // The users map is keyed by login name, and the enabled flags set in startDc show up as
        // isActive.
        assertTrue(conn.getDeviceConfig().getUserManagement().getUsers().get("admin").isActive());
        assertFalse(conn.getDeviceConfig().getUserManagement().getUsers().get("reader").isActive());
        // Only the admin's name is changed before the write. The asserts that follow check that
        // the write carries that change and leaves the reader's disabled flag, its tenant and the
        // data-management section as they were: no G4, and the one G5 tenant with its MQTT server.
        conn.getDeviceConfig().getUserManagement().getUsers().get("admin").setName("Site admin");
        conn.writeConfiguration();
        assertEquals(EnumDcRequestStatus.OK, conn.getLastRequestStatus().getCode());
        // Indexes 0 and 1 follow the order the users were added in startDc.
        assertEquals("Site admin", this.dc.getConfiguration().getUsers().getUser().get(0).getName());
        assertEquals(Boolean.FALSE, this.dc.getConfiguration().getUsers().getUser().get(1).getEnabled());
        assertEquals("T-42", this.dc.getConfiguration().getUsers().getUser().get(1).getTenant());
        final DmConfigDataManagement dataManagement = this.dc.getConfiguration().getDataManagementConfig();
        assertNull(dataManagement.getG4());
        assertEquals("T-42", dataManagement.getG5().get(0).getTenant());
        final DmMqttServer mqtt = dataManagement.getG5().get(0).getMqttServer();
        assertNotNull(mqtt);
        assertEquals("broker.example", mqtt.getHost().getHostName());
        assertEquals("C0042", mqtt.getCustomerUid());

        // DcUiApiImpl is pointed at this connection, so the embedded server's config endpoint
        // returns JSON built from the same configuration, including the edited name and the type
        // description.
        final EmbeddedServer server = new EmbeddedServer();
        server.start();
        DcUiApiImpl.INSTANCE.setConn(conn);
        try (InputStream in = new URL("http://127.0.0.1:" + server.getListeningPort() + "/api/v1/dc/config").openStream()) {
            final String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(json, json.contains("\"Site admin\"") && json.contains("\"Data concentrator stand-in\""));
        } finally {
            // The connection is cleared and the server stopped even if the request fails, so the
            // singleton holds no connection into the next test.
            DcUiApiImpl.INSTANCE.setConn(null);
            server.stop();
        }
    }

    @Test
    public void answerIsAddressedToTheApp() throws Exception {
        final DcConfigConnectionImpl conn = xmlConnection("secret");
        conn.readConfiguration();
        assertEquals(EnumDcRequestStatus.OK, conn.getLastRequestStatus().getCode());
        // The response's destination UID must be the source UID set in xmlConnection.
        assertEquals("S000000000000", conn.getLastResponse().getCpp().getDeviceUidDst());
    }

    @Test
    public void keptKeyIsTrustedAndAnotherKeyRefused() throws Exception {
        // Two reads over fresh connections ask the user only once: the key accepted the first time
        // is kept and trusted without asking again.
        xmlConnection("secret").readConfiguration();
        xmlConnection("secret").readConfiguration();
        assertEquals(1, this.questions.size());
        this.dc.close();
        // The field is replaced, so stop closes this instance and the proxy fingerprints the new
        // key.
        this.dc = startDc(); // the same MAC address with other keys
        try {
            xmlConnection("secret").readConfiguration();
            fail();
        } catch (final IOException e) {
            // expected: the handshake fails on the app's trust check
        }
        // The count is still 1, so the other key was refused without asking the user, even though
        // the proxy would have answered yes for it.
        assertEquals(1, this.questions.size());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        try {
            // Only the password differs from the other tests, and the read must fail with an
            // IOException.
            xmlConnection("wrong").readConfiguration();
            fail();
        } catch (final IOException e) {
            // expected: HTTP 401
        }
    }
}
