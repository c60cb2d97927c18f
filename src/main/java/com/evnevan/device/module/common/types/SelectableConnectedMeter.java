/*
 * Turns a meter profile file into a selection key whose name is the profile name taken from the
 * file name. create() reads the device id, profile id and profile name from the file name. The
 * constructor then reads the stream line by line: '/' lines are skipped, '#' lines fill the
 * definition fields through parseDefinitionLine, and ':' lines add hex data by address through
 * parseProgrammingLine. The helpers requestChar, readUntilNext and removeUntilNext walk a line
 * field by field, and each step consumes the next '|' separator. Equality, hashing and ordering
 * all rest on the profile name.
 */
package com.evnevan.device.module.common.types;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class SelectableConnectedMeter extends AbstractSelectionKey
        implements Comparable<SelectableConnectedMeter> {

    /**
     * Only '/' is treated as a path separator when create strips directories from the file name.
     */
    private static final char FILE_SEP_CHAR = '/';
    private static final String SEP_CHAR = "|";
    private static final Logger LOG = LoggerFactory
            .getLogger(SelectableConnectedMeter.class);

    /**
     * Created on the first programming line only, so getRamValues returns null for a file that has
     * none.
     */
    private Map<String, String> ramValues;

    /**
     * Integer.MIN_VALUE marks an int field that was never set or could not be parsed; stringToInt
     * returns the same value on failure.
     */
    private int deviceType = Integer.MIN_VALUE;
    private int dateFormat = Integer.MIN_VALUE;
    private int timeFormat = Integer.MIN_VALUE;
    /**
     * String fields start empty and are overwritten by each '#' line, so a later definition line
     * replaces the values of an earlier one.
     */
    private String kamProgID = "";
    private int zveiPeriod = Integer.MIN_VALUE;
    private int rfPeriod = Integer.MIN_VALUE;
    private int realDataType = Integer.MIN_VALUE;
    private int ehzMode = Integer.MIN_VALUE;
    private String serialNumber = "";
    private String meterCount = "";
    private String meterUnit = "";
    private int deviceID = Integer.MIN_VALUE;
    private int deviceProfileID = Integer.MIN_VALUE;
    private String deviceProfileName = "";

    private SelectableConnectedMeter(final InputStream stream, final String profileName,
            final int deviceId, final int profileId) throws IOException {
        // The super call builds the key "SelectableConnectedMeter__<profileName>". A blank profile
        // name throws IllegalArgumentException there, before any line of the stream is read.
        super(SelectableConnectedMeter.class.getSimpleName(), profileName);
        this.deviceProfileID = profileId;
        this.deviceID = deviceId;
        this.deviceProfileName = profileName;
        // read stream
        final InputStreamReader inputStreamReader = new InputStreamReader(
                stream);
        // InputStreamReader uses the platform default charset. Neither reader is closed here, so
        // closing the stream stays with the caller.
        final BufferedReader bufferedReader = new BufferedReader(
                inputStreamReader);
        String line = bufferedReader.readLine();
        while (line != null) {
            // Empty lines are skipped, which also keeps charAt(0) from being called on an empty
            // string.
            if (!StringUtils.isEmpty(line)) {
                final char firstletter = line.charAt(0);
                switch (firstletter) {
                case '/':
                    // starts with '/': comment line, ignore
                    break;
                case '#':
                    // starts with '#': definition line
                    parseDefinitionLine(line);
                    break;
                case ':':
                    // starts with ':': programming line
                    parseProgrammingLine(line);
                    break;
                // Any other first character, including leading whitespace, aborts the whole parse;
                // create then logs the IOException and returns null.
                default:
                    throw new IOException(
                            "File contains unknown start sign: " + firstletter);
                }
            }
            line = bufferedReader.readLine();
        }

    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public int getTimeFormat() {
        return timeFormat;
    }

    public String getKamProgID() {
        return kamProgID;
    }

    public int getZveiPeriod() {
        return zveiPeriod;
    }

    public int getRfPeriod() {
        return rfPeriod;
    }

    public int getRealDataType() {
        return realDataType;
    }

    public int getEhzMode() {
        return ehzMode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getMeterCount() {
        return meterCount;
    }

    public String getMeterUnit() {
        return meterUnit;
    }

    public int getDeviceID() {
        return deviceID;
    }

    public int getDeviceProfileID() {
        return deviceProfileID;
    }

    public String getDeviceProfileName() {
        return deviceProfileName;
    }

    /**
     * Returns the internal map itself, not a copy, or null when no programming line was read.
     */
    public Map<String, String> getRamValues() {
        return ramValues;
    }

    public static SelectableConnectedMeter create(final InputStream stream,
            final String fileName) {
        // Stays null when parsing throws IOException. Runtime exceptions from a malformed file
        // name or a blank profile name are not caught here and reach the caller.
        SelectableConnectedMeter meter = null;
        try {
            // find "last file separator"
            final int fileindex = fileName.lastIndexOf(FILE_SEP_CHAR);
            String completefilename = fileName.substring(fileindex + 1);
            // Example: "profiles/712_MyMeter.txt" is cut to "712_MyMeter.txt". deviceId becomes 7
            // from "7" and profileId becomes 712 from "712"; a non-numeric prefix yields
            // Integer.MIN_VALUE.
            final int deviceId = stringToInt(completefilename.substring(0, 1)); // first
                                                                                // char
                                                                                // is
                                                                                // device
                                                                                // id
            final int profileId = stringToInt(completefilename.substring(0, 3)); // first
                                                                                 // three
                                                                                 // char
                                                                                 // is
                                                                                 // profile
                                                                                 // id
            completefilename = completefilename.substring(3);
            // After the three id characters, the next character must be '_'; otherwise an
            // IOException is thrown.
            completefilename = requestChar(completefilename, '_');
            // With no '.', lastIndexOf returns -1 and the substring call below throws
            // StringIndexOutOfBoundsException. Continuing the example, "MyMeter.txt" gives the
            // profile name "MyMeter".
            final int endingindex = completefilename.lastIndexOf('.');
            final String profileName = completefilename.substring(0,
                    endingindex); // remove the chars after last "."
            meter = new SelectableConnectedMeter(stream, profileName, deviceId,
                    profileId);
        } catch (final IOException e) {
            // Only IOException is caught here; it is logged with its stack trace.
            LOG.error(e.getMessage(), e);
        }

        return meter;
    }

    /**
     * Expected layout is
     * "#|deviceType|dateFormat|timeFormat|field4|field5|serialNumber|meterCount|meterUnit|". Each
     * value is read with readUntilNext; removeUntilNext then leaves the text starting at the next
     * '|', and requestChar consumes it. Example: "#|7|1|2|ABC|3|12345678|1|kWh|" gives deviceType
     * 7, kamProgID "ABC", realDataType 3 and meterUnit "kWh".
     */
    private void parseDefinitionLine(final String text) throws IOException {
        String defline = text;
        defline = requestChar(defline, '#'); // starts with '#' : definition
                                             // section
        defline = requestChar(defline, SEP_CHAR.charAt(0)); // next character
                                                            // must be '|' :
                                                            // separator
        deviceType = stringToInt(readUntilNext(defline, SEP_CHAR)); // read
                                                                    // ASCII
                                                                    // number
                                                                    // until
                                                                    // next '|'
        defline = removeUntilNext(defline, SEP_CHAR); // go to next '|'
        defline = requestChar(defline, SEP_CHAR.charAt(0)); // next character
                                                            // must be '|' :
                                                            // separator
        dateFormat = stringToInt(readUntilNext(defline, SEP_CHAR)); // read
                                                                    // ASCII
                                                                    // number
                                                                    // until
                                                                    // next '|'
        defline = removeUntilNext(defline, SEP_CHAR); // go to next '|'
        defline = requestChar(defline, SEP_CHAR.charAt(0)); // next character
                                                            // must be '|' :
                                                            // separator
        timeFormat = stringToInt(readUntilNext(defline, SEP_CHAR)); // read
                                                                    // ASCII
                                                                    // number
                                                                    // until
                                                                    // next '|'
        defline = removeUntilNext(defline, SEP_CHAR); // go to next '|'
        defline = requestChar(defline, SEP_CHAR.charAt(0)); // next character
                                                            // must be '|' :
                                                            // separator
        if ((deviceType == 7) || (deviceType == 8)) { // KAM
            kamProgID = readUntilNext(defline, SEP_CHAR); // read remaining
                                                          // string until next
                                                          // '|'
            defline = removeUntilNext(defline, SEP_CHAR); // go to next '|'
        } else if (deviceType == 10) { // ZVEI
            final String zveiPeriodString = readUntilNext(defline, SEP_CHAR); // read
                                                                              // remaining
                                                                              // string
                                                                              // until
                                                                              // next
                                                                              // '|'
            if (!zveiPeriodString.equals("")) {
                // Example: "15-60" gives zveiPeriod 15 and rfPeriod 60. When the string is empty,
                // the text already starts at '|' and no skip is needed.
                final int index = zveiPeriodString.indexOf('-');
                zveiPeriod = stringToInt(zveiPeriodString.substring(0, index));
                rfPeriod = stringToInt(zveiPeriodString.substring(index + 1));
                defline = removeUntilNext(defline, SEP_CHAR);
            }
        }
        defline = requestChar(defline, SEP_CHAR.charAt(0)); // next character
                                                            // must be '|' :
                                                            // separator
        if ((deviceType == 7) || (deviceType == 8)) { // KAM
            // Field5 is parsed only for KAM and ZVEI types, but the removeUntilNext after this
            // block always skips to the next '|', so other types may put any text in it.
            realDataType = stringToInt(readUntilNext(defline, SEP_CHAR)); // read
                                                                          // ASCII
                                                                          // number
                                                                          // until
                                                                          // next
                                                                          // '|'
        } else if (deviceType == 10) { // ZVEI
            ehzMode = stringToInt(readUntilNext(defline, SEP_CHAR)); // read
                                                                     // remaining
                                                                     // string
                                                                     // until
                                                                     // next
                                                                     // '|'
        }
        defline = removeUntilNext(defline, SEP_CHAR); // go to next '|'
        defline = requestChar(defline, SEP_CHAR.charAt(0)); // next character
                                                            // must be '|' :
                                                            // separator
        serialNumber = readUntilNext(defline, SEP_CHAR); // read remaining
                                                         // string until next
                                                         // '|'
        defline = removeUntilNext(defline, SEP_CHAR); // go to next '|'
        defline = requestChar(defline, SEP_CHAR.charAt(0)); // next character
                                                            // must be '|' :
                                                            // separator
        meterCount = readUntilNext(defline, SEP_CHAR); // read remaining string
                                                       // until next '|'
        defline = removeUntilNext(defline, SEP_CHAR); // go to next '|'
        defline = requestChar(defline, SEP_CHAR.charAt(0)); // next character
                                                            // must be '|' :
                                                            // separator
        meterUnit = readUntilNext(defline, SEP_CHAR); // read remaining string
                                                      // until next '|'
        defline = removeUntilNext(defline, SEP_CHAR); // go to next '|'
        // Consumes the closing '|' after meterUnit; the return value is dropped, and any text
        // after that separator is ignored.
        requestChar(defline, SEP_CHAR.charAt(0)); // next character must be '|'
                                                  // : separator
    }

    /**
     * Layout is ':' followed by 8 hex characters of address, then the data characters. A line with
     * fewer than 8 characters after ':' makes substring throw StringIndexOutOfBoundsException.
     */
    private void parseProgrammingLine(final String text) throws IOException {
        if (ramValues == null) {
            ramValues = new HashMap<>(4);
        }

        String defline = text;
        String values;

        defline = requestChar(defline, ':'); // starts with ':' : programming
                                             // section
        final StringBuilder address = new StringBuilder();
        // The four address byte pairs are reversed. Example: ":78563412AABB" gives the address
        // "12345678" and the values "AABB".
        address.append(defline.substring(6, 8)); // LSB with two chars
        address.append(defline.substring(4, 6)); // second byte with two chars
        address.append(defline.substring(2, 4)); // third byte with two chars
        address.append(defline.substring(0, 2)); // MSB with two chars
        values = defline.substring(8); // rest = data values

        // Only the "MM" branch loops again; every other path ends the loop after one pass.
        while (!StringUtils.isEmpty(values)) { // loop as long as values are
                                               // available
            try {
                // The returned array is dropped; the call only tests whether the values parse as
                // hex. A repeated address overwrites the earlier entry.
                HexString.getByteArray(values); // hex string convertable
                ramValues.put(address.toString(), values);
                break; // no exception --> entry found
            } catch (final HexStringException e) {
                // Tested before "MM", so a value that contains both "UU" or "KK" and "MM" is
                // skipped without any retry.
                if ((values.indexOf("UU") != -1)
                        || (values.indexOf("KK") != -1)) {
                    // ignore KK and UU blocks
                    break;
                } else if (values.indexOf("MM") != -1) {
                    // cut off the last two characters and retry
                    values = values.substring(0, values.length() - 2);
                    // Each retry removes the last two characters. Example: "AABBMM" becomes "AABB"
                    // and is stored. If the text shrinks to empty, the loop ends with nothing
                    // stored.
                    continue;
                } else {
                    // error while reading
                    LOG.info("Ignored: {}", StringUtils.replaceAll(values,
                            "(\r)?\n", "<\\n>"));
                    // The unparsable value is only logged with its line breaks rewritten, and no
                    // map entry is made.
                    break;
                }
            }
        }
    }

    /**
     * Empty text makes charAt(0) throw StringIndexOutOfBoundsException instead of an IOException.
     */
    private static String requestChar(final String text, final char check)
            throws IOException { // reads char at first position and returns
                                 // String without the char
        String line = text;
        final char char0 = line.charAt(0);
        if (char0 == check) { // character ok
            line = line.substring(1);
        } else {
            throw new IOException(
                    "Wrong letter: expected " + check + ", was " + char0);
        }
        return line;
    }

    private String readUntilNext(final String text, final String until) { // reads
                                                                          // string
                                                                          // until
                                                                          // a
                                                                          // specific
                                                                          // character
                                                                          // sequence
        final String line = text;
        // If the separator is missing, indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException, which is not an IOException. Example: "7|1|" with "|"
        // returns "7".
        final int index = line.indexOf(until);
        return line.substring(0, index);
    }

    private String removeUntilNext(final String text, final String until) { // removes
                                                                             // all
                                                                             // characters
                                                                             // until
                                                                             // a
                                                                             // specific
                                                                             // character
                                                                             // sequence
        final String line = text;
        final int index = line.indexOf(until);
        // Keeps the separator so the next requestChar can consume it. Example: "7|1|" becomes
        // "|1|".
        return line.substring(index);
    }

    private static int stringToInt(final String text) {
        final String string = text;
        // Null or empty text returns Integer.MIN_VALUE without logging; non-numeric text such as
        // "ABC" is logged and also returns Integer.MIN_VALUE.
        if (StringUtils.isNotEmpty(string)) {
            try {
                return Integer.parseInt(string);
            } catch (final NumberFormatException ex) {
                LOG.error(ex.getMessage(), ex);
            }
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // Example: "712_MyMeter", which differs from getKey(), whose value is
        // "SelectableConnectedMeter__MyMeter".
        builder.append(this.getDeviceProfileID()).append('_')
                .append(this.getDeviceProfileName());
        return builder.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // The profile name is also the name part of the key, so hashes stay equal whenever equals
        // returns true.
        result = prime * result + ((deviceProfileName == null) ? 0 : deviceProfileName.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        final boolean result;
        if (this == obj) {
            result = true;
        } else if (!super.equals(obj)) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            result = false;
        } else {
            final SelectableConnectedMeter other = (SelectableConnectedMeter) obj;
            if (deviceProfileName == null) {
                if (other.deviceProfileName != null) {
                    return false;
                }
            } else if (!deviceProfileName.equals(other.deviceProfileName)) {
                return false;
            }
            result = true;
        }
        return result;
    }

	@Override
	public int compareTo(final SelectableConnectedMeter meter) {
		final SelectableConnectedMeter other = meter;
		// Orders by profile name, and a null argument sorts first by returning 1. Because the key
		// is the context plus that same name, compareTo returns 0 exactly when equals is true.
		return other == null ? 1 : getDeviceProfileName().compareTo(
				other.getDeviceProfileName());
	}
}
