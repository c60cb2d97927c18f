/*
 * Settings bean for the communication part whose property accessors delegate to a wrapped
 * CommunicationParam. It maps sixteen of that object's values to property keys. load reads each
 * key through the base-class helpers and fills defaults for missing or unparsable values. save
 * writes the same sixteen keys back, with booleans as yes/no. setParam can swap in a different
 * CommunicationParam, and after that all accessors, load and save act on the new object.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.internal.utils.settings.CommunicationParam;

import java.util.Properties;

/**
 * Holds communication configuration parameters.
 * 
 */
public final class CommunicationParameter extends AbstractConfigParameter {

	/**
	 * Created with the bean and shared by reference: getParam hands out this same object, so
	 * changes made through it show up in save and equals.
	 */
	private CommunicationParam param = new CommunicationParam();

	// public methods ----------------------------------------------------------------------------------------

	public String getAddrBtrMac() {
		return getParam().getAddrBtrMac();
	}

	/**
	 * @return the addrBtrSerial
	 */
	public String getAddrBtrSerial() {
		return getParam().getAddrBtrSerial();
	}

	/**
	 * @return the addrBtrType
	 */
	public EnumPhysicalLayer getAddrBtrType() {
		return getParam().getAddrBtrType();
	}

	/**
	 * @return the addrOptoMac
	 */
	public String getAddrOptoMac() {
		return getParam().getAddrOptoMac();
	}

	/**
	 * @return the addrOptoSerial
	 */
	public String getAddrOptoSerial() {
		return getParam().getAddrOptoSerial();
	}

	/**
	 * @return the addrOptoType
	 */
	public EnumPhysicalLayer getAddrOptoType() {
		return getParam().getAddrOptoType();
	}

	/**
	 * Read-only on this class: there is no setter for it here, and load and save neither read nor
	 * write it.
	 */
	public String getPureAdress() {
		return getParam().getPureAdress();
	}

	/**
	 * @return the sleepTimeRead
	 */
	public long getSleepTimeRead() {
		return getParam().getSleepTimeRead();
	}

	/**
	 * @return the sleepTimeReadBtr
	 */
	public long getSleepTimeReadBtr() {
		return getParam().getSleepTimeReadBtr();
	}

	public boolean isAutoResetAlarmsOnWrite() {
		return getParam().isAutoResetAlarmsOnWrite();
	}

	public boolean isAutoSyncTimeOnWrite() {
		return getParam().isAutoSyncTimeOnWrite();
	}

	public boolean isHighresolutionTests() {
		return getParam().isHighresolutionTests();
	}

	/**
	 * @return the massConfiguration
	 */
	public boolean isMassConfiguration() {
		return getParam().isMassConfiguration();
	}

	public boolean isMdcTW() {
		return getParam().isMdcTW();
	}

	/**
	 * @return the rdcMotion
	 */
	public boolean isRdcMotion() {
		return getParam().isRdcMotion();
	}

	/**
	 * @return the serialOptoHeadSelected
	 */
	public boolean isSerialOptoHeadSelected() {
		return getParam().isSerialOptoHeadSelected();
	}

	/**
	 * @return the techemOptoHead
	 */
	public boolean isTechemOptoHead() {
		return getParam().isTechemOptoHead();
	}

	/**
	 * @param addrBtrMac the addrBtrMac to set
	 */
	public void setAddrBtrMac(final String addrBtrMac) {
		getParam().setAddrBtrMac(addrBtrMac);
	}

	/**
	 * @param addrBtrSerial the addrBtrSerial to set
	 */
	public void setAddrBtrSerial(final String addrBtrSerial) {
		getParam().setAddrBtrSerial(addrBtrSerial);
	}

	/**
	 * @param addrBtrType the addrBtrType to set
	 */
	public void setAddrBtrType(final EnumPhysicalLayer addrBtrType) {
		getParam().setAddrBtrType(addrBtrType);
	}

	/**
	 * @param addrOptoMac the addrOptoMac to set
	 */
	public void setAddrOptoMac(final String addrOptoMac) {
		getParam().setAddrOptoMac(addrOptoMac);
	}

	/**
	 * @param addrOptoSerial the addrOptoSerial to set
	 */
	public void setAddrOptoSerial(final String addrOptoSerial) {
		getParam().setAddrOptoSerial(addrOptoSerial);
	}

	/**
	 * @param addrOptoType the addrOptoType to set
	 */
	public void setAddrOptoType(final EnumPhysicalLayer addrOptoType) {
		getParam().setAddrOptoType(addrOptoType);
	}

	public void setAutoResetAlarmsOnWrite(final boolean value) {
		getParam().setAutoResetAlarmsOnWrite(value);
	}

	public void setAutoSyncTimeOnWrite(final boolean value) {
		getParam().setAutoSyncTimeOnWrite(value);
	}

	public void setHighresolutionTests(final boolean value) {
		getParam().setHighresolutionTests(value);
	}

	/**
	 * @param value the massConfiguration to set
	 */
	public void setMassConfiguration(final boolean value) {
		getParam().setMassConfiguration(value);
	}

	public void setMdcTW(final boolean value) {
		getParam().setMdcTW(value);
	}

	/**
	 * @param rdcMotion the rdcMotion to set
	 */
	public void setRdcMotion(final boolean rdcMotion) {
		getParam().setRdcMotion(rdcMotion);
	}

	/**
	 * @param serialOptoHeadSelected the serialOptoHeadSelected to set
	 */
	public void setSerialOptoHeadSelected(final boolean serialOptoHeadSelected) {
		getParam().setSerialOptoHeadSelected(serialOptoHeadSelected);
	}

