package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps one channel element. The Order lists must use the same XML names as the annotations below.
 * They set the order in which attributes and child elements are written, whatever order the fields
 * are declared in.
 */
@Root(name = "channel")
@Order(attributes = { "moduleId", "type", "active" }, elements = { "r36ModuleState", "r4ModuleState", "r36ModuleData",
		"r4ModuleData", "deviceSpecificElements" })
public class Channel {

	// All four module blocks and the device-specific block are optional. An absent element leaves
	// the field null on read, and a null field is left out on write, so readers must check each
	// one for null. Nothing in this class requires exactly one of the R36 or R4 blocks, or ties
	// them to the type attribute.
	@Element(name = "r36ModuleState", required = false)
	private Channel.R36ModuleState r36ModuleState;
	@Element(name = "r4ModuleState", required = false)
	private Channel.R4ModuleState r4ModuleState;
	@Element(name = "r36ModuleData", required = false)
	private Channel.R36ModuleData r36ModuleData;
	@Element(name = "r4ModuleData", required = false)
	private Channel.R4ModuleData r4ModuleData;
	@Element(name = "deviceSpecificElements", required = false)
	private DeviceSpecificElements deviceSpecificElements;
	// Required on read and on write. A document without moduleId fails to parse, and serializing
	// with a null value fails rather than leaving the attribute out. Text that is not a valid long
	// also fails to parse.
	@Attribute(name = "moduleId", required = true)
	private Long moduleId;
	// Kept as free text. No check here ties its value to which module blocks are filled.
	@Attribute(name = "type", required = true)
	private String type;
	// Optional, so null means the attribute was absent.
	@Attribute(name = "active", required = false)
	private Boolean active;

	/**
	 * Gets the value of the r36ModuleState property.
	 * 
	 * @return possible object is {@link Channel.R36ModuleState }
	 * 
	 */
	public Channel.R36ModuleState getR36ModuleState() {
		return r36ModuleState;
	}

	/**
	 * Sets the value of the r36ModuleState property.
	 * 
	 * @param value
	 *            allowed object is {@link Channel.R36ModuleState }
	 * 
	 */
	public void setR36ModuleState(Channel.R36ModuleState value) {
		this.r36ModuleState = value;
	}

	/**
	 * Gets the value of the r4ModuleState property.
	 * 
	 * @return possible object is {@link Channel.R4ModuleState }
	 * 
	 */
	public Channel.R4ModuleState getR4ModuleState() {
		return r4ModuleState;
	}

	/**
	 * Sets the value of the r4ModuleState property.
	 * 
	 * @param value
	 *            allowed object is {@link Channel.R4ModuleState }
	 * 
	 */
	public void setR4ModuleState(Channel.R4ModuleState value) {
		this.r4ModuleState = value;
	}

	/**
	 * Gets the value of the r36ModuleData property.
	 * 
	 * @return possible object is {@link Channel.R36ModuleData }
	 * 
	 */
	public Channel.R36ModuleData getR36ModuleData() {
		return r36ModuleData;
	}

	/**
	 * Sets the value of the r36ModuleData property.
	 * 
	 * @param value
	 *            allowed object is {@link Channel.R36ModuleData }
	 * 
	 */
	public void setR36ModuleData(Channel.R36ModuleData value) {
		this.r36ModuleData = value;
	}

	/**
	 * Gets the value of the r4ModuleData property.
	 * 
	 * @return possible object is {@link Channel.R4ModuleData }
	 * 
	 */
	public Channel.R4ModuleData getR4ModuleData() {
		return r4ModuleData;
	}

	/**
	 * Sets the value of the r4ModuleData property.
	 * 
	 * @param value
	 *            allowed object is {@link Channel.R4ModuleData }
	 * 
	 */
	public void setR4ModuleData(Channel.R4ModuleData value) {
		this.r4ModuleData = value;
	}

	/**
	 * Gets the value of the deviceSpecificElements property.
	 * 
	 * @return possible object is {@link DeviceSpecificElements }
	 * 
	 */
	public DeviceSpecificElements getDeviceSpecificElements() {
		return deviceSpecificElements;
	}

	/**
	 * Sets the value of the deviceSpecificElements property.
	 * 
	 * @param value
	 *            allowed object is {@link DeviceSpecificElements }
	 * 
	 */
	public void setDeviceSpecificElements(DeviceSpecificElements value) {
		this.deviceSpecificElements = value;
	}

