package com.bridetra.metering.izar.module.internal.protocol.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.protocol.mbus.icsettings.Ip4Address;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MBusPrimaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.measure.Unit;
import javax.measure.quantity.Time;

import tec.uom.se.unit.Units;

/**
 * Generator for wired M-Bus.
 */
public final class WiredMBusTelegramGenerator {
  /**
   * A single 0xE5 byte is the whole acknowledge frame, and isAck accepts nothing else.
   */
  private static final byte ACKNOWLEDGE  = (byte) 0xE5;

  /**
   * Used as the A-field whenever the target is not an MBusPrimaryAddress.
   */
  public static final byte AFIELD_ADDRESS_IN_TPL  = (byte) 0xFD;

  private static final byte CI_APP_RESET = (byte) 0x50;

  private static final byte CI_DATA_SEND_TO_DEVICE = (byte) 0x51;

  private static final byte CI_SELECT_DEVICE = (byte) 0x52;

  private static final byte C_REQ_UD2 = (byte) 0x5B;

  /** FCB=0, FCV=0, C=SND_NKE=0x40. */
  private static final byte C_SND_NKE = (byte) 0x40;

  /** FCB=0, FCV=1, C=SND_UD=0x53. */
  private static final byte C_SND_UD = (byte) 0x53;

  private static final byte ENDSYMBOL = 0x16;

  /**
   * Start byte, C, A, checksum and stop byte. modifyFCB uses this length to tell a short frame
   * from a long one.
   */
  private static final int LENGTH_SHORT_TELEGRAM = 5;

  private static final byte LONGTELEGRAM = (byte) 0x68;

  /**
   * Strips the sign extension Java applies when a byte is widened to int.
   */
  private static final int ONE_BYTE_MASK = 0x00FF;

  private static final byte SHORTTELEGRAM = (byte) 0x10;

  private WiredMBusTelegramGenerator() {
    super();
  }

  /**
   * Calculates checksum of range data[start, end].
   *
   * @param data to perform sum-of-bytes upon
   * @param start index of the first byte
   * @param length count of bytes to sum up
   * @return simple checksum. That is bytes.sum() modulo 256
   */
  public static int calcCs(final byte[] data, final int start, final int length) {
    // Adding signed bytes and masking after each step still gives the sum modulo 256. For example,
    // 0x53 + 0xFD is 83 + (-3) = 80 = 0x50, the same as 0x150 masked. A length of zero returns 0,
    // and the range must lie inside data.
    int sum = 0;
    for (int i = start; i < (start + length); i++) {
      sum = ((sum + data[i]) & ONE_BYTE_MASK);
    }
    return sum;
  }

  /**
   * Takes checksum over range data[start, end] and stores it at index pos.
   *
   * @param data the data which index cs to modify
   * @param pos the position ot set the checksum
   * @param start index of the first byte
   * @param length count of bytes to sum up
   * @return data
   */
  public static byte[] calcCs(final byte[] data, final int pos, final int start, final int length) {
    // The checksum is written into data itself and the same array is returned, so callers see the
    // change in their own array.
    int cs = calcCs(data, start, length);
    data[pos] = (byte) (cs & ONE_BYTE_MASK);

    return data;
  }

  /**
   * Converts baudrate to CI Field number.
   *
   * @param baudrate int number presenting the exact baudrate
   * @return int as number for the CI field
   */
  public static byte convertBaudrate2CIField(final int baudrate) {
    int ciField;
    // Each threshold sits between two standard rates, so a near-miss such as 1000 maps to 0xBA and
    // reads back as 1200. Negative input gives 0xB8, and anything from 28800 up gives 0xBF.
    if (baudrate < 450) {
      ciField = 0xB8;
    } else if (baudrate < 900) {
      ciField = 0xB9;
    } else if (baudrate < 1800) {
      ciField = 0xBA;
    } else if (baudrate < 3600) {
      ciField = 0xBB;
    } else if (baudrate < 7600) {
      ciField = 0xBC;
    } else if (baudrate < 13800) {
      ciField = 0xBD;
    } else if (baudrate < 28800) {
      ciField = 0xBE;
    } else {
      ciField = 0xBF;
    }
    return (byte) ciField;
  }

  /**
   * Converts CI Field number to baudrate.
   *
   * @param ciField byte number for the CI field
   * @return int as number presenting the exact baudrate
   */
  public static int convertCIField2Baudrate(final byte ciField) {
    int baudrate;
    // Masking first lets the cases be written as unsigned values. Any CI outside 0xB8..0xBF yields
    // -1.
    switch (ciField & ONE_BYTE_MASK) {
      case 0xB8:
        baudrate = 300;
        break;
      case 0xB9:
        baudrate = 600;
        break;
      case 0xBA:
        baudrate = 1200;
        break;
      case 0xBB:
        baudrate = 2400;
        break;
      case 0xBC:
        baudrate = 4800;
        break;
      case 0xBD:
        baudrate = 9600;
        break;
      case 0xBE:
        baudrate = 19200;
        break;
      case 0xBF:
        baudrate = 38400;
        break;
      default:
        baudrate = -1;
        break;
    }
    return baudrate;
  }

