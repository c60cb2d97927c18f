/*
 * Builds the capability set this side advertises to a peer and, given both sides' sets, picks how
 * a message header is encoded. The single shared instance runs the inherited detection once when
 * it is created, and the inherited AES checks decide which cipher modes and suites are listed.
 * Both generators fill a fresh bean and turn on gzip; the mobile one also lists features and a
 * fixed set of tertiary versions. choiceEncoding keeps the highest common version, enables
 * compression only if both sides flag it, and negotiates a cipher suite only for asymmetric modes.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v2r0;

import com.bridetra.metering.izar.com.lib.g5.mq.common.AbstractCapabilityHelper;
import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.common.G5MqMessageHeader;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumInterfaceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPeerCapabilities;

import java.util.List;

import thirdparty.org.apache.commons.lang3.BooleanUtils;

public final class CapabilityHelper extends AbstractCapabilityHelper {

    /**
     * The flag below lives on this shared instance, so setting it changes what every later
     * generation lists, for all callers.
     */
    public static final CapabilityHelper INSTANCE = new CapabilityHelper();
    
    // when set, the extended cipher suites are advertised as well
    private boolean supportsAllCipherSuites; 
    /**
     * Read only while the lists are being filled, so it must be set before a generator is called;
     * beans built earlier keep the suites they already have.
     */
    public void setSupportsAllCipherSuites(boolean supportsAllCipherSuites) {
    	this.supportsAllCipherSuites = supportsAllCipherSuites;
    }

    private CapabilityHelper() {
        // Runs once, when the class first creates INSTANCE.
        super.detect();
    }

    public DmPeerCapabilities genLocalCapabilitiesV2R0() {
        final DmPeerCapabilities result = new DmPeerCapabilities();
        // The helper only appends to the lists it is given, so the result gets the entries only
        // through the lists that its getters return.
        populateLocalCapabilitiesV2R0(
            result.getVersions(),
            result.getCipherModes(),
            result.getCipherSuites(),
            result.getHyTertiaryVersions());
        // gzip compression supported
        result.setFFlagGz(true);
        return result;
    }
    
    public DmPeerCapabilities genLocalCapabilitiesV2R0Mobile(int type) {
        final DmPeerCapabilities result = new DmPeerCapabilities();
        // The type is passed straight through and ends up as a feature entry, e.g. type 5 gives
        // "DEVICE_TYPE=5".
        populateLocalCapabilitiesV1R0Mobile(
            result.getVersions(),
            result.getCipherModes(),
            result.getCipherSuites(),
            result.getHyTertiaryVersions(),
            result.getSupportedFeatures(),
            type);
        // gzip compression supported
        result.setFFlagGz(true);
        return result;
    }
    
    private void populateLocalCapabilitiesV2R0(
    		List<Byte> g5Versions, List<Byte> cipherModes, List<Byte> cipherSuites, List<String> hyTertiaryVersions) {
        // supported G5 protocol versions
        g5Versions.add((byte) 1);
        g5Versions.add((byte) 2);
        // cipher mode and cipher suite identifiers, depending on available AES support
        cipherModes.add((byte) G5MqMessageHeader.CIPHER_NONE);
        // When this check is false, the 128 and 256 checks never run, so the modes hold only
        // CIPHER_NONE and no cipher suites are listed.
        if (isAesSupported()) {
            cipherModes.add((byte) G5MqMessageHeader.CIPHER_ASYM_PKCS7);
            cipherModes.add((byte) G5MqMessageHeader.CIPHER_ASYMDSIG_PKCS7_DSIG);
            if (isAes128Supported()) {
                cipherModes.add((byte) G5MqMessageHeader.CIPHER_SYM_AES_PSK_128);
                cipherSuites.add((byte) 0x01);
            }
            if (isAes256Supported()) {
                cipherSuites.add((byte) 0x02);
                // Nested under the AES-256 check, so the flag has no effect when AES-256 is
                // unavailable.
                if (supportsAllCipherSuites) {
			        cipherSuites.add((byte) 0x10);
			        cipherSuites.add((byte) 0x20);
			        cipherSuites.add((byte) 0x11);
			        cipherSuites.add((byte) 0x21);
			        cipherSuites.add((byte) 0x22);
                }
            }
        }
        // VERSION_1R3 is always added first, then each schema with RELEASE status; nothing removes
        // duplicates, so a released 1R3 would appear twice.
        hyTertiaryVersions.add(EnumTi2Schema.VERSION_1R3.getVersion());
        for(EnumTi2Schema schema : EnumTi2Schema.values()) {
        	if (schema.getStatus() == EnumInterfaceStatus.RELEASE) {
        		hyTertiaryVersions.add(schema.getVersion());
        	}
        }
    }
    
    /**
     * Same G5 version and cipher logic as the non-mobile variant, but with three fixed tertiary
     * versions instead of the RELEASE-based list, plus two feature entries.
     */
    private void populateLocalCapabilitiesV1R0Mobile(
    		List<Byte> g5Versions, List<Byte> cipherModes, List<Byte> cipherSuites, 
    		List<String> hyTertiaryVersions, List<String> supportedFeatures, int type) {
        // supported G5 protocol versions
        g5Versions.add((byte) 1);
        g5Versions.add((byte) 2);
        // cipher mode and cipher suite identifiers, depending on available AES support
        cipherModes.add((byte) G5MqMessageHeader.CIPHER_NONE);
        if (isAesSupported()) {
            cipherModes.add((byte) G5MqMessageHeader.CIPHER_ASYM_PKCS7);
            cipherModes.add((byte) G5MqMessageHeader.CIPHER_ASYMDSIG_PKCS7_DSIG);
            if (isAes128Supported()) {
                cipherModes.add((byte) G5MqMessageHeader.CIPHER_SYM_AES_PSK_128);
                cipherSuites.add((byte) 0x01);
            }
            if (isAes256Supported()) {
                cipherSuites.add((byte) 0x02);
                if (supportsAllCipherSuites) {
			        cipherSuites.add((byte) 0x10);
			        cipherSuites.add((byte) 0x20);
			        cipherSuites.add((byte) 0x11);
			        cipherSuites.add((byte) 0x21);
			        cipherSuites.add((byte) 0x22);
                }
            }
        }
        hyTertiaryVersions.add(EnumTi2Schema.VERSION_2R1.getVersion());
        hyTertiaryVersions.add(EnumTi2Schema.VERSION_2R3.getVersion());
        hyTertiaryVersions.add(EnumTi2Schema.VERSION_2R4.getVersion());
        supportedFeatures.add("FEATURE_KEY_RENEWAL_REGISTRY");
        supportedFeatures.add("DEVICE_TYPE="+type);
    }

    // chooses the encoding (version, format flags, cipher mode and suite) for the message header
    public void choiceEncoding(final G5MqMessageHeader header, 
    						   final ConnectionContext context, 
    						   final DmPeerCapabilities localCapa, 
    						   final DmPeerCapabilities remoteCapa) {
        String remoteUid;
        // If any of the three is null, the else branch falls back to version 1, no cipher and no
        // compression.
        if ((remoteCapa != null) && (localCapa != null) && (context != null)) {
            // Starting at 1 makes version 1 the fallback when nothing is shared; local [1,2] with
            // remote [1] gives 1, with remote [1,2] gives 2.
            int curVer = 1;
            for (final Byte version : localCapa.getVersions()) {
                if (remoteCapa.getVersions().contains(version)) {
                    if (curVer < version) {
                        curVer = version;
                    }
                }
            }
            header.setVersion(curVer);

            // isTrue treats a null flag as false, so compression is on only when both sides
            // explicitly report true.
            if (BooleanUtils.isTrue(localCapa.getFFlagGz()) && BooleanUtils.isTrue(remoteCapa.getFFlagGz())) {
				// both sides support it: gzip compression enabled
				header.setFormatFlags(1);				
    	    } else {
				// compression disabled
				header.setFormatFlags(0);		
    	    }

            header.setCipherMode(negotiateCipherModes(localCapa.getCipherModes(), remoteCapa.getCipherModes(), context));
            // For a mode outside LST_CIPHER_ASYM the cipher suite is not set here and keeps
            // whatever value the header already had.
            if (G5MqMessageHeader.LST_CIPHER_ASYM.contains(header.getCipherMode())) {
                header.setCipherSuite(negotiateCipherSuites(localCapa.getCipherSuites(), remoteCapa.getCipherSuites()));
            }
            
            remoteUid = context.getRemoteUid();
        } else {
            header.setVersion(1);
            header.setCipherMode(0);
	        header.setFormatFlags(0);		

            if (context == null) {
            	// Used only as the peer label in the log call below.
            	remoteUid = "???";
            } else {
                remoteUid = context.getRemoteUid();            	
            }
        }
        // Reached on both branches, so every call is logged.
        log(header, remoteUid);
    }
}
