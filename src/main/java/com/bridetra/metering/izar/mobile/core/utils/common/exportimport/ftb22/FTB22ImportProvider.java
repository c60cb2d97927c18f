/*
 * Reads a tab-separated text export, decoded as ISO-8859-1, into a single Tour that gets one
 * MeteringPoint per record. importTourData splits the character stream into records itself,
 * treating only the pairs \r\n and \n\r as record ends. parseCsvRecord then splits each record
 * into trimmed fields while honouring double quotes, and processRecord maps fixed field positions
 * onto the metering point's contact, location, meter identifiers, read action and additional
 * fields. The provider has no instance fields and is reached through INSTANCE. Both
 * control-channel importData methods throw UnsupportedOperationException.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.ftb22;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ControlChannelData;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumControlChannelFeature;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportProvider;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumActionSource;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.Contacts;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import izar.apache.commons.lang3.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

/**
 * The Class FTB22ImportProvider.
 *
 */
public class FTB22ImportProvider implements IDataImportProvider {
    /** The log. */
    private static final Logger LOG = LoggerFactory.getLogger(FTB22ImportProvider.class.getName());
    
    /** The charset. */
    private static final Charset FTB22Charset = StandardCharsets.ISO_8859_1;
    
    /** Attribute key to store default unit */
    private static final String DEFAULT_UNIT = "$defaultUnit$";
    
    /** The only singleton instance */
    public static final FTB22ImportProvider INSTANCE = new FTB22ImportProvider();
    
    /**
     * Hide default constructor
     */
    private FTB22ImportProvider() {
        // nothing to do
    }

    
    /**
     * Splits a CSV-String on correct separator char.
     *
     * @param csvRecordLine the CSV-String
     * @param csvSeparator the separator char
     * @return the result
     */
    public static List<String> parseCsvRecord(String csvRecordLine, final char csvSeparator) {
        // Each character goes into curValue before it is tested, so a field is emitted with its
        // trailing separator and any quotes, and cleaned up afterwards. A double quote toggles the
        // quoted state, so a separator inside quotes does not split. For example, "a<TAB>b"<TAB>c
        // gives two fields: a<TAB>b and c.
        boolean quoted = false;
        StringBuilder curValue = new StringBuilder();
        List<String> csvRecordList = new ArrayList<>();
        for (int i = 0; i < csvRecordLine.length(); i++) {
            char curChar = csvRecordLine.charAt(i);
            curValue.append(curChar);
            if ('\"' == curChar) {
                quoted = !quoted;
            }
            // A field is emitted at an unquoted separator or at the last character of the record.
            // As a result, an empty line gives an empty list, and a trailing separator adds no
            // empty field: "a<TAB>" gives [a], while "a<TAB><TAB>b" gives [a, "", b].
            if ((!quoted && csvSeparator == curChar) || (i + 1 == csvRecordLine.length())) {
                // Separator or end of record.
                String value =  curValue.toString().replaceAll(csvSeparator + "$", "").replaceAll("^\"|\"$", "").replace("\"\"", "\"");
                // After the trailing separator and one leading and one trailing quote are stripped
                // and doubled quotes are collapsed, trimming removes outer whitespace, including a
                // stray \r left over from the line splitting, while inner tabs survive.
                csvRecordList.add(value.trim());
                // make new cur Value
                curValue = new StringBuilder();
            }
        }
        return csvRecordList;
    }

    /**
     * Gets the value of a specific field in FTB22 record.
     *
     * @param record record from FTB22 readout
     * @param field field to read
     * @return value of field or null
     */
    public String getRecord(List<String> record, int field) {
        // Positions beyond the end of a short record give null, while a present but empty field
        // gives "", so callers use StringUtils blank checks to treat both cases alike.
        return (null != record && record.size() > field) ? record.get(field) : null;
    }
    
