package com.bridetra.metering.izar.system.data.security;

import com.bridetra.metering.izar.system.data.utils.Hex;

import java.text.ParseException;

/**
 * Service for radio frame keys
 * 
 * 
 */
public class RadioFrameAesKeyService {

    /**
     * Half of the default hydrometer key; the default key is these 8 bytes written twice, giving
     * 16 bytes.
     */
    protected static final byte[] RADIO_HYD = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00 };
    /**
     * Half of the default sappel key; the default key is these 8 bytes written twice, giving 16
     * bytes.
     */
    protected static final byte[] RADIO_SAP = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00 };
    
    /**
     * Used when an odd-length hex keyword ends in half a byte: that byte takes its high nibble
     * from the keyword.
     */
    private static final int HIGH_NIBBLE = 0xf0;
    /**
     * In that same byte, the low nibble comes from the default key.
     */
    private static final int LOW_NIBBLE = 0x0f;
    
    /**
     * Returns the AES key used by default for hydrometer radio frames
     * 
     * @return byte representation of the key
     */
    public static byte[] getRADIO_HYD() {
        return RADIO_HYD;
    }

    /**
     * Returns the AES key used by default for sappel radio frames
     * 
     * @return byte representation of the key
     */
    public static byte[] getRADIO_SAP() {
        return RADIO_SAP;
    }

    /**
     * Returns the default AES key for hydrometer radio frames.
     * 
     * @return byte representation of the default AES key for hydrometer radio frames
     */
    public static byte[] getDefaultHydrometerAesKey() {
        // Both halves of the returned 16-byte key are equal. A new array is built on every call.
        return concatenate(RADIO_HYD, RADIO_HYD);
    }

    /**
     * Returns the default AES key for sappel radio frames.
     * 
     * @return byte representation of the default AES key for sappel radio frames
     */
    public static byte[] getDefaultSappelAesKey() {
        return concatenate(RADIO_SAP, RADIO_SAP);
    }

    /**
     * Returns the default AES key for hydrometer radio frames as a hex-encoded string.
     * 
     * @return hex-encoded string representation of the default AES key for hydrometer radio frames
     */
    public static String getDefaultHydrometerAesKeyAsString() {
        return getHexStringRepresentation(getDefaultHydrometerAesKey());
    }

    /**
     * Returns the default AES key for sappel radio frames as a hex-encoded string.
     * 
     * @return hex-encoded string representation of the default AES key for sappel radio frames
     */
    public static String getDefaultSappelAesKeyAsString() {
        return getHexStringRepresentation(getDefaultSappelAesKey());
    }

    /**
     * Returns a custom key for hydrometer radio frames. In general a keyword is used to build this key. This keyword is
     * padded with the lower byte of the default hydrometer AES key of the vendor. The returned byte array is of the
     * default key length.
     * 
     * @param keyword
     *            keyword to be padded, can be parts of the default key, the key itself or completely custom keyword
     * @return resulting hydrometer AES key
     */
    public static byte[] getPaddedCustomHydrometerAesKey(byte[] keyword) {
        // A null, empty or blank keyword returns the default key. A keyword as long as the default
        // key replaces it. A longer keyword throws IllegalArgumentException.
        keyword = padKeyWithDefaultKey(keyword, getDefaultHydrometerAesKey());
        return keyword;
    }

    /**
     * Returns a custom key for sappel radio frames. In general a keyword is used to build this key. This keyword is
     * padded with the lower byte of the default sappel AES key of the vendor. The returned byte array is of the default
     * key length.
     * 
     * @param keyword
     *            keyword to be padded, can be parts of the default key, the key itself or completely custom keyword
     * @return resulting sappel AES key
     */
    public static byte[] getPaddedCustomSappelAesKey(byte[] keyword) {
        keyword = padKeyWithDefaultKey(keyword, getDefaultSappelAesKey());
        return keyword;
    }

    /**
     * Returns a custom key for hydrometer radio frames. In general a keyword is used to build this key. This keyword is
     * padded with the lower byte of the default hydrometer AES key of the vendor. The returned string is a hex-encoded
     * representation of the bytes.
     * 
     * @param keyword
     *            keyword to be padded, can be parts of the default key, the key itself or completely custom keyword
     * @return hex-encoded resulting hydrometer AES key
     */
    public static String getPaddedCustomHydrometerAesKeyAsString(byte[] keyword) {
        return getHexStringRepresentation(getPaddedCustomHydrometerAesKey(keyword));
    }

    /**
     * Returns a custom key for sappel radio frames. In general a keyword is used to build this key. This keyword is
     * padded with the lower byte of the default sappel AES key of the vendor. The returned string is a hex-encoded
     * representation of the bytes.
     * 
     * @param keyword
     *            keyword to be padded, can be parts of the default key, the key itself or completely custom keyword
     * @return hex-encoded resulting sappel AES key
     */
    public static String getPaddedCustomSappelAesKeyAsString(byte[] keyword) {
        return getHexStringRepresentation(getPaddedCustomSappelAesKey(keyword));
    }

    /**
     * Returns a custom key for hydrometer radio frames. In general a keyword is used to build this key. This keyword is
     * padded with the lower byte of the default hydrometer AES key of the vendor. The returned string is a hex-encoded
     * representation of the bytes.
     * 
     * @param hexStringKeyword
     *            hex-encoded keyword to be padded, can be parts of the default key, the key itself or completely custom
     *            keyword
     * @return hex-encoded resulting hydrometer AES key
     * @throws IllegalArgumentException
     *             in case of invalid keys
     */
    public static String getPaddedCustomHydrometerAesKeyAsString(String hexStringKeyword) throws IllegalArgumentException {
        return getHexStringRepresentation(getPaddedCustomHydrometerAesKey(hexStringKeyword));
    }

    /**
     * Returns a custom key for sappel radio frames. In general a keyword is used to build this key. This keyword is
     * padded with the lower byte of the default sappel AES key of the vendor. The returned string is a hex-encoded
     * representation of the bytes.
     * 
     * @param hexStringKeyword
     *            hex-encoded keyword to be padded, can be parts of the default key, the key itself or completely custom
     *            keyword
     * @return hex-encoded resulting sappel AES key
     * @throws IllegalArgumentException
     *             in case of invalid keys
     */
    public static String getPaddedCustomSappelAesKeyAsString(String hexStringKeyword) throws IllegalArgumentException {
        return getHexStringRepresentation(getPaddedCustomSappelAesKey(hexStringKeyword));
    }

    /**
     * Returns a custom key for hydrometer radio frames. In general a keyword is used to build this key. This keyword is
     * padded with the lower byte of the default hydrometer AES key of the vendor.
     * 
     * @param hexStringKeyword
     *            hex-encoded keyword to be padded, can be parts of the default key, the key itself or completely custom
     *            keyword
     * @return resulting hydrometer AES key
     * @throws IllegalArgumentException
     *             in case of invalid keys
     */
    public static byte[] getPaddedCustomHydrometerAesKey(String hexStringKeyword) throws IllegalArgumentException {
        return padKeyWithDefaultKey(hexStringKeyword, getDefaultHydrometerAesKey());
    }

    /**
     * Returns a custom key for sappel radio frames. In general a keyword is used to build this key. This keyword is
     * padded with the lower byte of the default sappel AES key of the vendor.
     * 
     * @param hexStringKeyword
     *            hex-encoded keyword to be padded, can be parts of the default key, the key itself or completely custom
     *            keyword
     * @return resulting sappel AES key
     * @throws IllegalArgumentException
     *             in case of invalid keys
     */
    public static byte[] getPaddedCustomSappelAesKey(String hexStringKeyword) throws IllegalArgumentException {
        return padKeyWithDefaultKey(hexStringKeyword, getDefaultSappelAesKey());
    }

    /**
     * Concatenates two (byte array) values. Handles null-values.
     * 
     * @param first
     *            first value
     * @param second
     *            second value
     * @return concatenated value
     */
    protected static byte[] concatenate(final byte[] first, byte[] second) {
        byte[] result;

        // Both null gives null. If only one side is null, the other array itself is returned, not
        // a new array.
        if (first == null && second == null) {
            result = null;
        } else if (first == null) {
            result = second;
        } else if (second == null) {
            result = first;
        } else {
            result = new byte[first.length + second.length];
            System.arraycopy(first, 0, result, 0, first.length);
            System.arraycopy(second, 0, result, first.length, second.length);
        }
        return result;
    }

    /**
     * Pads an individual key string representation with the default key bytes of the specified type. For example if the
     * individual key string is "010203" and the default key is {0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff} the
     * result is {0x01, 0x02, 0x03, 0xff, 0xff, 0xff, 0xff, 0xff}.
     * 
     * @param individualKey
     *            individual key string
     * @param defaultkey
     *            default key bytes
     * @return resulting key bytes
     * @throws IllegalArgumentException
     *             if one of the keys is invalid
     */
    protected static byte[] padKeyWithDefaultKey(String individualKey, byte[] defaultkey) throws IllegalArgumentException {
        // Checked before the keyword, so a null default key is rejected even when the keyword is
        // empty.
        if (defaultkey == null) {
            throw new IllegalArgumentException();
        }

        // A null, empty or whitespace-only keyword skips all processing, and the default key array
        // passed in is returned as it is.
        if (individualKey != null && !individualKey.isEmpty() && !individualKey.trim().isEmpty()) {

            /* get lengths of default key and individual key */
            int individualKeyLength = individualKey.length();
            // Two hex characters make one byte, so this counts whole bytes only. For example,
            // "01020" has length 5, giving 2 whole bytes and one leftover nibble.
            int completeKeyLenght = individualKeyLength / 2;

            /* determine if even amount of key strings are provided */
            boolean evenkey = false;
            // An odd length means the last key byte is only half given.
            if (individualKeyLength % 2 == 0) {
                evenkey = true;
            }

            // 32 hex characters against a 16-byte default key: the decoded keyword is used whole,
            // with no padding.
            if (evenkey && completeKeyLenght == defaultkey.length) {
                /* simply return the individual key if it is complete */
                try {
                    // The result is a new array decoded from the keyword; the default key is not
                    // copied into it.
                    defaultkey = Hex.decodeHex(individualKey.toCharArray());
                } catch (ParseException e) {
                    // Decoding errors are rethrown as IllegalArgumentException, the only exception
                    // the public methods declare.
                    throw new IllegalArgumentException(e);
                }
            } else if (evenkey && completeKeyLenght > defaultkey.length) {
                /* check for even key that is too long */
                throw new IllegalArgumentException();
            } else if (!evenkey && completeKeyLenght + 1 > defaultkey.length) {
                /* check for odd key that is too long */
                throw new IllegalArgumentException();
            } else {
                // Reached only when the keyword is shorter than the default key, so at least one
                // byte is left to take from the default.
                byte[] individualkeybytes;
                try {
                    if (evenkey) {
                        individualkeybytes = Hex.decodeHex(individualKey.toCharArray());
                    } else {
                        // Appending "0" makes the text an even length so it decodes to whole
                        // bytes. The filler nibble is masked away below, so its value never
                        // reaches the result. For example, "01023" becomes "010230", which decodes
                        // to {0x01, 0x02, 0x30}.
                        individualkeybytes = Hex.decodeHex((individualKey + "0").toCharArray());
                    }
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }

                // The result always has the default key's length, whatever the keyword length.
                byte[] result = new byte[defaultkey.length];

                /* set specified bytes */
                System.arraycopy(individualkeybytes, 0, result, 0, completeKeyLenght);

                // Index completeKeyLenght is always inside the result here. Example with an
                // all-0xff default key: "0102" gives {0x01, 0x02, 0xff, ...}, and "01023" gives
                // {0x01, 0x02, 0x3f, 0xff, ...}.
                if (evenkey) {
                    /* copy the next regular byte */
                    result[completeKeyLenght] = defaultkey[completeKeyLenght];
                } else {
                    /* extract from given partial key the high nibble of that odd byte */
                    byte highNibblePartialkey = (byte) (individualkeybytes[completeKeyLenght] & HIGH_NIBBLE);
                    /* extract low nibble from vendor default key */
                    byte lowNibbleDefaultKey = (byte) (defaultkey[completeKeyLenght] & LOW_NIBBLE);
                    /* result high nibble is from the partial key, while low nibble is from default key */
                    result[completeKeyLenght] = (byte) (highNibblePartialkey | lowNibbleDefaultKey);
                }

                /* copy rest of default key */
                int resultLength = result.length - completeKeyLenght - 1;
                // Copies everything after the mixed or copied byte. For a 16-byte default key and
                // 2 whole keyword bytes, this copies 16 - 2 - 1 = 13 bytes from index 3.
                System.arraycopy(defaultkey, completeKeyLenght + 1, result, completeKeyLenght + 1, resultLength);

                // The caller's default key array is left unchanged; only the local reference now
                // points to the new array.
                defaultkey = result;
            }

        }

        // This is the untouched default key, a decoded full key, or the padded result.
        return defaultkey;

    }

    /**
     * Pads an individual key represented by a byte array with the default key bytes of the specified type. For example
     * if the individual key byte array is {0x01, 0x02 , 0x03} and the default key is {0xff, 0xff, 0xff, 0xff, 0xff,
     * 0xff, 0xff, 0xff} the result is {0x01, 0x02, 0x03, 0xff, 0xff, 0xff, 0xff, 0xff}.
     * 
     * @param individualKey
     *            individual key bytes
     * @param defaultkey
     *            default key bytes
     * @return resulting key bytes
     * @throws IllegalArgumentException
     *             if one of the keys is invalid
     */
    protected static byte[] padKeyWithDefaultKey(byte[] individualKey, byte[] defaultkey) {
        if (individualKey == null) {
            // A null byte keyword takes the string overload's null path, so the default key comes
            // back.
            individualKey = padKeyWithDefaultKey((String) null, defaultkey);
        } else {
            // The bytes are turned into hex text so that byte keywords go through the same length
            // checks and padding as the string overloads.
            String keyString = new String(Hex.encodeHex(individualKey));
            individualKey = padKeyWithDefaultKey(keyString, defaultkey);
        }
        return individualKey;
    }

    /**
     * Returns a string representation of the bytes.
     * 
     * @param bytes
     *            the bytes which shall be converted to a string
     * @return string representation
     */
    protected static String getHexStringRepresentation(byte[] bytes) {
        String hexString;
        // Null in gives null out, so the AsString methods pass a null key through without
        // throwing.
        if (bytes == null) {
            hexString = null;
        } else {
            hexString = new String(Hex.encodeHex(bytes));
        }
        return hexString;
    }

}
