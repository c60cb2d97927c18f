/*
 * Signs and verifies enveloped XML-DSig signatures by treating the XML as text and using regular
 * expressions, not a parsed tree. Signing removes carriage returns, canonicalizes the document and
 * drops any XML declaration. It then feeds XmlDSigOutputStream a header, everything before the
 * last '<' as the body, and the final tag as the tail. Verification reads the stream into a string
 * and cuts out the first Signature element. It resolves a public key from the expected server key
 * or a device-key callback, then checks both the digest of the remaining canonical document and
 * the signature value over SignedInfo. Only then does XadesManager make the final decision.
 */
package com.bridetra.metering.izar.com.lib.security.xades;

import com.bridetra.metering.izar.com.lib.security.IXadesManager;
import com.bridetra.metering.izar.com.lib.security.SignatureVerificationResult;
import com.bridetra.metering.izar.com.lib.security.XadesManager;
import com.bridetra.metering.izar.com.lib.security.XmlDSigOutputStream;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDeviceKeyFinder;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;

import izar.apache.commons.io.IOUtils;
import izar.apache.commons.io.output.WriterOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.PublicKey;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.tuple.Pair;

/**
 * Has no instance fields, so the shared INSTANCE can be used by any number of callers; the
 * protected constructor still allows subclasses.
 */
public class XadesManagerString implements IXadesManager {

    private static final Logger LOG = LoggerFactory
            .getLogger(XadesManagerString.class);

    /**
     * Group 2 is the optional namespace prefix. The trailing space means only an opening tag with
     * attributes matches, so "<ds:Signature xmlns:ds=...>" is found but "<ds:SignatureValue>" and
     * a bare "<Signature>" are not.
     */
    private static final Pattern DSIG_START_PATTERN = Pattern
            .compile("<(([a-zA-Z0-9_-]+):)?Signature ");
    /**
     * Group 2 is the text content; [^<]* means a KeyName holding nested markup does not match.
     */
    private static final Pattern DSIG_ISSUER_PATTERN = Pattern.
    compile(
            "<([a-zA-Z0-9_-]+:)?KeyName>([^<]*)</([a-zA-Z0-9_-]+:)?KeyName>");
    private static final Pattern DSIG_SIGNEDVALUE_PATTERN = Pattern.
    compile(
            "<([a-zA-Z0-9_-]+:)?SignatureValue>([^<]*)"
            + "</([a-zA-Z0-9_-]+:)?SignatureValue>");

    private static final Pattern DSIG_DIGESTVALUE_PATTERN = Pattern.
    compile(
            "<([a-zA-Z0-9_-]+:)?DigestValue>([^<]*)"
            + "</([a-zA-Z0-9_-]+:)?DigestValue>");

    /**
     * DOTALL lets SignedInfo span lines, and the greedy .* runs to the last closing SignedInfo
     * tag. Group 2 is the prefix and group 3 the attribute text of the opening tag.
     */
    private static final Pattern DSIG_SIGNEDINFO_PATTERN = Pattern.compile(
            "<(([a-zA-Z0-9_-]+):)?SignedInfo([^>]*)>.*</([a-zA-Z0-9_-]+:)?SignedInfo>", Pattern.DOTALL);
    /**
     * Splits the fragment after '#' at its hyphen, so "...#rsa-sha256" gives group 1 "rsa" and
     * group 2 "sha256".
     */
    private static final Pattern DSIG_SIGNATUREMETHOD_PATTERN = Pattern.compile(
            "SignatureMethod Algorithm=\"[^\"]*#([a-zA-Z]+)-([a-zA-Z0-9]+)\"");

    public static final XadesManagerString INSTANCE = new XadesManagerString();

    protected XadesManagerString() {
        super();
    }

    @Override
    public final String signXmlMessage(final String xml,
            final String deviceUid,
            final KeyPair serverKey, final String signatureMethod,
            final String digestMethod, final Provider signatureProvider)
    throws IOException {
        // Collects the signer's UTF-8 output decoded back into characters.
        StringWriter out = new StringWriter();

        String toSign = this.purgeDoc(xml);
        // Closing the WriterOutputStream at the end of this block flushes its buffered bytes into
        // out, which must happen before out.toString() is read.
        try (OutputStream os = new WriterOutputStream(out, StandardCharsets.UTF_8);) {
            XmlDSigOutputStream xs = new XmlDSigOutputStream(os, signatureMethod,
                    digestMethod,
                    serverKey, deviceUid, signatureProvider);
            String c14nXML = XMLCanonicalizer.c14n(toSign);
            String content = StringUtils.trimToEmpty(c14nXML);
            // Drops a leading XML declaration: "<?xml version=\"1.0\"?><root/>" becomes "<root/>",
            // found by searching for the next '<' after position 0.
            if (content.startsWith("<?")) {
                int index = content.indexOf('<', 1);
                content = StringUtils.substring(content, index);
            }
            xs.appendHeader();
            // Splits at the last '<', so "<a><b/></a>" gives body "<a><b/>" and tail "</a>".
            int lastStartTag = content.lastIndexOf('<');
            String body = StringUtils.substring(content, 0, lastStartTag);
            String tail = StringUtils.substring(content, lastStartTag);
            xs.appendContent(body);
            xs.closeContent(tail);
        } catch (GeneralSecurityException e) {
            // Wraps key and algorithm failures so the method only declares IOException.
            throw new IOException(e);
        } finally {
            out.close();
        }
        return out.toString();
    }

