/*
 * Holds one byte of a RAM image as a model object: an optional offset, its byte value, a
 * modifiedBits byte and the list of RAM values it belongs to. Each setter stores the new value and
 * sends a SET notification with the old and new value only when listeners are attached, tagged
 * with the feature number the reflective switches use (0 offset, 1 value, 2 modifiedBits, 3
 * part-of). The part-of list is a two-way link with feature 8 of each RAM value, its consists-of
 * list, so a change on either side is mirrored on the other. eGet, eSet, eUnset and eIsSet map
 * feature numbers onto these accessors and pass unknown numbers to the superclass.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.impl;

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

public class RAMByteValueImpl extends EObjectImpl implements IRAMByteValue {

  /**
   * Defaults used by eUnset and eIsSet; because the offset default is null, the offset counts as
   * set as soon as it holds any Integer, 0 included.
   */
  protected static final byte MODIFIED_BITS_EDEFAULT = 0;
  protected static final byte VALUE_EDEFAULT = 0;
  protected static final Integer OFFSET_EDEFAULT = null;

  /**
   * Stays null until getPartOf first runs; eIsSet reads the field directly so that a check never
   * allocates the list.
   */
  protected EList<IRAMValue> partOf;
  protected Integer offset = OFFSET_EDEFAULT;
  protected byte value = VALUE_EDEFAULT;
  protected byte modifiedBits = MODIFIED_BITS_EDEFAULT;

  protected RAMByteValueImpl() {
    /* empty */
  }

  @Override
  protected EClass eStaticClass() {
    return RamPackageImpl.Literals.RAM_BYTE_VALUE;
  }

  @Override
  public Integer getOffset() {
    return offset;
  }

  @Override
  public void setOffset(Integer newOffset) {
    final Integer oldOffset = offset;
    offset = newOffset;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOffset, offset));
  }

  @Override
  public byte getValue() {
    return value;
  }

  @Override
  public void setValue(byte newValue) {
    final byte oldValue = value;
    value = newValue;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldValue, value));
  }

  @Override
  public byte getModifiedBits() {
    return modifiedBits;
  }

  @Override
  public void setModifiedBits(byte newModifiedBits) {
    final byte oldModifiedBits = modifiedBits;
    modifiedBits = newModifiedBits;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldModifiedBits,
          modifiedBits));
  }

  @Override
  public List<IRAMValue> getPartOf() {
    if (partOf == null) {
      // Feature 3 here is paired with feature 8 on each IRAMValue, so adding a value to this list
      // also adds this byte to that value's consists-of list; an object already in the list is not
      // added twice.
      partOf = new EObjectWithInverseResolvingEList.ManyInverse<IRAMValue>(IRAMValue.class, this,
          3, 8);
    }
    return partOf;
  }

  @SuppressWarnings("unchecked")
  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
    case 3:
      // Runs when the other side has already linked this byte; basicAdd inserts without firing the
      // inverse update again, which would otherwise bounce between the two lists.
      return ((InternalEList<InternalEObject>) (InternalEList<?>) getPartOf()).basicAdd(otherEnd, msgs);
    }
    return super.eInverseAdd(otherEnd, featureID, msgs);
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    switch (featureID) {
    case 3:
      // Mirror of the add case: drops the link without calling back into the other end.
      return ((InternalEList<?>) getPartOf()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
    case 0:
      return getOffset();
    case 1:
      return getValue();
    case 2:
      return getModifiedBits();
    case 3:
      return getPartOf();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
    case 0:
      setOffset((Integer) newValue);
      return;
    case 1:
      setValue((Byte) newValue);
      return;
    case 2:
      setModifiedBits((Byte) newValue);
      return;
    case 3:
      // Replaces the whole list: clearing first removes this byte from every old value's
      // consists-of list before the new values are linked.
      getPartOf().clear();
      getPartOf().addAll((Collection<? extends IRAMValue>) newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID) {
    switch (featureID) {
    case 0:
      setOffset(OFFSET_EDEFAULT);
      return;
    case 1:
      setValue(VALUE_EDEFAULT);
      return;
    case 2:
      setModifiedBits(MODIFIED_BITS_EDEFAULT);
      return;
    case 3:
      getPartOf().clear();
      return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
    case 0:
      return OFFSET_EDEFAULT == null ? offset != null : !OFFSET_EDEFAULT.equals(offset);
    case 1:
      // Value and modifiedBits count as set only when nonzero, so an explicitly stored 0 looks the
      // same as never set.
      return value != VALUE_EDEFAULT;
    case 2:
      return modifiedBits != MODIFIED_BITS_EDEFAULT;
    case 3:
      // A list that is empty or not yet created counts as unset.
      return partOf != null && !partOf.isEmpty();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString() {
    // Proxies print only the superclass text, without the attribute values.
    if (eIsProxy())
      return super.toString();

    final StringBuilder result = new StringBuilder(super.toString());
    result.append(" (Offset: ");
    result.append(offset);
    result.append(", Value: ");
    result.append(value);
    result.append(", ModifiedBits: ");
    result.append(modifiedBits);
    result.append(')');
    return result.toString();
  }

}
