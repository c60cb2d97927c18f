/*
 * Maps one channel element to a Java object and back through the Simple XML framework, which reads
 * each field's annotation to find the matching attribute or child element. A DmChannel has four
 * attributes and up to five optional children. Four of those children are the nested static
 * classes below, and each has its own root name, element order and required fields. A Persister
 * fills the private fields by reflection on read and reads them on write, so the getters and
 * setters only pass values through and do no checking or conversion. Every root and element here
 * shares the same namespace reference.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmChannel")
@Order(attributes = { "type", "phy", "active", "aID" }, elements = { "r36ModuleState", "r4ModuleState", "r36ModuleData", "r4ModuleData", "deviceSpecificElements" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmChannel
{
  // Required, like type: the serializer rejects a channel read from XML without this attribute.
  // Because it is a boxed Integer, it stays null on an object built in code until it is set.
  @Attribute(name = "aID", required = true)
  private Integer aID;

  // Optional attribute. When it is absent from the XML, the field stays null rather than false, so
  // a caller that unboxes getActive() into a boolean without a null check gets a
  // NullPointerException.
  @Attribute(name = "active", required = false)
  private Boolean active;

  // Optional child, written last under the @Order list. A null value leaves the element out of the
  // written XML.
  @Element(name = "deviceSpecificElements", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmDeviceSpecificElements deviceSpecificElements;

  // Optional attribute kept as the exact text read. Nothing here parses or validates it.
  @Attribute(name = "phy", required = false)
  private String phy;

  // The four module children are optional and independent of each other. Nothing here stops a
  // channel from holding both r36 and r4 blocks, or a state block without its data block.
  @Element(name = "r36ModuleData", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmChannel.R36ModuleData r36ModuleData;

  // When null, r36ModuleState is left out. When set, all nine of its required fields must hold
  // values, or the serializer rejects the object on write.
  @Element(name = "r36ModuleState", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmChannel.R36ModuleState r36ModuleState;

  @Element(name = "r4ModuleData", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmChannel.R4ModuleData r4ModuleData;

  // Written second among the elements, after r36ModuleState and before both data blocks, even
  // though it is declared last of the four.
  @Element(name = "r4ModuleState", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmChannel.R4ModuleState r4ModuleState;

  // Required attribute, written first among the attributes. It is stored as a plain string, so any
  // text in the XML is accepted.
  @Attribute(name = "type", required = true)
  private String type;

  public DmChannel.R36ModuleState getR36ModuleState()
  {
    return this.r36ModuleState;
  }

  public void setR36ModuleState(DmChannel.R36ModuleState r36ModuleState)
  {
    this.r36ModuleState = r36ModuleState;
  }

  public DmChannel.R4ModuleState getR4ModuleState()
  {
    return this.r4ModuleState;
  }

  public void setR4ModuleState(DmChannel.R4ModuleState r4ModuleState)
  {
    this.r4ModuleState = r4ModuleState;
  }

  public DmChannel.R36ModuleData getR36ModuleData()
  {
    return this.r36ModuleData;
  }

  public void setR36ModuleData(DmChannel.R36ModuleData r36ModuleData)
  {
    this.r36ModuleData = r36ModuleData;
  }

  public DmChannel.R4ModuleData getR4ModuleData()
  {
    return this.r4ModuleData;
  }

  public void setR4ModuleData(DmChannel.R4ModuleData r4ModuleData)
  {
    this.r4ModuleData = r4ModuleData;
  }

  public DmDeviceSpecificElements getDeviceSpecificElements()
  {
    return this.deviceSpecificElements;
  }

  public void setDeviceSpecificElements(DmDeviceSpecificElements deviceSpecificElements)
  {
    this.deviceSpecificElements = deviceSpecificElements;
  }

  public String getType()
  {
    return this.type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public String getPhy()
  {
    return this.phy;
  }

  public void setPhy(String phy)
  {
    this.phy = phy;
  }

  // Returns null, not false, when the attribute was missing from the XML.
  public Boolean getActive()
  {
    return this.active;
  }

  public void setActive(Boolean active)
  {
    this.active = active;
  }

  // The accessors spell AID in capitals. The XML attribute stays aID because the annotation sets
  // the name, not the method.
  public Integer getAID()
  {
    return this.aID;
  }

  public void setAID(Integer aID)
  {
    this.aID = aID;
  }

  // Maps the r36ModuleState child. All nine of its elements are required, so a state block read
  // from XML must carry every one of them.
  @Root(name = "r36ModuleState")
  @Order(attributes = {  }, elements = { "r36CommunicationType", "r36enabled", "r36DebugModeEnabled", "r36ApplicationFirmwareValid", "r36FirmwareMainVersion", "r36FirmwareBootloaderVersion", "r36FirmwareAppVersion", "r36TxEnabled", "r36RxEnabled" })
  @Namespace(reference = "http://www.bridetra-metering.com/")
  public static class R36ModuleState
  {
    @Element(name = "r36ApplicationFirmwareValid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean r36ApplicationFirmwareValid;

    // Its XML form depends on how DmMbrCommunicationType is mapped. This class only places the
    // element first in the order.
    @Element(name = "r36CommunicationType", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMbrCommunicationType r36CommunicationType;

    @Element(name = "r36DebugModeEnabled", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean r36DebugModeEnabled;

    // The XML name is r36enabled with a lowercase e, while the field and accessors use r36Enabled.
    // Documents must match the annotation name.
    @Element(name = "r36enabled", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean r36Enabled;

    // The three firmware version numbers are separate Integer elements, written in the order main,
    // bootloader, app, which reverses their declaration order. Nothing combines them into one
    // version value.
    @Element(name = "r36FirmwareAppVersion", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r36FirmwareAppVersion;

    @Element(name = "r36FirmwareBootloaderVersion", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r36FirmwareBootloaderVersion;

    @Element(name = "r36FirmwareMainVersion", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r36FirmwareMainVersion;

    // Written after r36TxEnabled under the @Order list, although it is declared before it.
    @Element(name = "r36RxEnabled", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean r36RxEnabled;

    @Element(name = "r36TxEnabled", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean r36TxEnabled;

    public DmMbrCommunicationType getR36CommunicationType()
    {
      return this.r36CommunicationType;
    }

    public void setR36CommunicationType(DmMbrCommunicationType r36CommunicationType)
    {
      this.r36CommunicationType = r36CommunicationType;
    }

    // Each state flag is a boxed Boolean, so it returns null on an object built in code until it
    // is set.
    public Boolean getR36Enabled()
    {
      return this.r36Enabled;
    }

    public void setR36Enabled(Boolean r36Enabled)
    {
      this.r36Enabled = r36Enabled;
    }

    public Boolean getR36DebugModeEnabled()
    {
      return this.r36DebugModeEnabled;
    }

    public void setR36DebugModeEnabled(Boolean r36DebugModeEnabled)
    {
      this.r36DebugModeEnabled = r36DebugModeEnabled;
    }

    public Boolean getR36ApplicationFirmwareValid()
    {
      return this.r36ApplicationFirmwareValid;
    }

    public void setR36ApplicationFirmwareValid(Boolean r36ApplicationFirmwareValid)
    {
      this.r36ApplicationFirmwareValid = r36ApplicationFirmwareValid;
    }

    public Integer getR36FirmwareMainVersion()
    {
      return this.r36FirmwareMainVersion;
    }

    public void setR36FirmwareMainVersion(Integer r36FirmwareMainVersion)
    {
      this.r36FirmwareMainVersion = r36FirmwareMainVersion;
    }

    public Integer getR36FirmwareBootloaderVersion()
    {
      return this.r36FirmwareBootloaderVersion;
    }

    public void setR36FirmwareBootloaderVersion(Integer r36FirmwareBootloaderVersion)
    {
      this.r36FirmwareBootloaderVersion = r36FirmwareBootloaderVersion;
    }

    public Integer getR36FirmwareAppVersion()
    {
      return this.r36FirmwareAppVersion;
    }

    public void setR36FirmwareAppVersion(Integer r36FirmwareAppVersion)
    {
      this.r36FirmwareAppVersion = r36FirmwareAppVersion;
    }

    public Boolean getR36TxEnabled()
    {
      return this.r36TxEnabled;
    }

    public void setR36TxEnabled(Boolean r36TxEnabled)
    {
      this.r36TxEnabled = r36TxEnabled;
    }

    public Boolean getR36RxEnabled()
    {
      return this.r36RxEnabled;
    }

    public void setR36RxEnabled(Boolean r36RxEnabled)
    {
      this.r36RxEnabled = r36RxEnabled;
    }
  }

  // Maps the r4ModuleState child, although all eight of its required elements carry the r40
  // prefix. The class name, root name and element names have to stay as written for documents to
  // match.
  @Root(name = "r4ModuleState")
  @Order(attributes = {  }, elements = { "r40DeviceType", "r40RfRx", "r40RfTx", "r40DebugMode", "r40ApplicationFirmwareValid", "r40FirmwareMainVersion", "r40FirmwareBootloaderVersion", "r40FirmwareAppVersion" })
  @Namespace(reference = "http://www.bridetra-metering.com/")
  public static class R4ModuleState
  {
    @Element(name = "r40ApplicationFirmwareValid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean r40ApplicationFirmwareValid;

    @Element(name = "r40DebugMode", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean r40DebugMode;

    // Held as a raw Integer. This class does no mapping from the number to a named type.
    @Element(name = "r40DeviceType", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40DeviceType;

    @Element(name = "r40FirmwareAppVersion", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40FirmwareAppVersion;

    @Element(name = "r40FirmwareBootloaderVersion", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40FirmwareBootloaderVersion;

    @Element(name = "r40FirmwareMainVersion", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40FirmwareMainVersion;

    // Written in the order RfRx, then RfTx. This is the opposite of the r36 state block, which
    // writes Tx before Rx.
    @Element(name = "r40RfRx", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean r40RfRx;

    @Element(name = "r40RfTx", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean r40RfTx;

    public Integer getR40DeviceType()
    {
      return this.r40DeviceType;
    }

    public void setR40DeviceType(Integer r40DeviceType)
    {
      this.r40DeviceType = r40DeviceType;
    }

    public Boolean getR40RfRx()
    {
      return this.r40RfRx;
    }

    public void setR40RfRx(Boolean r40RfRx)
    {
      this.r40RfRx = r40RfRx;
    }

    public Boolean getR40RfTx()
    {
      return this.r40RfTx;
    }

    public void setR40RfTx(Boolean r40RfTx)
    {
      this.r40RfTx = r40RfTx;
    }

    public Boolean getR40DebugMode()
    {
      return this.r40DebugMode;
    }

    public void setR40DebugMode(Boolean r40DebugMode)
    {
      this.r40DebugMode = r40DebugMode;
    }

    public Boolean getR40ApplicationFirmwareValid()
    {
      return this.r40ApplicationFirmwareValid;
    }

    public void setR40ApplicationFirmwareValid(Boolean r40ApplicationFirmwareValid)
    {
      this.r40ApplicationFirmwareValid = r40ApplicationFirmwareValid;
    }

    public Integer getR40FirmwareMainVersion()
    {
      return this.r40FirmwareMainVersion;
    }

    public void setR40FirmwareMainVersion(Integer r40FirmwareMainVersion)
    {
      this.r40FirmwareMainVersion = r40FirmwareMainVersion;
    }

    public Integer getR40FirmwareBootloaderVersion()
    {
      return this.r40FirmwareBootloaderVersion;
    }

    public void setR40FirmwareBootloaderVersion(Integer r40FirmwareBootloaderVersion)
    {
      this.r40FirmwareBootloaderVersion = r40FirmwareBootloaderVersion;
    }

    public Integer getR40FirmwareAppVersion()
    {
      return this.r40FirmwareAppVersion;
    }

    public void setR40FirmwareAppVersion(Integer r40FirmwareAppVersion)
    {
      this.r40FirmwareAppVersion = r40FirmwareAppVersion;
    }
  }

  // Maps the r36ModuleData child: two required attributes, written to before from, followed by
  // four required Integer counters.
  @Root(name = "r36ModuleData")
  @Order(attributes = { "to", "from" }, elements = { "r36RxOk", "r36RxBadCrc", "r36RxCodingError", "r36RxFifoOverflow" })
  @Namespace(reference = "http://www.bridetra-metering.com/")
  public static class R36ModuleData
  {
    // Plain string with no parsing and no check against to. Whatever text the XML holds is kept.
    @Attribute(name = "from", required = true)
    private String from;

    @Element(name = "r36RxBadCrc", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r36RxBadCrc;

    @Element(name = "r36RxCodingError", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r36RxCodingError;

    @Element(name = "r36RxFifoOverflow", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r36RxFifoOverflow;

    // Each counter is an independent value. For example, RxOk 10 and RxBadCrc 2 stay two separate
    // values, and any sum has to be computed by the caller.
    @Element(name = "r36RxOk", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r36RxOk;

    @Attribute(name = "to", required = true)
    private String to;

    public Integer getR36RxOk()
    {
      return this.r36RxOk;
    }

    public void setR36RxOk(Integer r36RxOk)
    {
      this.r36RxOk = r36RxOk;
    }

    public Integer getR36RxBadCrc()
    {
      return this.r36RxBadCrc;
    }

    public void setR36RxBadCrc(Integer r36RxBadCrc)
    {
      this.r36RxBadCrc = r36RxBadCrc;
    }

    public Integer getR36RxCodingError()
    {
      return this.r36RxCodingError;
    }

    public void setR36RxCodingError(Integer r36RxCodingError)
    {
      this.r36RxCodingError = r36RxCodingError;
    }

    public Integer getR36RxFifoOverflow()
    {
      return this.r36RxFifoOverflow;
    }

    public void setR36RxFifoOverflow(Integer r36RxFifoOverflow)
    {
      this.r36RxFifoOverflow = r36RxFifoOverflow;
    }

    public String getTo()
    {
      return this.to;
    }

    public void setTo(String to)
    {
      this.to = to;
    }

    public String getFrom()
    {
      return this.from;
    }

    public void setFrom(String from)
    {
      this.from = from;
    }
  }

  // Maps the r4ModuleData child: the same required to and from attributes as the r36 data block,
  // then fourteen required elements, thirteen Integer and one Boolean. They are written in the
  // @Order sequence, not in the alphabetical order in which they are declared.
  @Root(name = "r4ModuleData")
  @Order(attributes = { "to", "from" }, elements = { "r40CoreBlocksValid", "r40CoreBlocksDetectionTries", "r40UserBlocksValid", "r40CombiningValid", "r40CombiningTries", "r40TempDsp", "r40TempFpga", "r40AdCalibrationValues", "r40Boots", "r40LoCount", "r40BootCount", "r40Crc14Mode", "r40RfSerial", "r40DigSerial" })
  @Namespace(reference = "http://www.bridetra-metering.com/")
  public static class R4ModuleData
  {
    @Attribute(name = "from", required = true)
    private String from;

    // Despite the plural name, this is one Integer element, not a list.
    @Element(name = "r40AdCalibrationValues", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40AdCalibrationValues;

    // r40BootCount and r40Boots are two separate elements, written apart: Boots ninth and
    // BootCount eleventh. Neither value is derived from the other.
    @Element(name = "r40BootCount", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40BootCount;

    @Element(name = "r40Boots", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40Boots;

    @Element(name = "r40CombiningTries", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40CombiningTries;

    // The Valid elements in this block are Integers, unlike the Boolean ApplicationFirmwareValid
    // flags in the state blocks.
    @Element(name = "r40CombiningValid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40CombiningValid;

    @Element(name = "r40CoreBlocksDetectionTries", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40CoreBlocksDetectionTries;

    @Element(name = "r40CoreBlocksValid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40CoreBlocksValid;

    // The only Boolean element in this block.
    @Element(name = "r40Crc14Mode", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean r40Crc14Mode;

    // Both serials are Integers, so a value in the XML outside the int range cannot be held in
    // this field.
    @Element(name = "r40DigSerial", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40DigSerial;

    @Element(name = "r40LoCount", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40LoCount;

    @Element(name = "r40RfSerial", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40RfSerial;

    // Temperatures are whole-number Integers. No unit or scaling is applied here.
    @Element(name = "r40TempDsp", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40TempDsp;

    @Element(name = "r40TempFpga", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40TempFpga;

    @Element(name = "r40UserBlocksValid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer r40UserBlocksValid;

    @Attribute(name = "to", required = true)
    private String to;

    public Integer getR40CoreBlocksValid()
    {
      return this.r40CoreBlocksValid;
    }

    public void setR40CoreBlocksValid(Integer r40CoreBlocksValid)
    {
      this.r40CoreBlocksValid = r40CoreBlocksValid;
    }

    public Integer getR40CoreBlocksDetectionTries()
    {
      return this.r40CoreBlocksDetectionTries;
    }

    public void setR40CoreBlocksDetectionTries(Integer r40CoreBlocksDetectionTries)
    {
      this.r40CoreBlocksDetectionTries = r40CoreBlocksDetectionTries;
    }

    public Integer getR40UserBlocksValid()
    {
      return this.r40UserBlocksValid;
    }

    public void setR40UserBlocksValid(Integer r40UserBlocksValid)
    {
      this.r40UserBlocksValid = r40UserBlocksValid;
    }

    public Integer getR40CombiningValid()
    {
      return this.r40CombiningValid;
    }

    public void setR40CombiningValid(Integer r40CombiningValid)
    {
      this.r40CombiningValid = r40CombiningValid;
    }

    public Integer getR40CombiningTries()
    {
      return this.r40CombiningTries;
    }

    public void setR40CombiningTries(Integer r40CombiningTries)
    {
      this.r40CombiningTries = r40CombiningTries;
    }

    public Integer getR40TempDsp()
    {
      return this.r40TempDsp;
    }

    public void setR40TempDsp(Integer r40TempDsp)
    {
      this.r40TempDsp = r40TempDsp;
    }

    public Integer getR40TempFpga()
    {
      return this.r40TempFpga;
    }

    public void setR40TempFpga(Integer r40TempFpga)
    {
      this.r40TempFpga = r40TempFpga;
    }

    public Integer getR40AdCalibrationValues()
    {
      return this.r40AdCalibrationValues;
    }

    public void setR40AdCalibrationValues(Integer r40AdCalibrationValues)
    {
      this.r40AdCalibrationValues = r40AdCalibrationValues;
    }

    public Integer getR40Boots()
    {
      return this.r40Boots;
    }

    public void setR40Boots(Integer r40Boots)
    {
      this.r40Boots = r40Boots;
    }

    public Integer getR40LoCount()
    {
      return this.r40LoCount;
    }

    public void setR40LoCount(Integer r40LoCount)
    {
      this.r40LoCount = r40LoCount;
    }

    public Integer getR40BootCount()
    {
      return this.r40BootCount;
    }

    public void setR40BootCount(Integer r40BootCount)
    {
      this.r40BootCount = r40BootCount;
    }

    public Boolean getR40Crc14Mode()
    {
      return this.r40Crc14Mode;
    }

    public void setR40Crc14Mode(Boolean r40Crc14Mode)
    {
      this.r40Crc14Mode = r40Crc14Mode;
    }

    public Integer getR40RfSerial()
    {
      return this.r40RfSerial;
    }

    public void setR40RfSerial(Integer r40RfSerial)
    {
      this.r40RfSerial = r40RfSerial;
    }

    public Integer getR40DigSerial()
    {
      return this.r40DigSerial;
    }

    public void setR40DigSerial(Integer r40DigSerial)
    {
      this.r40DigSerial = r40DigSerial;
    }

    public String getTo()
    {
      return this.to;
    }

    public void setTo(String to)
    {
      this.to = to;
    }

    public String getFrom()
    {
      return this.from;
    }

    public void setFrom(String from)
    {
      this.from = from;
    }
  }
}
