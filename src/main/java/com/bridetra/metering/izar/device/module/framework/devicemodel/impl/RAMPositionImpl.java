package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ByteDefinitionType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.DataOrderType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMPosition;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * An implementation of the model object '<em><b>RAM Position</b></em>'.
 * <p>
 * The following features are implemented, listed in feature ID order starting at 0:
 * <ul>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMPositionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMPositionImpl#getOffset <em>Offset</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMPositionImpl#getSize <em>Size</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMPositionImpl#getMask <em>Mask</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMPositionImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMPositionImpl#getByteOrder <em>Byte Order</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMPositionImpl#getID <em>ID</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMPositionImpl#getDocumentation <em>Documentation</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMPositionImpl#getWrittenBy <em>Written By</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RAMPositionImpl#getReadBy <em>Read By</em>}</li>
 * </ul>
 * </p>
 */
public class RAMPositionImpl extends EObjectImpl implements IRAMPosition {
    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     *
     * @see #getName()
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The default value of the '{@link #getOffset() <em>Offset</em>}' attribute.
     *
     * @see #getOffset()
     */
    protected static final long OFFSET_EDEFAULT = 0L;

    /**
     * The default value of the '{@link #getSize() <em>Size</em>}' attribute.
     *
     * @see #getSize()
     */
    protected static final long SIZE_EDEFAULT = 0L;

    /**
     * The default value of the '{@link #getMask() <em>Mask</em>}' attribute.
     *
     * @see #getMask()
     */
    protected static final String MASK_EDEFAULT = null;

    /**
     * The default value of the '{@link #getType() <em>Type</em>}' attribute.
     *
     * @see #getType()
     */
    protected static final ByteDefinitionType TYPE_EDEFAULT = ByteDefinitionType.HEX_BIT;

    /**
     * The default value of the '{@link #getByteOrder() <em>Byte Order</em>}' attribute.
     *
     * @see #getByteOrder()
     */
    protected static final DataOrderType BYTE_ORDER_EDEFAULT = DataOrderType.LSB_FIRST;

    /**
     * The default value of the '{@link #getID() <em>ID</em>}' attribute.
     *
     * @see #getID()
     */
    protected static final String ID_EDEFAULT = null;

