package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairs;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.key.DeviceKeyServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.g5.IzarNetRegistrationController;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmMessageResponse;
import com.bridetra.metering.izar.schemas.services.registry.server.RegistryServer;

import izar.apache.commons.net.util.Base64;

import java.io.File;
import java.nio.file.Files;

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
}
