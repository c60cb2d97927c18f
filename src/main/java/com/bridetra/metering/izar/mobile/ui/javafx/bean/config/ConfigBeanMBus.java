/*
 * Wraps a DeviceConfigShortcutBean as an M-Bus configuration bean. It keeps nearly every
 * connection setting as a string in the shortcut's Properties under a fixed key, and each getter
 * trims that string and falls back to a default when it is blank. Shortcut-level properties such
 * as name, index and description are delegated to the wrapped bean.
 * convertToConfigurationCommunicationSettings combines these stored values with the global
 * MBusCommunicationParameter from the settings service. It builds one
 * ConfigurationCommunicationSettings whose filled fields depend on the physical layer. equals and
 * hashCode work through the same getters, so they compare stored parameter values rather than
 * object identity.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean.config;

import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MBusCommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MBusTiming;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumMBusTiming;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumDTR;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumParity;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumRTS;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumStopBit;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.SlaveDevice;
import com.bridetra.metering.izar.module.internal.utils.helper.MBusDeviceIDUtils;

import java.io.IOException;
import java.util.Properties;

import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * IConfigBean of type MBUS that accepts visitors through doVisite. Its state lives almost entirely
 * in the wrapped bean's Properties, so two instances over the same shortcut see each other's
 * changes at once.
 */
public class ConfigBeanMBus implements IConfigBean {

	/**
	 * Returned by getDataBit when the "DataBit" key is missing or blank.
	 */
	private static final int DEFAULT_DATA_BIT = 8;
	/**
	 * Shared default for both getSerialBaudrate and getCurrentMBusBaudrate, used when the stored
	 * value is blank or not a plain digit string.
	 */
	private static final int SERIAL_BAUDRATE = 2400;
	private static final Logger LOG = LoggerFactory.getLogger(ConfigBeanMBus.class);
	
	/**
	 * Held only in memory. It is never written to Properties and is left out of equals and
	 * hashCode.
	 */
	private SlaveDevice slaveDevice;
	
	/**
	 * This accessor and the ones down to setDeviceConfigShortcut pass straight through to the
	 * wrapped bean, so the returned JavaFX properties are that bean's own.
	 */
	public StringProperty getDescription() {
		return getDeviceBean().getDescription();
	}

	public DeviceConfigShortcut getDeviceConfigShortcut() {
		return getDeviceBean().getDeviceConfigShortcut();
	}

	public ObservableSet<EnumShortcutAction> getFavoriteActions() {
		return getDeviceBean().getFavoriteActions();
	}

	public LongProperty getIndex() {
		return getDeviceBean().getIndex();
	}

	public StringProperty getName() {
		return getDeviceBean().getName();
	}

	public StringProperty getOptoHeadAddr() {
		return getDeviceBean().getOptoHeadAddr();
	}

	public ObjectProperty<Properties> getParameters() {
		return getDeviceBean().getParameters();
	}

	public ObjectProperty<EnumServiceConfigType> getType() {
		return getDeviceBean().getType();
	}

	public void setAll(final DeviceConfigShortcut configShortcut) {
		getDeviceBean().setAll(configShortcut);
	}

	public void setDeviceConfigShortcut(final DeviceConfigShortcut deviceConfigShortcut) {
		getDeviceBean().setDeviceConfigShortcut(deviceConfigShortcut);
	}

	/**
	 * @return the deviceBean
	 */
	@Override
	public DeviceConfigShortcutBean getDeviceBean() {
		return deviceBean;
	}

	public void setSlaveDevice(final SlaveDevice slaveDevice) {
		this.slaveDevice = slaveDevice;
	}

	public SlaveDevice getSlaveDevice() {
		return slaveDevice;
	}

	/**
	 * Set once by the constructor. Every parameter accessor goes through its
	 * getDeviceConfigShortcut().getParameters(), so both must be non-null before any getter or
	 * setter runs.
	 */
	private final DeviceConfigShortcutBean deviceBean;

	public ConfigBeanMBus(final DeviceConfigShortcutBean deviceBean) {
		this.deviceBean = deviceBean;
	}