    /**
     * The default value of the '{@link #getDocumentation() <em>Documentation</em>}' attribute.
     *
     * @see #getDocumentation()
     */
    protected static final String DOCUMENTATION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getWrittenBy() <em>Written By</em>}' reference list.
     *
     * @see #getWrittenBy()
     */
    protected EList<IParameter> writtenBy;

    /**
     * The cached value of the '{@link #getReadBy() <em>Read By</em>}' reference list.
     *
     * @see #getReadBy()
     */
    protected EList<IParameter> readBy;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     *
     * @see #getName()
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getOffset() <em>Offset</em>}' attribute.
     *
     * @see #getOffset()
     */
    protected long offset = OFFSET_EDEFAULT;

    /**
     * The cached value of the '{@link #getSize() <em>Size</em>}' attribute.
     *
     * @see #getSize()
     */
    protected long size = SIZE_EDEFAULT;

    /**
     * The cached value of the '{@link #getMask() <em>Mask</em>}' attribute.
     *
     * @see #getMask()
     */
    protected String mask = MASK_EDEFAULT;

    /**
     * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
     *
     * @see #getType()
     */
    protected ByteDefinitionType type = TYPE_EDEFAULT;

    /**
     * The cached value of the '{@link #getByteOrder() <em>Byte Order</em>}' attribute.
     *
     * @see #getByteOrder()
     */
    protected DataOrderType byteOrder = BYTE_ORDER_EDEFAULT;

    /**
     * The cached value of the '{@link #getID() <em>ID</em>}' attribute.
     *
     * @see #getID()
     */
    protected String id = ID_EDEFAULT;

    /**
     * The cached value of the '{@link #getDocumentation() <em>Documentation</em>}' attribute.
     *
     * @see #getDocumentation()
     */
    protected String documentation = DOCUMENTATION_EDEFAULT;

    /**
     * Protected, so only subclasses and classes in this package can create instances directly.
     */
    protected RAMPositionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // The feature IDs 0 to 9 used throughout this class follow the feature order listed in the
        // class comment. A reordered feature must be renumbered in every setter and in each switch
        // below.
        return DeviceModelPackageImpl.Literals.RAM_POSITION;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(final String newName) {
        final String oldName = name;
        name = newName;
        if (eNotificationRequired()) {
            // Fires even when the new name equals the old one. Old and new values are captured
            // before and after the write.
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
        }
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public void setOffset(final long newOffset) {
        final long oldOffset = offset;
        offset = newOffset;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOffset, offset));
        }
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void setSize(final long newSize) {
        final long oldSize = size;
        size = newSize;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSize, size));
        }
    }

    @Override
    public String getMask() {
        return mask;
    }

    @Override
    public void setMask(final String newMask) {
        final String oldMask = mask;
        mask = newMask;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMask, mask));
        }
    }

    @Override
    public ByteDefinitionType getType() {
        return type;
    }

    @Override
    public void setType(final ByteDefinitionType newType) {
        final ByteDefinitionType oldType = type;
        // Null is turned into HEX_BIT, so type is never null. Setting null, setting HEX_BIT and
        // eUnset all leave the same state, and eIsSet then reports false for all three.
        type = newType == null ? TYPE_EDEFAULT : newType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldType, type));
        }
    }

    @Override
    public DataOrderType getByteOrder() {
        return byteOrder;
    }

    @Override
    public void setByteOrder(final DataOrderType newByteOrder) {
        final DataOrderType oldByteOrder = byteOrder;
        // Null falls back to LSB_FIRST, so byteOrder is never null. Explicitly setting LSB_FIRST
        // still counts as unset in eIsSet.
        byteOrder = newByteOrder == null ? BYTE_ORDER_EDEFAULT : newByteOrder;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldByteOrder, byteOrder));
        }
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public void setID(final String newID) {
        final String oldID = id;
        id = newID;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldID, id));
        }
    }

    @Override
    public String getDocumentation() {
        return documentation;
    }

    @Override
    public void setDocumentation(final String newDocumentation) {
        final String oldDocumentation = documentation;
        documentation = newDocumentation;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDocumentation, documentation));
        }
    }

    @Override
    public List<IParameter> getWrittenBy() {
        // The list is created on first access. eIsSet checks the field for null first, so asking
        // whether the feature is set never allocates it. The list is a non-containment reference
        // (feature 8) and resolves proxies when elements are read.
        if (writtenBy == null) {
            writtenBy = new EObjectResolvingEList<IParameter>(IParameter.class, this, 8);
        }
        return writtenBy;
    }

    @Override
    public List<IParameter> getReadBy() {
        // Lazily created like writtenBy, with feature ID 9.
        if (readBy == null) {
            readBy = new EObjectResolvingEList<IParameter>(IParameter.class, this, 9);
        }
        return readBy;
    }

    /**
     * For this class's own features, resolve and coreType are ignored. Offset and size come back
     * boxed as Long. Unknown IDs go to the superclass.
     */
    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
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
                return getType();
            case 5:
                return getByteOrder();
            case 6:
                return getID();
            case 7:
                return getDocumentation();
            case 8:
                return getWrittenBy();
            case 9:
                return getReadBy();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
            case 0:
                setName((String) newValue);
                return;
            case 1:
                // newValue must be a non-null Long for offset and size. Unboxing null throws
                // NullPointerException, and an Integer fails the cast.
                setOffset((Long) newValue);
                return;
            case 2:
                setSize((Long) newValue);
                return;
            case 3:
                setMask((String) newValue);
                return;
            case 4:
                setType((ByteDefinitionType) newValue);
                return;
            case 5:
                setByteOrder((DataOrderType) newValue);
                return;
            case 6:
                setID((String) newValue);
                return;
            case 7:
                setDocumentation((String) newValue);
                return;
            case 8:
                // Replaces the whole contents: the list is cleared first, then filled from
                // newValue. newValue must be a Collection of IParameter. The cast is unchecked,
                // hence the suppressed warning.
                getWrittenBy().clear();
                getWrittenBy().addAll((Collection<? extends IParameter>) newValue);
                return;
            case 9:
                getReadBy().clear();
                getReadBy().addAll((Collection<? extends IParameter>) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(final int featureID) {
        // Resets go through the setters, so listeners get a SET notification. The lists are
        // emptied, not nulled, and an empty list reads as unset.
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
                setType(TYPE_EDEFAULT);
                return;
            case 5:
                setByteOrder(BYTE_ORDER_EDEFAULT);
                return;
            case 6:
                setID(ID_EDEFAULT);
                return;
            case 7:
                setDocumentation(DOCUMENTATION_EDEFAULT);
                return;
            case 8:
                getWrittenBy().clear();
                return;
            case 9:
                getReadBy().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
            case 0:
                // The default is null, so any non-null name counts as set, including an empty
                // string.
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 1:
                // Primitive comparison, so an offset explicitly set to 0 reads as unset. The same
                // holds for a size of 0.
                return offset != OFFSET_EDEFAULT;
            case 2:
                return size != SIZE_EDEFAULT;
            case 3:
                return MASK_EDEFAULT == null ? mask != null : !MASK_EDEFAULT.equals(mask);
            case 4:
                return type != TYPE_EDEFAULT;
            case 5:
                return byteOrder != BYTE_ORDER_EDEFAULT;
            case 6:
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case 7:
                return DOCUMENTATION_EDEFAULT == null ? documentation != null : !DOCUMENTATION_EDEFAULT.equals(documentation);
            case 8:
                // A list that was created but is empty counts as unset, the same as one never
                // created.
                return writtenBy != null && !writtenBy.isEmpty();
            case 9:
                return readBy != null && !readBy.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy's own fields still hold defaults rather than the target's values, so only the
        // base representation is printed. The reference lists are never included in the output.
        if (eIsProxy()) {
            return super.toString();
        }

        final StringBuilder result = new StringBuilder(super.toString());
        result.append(" (Name: ");
        result.append(name);
        result.append(", Offset: ");
        result.append(offset);
        result.append(", Size: ");
        result.append(size);
        result.append(", Mask: ");
        result.append(mask);
        result.append(", Type: ");
        result.append(type);
        result.append(", ByteOrder: ");
        result.append(byteOrder);
        result.append(", ID: ");
        result.append(id);
        result.append(", Documentation: ");
        result.append(documentation);
        result.append(')');
        return result.toString();
    }

}
