/*
 * Holds the general settings of the app as one configuration part and converts them to and from a
 * Properties object, one key per field. The constructors bind the bean to EnumConfigPart.GENERAL.
 * load overwrites every field from the given properties, with fallbacks for an empty locale, an
 * empty logger mode and missing dashboard flags, and save writes each field back under the same
 * key. getDefaultProperties builds a fresh instance, fills the three values that start empty, and
 * returns its saved form. The nested Level enum names the values kept in loggerMode.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumAutoScreenSet;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumAutoZoomSet;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;

import java.util.Properties;

import lombok.Getter;
import lombok.Setter;

/**
 * The general settings: language, log level, screen, dashboard, inactivity and meter matching.
 */
@Getter
@Setter
public final class GeneralParameter extends AbstractConfigParameter {

	/**
	 * The root log levels; the name is stored as the logger mode.
	 */
	public enum Level {
		/**
		 * Matched by exact name only: getFromCode("INFO") returns INFO, while "info", null or any
		 * other string returns null.
		 */
		ERROR,
		WARN,
		INFO,
		DEBUG,
		TRACE;

		/**
		 * @param code the stored name
		 * @return the level, or null if the name is unknown
		 */
		public static Level getFromCode(final String code) {
			for (final Level elt : values()) {
				if (elt.name().equals(code)) {
					return elt;
				}
			}
			return null;
		}
	}

	/**
	 * Property keys. load and save use the same key for each field, so changing a key leaves
	 * values stored under the old key unread.
	 */
	public static final String STRING_LOCALE = "locale";
	public static final String STRING_LOGGER_MODE = "loggerMode";
	public static final String STRING_SUPPORT = "support";
	public static final String STRING_AUTO_SCREEN_SET = "autoScreenSet";
	public static final String STRING_AUTO_ZOOM_SET = "autoZoomSet";
	public static final String STRING_AUTO_VIRTUAL_KEYBOARD = "autoVirtualKeyboard";
	public static final String STRING_INACTIVITY_TIME = "inactivityTime";
	public static final String STRING_LIVE_MODE = "liveMode";
	public static final String STRING_FULL_SCREEN = "fullScreen";
	public static final String STRING_MAXIMISED = "maximised";
	public static final String STRING_SCENE_X = "sceneX";
	public static final String STRING_SCENE_Y = "sceneY";
	public static final String STRING_SCENE_WIDTH = "sceneWidth";
	public static final String STRING_SCENE_HEIGHT = "sceneHeight";
	public static final String STRING_SCREEN_NO = "screenNo";
	public static final String STRING_DASHBOARD_DISPLAY_CLOCK = "dashboardDisplayClock";
	public static final String STRING_DASHBOARD_DISPLAY_CONF_WARN = "dashboardDisplayConfWarn";
	public static final String STRING_DASHBOARD_DISPLAY_SECURITY_INFO = "dashboardDisplaySecurityInfo";
	public static final String STRING_DASHBOARD_DISPLAY_UPDATE_INFO = "dashboardDisplayUpdateInfo";
	public static final String STRING_IMPORT_WINCE_COMPATIBILITY_MODE = "importWinCECompatibilityMode";
	public static final String STRING_WINCE_WRONG_CONFIG_FIELD_MODE = "winCEWrongConfigFieldMode";
	public static final String STRING_MATCH_OWNERSHIP_NUMBER_BUS_ADRESS = "matchOwnershipNumberBusAdress";
	public static final String STRING_ENHANCED_MANUAL_METER_MATCHING = "enhancedManualMeterMatching";

	/** the support contact shown on the start screen */
	private static final String DEFAULT_SUPPORT = "https://support.example";

	/** unset (null) until stored: the settings service then keeps the language manager's default */
	private String locale;

	/**
	 * Holds a Level name. load puts INFO back when the stored mode is empty but keeps any other
	 * string as is, e.g. "VERBOSE", for which Level.getFromCode returns null.
	 */
	private String loggerMode = Level.INFO.name();

	/**
	 * Empty until loaded or until setDefaultSupport fills it, which getDefaultProperties does for
	 * the default properties.
	 */
	private String support = "";

	/**
	 * Holds an EnumAutoScreenSet name, or empty when none was stored;
	 * EnumAutoScreenSet.getFromCode turns an empty value into null.
	 */
	private String autoScreenSet = "";