    /**
     * Converts a field of a FTB22 record into a MeteringPoint.
     *
     * @param mp the mp
     * @param record the record
     */
    public void processRecord(MeteringPoint mp, List<String> record) {
        // Fields are read purely by index into the record; an empty record makes every getRecord
        // call return null. The contact entry is created through contacts.create() and typed
        // LOCATION before its customer and name fields are filled.
        PoiInfo loc = mp.getLocation();
        ContactElt ce;
        Contacts contacts;
        AdditionalFields additionalFields;
        contacts = mp.getContacts();
        ce = contacts.create();
            ce.setType(EnumContactType.LOCATION);
            additionalFields = mp.getAdditionalFields();
            ce.set(ContactElt.FieldEltValue.CUSTOMER_NUMBER, getRecord(record, 0));
            ce.set(ContactElt.FieldEltValue.FIRSTNAME, getRecord(record, 1));
            ce.set(ContactElt.FieldEltValue.LASTNAME, getRecord(record, 2));

            loc.set(PoiInfo.Field.STREET_NUMBER, getRecord(record, 3));
            loc.set(PoiInfo.Field.STREET, getRecord(record, 4));
            loc.set(PoiInfo.Field.ZIPCODE, getRecord(record, 5));
            loc.set(PoiInfo.Field.CITY, getRecord(record, 6));
            if (StringUtils.isNotBlank(getRecord(record, 7))) {
                additionalFields.put("ENTRY CODE", getRecord(record, 7));
            }
            mp.setMeterDeviceManu(getRecord(record, 8));
            IzarSystemDefinitionProvider isdService = IzarSystemDefinitionProvider.INSTANCE;

            String meterSerialNumber;
            // With no meter number, both identifiers are built from the clock modulo 99999999, so
            // they always fit in eight zero-padded digits. For example, a remainder of 1234 gives
            // serial "00001234" and device ID "Z00001234". Each identifier reads the clock
            // separately.
            if (StringUtils.isBlank(getRecord(record, 9))) {
                meterSerialNumber = String.format("%08d", System.currentTimeMillis() % 99999999);
                mp.setMeterDeviceId(String.format("Z%08d", System.currentTimeMillis() % 99999999));
            } else if (getRecord(record, 9).trim().matches("\\d{8}")) {
                // plain 8-digit meter number
                meterSerialNumber = (getRecord(record, 9));
                // This branch sets the meter number but leaves the device ID unset. The value has
                // already been trimmed by parseCsvRecord, so the trimmed match and the stored
                // value agree.
                mp.setMeterNumber(meterSerialNumber);
            } else {
                // spde number
                meterSerialNumber = getRecord(record, 9);
                // Any other value is treated as an SPDE number and cut to its first 11 characters
                // before conversion.
                if (meterSerialNumber.length() > 11) {
                    meterSerialNumber = meterSerialNumber.substring(0, 11);
                }
                byte[] bytes = SappelPriosAddress.getByteFromSpdeNumber(meterSerialNumber);
                // The device ID is "RSAP", then bytes 5 down to 0 as two hex digits each in
                // reverse order, then "000": 4 + 12 + 3 = 19 characters. It indexes bytes 0 to 5,
                // so the returned array must hold at least six bytes.
                String txt = String.format("RSAP%02X%02X%02X%02X%02X%02X000", bytes[5], bytes[4], bytes[3], bytes[2], bytes[1], bytes[0]);
                mp.setMeterDeviceId(txt);
                mp.setSpdeNumber(meterSerialNumber);
                // The pattern accepts exactly 11 characters: a letter, two digits, two letters and
                // six digits. The device key is looked up from the first character and the fourth
                // character, which is the first of the two letters.
                if (meterSerialNumber.trim().matches("[a-zA-Z]\\d{2}[a-zA-Z]{2}\\d{6}")) {
                    mp.setMeterDeviceKey(isdService.getSPDEMeterName(meterSerialNumber.substring(0, 1), meterSerialNumber.substring(3, 4)));
                }
            }
            mp.setMeterStorageId("0");
            mp.setMeterSerialNumber(meterSerialNumber);

            // Every imported point gets one externally sourced read action with storage ID "0".
            // Map.put replaces any action already stored under R.
            EnumMeteringPointAction actionType = EnumMeteringPointAction.R;
            MeteringPointAction action = new MeteringPointAction();
            action.setSource(EnumActionSource.EXTERNAL.name());
            action.setStorageId("0");
            action.setActionType(actionType);
            Map<EnumMeteringPointAction, MeteringPointAction> deviceActions = mp.getDeviceActions();
            deviceActions.put(actionType, action);
            additionalFields.put("LOCATION", getRecord(record, 15));
            mp.setMeterDeviceType(getRecord(record, 16));


            // Integer.parseInt throws NumberFormatException for both null and non-numeric text, so
            // a missing or invalid position leaves the tour position untouched instead of failing
            // the import.
            try {
                mp.setTourPosition(Integer.parseInt(getRecord(record, 17), 10));
            } catch (NumberFormatException nfe) {
                // not numeric, no tour-position
            }
            if (StringUtils.isNotBlank(getRecord(record, 18))) {
                additionalFields.put("NAME_OF_THE_ROUND", getRecord(record, 18));
            }
            if (StringUtils.isNotBlank(getRecord(record, 19))) {
                additionalFields.put("READING_TYPE", getRecord(record, 19));
            }
            if (StringUtils.isNotBlank(getRecord(record, 20))) {
                additionalFields.put("READING_MODE", getRecord(record, 20));
            }
            if (StringUtils.isNotBlank(getRecord(record, 26))) {
                additionalFields.put("UNIT_OF_READING", getRecord(record, 26));
                // The comparisons are exact and case-sensitive. The raw unit text is always kept
                // under UNIT_OF_READING, while DEFAULT_UNIT gets the library unit's string for m3,
                // ft3 or l and otherwise the raw text, so "M3" is stored unchanged.
                if (getRecord(record, 26).equals("m3")) {
                    additionalFields.put(DEFAULT_UNIT, Units.CUBIC_METRE.toString());
                } else if (getRecord(record, 26).equals("ft3")) {
                    additionalFields.put(DEFAULT_UNIT, AdvUnits.CUBIC_FEET.toString());
                } else if (getRecord(record, 26).equals("l")) {
                    additionalFields.put(DEFAULT_UNIT, Units.LITRE.toString());
                } else {
                    additionalFields.put(DEFAULT_UNIT, getRecord(record, 26));
                }
            }

            if (StringUtils.isNotBlank(getRecord(record, 27))) {
                additionalFields.put("%_CONSUMPTION_HIGH", getRecord(record, 27));
            }
            if (StringUtils.isNotBlank(getRecord(record, 28))) {
                additionalFields.put("%_CONSUMPTION_LOW", getRecord(record, 28));
            }
            if (StringUtils.isNotBlank(getRecord(record, 40))) {
                additionalFields.put("READER_INFO", getRecord(record, 40));
            }

            mp.setMeterAdditionalInfo(getRecord(record, 43));
            if (StringUtils.isNotBlank(getRecord(record, 44))) {
                additionalFields.put("REF_TABLE_CRYPT_KEY", getRecord(record, 44));
            }
    }
    
