/*
 * Holds the retry counts, timeouts, bittime timeouts and app reset settings as plain mutable
 * fields with no validation. A new instance starts from the field initializers. The copy
 * constructor overwrites every field from another instance, or keeps those defaults when given
 * null. Callers read and change values through the getters and setters, and toString renders one
 * labelled line per field for logging.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Configuration settings for the application.
 */
@Keep
public final class ConfigurationCommunicationSettingsApp {
	/**
	 * Current number of retries (not including open).
	 */
	private int retries = 1;
	/**
	 * The wake-up retry count and the wake-up try count are separate fields that both default to
	 * 1. The copy constructor and toString handle each one on its own, so changing one never
	 * changes the other.
	 */
	private int retriesWakeUp = 1;
	private int retriesReOpen = 1;
	private int triesWakeUp = 1;

	/**
	 * These defaults apply to a new instance and to one copied from null; no getter or setter
	 * adjusts them, so a value set here is returned exactly as stored.
	 */
	private int timeoutNoAnswer = 509;
	private int timeoutNoDataFollows = 10;
	private int timeoutAfterTelegram = 10;
	private int timeoutWakeUp = 500;
	private int timeoutConnect = 1000;
	private int timeoutNoReceive = 1000;

	/**
	 * The bittime variants have no initializer, so they start at 0 for a new instance, unlike the
	 * plain timeouts above. They are never derived from the plain timeouts and must be set
	 * explicitly.
	 */
	private int timeoutNoAnswerBt;
	private int timeoutNoDataFollowsBt;
	private int timeoutAfterTelegramBt;
	private int timeoutWakeUpBt;
	private int timeoutConnectBt;
	private int timeoutNoReceiveBt;

	/**
	 * appResetValue starts as null and sendAppReset as false; the reset value and the flag are
	 * stored independently, so a value can be present while sending is off.
	 */
	private String appResetValue;
	private boolean sendAppReset;

	/**
	 * Leaves every field at its declared initializer.
	 */
	public ConfigurationCommunicationSettingsApp() {
	}

	/**
	 * Copy constructor.
	 * 
	 * @param other instance to copy from
	 */
	public ConfigurationCommunicationSettingsApp(
			final ConfigurationCommunicationSettingsApp other) {
		// copy all settings
		if(other != null) {
			// Only reached for a non-null source; a null argument yields an instance equal to a
			// default-constructed one rather than throwing. Every field is a primitive or an
			// immutable String, so the copy shares no mutable state with the source.
			this.retries = other.retries;
			this.retriesWakeUp = other.retriesWakeUp;
			this.retriesReOpen = other.retriesReOpen;
			this.triesWakeUp = other.triesWakeUp;

			this.timeoutNoAnswer = other.timeoutNoAnswer;
			this.timeoutNoDataFollows = other.timeoutNoDataFollows;
			this.timeoutAfterTelegram = other.timeoutAfterTelegram;
			this.timeoutWakeUp = other.timeoutWakeUp;
			this.timeoutConnect = other.timeoutConnect;
			this.timeoutNoReceive = other.timeoutNoReceive;

			// bit time timeouts
			this.timeoutNoAnswerBt = other.timeoutNoAnswerBt;
			this.timeoutNoDataFollowsBt = other.timeoutNoDataFollowsBt;
			this.timeoutAfterTelegramBt = other.timeoutAfterTelegramBt;
			this.timeoutWakeUpBt = other.timeoutWakeUpBt;
			this.timeoutConnectBt = other.timeoutConnectBt;
			this.timeoutNoReceiveBt = other.timeoutNoReceiveBt;

			this.appResetValue = other.appResetValue;
			this.sendAppReset = other.sendAppReset;
		}
	}

	/**
	 * Getters return the stored value unchanged, with no fallback from a bittime field to its
	 * plain counterpart or the reverse.
	 */
	public int getRetries() {
		return retries;
	}

	public int getRetriesReOpen() {
		return retriesReOpen;
	}

	public int getRetriesWakeUp() {
		return retriesWakeUp;
	}


	public int getTimeoutAfterTelegram() {
		return timeoutAfterTelegram;
	}

	public int getTimeoutAfterTelegramBt() {
		return timeoutAfterTelegramBt;
	}

	public int getTimeoutConnect() {
		return timeoutConnect;
	}

	public int getTimeoutConnectBt() {
		return timeoutConnectBt;
	}

	public int getTimeoutNoAnswer() {
		return this.timeoutNoAnswer;
	}

	public int getTimeoutNoAnswerBt() {
		return timeoutNoAnswerBt;
	}

	public int getTimeoutNoDataFollows() {
		return this.timeoutNoDataFollows;
	}

	public int getTimeoutNoDataFollowsBt() {
		return timeoutNoDataFollowsBt;
	}

	public int getTimeoutNoReceive() {
		return timeoutNoReceive;
	}

	public int getTimeoutNoReceiveBt() {
		return timeoutNoReceiveBt;
	}

	public int getTimeoutWakeUp() {
		return timeoutWakeUp;
	}

	public int getTimeoutWakeUpBt() {
		return timeoutWakeUpBt;
	}

	public int getTriesWakeUp() {
		return triesWakeUp;
	}

	/**
	 * Setters accept any int, including zero or negative values, without a range check.
	 */
	public void setRetries(final int retries) {
		this.retries = retries;
	}

	/**
	 * Sets the current number of reopen retries.
	 * 
	 * @param retriesReOpen
	 *            number of retries
	 */
	public void setRetriesReOpen(final int retriesReOpen) {
		this.retriesReOpen = retriesReOpen;
	}

