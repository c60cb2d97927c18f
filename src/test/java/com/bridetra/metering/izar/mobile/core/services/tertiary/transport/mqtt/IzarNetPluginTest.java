package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairs;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.CapabilityHelper;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.G5RegistrationUtils;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationStatus;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.DaoVersionDao;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.persistence.tour.MetaDataAttachmentDao;
import com.bridetra.metering.izar.mobile.core.persistence.tour.MeteringPointActionDao;
import com.bridetra.metering.izar.mobile.core.persistence.tour.MeteringPointDao;
import com.bridetra.metering.izar.mobile.core.persistence.tour.TourDao;
import com.bridetra.metering.izar.mobile.core.persistence.tour.TourGpxDao;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.MQManagerFactory;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ClientInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.EnumG5ContentType;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.G5RegistrationHelper;
import com.bridetra.metering.izar.mobile.core.services.AndroidDbConnectionProvider;
import com.bridetra.metering.izar.mobile.core.services.common.utils.DmLicenseHelperServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.config.ConfigServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.key.DeviceKeyServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.proxy.ProxyServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.BrokerOfflineHandlerImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.TourServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.rx.HyTertiaryManager;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.rx.RegistryManager;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.HyTertiaryExportV2RXProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.g5.IzarNetRegistrationController;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.internal.protocol.radioreceiver.SelfSignedTls;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageToRegistry;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmHandCheckResponse;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmMessageResponse;
import com.bridetra.metering.izar.schemas.services.registry.server.RegistryServer;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.handler.ssl.SslContextBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * IZAR@NET behind the reading licence: registration against the registry stand-in, then the plugin's connection
 * to a TLS broker on loopback (the steps of {@code IzarNetPlugin.init} after its licence check), the sync with the
 * registry over the broker, and a tour sent to the head-end over MQTT. The device trusts the broker through the
 * platform's trust store: here the JVM's (its TLS provider, not Robolectric's Conscrypt), given the registry's trust.
 */
@RunWith(FxRobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IzarNetPluginTest {

	private static final char[] PASS = "changeit".toCharArray();

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private final Properties trustProperties = new Properties();
	private final Locale locale = Locale.getDefault();
	private RegistryServer registry;
	private Server broker;
	private IzarNetPlugin plugin;
	private String deviceUid;

	@Before
	public void startServersAndRegister() throws Exception {
		PathManager.INSTANCE.setRootPath(this.folder.newFolder("IZAR").getAbsolutePath());
		PathManager.INSTANCE.getConfigPath().mkdirs();
		ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
		SettingsServiceImpl.INSTANCE.init();
		ServicesImpl.INSTANCE.setDeviceKeyService(new DeviceKeyServiceImpl(SettingsServiceImpl.INSTANCE));
		ServicesImpl.INSTANCE.setLicenseHelperService(DmLicenseHelperServiceImpl.INSTANCE);
		ServicesImpl.INSTANCE.setProxyService(ProxyServiceImpl.INSTANCE);
		ServicesImpl.INSTANCE.setConfigService(ConfigServiceImpl.INSTANCE);
		ServicesImpl.INSTANCE.setTourService(TourServiceImpl.INSTANCE);
		ServicesImpl.INSTANCE.setBrokerOfflineHandler(BrokerOfflineHandlerImpl.INSTANCE);
		this.deviceUid = SettingsServiceImpl.INSTANCE.getTargetDevice().getDeviceId();

		final int port;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		this.registry = RegistryServer.start("C0042", "Water works", "admin", "secret", "tls://127.0.0.1:" + port);
		final KeyStore identity = this.registry.issueBrokerIdentity("127.0.0.1", PASS);
		final KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(identity, PASS);
		final Properties config = new Properties();
		config.setProperty("host", "127.0.0.1");
		config.setProperty("port", "disabled");
		config.setProperty("ssl_port", Integer.toString(port));
		config.setProperty("persistence_enabled", "false");
		config.setProperty("data_path", this.folder.newFolder("broker").getAbsolutePath() + File.separator);
		config.setProperty("allow_anonymous", "false");
		config.setProperty("netty.mqtt.message_size", "1048576");
		this.broker = new Server();
		this.broker.startServer(new MemoryConfig(config), Collections.emptyList(),
				() -> {
					try {
						return SslContextBuilder.forServer(keys).build();
					} catch (final SSLException ex) {
						throw new IllegalStateException(ex);
					}
				},
				(clientId, user, password) -> this.registry.isBrokerLoginValid(user, password), null);
		this.registry.connectToBroker();

		// registration, as the registration dialog does it
		final G5DeviceKeyPairs keyPairs = ServicesImpl.INSTANCE.getDeviceKeyService().getDeviceKeyPairs();
		final DmHandCheckResponse handCheck = post(DefaultSerializerDeserializer.getXMLFromPojo(
				G5RegistrationUtils.INSTANCE.generateHandShake(this.deviceUid, "Van 7", CapabilityHelper.INSTANCE
						.genLocalCapabilitiesV1R0Mobile(EnumIzarSystemDevices.IZAR_MOCA_MOBILE_V2.getTypeIdentifier()))))
				.getHandCheckResponse();
		assertEquals("Water works", handCheck.getCustomerName());
		final DmMessageResponse registered = post(IzarNetRegistrationController
				.createRequestV1("admin", "secret", "Van 7", keyPairs, DmEnumDcType.MDC, this.deviceUid)
				.toString(StandardCharsets.UTF_8.name()));
		IzarNetRegistrationController.performRegistration(registered, keyPairs, "Van 7", handCheck.getCustomerUid());

		// the device trusts the broker through the platform's trust store, here the registry's trust
		final IzarNetParameter params = SettingsServiceImpl.INSTANCE.getConfig(new IzarNetParameter());
		final KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("broker", PemUtils.INSTANCE.extractCertificateFromPem(params.getBrokerSslTrustorePem()));
		final File trustFile = this.folder.newFile("trust.p12");
		try (FileOutputStream out = new FileOutputStream(trustFile)) {
			trust.store(out, PASS);
		}
		for (final String key : new String[] { "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
				"javax.net.ssl.trustStoreType" }) {
			if (System.getProperty(key) != null) {
				this.trustProperties.setProperty(key, System.getProperty(key));
			}
		}
		System.setProperty("javax.net.ssl.trustStore", trustFile.getAbsolutePath());
		System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
	}

	@After
	public void stopServers() throws Exception {
		if (this.plugin != null) {
			SettingsServiceImpl.INSTANCE.removeChangeConfigListener(EnumConfigPart.IZAR_NET, this.plugin);
			this.plugin.stop();
			Thread.sleep(1000);
		}
		this.registry.close();
		this.broker.stopServer();
		Locale.setDefault(this.locale);
		for (final String key : new String[] { "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
				"javax.net.ssl.trustStoreType" }) {
			if (this.trustProperties.getProperty(key) == null) {
				System.clearProperty(key);
			} else {
				System.setProperty(key, this.trustProperties.getProperty(key));
			}
		}
	}

	private DmMessageResponse post(final String xml) throws Exception {
		final ByteArrayOutputStream answer = new ByteArrayOutputStream();
		assertTrue(G5RegistrationHelper.postRequest(new URL(this.registry.getUrl()), false, xml, answer, 1, null, 0, null));
		return DefaultSerializerDeserializer.getPojoFromXML(DmMessageResponse.class, answer.toByteArray());
	}

	/** What {@code IzarNetPlugin.init} does once the reading licence is checked. */
	private void startPlugin() throws Exception {
		final IzarNetParameter params = SettingsServiceImpl.INSTANCE.getConfig(new IzarNetParameter());
		assertEquals("C0042", params.getCustomerUid());
		this.plugin = IzarNetPlugin.getInstance(IzarNetPlugin.DEFAULT_INSTANCE);
		this.plugin.setConfigService(SettingsServiceImpl.INSTANCE);
		final ClientInfo info = new ClientInfo();
		info.setDeviceCertPem(params.getClientKeys());
		info.setDeviceKeyPairProvider(ServicesImpl.INSTANCE.getDeviceKeyService().getDeviceKeyPairProvider());
		info.setDeviceType(SettingsServiceImpl.INSTANCE.getDeviceType());
		info.setDeviceUid(this.deviceUid);
		info.setLocale(I18nManager.INSTANCE.getLocaleStr());
		final IMQManager manager = MQManagerFactory.INSTANCE.createInstance(SettingsServiceImpl.INSTANCE.getInstallPath(),
				info, params.getRemoteCerts(), this.plugin);
		final Field field = IzarNetPlugin.class.getDeclaredField("mqManager");
		field.setAccessible(true);
		field.set(this.plugin, manager);
		manager.registerMessageManager(new HyTertiaryManager(manager.getContext().getMsgSerializer(),
				manager.getContext().getMsgManager()));
		manager.registerMessageManager(new RegistryManager(manager.getContext().getMsgSerializer(),
				manager.getContext().getMsgManager()));
		SettingsServiceImpl.INSTANCE.addChangeConfigListener(EnumConfigPart.IZAR_NET, this.plugin);
		this.plugin.configure(params.getBrokerUrl(), params.getBrokerLogin(), params.getBrokerPwd(), params.getCustomerUid());
	}

	private static void await(final BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	private boolean registryGot(final String topicEnd, final String content) {
		for (final RegistryServer.Received message : this.registry.getReceived()) {
			if (message.topic.endsWith(topicEnd) && this.deviceUid.equals(message.sender) && message.xml.contains(content)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void selfSignedRegistryIsTrustedOnlyForTheHostItNames() throws Exception {
		final HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(new SelfSignedTls("registry").getServerContext()));
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("ok".getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		server.start();
		try {
			final String at = ":" + server.getAddress().getPort() + "/";
			assertTrue(G5RegistrationHelper.postRequest(new URL("https://127.0.0.1" + at), true, "<a/>",
					new ByteArrayOutputStream(), 1, null, 0, null));
			assertFalse(G5RegistrationHelper.postRequest(new URL("https://localhost" + at), true, "<a/>",
					new ByteArrayOutputStream(), 1, null, 0, null));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void registeredDeviceSyncsWithTheRegistryOverTheBroker() throws Exception {
		startPlugin();
		await(() -> this.plugin.getStatus() == EnumCommunicationStatus.CONNECTED);
		await(() -> registryGot("/registry", "pushPeerCapability"));
		assertNotNull(this.plugin.getMqManager().getContext().getHeadEndsInfo().getRegCapa());
	}

	/** A message that needs a token, sent while the broker is not connected: its delivery callback gets the failure. */
	@Test
	public void failedTokenRequestReachesTheDeliveryCallback() throws Exception {
		final IzarNetParameter params = SettingsServiceImpl.INSTANCE.getConfig(new IzarNetParameter());
		final ClientInfo info = new ClientInfo();
		info.setDeviceCertPem(params.getClientKeys());
		info.setDeviceKeyPairProvider(ServicesImpl.INSTANCE.getDeviceKeyService().getDeviceKeyPairProvider());
		info.setDeviceUid(this.deviceUid);
		info.setLocale(I18nManager.INSTANCE.getLocaleStr());
		final IMQManager manager = MQManagerFactory.INSTANCE.createInstance(SettingsServiceImpl.INSTANCE.getInstallPath(), info,
				params.getRemoteCerts(), null);
		manager.configure(params.getBrokerUrl(), params.getBrokerLogin(), params.getBrokerPwd(), params.getCustomerUid(), null, "test");
		final List<Throwable> failures = new ArrayList<>();
		manager.sendMessage("H00000IZARMDM", new DmMessageToRegistry(), 1, EnumG5ContentType.METER_DATA, true, new IMQManager.IMQDeliveryCallback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(final Throwable e) {
				failures.add(e);
			}
		});
		assertEquals(1, failures.size());
	}

	@Test
	public void tourExportedOverMqttReachesTheHeadEnd() throws Exception {
		DatabaseManager.INSTANCE.initProvider(new AndroidDbConnectionProvider(RuntimeEnvironment.getApplication()),
				new DbParameter());
		// a DAO makes its tables when it is loaded; Robolectric gives each test a new database in the same class loader
		DaoVersionDao.INSTANCE.verifyVersionDbSchema();
		TourDao.INSTANCE.verifyDatabaseSchema();
		MeteringPointDao.INSTANCE.verifyDatabaseSchema();
		MeteringPointActionDao.INSTANCE.verifyDatabaseSchema();
		TourGpxDao.INSTANCE.verifyDatabaseSchema();
		MetaDataAttachmentDao.INSTANCE.verifyDatabaseSchema();
		try {
			final Tour tour = new Tour();
			tour.setTourId(Long.toString(System.nanoTime()));
			tour.setTourName("East");
			tour.setTourType(EnumTourType.GUIDED);
			tour.setPlannedReading(Calendar.getInstance());
			tour.setLastReading(Calendar.getInstance());
			final MeteringPoint point = new MeteringPoint();
			point.setMeterSerialNumber("87654321");
			point.setMeterStorageId("4711");
			point.setTourPosition(1);
			tour.getMeteringPoint().add(point);
			TourServiceImpl.INSTANCE.createTour(tour);
			final Tour stored = TourServiceImpl.INSTANCE.getTourById(tour.getId(), true, true);

			startPlugin();
			await(() -> registryGot("/registry", "pushPeerCapability"));
			assertTrue(TourServiceImpl.INSTANCE.listMdpExportService().contains(this.plugin));
			final Map<String, Object> parameters = new HashMap<>();
			parameters.put("deleteAfterExport", Boolean.FALSE);
			this.plugin.exportAsTpp(Collections.singletonList(stored),
					parameters, 0, HyTertiaryExportV2RXProvider.INSTANCE, new ArrayList<>());
			await(() -> registryGot("/meterdata", tour.getTourId()));
		} finally {
			DatabaseManager.INSTANCE.stopProvider();
		}
	}
}
