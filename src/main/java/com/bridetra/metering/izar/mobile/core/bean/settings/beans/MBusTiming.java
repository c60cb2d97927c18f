/*
 * A mutable holder of nine integer M-Bus timing values (four timeouts, each paired with a Bt
 * variant, plus a retry count) with plain accessors and three preset methods. A new instance has
 * every value at zero until setters or a preset fill it.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

public final class MBusTiming {

	private int timeoutNoAnswer;
	private int timeoutNoAnswerBt;
	private int timeoutNoDataFollows;
	private int timeoutNoDataFollowsBt;
	private int timeoutAfterTelegram;
	private int timeoutAfterTelegramBt;
	private int timeoutNoReceive;
	private int timeoutNoReceiveBt;
	private int retries;

	public MBusTiming() {
	}

	public void setRetries(final int value) {
		this.retries = value;
	}

	public void setTimeoutAfterTelegram(final int value) {
		this.timeoutAfterTelegram = value;
	}

	public void setTimeoutAfterTelegramBt(final int value) {
		this.timeoutAfterTelegramBt = value;
	}

	public void setTimeoutNoAnswer(final int value) {
		this.timeoutNoAnswer = value;
	}

	public void setTimeoutNoAnswerBt(final int value) {
		this.timeoutNoAnswerBt = value;
	}

	public void setTimeoutNoDataFollows(final int value) {
		this.timeoutNoDataFollows = value;
	}

	public void setTimeoutNoDataFollowsBt(final int value) {
		this.timeoutNoDataFollowsBt = value;
	}

	public void setTimeoutNoReceive(final int value) {
		this.timeoutNoReceive = value;
	}

	public void setTimeoutNoReceiveBt(final int value) {
		this.timeoutNoReceiveBt = value;
	}

	public int getRetries() {
		return this.retries;
	}

	public int getTimeoutNoAnswer() {
		return this.timeoutNoAnswer;
	}

	public int getTimeoutNoAnswerBt() {
		return this.timeoutNoAnswerBt;
	}

	public int getTimeoutNoDataFollows() {
		return this.timeoutNoDataFollows;
	}

	public int getTimeoutNoDataFollowsBt() {
		return this.timeoutNoDataFollowsBt;
	}

	public int getTimeoutAfterTelegram() {
		return this.timeoutAfterTelegram;
	}

	public int getTimeoutAfterTelegramBt() {
		return this.timeoutAfterTelegramBt;
	}

	public int getTimeoutNoReceive() {
		return this.timeoutNoReceive;
	}

	public int getTimeoutNoReceiveBt() {
		return this.timeoutNoReceiveBt;
	}

	/**
	 * Each preset assigns all nine fields, so calling one fully replaces earlier values; the
	 * after-telegram and no-receive values are identical across all three presets.
	 */
	public void setSlowTiming() {
		this.retries = 2;
		this.timeoutNoAnswer = 8000;
		this.timeoutNoAnswerBt = 990;
		this.timeoutNoDataFollows = 300;
		this.timeoutNoDataFollowsBt = 990;
		this.timeoutAfterTelegram = 200;
		this.timeoutAfterTelegramBt = 0;
		this.timeoutNoReceive = 0;
		this.timeoutNoReceiveBt = 0;
	}

	/**
	 * Differs from the slow preset only in timeoutNoAnswer (3000 against 8000) and
	 * timeoutNoDataFollows (100 against 300).
	 */
	public void setMiddleTiming() {
		this.retries = 2;
		this.timeoutNoAnswer = 3000;
		this.timeoutNoAnswerBt = 990;
		this.timeoutNoDataFollows = 100;
		this.timeoutNoDataFollowsBt = 990;
		this.timeoutAfterTelegram = 200;
		this.timeoutAfterTelegramBt = 0;
		this.timeoutNoReceive = 0;
		this.timeoutNoReceiveBt = 0;
	}

	/**
	 * Compared with middle: one retry instead of two, timeoutNoAnswer 500, timeoutNoDataFollows
	 * 150, which is higher than middle's 100, and both Bt values raised from 990 to 1320.
	 */
	public void setFastTiming() {
		this.retries = 1;
		this.timeoutNoAnswer = 500;
		this.timeoutNoAnswerBt = 1320;
		this.timeoutNoDataFollows = 150;
		this.timeoutNoDataFollowsBt = 1320;
		this.timeoutAfterTelegram = 200;
		this.timeoutAfterTelegramBt = 0;
		this.timeoutNoReceive = 0;
		this.timeoutNoReceiveBt = 0;
	}
}
