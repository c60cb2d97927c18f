/*
 * Builds and parses the JSON text exchanged with an MDC using plain string operations instead of a
 * JSON parser. Responses are cut apart by splitting on literal key prefixes such as "payload":" or
 * "deviceEUI":", and requests are assembled with StringBuilder. The telegram parsers turn each
 * payload into a RawMessage, then attach endpoint, frame counter and frame port from separate
 * passes over the same text, matched by position. Apart from the logger the class holds no state,
 * so every result depends only on the arguments.
 */
package com.bridetra.metering.izar.module.internal.protocol.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.QualityIndicator;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.MdcRegisterInfo;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@SuppressWarnings("nls")
public final class MdcJsonUtils {

    private static final Logger LOG = LoggerFactory.getLogger(MdcJsonUtils.class);

    public static final MdcJsonUtils INSTANCE = new MdcJsonUtils();

    private MdcJsonUtils() {
        // empty constructor
    }

    /**
     * Takes the text after the first "id":" and removes every quote, then cuts it at the first
     * comma; for {"id":"abc","x":1} that gives abc,x:1} and then abc. Returns null when the key is
     * absent.
     */
    public String getSessionId(final String response) {
        String result = null;
        final String[] splitResponse = response.split("\"id\":\"");
        if (splitResponse.length > 1) {
            result = splitResponse[1].trim().replace("\"", "");
            result = StringUtils.split(result, ",")[0];
        }
        return result;
    }

    /**
     * Works like getSessionId but also strips '}', so a last field works too: {"name":"fw.bin"}
     * becomes fw.bin instead of fw.bin}. Returns null when the key is absent.
     */
    public String getFileName(final String response) {
        String result = null;
        final String[] splitResponse = response.split("\"name\":\"");
        if (splitResponse.length > 1) {
            result = splitResponse[1].trim().replace("\"", "").replace("}", "");
            result = StringUtils.split(result, ",")[0];
        }
        return result;
    }

    /**
     * Writes one object per register entry into a JSON array. Any entry whose address, EUI or
     * network session key is empty is logged and left out rather than sent incomplete.
     */
    public String getRegisterList(final List<MdcRegisterInfo> registerList) {
        final StringBuilder json = new StringBuilder();
        json.append('[');

        for (final MdcRegisterInfo newDevice : registerList) {
            if (StringUtils.isEmpty(newDevice.getDevAddress()) || StringUtils.isEmpty(newDevice.getDevEUI()) || StringUtils.isEmpty(newDevice.getNetworkSessionKey())) {
                LOG.warn("Could not add {} - data missing.", newDevice.getDevAddress());
            } else {
                // append a new slave
                // @formatter:off
                json.append('{').append('\n')
                    .append("\"deviceAddress\": \"").append(newDevice.getDevAddress()).append("\",")
                    .append("\"deviceEUI\": \"").append(newDevice.getDevEUI()).append("\",")
                    .append("\"networkSessionKey\": \"").append(newDevice.getNetworkSessionKey()).append('"')
                    .append('}').append(',');
                // @formatter:on
            }

        }

        // remove delimiter
        if (json.charAt(json.length() - 1) == ',') {
            // Drops the comma left after the last entry. When the list is empty or every entry was
            // skipped, the last character is '[', so the result is [].
            json.replace(json.length() - 1, json.length(), "");
        }
        json.append(']');
        return json.toString();
    }

    /**
     * Quotes each string and joins them into a JSON array, so a and b give ["a","b"] and an empty
     * list gives [].
     */
    public String getBatches(final List<String> eUIList) {
        final StringBuilder json = new StringBuilder();
        json.append('[');

        for (final String eUI : eUIList) {
            json.append("\"").append(eUI).append("\",");
        }

        // remove delimiter
        if (json.charAt(json.length() - 1) == ',') {
            json.replace(json.length() - 1, json.length(), "");
        }
        json.append(']');
        return json.toString();
    }

    public String getCounterUpdateJson(final int uplinkCounter, final int downlinkCounter) {
        final StringBuilder json = new StringBuilder();
        // Sends the next downlink counter value, wrapping modulo 65535: 10 gives 11 and 65534
        // gives 0. The uplink counter is written unchanged.
        final String frameCounterDown = Integer.toString((downlinkCounter + 1) % 65535);
        json.append("{\"downlinkFrameCounter\":").append(frameCounterDown).append(",\"uplinkFrameCounter\":").append(uplinkCounter).append('}');
        return json.toString();
    }

