package com.bridetra.metering.izar.com.lib.security;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDeviceKeyFinder;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyPair;
import java.security.Provider;
import java.security.PublicKey;

import thirdparty.org.apache.commons.lang3.tuple.Pair;

/**
 * Interface of the XadesManager. The XadesManager
 * splits the work into the delegating class and the implementing class.
 * The delegator determines whether Apache Santuario is available and delegates
 * all work to the implementing class.
 */
public interface IXadesManager {

	/**
	 * Signs an MQTT, XML based message.
	 * 
	 * @param plainText plain text XML document to sign
	 * @param keyId identification of the key to sign the document.
	 * @param keyPair KeyPair being used for the signature.
	 * @param signatureAlgo signature algorithm according to XADES to use.
	 * @param digestAlgo digest algorithm according to XADES to use.
	 * @param providerToUse the crypto provider to use.
	 * @return signed document as text.
	 * @throws IOException in case of any exception
	 */
	String signXmlMessage(String plainText, String keyId, KeyPair keyPair, String signatureAlgo,
            String digestAlgo, Provider providerToUse) throws IOException;

	/**
	 * @param xmlStream
	 *            the composite stream of dmData end and dig info to verify the signature for.
	 * @param finder
	 *            key finder used to look up the stored device keys.
	 * @return the signature key name and the key, or if the signature could
	 *         not be verified, null.
	 * @deprecated use {@link #verifySignatureUsingStAX(Pair, InputStream, IDeviceKeyFinder)} instead.
	 */
	@Deprecated
	Pair<String, PublicKey> verifyUsingStAX(Pair<String, PublicKey> awaited, InputStream xmlStream, IDeviceKeyFinder finder);

	/**
	 * Verifies the signature found in the provided stream.
	 * @param xmlStream
	 *            the composite stream of dmData end and dig info to verify the signature for.
	 * @param finder
	 *            key finder used to look up the stored device keys.
	 * @return the {@link SignatureVerificationResult}
	 */
	SignatureVerificationResult verifySignatureUsingStAX(Pair<String, PublicKey> awaited, InputStream xmlStream, IDeviceKeyFinder finder);
}