    @Override
    public List<Tour> importTourData(InputStream stream, String sourceFilename, byte[] passphrase, boolean readCryptoCard)
            throws IOException {

        LOG.debug("start importing FTB22 format file");

        Tour tour = new Tour();
        tour.setSource(EnumExpProviderFormat.FTB22);

        // The tour ID is the current clock value in milliseconds written as a decimal string, and
        // the source file name becomes the tour name.
        tour.setTourId("" + System.currentTimeMillis());
        tour.setTourName(sourceFilename);
        try (InputStreamReader streamReader = new InputStreamReader(stream, FTB22Charset);
                BufferedReader reader = new BufferedReader(streamReader)) {

            // Records are split by a small state machine whose state, line and endingCharacters,
            // lives outside the read loop. A line ending split across two 4096-character reads is
            // therefore still recognised. endingCharacters holds the first line-end character
            // seen, or "" when none is pending.
            StringBuilder line = new StringBuilder();
            String endingCharacters = "";
            boolean processLine = false;
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > -1;) {
                for (int i = 0; i < n; i++) {
                    // which ending character combination did we find?
                    processLine = false;
                    // A lone \n or \r that is followed by an ordinary character does not end the
                    // record. It is put back into the line together with that character, so
                    // "ab\ncd\r\n" becomes the single record "ab\ncd".
                    if ("".equals(endingCharacters)) {
                        // determine the ending type
                        if ('\r' == buffer[i]) {
                            endingCharacters = "\r";
                        } else if ('\n' == buffer[i]) {
                            endingCharacters = "\n";
                        } else {
                            line.append(buffer[i]);
                        }
                    } else if ("\r".equals(endingCharacters)) { // previously
                                                                // found \r
                        if ('\n' == buffer[i]) {
                            // combined \r\n -> new line
                            processLine = true;
                            endingCharacters = "";
                        } else if ('\r' == buffer[i]) {
                            // A repeated character of the same kind keeps the pending state and
                            // adds one copy to the line. For example, "ab\r\r\n" yields the record
                            // "ab\r", whose final \r is removed when parseCsvRecord trims the
                            // field.
                            line.append('\r');
                        } else {
                            line.append('\r').append(buffer[i]);
                            endingCharacters = "";
                        }
                    } else if ("\n".equals(endingCharacters)) {
                        if ('\r' == buffer[i]) {
                            // combined \n\r -> new line
                            processLine = true;
                            endingCharacters = "";
                        } else if ('\n' == buffer[i]) {
                            line.append('\n');
                        } else {
                            line.append('\n').append(buffer[i]);
                            endingCharacters = "";
                        }
                    }

                    // An empty line between two line-end pairs is still processed. It reaches
                    // processRecord with an empty field list, so every field read there is null.
                    if (processLine) {
                        // create a meter
                        MeteringPoint mp = new MeteringPoint();
                        List<String> record = parseCsvRecord(line.toString(), '\t');
                        processRecord(mp, record);
                        List<MeteringPoint> tourMps = tour.getMeteringPoint();
                        tourMps.add(mp);
                        line = new StringBuilder();
                    }
                }
            }
            // Text left after the stream ends becomes a final record. A single pending line-end
            // character is dropped here rather than appended, so "abc\n" at the end of the file
            // gives the record "abc".
            if (line.length() > 0) {
                // last line without combined line ending
                MeteringPoint mp = new MeteringPoint();
                List<String> record = parseCsvRecord(line.toString(), '\t');
                processRecord(mp, record);
                List<MeteringPoint> tourMps = tour.getMeteringPoint();
                tourMps.add(mp);
            }
        } catch (IOException e) {
            // An IOException is wrapped in a RuntimeException. That exception leaves the statement
            // directly, because a catch clause never handles exceptions thrown by another catch
            // clause of the same try.
            throw new RuntimeException("Reading CSV failed.", e);
        }

