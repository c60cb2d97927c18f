/*
 * Produces hex fingerprints of public keys (MD5 over the key encoding) and of certificates (SHA-1
 * over the DER encoding), formatted by HexString with ':' passed as the separator. It can also
 * compare a key against a given fingerprint. Failures never throw: they are logged and yield an
 * empty string.
 */
package com.bridetra.metering.izar.com.lib.common;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class FingerPrintUtils {

    private static final Logger LOG = LoggerFactory.getLogger(FingerPrintUtils.class.getName());

    public static final FingerPrintUtils INSTANCE = new FingerPrintUtils();

    private FingerPrintUtils() {
        // Hidden in favour of INSTANCE
    }

    /**
     * A null key or an unavailable digest ends in the catch block and returns an empty result.
     */
    public String getFingerPrint(PublicKey key) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] thedigest = md.digest(key.getEncoded());
            result = defaultString(HexString.getHumanReadableString(':', thedigest));
        } catch (Exception ex) {
            LOG.warn(ex.getMessage());
            LOG.debug(ex.getMessage(), ex);
        }
        return result;
    }

    public String getFingerPrintSha1(X509Certificate certificate) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] der = certificate.getEncoded();
            md.update(der);
            byte[] digest = md.digest();
            result = defaultString(HexString.getHumanReadableString(':', digest));
        } catch (Exception ex) {
            LOG.warn(ex.getMessage());
            LOG.debug(ex.getMessage(), ex);
        }
        return result;
    }

    /**
     * Colons are stripped from both sides and case is ignored, so "AB:cd" matches "abCD". A null
     * fingerPrint stays null and never matches, because the computed side is never null.
     */
    public boolean checkFingerPrint(PublicKey key, String fingerPrint) {
        String fp1 = remove(getFingerPrint(key), ':');
        String fp2 = remove(fingerPrint, ':');
        return StringUtils.equalsIgnoreCase(fp1, fp2);
    }
    
    private static String defaultString(String s) {
        String str = s;
        str = (str == null ? "" : str);
        return str;
    }
    
    /**
     * Compacts the array in place, keeping every char other than remove. When the input is null or
     * lacks the char, it is returned unchanged, without copying.
     */
    private static String remove(String s, char remove) {
        String str = s;
        if (str != null && str.indexOf(remove) >= 0) {
            char[] chars = str.toCharArray();
            int pos = 0;
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] != remove) {
                    chars[pos++] = chars[i];
                }
            }
            str = new String(chars, 0, pos);
        }
        return str;
    }

}