  /**
   * Converts device config baudrate to baudrate.
   *
   * @param dataByte byte number of the device list
   * @return int as number presenting the exact baudrate
   */
  public static int convertByteToDeviceListBaudrate(final byte dataByte) {
    int baudrate;
    // Each slower rate sets one more low bit. Any byte not listed gives -1.
    switch (dataByte & ONE_BYTE_MASK) {
      case 0xFF:
        baudrate = 300;
        break;
      case 0x7F:
        baudrate = 600;
        break;
      case 0x3F:
        baudrate = 1200;
        break;
      case 0x1F:
        baudrate = 2400;
        break;
      case 0x0F:
        baudrate = 4800;
        break;
      case 0x07:
        baudrate = 9600;
        break;
      default:
        baudrate = -1;
        break;
    }
    return baudrate;
  }

  /**
   * Converts a baudrate to device settings configuration.
   *
   * @param baudrate int number presenting the exact baudrate
   * @return int for the device list settings
   */
  public static int convertDeviceListBaudrateToByte(final int baudrate) {
    int deviceListBaudrate;
    // Only exact rates are accepted; 19200, 38400 or any other value gives -1, whereas
    // convertBaudrate2CIField always yields a CI.
    switch (baudrate) {
      case 300:
        deviceListBaudrate = 0xFF;
        break;
      case 600:
        deviceListBaudrate = 0x7F;
        break;
      case 1200:
        deviceListBaudrate = 0x3F;
        break;
      case 2400:
        deviceListBaudrate = 0x1F;
        break;
      case 4800:
        deviceListBaudrate = 0x0F;
        break;
      case 9600:
        deviceListBaudrate = 0x07;
        break;
      default:
        deviceListBaudrate = -1;
        break;
    }
    return deviceListBaudrate;
  }

  /**
   * Get positive ACK.
   *
   * @return ACK telegram
   */
  public static byte[] getAck() {
    // Each call builds a new array, so a caller may change it without affecting later calls.
    final byte[] ack = new byte[1];
    ack[0] = ACKNOWLEDGE;
    return ack;
  }

  /**
   * Get SND_UD command telegram to reset interface.
   *
   * @param identifiable primary address, otherwise 0xFD for secondary addressing is used
   * @param socketsettingAddress data the optional data bytes are appended to
   * @param dataBytes optional data bytes
   * @return APPLICATION_RESET SND_UD Telegram
   */
  public static byte[] getApplicationReset(
      final Identifiable identifiable,
      final HexString socketsettingAddress,
      final HexString dataBytes) {
    // This appends into the caller's socketsettingAddress, which must not be null when dataBytes
    // is given. The caller's object keeps the added bytes afterwards.
    if (dataBytes != null) {
      socketsettingAddress.append(dataBytes);
    }

    if (identifiable instanceof MBusPrimaryAddress) {
      return getSndUd(
          ((MBusPrimaryAddress) identifiable).getAField(), CI_APP_RESET, socketsettingAddress);
    } else {
      return getSndUd(AFIELD_ADDRESS_IN_TPL, CI_APP_RESET, socketsettingAddress);
    }
  }

  /**
   * Deselect command.
   *
   * @param identifiable
   * @return byte array
   */
  public static byte[] getDeselect(final Identifiable identifiable) {
    // Other types, and null, give an empty array rather than null; getSelect returns null in that
    // case.
    byte[] deselect = new byte[0];

    if (identifiable instanceof MBusPrimaryAddress) {
      deselect = getSndNke(((MBusPrimaryAddress) identifiable).getAField());
    } else if (identifiable instanceof MbusMeterAddress
        || identifiable instanceof MbusSecondaryAddress) {
      deselect = getSndNke(AFIELD_ADDRESS_IN_TPL);
    }
    return deselect;
  }

  /**
   * Get SND_UD command telegram to login.
   *
   * @param userCode IZAR MODULE user code
   * @param passwordCode IZAR MODULE password code
   * @return command telegram to login to IZAR Module MBus interface
   */
  public static byte[] getICLogin(final int userCode, final int passwordCode) {
    final byte[] userCodeBytes = new byte[4];
    // User and password codes go out little-endian, so 0x01020304 becomes 04 03 02 01.
    userCodeBytes[0] = (byte) (userCode & ONE_BYTE_MASK);
    userCodeBytes[1] = (byte) ((userCode >> 8) & ONE_BYTE_MASK);
    userCodeBytes[2] = (byte) ((userCode >> 16) & ONE_BYTE_MASK);
    userCodeBytes[3] = (byte) ((userCode >> 24) & ONE_BYTE_MASK);

    final byte[] passwordCodeBytes = new byte[4];
    passwordCodeBytes[0] = (byte) (passwordCode & ONE_BYTE_MASK);
    passwordCodeBytes[1] = (byte) ((passwordCode >> 8) & ONE_BYTE_MASK);
    passwordCodeBytes[2] = (byte) ((passwordCode >> 16) & ONE_BYTE_MASK);
    passwordCodeBytes[3] = (byte) ((passwordCode >> 24) & ONE_BYTE_MASK);

    // DIF 04 marks a 4-byte value and VIF FD an extended VIF, matching the four bytes appended
    // after each header.
    final HexString dataBytes = new HexString("04FD12"); // C_USER_ID
    dataBytes.append(new HexString(userCodeBytes));
    dataBytes.append(new HexString("04FD16")); // C_PASSWORD
    dataBytes.append(new HexString(passwordCodeBytes));

    return getSndUd(AFIELD_ADDRESS_IN_TPL, CI_DATA_SEND_TO_DEVICE, new HexString(dataBytes));
  }