	/**
	 * Holds an EnumAutoZoomSet name, or empty when none was stored; getDefaultProperties puts the
	 * ON name here.
	 */
	private String autoZoomSet = "";

	private boolean autoVirtualKeyboard;

	/** minutes without user action until logout, 0 switches it off */
	private int inactivityTime;

	/**
	 * Kept as the raw stored string; nothing here converts or checks it.
	 */
	private String liveMode = "";

	private boolean fullScreen;

	private boolean maximised;

	/**
	 * The scene position and size are kept as strings, not numbers; an empty value means none was
	 * stored, and no parsing happens in this class.
	 */
	private String sceneX = "";

	private String sceneY = "";

	private String sceneWidth = "";

	private String sceneHeight = "";

	private String screenNo = "";

	/**
	 * The four dashboard flags start true, and load keeps them true when their key is missing, so
	 * properties without these keys leave all four on.
	 */
	private boolean dashboardDisplayClock = true;

	private boolean dashboardDisplayConfWarn = true;

	private boolean dashboardDisplaySecurityInfo = true;

	private boolean dashboardDisplayUpdateInfo = true;

	/**
	 * These four flags start false; load reads them with the two-argument loadBoolean, without the
	 * true fallback the dashboard flags get.
	 */
	private boolean importWinCECompatibilityMode;

	private boolean winCEWrongConfigFieldMode;

	private boolean matchOwnershipNumberBusAdress;

	private boolean enhancedManualMeterMatching;

	/**
	 * Binds the bean to the GENERAL part, which the EnumConfigPart naming rule maps to
	 * general.properties and which is not stored encrypted.
	 */
	public GeneralParameter() {
		super(EnumConfigPart.GENERAL);
	}

	public GeneralParameter(final Properties properties) {
		// this() must run first so the part is set and the field defaults exist before load
		// overwrites them; null properties leave those defaults.
		this();
		load(properties);
	}

	/** Sets the default of the automatic full screen. */
	public void setDefaultAutoScreenSet() {
		// Stores the name, not the constant, matching how load and save treat the field as text.
		this.autoScreenSet = EnumAutoScreenSet.GEN_AUTO_SCREEN_SET_ON.name();
	}

	/** Sets the default of the automatic zoom. */
	public void setDefaultZoomScreenSet() {
		this.autoZoomSet = EnumAutoZoomSet.GEN_AUTO_ZOOM_SET_ON.name();
	}

	/** Sets the default support contact. */
	public void setDefaultSupport() {
		this.support = DEFAULT_SUPPORT;
	}

	@Override
	public void load(final Properties properties) {
		// A null argument leaves every field as it was; otherwise all fields are replaced, so
		// values set earlier on this instance are lost.
		if (properties != null) {
			final String lang = loadString(properties, STRING_LOCALE);
			// An empty stored locale becomes null, so properties without a language keep the field
			// unset.
			this.locale = lang.isEmpty() ? null : lang;
			final String mode = loadString(properties, STRING_LOGGER_MODE);
			this.loggerMode = mode.isEmpty() ? Level.INFO.name() : mode;
			this.support = loadString(properties, STRING_SUPPORT);
			this.autoScreenSet = loadString(properties, STRING_AUTO_SCREEN_SET);
			this.autoZoomSet = loadString(properties, STRING_AUTO_ZOOM_SET);
			this.autoVirtualKeyboard = loadBoolean(properties, STRING_AUTO_VIRTUAL_KEYBOARD);
			// Parsed with 0 as the fallback value, e.g. "15" gives 15; 0 turns the logout off.
			this.inactivityTime = convertToInt(loadString(properties, STRING_INACTIVITY_TIME), 0);
			this.liveMode = loadString(properties, STRING_LIVE_MODE);
			this.fullScreen = loadBoolean(properties, STRING_FULL_SCREEN);
			this.maximised = loadBoolean(properties, STRING_MAXIMISED);
			this.sceneX = loadString(properties, STRING_SCENE_X);
			this.sceneY = loadString(properties, STRING_SCENE_Y);
			this.sceneWidth = loadString(properties, STRING_SCENE_WIDTH);
			this.sceneHeight = loadString(properties, STRING_SCENE_HEIGHT);
			this.screenNo = loadString(properties, STRING_SCREEN_NO);
			// The third argument is the fallback when the key is missing, matching the field
			// initializers.
			this.dashboardDisplayClock = loadBoolean(properties, STRING_DASHBOARD_DISPLAY_CLOCK, true);
			this.dashboardDisplayConfWarn = loadBoolean(properties, STRING_DASHBOARD_DISPLAY_CONF_WARN, true);
			this.dashboardDisplaySecurityInfo = loadBoolean(properties, STRING_DASHBOARD_DISPLAY_SECURITY_INFO, true);
			this.dashboardDisplayUpdateInfo = loadBoolean(properties, STRING_DASHBOARD_DISPLAY_UPDATE_INFO, true);
			this.importWinCECompatibilityMode = loadBoolean(properties, STRING_IMPORT_WINCE_COMPATIBILITY_MODE);
			this.winCEWrongConfigFieldMode = loadBoolean(properties, STRING_WINCE_WRONG_CONFIG_FIELD_MODE);
			this.matchOwnershipNumberBusAdress = loadBoolean(properties, STRING_MATCH_OWNERSHIP_NUMBER_BUS_ADRESS);
			this.enhancedManualMeterMatching = loadBoolean(properties, STRING_ENHANCED_MANUAL_METER_MATCHING);
		}
	}

