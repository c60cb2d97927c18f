package com.bridetra.metering.izar.mobile.core.services.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.LicenseParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.proxy.ProxyServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.mobile.android.services.AndroidIzarMobileVersionGenerator;
import com.bridetra.metering.myizar.common.api.v1r0.utils.EnumSystemComponent;
import com.bridetra.metering.myizar.common.api.v1r0.utils.HexEncoder;
import com.bridetra.metering.myizar.license.api.v1r0.entity.LicenseRequest;
import com.bridetra.metering.myizar.license.api.v1r0.entity.LicenseResponse;
import com.bridetra.metering.myizar.license.api.v1r0.server.LicensingServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The licence requests of the licence settings, with the licence service set up as the start sets it up
 * (no licence file): online against the licensing-server stand-in, which refuses, and offline.
 */
@RunWith(FxRobolectricTestRunner.class)
public class DmLicenseHelperServiceImplTest {

    @ClassRule
    public static final TemporaryFolder ROOT = new TemporaryFolder();

    private final DmLicenseHelperServiceImpl licence = DmLicenseHelperServiceImpl.INSTANCE;
    private final File licFile = new File(ROOT.getRoot(), "izar@mobile2.lic");
    private String deviceId;

    @BeforeClass
    public static void startServices() {
        PathManager.INSTANCE.setRootPath(ROOT.getRoot().getAbsolutePath());
        ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
        SettingsServiceImpl.INSTANCE.init();
        ServicesImpl.INSTANCE.setProxyService(ProxyServiceImpl.INSTANCE);
    }

    @Before
    public void startLicenceAsTheAppDoes() {
        AndroidIzarMobileVersionGenerator.INSTANCE.genVersionFileAndSetDeviceId(RuntimeEnvironment.getApplication());
        deviceId = SettingsServiceImpl.INSTANCE.getTargetDevice().getDeviceId();
        licence.setSoftwareType(EnumSystemComponent.IZAR_MOBILE_2__ANDROID);
        assertFalse(licence.initForMobile(licFile, deviceId));
        ServicesImpl.INSTANCE.setLicenseHelperService(licence);
    }

    @After
    public void noLicence() {
        assertFalse(licFile.exists());
        assertFalse(licence.hasValidLibraryLicense());
        assertTrue(licence.getFeatureList().isEmpty());
    }

    @Test
    public void onlineRequestIsRefused() throws Exception {
        try (LicensingServer server = LicensingServer.start()) {
            final LicenseParameter params = SettingsServiceImpl.INSTANCE.getConfig(new LicenseParameter());
            params.setLicensingServer(server.getLicensingUrl());
            SettingsServiceImpl.INSTANCE.setConfig(params);
            assertFalse(licence.requestLicensingOnline("ticket-1"));
        }
    }

    @Test
    public void offlineRequestIsWrittenAndAnUnsignedResponseRefused() throws Exception {
        final File requestFile = new File(ROOT.getRoot(), "licence-request.xml");
        licence.createRequestLicensingContent(requestFile);
        final byte[] request = Files.readAllBytes(requestFile.toPath());
        final LicenseRequest read = DefaultSerializerDeserializer.getPojoFromXML(LicenseRequest.class, request);
        assertEquals("offlineRegistration", read.getTicketNumber());
        assertEquals(deviceId, read.getUid());
        assertEquals("IZAR_MOBILE_2__ANDROID", read.getDevice().getType());

        // a response whose key no one signed: the request's own bytes
        final LicenseResponse response = new LicenseResponse();
        response.setLicenseKey(HexEncoder.getString(request));
        response.setCutomerId("customer-1");
        response.setTime(read.getTime());
        response.setVersion(read.getVersion());
        final File responseFile = new File(ROOT.getRoot(), "licence-response.xml");
        try (OutputStream out = new FileOutputStream(responseFile)) {
            DefaultSerializerDeserializer.getXMLFromPojo(response, out, false);
        }
        assertFalse(licence.requestLicensingOffline(responseFile));
    }
}
