/*
 * Turns free-form device-model names into Java identifiers, package paths, resource-bundle keys
 * and Java source literals. Most methods join their parts with a separator, strip separator
 * characters from both ends with trimRegex, collapse runs of a repeated separator with
 * cleanString, and then apply a casing rule. Class and method names come out in camel case, keys
 * from getStaticName in upper snake case, and variable names flattened to lower case. All methods
 * are static and keep no state.
 */
package com.bridetra.metering.izar.device.module.framework.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DeviceModelNameParser {
	private DeviceModelNameParser() {

	}

	/**
	 * The Dash is also parsed and omitted.
	 */
	private static final String REGEX_SPACE_TAB_DASH = "[ \t_-]"; //$NON-NLS-1$

	/**
	 * As a regex, this escape matches only a literal '.', unlike a bare dot; getLanguageFileName
	 * uses it to remove, trim and collapse dots.
	 */
	@SuppressWarnings("nls")
	private static final String FULL_STOP = "\\u002E"; // = Unicode encoded full stop (".")

	/**
	 * Upper-cases the first character and every character that follows a space, tab, underscore or
	 * dash, drops those separators and leaves other letters as they are. Example: ("", "read
	 * meter", "Operation") becomes " read meter Operation", is trimmed to "read meter Operation",
	 * and gives "ReadMeterOperation".
	 */
	public static String getClassname(final String prefix, final String name, final String postfix) {
		final String in = prefix + " " + name + " " + postfix;
		final StringBuilder ret = new StringBuilder();
		final String trimmed = trimRegex(in, REGEX_SPACE_TAB_DASH);

		// Do the upper and lower case statements
		boolean toupper = true;
		for (int i = 0; i < trimmed.length(); i++) {
			String letter = trimmed.substring(i, i + 1);

			if (toupper) {
				letter = letter.toUpperCase(Locale.ENGLISH);
			}
			toupper = false;

			if (letter.matches(REGEX_SPACE_TAB_DASH)) {
				toupper = true;
			} else {
				ret.append(letter);
			}
		}

		return ret.toString();
	}

	/**
	 * Removes matching characters one at a time from the start, then from the end. The regex is
	 * tested against one-character strings, so it must describe a single character. A string made
	 * only of such characters becomes empty.
	 */
	public static String trimRegex(final String string, final String regex) {

		if (string == null || regex == null) {
			throw new IllegalArgumentException("Null given"); //$NON-NLS-1$
		}

		String ret = string;
		while (!ret.isEmpty() && (ret.substring(0, 1).matches(regex))) {
			ret = ret.substring(1);
		}

		while (!ret.isEmpty() && (ret.substring(ret.length() - 1, ret.length()).matches(regex))) {
			ret = ret.substring(0, ret.length() - 1);
		}

		return ret;
	}

	/**
	 * "POSVAL_<parametername>_<possiblevalue>" (Used from parsed values)
	 *
	 * @param parametername
	 *            The name of the parameter containing the possible value
	 * @param possiblevalue
	 *            The name of the possible value to get the key for
	 * @return The key value for the possible value
	 */
	public static String getPossibleValueKeyName(final String parametername, final String possiblevalue) {
		return getStaticName("POSVAL_", parametername, possiblevalue); //$NON-NLS-1$
	}

	/**
	 * @param prefix
	 * @param name
	 * @param postfix
	 * @return The corresponding enum name of the device
	 */
	@SuppressWarnings("nls")
	public static String getDeviceShortName(final String prefix, final String name, final String postfix) {
		// For example, ("WR3", " Mk-2", "") gives "wr3mk2".
		String ret = prefix + name + postfix;
		ret = ret.toLowerCase(Locale.ENGLISH);
		ret = ret.replaceAll("[-_./ \t]", "");
		return ret;
	}

	/**
	 * Uses the same casing walk as getClassname, but the first character is forced to lower case,
	 * so ("", "Read meter", "") gives "readMeter". If every part is empty or only separators,
	 * trimmed is empty and substring(0, 1) throws StringIndexOutOfBoundsException.
	 */
	public static String getMethodName(final String prefix, final String name, final String postfix) {
		final String in = prefix + " " + name + " " + postfix;
		final StringBuilder ret = new StringBuilder();
		final String trimmed = trimRegex(in, REGEX_SPACE_TAB_DASH);

		// Do the upper and lower case statements
		boolean toupper = false;
		final String first = trimmed.substring(0, 1).toLowerCase(Locale.ENGLISH);
		final String lowerFirst = new StringBuilder().append(first).append(trimmed.substring(1, trimmed.length())).toString();

		for (int i = 0; i < lowerFirst.length(); i++) {
			String letter = lowerFirst.substring(i, i + 1);

			if (toupper) {
				letter = letter.toUpperCase(Locale.ENGLISH);
			}
			toupper = false;

			if (letter.matches(REGEX_SPACE_TAB_DASH)) {
				toupper = true;
			} else {
				ret.append(letter);
			}
		}

		return ret.toString();
	}

	/**
	 * @param context
	 * @param groupName
	 * @param parameterName
	 * @param methodContext
	 * @return The correct methodname
	 */
	public static String getMethodNameDefault(final String context, final String groupName,
			final String parameterName, final String methodContext) {

		// Builds lower camel case: context keeps its letters after a lowered first character, each
		// underscore-separated part of groupName and parameterName gets a capital first letter,
		// and methodContext is appended capitalised when non-empty. Example: ("get", "main_group",
		// "volume", "") gives "getMainGroupVolume". An empty context throws at the first
		// substring, and null arguments throw IllegalArgumentException from trimRegex.
		final String contextTemp = trimRegex(context, REGEX_SPACE_TAB_DASH);
		final String methodContextTemp = trimRegex(methodContext, REGEX_SPACE_TAB_DASH);
		final StringBuilder nameBuilder = new StringBuilder();

		nameBuilder.append(contextTemp.substring(0, 1).toLowerCase());
		nameBuilder.append(contextTemp.substring(1, contextTemp.length()));

		final String[] groupParts = trimRegex(groupName, REGEX_SPACE_TAB_DASH).split("_"); //$NON-NLS-1$
		for (final String part : groupParts) {
			if (part.isEmpty()) {
				continue;
			}
			nameBuilder.append(part.substring(0, 1).toUpperCase());
			nameBuilder.append(part.substring(1, part.length()));
		}

		final String[] nameParts = trimRegex(parameterName, REGEX_SPACE_TAB_DASH).split("_"); //$NON-NLS-1$
		for (final String part : nameParts) {
			if (part.isEmpty()) {
				continue;
			}
			nameBuilder.append(part.substring(0, 1).toUpperCase());
			nameBuilder.append(part.substring(1, part.length()));
		}

		if (!methodContextTemp.isEmpty()) {
			nameBuilder.append(methodContextTemp.substring(0, 1).toUpperCase());
			nameBuilder.append(methodContextTemp.substring(1, methodContextTemp.length()));
		}

		return nameBuilder.toString();
	}

	/**
	 * @param name
	 *            Raw operation name
	 * @return Correct class file name
	 */
	@SuppressWarnings("nls")
	public static String getOperationClassName(final String name) {
		// For example, "set-time" gives "SetTimeOperation".
		return getClassname("", name, "Operation"); //$NON-NLS-1$
	}

	/**
	 * @param name
	 *            The raw operation names
	 * @return The correct key for a operation
	 */
	public static String getOperationKeyName(final String name) {
		// The empty method context leaves a trailing underscore that getStaticName trims, so "read
		// meter" gives "OP_READ_METER".
		return getStaticName("OP", name, ""); //$NON-NLS-1$
	}

	/**
	 * @param namespace
	 * @param profilename
	 * @param context
	 * @return The full package name
	 */
	@SuppressWarnings("nls")
	public static String getPackageName(final String namespace, final String profilename, final String context) {
		// After the ends are trimmed, each space, tab, underscore and dash becomes a dot and
		// repeated dots collapse, so ("com.x", "My Profile", "ui") gives "com.x.my.profile.ui".
		final String first = namespace + "." + profilename + "." + context;
		String ret = trimRegex(first, "[-_. \t]");
		ret = ret.toLowerCase(Locale.ENGLISH);
		ret = ret.replaceAll(REGEX_SPACE_TAB_DASH, ".");
		ret = cleanString(ret, "[-_. \t]");

		return ret;
	}

	/**
	 * @param path
	 * @param packageName
	 * @param context
	 * @return The from the java package name generated file-path for the language file
	 */
	@SuppressWarnings({ "nls" })
	public static String getLanguageFileName(final String path, final String packageName, final String context) {

		// Strips the fixed package prefix and then every dot, so "a.b.c" becomes "abc"; with path
		// "x" and context "y" the result is "x.abc.y".
		String ret = packageName;
		if (ret == null || ret.isEmpty()) {
			ret = "";
		}

		ret = ret.replaceFirst("com.evnevan.device.module.", "");
		ret = ret.replaceAll(FULL_STOP, "");
		if ((path != null) && !path.isEmpty()) {
			ret = path + "." + ret;
		}
		if ((context != null) && !context.isEmpty()) {
			ret = ret + "." + context;
		}

		// These two calls repair empty parts: a null package name with path "x" and context "y"
		// builds "x..y", which becomes "x.y".
		ret = trimRegex(ret, FULL_STOP);
		ret = cleanString(ret, FULL_STOP);

		return ret;
	}

	/**
	 * @param packagename
	 * @return The java package path
	 */
	public static String getPackagePath(final String packagename) {

		// Empty namespace and context leave dots at the ends that getPackageName trims, so
		// "Com.X_Y" gives "com/x/y".
		String ret = getPackageName("", packagename, "");
		ret = ret.replaceAll("[.]", "/");
		return ret;
	}

	/**
	 * @param parametername
	 * @return The correct key for the parameter
	 */
	public static String getParameterKeyName(final String parametername) {
		return getStaticName("", parametername, ""); //$NON-NLS-1$
	}

	/**
	 * @param rawparametername
	 * @return The key name for the parameters display string from the context of a parameter from a group
	 */
	public static String getParameterLabelKeyName(final String rawparametername) {

		return getStaticName("PARAM", rawparametername, ""); //$NON-NLS-1$
	}

	/**
	 * @param rawparametername
	 * @return The key name for the parameters display string from the context of a parameter from the NLS
	 */
	public static String getNLSLabelKeyName(final String rawparametername) {

		return getStaticName("LABEL", rawparametername, ""); //$NON-NLS-1$
	}

	/**
	 * @param groupContext
	 * @return GROUP_<filteredGroupContext>
	 */
	public static String getNLSGroupKeyName(final String groupContext) {

		return getStaticName("GROUP", groupContext, ""); //$NON-NLS-1$
	}

	/**
	 * @param parametername
	 * @param headername
	 * @return The key for the table header display str
	 */
	public static String getTableHeaderLabelKeyName(final String parametername, final String headername) {

		// An empty header still works, because the trailing underscore is trimmed: ("t", "") gives
		// "TABLE_T".
		return getStaticName("TABLE", parametername, headername);
	}

	/**
	 * @param parametername
	 *            The name of the parameter
	 * @return "parametergroup" + <parametername>, in lower case
	 */
	public static String getParameterGroupVariableName(final String parametername) {

		return getVariableName("parametergroup", parametername, ""); //$NON-NLS-1$
	}

	/**
	 * Joins the parts with underscores, trims and collapses separators, then upper-cases each
	 * letter, drops dots, tabs and dashes, turns spaces and slashes into underscores, and finally
	 * collapses repeated underscores. Example: ("POSVAL_", "unit", "m3") gives "POSVAL__unit_m3",
	 * then "POSVAL_unit_m3", and finally "POSVAL_UNIT_M3".
	 */
	public static String getStaticName(final String context, final String name, final String methodContext) {
		String temp;
		final StringBuilder ret = new StringBuilder();

		temp = new StringBuilder().append(context).append("_").append(name).append("_")
				.append(methodContext).toString();
		temp = trimRegex(temp, "[_. \t-]");
		temp = cleanString(temp, "[_. \t-]");

		for (int i = 0; i < temp.length(); i++) {

			final String letter = temp.substring(i, i + 1).toUpperCase(Locale.ENGLISH);

			// Ignore dots, tabs and dashes in the names
			if (!letter.matches("[.\t-]")) {

				// Set a correct representation stream
				if (letter.matches("[ /]")) { //$NON-NLS-1$

					ret.append('_');

				} else {
					ret.append(letter);
				}
			}
		}

		// This second collapse is needed because a space beside an underscore, as in "a _b",
		// yields "A__B" here, which becomes "A_B".
		return cleanString(ret.toString(), "[_]"); //$NON-NLS-1$
	}

	/**
	 * Collapses each run of one repeated matching character into a single copy; different matching
	 * characters side by side, such as "_.", are kept. Strings shorter than two characters are
	 * returned unchanged, and null throws NullPointerException. With "[_]", "A__B" keeps 'A',
	 * skips the first '_' because the next is also '_', keeps the second, and the last pass adds
	 * 'B', giving "A_B".
	 */
	public static String cleanString(final String string, final String regex) {

		// nothing to collapse in a single letter
		if (string.length() < 2) {
			return string;
		}

		final StringBuilder ret = new StringBuilder();
		for (int i = 0; i < string.length() - 1; i++) {

			final char cletter = string.charAt(i);
			final char cnextletter = string.charAt(i + 1);

			final String letter = new String(new char[] { cletter });
			final String nextletter = new String(new char[] { cnextletter });

			if (!letter.matches(regex) || !nextletter.equals(letter)) {
				ret.append(letter);
			}

			// if the loop is in the second last step
			if (i + 1 >= string.length() - 1) {
				ret.append(nextletter);
			}

		}
		return ret.toString();
	}

	/**
	 * @param rawLabel
	 * @return The key from the group
	 */
	public static String getParameterGroupLabelKey(final String rawLabel) {
		return getStaticName("GROUP", rawLabel, ""); //$NON-NLS-1$
	}

	/**
	 * @param userGroupLiteral
	 * @return The enum implementation name of the given user group
	 */
	@SuppressWarnings("nls")
	public static String getUserGroupName(final String userGroupLiteral) {
		return getStaticName("USER_LEVEL", userGroupLiteral, "");
	}

	/**
	 * Generates the correct value string for the possible values from a parameter.
	 *
	 * @param parametername
	 *            The Name of the parameter
	 * @param values
	 *            A list containing all possible values
	 * @param parameterTypeName
	 *            The Name of the used parameter type
	 * @return The correct string for possible values
	 * @throws ParseException
	 */
	public static String getPossibleValueString(final String parametername, final List<String> values,
			final String parameterTypeName) throws ParseException {
		// Emits one Java source expression per value, in list order, joined by commas without
		// spaces. An empty list yields "" without checking the type. A null type name makes the
		// switch throw NullPointerException, and an unsupported type throws
		// IllegalArgumentException. Example: Boolean with ["true", "FALSE"] gives
		// "Boolean.TRUE,Boolean.FALSE".
		final StringBuilder ret = new StringBuilder();
		for (final Iterator<String> valuesiterator = values.iterator(); valuesiterator.hasNext();) {

			String nextvalue = valuesiterator.next();

			switch (parameterTypeName) {
			case "String":
				ret.append("DisplayedNames").append('.').append(getPossibleValueKeyName(parametername, nextvalue));
				break;

			case "Boolean":
				// If the value is valid as boolean value
				if (nextvalue.toLowerCase(Locale.ENGLISH).equals("true")) { //$NON-NLS-1$
					ret.append("Boolean.TRUE"); //$NON-NLS-1$

				} else if (nextvalue.toLowerCase(Locale.ENGLISH).equals("false")) { //$NON-NLS-1$
					ret.append("Boolean.FALSE"); //$NON-NLS-1$

				} else {
					throw new IllegalArgumentException("Invalid possible value: " + nextvalue //$NON-NLS-1$
							+ ". This should be convertable to Boolean"); //$NON-NLS-1$
				}

				break;

			case "Date":
				// Calendar.MONTH is zero-based, like the month argument of the emitted
				// GregorianCalendar constructor, so month 03 in the input is written as 2 and
				// rebuilds the same day; text that cannot be parsed throws ParseException.
				final DateFormat format = new SimpleDateFormat("dd.MM.yyyy"); //$NON-NLS-1$
				final Date date = format.parse(nextvalue);

				// write the string corresponding to a Calendar implementation containing the parsed date
				final Calendar calendar = new GregorianCalendar();
				calendar.setTime(date);

				final int year = calendar.get(Calendar.YEAR);
				final int month = calendar.get(Calendar.MONTH);
				final int day = calendar.get(Calendar.DAY_OF_MONTH);

				ret.append("new GregorianCalendar(").append(year).append(", ").append(month).append(',').append(day) //$NON-NLS-1$
						.append(").getTime()"); //$NON-NLS-1$
				break;

			case "Time":
				ret.append("new Timestamp(\"").append(nextvalue).append("\", \"HH:mm\")");
				break;

			case "Float":
				// try to convert to Number
				nextvalue = nextvalue.replaceAll("[,;:]", "."); // NON-NLS-1$
				final Float floatValue = Float.valueOf(nextvalue);

				if (floatValue.isNaN()) {
					throw new NumberFormatException("Could not parse " + nextvalue + " into float");
				} else if (floatValue.isInfinite()) {
					throw new NumberFormatException("Could not parse " + nextvalue + " into float");
				} else {
					ret.append("new Float(").append(nextvalue).append(')');
				}

				break;

			case "Long":

				// try to convert to Number
				Long.valueOf(nextvalue);
				// Long.valueOf above only validates and its result is discarded, so "42" gives
				// "new Long(42L)", while non-numeric or out-of-range text throws
				// NumberFormatException.
				ret.append("new Long(").append(nextvalue).append("L)");
				break;

			case "HexString":

				ret.append("new HexString(\"").append(nextvalue).append("\")");
				break;

			default:
				throw new IllegalArgumentException(
						"Invalid possible value: " + nextvalue + ". The type is not supported"); //$NON-NLS-1$
			}

			if (valuesiterator.hasNext()) {
				ret.append(',');
			}
		}
		return ret.toString();
	}

	/**
	 * @param context
	 * @param name
	 * @param methodContext
	 * @return A fully generated single word variable name
	 */
	@SuppressWarnings("nls")
	public static String getVariableName(final String context, final String name, final String methodContext) {

		// Underscores are kept, so ("parametergroup", "Main_Group x", "") gives
		// "parametergroupmain_groupx"; null parts throw NullPointerException.
		String ret = "";

		ret += context.replaceAll("[- \t.]", "");
		ret += name.replaceAll("[- \t.]", "");
		ret += methodContext.replaceAll("[- \t.]", "");

		return ret.toLowerCase(Locale.ENGLISH);
	}

	public static String getClassnameDefault(final String context, final String groupName,
			final String parameterName, final String methodContext) {

		// Works like getMethodNameDefault but gives upper camel case with the rest of each part
		// lower-cased, so ("READ", "MAIN_GROUP", "volume", "") gives "ReadMainGroupVolume".
		final String contextTemp = trimRegex(context, REGEX_SPACE_TAB_DASH);
		final String methodContextTemp = trimRegex(methodContext, REGEX_SPACE_TAB_DASH);
		final StringBuilder nameBuilder = new StringBuilder();

		if ((contextTemp != null) && !contextTemp.isEmpty()) {
			nameBuilder.append(contextTemp.substring(0, 1).toUpperCase());
			nameBuilder.append(contextTemp.substring(1).toLowerCase());
		}

		final String[] groupParts = trimRegex(groupName, REGEX_SPACE_TAB_DASH).split("_"); //$NON-NLS-1$
		for (final String part : groupParts) {
			if ((part != null) && !part.isEmpty()) {
				nameBuilder.append(part.substring(0, 1).toUpperCase());
				nameBuilder.append(part.substring(1).toLowerCase());
			}
		}

		final String[] nameParts = trimRegex(parameterName, REGEX_SPACE_TAB_DASH).split("_"); //$NON-NLS-1$
		for (final String part : nameParts) {
			if ((part != null) && !part.isEmpty()) {
				nameBuilder.append(part.substring(0, 1).toUpperCase());
				nameBuilder.append(part.substring(1).toLowerCase());
			}
		}

		if ((methodContextTemp != null) && !methodContextTemp.isEmpty()) {
			nameBuilder.append(methodContextTemp.substring(0, 1).toUpperCase());
			nameBuilder.append(methodContextTemp.substring(1).toLowerCase());
		}

		return nameBuilder.toString();
	}
}