	@Override
	public void save(final Properties properties) {
		// Mirrors load key for key; a null argument writes nothing.
		if (properties != null) {
			saveString(properties, STRING_LOCALE, this.locale);
			saveString(properties, STRING_LOGGER_MODE, this.loggerMode);
			saveString(properties, STRING_SUPPORT, this.support);
			saveString(properties, STRING_AUTO_SCREEN_SET, this.autoScreenSet);
			saveString(properties, STRING_AUTO_ZOOM_SET, this.autoZoomSet);
			saveBoolean(properties, STRING_AUTO_VIRTUAL_KEYBOARD, this.autoVirtualKeyboard);
			// The int goes through saveNumber, while load reads it back as a string and converts
			// it.
			saveNumber(properties, STRING_INACTIVITY_TIME, this.inactivityTime);
			saveString(properties, STRING_LIVE_MODE, this.liveMode);
			saveBoolean(properties, STRING_FULL_SCREEN, this.fullScreen);
			saveBoolean(properties, STRING_MAXIMISED, this.maximised);
			saveString(properties, STRING_SCENE_X, this.sceneX);
			saveString(properties, STRING_SCENE_Y, this.sceneY);
			saveString(properties, STRING_SCENE_WIDTH, this.sceneWidth);
			saveString(properties, STRING_SCENE_HEIGHT, this.sceneHeight);
			saveString(properties, STRING_SCREEN_NO, this.screenNo);
			saveBoolean(properties, STRING_DASHBOARD_DISPLAY_CLOCK, this.dashboardDisplayClock);
			saveBoolean(properties, STRING_DASHBOARD_DISPLAY_CONF_WARN, this.dashboardDisplayConfWarn);
			saveBoolean(properties, STRING_DASHBOARD_DISPLAY_SECURITY_INFO, this.dashboardDisplaySecurityInfo);
			saveBoolean(properties, STRING_DASHBOARD_DISPLAY_UPDATE_INFO, this.dashboardDisplayUpdateInfo);
			saveBoolean(properties, STRING_IMPORT_WINCE_COMPATIBILITY_MODE, this.importWinCECompatibilityMode);
			saveBoolean(properties, STRING_WINCE_WRONG_CONFIG_FIELD_MODE, this.winCEWrongConfigFieldMode);
			saveBoolean(properties, STRING_MATCH_OWNERSHIP_NUMBER_BUS_ADRESS, this.matchOwnershipNumberBusAdress);
			saveBoolean(properties, STRING_ENHANCED_MANUAL_METER_MATCHING, this.enhancedManualMeterMatching);
		}
	}

	@Override
	public Properties getDefaultProperties() {
		// A fresh instance is used so values loaded into this one never reach the defaults; only
		// the three empty starting values are filled before saving.
		final GeneralParameter defaults = new GeneralParameter();
		defaults.setDefaultAutoScreenSet();
		defaults.setDefaultZoomScreenSet();
		defaults.setDefaultSupport();
		return defaults.save();
	}
}