    /**
     * Removes every carriage return, so CRLF line ends become LF before canonicalization.
     */
    private String purgeDoc(String withWhite) {
        return StringUtils.replace(withWhite, "\r", "");
    }

    /**
     * Returns the signer's key id and key only when verification succeeds; otherwise it logs and
     * returns null.
     */
    @Override
    public final Pair<String, PublicKey> verifyUsingStAX(
            final Pair<String, PublicKey> serverPairKey,
            final InputStream docInputStream,
            final IDeviceKeyFinder docCallBack) {

        SignatureVerificationResult check = this.verifySignatureUsingStAX(
                serverPairKey, docInputStream, docCallBack);

        if (check.isValid()) {
            return check.getSigner();
        }

        LOG.error("Invalid signature.");

        return null;
    }

    @Override
    public final SignatureVerificationResult verifySignatureUsingStAX(
            final Pair<String, PublicKey> serverPairKey,
            final InputStream docInputStream,
            final IDeviceKeyFinder docCallBack) {
        try {
            // Reads the whole stream as UTF-8, because the parsing below works on the complete
            // text.
            String xml = IOUtils.toString(docInputStream, StandardCharsets.UTF_8);
            // The key is the first Signature element and the value is the document with that
            // element removed. Null means no signature was found, and the method falls through to
            // INVALID.
            Pair<String, String> splitted = this.split(xml, 0);
            if (splitted != null) {
                Signature signature = new Signature(splitted.getKey());

                // An incomplete signature, or no key found for its issuer, also falls through to
                // the final INVALID.
                if (signature.isComplete()) {
                    PublicKey serialPubKey = this.extractPublicKey(
                            signature.issuer,
                            serverPairKey, docCallBack);

                    if (serialPubKey != null) {
                        // Digests the document without its signature element, as an enveloped
                        // signature requires.
                        String content = splitted.getRight();

                        String c14nXML = XMLCanonicalizer
                                .c14n(StringUtils.trimToEmpty(content));

                        // Strips the XML declaration exactly as signing does, so that both sides
                        // digest the same text.
                        if (c14nXML.startsWith("<?")) {
                            int index = c14nXML.indexOf('<', 1);
                            c14nXML = StringUtils.substring(c14nXML, index);
                        }

                        MessageDigest md;
                        // Maps algorithm URIs to JCA digest names. Signature already turns both
                        // sha384 URIs into the xmldsig-more form, so only that form appears here.
                        switch (signature.digestAlgo) {
                        case "http://www.w3.org/2000/09/xmldsig#sha1":

                            md = MessageDigest.getInstance("SHA-1");
                            break;
                        case "http://www.w3.org/2001/04/xmlenc#sha256":

                            md = MessageDigest.getInstance("SHA-256");
                            break;
                        case "http://www.w3.org/2001/04/xmldsig-more#sha384":
                            md = MessageDigest.getInstance("SHA-384");
                            break;
                        case "http://www.w3.org/2001/04/xmlenc#sha512":
                            md = MessageDigest.getInstance("SHA-512");
                            break;
                        default:
                            LOG.error("Unsupported Digest!");
                            return SignatureVerificationResult.INVALID;
                        }

                        byte[] hashValue = md
                                .digest(c14nXML.getBytes(StandardCharsets.UTF_8));
                        // Both digests are compared as hex strings, not as raw arrays.
                        String calculedDigest = HexString.getString(hashValue);
                        String expectedDigest = HexString
                                .getString(signature.digestValue);

                        if (!calculedDigest.equals(expectedDigest)) {
                            LOG.info(
                                    "Wrong digest {} found, {} in the document {}",
                                    calculedDigest, expectedDigest, xml);
                            return SignatureVerificationResult.INVALID;
                        }
                        // A matching digest alone is not enough; the signature over SignedInfo
                        // must also verify with the resolved key.
                        if (!this.isSignatureValueValid(splitted.getKey(), signature.signedValue, serialPubKey)) {
                            LOG.info("Wrong signature value in the document {}", xml);
                            return SignatureVerificationResult.INVALID;
                        }
                        return XadesManager.checkStreamSignatureValidity(
                                serverPairKey,
                                docCallBack, signature.issuer, serialPubKey,
                                signature.toInfo());
                    }
                }

            }
        } catch (IOException | GeneralSecurityException e) {
            // Read, canonicalization and crypto errors are logged and reported as INVALID rather
            // than thrown.
            LOG.warn("Parsing error", e);
            return SignatureVerificationResult.INVALID;
        }
        return SignatureVerificationResult.INVALID;
    }

