package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.EnumDeviceDefaultOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IScreen;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITab;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.util.IUiFactory;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;

import javax.measure.Unit;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class UiFactoryImpl extends EFactoryImpl implements IUiFactory {

	/**
     * The singleton instance of the factory.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	public static final UiFactoryImpl eINSTANCE = init();

	/**
     * Creates the default factory implementation.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	public static UiFactoryImpl init() {
        try {
            final UiFactoryImpl theUiFactory = (UiFactoryImpl)EPackage.Registry.INSTANCE.getEFactory("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/ui");
            if (theUiFactory != null) {
return theUiFactory;
            }
        }
        catch (final Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new UiFactoryImpl();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	public UiFactoryImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public EObject create(final EClass eClass) {
		switch (eClass.getClassifierID()) {
            case 0: return createScreen();
            case 1: return createTab();
            case 2: return createSubGroup();
            case 3: return createOperation();
            case 5: return (EObject)createEnumDeviceDefaultOperationToIDeviceOperation();
            case 6: return (EObject)createEnumDeviceOperationToIDeviceOperation();
            default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public Object createFromString(final EDataType eDataType, final String initialValue) {
		switch (eDataType.getClassifierID()) {
            case 7:
                return createEnumDeviceDefaultOperationFromString(eDataType, initialValue);
            case 8:
                return createInitDoneTwiceExceptionFromString(eDataType, initialValue);
            case 11:
                return createComparatorFromString(eDataType, initialValue);
            case 12:
                return createMethodFromString(eDataType, initialValue);
            case 13:
                return createIDeviceOperationFromString(eDataType, initialValue);
            case 14:
                return createUnitFromString(eDataType, initialValue);
            case 15:
                return createEnumDeviceOperationFromString(eDataType, initialValue);
		}
		throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
	}

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String convertToString(final EDataType eDataType, final Object instanceValue) {
		switch (eDataType.getClassifierID()) {
            case 7:
                return convertEnumDeviceDefaultOperationToString(eDataType, instanceValue);
            case 8:
                return convertInitDoneTwiceExceptionToString(eDataType, instanceValue);
            case 11:
                return convertComparatorToString(eDataType, instanceValue);
            case 12:
                return convertMethodToString(eDataType, instanceValue);
            case 13:
                return convertIDeviceOperationToString(eDataType, instanceValue);
            case 14:
                return convertUnitToString(eDataType, instanceValue);
            case 15:
                return convertEnumDeviceOperationToString(eDataType, instanceValue);
		}
		throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
	}

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public IScreen createScreen() {
        final ScreenImpl screen = new ScreenImpl();
        return screen;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public ITab createTab() {
        final TabImpl tab = new TabImpl();
        return tab;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public ISubGroup createSubGroup() {
        final SubGroupImpl subGroup = new SubGroupImpl();
        return subGroup;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public IOperation createOperation() {
        final OperationImpl operation = new OperationImpl();
        return operation;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@SuppressWarnings("unchecked")
	public Map.Entry<EnumDeviceDefaultOperation, IDeviceOperation> createEnumDeviceDefaultOperationToIDeviceOperation() {
        final EnumDeviceDefaultOperationToIDeviceOperationImpl enumDeviceDefaultOperationToIDeviceOperation = new EnumDeviceDefaultOperationToIDeviceOperationImpl();
        return enumDeviceDefaultOperationToIDeviceOperation;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@SuppressWarnings("unchecked")
	public Map.Entry<EnumDeviceOperation, IDeviceOperation> createEnumDeviceOperationToIDeviceOperation() {
        final EnumDeviceOperationToIDeviceOperationImpl enumDeviceOperationToIDeviceOperation = new EnumDeviceOperationToIDeviceOperationImpl();
        return enumDeviceOperationToIDeviceOperation;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public EnumDeviceDefaultOperation createEnumDeviceDefaultOperationFromString(final EDataType eDataType, final String initialValue) {
        final EnumDeviceDefaultOperation result = EnumDeviceDefaultOperation.get(initialValue);
		if (result == null) {
throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
}
		return result;
	}

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String convertEnumDeviceDefaultOperationToString(final EDataType eDataType, final Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public Exception createInitDoneTwiceExceptionFromString(final EDataType eDataType, final String initialValue) {
        return (Exception)super.createFromString(eDataType, initialValue);
        }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String convertInitDoneTwiceExceptionToString(final EDataType eDataType, final Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public Comparator<?> createComparatorFromString(final EDataType eDataType, final String initialValue) {
        return (Comparator<?>)super.createFromString(initialValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String convertComparatorToString(final EDataType eDataType, final Object instanceValue) {
        return super.convertToString(instanceValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public Method createMethodFromString(final EDataType eDataType, final String initialValue) {
        return (Method)super.createFromString(eDataType, initialValue);
        }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String convertMethodToString(final EDataType eDataType, final Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public IDeviceOperation createIDeviceOperationFromString(final EDataType eDataType, final String initialValue) {
        return (IDeviceOperation)super.createFromString(eDataType, initialValue);
        }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String convertIDeviceOperationToString(final EDataType eDataType, final Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public Unit createUnitFromString(final EDataType eDataType, final String initialValue) {
        return (Unit)super.createFromString(eDataType, initialValue);
        }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String convertUnitToString(final EDataType eDataType, final Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public EnumDeviceOperation createEnumDeviceOperationFromString(final EDataType eDataType, final String initialValue) {
        return (EnumDeviceOperation)super.createFromString(eDataType, initialValue);
        }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String convertEnumDeviceOperationToString(final EDataType eDataType, final Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	public UiPackageImpl getUiPackage() {
        return (UiPackageImpl)getEPackage();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @deprecated
     * @generated
     */
    @Deprecated
	public static UiPackageImpl getPackage() {
        return UiPackageImpl.eINSTANCE;
    }

} //UiFactoryImpl
