package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIParameter;
import com.bridetra.metering.izar.device.module.framework.utils.NlsUtil;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>UI Group</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIGroupImpl#getName
 * <em>Name</em>}</li>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIGroupImpl#getUIParameter
 * <em>UI Parameter</em>}</li>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIGroupImpl#getSubGroups
 * <em>Sub Groups</em>}</li>
 * <li>
 * {@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIGroupImpl#getUIOperations <em>UI Operations</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class UIGroupImpl extends EObjectImpl implements IUIGroup {
    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getName()
     * @generated
     * @ordered
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The default value of the '{@link #getNLSKey() <em>NLS Key</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getNLSKey()
     * @generated
     * @ordered
     */
    protected static final String NLS_KEY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #getName()
     * @generated
     * @ordered
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getUIParameter() <em>UI Parameter</em>}' containment
     * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getUIParameter()
     * @generated
     * @ordered
     */
    protected EList<IUIParameter> uiParameter;

    /**
     * The cached value of the '{@link #getSubGroups() <em>Sub Groups</em>}' containment reference
     * list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getSubGroups()
     * @generated
     * @ordered
     */
    protected EList<IUIGroup> subGroups;

    /**
     * The cached value of the '{@link #getUIOperations() <em>UI Operations</em>}' containment
     * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getUIOperations()
     * @generated
     * @ordered
     */
    protected EList<IUIOperation> uiOperations;

    protected UIGroupImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return DeviceModelPackageImpl.Literals.UI_GROUP;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0, oldName, name));
    }

    @Override
    public List<IUIParameter> getUIParameter() {
        if (uiParameter == null) {
            uiParameter =
                    new EObjectContainmentEList.Resolving<IUIParameter>(IUIParameter.class, this,
                            1);
        }
        return uiParameter;
    }

    @Override
    public List<IUIGroup> getSubGroups() {
        if (subGroups == null) {
            subGroups =
                    new EObjectContainmentEList.Resolving<IUIGroup>(IUIGroup.class, this,
                            2);
        }
        return subGroups;
    }

    @Override
    public String getNLSKey() {
        return NlsUtil.INSTANCE.getNLSKey(this);
    }

    @Override
    public List<IUIOperation> getUIOperations() {
        if (uiOperations == null) {
            uiOperations =
                    new EObjectContainmentEList.Resolving<IUIOperation>(IUIOperation.class, this,
                            4);
        }
        return uiOperations;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 1:
                return ((InternalEList<?>) getUIParameter()).basicRemove(otherEnd, msgs);
            case 2:
                return ((InternalEList<?>) getSubGroups()).basicRemove(otherEnd, msgs);
            case 4:
                return ((InternalEList<?>) getUIOperations()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getName();
            case 1:
                return getUIParameter();
            case 2:
                return getSubGroups();
            case 3:
                return getNLSKey();
            case 4:
                return getUIOperations();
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
                getUIParameter().clear();
                getUIParameter().addAll((Collection<? extends IUIParameter>) newValue);
                return;
            case 2:
                getSubGroups().clear();
                getSubGroups().addAll((Collection<? extends IUIGroup>) newValue);
                return;
            case 4:
                getUIOperations().clear();
                getUIOperations().addAll((Collection<? extends IUIOperation>) newValue);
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
                getUIParameter().clear();
                return;
            case 2:
                getSubGroups().clear();
                return;
            case 4:
                getUIOperations().clear();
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
                return uiParameter != null && !uiParameter.isEmpty();
            case 2:
                return subGroups != null && !subGroups.isEmpty();
            case 3:
                return NLS_KEY_EDEFAULT == null ? getNLSKey() != null : !NLS_KEY_EDEFAULT
                        .equals(getNLSKey());
            case 4:
                return uiOperations != null && !uiOperations.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (Name: ");
        result.append(name);
        result.append(')');
        return result.toString();
    }

} // UIGroupImpl
