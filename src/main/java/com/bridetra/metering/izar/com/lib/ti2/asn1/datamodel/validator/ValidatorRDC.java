package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumSftpKeyType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * Convenience class to validate input strings or objects.&nbsp;
 * </p>
 * <p>
 * All the methods in this class don't throw exceptions;&nbsp; if the input is not a valid value according to the given
 * type the return value is <code>false</code>.
 * </p>
 */
public final class ValidatorRDC {
    /**
     * The lookaheads require at least one digit, one lowercase letter, one uppercase letter and
     * one character that is neither letter nor digit (underscore counts). With matches(), '.' does
     * not cross a line terminator, so a password containing one fails.
     */
    private static final Pattern CHECK_FOR_CHAR_UPPER_LOWER_SPECIAL_DIGIT =
            Pattern.compile("(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[\\W_]).*");

    /**
     * Matches when a character from this set occurs three times in a row, e.g. xaaay. The set
     * covers word characters, space and ASCII punctuation, so repeats of any other character are
     * not caught.
     */
    private static final Pattern NOT_THREE_IN_A_ROW = Pattern.compile(".*(?:([\\w!\"\\ #\\$%&'()*+,\\-./:;<=>?@\\[\\]\\\\\\^_`|~*\\{\\}])\\1\\1).*");

    /**
     * Private constructor to ensure non-instantiability.
     */
    private ValidatorRDC() {

    }

    /**
     * Checks if a given string is a valid host name.<br>
     * 
     * @param dhcpName
     *            to be checked.
     * @return <code>true</code> if the string is a host name, and <code>false</code> otherwise.
     */
    public static boolean isValidHostName(final String dhcpName) {
        boolean result = false;
        if (null == dhcpName) {
            result = false;
        } else {
            // Allows one to 100 characters from letters, digits, dot, underscore and hyphen. No
            // label structure is checked, so "-." passes.
            Pattern p = Pattern.compile("^[a-zA-Z0-9._-]{1,100}$");
            Matcher m = p.matcher(dhcpName);
            result = m.matches();
        }
        return result;
    }

    /**
     * Checks if a given string is a valid password.<br>
     * 
     * @param <code>pwd</code> the string to be checked.
     * @return <code>true</code> if the string is a valid password, and <code>false</code> otherwise.
     */
    public static boolean isValidRDCPassword(String pwd) {
        boolean result = false;
        if (null == pwd) {
            result = false;
        } else if (pwd.length() < 10 || pwd.length() > 20) {
            result = false;
        } else {
            final Matcher matcher1 = CHECK_FOR_CHAR_UPPER_LOWER_SPECIAL_DIGIT.matcher(pwd);
            final Matcher matcher2 = NOT_THREE_IN_A_ROW.matcher(pwd);
            // Passes only with all four character kinds and no triple repeat. For example,
            // Abcdef12!x passes and Abcddd12!x fails.
            result =
                    matcher1.matches() && !matcher2.matches();
        }

        return result;
    }

    /**
     * Checks if a given string is a valid password. <br>
     * 
     * @param <code>pwd</code> the string to be checked.
     * @return <code>true</code> if the string is a valid password, and <code>false</code> otherwise.
     */    
    public static boolean isValidPassword(final String pwd) {
        boolean result = false;
        if (null == pwd) {
            result = false;
        } else {
            // The empty string is allowed. '.' excludes line terminators, so a newline makes this
            // and the other length-only checks below fail.
            Pattern p = Pattern.compile("^.{0,20}$");
            Matcher m = p.matcher(pwd);
            result = m.matches();
        }
        return result;
    }

    /**
     * Checks if a given string is a valid directory path. <br>
     * 
     * @param <code>directory</code> the string to be checked.
     * @return <code>true</code> if the string is a directory path, and <code>false</code> otherwise.
     */
    public static boolean isValidDirectoryPath(final String directory) {
        boolean result = false;
        if (null == directory) {
            result = false;
        } else {
            Pattern p = Pattern.compile("^.{0,100}$");
            Matcher m = p.matcher(directory);
            result = m.matches();
        }
        return result;
    }

    /**
     * Checks if a given string is a valid user name. <br>
     * 
     * @param <code>userName</code> the string to be checked.
     * @return <code>true</code> if the string is a user name, and <code>false</code> otherwise.
     */
    public static boolean isValidUserName(final String userName) {
        boolean result = false;
        if (null == userName) {
            result = false;
        } else {
            Pattern p = Pattern.compile("^.{0,20}$");
            Matcher m = p.matcher(userName);
            result = m.matches();
        }
        return result;
    }

    /**
     * Checks if a given string can be used as description. <br>
     * 
     * @param <code>description</code> the string to be checked.
     * @return <code>true</code> if given string is valid, and <code>false</code> otherwise.
     */
    public static boolean isValidDescription(final String description) {
        boolean result = false;
        if (null == description) {
            // Unlike the other checks here, null counts as valid.
            result = true;
        } else {
            Pattern p = Pattern.compile("^.{0,100}$");
            Matcher m = p.matcher(description);
            result = m.matches();
        }
        return result;
    }
    
    /**
     * Checks if a given string is a valid ip address. <br>
     * 
     * @param <code>ip</code> the string to be checked.
     * @return <code>true</code> if the string is an ip address, and <code>false</code> otherwise.
     */
    public static boolean isValidIPv4(String ip) {
        boolean result = false;
        if (null == ip) {
            result = false;
        } else {
            Pattern p = Pattern.compile("^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])$");
            Matcher m = p.matcher(ip);
            result = m.matches();
        }
        return result;
    }

