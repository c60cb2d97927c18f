/*
 * Reads an Excel 2007 workbook of meter rows and turns it into one guided Tour. The first row is
 * the header: each header text is mapped to its column index, and each field is looked up through
 * a three-name alias array from getHead, so a column matches if its header equals any of the three
 * names. Data rows are walked in order. Rows without a serial number, duplicates and submeters are
 * skipped, and the first row that ends before the serial column stops the import. Each row that is
 * kept becomes a MeteringPoint with location fields, GPS values that must be numeric, and three
 * contacts. The class holds no per-import state and is used through the INSTANCE singleton; both
 * byte-based importData overloads throw, so only importTourData does work.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.msoffice;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ControlChannelData;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumControlChannelFeature;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportProvider;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.common.utils.ImpExpHelper;
import com.bridetra.metering.izar.mobile.core.services.common.utils.WinceHandler;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.msoffice.impl.CustomExcelReader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryContext;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Import provider for .xlsx tour files; all work happens in importTourData and its private
 * helpers, and intermediate maps and alias arrays are local to each call.
 */
public final class MicrosoftExcelV2007ImportProvider implements IDataImportProvider {

	private static final Logger LOG = LoggerFactory.getLogger(MicrosoftExcelV2007ImportProvider.class.getName());

	/**
	 * Shared singleton; safe to reuse across imports because every call builds its own reader,
	 * maps and tour.
	 */
	public static final MicrosoftExcelV2007ImportProvider INSTANCE = new MicrosoftExcelV2007ImportProvider();

	private MicrosoftExcelV2007ImportProvider() {
	}

	/**
	 * Maps each header cell text to its zero-based column index; with duplicate header texts the
	 * later column wins because put overwrites, e.g. ["Serial","Type","Serial"] gives Serial -> 2.
	 */
	private Map<String, Integer> allocateColumnNamesToIndex(List<String> headlineRow) {
		Map<String, Integer> map = new HashMap<>();
		String column;
		for (int i = 0; i < headlineRow.size(); i++) {
			column = headlineRow.get(i);
			map.put(column, i);
		}
		return map;
	}

