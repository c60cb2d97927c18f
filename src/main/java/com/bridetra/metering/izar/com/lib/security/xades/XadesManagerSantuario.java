package com.bridetra.metering.izar.com.lib.security.xades;

import com.bridetra.metering.izar.com.lib.security.IXadesManager;
import com.bridetra.metering.izar.com.lib.security.SignatureVerificationResult;
import com.bridetra.metering.izar.com.lib.security.XadesManager;
import com.bridetra.metering.izar.com.lib.security.XmlDSigOutputStream;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDeviceKeyFinder;
import com.bridetra.metering.izar.obfuscation.KeepName;

import izar.apache.commons.io.output.WriterOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.Provider;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import org.apache.xml.security.Init;
import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.stax.ext.InboundXMLSec;
import org.apache.xml.security.stax.ext.XMLSec;
import org.apache.xml.security.stax.ext.XMLSecurityConstants;
import org.apache.xml.security.stax.ext.XMLSecurityProperties;
import org.apache.xml.security.stax.securityEvent.SecurityEvent;
import org.apache.xml.security.stax.securityEvent.SecurityEventConstants;
import org.apache.xml.security.stax.securityEvent.SecurityEventListener;
import org.apache.xml.security.stax.securityEvent.SignedElementSecurityEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.tuple.Pair;

/**
 * Helper to manage Xml / Xades signatures.
 * <p>
 * Relay on Apache XML-Sec stax (<a
 * href="https://santuario.apache.org/library-stax.html">https://santuario.apache.org/library-stax.html</a>)
 * <p>
 * Use the Singleton pattern : XX.INSTANCE gives a singleton.
 */
public final class XadesManagerSantuario implements IXadesManager {
    /** Logger. */
    private static final Logger LOG = LoggerFactory.getLogger(XadesManagerSantuario.class);

    /**
     * Singleton.
     */
    public static final XadesManagerSantuario INSTANCE = new XadesManagerSantuario();

