package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java-Klasse für anonymous complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice>
 *           &lt;element ref="{http://www.bridetra-metering.com/}r36ModuleState"/>
 *           &lt;element ref="{http://www.bridetra-metering.com/}r4ModuleState"/>
 *         &lt;/choice>
 *         &lt;element ref="{http://www.bridetra-metering.com/}r36ModuleData" minOccurs="0"/>
 *         &lt;element ref="{http://www.bridetra-metering.com/}r4ModuleData" minOccurs="0"/>
 *         &lt;element ref="{http://www.bridetra-metering.com/}deviceSpecificElements" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="moduleId" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *       &lt;attribute name="type" use="required" type="{http://www.bridetra-metering.com/}DmRawDataType" />
 *       &lt;attribute name="active" type="{http://www.bridetra-metering.com/}DmTransmitEnable" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Root(name = "DmChannel")
@Order(attributes = { "moduleId",
		"type",
		"active" }, elements = { "r36ModuleState",
				"r4ModuleState",
				"r36ModuleData",
				"r4ModuleData",
				"deviceSpecificElements" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmChannel {

	// Both state elements are optional here, so a read accepts a channel with r36ModuleState,
	// r4ModuleState, both or neither. Callers must check which one is non-null. Every name in the
	// class @Order list must match an element or attribute name declared in this class, or
	// building the class for serialization fails. The list also fixes the order in which the
	// elements are written.
	@Element(name = "r36ModuleState", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private R36ModuleState r36ModuleState;
	@Element(name = "r4ModuleState", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private R4ModuleState r4ModuleState;
	// Optional block. It is left null when absent on read, and it is not written while null.
	@Element(name = "r36ModuleData", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private R36ModuleData r36ModuleData;
	@Element(name = "r4ModuleData", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private R4ModuleData r4ModuleData;
	// Optional. A null value means no deviceSpecificElements element is read or written.
	@Element(name = "deviceSpecificElements", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceSpecificElements deviceSpecificElements;
	// Long rather than Integer because an unsignedInt can reach 4294967295, which is above
	// Integer.MAX_VALUE (2147483647). The attribute has no @Namespace, so it is written without a
	// prefix, unlike the child elements. It is required: a read fails if it is missing, and a
	// write fails while it is null.
	@Attribute(name = "moduleId", required = true)
	private Long moduleId;
	// Required like moduleId, so a channel cannot be written until setType has been called.
	@Attribute(name = "type", required = true)
	private DmRawDataType type;
	// Optional Boolean with three states: true, false, or null when the attribute is absent. A
	// null value is not written, so an explicit false and an absent attribute stay distinct.
	@Attribute(name = "active", required = false)
	private Boolean active;

	/**
	 * Ruft den Wert der r36ModuleState-Eigenschaft ab.
	 * 
	 * @return possible object is
	 *         {@link R36ModuleState }
	 * 
	 */
	public R36ModuleState getR36ModuleState() {
		return r36ModuleState;
	}

	/**
	 * Legt den Wert der r36ModuleState-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link R36ModuleState }
	 * 
	 */
	public void setR36ModuleState(R36ModuleState value) {
		this.r36ModuleState = value;
	}

	/**
	 * Ruft den Wert der r4ModuleState-Eigenschaft ab.
	 * 
	 * @return possible object is
	 *         {@link R4ModuleState }
	 * 
	 */
	public R4ModuleState getR4ModuleState() {
		return r4ModuleState;
	}

	/**
	 * Legt den Wert der r4ModuleState-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link R4ModuleState }
	 * 
	 */
	public void setR4ModuleState(R4ModuleState value) {
		this.r4ModuleState = value;
	}

	/**
	 * Ruft den Wert der r36ModuleData-Eigenschaft ab.
	 * 
	 * @return possible object is
	 *         {@link R36ModuleData }
	 * 
	 */
	public R36ModuleData getR36ModuleData() {
		return r36ModuleData;
	}

	/**
	 * Legt den Wert der r36ModuleData-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link R36ModuleData }
	 * 
	 */
	public void setR36ModuleData(R36ModuleData value) {
		this.r36ModuleData = value;
	}

	/**
	 * Ruft den Wert der r4ModuleData-Eigenschaft ab.
	 * 
	 * @return possible object is
	 *         {@link R4ModuleData }
	 * 
	 */
	public R4ModuleData getR4ModuleData() {
		return r4ModuleData;
	}

	/**
	 * Legt den Wert der r4ModuleData-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link R4ModuleData }
	 * 
	 */
	public void setR4ModuleData(R4ModuleData value) {
		this.r4ModuleData = value;
	}

	/**
	 * Ruft den Wert der deviceSpecificElements-Eigenschaft ab.
	 * 
	 * @return possible object is
	 *         {@link DmDeviceSpecificElements }
	 * 
	 */
	public DmDeviceSpecificElements getDeviceSpecificElements() {
		return deviceSpecificElements;
	}

	/**
	 * Legt den Wert der deviceSpecificElements-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmDeviceSpecificElements }
	 * 
	 */
	public void setDeviceSpecificElements(DmDeviceSpecificElements value) {
		this.deviceSpecificElements = value;
	}

	/**
	 * Ruft den Wert der moduleId-Eigenschaft ab.
	 * 
	 * @return possible object is
	 *         {@link Long }
	 * 
	 */
	public Long getModuleId() {
		// A freshly constructed channel returns null here even though the attribute is required.
		// Only a read or setModuleId fills it.
		return moduleId;
	}

	/**
	 * Legt den Wert der moduleId-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Long }
	 * 
	 */
	public void setModuleId(Long value) {
		this.moduleId = value;
	}

	/**
	 * Ruft den Wert der type-Eigenschaft ab.
	 * 
	 * @return possible object is
	 *         {@link DmRawDataType }
	 * 
	 */
	public DmRawDataType getType() {
		return type;
	}

	/**
	 * Legt den Wert der type-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmRawDataType }
	 * 
	 */
	public void setType(DmRawDataType value) {
		this.type = value;
	}

	/**
	 * Ruft den Wert der active-Eigenschaft ab.
	 * 
	 * @return possible object is
	 *         {@link Boolean }
	 * 
	 */
	public Boolean getActive() {
		return active;
	}

	/**
	 * Legt den Wert der active-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Boolean }
	 * 
	 */
	public void setActive(Boolean value) {
		this.active = value;
	}

	/**
	 * <p>
	 * Java-Klasse für anonymous complex type.
	 * 
	 * <p>
	 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40DeviceType"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40RfRx"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40RfTx"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40DebugMode"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40ApplicationFirmwareValid"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40FirmwareMainVersion"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40FirmwareBootloaderVersion"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40FirmwareAppVersion"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@Root(name = "r4ModuleState")
	@Order(attributes = {}, elements = { "r40DeviceType",
			"r40RfRx",
			"r40RfTx",
			"r40DebugMode",
			"r40ApplicationFirmwareValid",
			"r40FirmwareMainVersion",
			"r40FirmwareBootloaderVersion",
			"r40FirmwareAppVersion" })
	@Namespace(reference = "http://www.bridetra-metering.com/")
	public static class R4ModuleState {

		// Every element of this block is required. A read fails if any one is missing. A write
		// fails while any field is still null, so all eight setters must be called on a new
		// instance first.
		@Element(name = "r40DeviceType", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40DeviceType;
		// The Boolean flags are read from element text. Only "true", in any letter case, gives
		// true; any other text, such as "1", gives false.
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
		// The version fields are whole numbers held as Long, not dotted version strings.
		@Element(name = "r40FirmwareMainVersion", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40FirmwareMainVersion;
		@Element(name = "r40FirmwareBootloaderVersion", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40FirmwareBootloaderVersion;
		@Element(name = "r40FirmwareAppVersion", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40FirmwareAppVersion;

		/**
		 * Ruft den Wert der r40DeviceType-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40DeviceType() {
			return r40DeviceType;
		}

		/**
		 * Legt den Wert der r40DeviceType-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40DeviceType(Long value) {
			this.r40DeviceType = value;
		}

		/**
		 * Ruft den Wert der r40RfRx-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Boolean }
		 * 
		 */
		public Boolean getR40RfRx() {
			return r40RfRx;
		}

		/**
		 * Legt den Wert der r40RfRx-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Boolean }
		 * 
		 */
		public void setR40RfRx(Boolean value) {
			this.r40RfRx = value;
		}

		/**
		 * Ruft den Wert der r40RfTx-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Boolean }
		 * 
		 */
		public Boolean getR40RfTx() {
			return r40RfTx;
		}

		/**
		 * Legt den Wert der r40RfTx-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Boolean }
		 * 
		 */
		public void setR40RfTx(Boolean value) {
			this.r40RfTx = value;
		}

		/**
		 * Ruft den Wert der r40DebugMode-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Boolean }
		 * 
		 */
		public Boolean getR40DebugMode() {
			return r40DebugMode;
		}

		/**
		 * Legt den Wert der r40DebugMode-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Boolean }
		 * 
		 */
		public void setR40DebugMode(Boolean value) {
			this.r40DebugMode = value;
		}

		/**
		 * Ruft den Wert der r40ApplicationFirmwareValid-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Boolean }
		 * 
		 */
		public Boolean getR40ApplicationFirmwareValid() {
			return r40ApplicationFirmwareValid;
		}

		/**
		 * Legt den Wert der r40ApplicationFirmwareValid-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Boolean }
		 * 
		 */
		public void setR40ApplicationFirmwareValid(Boolean value) {
			this.r40ApplicationFirmwareValid = value;
		}

		/**
		 * Ruft den Wert der r40FirmwareMainVersion-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40FirmwareMainVersion() {
			return r40FirmwareMainVersion;
		}

		/**
		 * Legt den Wert der r40FirmwareMainVersion-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40FirmwareMainVersion(Long value) {
			this.r40FirmwareMainVersion = value;
		}

		/**
		 * Ruft den Wert der r40FirmwareBootloaderVersion-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40FirmwareBootloaderVersion() {
			return r40FirmwareBootloaderVersion;
		}

		/**
		 * Legt den Wert der r40FirmwareBootloaderVersion-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40FirmwareBootloaderVersion(Long value) {
			this.r40FirmwareBootloaderVersion = value;
		}

		/**
		 * Ruft den Wert der r40FirmwareAppVersion-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40FirmwareAppVersion() {
			return r40FirmwareAppVersion;
		}

		/**
		 * Legt den Wert der r40FirmwareAppVersion-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40FirmwareAppVersion(Long value) {
			this.r40FirmwareAppVersion = value;
		}

	}

	/**
	 * <p>
	 * Java-Klasse für anonymous complex type.
	 * 
	 * <p>
	 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40CoreBlocksValid"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40CoreBlocksDetectionTries"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40UserBlocksValid"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40CombiningValid"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40CombiningTries"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40TempDsp"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40TempFpga"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40AdCalibrationValues"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40Boots"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40LoCount"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40BootCount"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40Crc14Mode"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40RfSerial"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r40DigSerial"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="from" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
	 *       &lt;attribute name="to" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */

	@Root(name = "r4ModuleData")
	@Order(attributes = { "to",
			"from" }, elements = { "r40CoreBlocksValid",
					"r40CoreBlocksDetectionTries",
					"r40UserBlocksValid",
					"r40CombiningValid",
					"r40CombiningTries",
					"r40TempDsp",
					"r40TempFpga",
					"r40AdCalibrationValues",
					"r40Boots",
					"r40LoCount",
					"r40BootCount",
					"r40Crc14Mode",
					"r40RfSerial",
					"r40DigSerial" })
	@Namespace(reference = "http://www.bridetra-metering.com/")
	public static class R4ModuleData {

		// All fourteen elements are required, so a read fails on a missing one and a write fails
		// on a null one. The class @Order writes the "to" attribute before "from". XML readers
		// give no meaning to attribute order, so only the written text is affected.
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
		// The two temperature values are the only Integer fields here. Text outside
		// -2147483648..2147483647 fails to read, while the Long counters around them accept wider
		// values.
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
		@Element(name = "r40BootCount", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40BootCount;
		// Read like the other Boolean flags: any text except "true" in some letter case becomes
		// false.
		@Element(name = "r40Crc14Mode", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r40Crc14Mode;
		@Element(name = "r40RfSerial", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40RfSerial;
		@Element(name = "r40DigSerial", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Long r40DigSerial;
		// from and to are kept as raw text and are never parsed or checked as dates here. Nothing
		// enforces that from precedes to, so callers that compare or order them must parse the
		// text first. Both are required, so a write fails while either is null.
		@Attribute(name = "from", required = true)
		private String from;
		@Attribute(name = "to", required = true)
		private String to;

		/**
		 * Ruft den Wert der r40CoreBlocksValid-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40CoreBlocksValid() {
			return r40CoreBlocksValid;
		}

		/**
		 * Legt den Wert der r40CoreBlocksValid-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40CoreBlocksValid(Long value) {
			this.r40CoreBlocksValid = value;
		}

		/**
		 * Ruft den Wert der r40CoreBlocksDetectionTries-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40CoreBlocksDetectionTries() {
			return r40CoreBlocksDetectionTries;
		}

		/**
		 * Legt den Wert der r40CoreBlocksDetectionTries-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40CoreBlocksDetectionTries(Long value) {
			this.r40CoreBlocksDetectionTries = value;
		}

		/**
		 * Ruft den Wert der r40UserBlocksValid-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40UserBlocksValid() {
			return r40UserBlocksValid;
		}

		/**
		 * Legt den Wert der r40UserBlocksValid-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40UserBlocksValid(Long value) {
			this.r40UserBlocksValid = value;
		}

		/**
		 * Ruft den Wert der r40CombiningValid-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40CombiningValid() {
			return r40CombiningValid;
		}

		/**
		 * Legt den Wert der r40CombiningValid-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40CombiningValid(Long value) {
			this.r40CombiningValid = value;
		}

		/**
		 * Ruft den Wert der r40CombiningTries-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40CombiningTries() {
			return r40CombiningTries;
		}

		/**
		 * Legt den Wert der r40CombiningTries-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40CombiningTries(Long value) {
			this.r40CombiningTries = value;
		}

		/**
		 * Ruft den Wert der r40TempDsp-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Integer }
		 * 
		 */
		public Integer getR40TempDsp() {
			return r40TempDsp;
		}

		/**
		 * Legt den Wert der r40TempDsp-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Integer }
		 * 
		 */
		public void setR40TempDsp(Integer value) {
			this.r40TempDsp = value;
		}

		/**
		 * Ruft den Wert der r40TempFpga-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Integer }
		 * 
		 */
		public Integer getR40TempFpga() {
			return r40TempFpga;
		}

		/**
		 * Legt den Wert der r40TempFpga-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Integer }
		 * 
		 */
		public void setR40TempFpga(Integer value) {
			this.r40TempFpga = value;
		}

		/**
		 * Ruft den Wert der r40AdCalibrationValues-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40AdCalibrationValues() {
			return r40AdCalibrationValues;
		}

		/**
		 * Legt den Wert der r40AdCalibrationValues-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40AdCalibrationValues(Long value) {
			this.r40AdCalibrationValues = value;
		}

		/**
		 * Ruft den Wert der r40Boots-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40Boots() {
			return r40Boots;
		}

		/**
		 * Legt den Wert der r40Boots-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40Boots(Long value) {
			this.r40Boots = value;
		}

		/**
		 * Ruft den Wert der r40LoCount-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40LoCount() {
			return r40LoCount;
		}

		/**
		 * Legt den Wert der r40LoCount-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40LoCount(Long value) {
			this.r40LoCount = value;
		}

		/**
		 * Ruft den Wert der r40BootCount-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40BootCount() {
			return r40BootCount;
		}

		/**
		 * Legt den Wert der r40BootCount-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40BootCount(Long value) {
			this.r40BootCount = value;
		}

		/**
		 * Ruft den Wert der r40Crc14Mode-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Boolean }
		 * 
		 */
		public Boolean getR40Crc14Mode() {
			return r40Crc14Mode;
		}

		/**
		 * Legt den Wert der r40Crc14Mode-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Boolean }
		 * 
		 */
		public void setR40Crc14Mode(Boolean value) {
			this.r40Crc14Mode = value;
		}

		/**
		 * Ruft den Wert der r40RfSerial-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40RfSerial() {
			return r40RfSerial;
		}

		/**
		 * Legt den Wert der r40RfSerial-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40RfSerial(Long value) {
			this.r40RfSerial = value;
		}

		/**
		 * Ruft den Wert der r40DigSerial-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR40DigSerial() {
			return r40DigSerial;
		}

		/**
		 * Legt den Wert der r40DigSerial-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR40DigSerial(Long value) {
			this.r40DigSerial = value;
		}

		/**
		 * Ruft den Wert der to-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link String }
		 * 
		 */
		public String getTo() {
			return to;
		}

		/**
		 * Legt den Wert der to-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link String }
		 * 
		 */
		public void setTo(String value) {
			this.to = value;
		}

		/**
		 * Ruft den Wert der from-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link String }
		 * 
		 */
		public String getFrom() {
			return from;
		}

		/**
		 * Legt den Wert der from-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link String }
		 * 
		 */
		public void setFrom(String value) {
			this.from = value;
		}

	}

	/**
	 * <p>
	 * Java-Klasse für anonymous complex type.
	 * 
	 * <p>
	 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36CommunicationType"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36BidiEnabled"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36DebugModeEnabled"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36ApplicationFirmwareValid"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36FirmwareMainVersion"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36FirmwareBootloaderVersion"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36FirmwareAppVersion"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36TxEnabled"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36RxEnabled"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@Root(name = "r36ModuleState")
	@Order(attributes = {}, elements = { "r36CommunicationType",
			"r36BidiEnabled",
			"r36DebugModeEnabled",
			"r36ApplicationFirmwareValid",
			"r36FirmwareMainVersion",
			"r36FirmwareBootloaderVersion",
			"r36FirmwareAppVersion",
			"r36TxEnabled",
			"r36RxEnabled" })
	@Namespace(reference = "http://www.bridetra-metering.com/")
	public static class R36ModuleState {

		// All nine elements of this block are required. A read fails if any is missing, and a
		// write fails while any field is null.
		@Element(name = "r36CommunicationType", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private DmMbrCommunicationType r36CommunicationType;
		// The Boolean flags here follow the same rule: only "true", in any letter case, reads as
		// true.
		@Element(name = "r36BidiEnabled", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r36BidiEnabled;
		@Element(name = "r36DebugModeEnabled", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean r36DebugModeEnabled;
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

		/**
		 * Ruft den Wert der r36CommunicationType-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link DmMbrCommunicationType }
		 * 
		 */
		public DmMbrCommunicationType getR36CommunicationType() {
			return r36CommunicationType;
		}

		/**
		 * Legt den Wert der r36CommunicationType-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link DmMbrCommunicationType }
		 * 
		 */
		public void setR36CommunicationType(DmMbrCommunicationType value) {
			this.r36CommunicationType = value;
		}

		/**
		 * Ruft den Wert der r36BidiEnabled-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Boolean }
		 * 
		 */
		public Boolean getR36BidiEnabled() {
			return r36BidiEnabled;
		}

		/**
		 * Legt den Wert der r36BidiEnabled-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Boolean }
		 * 
		 */
		public void setR36BidiEnabled(Boolean value) {
			this.r36BidiEnabled = value;
		}

		/**
		 * Ruft den Wert der r36DebugModeEnabled-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Boolean }
		 * 
		 */
		public Boolean getR36DebugModeEnabled() {
			return r36DebugModeEnabled;
		}

		/**
		 * Legt den Wert der r36DebugModeEnabled-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Boolean }
		 * 
		 */
		public void setR36DebugModeEnabled(Boolean value) {
			this.r36DebugModeEnabled = value;
		}

		/**
		 * Ruft den Wert der r36ApplicationFirmwareValid-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Boolean }
		 * 
		 */
		public Boolean getR36ApplicationFirmwareValid() {
			return r36ApplicationFirmwareValid;
		}

		/**
		 * Legt den Wert der r36ApplicationFirmwareValid-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Boolean }
		 * 
		 */
		public void setR36ApplicationFirmwareValid(Boolean value) {
			this.r36ApplicationFirmwareValid = value;
		}

		/**
		 * Ruft den Wert der r36FirmwareMainVersion-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR36FirmwareMainVersion() {
			return r36FirmwareMainVersion;
		}

		/**
		 * Legt den Wert der r36FirmwareMainVersion-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR36FirmwareMainVersion(Long value) {
			this.r36FirmwareMainVersion = value;
		}

		/**
		 * Ruft den Wert der r36FirmwareBootloaderVersion-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR36FirmwareBootloaderVersion() {
			return r36FirmwareBootloaderVersion;
		}

		/**
		 * Legt den Wert der r36FirmwareBootloaderVersion-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR36FirmwareBootloaderVersion(Long value) {
			this.r36FirmwareBootloaderVersion = value;
		}

		/**
		 * Ruft den Wert der r36FirmwareAppVersion-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR36FirmwareAppVersion() {
			return r36FirmwareAppVersion;
		}

		/**
		 * Legt den Wert der r36FirmwareAppVersion-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR36FirmwareAppVersion(Long value) {
			this.r36FirmwareAppVersion = value;
		}

		/**
		 * Ruft den Wert der r36TxEnabled-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Boolean }
		 * 
		 */
		public Boolean getR36TxEnabled() {
			return r36TxEnabled;
		}

		/**
		 * Legt den Wert der r36TxEnabled-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Boolean }
		 * 
		 */
		public void setR36TxEnabled(Boolean value) {
			this.r36TxEnabled = value;
		}

		/**
		 * Ruft den Wert der r36RxEnabled-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Boolean }
		 * 
		 */
		public Boolean getR36RxEnabled() {
			return r36RxEnabled;
		}

		/**
		 * Legt den Wert der r36RxEnabled-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Boolean }
		 * 
		 */
		public void setR36RxEnabled(Boolean value) {
			this.r36RxEnabled = value;
		}

	}

	/**
	 * <p>
	 * Java-Klasse für anonymous complex type.
	 * 
	 * <p>
	 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36RxOk"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36RxBadCrc"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36RxCodingError"/>
	 *         &lt;element ref="{http://www.bridetra-metering.com/}r36RxFifoOverflow"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="from" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
	 *       &lt;attribute name="to" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@Root(name = "r36ModuleData")
	@Order(attributes = { "to",
			"from" }, elements = { "r36RxOk",
					"r36RxBadCrc",
					"r36RxCodingError",
					"r36RxFifoOverflow" })
	@Namespace(reference = "http://www.bridetra-metering.com/")
	public static class R36ModuleData {

		// Four required counters held as Long. A read fails if any is missing, and a write fails
		// while any is null.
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
		// Text-only period bounds, as in R4ModuleData. They are never parsed here, their order is
		// not checked, and both must be set before writing.
		@Attribute(name = "from", required = true)
		private String from;
		@Attribute(name = "to", required = true)
		private String to;

		/**
		 * Ruft den Wert der r36RxOk-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR36RxOk() {
			return r36RxOk;
		}

		/**
		 * Legt den Wert der r36RxOk-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR36RxOk(Long value) {
			this.r36RxOk = value;
		}

		/**
		 * Ruft den Wert der r36RxBadCrc-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR36RxBadCrc() {
			return r36RxBadCrc;
		}

		/**
		 * Legt den Wert der r36RxBadCrc-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR36RxBadCrc(Long value) {
			this.r36RxBadCrc = value;
		}

		/**
		 * Ruft den Wert der r36RxCodingError-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR36RxCodingError() {
			return r36RxCodingError;
		}

		/**
		 * Legt den Wert der r36RxCodingError-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR36RxCodingError(Long value) {
			this.r36RxCodingError = value;
		}

		/**
		 * Ruft den Wert der r36RxFifoOverflow-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link Long }
		 * 
		 */
		public Long getR36RxFifoOverflow() {
			return r36RxFifoOverflow;
		}

		/**
		 * Legt den Wert der r36RxFifoOverflow-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link Long }
		 * 
		 */
		public void setR36RxFifoOverflow(Long value) {
			this.r36RxFifoOverflow = value;
		}

		/**
		 * Ruft den Wert der to-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link String }
		 * 
		 */
		public String getTo() {
			return to;
		}

		/**
		 * Legt den Wert der to-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link String }
		 * 
		 */
		public void setTo(String value) {
			this.to = value;
		}

		/**
		 * Ruft den Wert der from-Eigenschaft ab.
		 * 
		 * @return possible object is
		 *         {@link String }
		 * 
		 */
		public String getFrom() {
			return from;
		}

		/**
		 * Legt den Wert der from-Eigenschaft fest.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link String }
		 * 
		 */
		public void setFrom(String value) {
			this.from = value;
		}

	}

}
