/*
 * Creates the objects and data-type values of the RAM runtime model for EMF. The shared eINSTANCE
 * comes from init, which prefers the factory already registered in the global package registry and
 * otherwise builds a new one. create maps a classifier ID to a new cache, value, byte value or map
 * entry. createFromString and convertToString route the two data types to EFactoryImpl's default
 * conversion.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.DataOrderType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMByteValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.util.IRamFactory;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class RamFactoryImpl extends EFactoryImpl implements IRamFactory {
	/**
	 * Initialised once when the class loads, so every user of eINSTANCE shares whichever factory
	 * init picked.
	 */
	public static final RamFactoryImpl eINSTANCE = init();
	
	public static RamFactoryImpl init() {
		// Looks the factory up by the package's namespace URI; if a factory of another type is
		// registered the cast throws, the exception is logged, and a fresh instance is returned
		// just as when nothing is registered.
		try {
			RamFactoryImpl theRamFactory = (RamFactoryImpl)EPackage.Registry.INSTANCE.getEFactory("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/ram");
			if (theRamFactory != null) {
				return theRamFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new RamFactoryImpl();
	}
	
	// Classifier IDs: 0 ram cache, 1 RAM value, 2 RAM byte value, 3 offset entry,
	// 4 name entry, 5 enum entry, 6 role list entry, 7 data order type, 8 user role
	@Override
	public EObject create(EClass eClass) {
		// Map-entry creators are typed as Map.Entry, so their results are cast to EObject. IDs 7
		// and 8 are data types and reach the exception here, because only createFromString and
		// convertToString handle them.
		switch (eClass.getClassifierID()) {
			case 0: return createRamCache();
			case 1: return createRAMValue();
			case 2: return createRAMByteValue();
			case 3: return (EObject)createOffsetToRAMByteValue();
			case 4: return (EObject)createNameToRAMValue();
			case 5: return (EObject)createEnumToRAMValue();
			case 6: return (EObject)createNameToRoleList();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}
	
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only the two data-type IDs are accepted; any other ID, including the class IDs 0 to 6,
		// throws IllegalArgumentException.
		switch (eDataType.getClassifierID()) {
			case 7:
				return createDataOrderTypeFromString(eDataType, initialValue);
			case 8:
				return createEnumUserRoleFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}
	
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 7:
				return convertDataOrderTypeToString(eDataType, instanceValue);
			case 8:
				return convertEnumUserRoleToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}
	
	@Override
	public IRamCache createRamCache() {
		RamCacheImpl ramCache = new RamCacheImpl();
		return ramCache;
	}
	
	@Override
	public IRAMValue createRAMValue() {
		RAMValueImpl ramValue = new RAMValueImpl();
		return ramValue;
	}
	
	@Override
	public IRAMByteValue createRAMByteValue() {
		RAMByteValueImpl ramByteValue = new RAMByteValueImpl();
		return ramByteValue;
	}
	
	public Map.Entry<Integer, IRAMByteValue> createOffsetToRAMByteValue() {
		OffsetToRAMByteValueImpl offsetToRAMByteValue = new OffsetToRAMByteValueImpl();
		return offsetToRAMByteValue;
	}
	
	public Map.Entry<String, IRAMValue> createNameToRAMValue() {
		NameToRAMValueImpl nameToRAMValue = new NameToRAMValueImpl();
		return nameToRAMValue;
	}
	
	public Map.Entry<IEnumParameters, IRAMValue> createEnumToRAMValue() {
		EnumToRAMValueImpl enumToRAMValue = new EnumToRAMValueImpl();
		return enumToRAMValue;
	}

	public Map.Entry<String, List<EnumUserRole>> createNameToRoleList() {
		NameToRoleListImpl nameToRoleList = new NameToRoleListImpl();
		return nameToRoleList;
	}
	
	public DataOrderType createDataOrderTypeFromString(EDataType eDataType, String initialValue) {
		// Delegates to EFactoryImpl's default string conversion and narrows the result to
		// DataOrderType; the EnumUserRole pair below works the same way.
		return (DataOrderType)super.createFromString(eDataType, initialValue);
	}
	
	public String convertDataOrderTypeToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EnumUserRole createEnumUserRoleFromString(EDataType eDataType, String initialValue) {
		return (EnumUserRole)super.createFromString(eDataType, initialValue);
	}
		
	public String convertEnumUserRoleToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}
	
	public RamPackageImpl getRamPackage() {
		// Casts the package this factory is attached to, so the result is only valid when that
		// package is a RamPackageImpl.
		return (RamPackageImpl)getEPackage();
	}
	
	@Deprecated
	public static RamPackageImpl getPackage() {
		return RamPackageImpl.eINSTANCE;
	}

}