    public String getDownlinkCommandJson(final byte[] payload, final String devEui, final int token, final boolean bIsConfig) {

        // The token is written by setTypeC into a HexString that starts as three zero bytes. Its
        // string form becomes the "token" field.
        final HexString tokenHexString = new HexString("00 00 00");
        tokenHexString.setTypeC(Long.valueOf(token), false);

        final StringBuilder json = new StringBuilder();
        final String base64 = Base64.encode(payload);

        json.append("{\"command\": \"").append(base64);
        // bIsConfig selects the commandType, MIU_CONFIGURATION or MIU_COMMAND. The payload is sent
        // as Base64 in "command".
        if (bIsConfig) {
            json.append("\",\"commandType\": \"MIU_CONFIGURATION\",\"deviceId\": \"");
        } else {
            json.append("\",\"commandType\": \"MIU_COMMAND\",\"deviceId\": \"");
        }
        // The device EUI is lowercased before it is sent. A null devEui fails here with a
        // NullPointerException.
        json.append(devEui.toLowerCase()).append("\",\"token\": \"").append(tokenHexString).append("\"}");
        return json.toString();

    }

    /**
     * Splitting on a key leaves the text before its first occurrence at index 0, so each loop
     * below starts at 1. The payload pass alone decides how many messages there are. Each message
     * is stamped with the local clock, not a time from the response, and is tagged with the
     * downlink token and the MDC protocol layer.
     */
    public List<RawMessage> getTelegramsFromResponse(final String response, final int mdcDownlinkToken) {
        final List<RawMessage> result = new ArrayList<>();
        if ((response == null) || response.isEmpty()) {
            return result;
        }

        // search for the payload messages first
        final String[] splittedMessage = response.split(Pattern.quote("\"payload\":\""));
        String stringPayloadPart1, stringFPort;

        for (int i = 1; i < splittedMessage.length; ++i) {
            stringPayloadPart1 = splittedMessage[i];
            final String stringPayload = stringPayloadPart1.split(Pattern.quote("\""))[0];
            final byte[] payloadBytes = Base64.decode(stringPayload);

            final RawMessage rawMessage = new RawMessage(payloadBytes, System.currentTimeMillis());
            rawMessage.setMetaData("mdcToken", String.valueOf(mdcDownlinkToken));
            rawMessage.setMetaData(EnumProtocolLayer.class.getSimpleName(), EnumProtocolLayer.MDC.name());
            // Only the text between this payload and the next one is searched, so an rssi that
            // follows this payload is attached to it. The value runs up to the next comma, and a
            // literal null leaves the quality indicator unset.
            if (stringPayloadPart1.contains("rssi")) {
                final String rssi = stringPayloadPart1.split(Pattern.quote("rssi\":"))[1].split(",")[0];
                if (!rssi.contains("null")) {
                    final QualityIndicator rssi_mdc = new QualityIndicator(Integer.valueOf(rssi).intValue(), "RSSI");
                    rawMessage.setReceptionQualityIndicator(rssi_mdc);
                }
            }

            result.add(rawMessage);
        }

        // search for the device eui
        final String[] splittedMessageDev = response.split(Pattern.quote("\"deviceEUI\":\""));
        // Matched by position: the i-th deviceEUI, frameCounter and framePort go to message i-1.
        // These keys must therefore appear in the same order as the payloads and no more often
        // than they do, or get throws IndexOutOfBoundsException.
        for (int i = 1; i < splittedMessageDev.length; ++i) {
            final String stringEuiPart1 = splittedMessageDev[i];
            final String stringEui = stringEuiPart1.split("\"")[0];
            final EUI64 eUI = new EUI64(stringEui);
            result.get(i - 1).setEndPoint(eUI);
        }

        // handle fCounter information
        final String[] splittedUplinkCounter = response.split(Pattern.quote("\"frameCounter\":"));
        String stringUpCounterPart1;
        for (int i = 1; i < splittedUplinkCounter.length; ++i) {
            stringUpCounterPart1 = splittedUplinkCounter[i];
            stringFPort = stringUpCounterPart1.split(Pattern.quote(","))[0];
            result.get(i - 1).setMetaData("frameCounter", StringUtils.strip(stringFPort));
        }

        // handle fport information
        final String[] splittedFport = response.split(Pattern.quote("\"framePort\":"));
        String stringFportPart1;
        for (int i = 1; i < splittedFport.length; ++i) {
            stringFportPart1 = splittedFport[i];
            stringFPort = stringFportPart1.split(Pattern.quote(","))[0];
            result.get(i - 1).setMetaData("framePort", StringUtils.strip(stringFPort));
        }

        return result;
    }

