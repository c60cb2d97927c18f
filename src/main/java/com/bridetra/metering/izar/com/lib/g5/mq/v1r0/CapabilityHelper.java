/*
 * Builds the local peer capability record (protocol versions, cipher modes, cipher suites,
 * tertiary schema versions, features) and negotiates a message header from the local and partner
 * records. The generators fill a new DmPeerCapabilities using the AES support detected by the base
 * class and the shared supportsAllCipherSuites flag. choiceEncoding intersects both sides to set
 * version, format flags, cipher mode and, for asymmetric modes, cipher suite. getDeviceType reads
 * back the DEVICE_TYPE feature that the mobile generator writes.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v1r0;

import com.bridetra.metering.izar.com.lib.g5.mq.common.AbstractCapabilityHelper;
import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.common.G5MqMessageHeader;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumInterfaceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;

import java.util.List;

import thirdparty.org.apache.commons.lang3.BooleanUtils;

/**
 * Utils helpers for peer capabilities (versions, cipher modes, cipher suites and tertiary versions)
 *
 */
public final class CapabilityHelper extends AbstractCapabilityHelper {
    public static final CapabilityHelper INSTANCE = new CapabilityHelper();
    /**
     * Lives on the shared singleton, so setting it changes the suites advertised by every later
     * generation call; it starts false, which limits AES-256 to suite 2.
     */
    private boolean supportsAllCipherSuites;

    public void setSupportsAllCipherSuites(boolean supportsAllCipherSuites) {
        this.supportsAllCipherSuites = supportsAllCipherSuites;
    }

    public boolean isSupportsAllCipherSuites() {
        return supportsAllCipherSuites;
    }

    /**
     * Only INSTANCE calls this private constructor, so the base class detection runs once, at
     * class initialisation, before any isAes*Supported query.
     */
    private CapabilityHelper() {
        super();
        super.detect();
    }

    /**
     * Returns the integer after '=' in the first feature starting with DEVICE_TYPE: for example,
     * "DEVICE_TYPE=3" gives 3. With no such feature the result is 0, and a non-numeric value
     * throws NumberFormatException.
     */
    public int getDeviceType(final DmPeerCapabilities capa) {
        int result = 0;
        final List<String> supportedFeatures = capa.getSupportedFeatures();
        if (!supportedFeatures.isEmpty()) {
            for (final String feature : supportedFeatures) {
                if (feature.startsWith("DEVICE_TYPE")) {
                    final String[] featureSplit = feature.split("=");
                    result = Integer.parseInt(featureSplit[1]);
                    break;
                }
            }
        }
        return result;
    }

    @Deprecated
    public DmPeerCapabilities genLocalCapabilities() {
        // Delegates to the non-mobile V1R0 generator.
        return genLocalCapabilitiesV1R0();
    }

    /**
     * Gen capabilities
     *
     * @return object
     */
    public DmPeerCapabilities genLocalCapabilitiesV1R0() {
        final DmPeerCapabilities capabilities = new DmPeerCapabilities();
        // The lists returned by the getters are filled in place, and the gzip flag is always
        // advertised as enabled.
        populateLocalCapabilitiesV1R0(capabilities.getVersions(),
                capabilities.getCipherModes(), capabilities.getCipherSuites(), capabilities.getHyTertiaryVersions());
        capabilities.setFFlagGz(Boolean.TRUE);
        return capabilities;
    }

    /**
     * Gen capabilities
     *
     * @param deviceType the device type announced in the supported features
     * @return object
     */
    public DmPeerCapabilities genLocalCapabilitiesV1R0Mobile(int deviceType) {
        final DmPeerCapabilities capabilities = new DmPeerCapabilities();
        populateLocalCapabilitiesV1R0Mobile(capabilities.getVersions(),
                capabilities.getCipherModes(), capabilities.getCipherSuites(), capabilities.getHyTertiaryVersions()
                , capabilities.getSupportedFeatures(), deviceType);
        capabilities.setFFlagGz(Boolean.TRUE);
        return capabilities;
    }


    private void populateLocalCapabilitiesV1R0(final List<Byte> versions,
                                               final List<Byte> cipherModes,
                                               final List<Byte> cipherSuites,
                                               final List<String> tertiaryVersions) {
        // Versions 1 and 2 and cipher mode NONE are always advertised. The asymmetric PKCS#7 modes
        // need AES, the AES-128 PSK mode and suite 1 need AES-128, and suite 2 needs AES-256.
        // Suites 16, 32, 17, 33 and 34 follow only when supportsAllCipherSuites is set.
        versions.add((byte) 1);
        versions.add((byte) 2);

        cipherModes.add((byte) G5MqMessageHeader.CIPHER_NONE);

        if (isAesSupported()) {
            cipherModes.add((byte) G5MqMessageHeader.CIPHER_ASYM_PKCS7);
            cipherModes.add((byte) G5MqMessageHeader.CIPHER_ASYMDSIG_PKCS7_DSIG);

            if (isAes128Supported()) {
                cipherModes.add((byte) G5MqMessageHeader.CIPHER_SYM_AES_PSK_128);
                cipherSuites.add((byte) 1);
            }

            if (isAes256Supported()) {
                cipherSuites.add((byte) 2);
                if (supportsAllCipherSuites) {
                    cipherSuites.add((byte) 16);
                    cipherSuites.add((byte) 32);
                    cipherSuites.add((byte) 17);
                    cipherSuites.add((byte) 33);
                    cipherSuites.add((byte) 34);
                }

            }
        }

        // Version 1R3 is listed whatever its status, followed by every schema version whose status
        // is RELEASE, in enum order.
        tertiaryVersions.add(EnumTi2Schema.VERSION_1R3.getVersion());

        for (EnumTi2Schema tertiaryVersion : EnumTi2Schema.values()) {
            if (tertiaryVersion.getStatus() == EnumInterfaceStatus.RELEASE) {
                tertiaryVersions.add(tertiaryVersion.getVersion());
            }
        }
    }


