/*
 * Maps one channel entry of an XML document to and from Java objects through Simple XML
 * annotations. The outer class holds two required attributes, one optional attribute and up to
 * five optional child elements. Each of the four static nested classes describes one of those
 * child elements and has its own required fields. Every element is qualified with the same
 * namespace, while attributes carry none. The classes hold no logic: the Simple XML persister
 * fills the fields on read and reads them back on write, and a nested block appears in the output
 * only when its field is non-null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "r36ModuleState", "r40ModuleState", "r36ModuleData", "r40ModuleData", "deviceSpecificElements" }, attributes = { "moduleId", "type", "active" })
@Root(name = "DmChannel")
public class DmChannel {

    // Optional, so a document without this child reads with a null field and writing skips the
    // element; its contents are mapped by the annotations on DmDeviceSpecificElements.
    @Element(name = "deviceSpecificElements", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceSpecificElements deviceSpecificElements;

    // The R36 and R40 blocks are independent optional fields. This class does not tie them to the
    // type attribute, and it allows both to be set, so any such pairing has to be checked by the
    // caller.
    @Element(name = "r36ModuleData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private R36ModuleData r36ModuleData;

    @Element(name = "r40ModuleData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private R40ModuleData r40ModuleData;

    // Required attribute: a missing moduleId makes the read fail, and writing while it is null
    // fails too. Text that is not a whole number fails conversion to Integer.
    @Attribute(name = "moduleId", required = true)
    private Integer moduleId;

    // Optional Boolean attribute with three states: true, false, and null when the attribute was
    // absent. Unboxing null throws NullPointerException, so check for null before using it as a
    // plain boolean.
    @Attribute(name = "active", required = false)
    private Boolean active;

    // The state blocks follow the same optional rule as the data blocks: an absent element gives
    // null, and each nested class then enforces its own required fields.
    @Element(name = "r36ModuleState", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private R36ModuleState r36ModuleState;

    // Required attribute whose text Simple XML converts to DmTelegramTransferType on read; text
    // that cannot be converted fails the whole read.
    @Attribute(name = "type", required = true)
    private DmTelegramTransferType type;

    @Element(name = "r40ModuleState", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private R40ModuleState r40ModuleState;

    public R36ModuleState getR36ModuleState() {
        return r36ModuleState;
    }

    // Setters store the given reference directly without copying, so later changes to a nested
    // object show up in the next write.
    public void setR36ModuleState(R36ModuleState value) {
        this.r36ModuleState = value;
    }

    public R40ModuleState getR40ModuleState() {
        return r40ModuleState;
    }

    public void setR40ModuleState(R40ModuleState value) {
        this.r40ModuleState = value;
    }

    public R36ModuleData getR36ModuleData() {
        return r36ModuleData;
    }

    public void setR36ModuleData(R36ModuleData value) {
        this.r36ModuleData = value;
    }

    public R40ModuleData getR40ModuleData() {
        return r40ModuleData;
    }

    public void setR40ModuleData(R40ModuleData value) {
        this.r40ModuleData = value;
    }

    public DmDeviceSpecificElements getDeviceSpecificElements() {
        return deviceSpecificElements;
    }

    public void setDeviceSpecificElements(DmDeviceSpecificElements value) {
        this.deviceSpecificElements = value;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer value) {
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

    // Counters for the R36 block, written as four required child elements plus the required to and
    // from attributes. All six must be non-null before the parent is written, and all six must be
    // in the input for a read to succeed.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = { "to", "from" }, elements = {
            "r36RxOk", "r36RxBadCrc", "r36RxCodingError", "r36RxFifoOverflow" })
    @Root(name = "r36ModuleData")
    public static class R36ModuleData {
        // Counters are read as whole Integer values, and text outside the int range of -2147483648
        // to 2147483647 fails conversion rather than wrapping around.
        @Element(name = "r36RxOk", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r36RxOk;

        @Element(name = "r36RxBadCrc", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r36RxBadCrc;

        @Element(name = "r36RxCodingError", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r36RxCodingError;

        @Element(name = "r36RxFifoOverflow", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r36RxFifoOverflow;

        // to and from are kept as raw strings. Nothing parses them or checks that from precedes
        // to, so the text from the document is written back unchanged.
        @Attribute(name = "to", required = true)
        private String to;
        
        @Attribute(name = "from", required = true)
        private String from;
        
        public Integer getR36RxOk() {
            return r36RxOk;
        }

        public void setR36RxOk(Integer value) {
            this.r36RxOk = value;
        }

        public Integer getR36RxBadCrc() {
            return r36RxBadCrc;
        }

        public void setR36RxBadCrc(Integer value) {
            this.r36RxBadCrc = value;
        }

        public Integer getR36RxCodingError() {
            return r36RxCodingError;
        }

        public void setR36RxCodingError(Integer value) {
            this.r36RxCodingError = value;
        }

        public Integer getR36RxFifoOverflow() {
            return r36RxFifoOverflow;
        }

        public void setR36RxFifoOverflow(Integer value) {
            this.r36RxFifoOverflow = value;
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

    // Counters and identifiers for the R40 block: fourteen required child elements plus the same
    // to and from attributes as R36ModuleData, written in the sequence listed in @Order.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = { "to", "from" }, elements = {
            "r40CoreBlocksValid", "r40CoreBlocksDetectionTries", "r40UserBlocksValid", "r40CombiningValid",
            "r40CombiningTries", "r40TempDsp", "r40TempFpga", "r40AdCalibrationValues", "r40Boots", "r40LoCount",
            "r40BootCount", "r40Crc14Mode", "r40RfSerial", "r40DigSerial" })
    @Root(name = "r40ModuleData")
    public static class R40ModuleData {
        @Element(name = "r40CoreBlocksValid", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40CoreBlocksValid;

        @Element(name = "r40CoreBlocksDetectionTries", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40CoreBlocksDetectionTries;

        @Element(name = "r40UserBlocksValid", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40UserBlocksValid;

        @Element(name = "r40CombiningValid", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40CombiningValid;

        @Element(name = "r40CombiningTries", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40CombiningTries;

        // Every R40 field, including this one, is an Integer, so text with a fractional part such
        // as 41.5 fails the read instead of being rounded.
        @Element(name = "r40TempDsp", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40TempDsp;

        @Element(name = "r40TempFpga", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40TempFpga;

        @Element(name = "r40AdCalibrationValues", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40AdCalibrationValues;

        @Element(name = "r40Boots", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40Boots;

        @Element(name = "r40LoCount", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40LoCount;

        @Element(name = "r40BootCount", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40BootCount;

        @Element(name = "r40Crc14Mode", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40Crc14Mode;

        // Serial fields are Integer as well, so leading zeros in the input are lost: the text
        // 00123 reads as 123 and is written back as 123.
        @Element(name = "r40RfSerial", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40RfSerial;

        @Element(name = "r40DigSerial", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40DigSerial;

        // Same attribute pair as in R36ModuleData, likewise kept as unparsed strings.
        @Attribute(name = "to", required = true)
        private String to;
        
        @Attribute(name = "from", required = true)
        private String from;

        public Integer getR40CoreBlocksValid() {
            return r40CoreBlocksValid;
        }

        public void setR40CoreBlocksValid(Integer value) {
            this.r40CoreBlocksValid = value;
        }

        public Integer getR40CoreBlocksDetectionTries() {
            return r40CoreBlocksDetectionTries;
        }

        public void setR40CoreBlocksDetectionTries(Integer value) {
            this.r40CoreBlocksDetectionTries = value;
        }

        public Integer getR40UserBlocksValid() {
            return r40UserBlocksValid;
        }

        public void setR40UserBlocksValid(Integer value) {
            this.r40UserBlocksValid = value;
        }

        public Integer getR40CombiningValid() {
            return r40CombiningValid;
        }

        public void setR40CombiningValid(Integer value) {
            this.r40CombiningValid = value;
        }

        public Integer getR40CombiningTries() {
            return r40CombiningTries;
        }

        public void setR40CombiningTries(Integer value) {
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

        public Integer getR40AdCalibrationValues() {
            return r40AdCalibrationValues;
        }

        public void setR40AdCalibrationValues(Integer value) {
            this.r40AdCalibrationValues = value;
        }

        public Integer getR40Boots() {
            return r40Boots;
        }

        public void setR40Boots(Integer value) {
            this.r40Boots = value;
        }

        public Integer getR40LoCount() {
            return r40LoCount;
        }

        public void setR40LoCount(Integer value) {
            this.r40LoCount = value;
        }

        public Integer getR40BootCount() {
            return r40BootCount;
        }

        public void setR40BootCount(Integer value) {
            this.r40BootCount = value;
        }

        public Integer getR40Crc14Mode() {
            return r40Crc14Mode;
        }

        public void setR40Crc14Mode(Integer value) {
            this.r40Crc14Mode = value;
        }

        public Integer getR40RfSerial() {
            return r40RfSerial;
        }

        public void setR40RfSerial(Integer value) {
            this.r40RfSerial = value;
        }

        public Integer getR40DigSerial() {
            return r40DigSerial;
        }

        public void setR40DigSerial(Integer value) {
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

    // State of the R40 block: eight required child elements mixing Integer and Boolean, and no
    // attributes, as the empty attributes list in @Order shows.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = {}, elements = {
            "r40DeviceType", "r40RfRx", "r40RfTx", "r40DebugMode", "r40ApplicationFirmwareValid", "r40FirmwareMainVersion",
            "r40FirmwareBootloaderVersion", "r40FirmwareAppVersion" })
    @Root(name = "r40ModuleState")
    public static class R40ModuleState {
        @Element(name = "r40DeviceType", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40DeviceType;

        // Boolean elements are converted from text by Simple XML through Boolean.valueOf, so text
        // other than true, in any letter case, reads as false rather than failing.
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

        // The three firmware version parts are separate Integers; this class does not combine them
        // into one version or compare them.
        @Element(name = "r40FirmwareMainVersion", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40FirmwareMainVersion;

        @Element(name = "r40FirmwareBootloaderVersion", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40FirmwareBootloaderVersion;

        @Element(name = "r40FirmwareAppVersion", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r40FirmwareAppVersion;

        public Integer getR40DeviceType() {
            return r40DeviceType;
        }

        public void setR40DeviceType(Integer value) {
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

        public Integer getR40FirmwareMainVersion() {
            return r40FirmwareMainVersion;
        }

        public void setR40FirmwareMainVersion(Integer value) {
            this.r40FirmwareMainVersion = value;
        }

        public Integer getR40FirmwareBootloaderVersion() {
            return r40FirmwareBootloaderVersion;
        }

        public void setR40FirmwareBootloaderVersion(Integer value) {
            this.r40FirmwareBootloaderVersion = value;
        }

        public Integer getR40FirmwareAppVersion() {
            return r40FirmwareAppVersion;
        }

        public void setR40FirmwareAppVersion(Integer value) {
            this.r40FirmwareAppVersion = value;
        }
    }

    // State of the R36 block: twelve child elements with no attributes. Eleven of them are
    // required; r36BidiAddress is the only optional one.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = {}, elements = {
            "r36Mode", "r36CommunicationType", "r36BidiEnabled", "r36DebugModeEnabled", "r36MbrMode",
            "r36ApplicationFirmwareValid", "r36FirmwareMainVersion", "r36FirmwareBootloaderVersion",
            "r36FirmwareAppVersion", "r36TxEnabled", "r36RxEnabled", "r36BidiAddress" })
    @Root(name = "r36ModuleState")
    public static class R36ModuleState {
        // Two fixed spellings for the r36Mode text. Because r36Mode is a plain String, it is not
        // limited to these values, and comparing against them needs equals rather than ==.
        public static final String DM_MBR_RADIO_MODE_T_MODE = "T-MODE";
        public static final String DM_MBR_RADIO_MODE_S_MODE = "S-MODE";

        // Kept as a String rather than a typed value, so any text is accepted on read and written
        // back as is.
        @Element(name = "r36Mode", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private String r36Mode;

        // DmMbrCommunicationType and DmMbrMode are converted from element text on read; text that
        // does not convert fails the read of the whole document.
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

        // As in R40ModuleState, the three version parts are independent Integers, and each is
        // required.
        @Element(name = "r36FirmwareMainVersion", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r36FirmwareMainVersion;

        @Element(name = "r36FirmwareBootloaderVersion", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r36FirmwareBootloaderVersion;

        @Element(name = "r36FirmwareAppVersion", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer r36FirmwareAppVersion;

        @Element(name = "r36TxEnabled", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Boolean r36TxEnabled;

        @Element(name = "r36RxEnabled", required = true)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Boolean r36RxEnabled;

        // The only optional child of this block: an absent element reads as null, and null on
        // write leaves the element out. Every other field here must be non-null for the write to
        // succeed.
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

        public Integer getR36FirmwareMainVersion() {
            return r36FirmwareMainVersion;
        }

        public void setR36FirmwareMainVersion(Integer value) {
            this.r36FirmwareMainVersion = value;
        }

        public Integer getR36FirmwareBootloaderVersion() {
            return r36FirmwareBootloaderVersion;
        }

        public void setR36FirmwareBootloaderVersion(Integer value) {
            this.r36FirmwareBootloaderVersion = value;
        }

        public Integer getR36FirmwareAppVersion() {
            return r36FirmwareAppVersion;
        }

        public void setR36FirmwareAppVersion(Integer value) {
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

        // Returns null when the document had no r36BidiAddress element.
        public String getR36BidiAddress() {
            return r36BidiAddress;
        }

        // Setting null leaves the element out of the next written output.
        public void setR36BidiAddress(String value) {
            this.r36BidiAddress = value;
        }
    }

}