    /**
     * INSTANCE is built at class load, so the library is initialised before any Canonicalizer is
     * requested.
     */
    private XadesManagerSantuario() {
        /* Do not instantiate, use the INSTANCE instead. */
        Init.init();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String signXmlMessage(final String doc, final String deviceUid, final KeyPair serverKey,
            final String signatureMethod, final String digestMethod, final Provider provider) throws IOException {
        // The canonicalised document is split at its last '<', so the root's closing tag is
        // written after the signed content. For instance, "<r><a></a></r>" gives content
        // "<r><a></a>" and close "</r>". A null doc is canonicalised as an empty string.
        final StringWriter writer = new StringWriter();
        try {
            try (final OutputStream output = new WriterOutputStream(writer, StandardCharsets.UTF_8);
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream()) {

                final XmlDSigOutputStream dsigOutput = new XmlDSigOutputStream(output, signatureMethod, digestMethod,
                        serverKey, deviceUid, provider);

                // exclusive canonicalization, keeping comments
                final Canonicalizer c14n = Canonicalizer.getInstance("http://www.w3.org/2001/10/xml-exc-c14n#WithComments");
                c14n.canonicalize(StringUtils.defaultString(doc).getBytes(StandardCharsets.UTF_8), baos, false);
                final String document = new String(baos.toByteArray(), StandardCharsets.UTF_8);

                String data = StringUtils.trimToEmpty(document);
                // Drops everything before the second '<' when the text opens with a declaration or
                // processing instruction.
                if (data.startsWith("<?")) {
                    final int index = data.indexOf('<', 1);
                    data = StringUtils.substring(data, index);
                }
                dsigOutput.appendHeader();

                final int index = data.lastIndexOf('<');
                final String content = StringUtils.substring(data, 0, index);
                final String close = StringUtils.substring(data, index);
                dsigOutput.appendContent(content);
                dsigOutput.closeContent(close);
            }
        } catch (Exception ex) {
            throw new IOException(ex);
        } finally {
            writer.close();
        }
        // The writer holds the complete output only after the try-with-resources has closed the
        // WriterOutputStream, which flushes its buffered bytes.
        return writer.toString();
    }

    /**
     * Verify the signature of the given XML message contained in the given stream. The signature is valid if it is
     * internally valid (boolean true from Apache lib), and if the expected public key is the signer public key. <br>
     *
     * @param awaitedSigningKey The expected signing key. Cannot be {@code null}.
     * @param stream            The stream in which the actual XML message must be read.
     * @param finder            Callback to find KeyValue for given keyNames and send keyRequest if necessary.
     * @return the signer, or {@code null} if the signature is invalid.
     */
    @Override
    @Deprecated
    public Pair<String, PublicKey> verifyUsingStAX(final Pair<String, PublicKey> awaitedSigningKey,
            final InputStream stream, final IDeviceKeyFinder finder) {
        // Collapses the result to the signer, or null for any invalid outcome.
        final SignatureVerificationResult result = verifySignatureUsingStAX(awaitedSigningKey, stream, finder);
        final Pair<String, PublicKey> found;
        if (result.isValid()) {
            found = result.getSigner();
        } else {
            // invalid signature means null as return.
            found = null;
            LOG.error("Invalid signature.");
        }
        return found;
    }

    /**
     * Verify the signature of the given XML message contained in the given stream. The signature is valid if it is
     * internally valid (boolean true from Apache lib), and if the expected public key is the signer public key. <br>
     *
     * @param pair   The expected signing key. Cannot be {@code null}.
     * @param stream The stream in which the actual XML message must be read.
     * @param finder Callback to find KeyValue for given keyNames and send keyRequest if necessary.
     * @return the verification result.
     */
    @Override
    public SignatureVerificationResult verifySignatureUsingStAX(final Pair<String, PublicKey> pair,
            final InputStream stream, final IDeviceKeyFinder finder) {
        SignatureVerificationResult result;

        try {
            final XMLSecurityProperties properties = new XMLSecurityProperties();
            properties.addAction(XMLSecurityConstants.SIGNATURE);
            final InboundXMLSec inboundXMLSec = XMLSec.getInboundWSSec(properties);

            final XMLInputFactory xif = XMLInputFactory.newFactory();
            try {
                // If the factory rejects this property, parsing continues with its defaults and
                // only an info line is logged.
                xif.setProperty("javax.xml.stream.isSupportingExternalEntities", Boolean.FALSE);
            } catch (Exception ex) {
                LOG.info("Secure parsing not supported...");
                LOG.debug("Secure parsing not supported...", ex);
            }
            final XMLStreamReader xmlStreamReader = xif.createXMLStreamReader(stream);
            final SecurityEventListenerImpl eventListener = new SecurityEventListenerImpl();
            // The wrapping reader checks the signature while events are pulled. Security events
            // are only complete once the whole document has been read.
            final XMLStreamReader xsr = inboundXMLSec.processInMessage(xmlStreamReader, null, eventListener);

            // Advances to the document root. Its name is later compared with the first element of
            // the signed path. Input without any start element throws here and ends as INVALID.
            xsr.next();
            while (!xsr.isStartElement()) {
                xsr.next();
            }
            final QName root = xsr.getName();

            /* extract Security header information: KeyName, DigestMethod and SignatureMethod */
            final QName keyNameTag = new QName("http://www.w3.org/2000/09/xmldsig#", "KeyName");
            String keyName = "";
            final QName digestNameTag = new QName("http://www.w3.org/2000/09/xmldsig#", "DigestMethod");
            String digestMethod = "";
            final QName signatureNameTag = new QName("http://www.w3.org/2000/09/xmldsig#", "SignatureMethod");
            String signatureMethod = "";
            // Reading stops once each of the three tags has been seen. A tag that is absent
            // leaves its value empty. getAttributeValue returns null when the Algorithm attribute
            // is missing.
            int found = 0;
            int tag;

            while (xsr.hasNext()) {
                tag = xsr.next();
                // is it the tag we are looking for?
                if (tag == XMLStreamConstants.START_ELEMENT && keyNameTag.equals(xsr.getName())) {
                    // get the value of the keyName tag
                    keyName = xsr.getElementText().trim();
                    found |= 1;
                }
                if (tag == XMLStreamConstants.START_ELEMENT && digestNameTag.equals(xsr.getName())) {
                    // get the algorithm of the digest method
                    digestMethod = xsr.getAttributeValue(null, "Algorithm");
                    found |= 2;
                }
                if (tag == XMLStreamConstants.START_ELEMENT && signatureNameTag.equals(xsr.getName())) {
                    // get the algorithm of the signature method
                    signatureMethod = xsr.getAttributeValue(null, "Algorithm");
                    found |= 4;
                }
                // we are done
                if (found == 7) {
                    break;
                }
            }
            final SignatureVerificationResult.SignatureInfo signatureInfo = new SignatureVerificationResult.SignatureInfo(
                    digestMethod, signatureMethod);

            // just read all rest event of the signed part
            while (xsr.hasNext()) {
                // Draining to END_DOCUMENT is what completes verification and emits the
                // SignedElement event.
                if (xsr.next() == XMLStreamConstants.END_DOCUMENT) {
                    break;
                }
            }
            // Closing a StAX reader leaves the underlying stream open; the caller still owns it.
            xmlStreamReader.close();

            /*
             * Just get the SignedElementEvent which shows the path of the first element in a signed part.
             */

            final SignedElementSecurityEvent signElem = (SignedElementSecurityEvent) eventListener
                    .getSecurityEvent(SecurityEventConstants.SignedElement);
            // Only the first SignedElement event is considered. The signature is accepted only if
            // its path is the document root itself, so a signed subtree alone never validates.
            if (signElem != null && signElem.isSigned()) {
                final List<QName> elementPath = signElem.getElementPath();
                if (elementPath != null) {
                    if (elementPath.size() == 1 && root.equals(elementPath.get(0))) {
                        // the root is signed: check the signer's public key.
                        result = XadesManager.checkStreamSignatureValidity(pair, finder, keyName,
                                signElem.getSecurityToken().getPublicKey(), signatureInfo);
                    } else {
                        // signed, but not the root
                        result = SignatureVerificationResult.INVALID;
                    }
                } else {
                    result = SignatureVerificationResult.INVALID;
                }
            } else {
                // not signed
                result = SignatureVerificationResult.INVALID;
            }
        } catch (Exception ex) {
            // Malformed XML, I/O errors and verification failures all end up as INVALID rather
            // than propagating.
            LOG.error(ex.getMessage(), ex);
            result = SignatureVerificationResult.INVALID;
        }
        return result;
    }

    /**
     * This security event listener registers all encountered security events.
     * <p>
     * This class is public and static and keeps its name for the obfuscation tool.
     */
    @KeepName
    public static final class SecurityEventListenerImpl implements SecurityEventListener {
        /**
         * Keep track of all the received security events.
         */
        private final List<SecurityEvent> events = new ArrayList<>();

        /**
         * Register the security event.
         */
        @Override
        public void registerSecurityEvent(final SecurityEvent securityEvent) {
            // Events are kept in arrival order, which decides which one getSecurityEvent returns.
            this.events.add(securityEvent);
        }

        /**
         * Get the security event with the given type.
         *
         * @param eventType The security event type.
         * @return The security event or {@code null} if none found
         */
        public SecurityEvent getSecurityEvent(final SecurityEventConstants.Event eventType) {
            SecurityEvent event = null;

            for (final SecurityEvent securityEvent : events) {
                // Event types are shared constants, so an identity comparison selects the earliest
                // event of that type.
                if (securityEvent.getSecurityEventType() == eventType) {
                    event = securityEvent;
                    break;
                }
            }

            return event;
        }
    }
}
