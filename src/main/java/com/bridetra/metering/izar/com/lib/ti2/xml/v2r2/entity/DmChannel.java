/*
 * Maps one channel element of an XML document onto a Java object, which the Simple XML framework
 * reads and writes from the annotations. It binds the moduleId, type and active attributes and up
 * to five optional child elements: two state blocks and two data blocks, each held in a static
 * nested class below, plus a device-specific block. Every element lives in the namespace declared
 * on each class and field, and the @Order lists fix the sequence in which attributes and children
 * are written. Getters and setters only pass values through, so no range check or rule about which
 * blocks appear together is enforced here.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This root name applies when a DmChannel is serialized on its own; as an entry of a list, the
 * entry name given by the list annotation replaces it.
 */
@Root(name = "DmChannel")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "moduleId", "type", "active" }, elements = { "r36ModuleState", "r4ModuleState", "r36ModuleData", "r4ModuleData", "deviceSpecificElements" })
public class DmChannel {

    // Every child element is required=false, so any subset, including none, may appear: a missing
    // element leaves its field null after reading, and a null field is left out when writing.
    @Element(name = "r36ModuleState", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmChannel.R36ModuleState r36ModuleState;

    // Nothing in this class makes the r36 and r4 blocks exclusive, so a channel may carry both
    // state blocks, either one, or neither.
    @Element(name = "r4ModuleState", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmChannel.R4ModuleState r4ModuleState;

    // Unlike the state blocks, each data block carries its own mandatory to and from attributes,
    // declared in its nested class.
    @Element(name = "r36ModuleData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmChannel.R36ModuleData r36ModuleData;

    @Element(name = "r4ModuleData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmChannel.R4ModuleData r4ModuleData;

    // Bound as a nested element whose content is defined by DmDeviceSpecificElements, not by this
    // class.
    @Element(name = "deviceSpecificElements", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceSpecificElements deviceSpecificElements;

    // Mandatory, so the framework rejects a document whose channel lacks moduleId, and also
    // refuses to write a channel whose moduleId is still null; the boxed Long starts as null until
    // set or read.
    @Attribute(name = "moduleId", required = true)
    private Long moduleId;

    // Also mandatory, with the same failure on a missing value when reading or writing.
    @Attribute(name = "type", required = true)
    private DmTelegramTransferType type;

    // Boxed, so it has three states: true, false, or null when the attribute was absent; a null
    // value is simply omitted on output.
    @Attribute(name = "active", required = false)
    private Boolean active;

    // Returns the stored reference, or null when the input had no r36ModuleState element.
    public DmChannel.R36ModuleState getR36ModuleState() {
        return r36ModuleState;
    }

    // Stores the reference as given, so later changes to the passed object show in this channel;
    // passing null drops the element from the next write.
    public void setR36ModuleState(DmChannel.R36ModuleState value) {
        this.r36ModuleState = value;
    }

    public DmChannel.R4ModuleState getR4ModuleState() {
        return r4ModuleState;
    }

    public void setR4ModuleState(DmChannel.R4ModuleState value) {
        this.r4ModuleState = value;
    }

    public DmChannel.R36ModuleData getR36ModuleData() {
        return r36ModuleData;
    }

    public void setR36ModuleData(DmChannel.R36ModuleData value) {
        this.r36ModuleData = value;
    }

    public DmChannel.R4ModuleData getR4ModuleData() {
        return r4ModuleData;
    }

    public void setR4ModuleData(DmChannel.R4ModuleData value) {
        this.r4ModuleData = value;
    }

    public DmDeviceSpecificElements getDeviceSpecificElements() {
        return deviceSpecificElements;
    }

    public void setDeviceSpecificElements(DmDeviceSpecificElements value) {
        this.deviceSpecificElements = value;
    }

    // The Long may be null before it is set; compare two IDs with equals, since two channels each
    // read with moduleId 1000 may hold distinct Long objects, making == false.
    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long value) {
        this.moduleId = value;
    }

    public DmTelegramTransferType getType() {
        return type;
    }

    // Setting null here makes the next serialization fail, because the attribute is required.
    public void setType(DmTelegramTransferType value) {
        this.type = value;
    }

    // May return null when the attribute is absent, so code such as if (getActive()) throws
    // NullPointerException on unboxing; Boolean.TRUE.equals(getActive()) treats null as false.
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

    // Has no attributes and eight mandatory child elements, so reading an r4ModuleState that lacks
    // any one of them fails the whole document; being static, it can be built without a DmChannel.
    @Root(name = "r4ModuleState")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = {  }, elements = { "r40DeviceType", "r40RfRx", "r40RfTx", "r40DebugMode", "r40ApplicationFirmwareValid", "r40FirmwareMainVersion", "r40FirmwareBootloaderVersion", "r40FirmwareAppVersion" })
    public static class R4ModuleState {

        // Held as a plain Long; no set of allowed values is checked here.
        @Element(name = "r40DeviceType", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long r40DeviceType;

        // Receive and transmit flags are independent booleans, each of which must be present.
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

        // The three version numbers are separate Longs written in main, bootloader, app order;
        // this class never combines them into one version value.
        @Element(name = "r40FirmwareMainVersion", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long r40FirmwareMainVersion;

        @Element(name = "r40FirmwareBootloaderVersion", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long r40FirmwareBootloaderVersion;

        @Element(name = "r40FirmwareAppVersion", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long r40FirmwareAppVersion;

        // Read the accessors below as plain pass-throughs; the XML order comes from @Order, not
        // from the order of these methods.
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

        public Boolean getR40DebugMode() {
            return r40DebugMode;
        }

        public void setR40DebugMode(Boolean value) {
            this.r40DebugMode = value;
        }

        public Boolean getR40ApplicationFirmwareValid() {
            return r40ApplicationFirmwareValid;
        }

        public void setR40ApplicationFirmwareValid(Boolean value) {
            this.r40ApplicationFirmwareValid = value;
        }

        public Long getR40FirmwareMainVersion() {
            return r40FirmwareMainVersion;
        }

        public void setR40FirmwareMainVersion(Long value) {
            this.r40FirmwareMainVersion = value;
        }

        public Long getR40FirmwareBootloaderVersion() {
            return r40FirmwareBootloaderVersion;
        }

        public void setR40FirmwareBootloaderVersion(Long value) {
            this.r40FirmwareBootloaderVersion = value;
        }

        public Long getR40FirmwareAppVersion() {
            return r40FirmwareAppVersion;
        }

        public void setR40FirmwareAppVersion(Long value) {
            this.r40FirmwareAppVersion = value;
        }

    }

    // Has no attributes and twelve child elements, of which only r36BidiAddress is optional; a
    // missing required element fails the read.
    @Root(name = "r36ModuleState")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = {  }, elements = { "r36Mode", "r36CommunicationType", "r36BidiEnabled", "r36DebugModeEnabled", "r36MbrMode", "r36ApplicationFirmwareValid", "r36FirmwareMainVersion", "r36FirmwareBootloaderVersion", "r36FirmwareAppVersion", "r36TxEnabled", "r36RxEnabled", "r36BidiAddress" })
    public static class R36ModuleState {

        // Two mode strings for comparing against r36Mode; the field itself accepts any text and
        // nothing here restricts it to these values.
        public static final String DM_MBR_RADIO_MODE_S_MODE = "S-MODE";
        public static final String DM_MBR_RADIO_MODE_T_MODE = "T-MODE";

        // Plain String rather than a typed value, so DM_MBR_RADIO_MODE_T_MODE.equals(getR36Mode())
        // is a null-safe test, while getR36Mode().equals(...) throws when the field is unset.
        @Element(name = "r36Mode", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private String r36Mode;

        @Element(name = "r36CommunicationType", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private DmMbrCommunicationType r36CommunicationType;

        // No link to r36BidiAddress is enforced: bidi may be enabled with no address, or an
        // address may be present with bidi disabled.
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

        // As in the r4 block, main, bootloader and app versions are three independent Long values.
        @Element(name = "r36FirmwareMainVersion", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long r36FirmwareMainVersion;

        @Element(name = "r36FirmwareBootloaderVersion", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long r36FirmwareBootloaderVersion;

        @Element(name = "r36FirmwareAppVersion", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long r36FirmwareAppVersion;

        // Transmit and receive enable flags are separate and both required.
        @Element(name = "r36TxEnabled", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Boolean r36TxEnabled;

        @Element(name = "r36RxEnabled", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Boolean r36RxEnabled;

        // The only optional element in this block; absent input leaves it null and a null value is
        // not written.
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

        public void setR36CommunicationType(DmMbrCommunicationType value) {
            this.r36CommunicationType = value;
        }

        public Boolean getR36BidiEnabled() {
            return r36BidiEnabled;
        }

        public void setR36BidiEnabled(Boolean value) {
            this.r36BidiEnabled = value;
        }

        public Boolean getR36DebugModeEnabled() {
            return r36DebugModeEnabled;
        }

        public void setR36DebugModeEnabled(Boolean value) {
            this.r36DebugModeEnabled = value;
        }

        public DmMbrMode getR36MbrMode() {
            return r36MbrMode;
        }

        public void setR36MbrMode(DmMbrMode value) {
            this.r36MbrMode = value;
        }

        public Boolean getR36ApplicationFirmwareValid() {
            return r36ApplicationFirmwareValid;
        }

        public void setR36ApplicationFirmwareValid(Boolean value) {
            this.r36ApplicationFirmwareValid = value;
        }

        public Long getR36FirmwareMainVersion() {
            return r36FirmwareMainVersion;
        }

        public void setR36FirmwareMainVersion(Long value) {
            this.r36FirmwareMainVersion = value;
        }

        public Long getR36FirmwareBootloaderVersion() {
            return r36FirmwareBootloaderVersion;
        }

        public void setR36FirmwareBootloaderVersion(Long value) {
            this.r36FirmwareBootloaderVersion = value;
        }

        public Long getR36FirmwareAppVersion() {
            return r36FirmwareAppVersion;
        }

        public void setR36FirmwareAppVersion(Long value) {
            this.r36FirmwareAppVersion = value;
        }

        public Boolean getR36TxEnabled() {
            return r36TxEnabled;
        }

        public void setR36TxEnabled(Boolean value) {
            this.r36TxEnabled = value;
        }

        public Boolean getR36RxEnabled() {
            return r36RxEnabled;
        }

        public void setR36RxEnabled(Boolean value) {
            this.r36RxEnabled = value;
        }

        // Returns null whenever no bidi address was supplied, regardless of r36BidiEnabled.
        public String getR36BidiAddress() {
            return r36BidiAddress;
        }

        public void setR36BidiAddress(String value) {
            this.r36BidiAddress = value;
        }

    }

    // Carries two mandatory attributes and fourteen mandatory elements; attributes are written to
    // before from, as @Order lists them.
    @Root(name = "r4ModuleData")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = { "to", "from" }, elements = { "r40CoreBlocksValid", "r40CoreBlocksDetectionTries", "r40UserBlocksValid", "r40CombiningValid", "r40CombiningTries", "r40TempDsp", "r40TempFpga", "r40AdCalibrationValues", "r40Boots", "r40LoCount", "r40BootCount", "r40Crc14Mode", "r40RfSerial", "r40DigSerial" })
    public static class R4ModuleData {

        // Stored as raw text with no format check, so comparing or ordering to and from values is
        // a string comparison unless a caller parses them.
        @Attribute(name = "to", required = true)
        private String to;

        @Attribute(name = "from", required = true)
        private String from;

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

        // Both temperatures are Integer while the other counters are Long, so they hold signed
        // values from -2147483648 to 2147483647; text such as 3000000000 cannot be read into them.
        @Element(name = "r40TempDsp", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40TempDsp;

        @Element(name = "r40TempFpga", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40TempFpga;

        @Element(name = "r40AdCalibrationValues", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long r40AdCalibrationValues;

        // r40Boots and r40BootCount are separate fields both written out; nothing here keeps them
        // equal or related.
        @Element(name = "r40Boots", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long r40Boots;

        @Element(name = "r40LoCount", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long r40LoCount;

        @Element(name = "r40BootCount", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long r40BootCount;

        // A required Boolean flag, unlike the numeric counters around it.
        @Element(name = "r40Crc14Mode", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Boolean r40Crc14Mode;

        // The two serial numbers are held as Longs, so any leading zeros in the input text are not
        // kept when the value is written back.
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

        // The attribute accessors come after the element accessors in this class, but output still
        // places the attributes first as @Order declares.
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

    // Holds four mandatory receive counters framed by mandatory to and from text attributes; no
    // relation between the counters, such as a total, is computed or checked.
    @Root(name = "r36ModuleData")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = { "to", "from" }, elements = { "r36RxOk", "r36RxBadCrc", "r36RxCodingError", "r36RxFifoOverflow" })
    public static class R36ModuleData {

        @Attribute(name = "to", required = true)
        private String to;

        @Attribute(name = "from", required = true)
        private String from;

        // Each counter is an independent Long; values are stored exactly as read, with no overflow
        // or sum check.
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

        // Returns the raw attribute text, non-null after a successful read since the attribute is
        // required.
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

}