  /**
   * Get SND_UD command telegram to send MBus application command {0F 00 10 01}.
   *
   * @return command telegram to send application layer MBus start/stop echo command
   */
  public static byte[] getMbusEcho(final boolean appLayerEchoEnabled) {
    HexString dataBytes;
    // The last byte 01 switches the echo on and 00 switches it off.
    if (appLayerEchoEnabled) {
      dataBytes = new HexString("0F001001");
    } else {
      dataBytes = new HexString("0F001000");
    }
    return getSndUd(AFIELD_ADDRESS_IN_TPL, CI_DATA_SEND_TO_DEVICE, dataBytes);
  }

  /**
   * Get SND_UD command telegram to send the answer type of the device.
   *
   * @param answerType to be send by the IZAR Module
   * @return command telegram to send application layer MBus answer type command
   */
  public static byte[] getICRspUdAnswerType(final int answerType) {
    // dataBytes = {04 FD 20 01 00 00 00}
    //        DIF     VIF  Data
    final byte[] dataBytes = new byte[7];
    dataBytes[0] = 0x04; // DIF ExtendsFunc(00) + DataType(100)
    dataBytes[1] = (byte) 0xFD; // VIF ExtendsVIF
    dataBytes[2] = 0x20; // VIFE C_ANSWER_FORMAT
    // Only the low byte of answerType is sent; the upper three data bytes are always zero.
    dataBytes[3] = (byte) (answerType & ONE_BYTE_MASK);
    dataBytes[4] = 0x00;
    dataBytes[5] = 0x00;
    dataBytes[6] = 0x00;

    return getSndUd(AFIELD_ADDRESS_IN_TPL, CI_DATA_SEND_TO_DEVICE, new HexString(dataBytes));
  }

  /**
   * Generate long telegram command without TPL.
   *
   * @param cField c-field of the command
   * @param identifiable uniquely identifiable thing
   * @param ciField ceca id field
   * @param dataBytes as HexString
   * @return byte array command with primary address or {@link #AFIELD_ADDRESS_IN_TPL}
   */
  public static byte[] getLongTelegramNoTPL(
      final byte cField,
      final Identifiable identifiable,
      final byte ciField,
      final HexString dataBytes) {
    // Kept unless the target is a primary address.
    byte aField = AFIELD_ADDRESS_IN_TPL;

    if (identifiable instanceof MBusPrimaryAddress) {
      aField = ((MBusPrimaryAddress) identifiable).getAField();
    }
    return getLongTelegramNoTPL(cField, aField, ciField, dataBytes);
  }

  /**
   * Get a generic long telegram.
   *
   * @param cField C-field
   * @param aField Address
   * @param ciField CI-field
   * @return command byte array
   */
  public static byte[] getLongTelegramNoTPL(
      final byte cField, final byte aField, final byte ciField) {
    return getLongTelegramNoTPL(cField, aField, ciField, null);
  }

  /**
   * Get a generic long telegram.
   *
   * @param cField C-field
   * @param aField Address
   * @param ciField CI-field
   * @param dataBytes String of hex to be send as data
   * @return command telegram byte array
   */
  public static byte[] getLongTelegramNoTPL(
      final byte cField, final byte aField, final byte ciField, final HexString dataBytes) {

    // A null dataBytes gives a frame with just C, A and CI.
    final int dataBytesCount = dataBytes == null ? 0 : dataBytes.getByteCount();

    // The L-field counts C, A and CI plus the data and is repeated in both header bytes; only the
    // low byte of that count fits. Example without data: 68 03 03 68 53 FD BD cs 16, with cs =
    // (0x53 + 0xFD + 0xBD) & 0xFF = 0x0D.
    final byte[] dataArray =
        new byte[] {
          LONGTELEGRAM,
          (byte) ((dataBytesCount + 3) & ONE_BYTE_MASK),
          (byte) ((dataBytesCount + 3) & ONE_BYTE_MASK),
          LONGTELEGRAM,
          cField,
          aField,
          ciField
        };

    final HexString res = new HexString(dataArray);

    if (dataBytes != null) {
      res.append(dataBytes);
    }

    // The checksum starts at the C-field (index 4) and covers everything after the four header
    // bytes. It must be taken before the checksum and stop byte are appended.
    final int checkSum = calcCs(res.getByteArray(), 4, res.getByteCount() - 4);
    res.append(new HexString(new int[] {checkSum}));
    res.append(new HexString(new byte[] {ENDSYMBOL}));

    return res.getByteArray();
  }

