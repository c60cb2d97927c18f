package com.bridetra.metering.izar.com.lib.security;

import com.bridetra.metering.izar.com.lib.security.xades.XadesManagerSantuario;
import com.bridetra.metering.izar.com.lib.security.xades.XadesManagerString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDeviceKeyFinder;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyPair;
import java.security.Provider;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.tuple.Pair;

/**
 * Manager for handling XADES signatures incl. verification.
 * 
 * As the implementation depends on Apache Santuario, the delegator pattern
 * enables the implementations to be exchanged in case Apache Santuario is
 * not available.
 */
public final class XadesManager implements IXadesManager {
    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(XadesManager.class);

    /** Singleton */
    public static final XadesManager INSTANCE = new XadesManager();
    
    /** The instance which receives all calls */
    private final IXadesManager delegator;
    
    /**
     * The probe uses the class name instead of a direct reference, so this class still loads when
     * Santuario is absent from the classpath. The choice runs once, because INSTANCE is a static
     * singleton, and holds for the rest of the JVM's life.
     */
    private XadesManager() {
        boolean useSantuario;
        try {
            Class<?> clazz = Class.forName("org.apache.xml.security.Init");
            LOG.info("Apache santuario found {}", clazz);
            useSantuario = true;
        } catch (ClassNotFoundException e) {
            LOG.info("Apache santuario not found !");
            useSantuario = false;
        }
        if (useSantuario) {
            delegator = XadesManagerSantuario.INSTANCE;
        } else {
            delegator = XadesManagerString.INSTANCE;
        }
    }

    @Override
    public String signXmlMessage(String plainText, String keyId, KeyPair keyPair,
            String signatureAlgo, String digestAlgo, Provider providerToUse) throws IOException {
        return delegator.signXmlMessage(plainText, keyId, keyPair, signatureAlgo, digestAlgo, providerToUse);
    }

    @Override
    public Pair<String, PublicKey> verifyUsingStAX(Pair<String, PublicKey> awaited, InputStream xmlStream, IDeviceKeyFinder finder) {
        return delegator.verifyUsingStAX(awaited, xmlStream, finder);
    }

    @Override
    public SignatureVerificationResult verifySignatureUsingStAX(Pair<String, PublicKey> awaited, InputStream xmlStream,
			IDeviceKeyFinder keyFinder) {
        return delegator.verifySignatureUsingStAX(awaited, xmlStream, keyFinder);
    }

	/**
	 * @param awaitedPair remote device id and public key,
	 * @param keyFinder use to verify signature, if awaitedPair is not set
	 * @param keyName remote device id and keytype 
	 * @param pubKey public key of signer
	 * @param signatureInfo digest and signature method
	 * @return result of signature verification.
	 */
	public static SignatureVerificationResult checkStreamSignatureValidity(Pair<String, PublicKey> awaitedPair, IDeviceKeyFinder keyFinder, String keyName, PublicKey pubKey, SignatureVerificationResult.SignatureInfo signatureInfo) {
		// keyName must not be null, because getRemoteDeviceId calls matches() on it.
		String remoteDeviceId = getRemoteDeviceId(keyName);
		EnumKeyType enumKeyTypeFromDsig = extractKeyType(pubKey);
		final SignatureVerificationResult result;
		// A null key, or a key of an unrecognised algorithm or size, is rejected before any id or
		// key comparison takes place.
		if (enumKeyTypeFromDsig == null) {
			result = SignatureVerificationResult.INVALID;
		} else {
			LOG.debug("searching for remote device id {}, key {}", remoteDeviceId, pubKey);

			// An awaited pair takes precedence over the key finder. It is used only when both its
			// id and its key are non-null; otherwise the check falls through to the finder.
			if (awaitedPair != null && awaitedPair.getLeft() != null && awaitedPair.getRight() != null) {
				LOG.debug("awaiting id {}, key {}", awaitedPair.getLeft(), awaitedPair.getRight());
				// The awaited id is compared with the id stripped of its type and usage. Keys are
				// compared by their encoded bytes, not by object equality.
				if (awaitedPair.getLeft().equals(remoteDeviceId) && Arrays.equals(awaitedPair.getRight().getEncoded(), pubKey.getEncoded())) {
					result = new SignatureVerificationResult(signatureInfo, enumKeyTypeFromDsig, awaitedPair, Pair.of(keyName, pubKey));
				} else {
					result = SignatureVerificationResult.INVALID;
				}
			} else if (keyFinder == null) {
				LOG.warn("there was no keyfinder in the context, can not validate signature");
				result = SignatureVerificationResult.INVALID;
			} else {
				LOG.debug("checking remote key against all keys of {}", remoteDeviceId);
				if (compareKeyAgainstStored(keyFinder, enumKeyTypeFromDsig, remoteDeviceId, pubKey)) {
					result = new SignatureVerificationResult(signatureInfo, enumKeyTypeFromDsig, awaitedPair, Pair.of(keyName, pubKey));
				} else {
					result = SignatureVerificationResult.INVALID;
				}
			}
		}
		return result;
	}
    
