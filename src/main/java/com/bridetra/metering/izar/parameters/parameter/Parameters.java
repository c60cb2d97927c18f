package com.bridetra.metering.izar.parameters.parameter;

import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.Panel;
import com.bridetra.metering.izar.parameters.KeyValueStorage;
import com.bridetra.metering.izar.parameters.Parameter;

import javax.xml.bind.DatatypeConverter;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

/**
 * Helper class for declaring and managing application parameters. Do not implement or extend. All factory methods are in this class.
 */
public final class Parameters {

	/**
	 * Null or empty text gives an empty mutable list. Since split drops trailing empty strings,
	 * "a,,b," loads as [a, "", b], and elements containing commas do not round-trip.
	 */
	public static final Function<String, List<String>> STRING_TO_STRING_LIST = s -> s == null || s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(",")));
	/**
	 * An empty list and a list holding one empty string both store as "", which loads back as an
	 * empty list.
	 */
	public static final Function<List<String>, String> STRING_LIST_TO_STRING = s -> String.join(",", s);

	private Parameters() {
	}

	public static Parameter<URI> uriParameter(String name) {
		return stringParameter(name).map(URI::toString, URI::create);
	}

	public static Parameter<Boolean> booleanParameter(String name) {
		// Any stored text other than "true", ignoring case, loads as false.
		return baseParameter(name).map(Object::toString, Boolean::valueOf).withInput(input -> input.addCheckbox(name).noOptions());
	}

	public static Parameter<Integer> integerParameter(String name) {
		// Loading narrows the stored long with intValue, so a value outside the int range wraps
		// silently instead of failing, e.g. 4294967297 loads as 1.
		return longParameter(name).map(Long::new, Long::intValue);
	}

	public static Parameter<Double> doubleParameter(String name) {
		return stringParameter(name).map(Object::toString, Double::valueOf);
	}

	public static Parameter<Long> longParameter(String name) {
		return baseParameter(name).map(String::valueOf, Long::valueOf).withInput(input -> input.addNumberInput(name).noOptions());
	}

	public static Parameter<String> passwordParameter(String name) {
		return baseParameter(name).withInput(input -> input.addPasswordInput(name).noOptions());
	}


	public static Parameter<String> stringParameter(String name) {
		return baseParameter(name).withInput(input -> input.addTextInput(name).noOptions());
	}

	public static Parameter<String> enumParameter(String name) {
		return baseParameter(name).withInput(input -> input.addDropdown(name));
	}

	public static <E extends Enum<E>> Parameter<E> enumParameter(String name, Class<E> enumClass) {
		// Storing writes toString but loading looks up the constant name, so the two must match
		// for a value to round-trip.
		return enumParameter(name).map(Enum::toString, s -> Enum.valueOf(enumClass, s)).withPossibleValues(Arrays.asList(enumClass.getEnumConstants()));
	}

	/**
	 * This parameter allows to store a rather arbitrary Map&lt;String,String&gt;-like structure, without declaring fixed keys. Presence or
	 * absence of a value is not intended for determining whether the parameter is user-set or defaulted. Please note, that this does not provide
	 * any facility to access the available keys. Please always use it together with a UI element that allows data entry with an intelligent key
	 * space.
	 */
	public static TableParameter<String, String> dynamicTableParameter(String name) {
		return new TableParameter<String, String>() {
			@Override
			public Table<String, String> loadFrom(KeyValueStorage keyValueStorage) {
				return new Table<String, String>() {
					@Override
					public Optional<String> get(String key) {
						// Entries live in the flat storage as name plus dot plus key, so table "a"
						// with key "b.c" and table "a.b" with key "c" share the entry "a.b.c".
						return keyValueStorage.load(name + "." + key);
					}

					@Override
					public void persist(String key, String value) {
						keyValueStorage.store(name + "." + key, value);
					}
				};
			}
		};
	}

	/**
	 * This parameter allows to store a rather arbitrary Map&lt;String,List&lt;String&gt;&gt;-like structure, without declaring fixed keys. Please
	 * see {@link #dynamicTableParameter(String)} for more details and caveats, the same apply here.
	 */
	public static TableParameter<String, List<String>> dynamicStringListTableParameter(String prefix) {
		return dynamicTableParameter(prefix).mapValue(STRING_TO_STRING_LIST, STRING_LIST_TO_STRING);
	}

	/**
	 * This parameter allows to store a rather arbitrary Map&lt;String,byte[]&gt;-like structure, without declaring fixed keys. Please see
	 * {@link #dynamicTableParameter(String)} for more details and caveats, the same apply here.
	 */
	public static TableParameter<String, byte[]> dynamicByteArrayTableParameter(String prefix) {
		return dynamicTableParameter(prefix).mapValue(Base64.getDecoder()::decode, Base64.getEncoder()::encodeToString);
	}

	/**
	 * This parameter allows to store a rather arbitrary Map&lt;String,byte[]&gt;-like structure, without declaring fixed keys. Please see
	 * {@link #dynamicTableParameter(String)} for more details and caveats, the same apply here. It differs from
	 * {@link #dynamicByteArrayTableParameter(String)} by the representation of the byte array, which is more human-readable as it is actually
	 * an hexadecimal string.
	 */
	public static TableParameter<String, byte[]> dynamicHexStringTableParameter(String prefix) {
		// Stored hex is uppercase, and loading needs an even number of hex digits.
		return dynamicTableParameter(prefix).mapValue(DatatypeConverter::parseHexBinary, DatatypeConverter::printHexBinary);
	}

	/**
	 * This parameter allows to store a rather arbitrary Map&lt;String,Integer&gt;-like structure, without declaring fixed keys. Please see
	 * {@link #dynamicTableParameter(String)} for more details and caveats, the same apply here.
	 */
	public static TableParameter<String, Integer> dynamicIntegerTableParameter(String prefix) {
		return dynamicTableParameter(prefix).mapValue(Integer::valueOf, Object::toString);
	}

	public static Parameter<String> optionParameter(String name) {
		return baseParameter(name).withInput(input -> input.addRadioGroup(name));
	}

	public static Parameter<Duration> secondsDurationParameter(String name) {
		// Storing truncates to whole seconds, so 1500 ms is stored as 1 and loads as one second.
		return longParameter(name).map(duration -> duration.toMillis() / 1000, Duration::ofSeconds);
	}

	public static Parameter<Duration> isoDurationParameter(String name) {
		return stringParameter(name).map(Object::toString, v -> {
			try {
				return Duration.parse(v);
			} catch (DateTimeParseException e) {
				throw new IllegalArgumentException("can not parse " + v + " as ISO duration", e);
			}
		});
	}

	public static Parameter<Date> dateParameter(String name, String pattern) {
		return stringParameter(name).map(new SimpleDateFormat(pattern)::format, d -> {
			try {
				return new SimpleDateFormat(pattern).parse(d);
			} catch (ParseException e) {
				throw new IllegalArgumentException("can not parse " + d + " into date with format " + pattern, e);
			}
		});
	}

	public static Parameter<Date> isoDateTimeParameter(String name) {
		// The Z pattern reads and writes offsets as sign plus four digits, such as +0100, so a
		// colon offset or a literal Z does not parse.
		return dateParameter(name, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	}

	/**
	 * base parameter that only supports string type raw storage
	 */
	private static Parameter<String> baseParameter(String name) {
		// Holds only raw strings under the bare name and has no UI, so factories that need an
		// input must add one with withInput.
		return new Parameter<String>() {
			@Override
			public void storeTo(KeyValueStorage keyValueStorage, String value) {
				keyValueStorage.store(name, value);
			}

			@Override
			public Optional<String> loadFrom(KeyValueStorage keyValueStorage) {
				return keyValueStorage.load(name);
			}

			@Override
			public OptionsInput<String> createInputOn(Panel panel) {
				throw new UnsupportedOperationException("parameter does not support a UI");
			}
		};
	}
}
