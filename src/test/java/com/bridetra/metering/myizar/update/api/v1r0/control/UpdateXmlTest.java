/*
 * Checks that update request and response beans survive a write and a read through Simple XML, and
 * that the hash helper returns digests as upper-case hex. A request comes from RequestUtils and
 * gets a device type, a current version, a licence provider and a platform before the round trip.
 * A response nests one version inside one component inside one release list. All tests share one
 * Persister that uses an annotation strategy and writes without indentation.
 */
package com.bridetra.metering.myizar.update.api.v1r0.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.myizar.common.api.v1r0.utils.EnumLicProvider;
import com.bridetra.metering.myizar.common.api.v1r0.utils.EnumSystemComponent;
import com.bridetra.metering.myizar.update.api.v1r0.entity.ComponentVersion;
import com.bridetra.metering.myizar.update.api.v1r0.entity.EnumReleaseType;
import com.bridetra.metering.myizar.update.api.v1r0.entity.LicenseDesc;
import com.bridetra.metering.myizar.update.api.v1r0.entity.PlfDesc;
import com.bridetra.metering.myizar.update.api.v1r0.entity.SystemComponent;
import com.bridetra.metering.myizar.update.api.v1r0.entity.SystemReleases;
import com.bridetra.metering.myizar.update.api.v1r0.entity.UpdateRequest;
import com.bridetra.metering.myizar.update.api.v1r0.entity.UpdateResponse;
import com.bridetra.metering.myizar.update.api.v1r0.utils.HashUtils;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

public class UpdateXmlTest {

    /**
     * AnnotationStrategy lets beans choose their converters by annotation, and Format(0) sets an
     * indent of zero, so the XML is written without indenting.
     */
    private final Persister persister = new Persister(new AnnotationStrategy(), new Format(0), false);

    @Test
    public void requestSurvivesXml() throws Exception {
        // The asserts below show that the first string ends up as the device uid and the second as
        // the customer id of the info block.
        final UpdateRequest request = RequestUtils.INSTANCE.createRequest("uid-1", "customer-2", "2026-12-14T10:00:00Z");
        // Enum values are stored as their name() strings, so the XML carries the plain constant
        // name.
        request.getDevice().setType(EnumSystemComponent.IZAR_MOBILE_2__ANDROID.name());
        request.getDevice().setCurVer("2.0");
        final LicenseDesc licence = new LicenseDesc();
        licence.setProvider(EnumLicProvider.DM_V2.name());
        request.getDevice().setLicense(licence);
        final PlfDesc platform = new PlfDesc();
        platform.setOs("Linux");
        request.getDevice().setHwDesc(platform);

        final StringWriter xml = new StringWriter();
        persister.write(request, xml);
        // Reading with strict set to false lets the parser skip XML nodes that have no matching
        // field instead of failing on them.
        final UpdateRequest read = persister.read(UpdateRequest.class, xml.toString(), false);

        assertTrue(xml.toString().startsWith("<update-request"));
        // Version 1.0 is never set in this test, so it comes from createRequest or from the bean's
        // default.
        assertEquals("1.0", read.getVersion());
        assertEquals("uid-1", read.getDevice().getUid());
        assertEquals("IZAR_MOBILE_2__ANDROID", read.getDevice().getType());
        assertEquals("customer-2", read.getInfo().getCutomerId());
        assertEquals("DM_V2", read.getDevice().getLicense().getProvider());
        // No signature is set before writing, and none appears after the round trip.
        assertNull(read.getSignature());
    }

    @Test
    public void responseNamesReleaseTypes() throws Exception {
        final ComponentVersion version = new ComponentVersion();
        version.setVersion("2.1");
        version.setBuildNumber("42");
        // Unlike the component name, the release type is held as an enum, and the check below
        // shows it maps back to the same constant.
        version.setType(EnumReleaseType.BETA);
        final SystemComponent component = new SystemComponent();
        component.setName(EnumSystemComponent.IZAR_MOBILE_2__WINDOWS.name());
        component.setVersions(Collections.singletonList(version));
        final SystemReleases releases = new SystemReleases();
        releases.setVersion("2026.1");
        releases.setComponents(Collections.singletonList(component));
        final UpdateResponse response = new UpdateResponse();
        response.setVersion("1.0");
        response.setSystemReleases(Collections.singletonList(releases));

        final StringWriter xml = new StringWriter();
        persister.write(response, xml);
        final UpdateResponse read = persister.read(UpdateResponse.class, xml.toString(), false);

        // Follows the nesting release list, component list, version list, taking the first element
        // of each singleton list.
        final ComponentVersion readVersion = read.getSystemReleases().get(0).getComponents().get(0).getVersions().get(0);
        assertEquals(EnumReleaseType.BETA, readVersion.getType());
        assertEquals("42", readVersion.getBuildNumber());
    }

    @Test
    public void hashesAreUpperCaseHex() throws Exception {
        // The hashes are computed from a stream, so each call gets its own stream over the same
        // three ASCII bytes.
        final byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
        // An MD5 digest of 16 bytes comes back as 32 hex digits, and a SHA-1 digest of 20 bytes as
        // 40; both are upper case with no separators.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", HashUtils.INSTANCE.getMd5AsString(new ByteArrayInputStream(abc)));
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", HashUtils.INSTANCE.getSha1AsString(new ByteArrayInputStream(abc)));
    }
}
