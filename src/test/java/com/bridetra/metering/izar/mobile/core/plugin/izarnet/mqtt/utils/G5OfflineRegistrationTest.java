package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairs;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.utils.RequestUtils;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.IProxyService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNetworkZone;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NetworkParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.key.DeviceKeyServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.g5.IzarNetRegistrationController;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmMessageRequest;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmMessageResponse;
import com.bridetra.metering.izar.schemas.services.registry.server.RegistryServer;

import izar.apache.commons.net.util.Base64;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Registration by file, as the IZAR.NET settings panel does it: the request file written encrypted with a
 * password, answered by the registry stand-in, and the answer file read into the IZAR.NET settings.
 */
public class G5OfflineRegistrationTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void requestFileIsAnsweredAndTheAnswerRegisters() throws Exception {
		PathManager.INSTANCE.setRootPath(this.folder.newFolder("IZAR").getAbsolutePath());
		PathManager.INSTANCE.getConfigPath().mkdirs();
		ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
		SettingsServiceImpl.INSTANCE.init();
		ServicesImpl.INSTANCE.setDeviceKeyService(new DeviceKeyServiceImpl(SettingsServiceImpl.INSTANCE));
		final String deviceId = SettingsServiceImpl.INSTANCE.getTargetDevice().getDeviceId();
		final G5DeviceKeyPairs keyPairs = ServicesImpl.INSTANCE.getDeviceKeyService().getDeviceKeyPairs();
		final File dir = this.folder.newFolder("exchange");

		final File request = new File(dir, deviceId + ".req2");
		Files.write(request.toPath(), G5OfflineRegistionHelper.encryptRequest(
				IzarNetRegistrationController.createRequestV1("", "", "Van 9", keyPairs, DmEnumDcType.MDC, deviceId),
				"file password"));

		final File answer = new File(dir, deviceId + ".res2");
		try (RegistryServer registry = RegistryServer.start("C0042", "Water works", "admin", "secret",
				"tls://127.0.0.1:8883")) {
			Files.write(answer.toPath(), registry.answerOffline(Files.readAllBytes(request.toPath()), "file password"));
		}

		final DmMessageResponse outer = G5OfflineRegistionHelper.decryptResponse(Files.readAllBytes(answer.toPath()),
				ServicesImpl.INSTANCE.getDeviceKeyService().getDeviceKeyPair());
		final DmMessageResponse inner = DefaultSerializerDeserializer.getPojoFromXML(DmMessageResponse.class,
				Base64.decodeBase64(outer.getRegisterResponseOk().getRegistrationInfo()));
		IzarNetRegistrationController.performRegistration(inner, keyPairs, "Van 9",
				outer.getHandCheckResponse().getCustomerUid());

		final IzarNetParameter params = SettingsServiceImpl.INSTANCE.getConfig(new IzarNetParameter());
		assertEquals("C0042", params.getCustomerUid());
		assertEquals("tls://127.0.0.1:8883", params.getBrokerUrl());
		assertEquals(deviceId, params.getBrokerLogin());
		assertFalse(params.getBrokerPwd().isEmpty());
		assertNotNull(params.getClientKeys().getKeys().get(0).getCertificate());
		assertFalse(params.getRemoteCerts().getCerts().isEmpty());
	}

	/** A .req request file is not written without a password, whose key would come from the code alone. */
	@Test(expected = GeneralSecurityException.class)
	public void requestFileIsNotEncryptedWithoutAPassword() throws Exception {
		RequestUtils.INSTANCE.encryptRequest(RequestUtils.INSTANCE.createRequest("dev-1", null,
				KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic()), null);
	}

	/** A .req2 request file is not written without a password either. */
	@Test(expected = GeneralSecurityException.class)
	public void requestFile2IsNotEncryptedWithoutAPassword() throws Exception {
		G5OfflineRegistionHelper.encryptRequest(new ByteArrayOutputStream(), null);
	}

	/**
	 * A registry that asks for a login (401) when reached through the proxy of the settings gets no login: the
	 * proxy account is for the proxy alone.
	 */
	@Test
	public void registryAskingForALoginGetsNotTheProxyAccount() throws Exception {
		final List<String> logins = new CopyOnWriteArrayList<>();
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			logins.add(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
			exchange.getRequestBody().readAllBytes();
			exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"registry\"");
			exchange.sendResponseHeaders(401, -1);
			exchange.close();
		});
		server.start();
		final IProxyService before = ServicesImpl.INSTANCE.getProxyService();
		ServicesImpl.INSTANCE.setProxyService(new IProxyService() {
			@Override
			public Proxy getProxy(final EnumNetworkZone networkZone, final int proxyEntry) {
				return null;
			}

			@Override
			public int getProxyPort() {
				return server.getAddress().getPort();
			}

			@Override
			public String getProxyHost() {
				return "127.0.0.1";
			}

			@Override
			public boolean testHttpConnection(final NetworkParameter parameters) {
				return false;
			}

			@Override
			public boolean testConnections(final NetworkParameter parameters, final List<String> assessHostUrls) {
				return false;
			}

			@Override
			public void notifySuccess(final EnumNetworkZone lastUsedNetworkZone, final Proxy.Type lastUsedProxyType) {
			}

			@Override
			public PasswordAuthentication getProxyAuthentication() {
				return new PasswordAuthentication("proxyuser", "proxypass".toCharArray());
			}
		});
		try {
			final Method post = IzarNetRegistrationController.class.getDeclaredMethod("post", String.class,
					DmMessageRequest.class);
			post.setAccessible(true);
			assertNull(post.invoke(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/registry",
					new DmMessageRequest()));
			assertFalse(logins.isEmpty());
			assertEquals(Collections.nCopies(logins.size(), "null"), logins);
		} finally {
			Authenticator.setDefault(null);
			ServicesImpl.INSTANCE.setProxyService(before);
			server.stop(0);
		}
	}
}