    /**
     * Uses the same versions, cipher modes and suites as the non-mobile record, but with a fixed
     * tertiary list and two features.
     */
    private void populateLocalCapabilitiesV1R0Mobile(final List<Byte> versions,
                                                     final List<Byte> cipherModes,
                                                     final List<Byte> cipherSuites,
                                                     final List<String> tertiaryVersions,
                                                     final List<String> supportedFeatures,
                                                     final int deviceType) {
        versions.add((byte) 1);
        versions.add((byte) 2);

        cipherModes.add((byte) G5MqMessageHeader.CIPHER_NONE);

        if (isAesSupported()) {
            cipherModes.add((byte) G5MqMessageHeader.CIPHER_ASYM_PKCS7);
            cipherModes.add((byte) G5MqMessageHeader.CIPHER_ASYMDSIG_PKCS7_DSIG);

            if (isAes128Supported()) {
                cipherModes.add((byte) G5MqMessageHeader.CIPHER_SYM_AES_PSK_128);
                cipherSuites.add((byte) 1);
            }

            if (isAes256Supported()) {
                cipherSuites.add((byte) 2);
                if (supportsAllCipherSuites) {
                    cipherSuites.add((byte) 16);
                    cipherSuites.add((byte) 32);
                    cipherSuites.add((byte) 17);
                    cipherSuites.add((byte) 33);
                    cipherSuites.add((byte) 34);
                }

            }
        }


        // These three schema versions are listed with no status check.
        tertiaryVersions.add(EnumTi2Schema.VERSION_2R1.getVersion());
        tertiaryVersions.add(EnumTi2Schema.VERSION_2R3.getVersion());
        tertiaryVersions.add(EnumTi2Schema.VERSION_2R4.getVersion());

        supportedFeatures.add("FEATURE_KEY_RENEWAL_REGISTRY");
        // Written as DEVICE_TYPE=<n> so getDeviceType can read it back by splitting on '='.
        supportedFeatures.add("DEVICE_TYPE=" + deviceType);
    }


    /**
     * Choice the encoding to adopt
     * - global behaviour is the intersect of common capabilities
     * - version=max common to end point
     * - gz flag enabled only if the capability is enabled in both sides
     *
     * @param toFill       the header to fill
     * @param capaContext  context capabilities
     * @param localCapa    local ref capabilities
     * @param partnerCapas other side capabilities
     * @see G5MqMessageHeader#setCipherMode(int)
     * @see G5MqMessageHeader#setFormatFlags(int)
     * @see G5MqMessageHeader#getVersion()
     */
    public void choiceEncoding(
            final G5MqMessageHeader toFill,
            final ConnectionContext capaContext,
            final DmPeerCapabilities localCapa,
            final DmPeerCapabilities partnerCapas) {
        String remoteUid;
        // If any of the three inputs is null, the header falls back to version 1, no cipher mode
        // and no format flags, and the cipher suite is left untouched. The log shows ??? as the
        // uid when the context itself is null.
        if (partnerCapas == null || localCapa == null || capaContext == null) {
            // default mode
            toFill.setVersion(1);
            toFill.setCipherMode(0);
            toFill.setFormatFlags(0);
            remoteUid = capaContext == null ? "???" : capaContext.getRemoteUid();
        } else {
            // Picks the highest version present in both lists, starting from 1. For example, local
            // [1, 2] with partner [1] gives 1, and with partner [1, 2] gives 2; with no common
            // version it stays 1.
            int curVer = 1;
            for (final Byte ver : localCapa.getVersions()) {
                if (partnerCapas.getVersions().contains(ver) && (curVer < ver)) {
                    curVer = ver;
                }
            }
            toFill.setVersion(curVer);

            // Compression is on only when both sides advertise TRUE; a null flag counts as false.
            if (BooleanUtils.isTrue(localCapa.getFFlagGz()) &&
                    BooleanUtils.isTrue(partnerCapas.getFFlagGz())) {
                toFill.setFormatFlags(1);
            } else {
                toFill.setFormatFlags(0);
            }

            final int cipMode = negotiateCipherModes(localCapa.getCipherModes(), partnerCapas.getCipherModes(), capaContext);
            toFill.setCipherMode(cipMode);
            // A suite is negotiated only for asymmetric modes; for any other mode the header's
            // suite keeps its previous value.
            if (G5MqMessageHeader.LST_CIPHER_ASYM.contains(toFill.getCipherMode())) {
                final int cipherSuite = negotiateCipherSuites(localCapa.getCipherSuites(), partnerCapas.getCipherSuites());
                toFill.setCipherSuite(cipherSuite);
            }
            remoteUid = capaContext.getRemoteUid();
        }
        // Runs on both paths, after every header field has been set.
        log(toFill, remoteUid);
    }
}