	/**
	 * Gets the value of the moduleId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getModuleId() {
		// This can be null on an instance built in code even though the attribute is required,
		// because only parsing and serializing enforce it.
		return moduleId;
	}

	/**
	 * Sets the value of the moduleId property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setModuleId(Long value) {
		this.moduleId = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Gets the value of the active property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getActive() {
		// Unboxing this without a null check throws NullPointerException when the attribute was
		// absent.
		return active;
	}

	/**
	 * Sets the value of the active property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setActive(Boolean value) {
		this.active = value;
	}

	// The empty attribute list stays because this block carries only child elements. Every element
	// is required, so a partial block fails to parse. A null field makes serialization of the
	// whole enclosing document fail.
	@Root(name = "r4ModuleState")
	@Order(attributes = {}, elements = { "r40DeviceType", "r40RfRx", "r40RfTx", "r40DebugMode",
			"r40ApplicationFirmwareValid", "r40FirmwareMainVersion", "r40FirmwareBootloaderVersion",
			"r40FirmwareAppVersion" })
	public static class R4ModuleState {

		// Numeric fields map to Long, so non-numeric text or values outside the signed 64-bit
		// range fail to parse. The version fields are plain numbers here, unlike the string
		// version in Cpp.
		@Element(name = "r40DeviceType", required = true)
		private Long r40DeviceType;
		// These Boolean wrappers are null only on instances built in code, since parsing requires
		// each element.
		@Element(name = "r40RfRx", required = true)
		private Boolean r40RfRx;
		@Element(name = "r40RfTx", required = true)
		private Boolean r40RfTx;
		@Element(name = "r40DebugMode", required = true)
		private Boolean r40DebugMode;
		@Element(name = "r40ApplicationFirmwareValid", required = true)
		private Boolean r40ApplicationFirmwareValid;
		@Element(name = "r40FirmwareMainVersion", required = true)
		private Long r40FirmwareMainVersion;
		@Element(name = "r40FirmwareBootloaderVersion", required = true)
		private Long r40FirmwareBootloaderVersion;
		@Element(name = "r40FirmwareAppVersion", required = true)
		private Long r40FirmwareAppVersion;

		/**
		 * Gets the value of the r40DeviceType property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40DeviceType() {
			return r40DeviceType;
		}

		/**
		 * Sets the value of the r40DeviceType property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40DeviceType(Long value) {
			this.r40DeviceType = value;
		}

		/**
		 * Gets the value of the r40RfRx property.
		 * 
		 * @return possible object is {@link Boolean }
		 * 
		 */
		public Boolean getR40RfRx() {
			return r40RfRx;
		}

		/**
		 * Sets the value of the r40RfRx property.
		 * 
		 * @param value
		 *            allowed object is {@link Boolean }
		 * 
		 */
		public void setR40RfRx(Boolean value) {
			this.r40RfRx = value;
		}

		/**
		 * Gets the value of the r40RfTx property.
		 * 
		 * @return possible object is {@link Boolean }
		 * 
		 */
		public Boolean getR40RfTx() {
			return r40RfTx;
		}

		/**
		 * Sets the value of the r40RfTx property.
		 * 
		 * @param value
		 *            allowed object is {@link Boolean }
		 * 
		 */
		public void setR40RfTx(Boolean value) {
			this.r40RfTx = value;
		}

		/**
		 * Gets the value of the r40DebugMode property.
		 * 
		 * @return possible object is {@link Boolean }
		 * 
		 */
		public Boolean getR40DebugMode() {
			return r40DebugMode;
		}

		/**
		 * Sets the value of the r40DebugMode property.
		 * 
		 * @param value
		 *            allowed object is {@link Boolean }
		 * 
		 */
		public void setR40DebugMode(Boolean value) {
			this.r40DebugMode = value;
		}

		/**
		 * Gets the value of the r40ApplicationFirmwareValid property.
		 * 
		 * @return possible object is {@link Boolean }
		 * 
		 */
		public Boolean getR40ApplicationFirmwareValid() {
			return r40ApplicationFirmwareValid;
		}

		/**
		 * Sets the value of the r40ApplicationFirmwareValid property.
		 * 
		 * @param value
		 *            allowed object is {@link Boolean }
		 * 
		 */
		public void setR40ApplicationFirmwareValid(Boolean value) {
			this.r40ApplicationFirmwareValid = value;
		}

