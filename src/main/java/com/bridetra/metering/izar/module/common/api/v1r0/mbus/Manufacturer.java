package com.bridetra.metering.izar.module.common.api.v1r0.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

/**
 * Immutable value for the two-byte M-field. The array is copied on the way in and on the way out.
 */
@Keep
public class Manufacturer {

  /**
   * Byte array indicating a wildcarded manufacturer
   */
  private static final byte[] WILDCARD = {(byte) 0xFF, (byte) 0xFF};
  /**
   * Manufacturer code as found on the mbus device. Corresponds to a 2 byte
   * hexadecimal value as defined in the "M-field" of the mbus header.
   */
  private final byte[] manufacturerCode;
  /**
   * Manufacturer id in ASCII representation.
   * Corresponds to the 3 ASCII characters in the manufacturer code.
   */
  private final String manufacturerId;
  private final MBusAddressType mBusAddressType;

  public Manufacturer(final byte[] manufacturerCode) {
    Objects.requireNonNull(manufacturerCode, "The byte array for the manufacturer can not be null.");
    if (manufacturerCode.length != 2) {
      throw new IllegalArgumentException("The byte array for the manufacturer identification must contain 2 bytes.");
    }
    // Copied so that later changes to the caller's array cannot alter this value.
    this.manufacturerCode = manufacturerCode.clone();
    this.manufacturerId = extractManufacturer(manufacturerCode);
    this.mBusAddressType = determineAddressType(manufacturerCode);
  }

  /**
   * Copy constructor. A null argument throws NullPointerException.
   */
  public Manufacturer(final Manufacturer manufacturer) {
    this.manufacturerCode = manufacturer.manufacturerCode.clone();
    this.manufacturerId = manufacturer.manufacturerId;
    this.mBusAddressType = manufacturer.mBusAddressType;
  }

  public static String extractManufacturer(final byte[] twoByteHexValue) {
    return extractManufacturer(twoByteHexValue, 0);
  }

  public static String extractManufacturer(final byte[] twoByteHexValue, final int offset) {
    final StringBuilder result = new StringBuilder();
    // Reads a little-endian 16-bit value with bit 15, the soft-address flag, masked off. The 15
    // bits remain are three 5-bit letters, each offset by 64 so that 1 becomes 'A'. For example,
    // {0x43, 0x04} gives 0x0443 = (1<<10)+(2<<5)+3, which is "ABC".
    int manu = ((twoByteHexValue[1 + offset] & 0x007F) << 8) + (twoByteHexValue[offset] & 0x00FF);
    // The mask is needed to convert negative bytes top positive integers (e.g. -125 should become 131)

    result.append((char) (((manu >> 10) & 0x1F) + 64))
        .append((char) (((manu >> 5) & 0x1F) + 64))
        .append((char) ((manu & 0x1F) + 64));
    return result.toString();
  }

  public static byte[] extractManufacturerBytes(final char... manuStr) {
    // Inverse of extractManufacturer, requiring at least three characters; any beyond three are
    // ignored. Characters outside '@'..'_' are reduced modulo 32 rather than rejected.
    final int manu = ((((int) manuStr[0] - 64) & 0x1F) << 10) + ((((int) manuStr[1] - 64) & 0x1F) << 5) + (((int) manuStr[2] - 64) & 0x1F);

    final byte[] bytes = new byte[2];
    // Low byte first, as in the M-field. "ABC" gives {0x43, 0x04}.
    bytes[0] = (byte) (manu & 0xFF);
    bytes[1] = (byte) ((manu >> 8) & 0XFF);
    return bytes;
  }

  public static String extractManufacturerHex(final char... manuStr) {
    final byte[] manuBytes = extractManufacturerBytes(manuStr);
    return HexString.getString(manuBytes);
  }

  public static byte[] getManufacturer(final String value) {
    final byte[] manufacturer;
    // "___", any length other than 3, or a character outside '@'..'_' all give the wildcard bytes.
    // A null value throws NullPointerException.
    if ("___".equals(value)) {
      manufacturer = WILDCARD;
    } else if (value.length() == 3) {
      // Maps 'A' to 1. The range check accepts '@' (0) through '_' (31).
      final int first = value.getBytes(StandardCharsets.US_ASCII)[0] - 65 + 1;
      final int second = value.getBytes(StandardCharsets.US_ASCII)[1] - 65 + 1;
      final int third = value.getBytes(StandardCharsets.US_ASCII)[2] - 65 + 1;
      if (0 <= first && first <= 31 &&
          0 <= second && second <= 31 &&
          0 <= third && third <= 31) {
        manufacturer = new byte[2];
        // Same packing as extractManufacturerBytes, with the low byte first.
        manufacturer[0] = (byte) (((second & 0x07) << 5) | (third & 0x1F));
        manufacturer[1] = (byte) (((first & 0x1F) << 2) | ((second & 0x1A) >> 3));
      } else {
        manufacturer = WILDCARD;
      }
    } else {
      manufacturer = WILDCARD;
    }

    return manufacturer;
  }

