package com.bridetra.metering.izar.mobile.core.bean.config;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class SelectionKeyParser {
	private static final Logger LOG = LoggerFactory.getLogger(SelectionKeyParser.class);
	private static final String WILDCARD_X = "x";
	/**
	 * Static, yet each constructor overwrites it, so the most recently created parser sets the
	 * locale for every instance and for all static handlers.
	 */
	private static Locale LOCALE;
	private static final int MAX_DIGITS = 15;
	/**
	 * Matches a power-of-ten factor such as "1E3" or "1E-3", which Double.valueOf reads as 1000.0
	 * or 0.001.
	 */
	private static final Pattern FACTOR_REGEX = Pattern.compile("1E-?[0-9]+");
	
    public SelectionKeyParser() {
		this(I18nManager.INSTANCE.getLocale());
	}
	
	public SelectionKeyParser(Locale locale) {
		LOCALE = locale;
	}

	/**
	 * Parses the selections keys into something readable. Returns an empty string if
	 * not possible.
	 *
	 * Only failure/not expected behavior has a log message.
	 *
	 * @see {@link #getString(ISelectionKey)} for this.
	 *
	 * @param key the selection key to be translated.
	 * @return returns the translated value or an empty string if not possible.
	 */
	public final String getTranslation(ISelectionKey key) {
		try {
			// String switch compares with equals, so contexts are case-sensitive; unknown contexts
			// fall through to "".
			switch (key.getContext()) {
				case "SelectableDataRecord":
					return handleSelectableDataRecord(key);
				case "SelectableDimensionUnit":
					return handleSelectableDimensionUnit(key);
				case "SelectableTimeInterval":
					return handleSelectableTimeInterval(key);
				case "SelectableTransmissionService":
					return handleSelectableTransmissionService(key);
				case "SelectableDeviceType":
					return handleSelectableDeviceType(key);
				case "SelectableManufacturer":
					return handleSelectableManufacturer(key);
				case "SelectableConnectedMeter":
					return handleSelectableConnectedMeter(key);
				case "PulseWeight":
					return handlePulseWeight(key);
				case "SelectableThreshold":
					return handleSelectableThreshold(key);
				default:
					break;
			}
		}
		catch (IllegalArgumentException | IndexOutOfBoundsException exception) {
			LOG.error("Exception on translation key {} handling.", key.getKey(), exception);
		}
		return "";
	}

	/**
	 * Creates a string by using the full name of the device manufacturer.
	 *
	 * @param key
	 *             a selection {@link ISelectionKey} holding 1 argument for preparing a device to be selected.
	 *             the argument "FFFF" stands for the auto entry.
	 * @return a String by using the full name of the manufacturer.
	 */
	private static String handleSelectableManufacturer(ISelectionKey key) {
		// choose manufacturer name
		String manufacturer = key.getArgs().get(0);
		// check for auto entry
		if (StringUtils.equals("FFFF", manufacturer)) {
			// The auto check uses the argument, but the name lookup below uses the key name.
			return "<Auto>";
		}
		String fullName = IzarSystemDefinitionProvider.INSTANCE.getFullManufacturerName(key.getName());
		if (StringUtils.isEmpty(fullName)) {
			return key.getName();
		}
		else {
			return key.getName() + " - " + fullName;
		}
	}

	/**
	 * Creates a string for device connected meter by replacing underscores with spaces.
	 * <p>Example: ALRE1A_1.1.1.1 -> ALRE1A 1.1.1.1</p>
	 *
	 * @param key the selection key holding only the translation key tu be parsed.
	 * @return a formatted String for connected meter display.
	 */
	private static String handleSelectableConnectedMeter(ISelectionKey key) {
		// replaceAll turns every underscore into a space, not just the first.
		return key.getName().replaceAll("[_]", " ");
	}

	/**
	 * Creates a string for device type using the translation of device type definitions.
	 *
	 * @param key a selection {@link ISelectionKey} holding 1 argument for preparing a device to be selected.
	 *            the argument holds the device type byte in hexadecimal, "FF" stands for the auto entry.
	 * @return a formatted String for device type display.
	 */
	private static String handleSelectableDeviceType(ISelectionKey key) {
		String byteString = key.getArgs().get(0);
		String translatedName;
		if (StringUtils.equals(byteString, "FF")) {
			// check for auto entry
			translatedName = "<Auto>";
		}
		else {
			// The translation is looked up by the key name, while the displayed prefix is the hex
			// argument.
			translatedName = I18nManager.INSTANCE.getMessage(LOCALE, "/i18n/deviceTypeDefinitions/deviceTypeDefinitions", key.getName());
		}
		
		StringBuilder result = new StringBuilder();
		result.append(byteString);
		// With a blank translation only the hex byte is shown.
		if (StringUtils.isNotBlank(translatedName)) {
			result.append(" - ");
			result.append(translatedName);
		}
		return result.toString();
	}

	/**
	 * Threshold handling.<br/>
	 * SMALL has 2 threshold parameters, PIPE_BURST 1.
	 *
	 * @param key the key containing the context.
	 * @return a formatted string with threshold values or an empty string.
	 */
	private static String handleSelectableThreshold(ISelectionKey key) {
		if (StringUtils.equals(key.getName(), "SMALL")) {
			String newKey = key.getContext() + "__" + key.getName();
			String thresholdDigitsProp = key.getArgs().get(0);
			String thresholdHysteresisProp = key.getArgs().get(1);
			
			// the raw threshold values are given in tenths
			double thresholdDigits = Double.parseDouble(thresholdDigitsProp) / 10;
			double thresholdHysteresis = Double.parseDouble(thresholdHysteresisProp) / 10;
			
			DmNumber t1 = new DmNumber(Double.valueOf(thresholdDigits), 1, false, RoundingMode.FLOOR);
			DmNumber t2 = new DmNumber(Double.valueOf(thresholdHysteresis), 0, false, RoundingMode.FLOOR);
			String rawMessage = I18nManager.INSTANCE.getMessage(LOCALE, "/i18n/mobile/configuration/configuration", newKey);
			return I18nManager.INSTANCE.format(rawMessage, t1.toString(), t2.toString());
		}
		else if (StringUtils.equals(key.getName(), "PIPE_BURST")) {
			String newKey = key.getContext() + "__" + key.getName();
			String thresholdHysteresisProp = key.getArgs().get(0);
			String rawMessage = I18nManager.INSTANCE.getMessage(LOCALE, "/i18n/mobile/configuration/configuration", newKey);
			// This single value is passed unscaled, unlike the SMALL values.
			return I18nManager.INSTANCE.format(rawMessage, thresholdHysteresisProp);
		}
		return "";
	}
	
	private static String handleSelectableDataRecord(ISelectionKey key) {
		String strKey = key.getKey();
		
		// if a key contains a digit, then there should be an argument which holds the number
		if (strKey.matches(".*[0-9].*")) {
			List<String> args = new ArrayList<>(3);
			StringBuilder builder = new StringBuilder();
			builder.append(key.getContext());
			builder.append("__");
			builder.append(key.getName());
			builder.append("__");
			Iterator<String> iterator = key.getArgs().iterator();
			while (iterator.hasNext()) {
				// 1. replace numeric arguments with 'x'
				// 2. put these values in arguments to be replaced later on
				String arg = iterator.next();
				if (arg.matches("[0-9]+")) {
					args.add(arg);
					builder.append(WILDCARD_X);
				}
				else {
					builder.append(arg);
				}
				// The underscore goes only between arguments, so the key never ends with one.
				if (iterator.hasNext()) {
					builder.append('_');
				}
			}
			String rawMessage = I18nManager.INSTANCE.getMessage(LOCALE, "/i18n/mobile/configuration/configuration", builder.toString());
			return I18nManager.INSTANCE.format(rawMessage, args.toArray(new String[args.size()]));
		}
		else {
			return I18nManager.INSTANCE.getMessage(LOCALE, "/i18n/mobile/configuration/configuration", strKey);
		}
	}
	
	/**
	 * Formats the pulse weight given as numerator and denominator as a number.
	 *
	 * @param key the key with context 'PulseWeight' and 2 args. arg 1 is the numerator,
	 *            arg2 is the denominator.
	 * @return a readable string of the pulse weight.
	 */
	private static String handlePulseWeight(ISelectionKey key) {
		String strNumerator = key.getArgs().get(0);
		String strDenominator = key.getArgs().get(1);

		long dNumerator = Long.parseLong(strNumerator);
		long dDenominator = Long.parseLong(strDenominator);

		DmNumber fraction;
		// A denominator of 1 skips the division. A denominator of 0 does not throw, because double
		// division yields Infinity or NaN. Example: 1/100 gives 0.01.
		if (dDenominator == 1L) {
			fraction = new DmNumber(Double.valueOf(dNumerator), 1, 1, true, RoundingMode.HALF_UP);
		}
		else {
			Double dFraction = Double.valueOf((double)dNumerator / (double)dDenominator);
			fraction = new DmNumber(dFraction, MAX_DIGITS, 1, true, RoundingMode.HALF_UP);
		}
		return fraction.toString();
	}

	/**
	 * Gets the dimension unit id from the context key. Removes the unit id and adds the factor
	 * in the string formatter (end of unit translation string).
	 *
	 * @param key the argument holds the pure translation value
	 *            and the second argument is the one who holds the factor of the unit (a string).
	 * @return the formatted string for the dimension unit value. If the key was not conform
	 * the key itself is translated.
	 */
	private static String handleSelectableDimensionUnit(ISelectionKey key) {
		DmNumber factor = null;
		
		// Only the first argument matching the factor pattern is used.
		for (String arg : key.getArgs()) {
			Matcher regexMatcher = FACTOR_REGEX.matcher(arg);
			if (!regexMatcher.matches()) {
				continue;
			}
			Double dfactor = Double.valueOf(arg);
			
			// transform factor into number of fraction digits
			String digitStr = arg.substring(2, arg.length());
			int factorDigits = Integer.parseInt(digitStr);
			if (factorDigits < 0) {
				factor = new DmNumber(dfactor, factorDigits * -1, 0, true, RoundingMode.FLOOR);
			}
			else {
				factor = new DmNumber(dfactor, 0, 0, true, RoundingMode.FLOOR);
			}
			break;
		}
		
		String newKey;
		String strFactor;
		// Without a factor the whole key is looked up and formatted with an empty argument.
		if (factor == null) {
			// the key was not conform and just shown as key.
			strFactor = "";
			newKey = key.getKey();
		}
		else {
			// create the new key for composing the final translation in the message properties
			// don't be error prone on that, cause this is a central part of handling the reflexive translations
			// in this class
			strFactor = factor.toString();
			StringBuilder builder = new StringBuilder();
			builder.append(key.getContext());
			builder.append("__");
			if (StringUtils.isNotBlank(key.getName())) {
				builder.append(key.getName());
				builder.append("__");
			}
			// find factor and create key
			Iterator<String> iterator = key.getArgs().iterator();
			boolean add = false;
			while (iterator.hasNext()) {
				String arg = iterator.next();
				Matcher regexMatcher = FACTOR_REGEX.matcher(arg);
				if (regexMatcher.matches()) {
					add = false;
				}
				else {
					builder.append(arg);
					if (add) {
						builder.append('_');
					}
					add = true;
				}
			}
			newKey = builder.toString();
			// chop off the last seperator if it's there
			if (newKey.endsWith("__")) {
				newKey = newKey.substring(0, newKey.length() - "__".length());
			}
		}
		String rawMessage = I18nManager.INSTANCE.getMessage(LOCALE, "/i18n/mobile/configuration/configuration", newKey);

		return I18nManager.INSTANCE.format(rawMessage, strFactor);
	}

	/**
	 * Gets the time value from the key of a SelectableTimeInterval, replaces it with 'x'
	 * for the translation lookup and inserts it into the translated text.
	 *
	 * @param key the key with id SelectableTimeIntervals and name INTERVAL. the key string
	 *            holds the time value between "INTERVAL__" and the last underscore.
	 * @return the String the translated time interval.
	 */
	private static String handleSelectableTimeInterval(ISelectionKey key) {
		if (StringUtils.equals("INTERVAL", key.getName())) {
			String strKey = StringUtils.trimToEmpty(key.getKey());
			// For "SelectableTimeInterval__INTERVAL__15_MIN" the time lies between "INTERVAL__"
			// and the last underscore: "15", giving lookup key "...INTERVAL__x_MIN". If the last
			// underscore precedes the start, substring throws and getTranslation returns "".
			int startIndex = strKey.indexOf("INTERVAL" + "__") + ("INTERVAL" + "__").length();
			int endIndex = strKey.lastIndexOf('_');
			String strTime = strKey.substring(startIndex, endIndex);
			String newKey = strKey.replace(strTime, WILDCARD_X);
			String rawMessage = I18nManager.INSTANCE.getMessage(LOCALE, "/i18n/mobile/configuration/configuration", newKey);
			return I18nManager.INSTANCE.format(rawMessage, strTime);
		}
		return "";
	}
	
	/**
	 * Formats the transmission interval id names into more readable strings and adds the transmission interval in seconds
	 * using the unit core translation {@link AdvUnits#getFormatter(Locale)}.
	 *
	 * @param key the selection key containing the name transmission schema and the transmission interval in seconds as parameter.
	 * @return The transmission service name and the transmission interval as formatted string.
	 */
	private static String handleSelectableTransmissionService(ISelectionKey key) {
		// Get transmission schema name
		String transmissionSchema = key.getName();
		StringBuilder translatedText = new StringBuilder();
		
		translatedText.append(I18nManager.INSTANCE.getMessage(LOCALE, "/i18n/mobile/configuration/configuration", "EnumTransmissionScheme" + "__" + transmissionSchema));

		// Transmission interval in seconds
		String transmissionInterval = key.getArgs().get(0);
		// Gives e.g. "(900s)" with no space before the unit; the symbol uses I18nManager's current
		// locale, not LOCALE.
		translatedText.append(" (").append(transmissionInterval).append(AdvUnits.getFormatter(I18nManager.INSTANCE.getLocale()).format(Units.SECOND)).append(')');

		return translatedText.toString();
	}


    /**
     * If the key was translated successfully and found, then this returns the translated string.
	 *
	 * null keys result into "null" string, which is then a representation of the argument is null.
     *
     * @param key the key and it's value.
     * @return the translated documentation item.
     */
    public String getString(ISelectionKey key) {
		if (key == null) {
			return "null";
		}
		
        String simpleTranslatedText = I18nManager.INSTANCE.getMessage(LOCALE, "/i18n/mobile/configuration/configuration", key.getKey());
        String parserTranslatedText = "";
        // The parser runs when the plain lookup is empty, echoes the key back as a miss, or still
        // contains {n} placeholders that need arguments.
        if (StringUtils.isEmpty(simpleTranslatedText) || StringUtils.equals(simpleTranslatedText, key.getKey()) || simpleTranslatedText.matches(".*\\{[0-9]+\\}.*")) {
	        // dynamic key translation for keys without a simple translation or with {n} placeholders.
            parserTranslatedText = getTranslation(key);
        }

        // A parsed result that is blank or equal to the key counts as untranslated.
        boolean ignoreParserKey = StringUtils.isBlank(parserTranslatedText);
        ignoreParserKey |= StringUtils.isNotBlank(parserTranslatedText) && StringUtils.equals(key.getKey(), parserTranslatedText);
        boolean useParsedKey = !ignoreParserKey;
        boolean ignoreSimpleKey = StringUtils.isBlank(simpleTranslatedText);
        ignoreSimpleKey |= StringUtils.isNotBlank(simpleTranslatedText) && StringUtils.equals(simpleTranslatedText, key.getKey());
        boolean useSimpleKey = !ignoreSimpleKey;
        String translationValue;
        // A parsed result takes precedence over the plain lookup; if neither is usable the result
        // is "".
        if (useParsedKey) {
            translationValue = parserTranslatedText;
        }
        else if (useSimpleKey) {
            translationValue = simpleTranslatedText;
        }
        else {
            translationValue = "";
        }
        return translationValue;
    }

}
