package com.bridetra.metering.izar.com.lib.security;

/**
 * Constants for MQTT signing and cryptography according to XADES.
 * 
 */
public final class MqConst {

    /**
     * define base.</br>
     * <table width="80%" border="1" align="left" cellpadding="1" frame="border">
     *
     * <tr><th>Constant</th><th>Value</th><th>Coding</th></tr>
     *   <tr><td align="left">CS_AES128_SHA1_ES_RSA2048</td><td align="left">0x01</td><td align="left">AES128-SHA1-ES-RSA2048</td></tr>
     *   <tr><td align="left">CS_AES256_SHA256_ES_RSA2048</td><td align="left">0x02</td><td align="left">AES256-SHA256-ES-RSA2048</td></tr>
     * </table>
     */
    public static final byte CS_AES128_SHA1_ES_RSA2048 = 0x01;
    /**
     * The suite identifier is a single byte, so each code in this class must stay distinct from
     * every other one, both here and in the enhanced table.
     */
    public static final byte CS_AES256_SHA256_ES_RSA2048 = 0x02;

    /**
     * define enhanced.</br>
     * <table width="80%" border="1" align="left" cellpadding="1" frame="border">
     *
     * <tr><th>Constant</th><th>Value</th><th>Coding</th></tr>
     *   <tr><td align="left">CS_AES256_CBC_SHA256_E_RSA2048_S_RSA2048</td><td align="left">0x10</td><td align="left">AES256-CBC-SHA256-E-RSA2048-S-RSA2048</td></tr>
     *   <tr><td align="left">CS_AES256_CBC_SHA384_E_RSA4096_S_RSA4096</td><td align="left">0x11</td><td align="left">AES256-CBC-SHA384-E-RSA4096-S-RSA4096</td></tr>
     *   <tr><td align="left">CS_AES256_CBC_SHA256_E_RSA4096_S_RSA4096</td><td align="left">0x20</td><td align="left">AES256-CBC-SHA256-E-RSA4096-S-RSA4096</td></tr>
     *   <tr><td align="left">CS_AES256_CBC_SHA512_E_RSA4096_S_DSA384</td><td align="left">0x21</td><td align="left">AES256-CBC-SHA512-E-RSA4096-S-DSA384</td></tr>
     *   <tr><td align="left">CS_AES256_GCM_SHA512_E_RSA4096_S_DSA384</td><td align="left">0x22</td><td align="left">AES256-GCM-SHA512-E-RSA4096-S-DSA384</td></tr>
     * </table>
     */
    public static final byte CS_AES256_CBC_SHA256_E_RSA2048_S_RSA2048 = 0x10;
    /**
     * The enhanced codes are grouped by their high nibble, 0x1_ and 0x2_, apart from the base
     * codes 0x01 and 0x02.
     */
    public static final byte CS_AES256_CBC_SHA384_E_RSA4096_S_RSA4096 = 0x11;
    public static final byte CS_AES256_CBC_SHA256_E_RSA4096_S_RSA4096 = 0x20;
    public static final byte CS_AES256_CBC_SHA512_E_RSA4096_S_DSA384 = 0x21;
    public static final byte CS_AES256_GCM_SHA512_E_RSA4096_S_DSA384 = 0x22;

    /**
     * The private constructor stops this constants holder from being instantiated.
     */
    private MqConst() {
        // utils class
    }
}
