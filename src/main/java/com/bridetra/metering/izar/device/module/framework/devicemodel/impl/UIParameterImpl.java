package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>UI Parameter</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIParameterImpl#getName
 * <em>Name</em>}</li>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIParameterImpl#getParameter
 * <em>Parameter</em>}</li>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIParameterImpl#getReadPermission
 * <em>Read Permission</em>}</li>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIParameterImpl#getWritePermission
 * <em>Write Permission</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class UIParameterImpl extends EObjectImpl implements IUIParameter {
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
     * The default value of the '{@link #getReadPermission() <em>Read Permission</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getReadPermission()
     * @generated
     * @ordered
     */
    protected static final UserGroup READ_PERMISSION_EDEFAULT = UserGroup.STANDARD;

    /**
     * The default value of the '{@link #getWritePermission() <em>Write Permission</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getWritePermission()
     * @generated
     * @ordered
     */
    protected static final UserGroup WRITE_PERMISSION_EDEFAULT = UserGroup.STANDARD;

    /**
     * The cached value of the '{@link #getParameter() <em>Parameter</em>}' reference. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getParameter()
     * @generated
     * @ordered
     */
    protected IParameter parameter;

    /**
     * The cached value of the '{@link #getReadPermission() <em>Read Permission</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getReadPermission()
     * @generated
     * @ordered
     */
    protected UserGroup readPermission = READ_PERMISSION_EDEFAULT;

    /**
     * The cached value of the '{@link #getWritePermission() <em>Write Permission</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getWritePermission()
     * @generated
     * @ordered
     */
    protected UserGroup writePermission = WRITE_PERMISSION_EDEFAULT;

    protected UIParameterImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return DeviceModelPackageImpl.Literals.UI_PARAMETER;
    }

    @Override
    public String getName() {
        return getParameter() != null ? getParameter().getName() : "";
    }

    @Override
    public IParameter getParameter() {
        if (parameter != null && parameter.eIsProxy()) {
            InternalEObject oldParameter = (InternalEObject) parameter;
            parameter = (IParameter) eResolveProxy(oldParameter);
            if (parameter != oldParameter) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                            1, oldParameter, parameter));
            }
        }
        return parameter;
    }

    public IParameter basicGetParameter() {
        return parameter;
    }

    @Override
    public void setParameter(IParameter newParameter) {
        IParameter oldParameter = parameter;
        parameter = newParameter;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1, oldParameter, parameter));
    }

    @Override
    public UserGroup getReadPermission() {
        return readPermission;
    }

    @Override
    public void setReadPermission(UserGroup newReadPermission) {
        UserGroup oldReadPermission = readPermission;
        readPermission = newReadPermission == null ? READ_PERMISSION_EDEFAULT : newReadPermission;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2, oldReadPermission,
                    readPermission));
    }

    @Override
    public UserGroup getWritePermission() {
        return writePermission;
    }

    @Override
    public void setWritePermission(UserGroup newWritePermission) {
        UserGroup oldWritePermission = writePermission;
        writePermission = newWritePermission == null ? WRITE_PERMISSION_EDEFAULT : newWritePermission;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    3, oldWritePermission,
                    writePermission));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getName();
            case 1:
                if (resolve)
                    return getParameter();
                return basicGetParameter();
            case 2:
                return getReadPermission();
            case 3:
                return getWritePermission();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 1:
                setParameter((IParameter) newValue);
                return;
            case 2:
                setReadPermission((UserGroup) newValue);
                return;
            case 3:
                setWritePermission((UserGroup) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 1:
                setParameter((IParameter) null);
                return;
            case 2:
                setReadPermission(READ_PERMISSION_EDEFAULT);
                return;
            case 3:
                setWritePermission(WRITE_PERMISSION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return NAME_EDEFAULT == null ? getName() != null
                        : !NAME_EDEFAULT.equals(getName());
            case 1:
                return parameter != null;
            case 2:
                return readPermission != READ_PERMISSION_EDEFAULT;
            case 3:
                return writePermission != WRITE_PERMISSION_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (ReadPermission: ");
        result.append(readPermission);
        result.append(", WritePermission: ");
        result.append(writePermission);
        result.append(')');
        return result.toString();
    }

} // UIParameterImpl