  /**
   * Get a command with a parameter and a value of the parameter.
   *
   * @param cField c-field byte
   * @param aField a-field byte
   * @param ciField ci-field byte
   * @return byte array of command
   */
  @SuppressWarnings("checkstyle:ParameterNumber")
  public static byte[] getLongTelegramShortTPL(
      final byte cField,
      final byte aField,
      final byte ciField,
      final byte accessNumber,
      final byte status,
      final HexString config,
      final HexString dataBytes) {

    final int dataBytesCount = dataBytes == null ? 0 : dataBytes.getByteCount();
    final int configBytesCount = config == null ? 0 : config.getByteCount();

    final byte[] dataArray =
        new byte[] {
          LONGTELEGRAM,
          (byte) ((dataBytesCount + configBytesCount + 5) & ONE_BYTE_MASK),
          (byte) ((dataBytesCount + configBytesCount + 5) & ONE_BYTE_MASK),
          LONGTELEGRAM,
          cField,
          aField,
          ciField,
          accessNumber,
          status
        };

    final HexString res = new HexString(dataArray);

    if (config != null) {
      res.append(config);
    }

    if (dataBytes != null) {
      res.append(dataBytes);
    }

    // Here the checksum covers C, A, CI, access number, status, config and data.
    final int checkSum = calcCs(res.getByteArray(), 4, res.getByteCount() - 4);
    res.append(new HexString(new int[] {checkSum}));
    res.append(new HexString(new byte[] {ENDSYMBOL}));

    return res.getByteArray();
  }

  /**
   * Get REQ_UD2 command telegram.
   *
   * @param identifiable primary address (0xFD for secondary addressing)
   * @return command telegram to request last meter value from IZAR MODULE
   */
  public static byte[] getReqUd2(final Identifiable identifiable) {

    if (identifiable instanceof MBusPrimaryAddress) {
      return getReqUd2(((MBusPrimaryAddress) identifiable).getAField());
    } else {
      return getReqUd2(AFIELD_ADDRESS_IN_TPL);
    }
  }

  /**
   * Get REQ_UD2 command telegram.
   *
   * @param aField primary address (0xFD for secondary addressing)
   * @return command telegram to request data from IZAR MODULE
   */
  public static byte[] getReqUd2(final byte aField) {
    return getShortTelegram(C_REQ_UD2, aField);
  }

  /**
   * Get select command.
   *
   * @param identifiable
   * @return byte array
   */
  public static byte[] getSelect(final Identifiable identifiable) {
    // Only primary and meter addresses give a frame. Any other type, a bare MbusSecondaryAddress
    // included, gives null.
    byte[] select = null;

    if (identifiable instanceof MBusPrimaryAddress) {
      select = getSndNke(((MBusPrimaryAddress) identifiable).getAField());
    } else if (identifiable instanceof MbusMeterAddress) {
      final MbusMeterAddress mbusMeterAddress = (MbusMeterAddress) identifiable;
      final MbusSecondaryAddress mbusSecondaryAddress = mbusMeterAddress.getMbusSecondaryAddress();

      final HexString serialNumber =
          new HexString(mbusSecondaryAddress.getSerialNumberMsbFirst());
      final HexString manufacturer =
          new HexString(mbusSecondaryAddress.getManufacturer().getManufacturerCode());
      // The serial number arrives MSB first and is reversed so it goes out LSB first, followed by
      // manufacturer code, version and type.
      final HexString dataBytes = HexString.getReverted(serialNumber);
      dataBytes.append(manufacturer);
      dataBytes.append(new HexString(new byte[] {mbusSecondaryAddress.getVersion()}));
      dataBytes.append(new HexString(new byte[] {mbusSecondaryAddress.getType()}));

      select = getSndUd(AFIELD_ADDRESS_IN_TPL, CI_SELECT_DEVICE, dataBytes.getByteArray());
    }
    return select;
  }

  /**
   * Get SND_UD command telegram to send MBus application command to set baudrate on the MBus.
   *
   * @param identifiable
   * @param baudrate to set
   * @return command telegram to send application layer MBus command to set a new baudrate on the
   *     MBus
   */
  public static byte[] getSetBaudrate(final Identifiable identifiable, final int baudrate) {
    if (identifiable instanceof MBusPrimaryAddress) {
      // The baudrate is sent as the CI field itself, with no data bytes.
      return getSndUd(
          ((MBusPrimaryAddress) identifiable).getAField(), convertBaudrate2CIField(baudrate));
    } else {
      return getSndUd(AFIELD_ADDRESS_IN_TPL, convertBaudrate2CIField(baudrate));
    }
  }

