/*
 * Maps the t attribute of an xlsx cell to one of seven value kinds; fromType scans the constants
 * in declaration order and compares each stored code with equals, so the match is exact and
 * case-sensitive.
 */
package io.table.impl.xlsx.utils.pojo;

/**
 * The type of an xlsx cell value, from the cell's t attribute.
 */
public enum EnumDataType {
  /** t="s": an index into the shared strings. */
  SHARED_STRING("s"),
  /** t="inlineStr": text held in the cell. */
  INLINE_STRING("inlineStr"),
  /** t="str": the text result of a formula. */
  FORMULA_STRING("str"),
  /** t="b": 1 or 0. */
  BOOLEAN("b"),
  /** t="e": an error such as #DIV/0!. */
  ERROR("e"),
  /** t="d": an ISO 8601 date. */
  DATE("d"),
  /** t="n" or no t attribute: a number. */
  NUMBER("n");

  private final String type;

  EnumDataType(final String type) {
    this.type = type;
  }

  /** The value of the t attribute. */
  public String getType() {
    return type;
  }

  /** The data type of a t attribute; a missing or unknown attribute means a number. */
  public static EnumDataType fromType(final String type) {
    for (final EnumDataType dataType : values()) {
      // The stored code is never null, so a null argument fails every comparison and falls through
      // to NUMBER.
      if (dataType.type.equals(type)) {
        return dataType;
      }
    }
    // Reached for null and for any code not listed, e.g. fromType("INLINESTR") gives NUMBER
    // because case must match.
    return NUMBER;
  }
}
