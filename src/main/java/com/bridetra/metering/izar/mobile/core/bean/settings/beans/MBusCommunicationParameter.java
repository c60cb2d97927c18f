/*
 * Holds the M-Bus communication settings (a point-to-point serial link, a modem link with its
 * command strings, a timeout, a retry count and three MBusTiming sets) and converts them to and
 * from java.util.Properties. The no-argument constructor seeds serial defaults, and the Properties
 * constructor then lets load overwrite every field from the given map. save writes the same keys
 * back, and getDefaultProperties builds a map in that key scheme holding string values. Each
 * MBusTiming is kept as one property string of nine SEPARATOR-joined integers, written by
 * mbusTimingToString and parsed by stringToMBusTiming, so those two must keep the same value
 * order.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumDTR;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumParity;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumRTS;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumStopBit;

import java.util.Properties;

public class MBusCommunicationParameter extends AbstractConfigParameter {

	/**
	 * Delimiter between the nine timing values; String.split treats it as a regular expression,
	 * where ';' has no special meaning.
	 */
	private static final String SEPARATOR = ";";

	private String applicationReset;
	private Integer pointToPointBaudrate;
	private String pointToPointComPort;
	private Integer p2pDataBits;
	private EnumStopBit p2pStopBits;
	private EnumDTR p2pDtr;
	private EnumRTS p2pRts;
	private EnumParity p2pParity;

	private String modemComPort;
	private Integer modemBaudrate;
	private Integer modemDataBits;
	private EnumStopBit modemStopBits;
	private EnumDTR modemDtr;
	private EnumRTS modemRts;
	private EnumParity modemParity;

	private String initCommand;
	private Integer timeOut;
	private String callCommand;
	private String endCommand;
	private String hangUpCommand;
	private Integer retries;
	/**
	 * The no-argument constructor leaves all three timing sets null; load replaces each with a
	 * newly built MBusTiming, while setters may store null.
	 */
	private MBusTiming mbusTimingSlow;
	private MBusTiming mbusTimingMiddle;
	private MBusTiming mbusTimingFast;

	
	/**
	 * Seeds the serial framing of both links, the modem baud rate, timeOut and retries; the
	 * point-to-point baud rate and port, the modem port, all command strings and the three timing
	 * sets stay null until load or a setter fills them.
	 */
	public MBusCommunicationParameter() {
		super(EnumConfigPart.MBUS_COMMUNICATION);
		this.p2pDataBits = 1;
		this.p2pStopBits = EnumStopBit.ONE;
		this.p2pDtr = EnumDTR.SET;
		this.p2pRts = EnumRTS.SET;
		this.p2pParity = EnumParity.NONE;

		this.modemBaudrate = 19200;
		this.modemDataBits = 1;
		this.modemStopBits = EnumStopBit.ONE;
		this.modemDtr = EnumDTR.SET;
		this.modemRts = EnumRTS.SET;
		this.modemParity = EnumParity.NONE;

		this.timeOut = 120000;
		this.retries = 1;
	}

	/**
	 * Starts from the no-argument defaults, so a null properties object leaves them all in place
	 * because load ignores null.
	 */
	public MBusCommunicationParameter(final Properties properties) {
		this();

		load(properties);
	}

	
	public void setApplicationReset(final String value) {
		this.applicationReset = value;
	}

	public void setPointToPointBaudrate(final Integer value) {
		this.pointToPointBaudrate = value;
	}

	public void setPointToPointComPort(final String value) {
		this.pointToPointComPort = value;
	}

	public void setP2pDataBits(final Integer value) {
		this.p2pDataBits = value;
	}

	public void setP2pStopBits(final EnumStopBit value) {
		this.p2pStopBits = value;
	}

	public void setP2pDtr(final EnumDTR value) {
		this.p2pDtr = value;
	}

	public void setP2pRts(final EnumRTS value) {
		this.p2pRts = value;
	}

	public void setP2pParity(final EnumParity value) {
		this.p2pParity = value;
	}

	public void setModemComPort(final String value) {
		this.modemComPort = value;
	}

	public void setModemBaudrate(final Integer value) {
		this.modemBaudrate = value;
	}

	public void setModemDataBits(final Integer value) {
		this.modemDataBits = value;
	}

	public void setModemStopBits(final EnumStopBit value) {
		this.modemStopBits = value;
	}

	public void setModemDtr(final EnumDTR value) {
		this.modemDtr = value;
	}

	public void setModemRts(final EnumRTS value) {
		this.modemRts = value;
	}

	public void setModemParity(final EnumParity value) {
		this.modemParity = value;
	}

	public void setInitCommand(final String value) {
		this.initCommand = value;
	}

	public void setTimeOut(final Integer value) {
		this.timeOut = value;
	}

	public void setCallCommand(final String value) {
		this.callCommand = value;
	}

	public void setEndCommand(final String value) {
		this.endCommand = value;
	}

	public void setHangUpCommand(final String value) {
		this.hangUpCommand = value;
	}

	public void setRetries(final Integer value) {
		this.retries = value;
	}

	public void setMbusTimingSlow(final MBusTiming value) {
		this.mbusTimingSlow = value;
	}

	public void setMbusTimingMiddle(final MBusTiming value) {
		this.mbusTimingMiddle = value;
	}

	public void setMbusTimingFast(final MBusTiming value) {
		this.mbusTimingFast = value;
	}

	public String getApplicationReset() {
		return applicationReset;
	}

	public Integer getPointToPointBaudrate() {
		return pointToPointBaudrate;
	}

	public String getPointToPointComPort() {
		return pointToPointComPort;
	}

	public Integer getP2pDataBits() {
		return p2pDataBits;
	}

	public EnumStopBit getP2pStopBits() {
		return p2pStopBits;
	}

	public EnumDTR getP2pDtr() {
		return p2pDtr;
	}

	public EnumRTS getP2pRts() {
		return p2pRts;
	}

	public EnumParity getP2pParity() {
		return p2pParity;
	}

	public String getModemComPort() {
		return modemComPort;
	}

	public Integer getModemBaudrate() {
		return modemBaudrate;
	}

	public Integer getModemDataBits() {
		return modemDataBits;
	}

	public EnumStopBit getModemStopBits() {
		return modemStopBits;
	}

	public EnumDTR getModemDtr() {
		return modemDtr;
	}

	public EnumRTS getModemRts() {
		return modemRts;
	}

	public EnumParity getModemParity() {
		return modemParity;
	}

	public String getInitCommand() {
		return initCommand;
	}

	public Integer getTimeOut() {
		return timeOut;
	}

	public String getCallCommand() {
		return callCommand;
	}

	public String getEndCommand() {
		return endCommand;
	}

	public String getHangUpCommand() {
		return hangUpCommand;
	}

	public Integer getRetries() {
		return retries;
	}

	public MBusTiming getMbusTimingSlow() {
		return mbusTimingSlow;
	}

	public MBusTiming getMbusTimingMiddle() {
		return mbusTimingMiddle;
	}

	public MBusTiming getMbusTimingFast() {
		return mbusTimingFast;
	}

	@Override
	public void load(final Properties properties) {
		// A null map changes nothing; otherwise every field is reassigned, even when its key is
		// absent, so values set earlier through setters are replaced by whatever the helpers
		// return for that key.
		if (properties != null) {
			this.applicationReset = this.loadString(properties, "applicationReset");
			this.pointToPointBaudrate = super.convertToInt(properties.getProperty("pointToPointBaudrate"), 0);
			this.pointToPointComPort = this.loadString(properties, "pointToPointComPort");
			this.p2pDataBits = super.convertToInt(properties.getProperty("p2pDataBits"), 8);
			// Stop bits are read with getProperty directly, whereas the DTR, RTS and parity codes
			// go through loadString first.
			this.p2pStopBits = EnumStopBit.getFromCode(properties.getProperty("p2pStopBits"));
			this.p2pDtr = EnumDTR.getFromCode(this.loadString(properties, "p2pDtr"));
			this.p2pRts = EnumRTS.getFromCode(this.loadString(properties, "p2pRts"));
			this.p2pParity = EnumParity.getFromCode(this.loadString(properties, "p2pParity"));
			this.modemComPort = this.loadString(properties, "modemComPort");
			this.modemBaudrate = super.convertToInt(properties.getProperty("modemBaudrate"), 0);
			this.modemDataBits = super.convertToInt(properties.getProperty("modemDataBits"), 8);
			this.modemStopBits = EnumStopBit.getFromCode(properties.getProperty("modemStopBits"));
			this.modemDtr = EnumDTR.getFromCode(this.loadString(properties, "modemDtr"));
			this.modemRts = EnumRTS.getFromCode(this.loadString(properties, "modemRts"));
			this.modemParity = EnumParity.getFromCode(this.loadString(properties, "modemParity"));
			this.initCommand = this.loadString(properties, "initCommand");
			this.callCommand = this.loadString(properties, "callCommand");
			this.endCommand = this.loadString(properties, "endCommand");
			// The hang-up command lives under the key finishCommand here, in save and in
			// getDefaultProperties; renaming the key in only one place would lose the value on the
			// next save and load.
			this.hangUpCommand = this.loadString(properties, "finishCommand");
			this.timeOut = super.convertToInt(properties.getProperty("timeOut"), 0);
			this.retries = super.convertToInt(properties.getProperty("retries"), 0);
			// Each timing string needs at least nine integer parts, or stringToMBusTiming yields
			// an all-zero timing; a non-numeric part throws NumberFormatException out of load.
			this.mbusTimingSlow = this.stringToMBusTiming(this.loadString(properties, "mbusTimingSlow"));
			this.mbusTimingMiddle = this.stringToMBusTiming(this.loadString(properties, "mbusTimingMiddle"));
			this.mbusTimingFast = this.stringToMBusTiming(this.loadString(properties, "mbusTimingFast"));
		}

	}

	@Override
	public void save(final Properties properties) {
		// Writes the same keys that load reads, so saving and then loading into another instance
		// carries every field across; put order does not matter because Properties is keyed, which
		// is why this order differs from load's.
		if (properties != null) {
			this.saveString(properties, "applicationReset", this.applicationReset);
			this.saveNumber(properties, "pointToPointBaudrate", this.pointToPointBaudrate);
			this.saveString(properties, "pointToPointComPort", this.pointToPointComPort);
			this.saveEnum(properties, "p2pStopBits", this.p2pStopBits);
			this.saveEnum(properties, "p2pDtr", this.p2pDtr);
			this.saveNumber(properties, "p2pDataBits", this.p2pDataBits);
			this.saveEnum(properties, "p2pRts", this.p2pRts);
			this.saveEnum(properties, "p2pParity", this.p2pParity);
			this.saveString(properties, "modemComPort", this.modemComPort);
			this.saveNumber(properties, "modemBaudrate", this.modemBaudrate);
			this.saveEnum(properties, "modemStopBits", this.modemStopBits);
			this.saveEnum(properties, "modemDtr", this.modemDtr);
			this.saveNumber(properties, "modemDataBits", this.modemDataBits);
			this.saveEnum(properties, "modemRts", this.modemRts);
			this.saveEnum(properties, "modemParity", this.modemParity);
			this.saveString(properties, "initCommand", this.initCommand);
			this.saveString(properties, "callCommand", this.callCommand);
			this.saveString(properties, "endCommand", this.endCommand);
			this.saveString(properties, "finishCommand", this.hangUpCommand);
			this.saveNumber(properties, "timeOut", this.timeOut);
			this.saveNumber(properties, "retries", this.retries);
			// A null timing becomes an empty string; if that string is read back unchanged, load
			// turns it into an MBusTiming with all nine values zero rather than into null.
			this.saveString(properties, "mbusTimingSlow", this.mbusTimingToString(this.mbusTimingSlow));
			this.saveString(properties, "mbusTimingMiddle", this.mbusTimingToString(this.mbusTimingMiddle));
			this.saveString(properties, "mbusTimingFast", this.mbusTimingToString(this.mbusTimingFast));
		}
	}

	@Override
	public Properties getDefaultProperties() {
		// A fresh map is built on each call, so callers may change it without affecting later
		// calls; every value is stored as a string.
		final Properties properties = new Properties();

		properties.put("applicationReset", "00");
		properties.put("pointToPointBaudrate", "2400");
		properties.put("pointToPointComPort", "COM1");
		properties.put("p2pDataBits", "8");
		properties.put("p2pStopBits", "ONE");
		properties.put("p2pParity", "EVEN");
		properties.put("p2pRts", "SET");
		properties.put("p2pDtr", "SET");
		properties.put("p2pComPort", "COM1");
		properties.put("modemDataBits", "8");
		properties.put("modemStopBits", "ONE");
		properties.put("modemParity", "NONE");
		properties.put("modemRts", "SET");
		properties.put("modemDtr", "SET");
		properties.put("modemComPort", "COM1");
		properties.put("modemBaudrate", "19200");
		properties.put("endCommand", "0D 0A");
		properties.put("initCommand", "");
		properties.put("timeOut", "120000");
		properties.put("callCommand", "ATX3DT");
		properties.put("finishCommand", "ATH0");
		properties.put("retries", "1");

		// Timing defaults use the same encoding as save; the slow preset, for example, becomes
		// 200;0;8000;990;300;990;0;0;2.
		final MBusTiming defaultSlow = new MBusTiming();
		defaultSlow.setSlowTiming();
		properties.put("mbusTimingSlow", this.mbusTimingToString(defaultSlow));

		final MBusTiming defaultMiddle = new MBusTiming();
		defaultMiddle.setMiddleTiming();
		properties.put("mbusTimingMiddle", this.mbusTimingToString(defaultMiddle));

		final MBusTiming defaultFast = new MBusTiming();
		defaultFast.setFastTiming();
		properties.put("mbusTimingFast", this.mbusTimingToString(defaultFast));

		return properties;
	}

	// Nine values joined by SEPARATOR, in the order read back by stringToMBusTiming
	private String mbusTimingToString(final MBusTiming mbusTiming) {

		// For a null timing nothing is appended and the result is the empty string.
		final StringBuilder builder = new StringBuilder();

		if (mbusTiming != null) {
			// Order is after-telegram, no-answer, no-data-follows and no-receive, each followed by
			// its Bt value, then retries; this differs from the field order in MBusTiming and must
			// match the indices used in stringToMBusTiming.
			builder.append(mbusTiming.getTimeoutAfterTelegram()).append(SEPARATOR).append(mbusTiming.getTimeoutAfterTelegramBt())
					.append(SEPARATOR).append(mbusTiming.getTimeoutNoAnswer()).append(SEPARATOR).append(mbusTiming.getTimeoutNoAnswerBt()).append(SEPARATOR)
					.append(mbusTiming.getTimeoutNoDataFollows()).append(SEPARATOR).append(mbusTiming.getTimeoutNoDataFollowsBt()).append(SEPARATOR)
					.append(mbusTiming.getTimeoutNoReceive()).append(SEPARATOR).append(mbusTiming.getTimeoutNoReceiveBt()).append(SEPARATOR)
					.append(mbusTiming.getRetries());
		}

		return builder.toString();
	}

	/**
	 * Always returns a new MBusTiming: with fewer than nine parts every value keeps its zero
	 * default, parts past the ninth are ignored, and the argument must not be null because split
	 * is called on it.
	 */
	private MBusTiming stringToMBusTiming(final String mbusTiming) {

		final MBusTiming result = new MBusTiming();

		// split drops trailing empty strings, so 200;0;8000;990;300;990;0;0; yields eight parts
		// and is treated as too short, leaving all values zero.
		final String[] splitString = mbusTiming.split(SEPARATOR);
		if (splitString.length >= 9) {

			// Index i holds the i-th value written by mbusTimingToString; parseInt rejects
			// surrounding spaces, so a part such as " 200" throws NumberFormatException.
			result.setTimeoutAfterTelegram(Integer.parseInt(splitString[0]));
			result.setTimeoutAfterTelegramBt(Integer.parseInt(splitString[1]));
			result.setTimeoutNoAnswer(Integer.parseInt(splitString[2]));
			result.setTimeoutNoAnswerBt(Integer.parseInt(splitString[3]));
			result.setTimeoutNoDataFollows(Integer.parseInt(splitString[4]));
			result.setTimeoutNoDataFollowsBt(Integer.parseInt(splitString[5]));
			result.setTimeoutNoReceive(Integer.parseInt(splitString[6]));
			result.setTimeoutNoReceiveBt(Integer.parseInt(splitString[7]));
			result.setRetries(Integer.parseInt(splitString[8]));
		}

		return result;
	}

}
