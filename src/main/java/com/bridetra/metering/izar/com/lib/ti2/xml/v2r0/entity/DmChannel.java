/*
 * Maps one channel element of an XML document onto Java objects using the Simple XML framework,
 * which reads and writes the annotated fields directly rather than going through the accessors. A
 * DmChannel element carries the required moduleId and type attributes, an optional active
 * attribute, and up to five optional child blocks: state and counter data for the R36 and R4
 * module kinds, plus a device-specific element. Each nested static class gives one of those blocks
 * its own element shape. A block is written only when its field in the outer class is non-null.
 * Every class here is a plain mutable holder whose only checks are the ones the annotations ask of
 * the parser.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmChannel")
@Order(
	attributes = {"moduleId", "type", "active"}, 
	elements = {"r36ModuleState", "r4ModuleState", "r36ModuleData", "r4ModuleData", "deviceSpecificElements"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmChannel {
	
	/**
	 * ModuleStatus for R4
	 *
	*/
	@Root(name = "r4ModuleState")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(
			attributes = {},
			elements = {"r40DeviceType", "r40RfRx", "r40RfTx", "r40DebugMode", "r40ApplicationFirmwareValid", 
					"r40FirmwareMainVersion", "r40FirmwareBootloaderVersion", "r40FirmwareAppVersion"})
	public static class R4ModuleState {
		// All eight elements of R4ModuleState are required. Reading an r4ModuleState element that
		// lacks any of them fails. Writing fails while any field is still null, as every field is
		// after the default constructor. Numeric values are read into Long, so text that is not a
		// whole number within the long range is rejected.
		@Element(name = "r40DeviceType", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40DeviceType;

		@Element(name = "r40RfRx", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r40RfRx;

		@Element(name = "r40RfTx", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r40RfTx;
		
		@Element(name = "r40DebugMode", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r40DebugMode;
		
		@Element(name = "r40ApplicationFirmwareValid", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r40ApplicationFirmwareValid;
		
		// The three firmware versions are separate required Long elements; no combined version
		// value is built or compared here.
		@Element(name = "r40FirmwareMainVersion", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40FirmwareMainVersion;
		
		@Element(name = "r40FirmwareBootloaderVersion", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40FirmwareBootloaderVersion;
		
		@Element(name = "r40FirmwareAppVersion", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40FirmwareAppVersion;

		// The framework fills and reads the fields directly, so any logic added to these accessors
		// would not run during parsing or writing.
		public Long getR40DeviceType() {
			return r40DeviceType;
		}

		public void setR40DeviceType(Long value) {
			this.r40DeviceType = value;
		}

		public Boolean getR40RfRx() {
			return r40RfRx;
		}

		public void setR40RfRx(Boolean value) {
			this.r40RfRx = value;
		}

		public Boolean getR40RfTx() {
			return r40RfTx;
		}

		public void setR40RfTx(Boolean value) {
			this.r40RfTx = value;
		}

		/**
		 * @return the r40DebugMode
		 */
		public Boolean getR40DebugMode() {
			return r40DebugMode;
		}

		/**
		 * @param r40DebugMode the r40DebugMode to set
		 */
		public void setR40DebugMode(Boolean r40DebugMode) {
			this.r40DebugMode = r40DebugMode;
		}

		/**
		 * @return the r40ApplicationFirmwareValid
		 */
		public Boolean getR40ApplicationFirmwareValid() {
			return r40ApplicationFirmwareValid;
		}

		/**
		 * @param r40ApplicationFirmwareValid the r40ApplicationFirmwareValid to set
		 */
		public void setR40ApplicationFirmwareValid(Boolean r40ApplicationFirmwareValid) {
			this.r40ApplicationFirmwareValid = r40ApplicationFirmwareValid;
		}

		/**
		 * @return the r40FirmwareMainVersion
		 */
		public Long getR40FirmwareMainVersion() {
			return r40FirmwareMainVersion;
		}

		/**
		 * @param r40FirmwareMainVersion the r40FirmwareMainVersion to set
		 */
		public void setR40FirmwareMainVersion(Long r40FirmwareMainVersion) {
			this.r40FirmwareMainVersion = r40FirmwareMainVersion;
		}

		/**
		 * @return the r40FirmwareBootloaderVersion
		 */
		public Long getR40FirmwareBootloaderVersion() {
			return r40FirmwareBootloaderVersion;
		}

		/**
		 * @param r40FirmwareBootloaderVersion the r40FirmwareBootloaderVersion to set
		 */
		public void setR40FirmwareBootloaderVersion(Long r40FirmwareBootloaderVersion) {
			this.r40FirmwareBootloaderVersion = r40FirmwareBootloaderVersion;
		}

		/**
		 * @return the r40FirmwareAppVersion
		 */
		public Long getR40FirmwareAppVersion() {
			return r40FirmwareAppVersion;
		}

		/**
		 * @param r40FirmwareAppVersion the r40FirmwareAppVersion to set
		 */
		public void setR40FirmwareAppVersion(Long r40FirmwareAppVersion) {
			this.r40FirmwareAppVersion = r40FirmwareAppVersion;
		}

		
	}
	
	/**
	 * ModuleData for R36
	 *
	 */
	@Root(name = "r36ModuleData")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(attributes = {"to", "from"}, elements =  {"r36RxOk", "r36RxBadCrc", "r36RxCodingError", "r36RxFifoOverflow"})
	public static class R36ModuleData{
		// The to and from attributes of R36ModuleData are kept as raw strings, so any text,
		// including an empty one, is accepted and nothing compares one with the other. Unlike the
		// child elements they carry no @Namespace, so they are written unqualified.
		@Attribute(name = "to", required = true)
		private String to;
		@Attribute(name = "from", required = true)
		private String from;
		// The four counters are required Long elements. A missing or non-numeric one makes the
		// whole read fail, even though the r36ModuleData block itself is optional in DmChannel.
		@Element(name = "r36RxOk", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r36RxOk;
		@Element(name = "r36RxBadCrc", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r36RxBadCrc;
		@Element(name = "r36RxCodingError", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r36RxCodingError;
		@Element(name = "r36RxFifoOverflow", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r36RxFifoOverflow;

		public Long getR36RxOk() {
			return r36RxOk;
		}

		public void setR36RxOk(Long value) {
			this.r36RxOk = value;
		}

		public Long getR36RxBadCrc() {
			return r36RxBadCrc;
		}

		public void setR36RxBadCrc(Long value) {
			this.r36RxBadCrc = value;
		}

		public Long getR36RxCodingError() {
			return r36RxCodingError;
		}

		public void setR36RxCodingError(Long value) {
			this.r36RxCodingError = value;
		}

		public Long getR36RxFifoOverflow() {
			return r36RxFifoOverflow;
		}

		public void setR36RxFifoOverflow(Long value) {
			this.r36RxFifoOverflow = value;
		}

		// Returns the attribute text exactly as read; no parsing into a time or number happens
		// here.
		public String getTo() {
			return to;
		}

		public void setTo(String value) {
			this.to = value;
		}

		public String getFrom() {
			return from;
		}

		public void setFrom(String value) {
			this.from = value;
		}
		
	}
	
	/**
	 * ModuleData for R4
	 *
	 */
	@Root(name = "r4ModuleData")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(attributes = {"to", "from"}, elements ={"r40CoreBlocksValid", "r40CoreBlocksDetectionTries", "r40UserBlocksValid", 
			"r40CombiningValid", "r40CombiningTries", "r40TempDsp", "r40TempFpga", "r40AdCalibrationValues", "r40Boots",
			"r40LoCount", "r40BootCount", "r40Crc14Mode", "r40RfSerial", "r40DigSerial"})
	public static class R4ModuleData {
		// R4ModuleData uses the same to/from pair as R36ModuleData: plain strings, required on
		// read and write, with no format or range check between them.
		@Attribute(name = "to", required = true)
		private String to;
		@Attribute(name = "from", required = true)
		private String from;
		// All fourteen elements are required. The block mixes eleven Long fields, two Integer
		// fields and one Boolean. Each value must parse to its Java type or the read fails, and
		// each must be set before the object can be written.
		@Element(name = "r40CoreBlocksValid", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40CoreBlocksValid;
		@Element(name = "r40CoreBlocksDetectionTries", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40CoreBlocksDetectionTries;
		@Element(name = "r40UserBlocksValid", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40UserBlocksValid;
		@Element(name = "r40CombiningValid", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40CombiningValid;
		@Element(name = "r40CombiningTries", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40CombiningTries;
		// The two temperature values are parsed as Integer rather than Long. A value outside the
		// int range, for example 3000000000, fails here, while the same text would be accepted by
		// the Long fields. Negative values are accepted.
		@Element(name = "r40TempDsp", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Integer r40TempDsp;
		@Element(name = "r40TempFpga", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Integer r40TempFpga;
		@Element(name = "r40AdCalibrationValues", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40AdCalibrationValues;
		@Element(name = "r40Boots", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40Boots;
		@Element(name = "r40LoCount", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40LoCount;
		// r40Boots and r40BootCount are distinct elements backed by distinct fields, and nothing
		// in this class relates one to the other.
		@Element(name = "r40BootCount", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40BootCount;
		@Element(name = "r40Crc14Mode", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r40Crc14Mode;
		@Element(name = "r40RfSerial", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40RfSerial;
		@Element(name = "r40DigSerial", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40DigSerial;
		public Long getR40CoreBlocksValid() {
			return r40CoreBlocksValid;
		}
		public void setR40CoreBlocksValid(Long value) {
			this.r40CoreBlocksValid = value;
		}
		public Long getR40CoreBlocksDetectionTries() {
			return r40CoreBlocksDetectionTries;
		}
		public void setR40CoreBlocksDetectionTries(Long value) {
			this.r40CoreBlocksDetectionTries = value;
		}
		public Long getR40UserBlocksValid() {
			return r40UserBlocksValid;
		}
		public void setR40UserBlocksValid(Long value) {
			this.r40UserBlocksValid = value;
		}
		public Long getR40CombiningValid() {
			return r40CombiningValid;
		}
		public void setR40CombiningValid(Long value) {
			this.r40CombiningValid = value;
		}
		public Long getR40CombiningTries() {
			return r40CombiningTries;
		}
		public void setR40CombiningTries(Long value) {
			this.r40CombiningTries = value;
		}
		public Integer getR40TempDsp() {
			return r40TempDsp;
		}
		public void setR40TempDsp(Integer value) {
			this.r40TempDsp = value;
		}
		public Integer getR40TempFpga() {
			return r40TempFpga;
		}
		public void setR40TempFpga(Integer value) {
			this.r40TempFpga = value;
		}
		public Long getR40AdCalibrationValues() {
			return r40AdCalibrationValues;
		}
		public void setR40AdCalibrationValues(Long value) {
			this.r40AdCalibrationValues = value;
		}
		public Long getR40Boots() {
			return r40Boots;
		}
		public void setR40Boots(Long value) {
			this.r40Boots = value;
		}
		public Long getR40LoCount() {
			return r40LoCount;
		}
		public void setR40LoCount(Long value) {
			this.r40LoCount = value;
		}
		public Long getR40BootCount() {
			return r40BootCount;
		}
		public void setR40BootCount(Long value) {
			this.r40BootCount = value;
		}
		public Boolean getR40Crc14Mode() {
			return r40Crc14Mode;
		}
		public void setR40Crc14Mode(Boolean value) {
			this.r40Crc14Mode = value;
		}
		public Long getR40RfSerial() {
			return r40RfSerial;
		}
		public void setR40RfSerial(Long value) {
			this.r40RfSerial = value;
		}
		public Long getR40DigSerial() {
			return r40DigSerial;
		}
		public void setR40DigSerial(Long value) {
			this.r40DigSerial = value;
		}
		public String getTo() {
			return to;
		}
		public void setTo(String value) {
			this.to = value;
		}
		public String getFrom() {
			return from;
		}
		public void setFrom(String value) {
			this.from = value;
		}
		
	}
	
	/**
	 * ModuleState for R36
	 *
	 */
	@Root(name = "r36ModuleState")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(attributes = {}, elements = {"r36Mode", "r36CommunicationType", "r36BidiEnabled",
			"r36DebugModeEnabled", "r36MbrMode", "r36ApplicationFirmwareValid", "r36FirmwareMainVersion",
			"r36FirmwareBootloaderVersion", "r36FirmwareAppVersion", "r36TxEnabled", "r36RxEnabled",
			"r36BidiAddress"})
	public static class R36ModuleState {
		// r36Mode is held as a plain String, so parsing accepts any text. These constants give two
		// exact spellings. A check such as DM_MBR_RADIO_MODE_T_MODE.equals(getR36Mode()) is
		// case-sensitive and returns false rather than throwing when r36Mode is null.
		public static final String DM_MBR_RADIO_MODE_T_MODE = "T-MODE";
		public static final String DM_MBR_RADIO_MODE_S_MODE = "S-MODE";
		
		// Eleven of the twelve elements in R36ModuleState are required. Only r36BidiAddress, last
		// in the order, may be absent.
		@Element(name = "r36Mode", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private String r36Mode;

		@Element(name = "r36CommunicationType", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private DmMbrCommunicationType r36CommunicationType;
		
		@Element(name = "r36BidiEnabled", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r36BidiEnabled;
		
		@Element(name = "r36DebugModeEnabled", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r36DebugModeEnabled;
		
		@Element(name = "r36MbrMode", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private DmMbrMode r36MbrMode;
		
		@Element(name = "r36ApplicationFirmwareValid", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r36ApplicationFirmwareValid;
		
		@Element(name = "r36FirmwareMainVersion", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r36FirmwareMainVersion;
		
		@Element(name = "r36FirmwareBootloaderVersion", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r36FirmwareBootloaderVersion;
		
		@Element(name = "r36FirmwareAppVersion", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r36FirmwareAppVersion;
		
		@Element(name = "r36TxEnabled", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r36TxEnabled;
		
		@Element(name = "r36RxEnabled", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r36RxEnabled;
		
		// r36BidiAddress is the one optional element. When it is absent on read the field stays
		// null, and when it is null on write the element is left out. Setting r36BidiEnabled to
		// true does not make it required, and as a String its format is not checked.
		@Element(name = "r36BidiAddress", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private String r36BidiAddress;

		public String getR36Mode() {
			return r36Mode;
		}

		public void setR36Mode(String value) {
			this.r36Mode = value;
		}

		public DmMbrCommunicationType getR36CommunicationType() {
			return r36CommunicationType;
		}

		public void setR36CommunicationType(DmMbrCommunicationType r36CommunicationType) {
			this.r36CommunicationType = r36CommunicationType;
		}

		public Boolean getR36BidiEnabled() {
			return r36BidiEnabled;
		}

		public void setR36BidiEnabled(Boolean r36BidiEnabled) {
			this.r36BidiEnabled = r36BidiEnabled;
		}

		public Boolean getR36DebugModeEnabled() {
			return r36DebugModeEnabled;
		}

		public void setR36DebugModeEnabled(Boolean r36DebugModeEnabled) {
			this.r36DebugModeEnabled = r36DebugModeEnabled;
		}

		public DmMbrMode getR36MbrMode() {
			return r36MbrMode;
		}

		public void setR36MbrMode(DmMbrMode r36MbrMode) {
			this.r36MbrMode = r36MbrMode;
		}

		public Boolean getR36ApplicationFirmwareValid() {
			return r36ApplicationFirmwareValid;
		}

		public void setR36ApplicationFirmwareValid(Boolean r36ApplicationFirmwareValid) {
			this.r36ApplicationFirmwareValid = r36ApplicationFirmwareValid;
		}

		public Long getR36FirmwareMainVersion() {
			return r36FirmwareMainVersion;
		}

		public void setR36FirmwareMainVersion(Long r36FirmwareMainVersion) {
			this.r36FirmwareMainVersion = r36FirmwareMainVersion;
		}

		public Long getR36FirmwareBootloaderVersion() {
			return r36FirmwareBootloaderVersion;
		}

		public void setR36FirmwareBootloaderVersion(Long r36FirmwareBootloaderVersion) {
			this.r36FirmwareBootloaderVersion = r36FirmwareBootloaderVersion;
		}

		public Long getR36FirmwareAppVersion() {
			return r36FirmwareAppVersion;
		}

		public void setR36FirmwareAppVersion(Long r36FirmwareAppVersion) {
			this.r36FirmwareAppVersion = r36FirmwareAppVersion;
		}

		public Boolean getR36TxEnabled() {
			return r36TxEnabled;
		}

		public void setR36TxEnabled(Boolean r36TxEnabled) {
			this.r36TxEnabled = r36TxEnabled;
		}

		public Boolean getR36RxEnabled() {
			return r36RxEnabled;
		}

		public void setR36RxEnabled(Boolean r36RxEnabled) {
			this.r36RxEnabled = r36RxEnabled;
		}

		public String getR36BidiAddress() {
			return r36BidiAddress;
		}

		public void setR36BidiAddress(String r36BidiAddress) {
			this.r36BidiAddress = r36BidiAddress;
		}
		
	}
	
	// All five child blocks are optional. A null field is skipped on write, and a missing element
	// leaves the field null on read, so each getter can return null and callers must check it.
	// These element names must stay in step with the @Order list on the class.
	@Element(name = "r36ModuleState", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private R36ModuleState r36ModuleState;
	@Element(name = "r4ModuleState", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private R4ModuleState r4ModuleState;
	@Element(name = "r36ModuleData", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private R36ModuleData r36ModuleData;
	@Element(name = "r4ModuleData", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private R4ModuleData r4ModuleData;
	
	@Element(name = "deviceSpecificElements", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceSpecificElements deviceSpecificElements;
	
	// moduleId and type are the only required members of DmChannel. A channel element missing
	// either attribute fails to read, and a DmChannel with either still null cannot be written.
	@Attribute(name = "moduleId", required = true)
	private Long moduleId;
	@Attribute(name = "type", required = true)
	private DmTelegramTransferType type;
	// active is optional and boxed, so getActive() returns null when the attribute is absent.
	// Unboxing that null into a primitive boolean throws NullPointerException.
	@Attribute(name = "active", required = false)
	private Boolean active;

	// Setting a block to null removes it from the next write; no other block is touched.
	public R36ModuleState getR36ModuleState() {
		return r36ModuleState;
	}

	public void setR36ModuleState(R36ModuleState value) {
		this.r36ModuleState = value;
	}	
	

	public R4ModuleState getR4ModuleState() {
		return r4ModuleState;
	}

	public void setR4ModuleState(R4ModuleState value) {
		this.r4ModuleState = value;
	}

	public R36ModuleData getR36ModuleData() {
		return r36ModuleData;
	}

	public void setR36ModuleData(R36ModuleData value) {
		this.r36ModuleData = value;
	}

	public R4ModuleData getR4ModuleData() {
		return r4ModuleData;
	}

	public void setR4ModuleData(R4ModuleData value) {
		this.r4ModuleData = value;
	}

	public DmDeviceSpecificElements getDeviceSpecificElements() {
		return deviceSpecificElements;
	}

	public void setDeviceSpecificElements(DmDeviceSpecificElements value) {
		this.deviceSpecificElements = value;
	}

	// Null only before a read or after setModuleId(null), since a read without the attribute fails
	// rather than leaving it null.
	public Long getModuleId() {
		return moduleId;
	}

	public void setModuleId(Long value) {
		this.moduleId = value;
	}

	public DmTelegramTransferType getType() {
		return type;
	}

	public void setType(DmTelegramTransferType value) {
		this.type = value;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean value) {
		this.active = value;
	}

}
