/*
 * Groups device system readings into optional nested blocks for time, temperature, rssi and
 * counters, plus an optional DmDeviceSpecificElements block. Simple XML builds each nested class
 * from its own child element, writes the blocks in the Order listed and leaves out any block whose
 * field is null. Inside each block every value is a boxed number or a String, so absence is kept
 * as null at both levels: reading the CPU temperature means checking getSysTemperature() and then
 * getCpuTemp() for null. No accessor validates or converts anything.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Every child is optional, so any getter here can return null. Check each group for null before
 * reading its values.
 */
@Root(name = "DmSystemParameter")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "sysTime", "sysTemperature", "sysRssi", "sysCounter", "deviceSpecificElements" }, attributes = {  })
public class DmSystemParameter {

	// The group types are static nested classes, so the framework can instantiate them without an
	// enclosing DmSystemParameter.
	@Element(name = "sysTime", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmSystemParameter.SysTime sysTime;
	// Holds cpuTemp and housingTemp; null when the sysTemperature element was absent.
	@Element(name = "sysTemperature", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmSystemParameter.SysTemperature sysTemperature;
	// Null when no sysRssi element was read; its values are Integers.
	@Element(name = "sysRssi", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmSystemParameter.SysRssi sysRssi;
	// The only group that also carries attributes, lastBootTime and lastUpgradeTime.
	@Element(name = "sysCounter", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmSystemParameter.SysCounter sysCounter;
	// A separate type rather than one of the nested groups below, written last.
	@Element(name = "deviceSpecificElements", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceSpecificElements deviceSpecificElements;

	/**
	 * 
	 * @return possible object is {@link DmSystemParameter.SysTime }
	 * 
	 */
	public DmSystemParameter.SysTime getSysTime() {
		// Returns the stored group itself, so edits through it change what is written.
		return sysTime;
	}

	/**
	 * Sets the value of the sysTime property.
	 * 
	 * @param value
	 *            allowed object is {@link DmSystemParameter.SysTime }
	 * 
	 */
	public void setSysTime(DmSystemParameter.SysTime value) {
		// Null drops the whole sysTime element, both values included, from the next write.
		this.sysTime = value;
	}

	/**
	 * 
	 * @return possible object is {@link DmSystemParameter.SysTemperature }
	 * 
	 */
	public DmSystemParameter.SysTemperature getSysTemperature() {
		return sysTemperature;
	}

	/**
	 * Sets the value of the sysTemperature property.
	 * 
	 * @param value
	 *            allowed object is {@link DmSystemParameter.SysTemperature }
	 * 
	 */
	public void setSysTemperature(DmSystemParameter.SysTemperature value) {
		// Null drops cpuTemp and housingTemp together, since they live inside this group.
		this.sysTemperature = value;
	}

	/**
	 * 
	 * @return possible object is {@link DmSystemParameter.SysRssi }
	 * 
	 */
	public DmSystemParameter.SysRssi getSysRssi() {
		return sysRssi;
	}

	/**
	 * Sets the value of the sysRssi property.
	 * 
	 * @param value
	 *            allowed object is {@link DmSystemParameter.SysRssi }
	 * 
	 */
	public void setSysRssi(DmSystemParameter.SysRssi value) {
		// Null removes both rssi and snr from output.
		this.sysRssi = value;
	}

	/**
	 * 
	 * @return possible object is {@link DmSystemParameter.SysCounter }
	 * 
	 */
	public DmSystemParameter.SysCounter getSysCounter() {
		return sysCounter;
	}

	/**
	 * Sets the value of the sysCounter property.
	 * 
	 * @param value
	 *            allowed object is {@link DmSystemParameter.SysCounter }
	 * 
	 */
	public void setSysCounter(DmSystemParameter.SysCounter value) {
		// Null removes both counts and both time attributes at once.
		this.sysCounter = value;
	}

	/**
	 * 
	 * @return possible object is {@link DmDeviceSpecificElements }
	 * 
	 */
	public DmDeviceSpecificElements getDeviceSpecificElements() {
		return deviceSpecificElements;
	}

	/**
	 * Sets the value of the deviceSpecificElements property.
	 * 
	 * @param value
	 *            allowed object is {@link DmDeviceSpecificElements }
	 * 
	 */
	public void setDeviceSpecificElements(DmDeviceSpecificElements value) {
		// Null omits deviceSpecificElements; the four groups are unaffected.
		this.deviceSpecificElements = value;
	}

	// The Root name matters only when a SysTime is serialized on its own; as a child, the parent's
	// Element name is used.
	@Root(name = "sysTime")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(elements = { "time", "upTime" }, attributes = {  })
	public static class SysTime {

		// time is kept as an unparsed String with no format check here.
		@Element(name = "time", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private String time;
		// A Long, so values beyond int range fit. An absent element reads as null, not zero.
		@Element(name = "upTime", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long upTime;

		/**
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getTime() {
			return time;
		}

		/**
		 * Sets the value of the time property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setTime(String value) {
			// Stored as given; an empty or malformed time text is not rejected.
			this.time = value;
		}

		/**
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getUpTime() {
			// An upTime of 3000000000 exceeds Integer.MAX_VALUE, 2147483647, yet reads into this
			// Long without overflow.
			return upTime;
		}

		/**
		 * Sets the value of the upTime property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setUpTime(Long value) {
			// Null omits upTime, while time can still be written.
			this.upTime = value;
		}		
	}

	// Either temperature may be present without the other, since both elements are optional.
	@Root(name = "sysTemperature")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(elements = { "cpuTemp", "housingTemp" }, attributes = {  })
	public static class SysTemperature {

		// Whole-number Integers, with no unit or range checked here. Absence reads as null.
		@Element(name = "cpuTemp", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Integer cpuTemp;
		@Element(name = "housingTemp", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Integer housingTemp;

		/**
		 * 
		 * @return possible object is {@link Integer }
		 * 
		 */
		public Integer getCpuTemp() {
			// A fractional reading such as 45.5 cannot be parsed into this Integer and fails the
			// read.
			return cpuTemp;
		}

		/**
		 * Sets the value of the cpuTemp property.
		 * 
		 * @param value
		 *            allowed object is {@link Integer }
		 * 
		 */
		public void setCpuTemp(Integer value) {
			this.cpuTemp = value;
		}

		/**
		 * 
		 * @return possible object is {@link Integer }
		 * 
		 */
		public Integer getHousingTemp() {
			// Null when housingTemp was absent, even if cpuTemp was read.
			return housingTemp;
		}

		/**
		 * Sets the value of the housingTemp property.
		 * 
		 * @param value
		 *            allowed object is {@link Integer }
		 * 
		 */
		public void setHousingTemp(Integer value) {
			this.housingTemp = value;
		}
	}

	// Both values are optional, so a sysRssi element may be empty and still parse.
	@Root(name = "sysRssi")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(elements = { "rssi", "snr" }, attributes = {  })
	public static class SysRssi {


		// These are Integers, unlike the Double rssi and snr in DmSensorData, so a fractional
		// value in the XML cannot be parsed into them.
		@Element(name = "rssi", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Integer rssi;
		@Element(name = "snr", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Integer snr;

		/**
		 * 
		 * @return possible object is {@link Integer }
		 * 
		 */
		public Integer getRssi() {
			// Returned as read, with no sign or range implied; null means rssi was absent.
			return rssi;
		}

		/**
		 * Sets the value of the rssi property.
		 * 
		 * @param value
		 *            allowed object is {@link Integer }
		 * 
		 */
		public void setRssi(Integer value) {
			this.rssi = value;
		}

		/**
		 * 
		 * @return possible object is {@link Integer }
		 * 
		 */
		public Integer getSnr() {
			// Null when snr was absent, independent of rssi.
			return snr;
		}

		/**
		 * Sets the value of the snr property.
		 * 
		 * @param value
		 *            allowed object is {@link Integer }
		 * 
		 */
		public void setSnr(Integer value) {
			// Null omits snr from the next write.
			this.snr = value;
		}
	}
	
	// bootCount and fwUpgradeCount are child elements, while the two times are attributes of the
	// sysCounter element itself. Order therefore lists them separately.
	@Root(name = "sysCounter")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(elements = { "bootCount", "fwUpgradeCount" }, attributes = { "lastBootTime", "lastUpgradeTime" })
	public static class SysCounter {

		// Counts are boxed Longs, so absent means null rather than zero.
		@Element(name = "bootCount", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long bootCount;
		// Same Long type as bootCount, so a count above 2147483647 still fits.
		@Element(name = "fwUpgradeCount", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long fwUpgradeCount;
		// Both timestamps stay raw Strings, and no format is checked here.
		@Attribute(name = "lastBootTime", required = false)
		private String lastBootTime;
		// Attributes go on the sysCounter start tag, so both times precede the child counts in the
		// written XML.
		@Attribute(name = "lastUpgradeTime", required = false)
		private String lastUpgradeTime;

		/**
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getBootCount() {
			// Unboxing to long when bootCount was absent throws NullPointerException.
			return bootCount;
		}

		/**
		 * Sets the value of the bootCount property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setBootCount(Long value) {
			this.bootCount = value;
		}

		/**
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getFwUpgradeCount() {
			return fwUpgradeCount;
		}

		/**
		 * Sets the value of the fwUpgradeCount property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setFwUpgradeCount(Long value) {
			// Null omits fwUpgradeCount; bootCount is written independently.
			this.fwUpgradeCount = value;
		}

		/**
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getLastBootTime() {
			// Text of the lastBootTime attribute as read, or null when it was absent.
			return lastBootTime;
		}

		/**
		 * Sets the value of the lastBootTime property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setLastBootTime(String value) {
			// Null drops the attribute; any other string, even one that is not a time, is written
			// as is.
			this.lastBootTime = value;
		}

		/**
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getLastUpgradeTime() {
			return lastUpgradeTime;
		}

		/**
		 * Sets the value of the lastUpgradeTime property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setLastUpgradeTime(String value) {
			// Same as lastBootTime: the value is written unchecked, and null omits it.
			this.lastUpgradeTime = value;
		}
	}
}