		/**
		 * Gets the value of the r40FirmwareMainVersion property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40FirmwareMainVersion() {
			return r40FirmwareMainVersion;
		}

		/**
		 * Sets the value of the r40FirmwareMainVersion property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40FirmwareMainVersion(Long value) {
			this.r40FirmwareMainVersion = value;
		}

		/**
		 * Gets the value of the r40FirmwareBootloaderVersion property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40FirmwareBootloaderVersion() {
			return r40FirmwareBootloaderVersion;
		}

		/**
		 * Sets the value of the r40FirmwareBootloaderVersion property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40FirmwareBootloaderVersion(Long value) {
			this.r40FirmwareBootloaderVersion = value;
		}

		/**
		 * Gets the value of the r40FirmwareAppVersion property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40FirmwareAppVersion() {
			return r40FirmwareAppVersion;
		}

		/**
		 * Sets the value of the r40FirmwareAppVersion property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40FirmwareAppVersion(Long value) {
			this.r40FirmwareAppVersion = value;
		}
	}

	// The to and from attributes are required and written before the child elements. All fourteen
	// elements are required too, so every setter must be called before serializing.
	@Root(name = "r4ModuleData")
	@Order(attributes = { "to", "from" }, elements = { "r40CoreBlocksValid", "r40CoreBlocksDetectionTries",
			"r40UserBlocksValid", "r40CombiningValid", "r40CombiningTries", "r40TempDsp", "r40TempFpga",
			"r40AdCalibrationValues", "r40Boots", "r40LoCount", "r40BootCount", "r40Crc14Mode", "r40RfSerial",
			"r40DigSerial" })
	public static class R4ModuleData {

		@Element(name = "r40CoreBlocksValid", required = true)
		private Long r40CoreBlocksValid;
		@Element(name = "r40CoreBlocksDetectionTries", required = true)
		private Long r40CoreBlocksDetectionTries;
		@Element(name = "r40UserBlocksValid", required = true)
		private Long r40UserBlocksValid;
		@Element(name = "r40CombiningValid", required = true)
		private Long r40CombiningValid;
		@Element(name = "r40CombiningTries", required = true)
		private Long r40CombiningTries;
		// r40TempDsp and r40TempFpga are the only Integer fields in this block, so their text must
		// fit the signed 32-bit range. Changing either type changes which documents parse.
		@Element(name = "r40TempDsp", required = true)
		private Integer r40TempDsp;
		@Element(name = "r40TempFpga", required = true)
		private Integer r40TempFpga;
		@Element(name = "r40AdCalibrationValues", required = true)
		private Long r40AdCalibrationValues;
		@Element(name = "r40Boots", required = true)
		private Long r40Boots;
		@Element(name = "r40LoCount", required = true)
		private Long r40LoCount;
		@Element(name = "r40BootCount", required = true)
		private Long r40BootCount;
		// The only Boolean in this block; every other element here is numeric.
		@Element(name = "r40Crc14Mode", required = true)
		private Boolean r40Crc14Mode;
		@Element(name = "r40RfSerial", required = true)
		private Long r40RfSerial;
		@Element(name = "r40DigSerial", required = true)
		private Long r40DigSerial;
		// Kept as raw strings. This class neither parses them nor checks one against the other, so
		// their format is whatever the document holds.
		@Attribute(name = "to", required = true)
		private String to;
		@Attribute(name = "from", required = true)
		private String from;

		/**
		 * Gets the value of the r40CoreBlocksValid property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40CoreBlocksValid() {
			return r40CoreBlocksValid;
		}

		/**
		 * Sets the value of the r40CoreBlocksValid property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40CoreBlocksValid(Long value) {
			this.r40CoreBlocksValid = value;
		}

		/**
		 * Gets the value of the r40CoreBlocksDetectionTries property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40CoreBlocksDetectionTries() {
			return r40CoreBlocksDetectionTries;
		}

		/**
		 * Sets the value of the r40CoreBlocksDetectionTries property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40CoreBlocksDetectionTries(Long value) {
			this.r40CoreBlocksDetectionTries = value;
		}

		/**
		 * Gets the value of the r40UserBlocksValid property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40UserBlocksValid() {
			return r40UserBlocksValid;
		}

		/**
		 * Sets the value of the r40UserBlocksValid property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40UserBlocksValid(Long value) {
			this.r40UserBlocksValid = value;
		}

		/**
		 * Gets the value of the r40CombiningValid property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40CombiningValid() {
			return r40CombiningValid;
		}

		/**
		 * Sets the value of the r40CombiningValid property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40CombiningValid(Long value) {
			this.r40CombiningValid = value;
		}

		/**
		 * Gets the value of the r40CombiningTries property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40CombiningTries() {
			return r40CombiningTries;
		}

		/**
		 * Sets the value of the r40CombiningTries property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40CombiningTries(Long value) {
			this.r40CombiningTries = value;
		}

		/**
		 * Gets the value of the r40TempDsp property.
		 * 
		 * @return possible object is {@link Integer }
		 * 
		 */
		public Integer getR40TempDsp() {
			return r40TempDsp;
		}