	/**
	 * Returns true as soon as any alias in any of the given arrays is a header; a null map or null
	 * varargs gives false, as do empty arrays; the break leaves only the inner loop, which does
	 * not change the result.
	 */
	private boolean containsOne(Map<String, ?> map, final String[]... keyElts) {
		boolean result = false;
		if (keyElts == null || map == null) {
			return result;
		}
		for (String[] elt : keyElts) {
			for (String key : elt) {
				if (map.containsKey(key)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Builds the alias triple for one dictionary key: [raw i18n key, English display label, static
	 * header label]; all three are tried against the header row. With a context, the label is the
	 * context text plus the part of the key text after " - ", e.g. key text "A - B" gives
	 * "<context> - B"; if the key text has no " - ", substringAfter returns "" and defaultIfEmpty
	 * falls back to the whole key text.
	 */
	private String[] getHead(final EnumDictionaryKey key) {
		final StringBuilder builder = new StringBuilder();
		final EnumDictionaryContext context = key.getContext();
		final String i18n = I18nManager.INSTANCE.getMessage(Locale.ENGLISH, "/i18n/dictionaryDefinitions/dictionaryKeys", key.getI18NKey());
		if (context == null) {
			builder.append(i18n);
		} else {
			builder.append(I18nManager.INSTANCE.getMessage(Locale.ENGLISH, "/i18n/dictionaryContext/dictionaryContext", context.name()));
			builder.append(" - ");
			builder.append(StringUtils.defaultIfEmpty(StringUtils.substringAfter(i18n, " - "), i18n));
		}
		return new String[] { key.getI18NKey(), builder.toString(), getStaticKey(key) };
	}

	/**
	 * Same construction as the display label in getHead, but taken from the staticXlsxHeaders
	 * bundles, giving the third alias in each triple.
	 */
	private String getStaticKey(final EnumDictionaryKey key) {
		final StringBuilder builder = new StringBuilder();
		final EnumDictionaryContext context = key.getContext();
		final String pathToDefPath = "/i18n/dictionaryContext/staticXlsxHeaders/".concat("staticDictionaryKeys");
		final String i18nFilePrefix = "/i18n/dictionaryContext/staticXlsxHeaders/".concat("staticDictionaryContext");
		final String i18n = I18nManager.INSTANCE.getMessage(Locale.ENGLISH, pathToDefPath, key.getI18NKey());
		if (context == null) {
			builder.append(i18n);
		} else {
			builder.append(I18nManager.INSTANCE.getMessage(Locale.ENGLISH, i18nFilePrefix, context.name()));
			builder.append(" - ");
			builder.append(StringUtils.defaultIfEmpty(StringUtils.substringAfter(i18n, " - "), i18n));
		}
		return builder.toString();
	}

	/**
	 * ".zip" only when the content is both encrypted and zipped; any other flag combination,
	 * including only one of the two set, gives ".xlsx".
	 */
	@Override
	public String getPreferedFileExtension(boolean isImportInEncryptedState, boolean isImportInZippedState) {
		return isImportInEncryptedState && isImportInZippedState ? ".zip" : ".xlsx";
	}

	/**
	 * Returns the cell for the first alias that exists in the header; get() scans the aliases in
	 * the same order and so resolves to that same column. Returns "" when no alias is a header,
	 * when the row is shorter than that column (short rows are common in sparse sheets), or when
	 * the cell is empty; after the first matching alias the loop breaks, so other aliases are not
	 * tried even if that cell is empty.
	 */
	private String getValueOrEmpty(final String[] keys, final Map<String, Integer> columnFinder, final List<String> row) {
		String value = "";
		for (String keyName : keys) {
			if (columnFinder.containsKey(keyName)) {
				final int index = get(columnFinder, keys);
				if (index < row.size()) {
					final String valueTmp = row.get(index);
					if (StringUtils.isNotEmpty(row.get(index))) {
						value = valueTmp;
					}
				}
				break;
			}
		}
		return value;
	}

	/**
	 * Raw byte import is not offered by this provider; callers must use importTourData.
	 */
	@Override
	public ControlChannelData importData(byte[] allUnencrypted, EnumControlChannelFeature... scanSettings) {
		throw new UnsupportedOperationException("Not supported");
	}

	/**
	 * Stream import with a key is likewise not offered; it always throws.
	 */
	@Override
	public ControlChannelData importData(InputStream onicFileToStream, byte[] everestKey, boolean isZippedContent,
			EnumControlChannelFeature... scanSettings) {
		throw new UnsupportedOperationException("Not supported");
	}

	/**
	 * True if any of the aliases is a header; used as a guard before calling get(), which returns
	 * null when nothing matches.
	 */
	private boolean containsKey(Map<String, Integer> columnFinder, String[] keys) {
		for (String key : keys) {
			if (columnFinder.containsKey(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the column index of the first alias, in array order, that appears in the header, or
	 * null if none does.
	 */
	private Integer get(Map<String, Integer> columnFinder, String[] keys) {
		for (String key : keys) {
			final Integer result = columnFinder.get(key);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Builds the tour in fixed phases: load device-key translations, read all rows, build every
	 * alias triple, require the serial column, create the Tour, then convert the data rows one by
	 * one. Returns a list with exactly one tour, or throws IOException when no serial column is
	 * found.
	 */
	@Override
	public List<Tour> importTourData(final InputStream xlsIS, String fileName, byte[] passwordHash, final boolean isPassKey) throws IOException {
		final CustomExcelReader reader = new CustomExcelReader();
		// The current time, taken once, is used as the tour's planned reading.
		final Calendar calc = new GregorianCalendar();
		// maps device keys and their translations to the device key
		Map<String, String> deviceKeyMapper = new HashMap<>();
		// Device definitions are read in English and UTF-8, so a device-key cell may hold either
		// the raw key or its English label.
		final Properties deviceKeys = I18nManager.INSTANCE.getProperties(Locale.ENGLISH, "/i18n/deviceDefinitions/deviceDefinitions", StandardCharsets.UTF_8);
		// Every key maps to itself, and its trimmed translation also maps to it; blank
		// translations are not added.
		for (String entryKey : deviceKeys.stringPropertyNames()) {
			deviceKeyMapper.put(entryKey, entryKey);
			final String i18n = StringUtils.trimToEmpty(deviceKeys.getProperty(entryKey));
			if (StringUtils.isNotEmpty(i18n)) {
				deviceKeyMapper.put(i18n, entryKey);
			}
		}

		// The first row returned by the reader is taken as the header, so rows.get(0) needs the
		// reader to return at least one row.
		final List<List<String>> rows = reader.read(xlsIS);
		final Map<String, Integer> columnFinder = allocateColumnNamesToIndex(rows.get(0));
		// Alias triples are built once per import, before the row loop, so the i18n lookups in
		// getHead are not repeated for each row.
		final String[] serialNrKey = getHead(EnumDictionaryKey.DEVICE_SERIALNO);
		final String[] tourPositionKey = getHead(EnumDictionaryKey.TOURDEVICEENTRY_POSITION);
		final String[] generationKey = getHead(EnumDictionaryKey.DEVICE_VERSION);
		final String[] manufacturerKey = getHead(EnumDictionaryKey.DEVICE_MANUFACTURER);
		final String[] deviceTypeKey = getHead(EnumDictionaryKey.DEVICE_TYPE);
		final String[] deviceKey = getHead(EnumDictionaryKey.DEVICE_DEVICEKEY);

		final String[] bestReadLatitudeKey = getHead(EnumDictionaryKey.EVENT_RECEPTION_LAT);
		final String[] bestReadLongitudeKey = getHead(EnumDictionaryKey.EVENT_RECEPTION_LNG);
		final String[] bestReadAltitudeKey = getHead(EnumDictionaryKey.EVENT_RECEPTION_ALT);
		final String[] dinAddressKey = getHead(EnumDictionaryKey.METERDEVICE_DINADDRESS);
		getHead(EnumDictionaryKey.METERDEVICE_MEDIUM);
		final String[] meterNumberKey = getHead(EnumDictionaryKey.METERDEVICE_METERNUMBER);
		final String[] spdeKey = getHead(EnumDictionaryKey.METERDEVICE_SPDE);
		final String[] osnKey = getHead(EnumDictionaryKey.OWNERSHIP_NUMBER);
		final String[] buildingKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BUILDING);
		final String[] cityKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CITY);
		final String[] countryKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_COUNTRY);
		final String[] digiCodeKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_DIGICODE);
		final String[] floorKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_FLOOR);
		final String[] infoKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_INFO);
		final String[] altitudeKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_ALT);
		final String[] areaKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_AREA);
		final String[] latitudeKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LAT);
		final String[] longitudeKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LNG);
		final String[] pitnameKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_PITNAME);
		final String[] pitnumberKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_PITNUMBER);
		final String[] postCodeKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_POSTCODE);
		final String[] roomKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_ROOM);
		final String[] streetKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_STREET);
		final String[] streetNrKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_STREETNUMBER);

		final String[] locConsumerCityKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_CITY);
		getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_CONTACTID);
		final String[] locConsumerCountryKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_COUNTRY);
		final String[] locConsumerIdKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_CONTACTID);
		final String[] locConsumerEmailKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_EMAIL);
		final String[] locConsumerFaxKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_FAX);
		final String[] locConsumerFirstnameKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_FIRSTNAME);
		final String[] locConsumerFloorKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_FLOOR);
		final String[] locConsumerInfoKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_INFO);
		final String[] locConsumerLastnameKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_LASTNAME);
		final String[] locConsumerMiddlenameKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_MIDDLENAME);
		final String[] locConsumerMobilephoneKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_MOBILEPHONE);
		final String[] locConsumerPhoneKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_PHONE);
		final String[] locConsumerPostcodeKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_POSTCODE);
		final String[] locConsumerRoomKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_ROOM);
		final String[] locConsumerStreetKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_STREET);
		final String[] locConsumerStreetnumberKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_STREETNUMBER);
		final String[] locConsumerTitleKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_TITLE);

		final String[] locBillingCityKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_CITY);
		final String[] locBillingCountryKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_COUNTRY);
		final String[] locBillingIdKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_CONTACTID);
		final String[] locBillingEmailKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_EMAIL);
		final String[] locBillingFaxKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_FAX);
		final String[] locBillingFirstnameKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_FIRSTNAME);
		final String[] locBillingFloorKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_FLOOR);
		final String[] locBillingInfoKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_INFO);
		final String[] locBillingLastnameKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_LASTNAME);
		final String[] locBillingMiddlenameKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_MIDDLENAME);
		final String[] locBillingMobilephoneKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_MOBILEPHONE);
		final String[] locBillingPhoneKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_PHONE);
		final String[] locBillingPostcodeKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_POSTCODE);
		final String[] locBillingRoomKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_ROOM);
		final String[] locBillingStreetKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_STREET);
		final String[] locBillingStreetnumberKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_STREETNUMBER);
		final String[] locBillingTitleKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_TITLE);

		final String[] locContactCityKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_CITY);
		final String[] locContactCountryKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_COUNTRY);
		final String[] locContactIdKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_CONTACTID);
		final String[] locContactEmailKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_EMAIL);
		final String[] locContactFaxKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_FAX);
		final String[] locContactFirstnameKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_FIRSTNAME);
		final String[] locContactFloorKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_FLOOR);
		final String[] locContactInfoKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_INFO);
		final String[] locContactLastnameKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_LASTNAME);
		final String[] locContactMiddlenameKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_MIDDLENAME);
		final String[] locContactMobilephoneKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_MOBILEPHONE);
		final String[] locContactPhoneKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_PHONE);
		final String[] locContactPostcodeKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_POSTCODE);
		final String[] locContactRoomKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_ROOM);
		final String[] locContactStreetKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_STREET);
		final String[] locContactStreetnumberKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_STREETNUMBER);
		final String[] locContactTitleKey = getHead(EnumDictionaryKey.DEVICE_LOCATION_LOCATIONCONTACT_TITLE);

		// The serial column is mandatory. The message lists all three aliases joined by '/'.
		// Passing this check also ensures get(columnFinder, serialNrKey) in the loop is never
		// null.
		if (!containsKey(columnFinder, (serialNrKey))) {
			final String message = "The given xslx file does not containe a " + "\"" + StringUtils.join(serialNrKey, '/') + "\" column or no headline at all";
			LOG.error(message);
			throw new IOException(message);
		}

		Tour tour = new Tour();
		tour.setSource(EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007);
		// The tour name is the file name up to its first dot, e.g. "meters.v2.xlsx" gives
		// "meters"; Pattern.quote is needed because split takes a regex, in which a bare "."
		// matches any character.
		tour.setTourName(fileName.split(Pattern.quote("."))[0]);
		tour.setTourType(EnumTourType.GUIDED);
		tour.setPlannedReading(calc);
		// The tour id is the current epoch milliseconds as a decimal string.
		tour.setTourId("" + System.currentTimeMillis());
		// headline dummy remove
		rows.remove(0);
		// Holds the composite identifiers of accepted rows; a later row with the same identifier
		// is skipped, so the first occurrence wins.
		final List<String> meterIdentifiers = new ArrayList<>();

		// Read once per import; its WinCE compatibility flag controls serial repair, labels and
		// SPDE fallback for all rows.
		final GeneralParameter generalParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new GeneralParameter());

		// i counts data rows from zero after the header is removed, so the default tour position i
		// + 1 is the data-row number; empty rows are skipped but still use up an index.
		for (int i = 0; i < rows.size(); i++) {
			final List<String> row = rows.get(i);
			if (row.isEmpty()) {
				// next line
			} else {
				final Integer index = get(columnFinder, serialNrKey);
				// A row shorter than the serial column ends the whole loop (break, not continue),
				// so any rows after it are not imported.
				if (row.size() <= index) {
					// row ends before the serial number column
					break;
				} else {
					// get or generate meter serial number
					final String tmpSerialNr = row.get(index);
					String label = null;
					String serialNr;
					// In WinCE mode the raw cell is kept as the point's label and the serial is
					// passed through repairBrokenSpdeNumber; otherwise the label stays null.
					if (generalParameter.isImportWinCECompatibilityMode()) {
						// win ce feature
						label = tmpSerialNr;
						serialNr = repairBrokenSpdeNumber(tmpSerialNr);
					} else {
						serialNr = tmpSerialNr;
					}
					// Emptiness is checked on the raw cell here; the repaired serial is checked
					// again just below.
					if (!StringUtils.isEmpty(tmpSerialNr)) {
						// get all elements needed for a unique prevention of
						// double entries
						String generation = getValueOrEmpty(generationKey, columnFinder, row);
						String manufacturer = repairManufacturer(getValueOrEmpty(manufacturerKey, columnFinder, row));
						String deviceType = getValueOrEmpty(deviceTypeKey, columnFinder, row);
						// Concatenation of the four values, e.g. serial "12345678", generation
						// "0A", manufacturer "XYZ", empty type gives "123456780AXYZ". The
						// manufacturer used is the repaired one, so a long name that cannot be
						// resolved contributes "".
						final String uniqueIdentifier = serialNr + generation + manufacturer + deviceType;
						if ((serialNr.isEmpty()) || (meterIdentifiers.contains(uniqueIdentifier))) {
							// ignore all double entries
						} else {
							// -- 1. start to create the tour
							if (isSubmeter(serialNr)) {
								// ignore submeter
							} else {
								// Every accepted point starts with action R and position i + 1;
								// the position may be replaced further down by the sheet's own
								// tour-position column.
								final MeteringPoint mPoint = new MeteringPoint();
								mPoint.setAction(EnumMeteringPointAction.R);
								mPoint.setTourPosition(i + 1);
								mPoint.setMeterSerialNumber(serialNr);
								mPoint.setOsnNumber(getValueOrEmpty(osnKey, columnFinder, row));
								mPoint.setLabel(label);
								// Empty manufacturer or type leaves the point's existing value;
								// the type text is converted to its byte code by the system
								// definition provider.
								if (!manufacturer.isEmpty()) {
									mPoint.setMeterDeviceManu(manufacturer); // manufacturer
								}
								if (!deviceType.isEmpty()) {
									mPoint.setMeterDeviceType(IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeByte(deviceType));
								}
								// device key
								if (containsKey(columnFinder, deviceKey)) {
									// The cell text is translated through deviceKeyMapper; text
									// that is neither a known key nor its English label maps to
									// null and leaves the device key unset.
									final String meterDeviceKey = deviceKeyMapper.get(getValueOrEmpty(deviceKey, columnFinder, row));
									if (StringUtils.isNotEmpty(meterDeviceKey)) {
										mPoint.setMeterDeviceKey(meterDeviceKey);
									}
								}
								mPoint.setDeviceFeatureType();
								// convert from hex string to int version value
								if (isNummericInt(generation, 16)) {
									mPoint.setMeterDeviceVersion(Integer.parseInt(generation, 16)); // generation
								}
								// tour position
								if (containsKey(columnFinder, tourPositionKey)) {
									final String tourPosString = getValueOrEmpty(tourPositionKey, columnFinder, row);
									// convert from string to int
									if (isNummericInt(tourPosString, 10)) {
										// A decimal tour-position cell replaces the default i + 1;
										// reaching here implies the cell was non-empty, and
										// therefore within the row, so row.get cannot go out of
										// range.
										mPoint.setTourPosition(Integer.parseInt(row.get(get(columnFinder, tourPositionKey)), 10));
									}
								}
								// DIN address
								if (containsKey(columnFinder, dinAddressKey)) {
									mPoint.setDinNumber(getValueOrEmpty(dinAddressKey, columnFinder, row));
								}
								// meter number
								if (containsKey(columnFinder, meterNumberKey)) {
									mPoint.setMeterNumber(getValueOrEmpty(meterNumberKey, columnFinder, row));
								}
								// An SPDE column, when present, always wins, even with an empty
								// cell; otherwise WinCE mode copies the serial as the SPDE number
								// only if it has at most 16 characters.
								if (containsKey(columnFinder, spdeKey)) {
									mPoint.setSpdeNumber(getValueOrEmpty(spdeKey, columnFinder, row));
								} else if (generalParameter.isImportWinCECompatibilityMode()) {
									// WinCE feature: make a spde number
									if (serialNr.length() <= 16) {
										mPoint.setSpdeNumber(serialNr);
									}
								}
								// location field
								if (containsOne(columnFinder, streetKey, streetNrKey, floorKey, countryKey, roomKey, cityKey, postCodeKey, latitudeKey, longitudeKey, altitudeKey, bestReadLatitudeKey,
										bestReadLongitudeKey, bestReadAltitudeKey, infoKey, buildingKey, areaKey, digiCodeKey, pitnameKey, pitnumberKey)) {
									final PoiInfo mLocation = mPoint.getLocation();
									mLocation.set(PoiInfo.Field.STREET, getValueOrEmpty(streetKey, columnFinder, row));
									mLocation.set(PoiInfo.Field.STREET_NUMBER, getValueOrEmpty(streetNrKey, columnFinder, row));
									mLocation.set(PoiInfo.Field.STREET_NUMBER_ADD_ON_FLOOR, getValueOrEmpty(floorKey, columnFinder, row));
									mLocation.set(PoiInfo.Field.COUNRTY, getValueOrEmpty(countryKey, columnFinder, row));
									mLocation.set(PoiInfo.Field.ZIPCODE, getValueOrEmpty(postCodeKey, columnFinder, row));
									mLocation.set(PoiInfo.Field.CITY, getValueOrEmpty(cityKey, columnFinder, row));
									mLocation.set(PoiInfo.Field.STREET_NUMBER_ADD_ON_ROOM, getValueOrEmpty(roomKey, columnFinder, row));
									mLocation.set(PoiInfo.Field.ADD_INFO, getValueOrEmpty(infoKey, columnFinder, row));
									mLocation.set(PoiInfo.Field.BUILDING_NUMBER, getValueOrEmpty(buildingKey, columnFinder, row));
									mLocation.set(PoiInfo.Field.AREA_NUMBER, getValueOrEmpty(areaKey, columnFinder, row));
									mLocation.set(PoiInfo.Field.DIGICODE, getValueOrEmpty(digiCodeKey, columnFinder, row));
									mLocation.set(PoiInfo.Field.PIT_NAME, getValueOrEmpty(pitnameKey, columnFinder, row));
									mLocation.set(PoiInfo.Field.PIT_NUMBER, getValueOrEmpty(pitnumberKey, columnFinder, row));
									// GPS BEST READ
									if (containsOne(columnFinder, bestReadLatitudeKey, bestReadLongitudeKey, bestReadAltitudeKey)) {
										if (containsKey(columnFinder, bestReadLatitudeKey)) {
											final String latitudeStringBest = getValueOrEmpty(bestReadLatitudeKey, columnFinder, row);
											if (isNummericDouble(latitudeStringBest)) {
												mLocation.set(PoiInfo.Field.GPS_LAT_BR, latitudeStringBest);
											}
										}
										if (containsKey(columnFinder, bestReadLongitudeKey)) {
											final String longitudeStringBest = getValueOrEmpty(bestReadLongitudeKey, columnFinder, row);
											if (isNummericDouble(longitudeStringBest)) {
												mLocation.set(PoiInfo.Field.GPS_LON_BR, longitudeStringBest);
											}
										}
										if (containsKey(columnFinder, bestReadAltitudeKey)) {
											final String altitudeStringBest = getValueOrEmpty(bestReadAltitudeKey, columnFinder, row);
											if (isNummericDouble(altitudeStringBest)) {
												mLocation.set(PoiInfo.Field.GPS_ALT_BR, altitudeStringBest);
											}
										}
									}
									// GPS SIMPLE
									if (containsOne(columnFinder, latitudeKey, longitudeKey, altitudeKey)) {
										if (containsKey(columnFinder, latitudeKey)) {
											final String latitudeString = getValueOrEmpty(latitudeKey, columnFinder, row);
											if (isNummericDouble(latitudeString)) {
												mLocation.set(PoiInfo.Field.GPS_LAT, latitudeString);
											}
										}
										if (containsKey(columnFinder, longitudeKey)) {
											final String longitudeString = getValueOrEmpty(longitudeKey, columnFinder, row);
											if (isNummericDouble(longitudeString)) {
												mLocation.set(PoiInfo.Field.GPS_LON, longitudeString);
											}
										}
										if (containsKey(columnFinder, altitudeKey)) {
											final String altitudeString = getValueOrEmpty(altitudeKey, columnFinder, row);
											if (isNummericDouble(altitudeString)) {
												mLocation.set(PoiInfo.Field.GPS_ALT, altitudeString);
											}
										}
									}
								}

								// CONSUMER CONTACT
								setContact(EnumContactType.CONSUMER, row, columnFinder, locConsumerFirstnameKey, locConsumerLastnameKey, locConsumerCityKey, locConsumerCountryKey, locConsumerEmailKey,
										locConsumerFaxKey, locConsumerFloorKey, locConsumerInfoKey, locConsumerMiddlenameKey, locConsumerMobilephoneKey, locConsumerPhoneKey, locConsumerPostcodeKey,
										locConsumerRoomKey, mPoint, locConsumerStreetnumberKey, locConsumerStreetKey, locConsumerTitleKey, locConsumerIdKey);

								// BILLING CONTACT
								setContact(EnumContactType.BILLING, row, columnFinder, locBillingFirstnameKey, locBillingLastnameKey, locBillingCityKey, locBillingCountryKey, locBillingEmailKey, locBillingFaxKey,
										locBillingFloorKey, locBillingInfoKey, locBillingMiddlenameKey, locBillingMobilephoneKey, locBillingPhoneKey, locBillingPostcodeKey, locBillingRoomKey, mPoint,
										locBillingStreetnumberKey, locBillingStreetKey, locBillingTitleKey, locBillingIdKey);

								// LOCATION CONTACT
								setContact(EnumContactType.LOCATION, row, columnFinder, locContactFirstnameKey, locContactLastnameKey, locContactCityKey, locContactCountryKey, locContactEmailKey, locContactFaxKey,
										locContactFloorKey, locContactInfoKey, locContactMiddlenameKey, locContactMobilephoneKey, locContactPhoneKey, locContactPostcodeKey, locContactRoomKey, mPoint,
										locContactStreetnumberKey, locContactStreetKey, locContactTitleKey, locContactIdKey);

								// The identifier is recorded only after the point is added, so
								// skipped rows (submeters, empty serials) never block later rows.
								tour.getMeteringPoint().add(mPoint);
								meterIdentifiers.add(uniqueIdentifier);
							}
						}
					}
				}
			}
		}
		ImpExpHelper.INSTANCE.truncateTourMps(tour, EnumImpProviderFormat.MICROSOFT_EXCEL_2007);
		// The result is always a single-element list, after the tour's points have gone through
		// ImpExpHelper for the Excel 2007 format.
		List<Tour> tours = new ArrayList<>();
		tours.add(tour);
		return tours;
	}

	/**
	 * Moves the third character of a spde number matching the WinCE pattern to the
	 * front.
	 *
	 * @param brokenSpdeNumber the broken spde number
	 *
	 * @return the repaired number, or the input if it does not match
	 */
	protected String repairBrokenSpdeNumber(final String brokenSpdeNumber) {
		String res = brokenSpdeNumber;
		if (WinceHandler.SPDE_REGEX.matcher(brokenSpdeNumber).matches()) {
			final char[] charArray = brokenSpdeNumber.toCharArray();
			final char[] correctedNumber = new char[charArray.length];
			// Rotates the first three characters so the third leads while characters 3 to 9 stay
			// in place, e.g. "abcdefghij" becomes "cabdefghij".
			correctedNumber[0] = charArray[2];
			System.arraycopy(charArray, 0, correctedNumber, 1, 2);
			System.arraycopy(charArray, 3, correctedNumber, 3, 7);
			res = new String(correctedNumber);
		}
		return res;
	}

	// names longer than three characters are replaced by the manufacturer code
	private String repairManufacturer(final String manufacturer) {
		String repaired;
		// A value of up to three characters, including "", is kept as a manufacturer code; a
		// longer value is treated as a name and resolved to its code, and an unknown name becomes
		// "", which leaves the point's manufacturer unset.
		if (manufacturer.length() > 3) {
			String calculatedManufacturer = IzarSystemDefinitionProvider.INSTANCE.geManufacturerCodeFromName(manufacturer);
			repaired = calculatedManufacturer == null ? "" : calculatedManufacturer;
		} else {
			repaired = manufacturer;
		}
		return repaired;
	}

	/**
	 * A serial counts as a submeter only when it has exactly one '_' part separator and a numeric
	 * suffix from 1 to 999: "1234_7" is a submeter; "1234_0", "1234_1000", "1234_x" and "a_b_c"
	 * are not; StringUtils.split drops empty tokens, so "1234_" gives one part and is not a
	 * submeter either.
	 */
	private boolean isSubmeter(final String serialNr) {
		boolean isSubmeter = false;
		if (StringUtils.contains(serialNr, '_')) {
			final String[] splittedSerialNr = StringUtils.split(serialNr, '_');
			if (splittedSerialNr.length == 2) {
				final String submeter = splittedSerialNr[1];
				try {
					final int subMeterId = Integer.parseInt(submeter);
					// <1000 and > 0 => is a normal submeter entry
					if ((subMeterId < 1000) && (subMeterId > 0)) {
						isSubmeter = true;
						if (LOG.isDebugEnabled()) {
							LOG.info("Submeter was detected and thrown away.");
						}
					}
				} catch (@SuppressWarnings("unused") NumberFormatException e) {
					// do nothing, it is a _ char in a serial nr
				}
			}
		}
		return isSubmeter;
	}

	/**
	 * Null, empty or blank gives false without logging; a parse failure is logged as an error and
	 * gives false; NaN and infinities also give false.
	 */
	private boolean isNummericDouble(final String numberString) {
		boolean result;
		if (numberString == null || numberString.isEmpty() || numberString.trim().isEmpty()) {
			result = false;
		} else {
			try {
				final Double d = Double.valueOf(numberString);
				result = (d == null) || d.isNaN() || d.isInfinite() ? false : true;
			} catch (NumberFormatException exc) {
				LOG.error("Canot convert string to double.", exc);
				result = false;
			}
		}
		return result;
	}

	/**
	 * Parses in the given radix; a value out of int range, such as "FFFFFFFF" in radix 16, throws
	 * NumberFormatException and so gives false; a leading '+' or '-' is accepted.
	 */
	private boolean isNummericInt(final String numberString, int radix) {
		boolean result;
		if (numberString == null || numberString.isEmpty() || numberString.trim().isEmpty()) {
			result = false;
		} else {
			try {
				final Integer i = Integer.valueOf(numberString, radix);
				result = i == null ? false : true;
			} catch (NumberFormatException exc) {
				LOG.error("Cannot convert string to number.", exc);
				result = false;
			}
		}
		return result;
	}

	/**
	 * Appends one contact of the given type to the point and fills it from the row; each field
	 * uses getValueOrEmpty, so columns that are absent give "" rather than leaving the field
	 * unset.
	 */
	private void setContact(final EnumContactType contactType, final List<String> row, Map<String, Integer> columnFinder, final String[] firstnameKey, final String[] lastnameKey, final String[] cityKey,
			final String[] countryKey, final String[] emailKey, final String[] faxKey, final String[] floorKey, final String[] infoKey, final String[] middlenameKey, final String[] mobilephoneKey,
			final String[] phoneKey, final String[] postcodeKey, final String[] roomKey, final MeteringPoint mPoint, final String[] streetnumberKey, final String[] streetKey, final String[] titleKey,
			final String[] idKey) {
		final Calendar calc = new GregorianCalendar();
		final ContactElt contact = mPoint.getContacts().create();
		contact.setType(contactType);
		// The timestamp is the current time in whole epoch seconds, e.g. 123456789 ms gives
		// "123456".
		contact.set(ContactElt.FieldEltValue.TS, String.valueOf(calc.getTimeInMillis() / 1000L));

		contact.set(ContactElt.FieldEltValue.ADD_INFO, getValueOrEmpty(infoKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.FIRSTNAME, getValueOrEmpty(firstnameKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.LASTNAME, getValueOrEmpty(lastnameKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.CITY, getValueOrEmpty(cityKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.COUNTRY, getValueOrEmpty(countryKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.CUSTOMER_NUMBER, getValueOrEmpty(idKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.EMAIL, getValueOrEmpty(emailKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.FAX, getValueOrEmpty(faxKey, columnFinder, row));
		// The floor column fills both the generic street-number add-on and the floor add-on field.
		contact.set(ContactElt.FieldEltValue.STREET_NUMBER_ADD_ON, getValueOrEmpty(floorKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.STREET_NUMBER_ADD_ON_FLOOR, getValueOrEmpty(floorKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.MIDDLENAME, getValueOrEmpty(middlenameKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.MOBILE_PHONE, getValueOrEmpty(mobilephoneKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.PHONE, getValueOrEmpty(phoneKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.ZIPCODE, getValueOrEmpty(postcodeKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.STREET_NUMBER_ADD_ON_ROOM, getValueOrEmpty(roomKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.STREET_NUMBER, getValueOrEmpty(streetnumberKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.STREET, getValueOrEmpty(streetKey, columnFinder, row));
		contact.set(ContactElt.FieldEltValue.TITLE, getValueOrEmpty(titleKey, columnFinder, row));
	}

	/**
	 * Returns null: this provider offers no fallback wildcard extension.
	 */
	@Override
	public String getFallbackWildcardExtension() {
		return null;
	}

}