  /**
   * Determined whether the manufacturer specified by the given byte array is known to use
   * a manufacturer specific bit in the second byte of the M-field.
   *
   * @param twoByteMField two bytes representing the M-field of the MBus address including the
   *                      manufacturer code.
   * @return <code>true</code> if manufacturer is known to use this bit, <code>false</code> otherwise
   */
  @Deprecated
  public static boolean isManufacturerSpecificBitSet(byte[] twoByteMField) {
    int manufacturerBitSet = ((twoByteMField[1] & 0xFF) << 8) + (twoByteMField[0] & 0xFF);
    return (manufacturerBitSet != 0xFFFF) && ((manufacturerBitSet & 0x8000) != 0);
  }

  /**
   * Determines the address type from the manufacturer specific bit in the second byte
   * of the M-field.
   *
   * @param twoByteMField two bytes representing the M-field of the MBus address including the
   *                      manufacturer code.
   * @return {@link MBusAddressType#SOFT_ADDRESS} if the bit is set and the field is not
   * wildcarded, {@link MBusAddressType#HARD_ADDRESS} otherwise.
   */
  public static MBusAddressType determineAddressType(final byte[] twoByteMField) {
    // Bit 15 is the top bit of the second byte. The all-0xFF wildcard has that bit set but is
    // never treated as a soft address. Fewer than two bytes throw an exception.
    int manufacturerBitSet = ((twoByteMField[1] & 0xFF) << 8) + (twoByteMField[0] & 0xFF);
    return ((manufacturerBitSet != 0xFFFF) && ((manufacturerBitSet & 0x8000) != 0)
        ? MBusAddressType.SOFT_ADDRESS
        : MBusAddressType.HARD_ADDRESS);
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
    final Manufacturer other = (Manufacturer) obj;
    // Codes that differ only in bit 15 decode to the same id. They are still unequal because the
    // raw bytes are compared too.
    if (!Objects.equals(this.manufacturerId, other.manufacturerId)) {
      return false;
    }
    return Arrays.equals(this.manufacturerCode, other.manufacturerCode);
  }

  /**
   * Returns the manufacturer code in the way as it's defined in M-field
   * of the M-Bus address. Corresponds to 2 byte hexadecimal value.
   *
   * @return the manufacturer code as byte array or <code>null</code> if no
   * manufacturer code is set.
   */
  public byte[] getManufacturerCode() {
    if (manufacturerCode == null) {
      return null;
    }
    return manufacturerCode.clone();
  }

  /**
   * Return manufacturer id in ASCII-representation.
   * Corresponds to the 3 ASCII characters in the manufacturer code.
   *
   * @return the manufacturer id or <code>null</code> if no id is set.
   * @see #isValidManufacturerId()
   */
  public String getManufacturerId() {
    return manufacturerId;
  }

  /**
   * Checks whether the manufacturer ID is valid.
   *
   * @return {@code true} if the manufacturer ID is 3 characters long and contains only letters
   */
  public boolean isValidManufacturerId() {
    // Decoding always yields characters in '@'..'_', so this rejects ids holding '@', '[', '\\',
    // ']', '^' or '_', that is, field values 0 and 27 to 31.
    if (manufacturerId == null || manufacturerId.length() != 3) {
      return false;
    }
    final char[] manufacturerChars = manufacturerId.toCharArray();
    for (final char manufacturerChar : manufacturerChars) {
      if (!Character.isLetter(manufacturerChar)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    // Uses the same fields as equals, so equal instances always hash alike.
    hash = 41 * hash + Arrays.hashCode(this.manufacturerCode);
    hash = 41 * hash + Objects.hashCode(this.manufacturerId);
    return hash;
  }

  /**
   * Determines whether the address field is manufacturer specific.
   *
   * @return always <code>false</code>.
   * @deprecated see {@link #isManufacturerSpecificBitSet(byte[])}
   */
  @Deprecated
  public boolean isAddressFieldManufacturerSpecific() {
    return false;
  }

  public MBusAddressType getAddressType() {
    return mBusAddressType;
  }

  @Override
  public String toString() {
    return "Manufacturer{" +
        "manufacturerCode=" + (manufacturerCode == null ? "" : HexString.getString(manufacturerCode)) +
        ", manufacturerId=" + manufacturerId +
        '}';
  }

  public boolean isWildcarded() {
    // The wildcard decodes to the id "___", since each 5-bit field is 31. getManufacturer maps
    // that same string back to the wildcard.
    return manufacturerCode[0] == (byte) 0xFF && manufacturerCode[1] == (byte) 0xFF;
  }

}