		/**
		 * Sets the value of the r40TempDsp property.
		 * 
		 * @param value
		 *            allowed object is {@link Integer }
		 * 
		 */
		public void setR40TempDsp(Integer value) {
			this.r40TempDsp = value;
		}

		/**
		 * Gets the value of the r40TempFpga property.
		 * 
		 * @return possible object is {@link Integer }
		 * 
		 */
		public Integer getR40TempFpga() {
			return r40TempFpga;
		}

		/**
		 * Sets the value of the r40TempFpga property.
		 * 
		 * @param value
		 *            allowed object is {@link Integer }
		 * 
		 */
		public void setR40TempFpga(Integer value) {
			this.r40TempFpga = value;
		}

		/**
		 * Gets the value of the r40AdCalibrationValues property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40AdCalibrationValues() {
			return r40AdCalibrationValues;
		}

		/**
		 * Sets the value of the r40AdCalibrationValues property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40AdCalibrationValues(Long value) {
			this.r40AdCalibrationValues = value;
		}

		/**
		 * Gets the value of the r40Boots property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40Boots() {
			return r40Boots;
		}

		/**
		 * Sets the value of the r40Boots property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40Boots(Long value) {
			this.r40Boots = value;
		}

		/**
		 * Gets the value of the r40LoCount property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40LoCount() {
			return r40LoCount;
		}

		/**
		 * Sets the value of the r40LoCount property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40LoCount(Long value) {
			this.r40LoCount = value;
		}

		/**
		 * Gets the value of the r40BootCount property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40BootCount() {
			return r40BootCount;
		}

		/**
		 * Sets the value of the r40BootCount property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40BootCount(Long value) {
			this.r40BootCount = value;
		}

		/**
		 * Gets the value of the r40Crc14Mode property.
		 * 
		 * @return possible object is {@link Boolean }
		 * 
		 */
		public Boolean getR40Crc14Mode() {
			return r40Crc14Mode;
		}

		/**
		 * Sets the value of the r40Crc14Mode property.
		 * 
		 * @param value
		 *            allowed object is {@link Boolean }
		 * 
		 */
		public void setR40Crc14Mode(Boolean value) {
			this.r40Crc14Mode = value;
		}

