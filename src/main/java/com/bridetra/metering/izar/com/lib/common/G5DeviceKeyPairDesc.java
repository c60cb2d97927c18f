/*
 * Holds a device key pair (private key, public key and optional X.509 certificate) on top of
 * AbstractG5KeyDesc's usage flags and key type, and converts it to and from a one-line settings
 * text. toSettingsString writes pipe-separated PEM blocks with line breaks replaced by '>',
 * followed by the usage flags and key type. fromSettingsString parses that layout back through
 * PemUtils. When a certificate is present, it is written instead of the public key, and on reading
 * the public key is taken from it. equals and hashCode cover the superclass state and all three
 * key fields.
 */
package com.bridetra.metering.izar.com.lib.common;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

public class G5DeviceKeyPairDesc extends AbstractG5KeyDesc {

    private PrivateKey privateKey;
    private PublicKey publicKey;
    private X509Certificate certificate;

    public G5DeviceKeyPairDesc() {
        /*
         * Default constructor for standard bean usage
         */
    }

    public G5DeviceKeyPairDesc(PrivateKey privateKey, PublicKey publicKey, X509Certificate certificate) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.certificate = certificate;
    }

    /**
     * Lets a subclass refuse equality with this class: equals asks the other object's canEqual, so
     * both sides must accept each other.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof G5DeviceKeyPairDesc;
    }

    /**
     * Equal only when the superclass state matches and each of the three fields is either null on
     * both sides or equal; the first mismatch returns false at once.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else {
            if (!(obj instanceof G5DeviceKeyPairDesc)) {
                result = false;
            } else {
                G5DeviceKeyPairDesc other = (G5DeviceKeyPairDesc) obj;
                if (!other.canEqual((Object) this)) {
                    result = false;
                } else if (!super.equals(obj)) {
                    result = false;
                } else {
                    Object this$privateKey = this.getPrivateKey();
                    Object other$privateKey = other.getPrivateKey();
                    if (this$privateKey == null) {
                        if (other$privateKey == null) {
                            ;
                        } else {
                            result = false;
                            return result;
                        }
                    } else if (this$privateKey.equals(other$privateKey)) {
                        ;
                    } else {
                        result = false;
                        return result;
                    }
    
                    Object this$publicKey = this.getPublicKey();
                    Object other$publicKey = other.getPublicKey();
                    if (this$publicKey == null) {
                        if (other$publicKey == null) {
                            ;
                        } else {
                            result = false;
                            return result;
                        }
                    } else if (this$publicKey.equals(other$publicKey)) {
                        ;
                    } else {
                        result = false;
                        return result;
                    }
    
                    Object this$certificate = this.getCertificate();
                    Object other$certificate = other.getCertificate();
                    if (this$certificate == null) {
                        if (other$certificate == null) {
                            ;
                        } else {
                            result = false;
                            return result;
                        }
                    } else if (this$certificate.equals(other$certificate)) {
                        ;
                    } else {
                        result = false;
                        return result;
                    }
    
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Mirrors equals: starting from the superclass hash, each field is folded in as result*59 plus
     * its hash, or plus 43 when it is null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        Object $privateKey = this.getPrivateKey();
        result = result * 59 + ($privateKey == null ? 43 : $privateKey.hashCode());
        Object $publicKey = this.getPublicKey();
        result = result * 59 + ($publicKey == null ? 43 : $publicKey.hashCode());
        Object $certificate = this.getCertificate();
        result = result * 59 + ($certificate == null ? 43 : $certificate.hashCode());
        return result;
    }

    public PrivateKey getPrivateKey() {
        return this.privateKey;
    }

    public void setPrivateKey(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    public PublicKey getPublicKey() {
        return this.publicKey;
    }

    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public X509Certificate getCertificate() {
        return this.certificate;
    }

    public void setCertificate(X509Certificate certificate) {
        this.certificate = certificate;
    }

    /**
     * The layout is privatePem|certOrPublicPem|sign|cipher|type. replaceChars maps each '\n' to
     * '>' and drops '\r', so a CRLF ends up as a single '>'. Flags are written as 'y' or 'n', and
     * a missing key type falls back to RSA_2048.
     */
    public String toSettingsString() throws IOException {
        StringBuilder builder = new StringBuilder();
        builder.append(StringUtils.replaceChars(PemUtils.INSTANCE.writeToPem(privateKey), "\n\r", ">")).append('|');
        if (certificate == null) {
            if (publicKey != null) {
                builder.append(StringUtils.replaceChars(PemUtils.INSTANCE.writeToPem(publicKey), "\n\r", ">"));
            }
        } else {
            builder.append(StringUtils.replaceChars(PemUtils.INSTANCE.writeToPem(certificate), "\n\r", ">"));
        }
        EnumKeyType type = getKeyType();
        builder.append('|').append(isUsageSign() ? 'y' : 'n').append('|').append(isUsageCipher() ? 'y' : 'n').append('|').append(type == null ? EnumKeyType.RSA_2048 : type.name());
        return builder.toString();
    }

    /**
     * Needs at least five tokens after the split. StringUtils.split drops empty tokens, and tokens
     * beyond the fifth are ignored.
     */
    public void fromSettingsString(String ln) throws IOException {
        String[] split = StringUtils.split(ln, '|');
        if (split.length <= 4) {
            throw new IOException(new InvalidKeyException("Cannot read the key specification"));
        } else {
            // Restores line breaks by turning every '>' back into '\n' before PEM parsing.
            String pem0 = StringUtils.replaceChars(split[0], '>', '\n');
            String pem1 = StringUtils.replaceChars(split[1], '>', '\n');
            privateKey = PemUtils.INSTANCE.extractPrivateKeyFromPem(pem0);
            certificate = PemUtils.INSTANCE.extractCertificateFromPemQuietly(pem1);
            // If no certificate is read from the second token, the same text is parsed as a bare
            // public key.
            if (certificate == null) {
                publicKey = PemUtils.INSTANCE.extractPublicKeyFromPemQuietly(pem1);
            } else {
                publicKey = certificate.getPublicKey();
            }
            // BooleanUtils maps "y" to true and "n" to false, matching what toSettingsString
            // writes.
            setUsageSign(BooleanUtils.toBoolean(split[2]));
            setUsageCipher(BooleanUtils.toBoolean(split[3]));
            // valueOf throws IllegalArgumentException, not IOException, for an unknown type name,
            // and by then the keys and flags have already been replaced.
            setKeyType(EnumKeyType.valueOf(split[4]));
        }
    }

    /**
     * Parses the same way as the one-line form, but takes the parts separately and the flags
     * already as booleans. Fields are overwritten in order, so a failure partway through leaves
     * the earlier ones changed.
     */
    public void fromSettingsString(String priv, String pub, boolean useSign, boolean useCipher, String keyType) throws IOException {
        privateKey = PemUtils.INSTANCE.extractPrivateKeyFromPem(priv);
        certificate = PemUtils.INSTANCE.extractCertificateFromPemQuietly(pub);
        if (certificate == null) {
            publicKey = PemUtils.INSTANCE.extractPublicKeyFromPemQuietly(pub);
        } else {
            publicKey = certificate.getPublicKey();
        }

        setUsageSign(useSign);
        setUsageCipher(useCipher);
        setKeyType(EnumKeyType.valueOf(keyType));
    }

}
