package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IConfigurationCommand;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IConfigurationCommandData;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Configuration Command Data</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.ConfigurationCommandDataImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.ConfigurationCommandDataImpl#getReadRoles <em>Read Roles</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.ConfigurationCommandDataImpl#getWriteRoles <em>Write Roles</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.ConfigurationCommandDataImpl#getCommand <em>Command</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ConfigurationCommandDataImpl extends EObjectImpl implements IConfigurationCommandData {
    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getName()
     * @generated
     * @ordered
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getName()
     * @generated
     * @ordered
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getReadRoles() <em>Read Roles</em>}' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getReadRoles()
     * @generated
     * @ordered
     */
    protected EList<EnumUserRole> readRoles;

    /**
     * The cached value of the '{@link #getWriteRoles() <em>Write Roles</em>}' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getWriteRoles()
     * @generated
     * @ordered
     */
    protected EList<EnumUserRole> writeRoles;

    /**
     * The cached value of the '{@link #getCommand() <em>Command</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCommand()
     * @generated
     * @ordered
     */
    protected EList<IConfigurationCommand> command;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected ConfigurationCommandDataImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return DeviceModelPackageImpl.Literals.CONFIGURATION_COMMAND_DATA;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void setName(final String newName) {
        final String oldName = name;
        name = newName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public List<EnumUserRole> getReadRoles() {
        if (readRoles == null) {
            readRoles = new EDataTypeUniqueEList.Unsettable<>(EnumUserRole.class, this, 1);
        }
        return readRoles;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void unsetReadRoles() {
        if (readRoles != null) {
            ((InternalEList.Unsettable<?>) readRoles).unset();
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public boolean isSetReadRoles() {
        return (readRoles != null) && ((InternalEList.Unsettable<?>) readRoles).isSet();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public List<EnumUserRole> getWriteRoles() {
        if (writeRoles == null) {
            writeRoles = new EDataTypeUniqueEList.Unsettable<>(EnumUserRole.class, this, 2);
        }
        return writeRoles;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void unsetWriteRoles() {
        if (writeRoles != null) {
            ((InternalEList.Unsettable<?>) writeRoles).unset();
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public boolean isSetWriteRoles() {
        return (writeRoles != null) && ((InternalEList.Unsettable<?>) writeRoles).isSet();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public List<IConfigurationCommand> getCommand() {
        if (command == null) {
            command = new EObjectContainmentEList.Resolving<>(IConfigurationCommand.class, this, 3);
        }
        return command;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
        switch (featureID) {
            case 3: // command
                return ((InternalEList<?>) getCommand()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
            case 0: // name
                return getName();
            case 1: // read roles
                return getReadRoles();
            case 2: // write roles
                return getWriteRoles();
            case 3: // command
                return getCommand();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @SuppressWarnings("unchecked")
    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
            case 0: // name
                setName((String) newValue);
                return;
            case 1: // read roles
                getReadRoles().clear();
                getReadRoles().addAll((Collection<? extends EnumUserRole>) newValue);
                return;
            case 2: // write roles
                getWriteRoles().clear();
                getWriteRoles().addAll((Collection<? extends EnumUserRole>) newValue);
                return;
            case 3: // command
                getCommand().clear();
                getCommand().addAll((Collection<? extends IConfigurationCommand>) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void eUnset(final int featureID) {
        switch (featureID) {
            case 0: // name
                setName(NAME_EDEFAULT);
                return;
            case 1: // read roles
                unsetReadRoles();
                return;
            case 2: // write roles
                unsetWriteRoles();
                return;
            case 3: // command
                getCommand().clear();
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
            case 0: // name
                return (NAME_EDEFAULT == null) ? name != null : !NAME_EDEFAULT.equals(name);
            case 1: // read roles
                return isSetReadRoles();
            case 2: // write roles
                return isSetWriteRoles();
            case 3: // command
                return (command != null) && !command.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }

        final StringBuilder result = new StringBuilder(super.toString());
        result.append(" (Name: ");
        result.append(name);
        result.append(", ReadRoles: ");
        result.append(readRoles);
        result.append(", WriteRoles: ");
        result.append(writeRoles);
        result.append(')');
        return result.toString();
    }

} //ConfigurationCommandDataImpl