		/**
		 * Gets the value of the r40RfSerial property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40RfSerial() {
			return r40RfSerial;
		}

		/**
		 * Sets the value of the r40RfSerial property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40RfSerial(Long value) {
			this.r40RfSerial = value;
		}

		/**
		 * Gets the value of the r40DigSerial property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR40DigSerial() {
			return r40DigSerial;
		}

		/**
		 * Sets the value of the r40DigSerial property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR40DigSerial(Long value) {
			this.r40DigSerial = value;
		}

		/**
		 * Gets the value of the to property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getTo() {
			return to;
		}

		/**
		 * Sets the value of the to property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setTo(String value) {
			this.to = value;
		}

		/**
		 * Gets the value of the from property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getFrom() {
			return from;
		}

		/**
		 * Sets the value of the from property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setFrom(String value) {
			this.from = value;
		}
	}

	// Eleven required elements and one optional one, written in the sequence of the Order list.
	// Leaving any required field null makes serialization fail.
	@Root(name = "r36ModuleState")
	@Order(attributes = {}, elements = { "r36Mode", "r36CommunicationType", "r36BidiEnabled", "r36DebugModeEnabled",
			"r36MbrMode", "r36ApplicationFirmwareValid", "r36FirmwareMainVersion", "r36FirmwareBootloaderVersion",
			"r36FirmwareAppVersion", "r36TxEnabled", "r36RxEnabled", "r36BidiAddress" })
	public static class R36ModuleState {

		// r36Mode, r36CommunicationType and r36MbrMode are plain strings, not enums. Any text
		// parses, and no allowed values are checked here.
		@Element(name = "r36Mode", required = true)
		private String r36Mode;
		@Element(name = "r36CommunicationType", required = true)
		private String r36CommunicationType;
		@Element(name = "r36BidiEnabled", required = true)
		private Boolean r36BidiEnabled;
		@Element(name = "r36DebugModeEnabled", required = true)
		private Boolean r36DebugModeEnabled;
		@Element(name = "r36MbrMode", required = true)
		private String r36MbrMode;
		@Element(name = "r36ApplicationFirmwareValid", required = true)
		private Boolean r36ApplicationFirmwareValid;
		@Element(name = "r36FirmwareMainVersion", required = true)
		private Long r36FirmwareMainVersion;
		@Element(name = "r36FirmwareBootloaderVersion", required = true)
		private Long r36FirmwareBootloaderVersion;
		@Element(name = "r36FirmwareAppVersion", required = true)
		private Long r36FirmwareAppVersion;
		@Element(name = "r36TxEnabled", required = true)
		private Boolean r36TxEnabled;
		@Element(name = "r36RxEnabled", required = true)
		private Boolean r36RxEnabled;
		// The only optional element in this block. It is null when absent on read and left out
		// when null on write. Nothing here ties it to r36BidiEnabled.
		@Element(name = "r36BidiAddress", required = false)
		private String r36BidiAddress;

		/**
		 * Gets the value of the r36Mode property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getR36Mode() {
			return r36Mode;
		}

		/**
		 * Sets the value of the r36Mode property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setR36Mode(String value) {
			this.r36Mode = value;
		}

		/**
		 * Gets the value of the r36CommunicationType property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getR36CommunicationType() {
			return r36CommunicationType;
		}

		/**
		 * Sets the value of the r36CommunicationType property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setR36CommunicationType(String value) {
			this.r36CommunicationType = value;
		}

		/**
		 * Gets the value of the r36BidiEnabled property.
		 * 
		 * @return possible object is {@link Boolean }
		 * 
		 */
		public Boolean getR36BidiEnabled() {
			return r36BidiEnabled;
		}

		/**
		 * Sets the value of the r36BidiEnabled property.
		 * 
		 * @param value
		 *            allowed object is {@link Boolean }
		 * 
		 */
		public void setR36BidiEnabled(Boolean value) {
			this.r36BidiEnabled = value;
		}

		/**
		 * Gets the value of the r36DebugModeEnabled property.
		 * 
		 * @return possible object is {@link Boolean }
		 * 
		 */
		public Boolean getR36DebugModeEnabled() {
			return r36DebugModeEnabled;
		}

		/**
		 * Sets the value of the r36DebugModeEnabled property.
		 * 
		 * @param value
		 *            allowed object is {@link Boolean }
		 * 
		 */
		public void setR36DebugModeEnabled(Boolean value) {
			this.r36DebugModeEnabled = value;
		}

		/**
		 * Gets the value of the r36MbrMode property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getR36MbrMode() {
			return r36MbrMode;
		}

		/**
		 * Sets the value of the r36MbrMode property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setR36MbrMode(String value) {
			this.r36MbrMode = value;
		}

		/**
		 * Gets the value of the r36ApplicationFirmwareValid property.
		 * 
		 * @return possible object is {@link Boolean }
		 * 
		 */
		public Boolean getR36ApplicationFirmwareValid() {
			return r36ApplicationFirmwareValid;
		}

		/**
		 * Sets the value of the r36ApplicationFirmwareValid property.
		 * 
		 * @param value
		 *            allowed object is {@link Boolean }
		 * 
		 */
		public void setR36ApplicationFirmwareValid(Boolean value) {
			this.r36ApplicationFirmwareValid = value;
		}