	/**
	 * Sets the current number of wake up retries.
	 * 
	 * @param retriesWakeUp
	 *            number of retries
	 */
	public void setRetriesWakeUp(final int retriesWakeUp) {
		this.retriesWakeUp = retriesWakeUp;
	}

	/**
	 * Sets current timeout after telegram.
	 *
	 * @param timeoutAfterTelegram
	 *            timeout after telegram
	 */
	public void setTimeoutAfterTelegram(final int timeoutAfterTelegram) {
		this.timeoutAfterTelegram = timeoutAfterTelegram;
	}

	public void setTimeoutAfterTelegramBt(int timeoutAfterTelegramBt) {
		this.timeoutAfterTelegramBt = timeoutAfterTelegramBt;
	}

	/**
	 * Sets current timeout connect.
	 *
	 * @param timeoutConnect
	 *            timeout connect
	 */
	public void setTimeoutConnect(final int timeoutConnect) {
		this.timeoutConnect = timeoutConnect;
	}

	public void setTimeoutConnectBt(int timeoutConnectBt) {
		this.timeoutConnectBt = timeoutConnectBt;
	}

	public void setTimeoutNoAnswer(int timeoutNoAnswer) {
		this.timeoutNoAnswer = timeoutNoAnswer;
	}

	public void setTimeoutNoAnswerBt(int timeoutNoAnswerBt) {
		this.timeoutNoAnswerBt = timeoutNoAnswerBt;
	}

	/**
	 * Sets current timeout no data follows.
	 *
	 * @param timeoutNoDataFollows
	 *            timeout no data follows
	 */
	public void setTimeoutNoDataFollows(final int timeoutNoDataFollows) {
		this.timeoutNoDataFollows = timeoutNoDataFollows;
	}

	public void setTimeoutNoDataFollowsBt(int timeoutNoDataFollowsBt) {
		this.timeoutNoDataFollowsBt = timeoutNoDataFollowsBt;
	}

	/**
	 * Sets the timeout no receive.
	 *
	 * @param timeoutNoReceive
	 *            timeout no receive
	 */
	public void setTimeoutNoReceive(final int timeoutNoReceive) {
		this.timeoutNoReceive = timeoutNoReceive;
	}

	public void setTimeoutNoReceiveBt(int timeoutNoReceiveBt) {
		this.timeoutNoReceiveBt = timeoutNoReceiveBt;
	}

	public void setTimeoutWakeUp(final int timeoutWakeUp) {
		this.timeoutWakeUp = timeoutWakeUp;
	}

	public void setTimeoutWakeUpBt(int timeoutWakeUpBt) {
		this.timeoutWakeUpBt = timeoutWakeUpBt;
	}

	public void setTriesWakeUp(final int triesWakeUp) {
		this.triesWakeUp = triesWakeUp;
	}

	/**
	 * @return the appResetValue
	 */
	public String getAppResetValue() {
		return this.appResetValue;
	}

	/**
	 * @param appResetValue the appResetValue to set
	 */
	public void setAppResetValue(final String appResetValue) {
		this.appResetValue = appResetValue;
	}

	/**
	 * @return the sendAppReset
	 */
	public boolean isSendAppReset() {
		return this.sendAppReset;
	}

	/**
	 * @param sendAppReset whether to send the app reset
	 */
	public void setSendAppReset(final boolean sendAppReset) {
		this.sendAppReset = sendAppReset;
	}

	@Override
	public String toString() {
		// Fields are written in a fixed order: the four retry counts, then each timeout followed
		// by its bittime variant (after telegram, connect, no answer, no data follows, no receive,
		// wake up), then the app reset pair. Every line, including the last, ends with a newline.
		final StringBuilder str = new StringBuilder();
		str.append("Retries=").append(retries).append('\n');
		str.append("Retries reopen=").append(retriesReOpen).append('\n');
		str.append("Retries wake up=").append(retriesWakeUp).append('\n');
		str.append("Tries wake up=").append(triesWakeUp).append('\n');
		str.append("Timeout after telegram=").append(timeoutAfterTelegram).append('\n');
		str.append("Timeout after telegram bittime=").append(timeoutAfterTelegramBt).append('\n');
		str.append("Timeout connect=").append(timeoutConnect).append('\n');
		str.append("Timeout connect bittime=").append(timeoutConnectBt).append('\n');
		str.append("Timeout no answer=").append(timeoutNoAnswer).append('\n');
		str.append("Timeout no answer bittime=").append(timeoutNoAnswerBt).append('\n');
		str.append("Timeout no data follows=").append(timeoutNoDataFollows).append('\n');
		str.append("Timeout no data follows bittime=").append(timeoutNoDataFollowsBt).append('\n');
		str.append("Timeout no receive=").append(timeoutNoReceive).append('\n');
		str.append("Timeout no receive bittime=").append(timeoutNoReceiveBt).append('\n');
		str.append("Timeout wake up=").append(timeoutWakeUp).append('\n');
		str.append("Timeout wake up bittime=").append(timeoutWakeUpBt).append('\n');

		// A null reset value is appended as the text "null" by StringBuilder.
		str.append("App reset=").append(this.appResetValue).append('\n');
		// Read through the getter, unlike the other lines, which read fields directly; both give
		// the same value here.
		str.append("App reset active=").append(isSendAppReset()).append('\n');
		return str.toString();
	}
}
