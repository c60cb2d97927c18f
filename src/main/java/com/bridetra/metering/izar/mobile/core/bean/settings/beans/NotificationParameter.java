/*
 * Holds the audio notification, severity color and severity deactivation settings for config part
 * NOTIFICATION. load and save share the private key constants, so each field goes to and from the
 * same entry. Fallbacks are applied in load: stopOnAlarm and bidiNotification get true as the
 * third loadBoolean argument, and the three colors get fixed codes through defaultIfEmpty.
 * onlyValueFrames is stored inverted under "allFrames", and both directions negate it.
 * getDefaultProperties seeds only the sound switch, the alarm sound and allFrames.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumSounds;

import java.util.Properties;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * audio notification settings
 */
public final class NotificationParameter extends AbstractConfigParameter {

	/** key for application telegram notification */
	private static final String TELEGRAM_KEY = "newTelegramSound";

	/**
	 * Key for the master sound switch; it is one of the three keys seeded in getDefaultProperties.
	 */
	private static final String SOUND_NOTIFICATION_KEY = "soundNotification";

	private static final String STOPON_ALARM_KEY = "stopOnAlarm";

	/** key for application info notification */
	private static final String INFO_KEY = "newInfoSound";

	/** key for application alarm notification */
	private static final String ALARM_KEY = "newAlarmSound";

	/** key for automatic alarm request */
	private static final String AUTOMATIC_ALARM_REQUEST = "automaticAlarm";

	private static final String ERROR_KEY = "newErrorSound";

	private static final String TWO_WAY_START_KEY = "twoWayStart";

	private static final String TWO_WAY_STOP_KEY = "twoWayStop";

	/** key for value notification */
	private static final String VALUE_KEY = "newValueSound";

	/**
	 * Keys for the color codes of the three severity levels; load and save substitute a fixed code
	 * when a value is empty.
	 */
	private static final String LOW_SEVERITY = "lowSeverity";

	private static final String MIDDLE_SEVERITY = "middleSeverity";

	private static final String HIGH_SEVERITY = "highSeverity";

	/**
	 * Keys for the per-severity deactivation flags, read with the two-argument loadBoolean.
	 */
	private static final String DEACTIVATE_LOW_SEVERITY = "deactivateLowSeverity";

	private static final String DEACTIVATE_MEDIUM_SEVERITY = "deactivateMediumSeverity";

	private static final String DEACTIVATE_HIGH_SEVERITY = "deactivateHighSeverity";

	/**
	 * The field valueMode is stored under the key text "stopOnShortFrame", not under a key named
	 * after the field.
	 */
	private static final String VALUE_MODE = "stopOnShortFrame";

	/**
	 * This key holds the inverse of onlyValueFrames.
	 */
	private static final String ALL_FRAMES = "allFrames";

	private static final String BIDI_NOTIFICATION = "bidiNotification";

	/** stop the notification on alarm */
	private boolean stopOnAlarm;

	/** stop on short frames */
	private boolean valueMode;

	/** enable device sound notification */
	private boolean soundNotification;

	/** notify only on value frames (inverse of "all frames") */
	private boolean onlyValueFrames;

	/** device sound for telegram status notification (alarm,error,info, etc.) */
	private String telegram;

	/** device sound for alarm notification */
	private String alarm;

	/** device sound for info notification */
	private String info;

	/** device sound for error notification */
	private String error;

	/** device sound for notification of reception of a data telegram */
	private String value;

	/** device sound to notify the start of a 2-way radio procedure */
	private String twoWayStart;

	/** device sound to notify the stop of a 2-way radio procedure */
	private String twoWayStop;

	/** color code for low severity value */
	private String lowColor;

	/** color code for medium severity value */
	private String middleColor;

	/** color code for high severity value */
	private String highColor;

	/** status deactivate notfications for low severity */
	private boolean deactivateLow;

	/** status deactivate notfications for medium severity */
	private boolean deactivateMedium;

	/** status deactivate notfications for high severity */
	private boolean deactivateHigh;

	/** status for automatic alarm check */
	private boolean automaticAlarm;

