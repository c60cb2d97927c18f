/*
 * Declares a typed accessor view over a set of device RAM variables, where every value is read and
 * written as a HexString. Each getter and its matching setter carry a RamGetter or RamSetter
 * annotation that names the same EnumRamVariables constant, so each accessor pair is bound to one
 * key. No method has a body, so storage, encoding, conversion and any validation come from
 * whatever implements or processes this interface. The accessors fall into name-based groups:
 * identity and mode, display, clock, logs, counters, three due-date blocks, radio timing and three
 * radio configuration groups. No call here updates a whole group at once; each value is written by
 * its own setter.
 */
package com.evnevan.device.module.aerius;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * The interface extends IGenericRamData with EnumRamVariables as its type argument, which is the
 * same enum every annotation below names. Code written against the generic base and code using
 * these named accessors therefore work with one key type. A new accessor must use a constant of
 * this enum to fit the pattern.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

  /**
   * Each constant is the accessor name after the get or set prefix, upper-cased with nothing added
   * or removed. For example, getDueDate2DueDateValue1Valid maps to DUEDATE2DUEDATEVALUE1VALID, and
   * getCoVersion maps to COVERSION. Keeping this rule when adding or renaming a pair lets a reader
   * find the constant from the method name alone.
   */
  @Annotations.RamGetter(EnumRamVariables.COMMUNICATIONCHANNELTYPE)
  HexString getCommunicationChannelType();

  /**
   * Setters return void, so nothing in this interface reports whether a write was accepted or
   * changed anything. A caller that needs the stored value must read it back through the getter
   * bound to the same constant. The parameter type allows any HexString, and any check on null,
   * length or content is left to the implementation.
   */
  @Annotations.RamSetter(EnumRamVariables.COMMUNICATIONCHANNELTYPE)
  void setCommunicationChannelType(HexString v);

  /**
   * Operation mode is held as a raw HexString like every other entry. The interface defines no
   * named modes, so the caller decides what a given value means and how to build one.
   */
  @Annotations.RamGetter(EnumRamVariables.OPERATIONMODE)
  HexString getOperationMode();

  @Annotations.RamSetter(EnumRamVariables.OPERATIONMODE)
  void setOperationMode(HexString v);

  /**
   * The primary and secondary addresses share the HexString type used for counters, texts and
   * dates alike. Any difference in width or format between the two addresses is not expressed by
   * these signatures, so callers must not assume one can be copied into the other unchanged.
   */
  @Annotations.RamGetter(EnumRamVariables.PRIMARYADDRESS)
  HexString getPrimaryAddress();

  @Annotations.RamSetter(EnumRamVariables.PRIMARYADDRESS)
  void setPrimaryAddress(HexString v);

  @Annotations.RamGetter(EnumRamVariables.SECONDARYADDRESS)
  HexString getSecondaryAddress();

  @Annotations.RamSetter(EnumRamVariables.SECONDARYADDRESS)
  void setSecondaryAddress(HexString v);

  /**
   * The display texts are numbered from 1 to 3, while the display sets that follow are numbered
   * from 0. Code that maps an index to an accessor must use a different base for each group, or it
   * will skip the first set or ask for a text that does not exist.
   */
  @Annotations.RamGetter(EnumRamVariables.DISPLAYTEXT1)
  HexString getDisplayText1();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYTEXT1)
  void setDisplayText1(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYTEXT2)
  HexString getDisplayText2();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYTEXT2)
  void setDisplayText2(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYTEXT3)
  HexString getDisplayText3();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYTEXT3)
  void setDisplayText3(HexString v);

  /**
   * The display sets run from index 0 to index 15, which makes sixteen getter and setter pairs.
   * There is no indexed method here, so code that walks all sets must call each numbered accessor
   * by name, for example through a switch over 0..15.
   */
  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET0)
  HexString getDisplaySet0();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET0)
  void setDisplaySet0(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET1)
  HexString getDisplaySet1();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET1)
  void setDisplaySet1(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET2)
  HexString getDisplaySet2();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET2)
  void setDisplaySet2(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET3)
  HexString getDisplaySet3();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET3)
  void setDisplaySet3(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET4)
  HexString getDisplaySet4();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET4)
  void setDisplaySet4(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET5)
  HexString getDisplaySet5();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET5)
  void setDisplaySet5(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET6)
  HexString getDisplaySet6();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET6)
  void setDisplaySet6(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET7)
  HexString getDisplaySet7();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET7)
  void setDisplaySet7(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET8)
  HexString getDisplaySet8();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET8)
  void setDisplaySet8(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET9)
  HexString getDisplaySet9();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET9)
  void setDisplaySet9(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET10)
  HexString getDisplaySet10();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET10)
  void setDisplaySet10(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET11)
  HexString getDisplaySet11();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET11)
  void setDisplaySet11(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET12)
  HexString getDisplaySet12();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET12)
  void setDisplaySet12(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET13)
  HexString getDisplaySet13();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET13)
  void setDisplaySet13(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET14)
  HexString getDisplaySet14();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET14)
  void setDisplaySet14(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DISPLAYSET15)
  HexString getDisplaySet15();

  @Annotations.RamSetter(EnumRamVariables.DISPLAYSET15)
  void setDisplaySet15(HexString v);

  /**
   * The clock is split into six separate entries: year, month, day, hour, minute and second.
   * Writing a full timestamp takes six setter calls, and the interface gives no single call that
   * stores them together. A reader that fetches the six parts one by one may therefore see parts
   * from different writes if the values change in between.
   */
  @Annotations.RamGetter(EnumRamVariables.YEAR)
  HexString getYear();

  @Annotations.RamSetter(EnumRamVariables.YEAR)
  void setYear(HexString v);

  @Annotations.RamGetter(EnumRamVariables.MONTH)
  HexString getMonth();

  @Annotations.RamSetter(EnumRamVariables.MONTH)
  void setMonth(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DAY)
  HexString getDay();

  @Annotations.RamSetter(EnumRamVariables.DAY)
  void setDay(HexString v);

  @Annotations.RamGetter(EnumRamVariables.HOUR)
  HexString getHour();

  @Annotations.RamSetter(EnumRamVariables.HOUR)
  void setHour(HexString v);

  @Annotations.RamGetter(EnumRamVariables.MINUTE)
  HexString getMinute();

  @Annotations.RamSetter(EnumRamVariables.MINUTE)
  void setMinute(HexString v);

  @Annotations.RamGetter(EnumRamVariables.SECOND)
  HexString getSecond();

  @Annotations.RamSetter(EnumRamVariables.SECOND)
  void setSecond(HexString v);

  /**
   * The state is one HexString with no defined bits at this level. Any decoding into flags happens
   * outside these signatures.
   */
  @Annotations.RamGetter(EnumRamVariables.STATE)
  HexString getState();

  @Annotations.RamSetter(EnumRamVariables.STATE)
  void setState(HexString v);

  /**
   * Only two error log entries exist, numbered 1 and 2. They are separate from the eight event
   * logs declared near the end.
   */
  @Annotations.RamGetter(EnumRamVariables.ERRORLOG1)
  HexString getErrorLog1();

  @Annotations.RamSetter(EnumRamVariables.ERRORLOG1)
  void setErrorLog1(HexString v);

  @Annotations.RamGetter(EnumRamVariables.ERRORLOG2)
  HexString getErrorLog2();

  @Annotations.RamSetter(EnumRamVariables.ERRORLOG2)
  void setErrorLog2(HexString v);

  /**
   * Lifetime, volume and flow are measurement-style values, but they are exposed as HexString
   * rather than numbers. Any arithmetic on them needs a conversion step that this interface does
   * not provide.
   */
  @Annotations.RamGetter(EnumRamVariables.LIFETIME)
  HexString getLifetime();

  @Annotations.RamSetter(EnumRamVariables.LIFETIME)
  void setLifetime(HexString v);

  @Annotations.RamGetter(EnumRamVariables.VOLUME)
  HexString getVolume();

  @Annotations.RamSetter(EnumRamVariables.VOLUME)
  void setVolume(HexString v);

  @Annotations.RamGetter(EnumRamVariables.FLOW)
  HexString getFlow();

  @Annotations.RamSetter(EnumRamVariables.FLOW)
  void setFlow(HexString v);

  /**
   * The ownership number is described by four separate entries: the number itself, its type, its
   * data type and its size. Nothing here ties them together. A caller that changes the number must
   * decide for itself whether the type, data type and size entries have to change with it.
   */
  @Annotations.RamGetter(EnumRamVariables.OWNERSHIPNUMBER)
  HexString getOwnershipNumber();

  @Annotations.RamSetter(EnumRamVariables.OWNERSHIPNUMBER)
  void setOwnershipNumber(HexString v);

  @Annotations.RamGetter(EnumRamVariables.OWNERSHIPNUMBERTYPE)
  HexString getOwnershipNumberType();

  @Annotations.RamSetter(EnumRamVariables.OWNERSHIPNUMBERTYPE)
  void setOwnershipNumberType(HexString v);

  @Annotations.RamGetter(EnumRamVariables.OWNERSHIPNUMBERDATATYPE)
  HexString getOwnershipNumberDataType();

  @Annotations.RamSetter(EnumRamVariables.OWNERSHIPNUMBERDATATYPE)
  void setOwnershipNumberDataType(HexString v);

  @Annotations.RamGetter(EnumRamVariables.OWNERSHIPNUMBERSIZE)
  HexString getOwnershipNumberSize();

  @Annotations.RamSetter(EnumRamVariables.OWNERSHIPNUMBERSIZE)
  void setOwnershipNumberSize(HexString v);

  /**
   * The reference value and its date are two independent entries. Setting one does not update the
   * other through this interface.
   */
  @Annotations.RamGetter(EnumRamVariables.REFERENCEVALUE)
  HexString getReferenceValue();

  @Annotations.RamSetter(EnumRamVariables.REFERENCEVALUE)
  void setReferenceValue(HexString v);

  @Annotations.RamGetter(EnumRamVariables.REFERENCEVALUEDATE)
  HexString getReferenceValueDate();

  @Annotations.RamSetter(EnumRamVariables.REFERENCEVALUEDATE)
  void setReferenceValueDate(HexString v);

  /**
   * The operating hour counter and the error hour counter are separate HexString entries. Any
   * relation between them, such as one never exceeding the other, is not enforced by these
   * signatures.
   */
  @Annotations.RamGetter(EnumRamVariables.OPERATINGHOURCOUNTER)
  HexString getOperatingHourCounter();

  @Annotations.RamSetter(EnumRamVariables.OPERATINGHOURCOUNTER)
  void setOperatingHourCounter(HexString v);

  @Annotations.RamGetter(EnumRamVariables.ERRORHOURCOUNTER)
  HexString getErrorHourCounter();

  @Annotations.RamSetter(EnumRamVariables.ERRORHOURCOUNTER)
  void setErrorHourCounter(HexString v);

  /**
   * Three entries have constants that end in digit strings, and the accessor names copy those
   * digits unchanged: EDL2124 becomes Edl2124, EDL21720 becomes Edl21720 and EDL21168 becomes
   * Edl21168. They stand alone and belong to no larger block in this interface.
   */
  @Annotations.RamGetter(EnumRamVariables.EDL2124)
  HexString getEdl2124();

  @Annotations.RamSetter(EnumRamVariables.EDL2124)
  void setEdl2124(HexString v);

  @Annotations.RamGetter(EnumRamVariables.EDL21720)
  HexString getEdl21720();

  @Annotations.RamSetter(EnumRamVariables.EDL21720)
  void setEdl21720(HexString v);

  @Annotations.RamGetter(EnumRamVariables.EDL21168)
  HexString getEdl21168();

  @Annotations.RamSetter(EnumRamVariables.EDL21168)
  void setEdl21168(HexString v);

  /**
   * Each due-date block has three value slots, numbered 0, 1 and 2. Every slot has a Value, a
   * Valid and a Date entry, and these are followed by three block-level entries: ConfigDate,
   * DueDateDate and DueDateType. That gives 3 × 3 + 3 = 12 entries, or 24 methods, per block.
   */
  @Annotations.RamGetter(EnumRamVariables.DUEDATE1DUEDATEVALUE0VALUE)
  HexString getDueDate1DueDateValue0Value();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE1DUEDATEVALUE0VALUE)
  void setDueDate1DueDateValue0Value(HexString v);

  /**
   * The Valid entry of a slot is a HexString, not a boolean. The caller decides which contents
   * count as valid, and the interface does not stop a Value or Date from being read while its
   * Valid entry says otherwise.
   */
  @Annotations.RamGetter(EnumRamVariables.DUEDATE1DUEDATEVALUE0VALID)
  HexString getDueDate1DueDateValue0Valid();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE1DUEDATEVALUE0VALID)
  void setDueDate1DueDateValue0Valid(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE1DUEDATEVALUE0DATE)
  HexString getDueDate1DueDateValue0Date();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE1DUEDATEVALUE0DATE)
  void setDueDate1DueDateValue0Date(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE1DUEDATEVALUE1VALUE)
  HexString getDueDate1DueDateValue1Value();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE1DUEDATEVALUE1VALUE)
  void setDueDate1DueDateValue1Value(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE1DUEDATEVALUE1VALID)
  HexString getDueDate1DueDateValue1Valid();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE1DUEDATEVALUE1VALID)
  void setDueDate1DueDateValue1Valid(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE1DUEDATEVALUE1DATE)
  HexString getDueDate1DueDateValue1Date();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE1DUEDATEVALUE1DATE)
  void setDueDate1DueDateValue1Date(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE1DUEDATEVALUE2VALUE)
  HexString getDueDate1DueDateValue2Value();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE1DUEDATEVALUE2VALUE)
  void setDueDate1DueDateValue2Value(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE1DUEDATEVALUE2VALID)
  HexString getDueDate1DueDateValue2Valid();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE1DUEDATEVALUE2VALID)
  void setDueDate1DueDateValue2Valid(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE1DUEDATEVALUE2DATE)
  HexString getDueDate1DueDateValue2Date();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE1DUEDATEVALUE2DATE)
  void setDueDate1DueDateValue2Date(HexString v);

  /**
   * The block-level entries of due date 1 follow its three value slots. The same order is repeated
   * in blocks 2 and 3, so the position of a pair in the file shows which block and slot it belongs
   * to.
   */
  @Annotations.RamGetter(EnumRamVariables.DUEDATE1CONFIGDATE)
  HexString getDueDate1ConfigDate();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE1CONFIGDATE)
  void setDueDate1ConfigDate(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE1DUEDATEDATE)
  HexString getDueDate1DueDateDate();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE1DUEDATEDATE)
  void setDueDate1DueDateDate(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE1DUEDATETYPE)
  HexString getDueDate1DueDateType();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE1DUEDATETYPE)
  void setDueDate1DueDateType(HexString v);

  /**
   * Due date 2 repeats the twelve-entry layout of block 1. Its names differ from block 1 only in
   * the digit after DueDate, so a typo in that digit would bind an accessor to the wrong block's
   * constant.
   */
  @Annotations.RamGetter(EnumRamVariables.DUEDATE2DUEDATEVALUE0VALUE)
  HexString getDueDate2DueDateValue0Value();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE2DUEDATEVALUE0VALUE)
  void setDueDate2DueDateValue0Value(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE2DUEDATEVALUE0VALID)
  HexString getDueDate2DueDateValue0Valid();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE2DUEDATEVALUE0VALID)
  void setDueDate2DueDateValue0Valid(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE2DUEDATEVALUE0DATE)
  HexString getDueDate2DueDateValue0Date();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE2DUEDATEVALUE0DATE)
  void setDueDate2DueDateValue0Date(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE2DUEDATEVALUE1VALUE)
  HexString getDueDate2DueDateValue1Value();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE2DUEDATEVALUE1VALUE)
  void setDueDate2DueDateValue1Value(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE2DUEDATEVALUE1VALID)
  HexString getDueDate2DueDateValue1Valid();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE2DUEDATEVALUE1VALID)
  void setDueDate2DueDateValue1Valid(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE2DUEDATEVALUE1DATE)
  HexString getDueDate2DueDateValue1Date();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE2DUEDATEVALUE1DATE)
  void setDueDate2DueDateValue1Date(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE2DUEDATEVALUE2VALUE)
  HexString getDueDate2DueDateValue2Value();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE2DUEDATEVALUE2VALUE)
  void setDueDate2DueDateValue2Value(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE2DUEDATEVALUE2VALID)
  HexString getDueDate2DueDateValue2Valid();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE2DUEDATEVALUE2VALID)
  void setDueDate2DueDateValue2Valid(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE2DUEDATEVALUE2DATE)
  HexString getDueDate2DueDateValue2Date();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE2DUEDATEVALUE2DATE)
  void setDueDate2DueDateValue2Date(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE2CONFIGDATE)
  HexString getDueDate2ConfigDate();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE2CONFIGDATE)
  void setDueDate2ConfigDate(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE2DUEDATEDATE)
  HexString getDueDate2DueDateDate();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE2DUEDATEDATE)
  void setDueDate2DueDateDate(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE2DUEDATETYPE)
  HexString getDueDate2DueDateType();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE2DUEDATETYPE)
  void setDueDate2DueDateType(HexString v);

  /**
   * Due date 3 is the last of the three identical blocks. Adding or removing an entry in one block
   * breaks the sameness that index-based code across the blocks relies on, unless the same change
   * is made to all three.
   */
  @Annotations.RamGetter(EnumRamVariables.DUEDATE3DUEDATEVALUE0VALUE)
  HexString getDueDate3DueDateValue0Value();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE3DUEDATEVALUE0VALUE)
  void setDueDate3DueDateValue0Value(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE3DUEDATEVALUE0VALID)
  HexString getDueDate3DueDateValue0Valid();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE3DUEDATEVALUE0VALID)
  void setDueDate3DueDateValue0Valid(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE3DUEDATEVALUE0DATE)
  HexString getDueDate3DueDateValue0Date();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE3DUEDATEVALUE0DATE)
  void setDueDate3DueDateValue0Date(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE3DUEDATEVALUE1VALUE)
  HexString getDueDate3DueDateValue1Value();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE3DUEDATEVALUE1VALUE)
  void setDueDate3DueDateValue1Value(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE3DUEDATEVALUE1VALID)
  HexString getDueDate3DueDateValue1Valid();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE3DUEDATEVALUE1VALID)
  void setDueDate3DueDateValue1Valid(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE3DUEDATEVALUE1DATE)
  HexString getDueDate3DueDateValue1Date();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE3DUEDATEVALUE1DATE)
  void setDueDate3DueDateValue1Date(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE3DUEDATEVALUE2VALUE)
  HexString getDueDate3DueDateValue2Value();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE3DUEDATEVALUE2VALUE)
  void setDueDate3DueDateValue2Value(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE3DUEDATEVALUE2VALID)
  HexString getDueDate3DueDateValue2Valid();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE3DUEDATEVALUE2VALID)
  void setDueDate3DueDateValue2Valid(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE3DUEDATEVALUE2DATE)
  HexString getDueDate3DueDateValue2Date();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE3DUEDATEVALUE2DATE)
  void setDueDate3DueDateValue2Date(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE3CONFIGDATE)
  HexString getDueDate3ConfigDate();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE3CONFIGDATE)
  void setDueDate3ConfigDate(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE3DUEDATEDATE)
  HexString getDueDate3DueDateDate();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE3DUEDATEDATE)
  void setDueDate3DueDateDate(HexString v);

  @Annotations.RamGetter(EnumRamVariables.DUEDATE3DUEDATETYPE)
  HexString getDueDate3DueDateType();

  @Annotations.RamSetter(EnumRamVariables.DUEDATE3DUEDATETYPE)
  void setDueDate3DueDateType(HexString v);

  /**
   * Three radio period entries exist: one for mobile and one each for the fixed R3 and R4 cases.
   * Each is independent, and none of them is derived from the configuration blocks below by this
   * interface.
   */
  @Annotations.RamGetter(EnumRamVariables.RADIOPERIODMOBILE)
  HexString getRadioPeriodMobile();

  @Annotations.RamSetter(EnumRamVariables.RADIOPERIODMOBILE)
  void setRadioPeriodMobile(HexString v);

  @Annotations.RamGetter(EnumRamVariables.RADIOPERIODFIXEDR3)
  HexString getRadioPeriodFixedR3();

  @Annotations.RamSetter(EnumRamVariables.RADIOPERIODFIXEDR3)
  void setRadioPeriodFixedR3(HexString v);

  @Annotations.RamGetter(EnumRamVariables.RADIOPERIODFIXEDR4)
  HexString getRadioPeriodFixedR4();

  @Annotations.RamSetter(EnumRamVariables.RADIOPERIODFIXEDR4)
  void setRadioPeriodFixedR4(HexString v);

  /**
   * The R4 slot configuration is a single entry that sits outside the numbered R4 band
   * configurations that follow.
   */
  @Annotations.RamGetter(EnumRamVariables.RADIOR4SLOTCONFIG)
  HexString getRadioR4SlotConfig();

  @Annotations.RamSetter(EnumRamVariables.RADIOR4SLOTCONFIG)
  void setRadioR4SlotConfig(HexString v);

  /**
   * The radio configurations form three groups: R3, R4 band 1 and R4 band 2. Each group has
   * configurations 0 and 1, and each configuration has four entries: SendingInterval, BasePeriode,
   * SequenzLength and Pattern. That makes 3 × 2 × 4 = 24 entries, which is 48 methods.
   */
  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION0SENDINGINTERVAL)
  HexString getConfigurationR3Configuration0SendingInterval();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION0SENDINGINTERVAL)
  void setConfigurationR3Configuration0SendingInterval(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION0BASEPERIODE)
  HexString getConfigurationR3Configuration0BasePeriode();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION0BASEPERIODE)
  void setConfigurationR3Configuration0BasePeriode(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION0SEQUENZLENGTH)
  HexString getConfigurationR3Configuration0SequenzLength();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION0SEQUENZLENGTH)
  void setConfigurationR3Configuration0SequenzLength(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION0PATTERN)
  HexString getConfigurationR3Configuration0Pattern();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION0PATTERN)
  void setConfigurationR3Configuration0Pattern(HexString v);

  /**
   * R3 configuration 1 has the same four entries as configuration 0, in the same order. Only the
   * digit after Configuration tells the two apart.
   */
  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION1SENDINGINTERVAL)
  HexString getConfigurationR3Configuration1SendingInterval();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION1SENDINGINTERVAL)
  void setConfigurationR3Configuration1SendingInterval(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION1BASEPERIODE)
  HexString getConfigurationR3Configuration1BasePeriode();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION1BASEPERIODE)
  void setConfigurationR3Configuration1BasePeriode(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION1SEQUENZLENGTH)
  HexString getConfigurationR3Configuration1SequenzLength();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION1SEQUENZLENGTH)
  void setConfigurationR3Configuration1SequenzLength(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION1PATTERN)
  HexString getConfigurationR3Configuration1Pattern();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR3CONFIGURATION1PATTERN)
  void setConfigurationR3Configuration1Pattern(HexString v);

  /**
   * For R4, the band number comes between R4 and Configuration, as in
   * ConfigurationR4Band1Configuration0SendingInterval. The constants follow the same order, so the
   * upper-casing rule still maps each name directly to its constant.
   */
  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION0SENDINGINTERVAL)
  HexString getConfigurationR4Band1Configuration0SendingInterval();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION0SENDINGINTERVAL)
  void setConfigurationR4Band1Configuration0SendingInterval(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION0BASEPERIODE)
  HexString getConfigurationR4Band1Configuration0BasePeriode();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION0BASEPERIODE)
  void setConfigurationR4Band1Configuration0BasePeriode(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION0SEQUENZLENGTH)
  HexString getConfigurationR4Band1Configuration0SequenzLength();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION0SEQUENZLENGTH)
  void setConfigurationR4Band1Configuration0SequenzLength(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION0PATTERN)
  HexString getConfigurationR4Band1Configuration0Pattern();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION0PATTERN)
  void setConfigurationR4Band1Configuration0Pattern(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION1SENDINGINTERVAL)
  HexString getConfigurationR4Band1Configuration1SendingInterval();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION1SENDINGINTERVAL)
  void setConfigurationR4Band1Configuration1SendingInterval(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION1BASEPERIODE)
  HexString getConfigurationR4Band1Configuration1BasePeriode();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION1BASEPERIODE)
  void setConfigurationR4Band1Configuration1BasePeriode(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION1SEQUENZLENGTH)
  HexString getConfigurationR4Band1Configuration1SequenzLength();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION1SEQUENZLENGTH)
  void setConfigurationR4Band1Configuration1SequenzLength(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION1PATTERN)
  HexString getConfigurationR4Band1Configuration1Pattern();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND1CONFIGURATION1PATTERN)
  void setConfigurationR4Band1Configuration1Pattern(HexString v);

  /**
   * R4 band 2 mirrors band 1 entry for entry. A change to one band's configuration layout has to
   * be made in the other band as well to keep the groups aligned.
   */
  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION0SENDINGINTERVAL)
  HexString getConfigurationR4Band2Configuration0SendingInterval();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION0SENDINGINTERVAL)
  void setConfigurationR4Band2Configuration0SendingInterval(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION0BASEPERIODE)
  HexString getConfigurationR4Band2Configuration0BasePeriode();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION0BASEPERIODE)
  void setConfigurationR4Band2Configuration0BasePeriode(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION0SEQUENZLENGTH)
  HexString getConfigurationR4Band2Configuration0SequenzLength();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION0SEQUENZLENGTH)
  void setConfigurationR4Band2Configuration0SequenzLength(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION0PATTERN)
  HexString getConfigurationR4Band2Configuration0Pattern();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION0PATTERN)
  void setConfigurationR4Band2Configuration0Pattern(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION1SENDINGINTERVAL)
  HexString getConfigurationR4Band2Configuration1SendingInterval();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION1SENDINGINTERVAL)
  void setConfigurationR4Band2Configuration1SendingInterval(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION1BASEPERIODE)
  HexString getConfigurationR4Band2Configuration1BasePeriode();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION1BASEPERIODE)
  void setConfigurationR4Band2Configuration1BasePeriode(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION1SEQUENZLENGTH)
  HexString getConfigurationR4Band2Configuration1SequenzLength();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION1SEQUENZLENGTH)
  void setConfigurationR4Band2Configuration1SequenzLength(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION1PATTERN)
  HexString getConfigurationR4Band2Configuration1Pattern();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONR4BAND2CONFIGURATION1PATTERN)
  void setConfigurationR4Band2Configuration1Pattern(HexString v);

  /**
   * The co version and the main version are two separate HexString entries. Both are writable
   * through setters like every other value here.
   */
  @Annotations.RamGetter(EnumRamVariables.COVERSION)
  HexString getCoVersion();

  @Annotations.RamSetter(EnumRamVariables.COVERSION)
  void setCoVersion(HexString v);

  @Annotations.RamGetter(EnumRamVariables.MAINVERSION)
  HexString getMainVersion();

  @Annotations.RamSetter(EnumRamVariables.MAINVERSION)
  void setMainVersion(HexString v);

  /**
   * The radio state and the radio scheme are independent of the radio period and configuration
   * entries above. This interface does not check that they are consistent with each other.
   */
  @Annotations.RamGetter(EnumRamVariables.RADIOSTATE)
  HexString getRadioState();

  @Annotations.RamSetter(EnumRamVariables.RADIOSTATE)
  void setRadioState(HexString v);

  @Annotations.RamGetter(EnumRamVariables.RADIOSCHEME)
  HexString getRadioScheme();

  @Annotations.RamSetter(EnumRamVariables.RADIOSCHEME)
  void setRadioScheme(HexString v);

  /**
   * The day of week is kept apart from the six clock entries declared earlier. Setting the date
   * through those setters does not change this value here, so a caller that needs them to agree
   * must write both.
   */
  @Annotations.RamGetter(EnumRamVariables.DAYOFWEEK)
  HexString getDayOfWeek();

  @Annotations.RamSetter(EnumRamVariables.DAYOFWEEK)
  void setDayOfWeek(HexString v);

  /**
   * The event logs are numbered from 1 to 8, which makes eight pairs. Like the error logs, they
   * start at 1 rather than 0, so an index loop over them runs from 1 to 8.
   */
  @Annotations.RamGetter(EnumRamVariables.EVENTLOG1)
  HexString getEventLog1();

  @Annotations.RamSetter(EnumRamVariables.EVENTLOG1)
  void setEventLog1(HexString v);

  @Annotations.RamGetter(EnumRamVariables.EVENTLOG2)
  HexString getEventLog2();

  @Annotations.RamSetter(EnumRamVariables.EVENTLOG2)
  void setEventLog2(HexString v);

  @Annotations.RamGetter(EnumRamVariables.EVENTLOG3)
  HexString getEventLog3();

  @Annotations.RamSetter(EnumRamVariables.EVENTLOG3)
  void setEventLog3(HexString v);

  @Annotations.RamGetter(EnumRamVariables.EVENTLOG4)
  HexString getEventLog4();

  @Annotations.RamSetter(EnumRamVariables.EVENTLOG4)
  void setEventLog4(HexString v);

  @Annotations.RamGetter(EnumRamVariables.EVENTLOG5)
  HexString getEventLog5();

  @Annotations.RamSetter(EnumRamVariables.EVENTLOG5)
  void setEventLog5(HexString v);

  @Annotations.RamGetter(EnumRamVariables.EVENTLOG6)
  HexString getEventLog6();

  @Annotations.RamSetter(EnumRamVariables.EVENTLOG6)
  void setEventLog6(HexString v);

  @Annotations.RamGetter(EnumRamVariables.EVENTLOG7)
  HexString getEventLog7();

  @Annotations.RamSetter(EnumRamVariables.EVENTLOG7)
  void setEventLog7(HexString v);

  @Annotations.RamGetter(EnumRamVariables.EVENTLOG8)
  HexString getEventLog8();

  @Annotations.RamSetter(EnumRamVariables.EVENTLOG8)
  void setEventLog8(HexString v);

  /**
   * There is one active-configuration entry for each of the three configuration groups: R3, R4
   * band 1 and R4 band 2. The interface does not link a value here to configuration 0 or
   * configuration 1 of its group, so the caller must interpret it.
   */
  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONACTIVER3)
  HexString getConfigurationActiveR3();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONACTIVER3)
  void setConfigurationActiveR3(HexString v);

  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONACTIVER4BAND1)
  HexString getConfigurationActiveR4Band1();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONACTIVER4BAND1)
  void setConfigurationActiveR4Band1(HexString v);

  /**
   * This is the last pair, and like all the others it is bound to its own constant. A new variable
   * in this pattern needs a new EnumRamVariables constant plus a getter and a setter, each
   * annotated with that constant and named by the upper-casing rule.
   */
  @Annotations.RamGetter(EnumRamVariables.CONFIGURATIONACTIVER4BAND2)
  HexString getConfigurationActiveR4Band2();

  @Annotations.RamSetter(EnumRamVariables.CONFIGURATIONACTIVER4BAND2)
  void setConfigurationActiveR4Band2(HexString v);
}
