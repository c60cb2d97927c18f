package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>UI Operation</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIOperationImpl#getName
 * <em>Name</em>}</li>
 * <li>
 * {@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIOperationImpl#getDeviceOperation
 * <em>Device Operation</em>}</li>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIOperationImpl#isShowInToolbar <em>Show In Toolbar</em>}</li>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIOperationImpl#getToolbarIconName <em>Toolbar Icon Name</em>}</li>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIOperationImpl#getExecutePermission <em>Execute Permission</em>}</li>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIOperationImpl#isExecutableWhenMandatory <em>Executable When Mandatory</em>}</li>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIOperationImpl#isExecutableWhenNotValid <em>Executable When Not Valid</em>}</li>
 * <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.UIOperationImpl#isLongRunning <em>Long Running</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class UIOperationImpl extends EObjectImpl implements IUIOperation {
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
     * The default value of the '{@link #isShowInToolbar() <em>Show In Toolbar</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isShowInToolbar()
     * @generated
     * @ordered
     */
    protected static final boolean SHOW_IN_TOOLBAR_EDEFAULT = false;

    /**
     * The default value of the '{@link #getToolbarIconName() <em>Toolbar Icon Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getToolbarIconName()
     * @generated
     * @ordered
     */
    protected static final String TOOLBAR_ICON_NAME_EDEFAULT = null;

    /**
     * The default value of the '{@link #getExecutePermission() <em>Execute Permission</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getExecutePermission()
     * @generated
     * @ordered
     */
    protected static final UserGroup EXECUTE_PERMISSION_EDEFAULT = UserGroup.STANDARD;

    /**
     * The default value of the '{@link #isExecutableWhenMandatory() <em>Executable When
     * Mandatory</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isExecutableWhenMandatory()
     * @generated
     * @ordered
     */
    protected static final boolean EXECUTABLE_WHEN_MANDATORY_EDEFAULT = true;

    /**
     * The default value of the '{@link #isExecutableWhenNotValid() <em>Executable When Not Valid</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isExecutableWhenNotValid()
     * @generated
     * @ordered
     */
    protected static final boolean EXECUTABLE_WHEN_NOT_VALID_EDEFAULT = false;

    /**
     * The default value of the '{@link #isLongRunning() <em>Long Running</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isLongRunning()
     * @generated
     * @ordered
     */
    protected static final boolean LONG_RUNNING_EDEFAULT = true;

    /**
     * The cached value of the '{@link #getDeviceOperation() <em>Device Operation</em>}' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDeviceOperation()
     * @generated
     * @ordered
     */
    protected IOperation deviceOperation;

    /**
     * The cached value of the '{@link #isShowInToolbar() <em>Show In Toolbar</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isShowInToolbar()
     * @generated
     * @ordered
     */
    protected boolean showInToolbar = SHOW_IN_TOOLBAR_EDEFAULT;

    /**
     * The cached value of the '{@link #getToolbarIconName() <em>Toolbar Icon Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getToolbarIconName()
     * @generated
     * @ordered
     */
    protected String toolbarIconName = TOOLBAR_ICON_NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getExecutePermission() <em>Execute Permission</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getExecutePermission()
     * @generated
     * @ordered
     */
    protected UserGroup executePermission = EXECUTE_PERMISSION_EDEFAULT;

    /**
     * The cached value of the '{@link #isExecutableWhenMandatory() <em>Executable When
     * Mandatory</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #isExecutableWhenMandatory()
     * @generated
     * @ordered
     */
    protected boolean executableWhenMandatory = EXECUTABLE_WHEN_MANDATORY_EDEFAULT;

    /**
     * The cached value of the '{@link #isExecutableWhenNotValid() <em>Executable When Not Valid</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isExecutableWhenNotValid()
     * @generated
     * @ordered
     */
    protected boolean executableWhenNotValid = EXECUTABLE_WHEN_NOT_VALID_EDEFAULT;

    /**
     * The cached value of the '{@link #isLongRunning() <em>Long Running</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isLongRunning()
     * @generated
     * @ordered
     */
    protected boolean longRunning = LONG_RUNNING_EDEFAULT;

    protected UIOperationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return DeviceModelPackageImpl.Literals.UI_OPERATION;
    }

    @Override
    public String getName() {
        return getDeviceOperation() != null ? getDeviceOperation().getName() : "";
    }

    @Override
    public IOperation getDeviceOperation() {
        if (deviceOperation != null && deviceOperation.eIsProxy()) {
            InternalEObject oldDeviceOperation = (InternalEObject) deviceOperation;
            deviceOperation = (IOperation) eResolveProxy(oldDeviceOperation);
            if (deviceOperation != oldDeviceOperation) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                            1,
                            oldDeviceOperation, deviceOperation));
            }
        }
        return deviceOperation;
    }

    public IOperation basicGetDeviceOperation() {
        return deviceOperation;
    }

    @Override
    public void setDeviceOperation(IOperation newDeviceOperation) {
        IOperation oldDeviceOperation = deviceOperation;
        deviceOperation = newDeviceOperation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1, oldDeviceOperation,
                    deviceOperation));
    }

    @Override
    public boolean isShowInToolbar() {
        return showInToolbar;
    }

    @Override
    public void setShowInToolbar(boolean newShowInToolbar) {
        boolean oldShowInToolbar = showInToolbar;
        showInToolbar = newShowInToolbar;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2, oldShowInToolbar,
                    showInToolbar));
    }

    @Override
    public String getToolbarIconName() {
        return toolbarIconName;
    }

    @Override
    public void setToolbarIconName(String newToolbarIconName) {
        String oldToolbarIconName = toolbarIconName;
        toolbarIconName = newToolbarIconName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    3, oldToolbarIconName,
                    toolbarIconName));
    }

    @Override
    public UserGroup getExecutePermission() {
        return executePermission;
    }

    @Override
    public void setExecutePermission(UserGroup newExecutePermission) {
        UserGroup oldExecutePermission = executePermission;
        executePermission = newExecutePermission == null ? EXECUTE_PERMISSION_EDEFAULT : newExecutePermission;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    4,
                    oldExecutePermission, executePermission));
    }

    @Override
    public boolean isExecutableWhenMandatory() {
        return executableWhenMandatory;
    }

    @Override
    public void setExecutableWhenMandatory(boolean newExecutableWhenMandatory) {
        boolean oldExecutableWhenMandatory = executableWhenMandatory;
        executableWhenMandatory = newExecutableWhenMandatory;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    5,
                    oldExecutableWhenMandatory, executableWhenMandatory));
    }

    @Override
    public boolean isExecutableWhenNotValid() {
        return executableWhenNotValid;
    }

    @Override
    public void setExecutableWhenNotValid(boolean newExecutableWhenNotValid) {
        boolean oldExecutableWhenNotValid = executableWhenNotValid;
        executableWhenNotValid = newExecutableWhenNotValid;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    6,
                    oldExecutableWhenNotValid, executableWhenNotValid));
    }

    @Override
    public boolean isLongRunning() {
        return longRunning;
    }

    @Override
    public void setLongRunning(boolean newLongRunning) {
        boolean oldLongRunning = longRunning;
        longRunning = newLongRunning;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    7, oldLongRunning, longRunning));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getName();
            case 1:
                if (resolve)
                    return getDeviceOperation();
                return basicGetDeviceOperation();
            case 2:
                return isShowInToolbar();
            case 3:
                return getToolbarIconName();
            case 4:
                return getExecutePermission();
            case 5:
                return isExecutableWhenMandatory();
            case 6:
                return isExecutableWhenNotValid();
            case 7:
                return isLongRunning();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 1:
                setDeviceOperation((IOperation) newValue);
                return;
            case 2:
                setShowInToolbar((Boolean) newValue);
                return;
            case 3:
                setToolbarIconName((String) newValue);
                return;
            case 4:
                setExecutePermission((UserGroup) newValue);
                return;
            case 5:
                setExecutableWhenMandatory((Boolean) newValue);
                return;
            case 6:
                setExecutableWhenNotValid((Boolean) newValue);
                return;
            case 7:
                setLongRunning((Boolean) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 1:
                setDeviceOperation((IOperation) null);
                return;
            case 2:
                setShowInToolbar(SHOW_IN_TOOLBAR_EDEFAULT);
                return;
            case 3:
                setToolbarIconName(TOOLBAR_ICON_NAME_EDEFAULT);
                return;
            case 4:
                setExecutePermission(EXECUTE_PERMISSION_EDEFAULT);
                return;
            case 5:
                setExecutableWhenMandatory(EXECUTABLE_WHEN_MANDATORY_EDEFAULT);
                return;
            case 6:
                setExecutableWhenNotValid(EXECUTABLE_WHEN_NOT_VALID_EDEFAULT);
                return;
            case 7:
                setLongRunning(LONG_RUNNING_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return NAME_EDEFAULT == null ? getName() != null : !NAME_EDEFAULT.equals(getName());
            case 1:
                return deviceOperation != null;
            case 2:
                return showInToolbar != SHOW_IN_TOOLBAR_EDEFAULT;
            case 3:
                return TOOLBAR_ICON_NAME_EDEFAULT == null ? toolbarIconName != null
                        : !TOOLBAR_ICON_NAME_EDEFAULT.equals(toolbarIconName);
            case 4:
                return executePermission != EXECUTE_PERMISSION_EDEFAULT;
            case 5:
                return executableWhenMandatory != EXECUTABLE_WHEN_MANDATORY_EDEFAULT;
            case 6:
                return executableWhenNotValid != EXECUTABLE_WHEN_NOT_VALID_EDEFAULT;
            case 7:
                return longRunning != LONG_RUNNING_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (ShowInToolbar: ");
        result.append(showInToolbar);
        result.append(", ToolbarIconName: ");
        result.append(toolbarIconName);
        result.append(", ExecutePermission: ");
        result.append(executePermission);
        result.append(", ExecutableWhenMandatory: ");
        result.append(executableWhenMandatory);
        result.append(", ExecutableWhenNotValid: ");
        result.append(executableWhenNotValid);
        result.append(", LongRunning: ");
        result.append(longRunning);
        result.append(')');
        return result.toString();
    }

} // UIOperationImpl