	/** status to determine if bi-di messages can be received */
	private boolean bidiNotification;

	public void setAlarm(String value) {
		this.alarm = value;
	}

	public void setAutomaticAlarm(boolean automaticAlarm) {
		this.automaticAlarm = automaticAlarm;
	}

	public void setBidiNotification(boolean bidiNotification) {
		this.bidiNotification = bidiNotification;
	}

	public void setDeactivateHigh(boolean deactivateHigh) {
		this.deactivateHigh = deactivateHigh;
	}

	public void setDeactivateLow(boolean deactivateLow) {
		this.deactivateLow = deactivateLow;
	}

	public void setDeactivateMedium(boolean deactivateMedium) {
		this.deactivateMedium = deactivateMedium;
	}

	public void setError(String value) {
		this.error = value;
	}

	public void setHighColor(String value) {
		this.highColor = value;
	}

	public void setInfo(String value) {
		this.info = value;
	}

	public void setLowColor(String value) {
		this.lowColor = value;
	}

	public void setMiddleColor(String value) {
		this.middleColor = value;
	}

	public void setOnlyValueFrames(boolean onlyValueFrames) {
		this.onlyValueFrames = onlyValueFrames;
	}

	public void setSoundNotification(boolean soundNotification) {
		this.soundNotification = soundNotification;
	}

	public void setStopOnAlarm(boolean stopOnAlarm) {
		this.stopOnAlarm = stopOnAlarm;
	}

	public void setTelegram(String value) {
		this.telegram = value;
	}

	public void setTwoWayStart(String value) {
		this.twoWayStart = value;
	}