    /**
     * Returns at most two messages: the first telegram found in the status part and the first
     * found in the responses part. Null or empty input gives an empty list.
     */
    public List<RawMessage> getTelegramsFromBidiResponse(final String response, final int mdcDownlinkToken) {

        final List<RawMessage> result = new ArrayList<>();

        if (StringUtils.isNoneEmpty(response)) {
            // The text is cut at each literal occurrence of responses. Index 0 is the status
            // section and index 1 runs up to any second occurrence, so text beyond that is not
            // parsed.
            final String[] parts = response.split("responses");
            if (parts.length >= 2) {
                final String status = parts[0];
                final String responses = parts[1];
                // Whitespace is deleted because the parser searches for keys without spaces; for
                // example "payload": "x" would not match "payload":" until it becomes
                // "payload":"x".
                final List<RawMessage> listStatus = getTelegramsFromResponse(StringUtils.deleteWhitespace(status), mdcDownlinkToken);
                final List<RawMessage> listBidi = getTelegramsFromResponse(StringUtils.deleteWhitespace(responses), mdcDownlinkToken);

                if (!listStatus.isEmpty()) {
                    result.add(listStatus.get(0));
                }

                if (!listBidi.isEmpty()) {
                    result.add(listBidi.get(0));
                }
            }
        }

        return result;
    }

    public String getEnableSshAccess() {
        // @formatter:off
        //we need the following json file, to enable the
        //necessary ssh features on the json maintenance
        //connector

        final StringBuilder json = new StringBuilder();
        // Returns a fixed JSON object whose linuxCredentials member holds a username and a
        // password field.
        json.append("{")
            .append("  \"linuxCredentials\": {")
            .append("    \"password\": \"<PASSWORD>\",")
            .append("    \"username\": \"<USERNAME>\"")
            .append("  }")
            .append("}");
        return json.toString();
    }

    public String getWifiPassword(final String key, final String ssid) {
        // @formatter:off
        final StringBuilder json = new StringBuilder();
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: a"b becomes a\"b. A null key is appended by StringBuilder as the text
        // null inside the quotes.
        json.append("{")
            .append("  \"key\": \"").append(key == null ? null : key.replace("\\", "\\\\").replace("\"", "\\\"")).append("\",")
            .append("  \"ssid\": \"").append(ssid).append("\"")
            .append("}");
        return json.toString();

    }

    public String getBtPassword(final String password, final String fname) {
        // @formatter:off
        final StringBuilder json = new StringBuilder();
        // Escapes the PIN the same way as the Wi-Fi key, while the friendly name is appended as
        // given.
        json.append("{")
            .append("  \"friendlyName\": \"").append(fname).append("\",")
            .append("  \"pinCode\": \"").append(password == null ? null : password.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"")
            .append("}");
        return json.toString();

    }

    public String getNewPassword(final String value) {

        final StringBuilder json = new StringBuilder();
        // Escapes the password the same way as the Wi-Fi key and wraps it in a single-field
        // object.
        json.append("{")
            .append("\"password\": \"").append(value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"")
            .append("}");
        return json.toString();

    }

    public String getFirmwareVersion(final String value) {
        String result = null;
        if (StringUtils.isNoneEmpty(value)) {
            // Non-empty input must contain version":"; otherwise the split has one element and
            // index 1 throws ArrayIndexOutOfBoundsException. The value ends at the next quote, and
            // null or empty input returns null.
            result = value.split("version\":\"")[1];
            result = result.split("\"")[0];
        }
        return result;
    }

    public List<String> getDevciesFromResponse(final String fullResponse) {
        final List<String> result = new ArrayList<>();
        if ((fullResponse == null) || fullResponse.isEmpty()) {
            return result;
        }

        // Collects every deviceEUI value in the order it appears, duplicates included. Null or
        // empty input gives an empty list.
        final String[] splittedResponse = fullResponse.split(Pattern.quote("\"deviceEUI\":\""));
        for (int i = 1; i < splittedResponse.length; i++) {
            final String deviceEuiPart1 = splittedResponse[i];
            final String devEui = deviceEuiPart1.split(Pattern.quote("\""))[0];
            result.add(devEui);
        }

        return result;
    }

}