    /**
     * Returns null when no opening Signature tag exists at or after fromIndex, or when its closing
     * tag is missing.
     */
    protected final Pair<String, String> split(String xml,
            int fromIndex) {
        Matcher m = DSIG_START_PATTERN.matcher(xml);
        Pair<String, String> result = null;
        if (m.find(fromIndex)) {
            String ns = m.group(2);
            int startIndex = m.start();
            // The closing tag reuses the opening prefix, so prefix "ds" looks for
            // "</ds:Signature>".
            String endTag = StringUtils.isEmpty(ns)
                    ? "</Signature>"
                    : ("</" + ns + ":" + "Signature>");
            // indexOf returns -1 when the tag is absent, and that case fails the check below.
            int endIx = xml.indexOf(endTag, fromIndex);
            if (endIx > 0) {
                int startIxToKeep = endIx + endTag.length();
                // For "<r>A<ds:Signature ...>x</ds:Signature>B</r>", the key is the whole
                // ds:Signature element and the value is "<r>AB</r>".
                String most = StringUtils.substring(xml, 0, startIndex);
                String last = StringUtils.substring(
                        xml, startIxToKeep);
                result = Pair.of(
                        StringUtils.substring(xml, startIndex,
                                startIxToKeep),
                        most + last);
            } else {
                LOG.info("No endTag found {}", endTag);
            }
        }
        return result;
    }

    /**
     * Checks the signature value against the canonical SignedInfo (which declares the namespace of
     * its prefix); XML-DSig gives ECDSA values as r || s, so they are checked in that format.
     */
    private boolean isSignatureValueValid(final String signatureXml, final byte[] value,
            final PublicKey key) throws GeneralSecurityException {
        Matcher info = DSIG_SIGNEDINFO_PATTERN.matcher(signatureXml);
        Matcher method = DSIG_SIGNATUREMETHOD_PATTERN.matcher(signatureXml);
        // Without a SignedInfo or a SignatureMethod, the value cannot be checked and is rejected.
        if (!info.find() || !method.find()) {
            return false;
        }
        String signedInfo = info.group();
        if (!info.group(3).contains("xmlns")) {
            signedInfo = signedInfo.replaceFirst("SignedInfo", "SignedInfo xmlns"
                    + (info.group(2) == null ? "" : ":" + info.group(2))
                    + "=\"http://www.w3.org/2000/09/xmldsig#\"");
        }
        // "rsa-sha256" gives "SHA256withRSA", while "ecdsa-sha256" gives "SHA256withECDSA", which
        // becomes "SHA256withECDSAinP1363Format".
        String algorithm = method.group(2).toUpperCase() + "with" + method.group(1).toUpperCase();
        java.security.Signature check = java.security.Signature.getInstance(
                algorithm.endsWith("ECDSA") ? algorithm + "inP1363Format" : algorithm);
        check.initVerify(key);
        // Canonicalizes the lone SignedInfo fragment, which is why the namespace was added above.
        check.update(XMLCanonicalizer.c14n(signedInfo).getBytes(StandardCharsets.UTF_8));
        return check.verify(value);
    }

    /**
     * Returns null when neither the expected key nor the callback yields a key for the serial.
     */
    private PublicKey extractPublicKey(final String serial,
            final Pair<String, PublicKey> serverPairKey,
            final IDeviceKeyFinder docCallBack) {
        PublicKey serialPubKey = null;

        // Use the awaited key when its id matches the signature issuer
        if (serverPairKey != null
                && StringUtils.defaultString(serverPairKey.getKey())
                .equals(serial)) {
            serialPubKey = serverPairKey.getValue();
        }

        // Tries the callback only as a fallback: first an RSA 2048 and then an RSA 4096 key with
        // CIPHER_SIGN usage.
        if (serialPubKey == null && docCallBack != null) {
            serialPubKey = docCallBack.getPukKeyOfDevice(
                    EnumKeyType.RSA_2048,
                    EnumKeyUsage.CIPHER_SIGN, serial);
            if (serialPubKey == null) {
                serialPubKey = docCallBack.getPukKeyOfDevice(
                        EnumKeyType.RSA_4096,
                        EnumKeyUsage.CIPHER_SIGN, serial);
            }
        }
        return serialPubKey;
    }

