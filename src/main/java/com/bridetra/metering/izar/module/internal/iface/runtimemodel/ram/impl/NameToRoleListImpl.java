/*
 * Stores one entry of a map from a string key to a list of EnumUserRole values. The RAM cache's
 * read and write role maps hold entries of this kind. The key is a plain field that sends a SET
 * notification under feature 0. The value is a list owned by this object under feature 1 and
 * created on first use, so changes to the list send their own notifications. The reflective
 * methods and the Map.Entry methods all go through getTypedKey and getTypedValue, and the hash is
 * cached from the key on first request.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * Map entry of the model: a RAM variable name and the user roles allowed to access it. Feature 0 is the
 * key, feature 1 the list of roles.
 */
public class NameToRoleListImpl extends EObjectImpl implements BasicEMap.Entry<String, List<EnumUserRole>> {

    protected static final String KEY_EDEFAULT = null;

    protected String key = KEY_EDEFAULT;

    protected EList<EnumUserRole> value;

    /**
     * -1 means the hash has not been computed yet. A key whose hashCode is -1 is therefore hashed
     * again on every getHash call.
     */
    protected int hash = -1;

    protected NameToRoleListImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return RamPackageImpl.Literals.NAME_TO_ROLE_LIST;
    }

    public String getTypedKey() {
        return key;
    }

    public void setTypedKey(final String newKey) {
        final String oldKey = key;
        key = newKey;
        // A notification is built only when adapters are listening, so an entry without listeners
        // skips that work.
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldKey, key));
        }
    }

    /**
     * @return the roles, created empty on first use
     */
    public EList<EnumUserRole> getTypedValue() {
        if (value == null) {
            // The list is bound to this object and feature 1, so each add or remove notifies on
            // its own. Because the list is unique, adding a role that is already present leaves it
            // unchanged.
            value = new EDataTypeUniqueEList<EnumUserRole>(EnumUserRole.class, this, 1);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
            case 0:
                return getTypedKey();
            case 1:
                return getTypedValue();
            default:
                return super.eGet(featureID, resolve, coreType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
            case 0:
                setTypedKey((String) newValue);
                return;
            case 1:
                // The same list is cleared and refilled rather than replaced, so a list reference
                // a caller already holds stays live. For example, [A, B] set to [B] ends as [B] in
                // the same list object.
                getTypedValue().clear();
                getTypedValue().addAll((Collection<? extends EnumUserRole>) newValue);
                return;
            default:
                super.eSet(featureID, newValue);
        }
    }

    @Override
    public void eUnset(final int featureID) {
        switch (featureID) {
            case 0:
                setTypedKey(KEY_EDEFAULT);
                return;
            case 1:
                getTypedValue().clear();
                return;
            default:
                super.eUnset(featureID);
        }
    }

    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
            case 0:
                return key != null;
            case 1:
                // An empty list counts as unset, so a cleared list and one never created look the
                // same here.
                return value != null && !value.isEmpty();
            default:
                return super.eIsSet(featureID);
        }
    }

    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }
        return super.toString() + " (key: " + key + ')';
    }

    @Override
    public int getHash() {
        if (hash == -1) {
            final Object theKey = getKey();
            // A null key hashes to 0. The result is kept until setHash overwrites it.
            hash = theKey == null ? 0 : theKey.hashCode();
        }
        return hash;
    }

    @Override
    public void setHash(final int newHash) {
        hash = newHash;
    }

    @Override
    public String getKey() {
        return getTypedKey();
    }

    @Override
    public void setKey(final String newKey) {
        setTypedKey(newKey);
    }

    @Override
    public List<EnumUserRole> getValue() {
        return getTypedValue();
    }

    @Override
    public List<EnumUserRole> setValue(final List<EnumUserRole> newValue) {
        // The old roles are copied first because the live list is emptied next. For example, old
        // [A, B] and new [C] return [A, B] and leave [C]. A null newValue just empties the list.
        final List<EnumUserRole> oldValue = new ArrayList<>(getValue());
        getTypedValue().clear();
        if (newValue != null) {
            getTypedValue().addAll(newValue);
        }
        return oldValue;
    }

    /**
     * @return the map this entry belongs to, or null
     */
    @SuppressWarnings("unchecked")
    public EMap<String, List<EnumUserRole>> getEMap() {
        // The map is the value of the containing feature, such as one of the RAM cache's role
        // maps. An entry with no container yields null.
        final EObject container = eContainer();
        return container == null ? null : (EMap<String, List<EnumUserRole>>) container.eGet(eContainmentFeature());
    }
}