        catch (Exception e) {
            // Any other failure propagates too, so no tour cut short at the failing record is
            // returned as a complete import.
            LOG.error("Exception during processing FTB22 file", e); //$NON-NLS-1$
            throw new RuntimeException("Processing FTB22 file failed.", e);
        }
        List<Tour> tours = new ArrayList<>();
        tours.add(tour);
        LOG.debug("end importing FTB22 format file");

        return tours;
    }

    /**
     * Control-channel import from a stream is not offered by this format and always throws.
     */
    @Override
    public ControlChannelData importData(InputStream stream, byte[] passphrase, boolean readCryptoCard,
            EnumControlChannelFeature... features)
            throws IOException {
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * The byte-array form is equally unsupported and always throws.
     */
    @Override
    public ControlChannelData importData(byte[] filecontent, EnumControlChannelFeature... features)
            throws IOException {
        throw new UnsupportedOperationException("Not supported");
    }


    /**
     * ".txt" is returned whatever the readCryptoCard and smartImport flags are.
     */
    @Override
    public String getPreferedFileExtension(boolean readCryptoCard, boolean smartImport) {
        return ".txt";
    }

    /**
     * The fallback accepts any file extension.
     */
    @Override
    public String getFallbackWildcardExtension() {
        return ".*";
    }

}
