/*
 * An EMF model object holding a name string and a raw byte array. Each setter stores the new value
 * and, only when listeners are attached, sends a SET notification carrying the feature id (0 or 1)
 * with the old and new values. The reflective eGet, eSet, eUnset and eIsSet switch on the same ids
 * and pass any other id to EObjectImpl.
 */
package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl;

import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfileValue;

import java.util.Arrays;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Model object 'Device Profile Value': a named raw value of a profile. Feature 0 is the name, feature 1
 * the value.
 */
public class DeviceProfileValueImpl extends EObjectImpl implements IDeviceProfileValue {

    protected static final String NAME_EDEFAULT = null;

    /** Default of the value: the literal "00", one zero byte. */
    protected static final byte[] VALUE_EDEFAULT = new byte[] {0};

    protected String name = NAME_EDEFAULT;

    /**
     * Cloned so that no instance shares, and can change, the static default array.
     */
    protected byte[] value = VALUE_EDEFAULT.clone();

    protected DeviceProfileValueImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ProfileModel_2_0_0PackageImpl.Literals.DEVICE_PROFILE_VALUE;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(final String newName) {
        final String oldName = this.name;
        this.name = newName;
        if (eNotificationRequired()) {
            // Notifies only when eNotificationRequired is true, so a set with no adapters creates
            // no notification object.
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, this.name));
        }
    }

    @Override
    public byte[] getValue() {
        // Returns the internal array itself; changing its bytes bypasses notification.
        return this.value;
    }

    @Override
    public void setValue(final byte[] newValue) {
        final byte[] oldValue = this.value;
        // Stores the caller's array without copying it.
        this.value = newValue;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldValue, this.value));
        }
    }

    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
            case 0:
                return getName();
            case 1:
                return getValue();
            default:
                return super.eGet(featureID, resolve, coreType);
        }
    }

    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
            case 0:
                setName((String) newValue);
                return;
            case 1:
                setValue((byte[]) newValue);
                return;
            default:
                super.eSet(featureID, newValue);
        }
    }

    @Override
    public void eUnset(final int featureID) {
        switch (featureID) {
            case 0:
                setName(NAME_EDEFAULT);
                return;
            case 1:
                // A fresh clone again, so the default constant stays untouched.
                setValue(VALUE_EDEFAULT.clone());
                return;
            default:
                super.eUnset(featureID);
        }
    }

    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
            case 0:
                return this.name != null;
            case 1:
                // Compares by content: a separate {0} array counts as unset, while an empty array
                // or null counts as set.
                return !Arrays.equals(VALUE_EDEFAULT, this.value);
            default:
                return super.eIsSet(featureID);
        }
    }

    @Override
    public String toString() {
        // Proxies print only the EObjectImpl form; other objects append name and value, for
        // example (Name: x, Value: [0]).
        if (eIsProxy()) {
            return super.toString();
        }
        return super.toString() + " (Name: " + this.name + ", Value: " + Arrays.toString(this.value) + ')';
    }
}