  /**
   * Get custom short frame.
   *
   * @param cField C-field
   * @param aField Address
   * @return command byte array
   */
  public static byte[] getShortFrame(final byte cField, final byte aField) {
    return getShortTelegram(cField, aField);
  }

  /**
   * Generate short telegram command.
   *
   * @param cField c-field of the command
   * @param aField address field
   * @return byte array command for e.g. deselect
   */
  public static byte[] getShortTelegram(final byte cField, final byte aField) {
    // Short frame is 10 C A cs 16, and the checksum covers C and A only. For example, REQ_UD2 to
    // 0xFD gives (0x5B + 0xFD) & 0xFF = 0x58.
    byte[] ret =
        new byte[] {SHORTTELEGRAM, cField, aField, (byte) 0x00, ENDSYMBOL};
    ret = calcCs(ret, 3, 1, 2);
    return ret;
  }

  /**
   * Get SND_NKE command telegram Deselect.
   *
   * @param aField primary address (0xFD for secondary addressing)
   * @return command telegram to deselect interface
   */
  public static byte[] getSndNke(final byte aField) {
    return getShortTelegram(C_SND_NKE, aField);
  }

  /**
   * Get SND_UD command telegram without data.
   *
   * @param aField address byte
   * @param ciField ci field
   * @return SND_UD command telegram
   */
  public static byte[] getSndUd(final byte aField, final byte ciField) {
    return getLongTelegramNoTPL(C_SND_UD, aField, ciField);
  }

  /**
   * Get SND_UD command telegram CI default = 0x51. <br>
   * TPL uses address 0xFD.
   *
   * @param identifiable uniquely identifiable thing
   * @param dataBytes data
   * @param ciField ceca id field (optional)
   * @return SND_UD command telegram
   */
  public static byte[] getSndUd(
      final Identifiable identifiable, final byte[] dataBytes, final Integer... ciField) {
    // A primary address supplies its own A-field; every other target, null included, uses 0xFD.
    byte aField = AFIELD_ADDRESS_IN_TPL;
    if (identifiable instanceof MBusPrimaryAddress) {
      aField = ((MBusPrimaryAddress) identifiable).getAField();
    }

    // Only the first ciField is used. Without one, the CI defaults to 0x51.
    if (ciField != null && ciField.length != 0) {
      return getLongTelegramNoTPL(C_SND_UD, aField, (byte) ciField[0].intValue(),
          new HexString(dataBytes));
    }
    // Default
    return getLongTelegramNoTPL(C_SND_UD, aField, CI_DATA_SEND_TO_DEVICE, new HexString(dataBytes));
  }

  /**
   * Get SND_UD command telegram.
   *
   * @param aField address byte
   * @param ciField used ceca ci field
   * @param dataBytes data
   * @return SND_UD command telegram
   */
  public static byte[] getSndUd(
      final byte aField, final byte ciField, final byte[] dataBytes) {
    return getLongTelegramNoTPL(C_SND_UD, aField, ciField, new HexString(dataBytes));
  }

  /**
   * Get SND_UD command telegram.
   *
   * @param aField address byte
   * @param ciField ceca ci field
   * @param dataBytes data
   * @return SND_UD command telegram
   */
  public static byte[] getSndUd(
      final byte aField, final byte ciField, final HexString dataBytes) {
    return getLongTelegramNoTPL(C_SND_UD, aField, ciField, dataBytes);
  }

  /**
   * Test if a given byte array equals ACK.
   *
   * @param receivedData to analyze
   * @return true if receivedData equals the ACK
   */
  public static boolean isAck(final byte[] receivedData) {
    // Only a reply of exactly one byte equal to 0xE5 counts; null or anything longer is not an
    // ACK.
    return ((receivedData != null)
        && (receivedData.length == 1)
        && (ACKNOWLEDGE == receivedData[0]));
  }

  /**
   * Modify short or long byte array frame without FCV but FCB together with changing the checksum.
   *
   * @param fcb new fcb to set
   * @param frame to be modified
   * @return frame with modified FCB
   */
  public static byte[] modifyFCB(final int fcb, final byte[] frame) {
    // The frame is changed in place and the same array is returned. A null frame comes back as
    // null, and a frame starting with neither 0x10 nor 0x68 is returned unchanged.
    byte[] newFrame = frame;
    if (newFrame != null) {
      if (newFrame.length == LENGTH_SHORT_TELEGRAM && newFrame[0] == SHORTTELEGRAM) {
        // Bit 0x20 of the C-field is the FCB. An fcb of 1 sets it and every other value clears it,
        // and the checksum is then redone over C and A.
        newFrame[1] = (byte) ((newFrame[1] & 0xDF) | (fcb == 1 ? 0x20 : 0));
        newFrame = calcCs(newFrame, 3, 1, 2);
      } else if (newFrame[0] == SHORTTELEGRAM || newFrame[0] == LONGTELEGRAM) {
        newFrame[4] = (byte) ((newFrame[4] & 0xDF) | (fcb == 1 ? 0x20 : 0));
        // In a long frame C sits at index 4. The checksum, just before the stop byte, covers
        // length - 6 bytes: everything except the four header bytes, the checksum and the stop
        // byte.
        newFrame = calcCs(newFrame, newFrame.length - 2, 4, newFrame.length - 6);
      }
    }

    return newFrame;
  }

