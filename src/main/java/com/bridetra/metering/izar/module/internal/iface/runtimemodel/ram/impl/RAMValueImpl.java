/*
 * Models a named region of RAM, with offset, size, textual mask, byte order, optional enum and
 * documentation, together with the bytes it is built from and the parameter values that read or
 * write it. Scalar setters store the value and notify listeners only when any are attached,
 * tagging each change with the feature number the reflective methods use (0 to 10). Three lists
 * are two-way links: consists-of pairs with feature 3 of each byte value, its part-of list, and
 * the read-by and written-by lists pair with features 12 and 13 of parameter values, so edits on
 * one side are mirrored on the other. The calculated mask is not stored, and each read asks
 * RamValueUtil to compute it from this object. Documentation is unsettable: a flag separates an
 * explicit value from the empty-string default.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.DataOrderType;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.runtimemodel.ram.util.RamValueUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMByteValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class RAMValueImpl extends EObjectImpl implements IRAMValue {

  protected static final String DOCUMENTATION_EDEFAULT = "";
  protected static final long OFFSET_EDEFAULT = 0L;
  protected static final long SIZE_EDEFAULT = 0L;
  protected static final String NAME_EDEFAULT = null;
  protected static final String MASK_EDEFAULT = null;
  /**
   * Byte order defaults to LSB_FIRST; eIsSet reports it set for any other value, null included,
   * because equals on null is false.
   */
  protected static final DataOrderType BYTE_ORDER_EDEFAULT = DataOrderType.LSB_FIRST;
  /**
   * No field backs this default; eIsSet compares it with a freshly computed mask.
   */
  protected static final byte[] CALCULATED_MASK_EDEFAULT = null;
  protected static final IEnumParameters ENUM_EDEFAULT = null;

  /**
   * This list and the two parameter lists below stay null until their getters first run; eIsSet
   * reads the fields so a check never allocates a list.
   */
  protected EList<IRAMByteValue> consistsOf;
  /**
   * Decides whether documentation is set, not the string itself: true after setDocumentation,
   * false after unsetDocumentation, so explicitly storing the empty default still counts as set.
   */
  protected boolean documentationESet;
  protected EList<IParameterValue> readByParameter;
  protected EList<IParameterValue> writtenByParameter;
  protected String name = NAME_EDEFAULT;
  protected long offset = OFFSET_EDEFAULT;
  protected long size = SIZE_EDEFAULT;
  protected String mask = MASK_EDEFAULT;
  protected DataOrderType byteOrder = BYTE_ORDER_EDEFAULT;
  protected String documentation = DOCUMENTATION_EDEFAULT;
  protected IEnumParameters enum_ = ENUM_EDEFAULT;

  protected RAMValueImpl() {
    /* empty */
  }

  @Override
  protected EClass eStaticClass() {
    return RamPackageImpl.Literals.RAM_VALUE;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setName(String newName) {
    final String oldName = name;
    name = newName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
  }

  @Override
  public long getOffset() {
    return offset;
  }

  @Override
  public void setOffset(long newOffset) {
    final long oldOffset = offset;
    offset = newOffset;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOffset, offset));
  }

  @Override
  public long getSize() {
    return size;
  }

  @Override
  public void setSize(long newSize) {
    final long oldSize = size;
    size = newSize;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSize, size));
  }

  @Override
  public String getMask() {
    return mask;
  }

  @Override
  public void setMask(String newMask) {
    final String oldMask = mask;
    mask = newMask;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMask, mask));
  }

  @Override
  public DataOrderType getByteOrder() {
    return byteOrder;
  }

  @Override
  public void setByteOrder(DataOrderType newByteOrder) {
    final DataOrderType oldByteOrder = byteOrder;
    byteOrder = newByteOrder;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldByteOrder, byteOrder));
  }

  @Override
  public String getDocumentation() {
    return documentation;
  }

  @Override
  public void setDocumentation(String newDocumentation) {
    final String oldDocumentation = documentation;
    documentation = newDocumentation;
    // The previous flag lets the notification's last argument mark only the first change from
    // unset to set as a set-state change.
    final boolean oldDocumentationESet = documentationESet;
    documentationESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDocumentation,
          documentation, !oldDocumentationESet));
  }

  @Override
  public void unsetDocumentation() {
    final String oldDocumentation = documentation;
    final boolean oldDocumentationESet = documentationESet;
    documentation = DOCUMENTATION_EDEFAULT;
    documentationESet = false;
    // The last argument tells listeners the set state changed only if documentation had been set
    // before; unsetting an already unset value still notifies but changes nothing.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldDocumentation,
          DOCUMENTATION_EDEFAULT, oldDocumentationESet));
  }

  @Override
  public boolean isSetDocumentation() {
    return documentationESet;
  }

  @Override
  public List<IParameterValue> getReadByParameter() {
    if (readByParameter == null) {
      // Paired with feature 12 of each parameter value, so adding a parameter here also adds this
      // value to that parameter's list; an object already present is not added twice.
      readByParameter = new EObjectWithInverseResolvingEList.ManyInverse<IParameterValue>(IParameterValue.class, this,
          6, 12);
    }
    return readByParameter;
  }

  @Override
  public List<IParameterValue> getWrittenByParameter() {
    if (writtenByParameter == null) {
      // Paired with feature 13 of each parameter value and mirrored the same way as the read-by
      // list.
      writtenByParameter = new EObjectWithInverseResolvingEList.ManyInverse<IParameterValue>(IParameterValue.class,
          this, 7, 13);
    }
    return writtenByParameter;
  }

  @Override
  public List<IRAMByteValue> getConsistsOf() {
    if (consistsOf == null) {
      // Paired with feature 3 of each byte value, its part-of list, so this list and the bytes'
      // lists stay in step.
      consistsOf = new EObjectWithInverseResolvingEList.ManyInverse<IRAMByteValue>(IRAMByteValue.class, this,
          8, 3);
    }
    return consistsOf;
  }

  @Override
  public byte[] getCalculatedMask() {
    // Computed on every call and never cached, so it reflects the current fields; there is no
    // setter, and eSet and eUnset pass feature 9 to the superclass.
    return RamValueUtil.INSTANCE.getCalculatedMask(this);
  }

  @Override
  public IEnumParameters getEnum() {
    return enum_;
  }

  @Override
  public void setEnum(IEnumParameters newEnum) {
    final IEnumParameters oldEnum = enum_;
    enum_ = newEnum;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 10, oldEnum, enum_));
  }

  @SuppressWarnings("unchecked")
  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
    case 6:
      // Runs when the other end has already linked this value; basicAdd adds without firing the
      // inverse again, which would otherwise bounce between both lists.
      return ((InternalEList<InternalEObject>) (InternalEList<?>) getReadByParameter()).basicAdd(otherEnd, msgs);
    case 7:
      return ((InternalEList<InternalEObject>) (InternalEList<?>) getWrittenByParameter()).basicAdd(otherEnd, msgs);
    case 8:
      return ((InternalEList<InternalEObject>) (InternalEList<?>) getConsistsOf()).basicAdd(otherEnd, msgs);
    }
    return super.eInverseAdd(otherEnd, featureID, msgs);
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
    case 6:
      // Mirror of eInverseAdd: each case removes the link without calling back into the other end.
      return ((InternalEList<?>) getReadByParameter()).basicRemove(otherEnd, msgs);
    case 7:
      return ((InternalEList<?>) getWrittenByParameter()).basicRemove(otherEnd, msgs);
    case 8:
      return ((InternalEList<?>) getConsistsOf()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
    case 0:
      return getName();
    case 1:
      return getOffset();
    case 2:
      return getSize();
    case 3:
      return getMask();
    case 4:
      return getByteOrder();
    case 5:
      return getDocumentation();
    case 6:
      return getReadByParameter();
    case 7:
      return getWrittenByParameter();
    case 8:
      return getConsistsOf();
    case 9:
      // Feature 9 is derived, so each reflective read triggers a fresh calculation.
      return getCalculatedMask();
    case 10:
      return getEnum();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
    case 0:
      setName((String) newValue);
      return;
    case 1:
      // Offset and size arrive boxed as Long and are unboxed into the primitive fields.
      setOffset((Long) newValue);
      return;
    case 2:
      setSize((Long) newValue);
      return;
    case 3:
      setMask((String) newValue);
      return;
    case 4:
      setByteOrder((DataOrderType) newValue);
      return;
    case 5:
      // Goes through setDocumentation, so even storing the empty default marks documentation as
      // set; only eUnset clears the flag.
      setDocumentation((String) newValue);
      return;
    case 6:
      // Clearing first unlinks every previous parameter on its own side before the new collection
      // is linked; the same holds for the two lists below.
      getReadByParameter().clear();
      getReadByParameter().addAll((Collection<? extends IParameterValue>) newValue);
      return;
    case 7:
      getWrittenByParameter().clear();
      getWrittenByParameter().addAll((Collection<? extends IParameterValue>) newValue);
      return;
    case 8:
      getConsistsOf().clear();
      getConsistsOf().addAll((Collection<? extends IRAMByteValue>) newValue);
      return;
    case 10:
      setEnum((IEnumParameters) newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID) {
    switch (featureID) {
    case 0:
      setName(NAME_EDEFAULT);
      return;
    case 1:
      setOffset(OFFSET_EDEFAULT);
      return;
    case 2:
      setSize(SIZE_EDEFAULT);
      return;
    case 3:
      setMask(MASK_EDEFAULT);
      return;
    case 4:
      setByteOrder(BYTE_ORDER_EDEFAULT);
      return;
    case 5:
      // Uses unsetDocumentation rather than storing the default, so the set flag is cleared as
      // well.
      unsetDocumentation();
      return;
    case 6:
      getReadByParameter().clear();
      return;
    case 7:
      getWrittenByParameter().clear();
      return;
    case 8:
      getConsistsOf().clear();
      return;
    case 10:
      setEnum(ENUM_EDEFAULT);
      return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
    case 0:
      return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
    case 1:
      // Offset and size count as set only when nonzero, so an explicit 0 looks the same as never
      // set.
      return offset != OFFSET_EDEFAULT;
    case 2:
      return size != SIZE_EDEFAULT;
    case 3:
      return MASK_EDEFAULT == null ? mask != null : !MASK_EDEFAULT.equals(mask);
    case 4:
      return BYTE_ORDER_EDEFAULT == null ? byteOrder != null : !BYTE_ORDER_EDEFAULT.equals(byteOrder);
    case 5:
      return isSetDocumentation();
    case 6:
      return readByParameter != null && !readByParameter.isEmpty();
    case 7:
      return writtenByParameter != null && !writtenByParameter.isEmpty();
    case 8:
      return consistsOf != null && !consistsOf.isEmpty();
    case 9:
      // Set whenever RamValueUtil returns a non-null mask; each check recomputes it.
      return CALCULATED_MASK_EDEFAULT == null ? getCalculatedMask() != null
          : !CALCULATED_MASK_EDEFAULT.equals(getCalculatedMask());
    case 10:
      return ENUM_EDEFAULT == null ? enum_ != null : !ENUM_EDEFAULT.equals(enum_);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString() {
    if (eIsProxy())
      return super.toString();

    final StringBuilder result = new StringBuilder(super.toString());
    result.append(" (Name: ");
    result.append(name);
    result.append(", Offset: ");
    result.append(offset);
    result.append(", Size: ");
    result.append(size);
    result.append(", Mask: ");
    result.append(mask);
    result.append(", ByteOrder: ");
    result.append(byteOrder);
    result.append(", Documentation: ");
    // Prints <unset> only while the flag is false, so an explicitly set empty string prints as
    // empty text instead.
    if (documentationESet)
      result.append(documentation);
    else
      result.append("<unset>");
    result.append(", Enum: ");
    result.append(enum_);
    result.append(')');
    return result.toString();
  }

}