	public void setTwoWayStop(String value) {
		this.twoWayStop = value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueMode(boolean valueMode) {
		this.valueMode = valueMode;
	}

	public boolean isStopOnAlarm() {
		return stopOnAlarm;
	}

	public boolean isValueMode() {
		return valueMode;
	}

	public boolean isSoundNotification() {
		return soundNotification;
	}

	public String getAlarm() {
		return alarm;
	}

	public String getError() {
		return error;
	}

	public String getInfo() {
		return info;
	}

	public String getValue() {
		return value;
	}

	public String getTelegram() {
		return telegram;
	}

	public String getTwoWayStart() {
		return twoWayStart;
	}

	public String getTwoWayStop() {
		return twoWayStop;
	}

	public boolean isOnlyValueFrames() {
		return onlyValueFrames;
	}

	public String getLowColor() {
		return lowColor;
	}

	public String getMiddleColor() {
		return middleColor;
	}

	public String getHighColor() {
		return highColor;
	}

	public boolean isDeactivateLow() {
		return deactivateLow;
	}

	public boolean isDeactivateMedium() {
		return deactivateMedium;
	}

	public boolean isDeactivateHigh() {
		return deactivateHigh;
	}

	public boolean isAutomaticAlarm() {
		return automaticAlarm;
	}

	public boolean isBidiNotification() {
		return bidiNotification;
	}

	public NotificationParameter() {
		super(EnumConfigPart.NOTIFICATION);
	}

	/**
	 * this() sets the config part before load fills the fields; with null properties the fields
	 * keep their Java defaults.
	 */
	public NotificationParameter(final Properties properties) {
		this();
		load(properties);
	}

	@Override
	public void load(final Properties properties) {
		if (properties != null) {
			// soundNotification, onlyValueFrames and the three deactivate flags use the
			// two-argument loadBoolean, while stopOnAlarm, valueMode, automaticAlarm and
			// bidiNotification pass an explicit third argument.
			soundNotification = loadBoolean(properties, SOUND_NOTIFICATION_KEY);
			stopOnAlarm = loadBoolean(properties, STOPON_ALARM_KEY, true);
			valueMode = loadBoolean(properties, VALUE_MODE, false);
			automaticAlarm = loadBoolean(properties, AUTOMATIC_ALARM_REQUEST, false);
			// Negated on read: a stored allFrames of true gives onlyValueFrames false. save writes
			// the negation back, so the value survives a round trip.
			onlyValueFrames = !loadBoolean(properties, ALL_FRAMES);
			// The sound names are kept as raw strings with no check against EnumSounds.
			alarm = loadString(properties, ALARM_KEY);
			error = loadString(properties, ERROR_KEY);
			info = loadString(properties, INFO_KEY);
			value = loadString(properties, VALUE_KEY);
			telegram = loadString(properties, TELEGRAM_KEY);
			twoWayStart = loadString(properties, TWO_WAY_START_KEY);
			twoWayStop = loadString(properties, TWO_WAY_STOP_KEY);
			// defaultIfEmpty replaces null or an empty string with the fixed code; for example, a
			// missing lowSeverity entry gives "#4db3ff". save applies the same three codes, so a
			// cleared color comes back the same way whichever path runs first.
			lowColor = StringUtils.defaultIfEmpty(loadString(properties, LOW_SEVERITY), "#4db3ff");
			middleColor = StringUtils.defaultIfEmpty(loadString(properties, MIDDLE_SEVERITY), "#E6B34D");
			highColor = StringUtils.defaultIfEmpty(loadString(properties, HIGH_SEVERITY), "#DA4F49");
			deactivateLow = loadBoolean(properties, DEACTIVATE_LOW_SEVERITY);
			deactivateMedium = loadBoolean(properties, DEACTIVATE_MEDIUM_SEVERITY);
			deactivateHigh = loadBoolean(properties, DEACTIVATE_HIGH_SEVERITY);
			// bidiNotification gets true as the third argument, like stopOnAlarm.
			bidiNotification = loadBoolean(properties, BIDI_NOTIFICATION, true);
		}
	}

	@Override
	public void save(final Properties properties) {
		if (properties != null) {
			// Every field is written on each save, in the same key layout load reads.
			saveBoolean(properties, SOUND_NOTIFICATION_KEY, soundNotification);
			saveBoolean(properties, STOPON_ALARM_KEY, stopOnAlarm);
			saveBoolean(properties, VALUE_MODE, valueMode);
			// Written negated to match the inversion in load.
			saveBoolean(properties, ALL_FRAMES, !onlyValueFrames);
			saveBoolean(properties, AUTOMATIC_ALARM_REQUEST, automaticAlarm);
			saveString(properties, ALARM_KEY, alarm);
			saveString(properties, ERROR_KEY, error);
			saveString(properties, INFO_KEY, info);
			saveString(properties, VALUE_KEY, value);
			saveString(properties, TELEGRAM_KEY, telegram);
			saveString(properties, TWO_WAY_START_KEY, twoWayStart);
			saveString(properties, TWO_WAY_STOP_KEY, twoWayStop);
			// An empty color is written as its default code, so the properties never hold an empty
			// color after save.
			saveString(properties, LOW_SEVERITY, StringUtils.defaultIfEmpty(lowColor, "#4db3ff"));
			saveString(properties, MIDDLE_SEVERITY, StringUtils.defaultIfEmpty(middleColor, "#E6B34D"));
			saveString(properties, HIGH_SEVERITY, StringUtils.defaultIfEmpty(highColor, "#DA4F49"));
			saveBoolean(properties, DEACTIVATE_LOW_SEVERITY, deactivateLow);
			saveBoolean(properties, DEACTIVATE_MEDIUM_SEVERITY, deactivateMedium);
			saveBoolean(properties, DEACTIVATE_HIGH_SEVERITY, deactivateHigh);
			saveBoolean(properties, BIDI_NOTIFICATION, bidiNotification);
		}
	}

	/**
	 * Seeds three keys: sound notification on, the alarm sound as the name of EnumSounds.SOUND_1,
	 * and allFrames false, which load turns into onlyValueFrames true.
	 */
	@Override
	public Properties getDefaultProperties() {
		final Properties properties = new Properties();
		properties.put(SOUND_NOTIFICATION_KEY, Boolean.toString(true));
		properties.setProperty(ALARM_KEY, EnumSounds.SOUND_1.name());
		properties.setProperty(ALL_FRAMES, Boolean.toString(false));
		return properties;
	}
}