    /**
     * Extracts signature fields from the element's text. Each field stays null when its markup is
     * absent or cannot be decoded.
     */
    protected static final class Signature {

        private static final Logger LOGGER = LoggerFactory
                .getLogger(Signature.class);

        private String issuer;
        private byte[] signedValue;
        private byte[] digestValue;
        private String digestAlgo;
        private String signatureAlgo;

        public String getIssuer() {
            return issuer;
        }

        public byte[] getSignedValue() {
            return signedValue;
        }

        public byte[] getDigestValue() {
            return digestValue;
        }

        public String getDigestAlgo() {
            return digestAlgo;
        }

        public String getSignatureAlgo() {
            return signatureAlgo;
        }

        public Signature(final String fromHere) {
            super();
            Matcher m = DSIG_ISSUER_PATTERN.matcher(fromHere);
            if (m.find()) {
                // Uses the first KeyName found, trimmed, as the issuer that selects the
                // verification key.
                issuer = StringUtils.trimToEmpty(m.group(2));
            }
            m = DSIG_SIGNEDVALUE_PATTERN.matcher(fromHere);
            if (m.find()) {
                try {
                    signedValue = Base64
                            .decode(StringUtils.trimToEmpty(m.group(2)));
                } catch (Exception e) {
                    // A Base64 failure leaves signedValue null, so isComplete() returns false.
                    LOGGER.debug("Error while parsing signature", e);
                }
            }
            m = DSIG_DIGESTVALUE_PATTERN.matcher(fromHere);
            if (m.find()) {
                try {
                    digestValue = Base64
                            .decode(StringUtils.trimToEmpty(m.group(2)));
                } catch (Exception e) {
                    LOGGER.debug("Error while parsing signature", e);
                }
            }
            // Matching needs the exact attribute text with double quotes. The first hit wins, in
            // the order sha1, sha256, sha384, sha512.
            if (fromHere.contains(
                    "DigestMethod Algorithm=\"" + "http://www.w3.org/2000/09/xmldsig#sha1" + "\"")) {
                digestAlgo = "http://www.w3.org/2000/09/xmldsig#sha1";
            }
            else if (fromHere.contains("DigestMethod Algorithm=\""
                    + "http://www.w3.org/2001/04/xmlenc#sha256" + "\"")) {
                digestAlgo = "http://www.w3.org/2001/04/xmlenc#sha256";
            }
            else if (fromHere.contains("DigestMethod Algorithm=\""
                    + "http://www.w3.org/2001/04/xmlenc#sha384" + "\"") ||
                    fromHere.contains(
                            "DigestMethod Algorithm=\""
                                    + "http://www.w3.org/2001/04/xmldsig-more#sha384" + "\"")) {
                digestAlgo = "http://www.w3.org/2001/04/xmldsig-more#sha384";
            }
            else if (fromHere.contains("DigestMethod Algorithm=\""
                    + "http://www.w3.org/2001/04/xmlenc#sha512" + "\"")) {
                digestAlgo = "http://www.w3.org/2001/04/xmlenc#sha512";
            }
            // Only the two listed RSA URIs are recognised; any other method leaves signatureAlgo
            // null, and it is used only in toInfo().
            if (fromHere.contains(
                    "SignatureMethod Algorithm=\"" + "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256" +
                    "\"")) {
                signatureAlgo = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
            }
            else
                if (fromHere.contains(
                        "SignatureMethod Algorithm=\"" + "http://www.w3.org/2001/04/xmldsig-more#rsa-sha384" +
                        "\"")) {
                    signatureAlgo = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha384";
                }
        }

        /**
         * Requires an issuer, a decoded signature value and a known digest algorithm; digestValue
         * and signatureAlgo are not checked here.
         */
        public boolean isComplete() {
            boolean result = StringUtils.isNotEmpty(issuer) &&
                    signedValue != null && StringUtils.
                    isNotEmpty(digestAlgo);
            return result;
        }

        /**
         * Gives null for an incomplete signature.
         */
        public SignatureVerificationResult.SignatureInfo toInfo() {
            return this.isComplete() ? new SignatureVerificationResult.SignatureInfo(digestAlgo,
                    signatureAlgo) : null;
        }
    }
}