	/** @return true if remoteKey is available and valid signature, otherwise false
	 * @param type key-type
	 * @param deviceId device identification
	 * @param remoteKey public key
	 * @param keyFinder access to device keys
	 */
    private static boolean compareKeyAgainstStored(IDeviceKeyFinder keyFinder, EnumKeyType type, String deviceId,
            PublicKey remoteKey) {
        final boolean matches;
        // Only RSA 2048 keys may also match a stored CIPHER_SIGN key. Every other type must match
        // the SIGN key.
        if (type == EnumKeyType.RSA_2048) {
            // we need to fall back to legacy key usage
            matches = checkLegacyAlgorithm(keyFinder, deviceId, remoteKey);
        } else {
            // compare the stored key of the device with the one which is
            // used for the signature (SIGN usage only, no CIPHER_SIGN fallback)
            PublicKey pukKeyOfDevice = keyFinder.getPukKeyOfDevice(type, EnumKeyUsage.SIGN, deviceId);
            if (pukKeyOfDevice == null) {
                LOG.debug("device does not have the {} key for SIGN", type);
                matches = false;
            } else {
                // Keys match only when their encoded byte forms are identical.
                matches = Arrays.equals(remoteKey.getEncoded(), pukKeyOfDevice.getEncoded());
                LOG.debug("device has the {} key for SIGN, matches {}", type, matches);
                if (!matches) {
                    LOG.debug("signature was generated with {}, key on file was {}",
                            DatatypeConverter.printHexBinary(remoteKey.getEncoded()),
                            DatatypeConverter.printHexBinary(pukKeyOfDevice.getEncoded()));
                }
            }
        }
        return matches;
    }
    
	/** @return true if remoteKey is available and valid signature, otherwise false
	 * @param deviceId device identification
	 * @param remoteKey public-key
	 * @param keyFinder access to key-store
	 */
    private static boolean checkLegacyAlgorithm(IDeviceKeyFinder keyFinder, String deviceId, PublicKey remoteKey) {
        PublicKey pukKeyOfDevice = keyFinder.getPukKeyOfDevice(EnumKeyType.RSA_2048, EnumKeyUsage.SIGN, deviceId);
        PublicKey legacyPubKey = keyFinder.getPukKeyOfDevice(EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN, deviceId);
        final boolean matches;
        // Matching the SIGN key is enough; otherwise the CIPHER_SIGN key is tried. If both stored
        // keys are missing, the result is false.
        if (pukKeyOfDevice == null) {
            matches = legacyPubKey == null ? false : Arrays.equals(remoteKey.getEncoded(), legacyPubKey.getEncoded());
        } else if (Arrays.equals(remoteKey.getEncoded(), pukKeyOfDevice.getEncoded())) {
            matches = true;
        } else {
            matches = legacyPubKey == null ? false : Arrays.equals(remoteKey.getEncoded(), legacyPubKey.getEncoded());
        }
        return matches;
    }

    /** Tries to ignore keytype and return the device-id
     * @param keyDesc key description, possibly of the form id#type#usage
     * @return keyDesc or a portion of it it may split at #
     */
	private static String getRemoteDeviceId(String keyDesc) {
		String remoteDeviceId;
		// For example, "ABC123#RSA_2048#SIGN" yields "ABC123". Any string not of this shape, such
		// as one with lowercase letters, is returned unchanged as the id.
		if (keyDesc.matches("[A-Z0-9]*#[A-Z0-9_]*#[A-Z0-9_]*")) {
			String[] desc = StringUtils.split(keyDesc, '#');
			remoteDeviceId = desc[0];
		} else {
			remoteDeviceId = keyDesc;
		}
		return remoteDeviceId;
	}

	/** determine key-type based on the public-key
	 * @param remoteKey public key of the signer, may be null
	 * @return the key-type or null, if unknown
	 */
	private static EnumKeyType extractKeyType(PublicKey remoteKey) {
		final EnumKeyType result;
	    if (remoteKey == null) {
	        result = null;
	    } else if (remoteKey instanceof RSAPublicKey) {
			RSAPublicKey rsaPublicKey = (RSAPublicKey) remoteKey;
	        // The size comes from the modulus bit length, so a 2048-bit modulus gives RSA_2048.
	        // Other sizes, such as 3072, yield null, and the signature is then invalid.
	        int bitLen = rsaPublicKey.getModulus().bitLength();
	        switch (bitLen) {
	        case 2048:
	           result = EnumKeyType.RSA_2048;
	           break;
	        case 4096:
	           result = EnumKeyType.RSA_4096;
	           break;
	        default:
	           LOG.debug("Unknown RSA Key Type.");
	           result = null;
	           break;
	        }	    	
	    } else if (remoteKey instanceof ECPublicKey) {
	        ECPublicKey ecPublicKey = (ECPublicKey) remoteKey;
	        // The size is taken from the bit length of the curve order, so a 256-bit order maps to
	        // ECDSA_256.
	        int bitLen = ecPublicKey.getParams().getOrder().bitLength();
	        switch (bitLen) {
	        case 256:
	           result = EnumKeyType.ECDSA_256;
	           break;
	        case 384:
	           result = EnumKeyType.ECDSA_384;
	           break;
	        case 512:
	           result = EnumKeyType.ECDSA_512;
	           break;
	        default:
	           LOG.debug("Unknown EC Key Type.");
	           result = null;
	           break;
	        }
	    } else {
	        LOG.debug("Unsupported key type.");
	        result = null;
	    }
	    return result;
	}
}