    /**
     * Checks if a given string can be used as wireless lan SSID. The SSID could not be empty and must be at most 32
     * characters long. <br>
     * 
     * @param <code>ssid</code> the string to be checked.
     * @return <code>true</code> if given string is an IEEE 802.11 SSID, and <code>false</code> otherwise.
     */
    public static boolean isValidSSID(final String ssid) {
        boolean result = false;
        if (null == ssid) {
            result = false;
        } else {
            Pattern p = Pattern.compile("^.{1,32}$");
            Matcher m = p.matcher(ssid);
            result = m.matches();
        }
        return result;
    }

    /**
     * Checks if a given string can be used as wireless lan WEP key. The WEP key must be 10 or 26 hexadecimal digits
     * (0..9, a-f, A-F) long. <br>
     * 
     * @param <code>wep</code> the string to be checked.
     * @return <code>true</code> if given string can be used as wireless lan WEP key, and <code>false</code> otherwise.
     */
    public static boolean isValidWEP(final String wep) {
        boolean result = false;
        if (null == wep) {
            result = false;
        } else {
            // Each alternative is anchored on its own, so exactly 10 or exactly 26 hex digits pass
            // and 11 to 25 fail.
            Pattern p = Pattern.compile("^[a-fA-F0-9]{10}$|^[a-fA-F0-9]{26}$");
            Matcher m = p.matcher(wep);
            result = m.matches();
        }
        return result;
    }

    /**
     * Checks if a given string can be used as wireless lan WPA key. The WPA key could not be empty and must have a
     * minimum length of 8 and a maximum of 63 characters. <br>
     * 
     * @param <code>wpa</code> the string to be checked.
     * @return <code>true</code> if given string can be used as wireless lan WPA key, and <code>false</code> otherwise.
     */
    public static boolean isValidWPA(final String wpa) {
        boolean result = false;
        if (null == wpa) {
            result = false;
        } else {
            Pattern p = Pattern.compile("^.{8,63}$");
            Matcher m = p.matcher(wpa);
            result = m.matches();
        }
        return result;
    }

    /**
     * Checks if a given string can be used as gprs PIN. The gprs PIN must consist of exactly 4 digits. <br>
     * 
     * @param <code>pin</code> the string to be checked.
     * @return <code>true</code> if given string can be used as gprs PIN, and <code>false</code> otherwise.
     */
    public static boolean isValidPIN(final String pin) {
        boolean result = false;
        if (null == pin) {
            result = false;
        } else {
            // Requires exactly four ASCII digits, so 0000 passes.
            Pattern p = Pattern.compile("^[0-9]{4}$");
            Matcher m = p.matcher(pin);
            result = m.matches();
        }
        return result;
    }

    /**
     * Checks if a given string can be used as gprs APN. The gprs APN could be empty or must have a maximum length of 50
     * characters. <br>
     * 
     * @param <code>apn</code> the string to be checked.
     * @return <code>true</code> if given string can be used as gprs APN, and <code>false</code> otherwise.
     */
    public static boolean isValidAPN(final String apn) {
        boolean result = false;
        if (null == apn) {
            result = false;
        } else {
            Pattern p = Pattern.compile("^.{0,50}$");
            Matcher m = p.matcher(apn);
            result = m.matches();
        }
        return result;
    }

    /**
     * Checks if a given string can be used as SSH RSA or DSS key. The key has minimum 1 character.
     * 
     * @param <code>key</code> the string to be checked.
     * @param <code>EnumSftpKeyType</code> the parameter for type of key to be checked.
     * @return <code>true</code> if given string can be used as SSH key, and <code>false</code> otherwise.
     */
    public static boolean isValidSSH_RSA_DSS(final String key, final EnumSftpKeyType sftpKeyType) {
        boolean result = false;
        if (null == key) {
            result = false;
        } else {
            // Both patterns are identical. The whole key must consist of Base64 characters, at
            // least one, so spaces or line breaks make it fail.
            Pattern rsa = Pattern.compile("^[A-Za-z0-9+/=]{1,}");
            Pattern dss = Pattern.compile("^[A-Za-z0-9+/=]{1,}");
            Matcher matcherRsa = rsa.matcher(key);
            Matcher matcherDss = dss.matcher(key);
            // Any type other than SSH_DSS, including null, uses the RSA pattern.
            if (sftpKeyType == EnumSftpKeyType.SSH_DSS) {
                result = matcherDss.matches();
            } else {
                result = matcherRsa.matches();
            }
        }
        return result;
    }

    /**
     * 
     * Checks if a given integer port number belongs to the range of known network ports.
     * 
     * @param <code>port</code> port number to be checked.
     * @return <code>true</code> if port number is between 0 and 65535.
     */
    public static boolean isValidPortRange(final int port) {
        boolean ret = true;

        // Both bounds are inclusive: 0 and 65535 pass, 65536 fails.
        if ((port < 0) || (port > 0xffff)) {
            ret = false;
        }
        return ret;
    }

    /**
     * Checks if a given string is a valid decimal port number between 0 and 65535.
     * 
     * @param port
     *            String to be checked.
     * @return true if port string is a valid port number.
     */
    public static boolean isValidPort(final String port) {
        boolean valid = false;

        try {
            // parseInt throws NumberFormatException for null, empty, padded or out-of-int-range
            // text, and each of these gives false. A sign is accepted, so +80 passes and -1 fails
            // on range.
            int iport = Integer.parseInt(port);
            valid = isValidPortRange(iport);
        } catch (NumberFormatException e) {
            valid = false;
        }
        return valid;
    }
}