  /**
   * Get SND_UD command telegram to send MBus application command {0F 00 11 00}.
   *
   * @return command telegram to send application layer MBus activate maintenance/measure command
   */
  public static byte[] getMaintenance(final boolean maintenanceEnabled) {
    HexString dataBytes;
    // Enabled sends 00 and disabled sends 01, the reverse of getMbusEcho.
    if (maintenanceEnabled) {
      dataBytes = new HexString("0F001100");
    } else {
      dataBytes = new HexString("0F001101");
    }
    return getSndUd(AFIELD_ADDRESS_IN_TPL, CI_DATA_SEND_TO_DEVICE, dataBytes);
  }

  /**
   * Get SND_UD command telegram to send data to device.
   *
   * @return command telegram to send data to the device
   */
  public static byte[] sendDataToDevice(final HexString dataBytes) {
    return getSndUd(AFIELD_ADDRESS_IN_TPL, CI_DATA_SEND_TO_DEVICE, dataBytes);
  }

  /**
   * SND_UD telegram to set interface TCP/IP settings.
   *
   * @param ipAddress
   * @param subnetworkBitNumber
   * @param gatewayAddress
   * @param connectionPort
   * @param dhcpServerIpDomainName
   * @param dnsServerAddress
   * @return byte array
   */
  @SuppressWarnings("checkstyle:ParameterNumber")
  public static byte[] getSetInterfaceTcpIpSetting(
      final Ip4Address ipAddress,
      final int subnetworkBitNumber,
      final Ip4Address gatewayAddress,
      final int connectionPort,
      final String dhcpServerIpDomainName,
      final Ip4Address dnsServerAddress) {
    // Each address must supply at least four bytes; only the first four are used.
    final byte[] ipAddressArray = ipAddress.getAddress();
    final byte[] gatewayAddressArray = gatewayAddress.getAddress();
    final byte[] dnsServerAddressArray = dnsServerAddress.getAddress();
    final byte[] dhcpServerIpDomainNameArray =
        dhcpServerIpDomainName.getBytes(StandardCharsets.UTF_8);

    // Layout is 0F 00 0B, IP (4), prefix bits (1), gateway (4), port low byte first (2), name
    // length (1), which is 15 bytes, then the name and the DNS address (4). A 3-byte name gives 15
    // + 3 + 4 = 22 bytes.
    final byte[] data =
        new byte[] {
          (byte) 0x0F,
          (byte) 0x00,
          (byte) 0x0B,
          ipAddressArray[0],
          ipAddressArray[1],
          ipAddressArray[2],
          ipAddressArray[3],
          (byte) subnetworkBitNumber,
          gatewayAddressArray[0],
          gatewayAddressArray[1],
          gatewayAddressArray[2],
          gatewayAddressArray[3],
          (byte) (connectionPort & ONE_BYTE_MASK),
          (byte) ((connectionPort >> 8) & ONE_BYTE_MASK),
          (byte) (dhcpServerIpDomainNameArray.length & ONE_BYTE_MASK)
        };

    final byte[] command = new byte[data.length + dhcpServerIpDomainNameArray.length + 4];

    System.arraycopy(data, 0, command, 0, data.length);
    System.arraycopy(
        dhcpServerIpDomainNameArray, 0, command, data.length, dhcpServerIpDomainNameArray.length);
    command[command.length - 4] = dnsServerAddressArray[0];
    command[command.length - 3] = dnsServerAddressArray[1];
    command[command.length - 2] = dnsServerAddressArray[2];
    command[command.length - 1] = dnsServerAddressArray[3];

    return getSndUd(AFIELD_ADDRESS_IN_TPL, CI_DATA_SEND_TO_DEVICE, new HexString(command));
  }