	public EnumPhysicalLayer getPhysicalLayer() {
		final String physicalLayer = StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("PhysicalLayer"));
		// A blank value means SERIAL. A stored name that matches no constant makes valueOf throw
		// IllegalArgumentException.
		return StringUtils.isEmpty(physicalLayer) ? EnumPhysicalLayer.SERIAL : EnumPhysicalLayer.valueOf(physicalLayer);
	}

	public void setPhysicalLayer(final EnumPhysicalLayer layer) {
		// Stores the constant's name so that getPhysicalLayer can read it back with valueOf.
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("PhysicalLayer", StringUtils.trimToEmpty(layer.name()));
	}

	public EnumMBusTiming getTimingTemplate() {
		final String mbusTimingString = StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("MBusTiming"));
		// Defaults to MIDDLE. The chosen template later selects which global timing preset the
		// conversion applies.
		return StringUtils.isEmpty(mbusTimingString) ? EnumMBusTiming.MIDDLE : EnumMBusTiming.valueOf(mbusTimingString);
	}

	public void setTimingTemplate(final EnumMBusTiming mBusTiming) {
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("MBusTiming", StringUtils.trimToEmpty(mBusTiming.name()));
	}

	
	
	public String getMacAddress() {
		return StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("MacAddress"));
	}

	
	public void setMacAddress(final String macAddress) {
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("MacAddress", StringUtils.trimToEmpty(macAddress));
	}

	
	public String getPort() {
		return StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("Port"));
	}

	
	public void setPort(final String port) {
		// Stores the value as given, without the trimming most setters do; getPort trims on read.
		// A null port throws NullPointerException, because Properties, being a Hashtable, rejects
		// null values.
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("Port", port);
	}

	
	public String getEthernetPort() {
		return StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("EthernetPort"));
	}

	
	public void setEthernetPort(final String port) {
		// Same as setPort: stored untrimmed, and only trimmed when read back through
		// getEthernetPort.
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("EthernetPort", port);
	}

	
	public String getUserName() {
		return StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("UserName"));
	}

	
	public void setUserName(final String userName) {
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("UserName", StringUtils.trimToEmpty(userName));
	}

	
	/**
	 * Reads the "Password" key, which setMbusCredential writes.
	 */
	public String getPassword() {
		return StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("Password"));
	}

	public void setSerialBaudrate(final Integer baudrate) {
		// A null baud rate is ignored, so whatever value was stored before is kept.
		if(baudrate != null) {
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("baudrate", Integer.toString(baudrate));
		}
	}

	public Integer getSerialBaudrate() {
		Integer ret = SERIAL_BAUDRATE;
		final String intString = StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("baudrate"));
		try {
			// isNumeric accepts only digits, so "9600" gives 9600, while "", "-1" or "96k" keep
			// 2400. A digit string beyond int range such as "99999999999" passes this check but
			// makes parseInt throw; that is logged and 2400 is returned.
			if(StringUtils.isNumeric(intString)) {
				ret = Integer.parseInt(intString);
			}
		} catch (final NumberFormatException ex) {
			LOG.error("Cannot parse string to int {}", intString, ex);
		}
		return ret;
	}

	public void setCurrentMBusBaudrate(final Integer baudrate) {
		// Unboxing a null baud rate in Integer.toString throws NullPointerException.
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("mBusBaudrate", Integer.toString(baudrate));
	}

	public Integer getCurrentMBusBaudrate() {
		Integer ret = SERIAL_BAUDRATE;
		// Parsed under the same rules as getSerialBaudrate, but from the "mBusBaudrate" key.
		final String intString = StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("mBusBaudrate"));
		try {
			if(StringUtils.isNumeric(intString)) {
				ret = Integer.parseInt(intString);
			}
		} catch (final NumberFormatException ex) {
			LOG.error("Cannot parse string to int {}", intString, ex);
		}
		return ret;
	}
	
	public void setMbusCredential(final String credential) {
		// Writes the key that getPassword reads, trimmed.
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("Password", StringUtils.trimToEmpty(credential));
	}
	
	public void setModemPhoneNumber(final String modemPhoneNumber) {
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("ModemPhoneNumber", StringUtils.trimToEmpty(modemPhoneNumber));
	}
	
	public String getModemPhoneNumber() {
		return StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("ModemPhoneNumber"));
	}

	public EnumDTR getDTR() {
		final String dtrString = StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("DTR"));
		// Defaults to SET when blank. An unknown name throws IllegalArgumentException from
		// valueOf, and the RTS, StopBit and Parity getters below behave the same way.
		return StringUtils.isEmpty(dtrString) ? EnumDTR.SET : EnumDTR.valueOf(dtrString);
	}
	
	public void setDTR(final EnumDTR dtr) {
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("DTR", StringUtils.trimToEmpty(dtr.name()));
	}	

	public void setRTS(final EnumRTS rts) {
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("RTS", StringUtils.trimToEmpty(rts.name()));
	}

	public EnumRTS getRTS() {
		final String rtsString = StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("RTS"));
		return StringUtils.isEmpty(rtsString) ? EnumRTS.SET : EnumRTS.valueOf(rtsString);
	}
	
	public void setStopBit(final EnumStopBit stopBit) {
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("StopBit", StringUtils.trimToEmpty(stopBit.name()));
	}

	public EnumStopBit getStopBit() {
		final String stopBitString = StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("StopBit"));
		// Blank means ONE.
		return StringUtils.isEmpty(stopBitString) ? EnumStopBit.ONE : EnumStopBit.valueOf(stopBitString);
	}
	
	public void setParity(final EnumParity parity) {
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("Parity", StringUtils.trimToEmpty(parity.name()));
	}

	public EnumParity getParity() {
		final String parityString = StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("Parity"));
		// Blank means EVEN.
		return StringUtils.isEmpty(parityString) ? EnumParity.EVEN : EnumParity.valueOf(parityString);
	}
	
	public void setDataBit(final Integer dataBit) {
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("DataBit", Integer.toString(dataBit));
	}

	public Integer getDataBit() {
		final String stringDataBit = StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("DataBit"));
		// A non-numeric stored value makes Integer.valueOf throw NumberFormatException. During
		// conversion that exception is caught and logged.
		return StringUtils.isEmpty(stringDataBit) ? Integer.valueOf(DEFAULT_DATA_BIT) : Integer.valueOf(stringDataBit);
	}
	
	public void setModemPin(final String modemPin) {
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("ModemPinNumber", StringUtils.trimToEmpty(modemPin));
	}

	public String getModemPin() {
		return StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("ModemPinNumber"));
	}
	
	@Override
	public void doVisite(final IConfigBeanVisitor iVisitor) {
		// Double dispatch: the visitor's overload for ConfigBeanMBus runs.
		iVisitor.visit(this);
	}

	/**
	 * Always returns a settings object. If a step throws IOException or NumberFormatException, the
	 * error is logged and the object is returned with only the fields set before the failure.
	 */
	public ConfigurationCommunicationSettings convertToConfigurationCommunicationSettings() {
		final ConfigurationCommunicationSettings ret = new ConfigurationCommunicationSettings();
		
		try {
		
			// Read first because it steers both switches below. An IllegalArgumentException from
			// an unknown stored name escapes this method, since only IOException and
			// NumberFormatException are caught.
			final EnumPhysicalLayer enumPhysicalLayer = getPhysicalLayer();
			ret.setPhysicalLayer(enumPhysicalLayer);
			
			switch (enumPhysicalLayer) {
			case ETHERNET:
				ret.setIpAdress(getIpAddress());
				if(StringUtils.isNotEmpty(getEthernetPort())) {
					// The port is only set when non-empty; "502" becomes 502. A non-numeric value
					// throws NumberFormatException, which jumps to the catch and leaves every
					// later field unset.
					ret.setPort(Integer.parseInt(getEthernetPort()));
				}
				break;
				
			case USB:
				// The USB address is derived from the stored DeviceId rather than from a separate
				// key.
				ret.setUsbAddress(MBusDeviceIDUtils.INSTANCE.getSerialNumberFromDeviceID(getUid()));
			
				break;
				
			case SERIAL:
				// The stored port number is prefixed with "COM": "3" becomes "COM3", and an empty
				// port gives plain "COM".
				ret.setSerialComPort("COM" + getPort());
				ret.setSerialBaudRate(getSerialBaudrate());

			break;
			case SERIAL_MODEM:
				ret.setModemConnection(true);
				ret.setModemPin(getModemPin());
				
				// This layer is set again in the SERIAL_MODEM branch below, so either assignment
				// alone gives the same result.
				ret.setCommunicationLayer(EnumCommunicationLayer.MODEM);
				break;
			default:

			}
			
			
			// Fetched after the first switch, so a failing settings read (IOException) still
			// leaves the physical-layer fields filled. It is needed both for modem parameters and
			// for the timing presets.
			final MBusCommunicationParameter mBusCom = ServicesImpl.INSTANCE.getSettingsService().getConfig(new MBusCommunicationParameter());

				
			// Serial framing comes from this bean's own values. The M-Bus baud rate is set from
			// the serial baud rate, not from getCurrentMBusBaudrate.
			if(EnumPhysicalLayer.SERIAL == enumPhysicalLayer) {
				ret.setDataBits(getDataBit());
				ret.setStopBits(getStopBit());
				ret.setParity(getParity());
				ret.setRts(getRTS());
				ret.setDtr(getDTR());
				ret.setCommunicationLayer(EnumCommunicationLayer.NONE);
				ret.setMbusBaudrate(getSerialBaudrate());
			} else if(EnumPhysicalLayer.SERIAL_MODEM == enumPhysicalLayer) {
				
				// A modem connection takes its framing, COM port and baud rate from the global
				// parameters. The bean's own DataBit, StopBit, Parity, RTS and DTR keys are not
				// used here.
				ret.setCommunicationLayer(EnumCommunicationLayer.MODEM);
				ret.setModemPhoneNumber(getModemPhoneNumber());
				
				ret.setTimeoutCall(mBusCom.getTimeOut());
				ret.setRetriesCall(mBusCom.getRetries());
				ret.setCallCmd(mBusCom.getCallCommand());
				ret.setHangUpCmd(mBusCom.getHangUpCommand());
				ret.setModemInit(mBusCom.getInitCommand());
				ret.setModemCmdEnd(mBusCom.getEndCommand());
				ret.setDataBits(mBusCom.getModemDataBits());
				ret.setStopBits(mBusCom.getModemStopBits());
				ret.setParity(mBusCom.getModemParity());
				ret.setRts(mBusCom.getModemRts());
				ret.setDtr(mBusCom.getModemDtr());
				
				
				ret.setSerialComPort(mBusCom.getModemComPort());
				ret.setSerialBaudRate(mBusCom.getModemBaudrate());
				
			} else {
				// Ethernet, USB and any other layer get no communication layer.
				ret.setCommunicationLayer(EnumCommunicationLayer.NONE);
			}
			
			// Set for every physical layer.
			ret.setProtocolLayer(EnumProtocolLayer.IZAR_CENTER);
			
			final String userName = getUserName();
			// User and password are copied only when non-empty; otherwise the settings object
			// keeps its own defaults.
			if(StringUtils.isNotEmpty(userName)) {
				ret.setMbusUser(userName);
			}
			final String password = getPassword();
			if(StringUtils.isNotEmpty(password)) {
				ret.setMbusPassword(password);
			}

			MBusTiming currentMBusTiming = null;
			// Maps the stored template to one of the three global presets. The default MIDDLE is
			// used when nothing is stored.
			final EnumMBusTiming mbusTiming = getTimingTemplate();
			switch (mbusTiming) {
			case SLOW:
				currentMBusTiming = mBusCom.getMbusTimingSlow();
				break;
			case MIDDLE:
				currentMBusTiming = mBusCom.getMbusTimingMiddle();
				break;
			case FAST:
				currentMBusTiming = mBusCom.getMbusTimingFast();
				break;
				default:
			}	
			
			// A preset that the settings service returns as null leaves all timeouts and retries
			// at the settings object's defaults.
			if(currentMBusTiming != null) {
				ret.setTimeoutNoAnswer(currentMBusTiming.getTimeoutNoAnswer());
				ret.setTimeoutNoAnswerBt(currentMBusTiming.getTimeoutNoAnswerBt());
				ret.setTimeoutNoDataFollows(currentMBusTiming.getTimeoutNoDataFollows());
				ret.setTimeoutNoDataFollowsBt(currentMBusTiming.getTimeoutNoDataFollowsBt());
				ret.setTimeoutAfterTelegram(currentMBusTiming.getTimeoutAfterTelegram());
				ret.setTimeoutAfterTelegramBt(currentMBusTiming.getTimeoutAfterTelegramBt());
				ret.setTimeoutNoReceive(currentMBusTiming.getTimeoutNoReceive());
				ret.setTimeoutNoReceiveBt(currentMBusTiming.getTimeoutNoReceiveBt());
				ret.setRetries(currentMBusTiming.getRetries());
			}
			
			
		} catch (IOException | NumberFormatException ex) {
			LOG.error("Cannot convert to configuration communication settings.", ex);
		}
		
		
		return ret;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same getter values that equals compares, except isAdvanced. Leaving that one
		// out still keeps equal beans with equal hashes. The string getters return "" rather than
		// null, so their null branches contribute nothing.
		result = prime * result + ((getPhysicalLayer() == null) ? 0 : getPhysicalLayer().hashCode());
		result = prime * result + ((getTimingTemplate() == null) ? 0 : getTimingTemplate().hashCode());
		result = prime * result + ((getUid() == null) ? 0 : getUid().hashCode());
		result = prime * result + ((getIpAddress() == null) ? 0 : getIpAddress().hashCode());
		result = prime * result + ((getMacAddress() == null) ? 0 : getMacAddress().hashCode());
		result = prime * result + ((getPort() == null) ? 0 : getPort().hashCode());
		result = prime * result + ((getEthernetPort() == null) ? 0 : getEthernetPort().hashCode());
		result = prime * result + ((getUserName() == null) ? 0 : getUserName().hashCode());
		result = prime * result + ((getPassword() == null) ? 0 : getPassword().hashCode());
		result = prime * result + ((getSerialBaudrate() == null) ? 0 : getSerialBaudrate().hashCode());
		result = prime * result + ((getCurrentMBusBaudrate() == null) ? 0 : getCurrentMBusBaudrate().hashCode());
		result = prime * result + ((getModemPhoneNumber() == null) ? 0 : getModemPhoneNumber().hashCode());
		result = prime * result + ((getDTR() == null) ? 0 : getDTR().hashCode());
		result = prime * result + ((getRTS() == null) ? 0 : getRTS().hashCode());
		result = prime * result + ((getStopBit() == null) ? 0 : getStopBit().hashCode());
		result = prime * result + ((getParity() == null) ? 0 : getParity().hashCode());
		result = prime * result + ((getDataBit() == null) ? 0 : getDataBit().hashCode());
		result = prime * result + ((getModemPin() == null) ? 0 : getModemPin().hashCode());
		
		return result;
	}
	

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ConfigBeanMBus other = (ConfigBeanMBus) obj;

		
		
		// Enum values are compared by identity, and all other values go through subEquals.
		// slaveDevice and shortcut-level fields such as name or index are not compared, so beans
		// differing only there are equal.
		return 
		(getPhysicalLayer() == other.getPhysicalLayer()) &&
		 (getTimingTemplate() == other.getTimingTemplate()) && 
		 subEquals(getUid(), other.getUid()) && 
		 subEquals(getIpAddress(), other
					.getIpAddress()) && 
					subEquals(getMacAddress(), other.getMacAddress()) && 
					subEquals(getPort(), other.getPort()) && 
					subEquals(getEthernetPort(), other.getEthernetPort()) && 
					subEquals(getUserName(), other.getUserName()) && 
					subEquals(getPassword(), other.getPassword()) && 
					subEquals(getSerialBaudrate(), other.getSerialBaudrate()) && 
					subEquals(getCurrentMBusBaudrate(), other.getCurrentMBusBaudrate()) && 
					subEquals(getModemPhoneNumber(), other.getModemPhoneNumber()) &&
					(getRTS() == other.getRTS()) && 
					(getStopBit() == other.getStopBit()) && 
					(getParity() == other.getParity()) && 
					subEquals(getDataBit(), other.getDataBit()) &&
					subEquals(getModemPin(), other.getModemPin()) && 
					(getDTR() == other.getDTR()) && 
					(isAdvanced() == other.isAdvanced())
					;
	}
	
	/**
	 * Null-safe equality: two nulls match, one null does not, and otherwise the first object's
	 * equals decides.
	 */
	private boolean subEquals(final Object thisObj, final Object thatObj) {
		if (thisObj == null) {
			if (thatObj != null) {
				return false;
			}
		} else if (!thisObj.equals(thatObj)) {
			return false;
		}
		return true;
	}

	@Override
	public void setUid(final String uid) {
		// The same key is read by getUid and, for USB, turned into the USB address during
		// conversion.
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("DeviceId", StringUtils.trimToEmpty(uid));
	}

	@Override
	public String getUid() {
		return StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("DeviceId"));
	}
	
	public void setIpAddress(final String ipAddress) {
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("IpAddress", StringUtils.trimToEmpty(ipAddress));
	}

	public String getIpAddress() {
		return StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("IpAddress"));
	}

	@Override
	public EnumServiceConfigType getConfigType() {
		// Fixed type for this bean, independent of the stored "Type" property on the shortcut.
		return EnumServiceConfigType.MBUS;
	}

	@Override
	public boolean isConfigureAble() {
		return true;
	}
	public boolean isAdvanced() {
		final String isAdvancedString = StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("Advanced"));
		// parseBoolean yields true only for "true" in any letter case. A missing value, "yes" or
		// "1" all give false.
		return StringUtils.isEmpty(isAdvancedString) ? false : Boolean.parseBoolean(isAdvancedString);
		
	}

	public void setAdvanced(final Boolean isAdvanced) {
		
		// Stored as "true" or "false". A null argument throws NullPointerException from toString.
		deviceBean.getDeviceConfigShortcut().getParameters().setProperty("Advanced", StringUtils.trimToEmpty(isAdvanced.toString()));
	}

}
