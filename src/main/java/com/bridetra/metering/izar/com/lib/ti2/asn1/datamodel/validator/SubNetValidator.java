package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Validates subnet masks given in dotted decimal notation.
 *
 */
public class SubNetValidator {

    private static final Logger LOG = LoggerFactory.getLogger(SubNetValidator.class);

    /**
     * Private constructor to ensure non-instantiability.
     */
    private SubNetValidator() {
    }

    /**
     * Checks if a given string is a valid Subnetmask.<br>
     * 
     * @param <code>subNetMask</code>
     *            The subnet mask to be validated.
     * @return <code>true</code> if the input string is a legal Subnetmask, <code>false</code> otherwise.
     */
    public static boolean isValidSubNetMask(String subNetMask) {
        boolean result = true;
        int currentByte = 0;
        boolean found1flag = false;
        int[] ipBytes = null;
        String address = subNetMask;
        int bit = 0;
        int ibyte = 0;

        if (!SubNetValidator.checkHumanReadableAddress(address)) {
            result = false;

        } else {
            // This runs only after the format check, which leaves exactly four segments that
            // Integer can parse, so the fixed-size array and parseInt in splitIPAdress do not
            // fail.
            ipBytes = SubNetValidator.splitIPAdress(address);

            // These literals match exact text only. They exclude the all-ones mask and the 31-bit
            // mask, which the bit scan alone would accept.
            if ("0.0.0.0".equals(address) || "255.255.255.254".equals(address) || "255.255.255.255".equals(address)) {
                result = false;
            } else {

                // The scan starts at the last byte and at its lowest bit. Once a 1 has been seen,
                // any later 0 means a zero bit sits above a one bit.
                ibyte = ipBytes.length - 1;
                while (ibyte >= 0) {
                    currentByte = ipBytes[ibyte];
                    bit = 0;

                    while (bit < 8) {
                        // if first bit found is a 1 than set flag
                        if ((currentByte & 0x01) == 1) {
                            found1flag = true;
                        }

                        // if flag is set and Bit is 0 no valid subnet mask
                        if (found1flag && (currentByte & 1) == 0) {
                            // Leaves at once; result is not consulted for this case.
                            return false;
                        }
                        // shift next Bit
                        currentByte >>= 1;
                        bit++;
                    }
                    ibyte--;
                }
            }
        }

        return result;
    }

    /**
     * Split ip address in an array : one element for each ip-adress part (4 in total).
     * 
     * @param adress
     *            from which part is needed.
     * @return an array of ip-adress parts.
     */
    private static int[] splitIPAdress(String adress) {
        String[] ipSegments = adress.split("\\.");
        // Sized for four parts. Callers must validate first, because a fifth segment would index
        // past the end.
        int[] ret = new int[IP_SEGMENT_COUNT];

        for (int i = 0; i < ipSegments.length; i++) {
            ret[i] = Integer.parseInt(ipSegments[i]);
        }

        return ret;
    }

    /**
     * Checks if the input string is a dotted address in a human readable format {nnn.nnn.nnn.nnn} with nnn range 0..255.<br>
     * 
     * @param <code>address</code> to be checked.
     * @return <code>true</code> if the input string is parsed successfully, and <code>false</code> otherwise.
     */
    private static boolean checkHumanReadableAddress(String address) {
        // Each pass takes the text up to the next dot. A failing segment breaks out, and a passing
        // one continues. Only the fourth pass, taking the text after the last dot, can leave b
        // true, so inputs with fewer or more than four parts end false.
        boolean b = false;
        boolean allnull = true;

        if (StringUtils.isNotEmpty(address)) {
            String workOn = address;
            String[] ipBytes = new String[IP_SEGMENT_COUNT];
            int validLength = 0;

            allnull = true;
            for (int i = 0, beginFlag = 0, endFlag = 0; i < IP_SEGMENT_COUNT; i++) {
                try {
                    // Searching from endFlag + 1 skips index 0, so a leading dot ends up inside
                    // the first segment, which then fails to parse.
                    endFlag = workOn.indexOf('.', endFlag + 1);
                    if (endFlag >= 0) {
                        // first address part separated by dots
                        if (workOn.substring(endFlag) != null) {
                            ipBytes[i] = workOn.substring(beginFlag, endFlag);
                            b = checkDezimalAddressSegment(ipBytes[i]);
                            if (allnull) {
                                // allnull stays true only while every segment so far parses to 0.
                                // Once it is false it is not checked again.
                                allnull = checkNullAddressSegment(ipBytes[i]);
                            }
                        } else {
                            b = false;
                        }
                        beginFlag = endFlag + 1;
                    } else {
                        // last address part
                        ipBytes[i] = workOn.substring(beginFlag);
                        b = checkDezimalAddressSegment(ipBytes[i]);
                        if (allnull) {
                            allnull = checkNullAddressSegment(ipBytes[i]);
                        }
                        // add valid length to prevent bad strings like xxx:..nnn.nnn.nnn
                        validLength += ipBytes[i].length();
                        // Catch strings like xxx:n...nnn.nnn.
                        if (i < 2) {
                            b = false;
                        }
                    }
                    // if all ip parts are valid...
                    if (b) {
                        // ... and decimal length is equal to dot position
                        if (endFlag > validLength) {
                            // catch strings like xxx:n.nnn..nnn.nnn
                            b = false;
                        }
                        continue;
                    }
                } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                    // Parse errors and substring calls with out-of-order indices both end the loop
                    // with false.
                    LOG.debug(e.getMessage(), e);
                    b = false;
                }
                break;
            }
        }
        if (b && allnull) {
            b = false;
        }

        return b;
    }

    /**
     * Check if decimal address segment between 0 and 255.
     * 
     * @param String
     *            segment to be checked.
     * @return true if segment is a decimal between 0 and 255.
     */
    private static boolean checkDezimalAddressSegment(String ipSegment) {
        boolean result = false;
        try {
            // Only the upper bound 0xff is tested here. Text that Integer.valueOf cannot parse
            // fails, including the empty segment in 1..2.3.
            Integer i = Integer.valueOf(ipSegment);
            if (i > BYTE_RANGE_HEX) {
                result = false;
            } else {
                result = true;
            }
        } catch (NumberFormatException e) {
            result = false;
        }

        return result;
    }

    /**
     * Checks if binary segment is 0.
     * 
     * @param String
     *            segment to be checked.
     * @return true if segment is 0.
     */
    private static boolean checkNullAddressSegment(String ipSegment) {
        try {
            int i = Integer.parseInt(ipSegment, 10);

            if (i != 0) {
                return false;
            }

        } catch (NumberFormatException e) {
            // An unparsable segment counts as zero here. Such a segment has already failed
            // checkDezimalAddressSegment, so the overall result is still false.
            return true;
        }
        return true;
    }

    private static final int BYTE_RANGE_HEX = 0xff;
    private static final int IP_SEGMENT_COUNT = 4;
}