  /**
   * SND_UD telegram to set GPRS connection settings.
   *
   * @param gprsAPN Access point name for GPRS connection
   * @param gprsUsername
   * @param gprsPassword
   * @return byte array
   */
  public static byte[] getSetGprsConnectionSetting(
      final String gprsAPN, final String gprsUsername, final String gprsPassword) {
    // Limits count UTF-8 bytes, not characters, so a multi-byte character at the cut may be split.
    byte[] gprsAPNArray = gprsAPN.getBytes(StandardCharsets.UTF_8);
    if (gprsAPNArray.length > 40) {
      gprsAPNArray = Arrays.copyOfRange(gprsAPNArray, 0, 40);
    }
    byte[] gprsUsernameArray = gprsUsername.getBytes(StandardCharsets.UTF_8);
    if (gprsUsernameArray.length > 30) {
      gprsUsernameArray = Arrays.copyOfRange(gprsUsernameArray, 0, 30);
    }
    byte[] gprsPasswordArray = gprsPassword.getBytes(StandardCharsets.UTF_8);
    if (gprsPasswordArray.length > 20) {
      gprsPasswordArray = Arrays.copyOfRange(gprsPasswordArray, 0, 20);
    }
    // The payload is three header bytes plus one length byte per field. For APN "net", an empty
    // user and password "pw" it is 0F 00 05 03 'n' 'e' 't' 00 02 'p' 'w', 11 bytes.
    final byte[] command =
        new byte[6 + gprsAPNArray.length + gprsUsernameArray.length + gprsPasswordArray.length];
    command[0] = (byte) 0x0F;
    command[1] = (byte) 0x00;
    command[2] = (byte) 0x05;

    command[3] = (byte) gprsAPNArray.length;
    System.arraycopy(gprsAPNArray, 0, command, 4, gprsAPNArray.length);
    command[4 + gprsAPNArray.length] = (byte) gprsUsernameArray.length;
    System.arraycopy(gprsUsernameArray, 0, command, 5 + gprsAPNArray.length, gprsUsernameArray.length);
    command[5 + gprsAPNArray.length + gprsUsernameArray.length] = (byte) gprsPasswordArray.length;
    System.arraycopy(
        gprsPasswordArray,
        0,
        command,
        6 + gprsAPNArray.length + gprsUsernameArray.length,
        gprsPasswordArray.length);

    return getSndUd(AFIELD_ADDRESS_IN_TPL, CI_DATA_SEND_TO_DEVICE, new HexString(command));
  }

  /**
   * SND_UD telegram to set FTP server connection settings.
   *
   * @param ftpServerNumber
   * @param ftpServerAddress
   * @param ftpUsername
   * @param ftpPassword
   * @param ftpFilePath
   * @return byte array
   */
  public static byte[] getSetFtpServerConnectionSetting(
      final int ftpServerNumber,
      final String ftpServerAddress,
      final String ftpUsername,
      final String ftpPassword,
      final String ftpFilePath) {
    // Fields are cut to 40, 40, 40 and 60 UTF-8 bytes, so each length fits one byte.
    byte[] ftpServerAddressArray = ftpServerAddress.getBytes(StandardCharsets.UTF_8);
    if (ftpServerAddressArray.length > 40) {
      ftpServerAddressArray = Arrays.copyOfRange(ftpServerAddressArray, 0, 40);
    }
    byte[] ftpUsernameArray = ftpUsername.getBytes(StandardCharsets.UTF_8);
    if (ftpUsernameArray.length > 40) {
      ftpUsernameArray = Arrays.copyOfRange(ftpUsernameArray, 0, 40);
    }
    byte[] ftpPasswordArray = ftpPassword.getBytes(StandardCharsets.UTF_8);
    if (ftpPasswordArray.length > 40) {
      ftpPasswordArray = Arrays.copyOfRange(ftpPasswordArray, 0, 40);
    }
    byte[] ftpFilePathArray = ftpFilePath.getBytes(StandardCharsets.UTF_8);
    if (ftpFilePathArray.length > 60) {
      ftpFilePathArray = Arrays.copyOfRange(ftpFilePathArray, 0, 60);
    }

    // The 8 is four header bytes (0F 00 06 and the server number) plus one length byte per field.
    final byte[] command =
        new byte[
            8
                + ftpServerAddressArray.length
                + ftpUsernameArray.length
                + ftpPasswordArray.length
                + ftpFilePathArray.length];
    command[0] = (byte) 0x0F;
    command[1] = (byte) 0x00;
    command[2] = (byte) 0x06;
    // Only the low byte of ftpServerNumber is sent.
    command[3] = (byte) ftpServerNumber;

    command[4] = (byte) ftpServerAddressArray.length;
    System.arraycopy(ftpServerAddressArray, 0, command, 5, ftpServerAddressArray.length);

    command[5 + ftpServerAddressArray.length] = (byte) ftpUsernameArray.length;
    System.arraycopy(
        ftpUsernameArray, 0, command, 6 + ftpServerAddressArray.length, ftpUsernameArray.length);

    command[6 + ftpServerAddressArray.length + ftpUsernameArray.length] =
        (byte) ftpPasswordArray.length;
    System.arraycopy(
        ftpPasswordArray,
        0,
        command,
        7 + ftpServerAddressArray.length + ftpUsernameArray.length,
        ftpPasswordArray.length);

    command[
            7
                + ftpServerAddressArray.length
                + ftpUsernameArray.length
                + ftpPasswordArray.length] =
        (byte) ftpFilePathArray.length;
    System.arraycopy(
        ftpFilePathArray,
        0,
        command,
        8 + ftpServerAddressArray.length + ftpUsernameArray.length + ftpPasswordArray.length,
        ftpFilePathArray.length);

    return getSndUd(AFIELD_ADDRESS_IN_TPL, CI_DATA_SEND_TO_DEVICE, new HexString(command));
  }