		/**
		 * Gets the value of the r36FirmwareMainVersion property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR36FirmwareMainVersion() {
			return r36FirmwareMainVersion;
		}

		/**
		 * Sets the value of the r36FirmwareMainVersion property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR36FirmwareMainVersion(Long value) {
			this.r36FirmwareMainVersion = value;
		}

		/**
		 * Gets the value of the r36FirmwareBootloaderVersion property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR36FirmwareBootloaderVersion() {
			return r36FirmwareBootloaderVersion;
		}

		/**
		 * Sets the value of the r36FirmwareBootloaderVersion property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR36FirmwareBootloaderVersion(Long value) {
			this.r36FirmwareBootloaderVersion = value;
		}

		/**
		 * Gets the value of the r36FirmwareAppVersion property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR36FirmwareAppVersion() {
			return r36FirmwareAppVersion;
		}

		/**
		 * Sets the value of the r36FirmwareAppVersion property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR36FirmwareAppVersion(Long value) {
			this.r36FirmwareAppVersion = value;
		}

		/**
		 * Gets the value of the r36TxEnabled property.
		 * 
		 * @return possible object is {@link Boolean }
		 * 
		 */
		public Boolean getR36TxEnabled() {
			return r36TxEnabled;
		}

		/**
		 * Sets the value of the r36TxEnabled property.
		 * 
		 * @param value
		 *            allowed object is {@link Boolean }
		 * 
		 */
		public void setR36TxEnabled(Boolean value) {
			this.r36TxEnabled = value;
		}

		/**
		 * Gets the value of the r36RxEnabled property.
		 * 
		 * @return possible object is {@link Boolean }
		 * 
		 */
		public Boolean getR36RxEnabled() {
			return r36RxEnabled;
		}

		/**
		 * Sets the value of the r36RxEnabled property.
		 * 
		 * @param value
		 *            allowed object is {@link Boolean }
		 * 
		 */
		public void setR36RxEnabled(Boolean value) {
			this.r36RxEnabled = value;
		}

		/**
		 * Gets the value of the r36BidiAddress property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getR36BidiAddress() {
			return r36BidiAddress;
		}

		/**
		 * Sets the value of the r36BidiAddress property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setR36BidiAddress(String value) {
			this.r36BidiAddress = value;
		}
	}

	// Uses the same required to and from attributes as R4ModuleData, with four required Long
	// counters.
	@Root(name = "r36ModuleData")
	@Order(attributes = { "to", "from" }, elements = { "r36RxOk", "r36RxBadCrc", "r36RxCodingError",
			"r36RxFifoOverflow" })
	public static class R36ModuleData {

		// Parsed as Long. Nothing here checks that the counters are non-negative or relates them
		// to each other.
		@Element(name = "r36RxOk", required = true)
		private Long r36RxOk;
		@Element(name = "r36RxBadCrc", required = true)
		private Long r36RxBadCrc;
		@Element(name = "r36RxCodingError", required = true)
		private Long r36RxCodingError;
		@Element(name = "r36RxFifoOverflow", required = true)
		private Long r36RxFifoOverflow;
		// Raw strings, as in R4ModuleData, neither parsed nor compared here.
		@Attribute(name = "to", required = true)
		private String to;
		@Attribute(name = "from", required = true)
		private String from;

		/**
		 * Gets the value of the r36RxOk property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR36RxOk() {
			return r36RxOk;
		}

		/**
		 * Sets the value of the r36RxOk property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR36RxOk(Long value) {
			this.r36RxOk = value;
		}

		/**
		 * Gets the value of the r36RxBadCrc property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR36RxBadCrc() {
			return r36RxBadCrc;
		}

		/**
		 * Sets the value of the r36RxBadCrc property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR36RxBadCrc(Long value) {
			this.r36RxBadCrc = value;
		}

		/**
		 * Gets the value of the r36RxCodingError property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR36RxCodingError() {
			return r36RxCodingError;
		}

		/**
		 * Sets the value of the r36RxCodingError property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR36RxCodingError(Long value) {
			this.r36RxCodingError = value;
		}

		/**
		 * Gets the value of the r36RxFifoOverflow property.
		 * 
		 * @return possible object is {@link Long }
		 * 
		 */
		public Long getR36RxFifoOverflow() {
			return r36RxFifoOverflow;
		}

		/**
		 * Sets the value of the r36RxFifoOverflow property.
		 * 
		 * @param value
		 *            allowed object is {@link Long }
		 * 
		 */
		public void setR36RxFifoOverflow(Long value) {
			this.r36RxFifoOverflow = value;
		}

		/**
		 * Gets the value of the to property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getTo() {
			return to;
		}

		/**
		 * Sets the value of the to property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setTo(String value) {
			this.to = value;
		}

		/**
		 * Gets the value of the from property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getFrom() {
			return from;
		}

		/**
		 * Sets the value of the from property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setFrom(String value) {
			this.from = value;
		}
	}

}