	/**
	 * @param sleepTimeRead the sleepTimeRead to set
	 */
	public void setSleepTimeRead(final long sleepTimeRead) {
		getParam().setSleepTimeRead(sleepTimeRead);
	}

	/**
	 * @param sleepTimeReadBtr the sleepTimeReadBtr to set
	 */
	public void setSleepTimeReadBtr(final long sleepTimeReadBtr) {
		getParam().setSleepTimeReadBtr(sleepTimeReadBtr);
	}

	/**
	 * @param techemOptoHead the techemOptoHead to set
	 */
	public void setTechemOptoHead(final boolean techemOptoHead) {
		getParam().setTechemOptoHead(techemOptoHead);
	}

	/**
	 * @param param the param to set
	 */
	public void setParam(final CommunicationParam param) {
		// Replaces the wrapped object rather than copying values into it; the previous object no
		// longer receives updates from this bean.
		this.param = param;
	}

	// constructors ------------------------------------------------------------------------------------------

	public CommunicationParameter() {
		// Fixes the part to COMMUNICATION, which equals and hashCode take into account.
		super(EnumConfigPart.COMMUNICATION);
	}

	/**
	 * The field initializer for param runs inside this(), so the wrapped object exists before load
	 * fills it.
	 */
	public CommunicationParameter(Properties props) {
		this();

		load(props);
	}

	/**
	 * @return the param
	 */
	public CommunicationParam getParam() {
		return param;
	}

	// overridden methods ------------------------------------------------------------------------------------

	@Override
	public void load(Properties props) {
		// A null props leaves every current value untouched.
		if (props != null) {
			getParam().setAddrBtrMac(loadString(props, "addrBtrMac"));
			getParam().setAddrBtrSerial(loadString(props, "addrBtrSerial"));
			// The stored text is resolved through EnumPhysicalLayer.getFromCode, while save writes
			// the constant's name().
			getParam().setAddrBtrType(EnumPhysicalLayer.getFromCode(loadString(props, "addrBtrType")));
			getParam().setAddrOptoMac(loadString(props, "addrOptoMac"));
			getParam().setAddrOptoSerial(loadString(props, "addrOptoSerial"));
			getParam().setAddrOptoType(EnumPhysicalLayer.getFromCode(loadString(props, "addrOptoType")));
			// This uses the one-argument loadBoolean, so a missing key becomes false, just as the
			// explicit false defaults below do.
			getParam().setMassConfiguration(loadBoolean(props, "massConfiguration"));
			getParam().setSerialOptoHeadSelected(loadBoolean(props, "serialOptoHeadSelected", false));
			// loadString yields "" for a missing key, which fails to parse and gives 30; " 45 " is
			// trimmed first and gives 45.
			getParam().setSleepTimeRead(convertToLong(loadString(props, "sleepTimeRead"), 30L));
			// Same rule, with 100 as the fallback.
			getParam().setSleepTimeReadBtr(convertToLong(loadString(props, "sleepTimeReadBtr"), 100L));
			getParam().setTechemOptoHead(loadBoolean(props, "techemOptoHead", false));
			getParam().setRdcMotion(loadBoolean(props, "rdcMotion", false));
			getParam().setMdcTW(loadBoolean(props, "mdcTW", false));
			getParam().setHighresolutionTests(loadBoolean(props, "highresolutionTests", false));
			getParam().setAutoSyncTimeOnWrite(loadBoolean(props, "autoSyncTimeOnWrite", false));
			getParam().setAutoResetAlarmsOnWrite(loadBoolean(props, "autoResetAlarmsOnWrite", false));
		}
	}

	@Override
	public void save(Properties props) {
		// A null props is ignored and nothing is written.
		if (props != null) {
			saveString(props, "addrBtrMac", getParam().getAddrBtrMac());
			saveString(props, "addrBtrSerial", getParam().getAddrBtrSerial());
			// A null type is written as BLUETOOTH's name instead of an empty value, so the saved
			// type entry is never empty; the Opto type below follows the same rule.
			saveString(props, "addrBtrType", getEnumName(getParam().getAddrBtrType(),
					EnumPhysicalLayer.BLUETOOTH.name()));
			saveString(props, "addrOptoMac", getParam().getAddrOptoMac());
			saveString(props, "addrOptoSerial", getParam().getAddrOptoSerial());
			saveString(props, "addrOptoType", getEnumName(getParam().getAddrOptoType(),
					EnumPhysicalLayer.BLUETOOTH.name()));
			// Booleans are stored as yes or no, which loadBoolean reads back unchanged.
			saveBoolean(props, "massConfiguration", getParam().isMassConfiguration());
			saveBoolean(props, "serialOptoHeadSelected", getParam().isSerialOptoHeadSelected());
			saveBoolean(props, "techemOptoHead", getParam().isTechemOptoHead());
			saveBoolean(props, "rdcMotion", getParam().isRdcMotion());
			// The long is boxed and so never null here; the entry is always its decimal text, e.g.
			// "30" after a load that used the default.
			saveNumber(props, "sleepTimeRead", getParam().getSleepTimeRead());
			saveNumber(props, "sleepTimeReadBtr", getParam().getSleepTimeReadBtr());
			saveBoolean(props, "mdcTW", getParam().isMdcTW());
			saveBoolean(props, "highresolutionTests", getParam().isHighresolutionTests());
			saveBoolean(props, "autoSyncTimeOnWrite", getParam().isAutoSyncTimeOnWrite());
			saveBoolean(props, "autoResetAlarmsOnWrite", getParam().isAutoResetAlarmsOnWrite());
		}
	}

	@Override
	public Properties getDefaultProperties() {
		// Empty, because the fallbacks for this part are applied inside load when keys are absent.
		return new Properties();
	}

}