  /**
   * SND_UD telegram to set FTP upload cycle settings.
   *
   * @param uploadIntervalNumber
   * @param ftpServerNumber
   * @param maxNumberBytePerUpload
   * @param maxNumberTelegramsPerUpload
   * @param unit
   * @see Units
   * @return byte array
   */
  @SuppressWarnings("checkstyle:ParameterNumber")
  public static byte[] getSetFtpUploadCycleSetting(
      final int uploadIntervalNumber,
      final int ftpServerNumber,
      final int maxNumberBytePerUpload,
      final int maxNumberTelegramsPerUpload,
      final int unit) {

    // Layout is 0F 00 08, interval (2), server number (1), max bytes (4), max telegrams (2), unit
    // code (2), with multi-byte values low byte first. Higher bits of each int are dropped.
    final byte[] command = new byte[14];
    command[0] = (byte) 0x0F;
    command[1] = (byte) 0x00;
    command[2] = (byte) 0x08;

    command[3] = (byte) (uploadIntervalNumber & ONE_BYTE_MASK);

    command[4] = (byte) ((uploadIntervalNumber >> 8) & ONE_BYTE_MASK);

    command[5] = (byte) ftpServerNumber;

    command[6] = (byte) (maxNumberBytePerUpload & ONE_BYTE_MASK);
    command[7] = (byte) ((maxNumberBytePerUpload >> 8) & ONE_BYTE_MASK);
    command[8] = (byte) ((maxNumberBytePerUpload >> 16) & ONE_BYTE_MASK);
    command[9] = (byte) ((maxNumberBytePerUpload >> 24) & ONE_BYTE_MASK);

    command[10] = (byte) (maxNumberTelegramsPerUpload & ONE_BYTE_MASK);
    command[11] = (byte) ((maxNumberTelegramsPerUpload >> 8) & ONE_BYTE_MASK);

    command[12] = (byte) (unit & ONE_BYTE_MASK);
    command[13] = (byte) ((unit >> 8) & ONE_BYTE_MASK);

    return getSndUd(AFIELD_ADDRESS_IN_TPL, CI_DATA_SEND_TO_DEVICE, new HexString(command));
  }

  /**
   * Get SND_UD command telegram to set FTP upload cycle settings.
   *
   * @param uploadIntervalNumber upload interval in units of {@code unit}
   * @param storeDataOnServerNumber set the FTP server
   * @param maxNumberBytePerUpload
   * @param maxNumberTelegramsPerUpload
   * @param unit the time unit for {@code uploadIntervalNumber}
   * @return SND_UD telegram byte array
   */
  @SuppressWarnings("checkstyle:ParameterNumber")
  public static byte[] getSetFtpUploadCycleSetting(
      final int uploadIntervalNumber,
      final int storeDataOnServerNumber,
      final int maxNumberBytePerUpload,
      final int maxNumberTelegramsPerUpload,
      final Unit<Time> unit) {
    // Units are compared by reference. Only MINUTE, HOUR and DAY map to 1, 2 and 3; anything else,
    // null included, sends 0.
    int mappedUnit = 0;
    if (Units.MINUTE == unit) {
      mappedUnit = 1;
    } else if (Units.HOUR == unit) {
      mappedUnit = 2;
    } else if (Units.DAY == unit) {
      mappedUnit = 3;
    }
    return getSetFtpUploadCycleSetting(
        uploadIntervalNumber,
        storeDataOnServerNumber,
        maxNumberBytePerUpload,
        maxNumberTelegramsPerUpload,
        mappedUnit);
  }

  /**
   * SND_UD telegram to get interface TCP/IP settings.
   *
   * @return byte array
   */
  public static byte[] getGetInterfaceTcpIpSetting() {
    // Uses CI 0x50 like getApplicationReset; the single data byte is all that tells these four
    // getters apart.
    return getLongTelegramNoTPL(
        C_SND_UD,
        AFIELD_ADDRESS_IN_TPL,
        CI_APP_RESET,
        new HexString(new byte[] {(byte) 0x65}));
  }

  /**
   * SND_UD telegram to get GPRS connection settings.
   *
   * @return byte array
   */
  public static byte[] getGetGprsConnectionSetting() {
    return getLongTelegramNoTPL(
        C_SND_UD,
        AFIELD_ADDRESS_IN_TPL,
        CI_APP_RESET,
        new HexString(new byte[] {(byte) 0xE0}));
  }

  /**
   * SND_UD telegram to get FTP server connection settings.
   *
   * @return byte array
   */
  public static byte[] getGetFtpServerConnectionSetting() {
    return getLongTelegramNoTPL(
        C_SND_UD,
        AFIELD_ADDRESS_IN_TPL,
        CI_APP_RESET,
        new HexString(new byte[] {(byte) 0xE1}));
  }

  /**
   * SND_UD telegram get FTP upload cycle.
   *
   * @return byte array
   */
  public static byte[] getGetFtpUploadCycleSetting() {
    return getLongTelegramNoTPL(
        C_SND_UD,
        AFIELD_ADDRESS_IN_TPL,
        CI_APP_RESET,
        new HexString(new byte[] {(byte) 0xE2}));
  }
}
