/*
 * Holds a device's RAM runtime model as an EMF object. It keeps a containment list of RAM values,
 * three lookup maps (by name, by enum parameter and by byte offset), a unique list of loaded
 * device data names, and two name-to-role maps for read and write access. Each collection is
 * created by its getter on first access and bound to this object under its feature ID. As a
 * result, the reflective methods eGet, eSet, eUnset and eIsSet reach the same instances by
 * dispatching on those IDs. eInverseRemove lets EMF detach contained entries when they are moved
 * or deleted.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMByteValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

// Feature IDs: 0 RAM values, 1 name cache, 2 enum cache, 3 offset cache,
// 4 loaded device data names, 5 read roles, 6 write roles
public class RamCacheImpl extends EObjectImpl implements IRamCache {
	/**
	 * Each field below stays null until its getter first runs; eIsSet reads the fields directly so
	 * that checking a feature never creates an empty collection.
	 */
	protected EList<IRAMValue> ramValues = null;
	protected EMap<String, IRAMValue> nameCache = null;
	protected EMap<IEnumParameters, IRAMValue> enumCache = null;
	protected EMap<Integer, IRAMByteValue> offsetRAMByteValueCache = null;
	protected EList<String> loadedDeviceDataNames = null;
	/**
	 * The read and write role maps use the same entry class; only the feature IDs 5 and 6 passed
	 * at creation tell them apart for notifications and reflective access.
	 */
	protected EMap<String, List<EnumUserRole>> nameToRolesRead = null;
	protected EMap<String, List<EnumUserRole>> nameToRolesWrite = null;
	
	protected RamCacheImpl() {
		super();
	}
	
	@Override
	protected EClass eStaticClass() {
		return RamPackageImpl.Literals.RAM_CACHE;
	}
	
	@Override
	public List<IRAMValue> getRAMValues() {
		if (ramValues == null){
			ramValues = new EObjectContainmentEList.Resolving<IRAMValue>(IRAMValue.class, this, 0);
		}
		return ramValues;
	}

	@Override
	public Map<String, IRAMValue> getNameCache() {
		if (nameCache == null){
			nameCache = new EcoreEMap<String, IRAMValue>(RamPackageImpl.Literals.NAME_TO_RAM_VALUE, NameToRAMValueImpl.class, this, 1);
		}
		return nameCache.map();
	}

	@Override
	public Map<IEnumParameters, IRAMValue> getEnumCache() {
		if (enumCache == null){
			enumCache = new EcoreEMap<IEnumParameters, IRAMValue>(RamPackageImpl.Literals.ENUM_TO_RAM_VALUE, EnumToRAMValueImpl.class, this, 2);
		}
		return enumCache.map();
	}
	
	@Override
	public Map<Integer, IRAMByteValue> getOffsetRAMByteValueCache() {
		if (offsetRAMByteValueCache == null){
			offsetRAMByteValueCache = new EcoreEMap<Integer, IRAMByteValue>(RamPackageImpl.Literals.OFFSET_TO_RAM_BYTE_VALUE, OffsetToRAMByteValueImpl.class, this, 3);
		}
		return offsetRAMByteValueCache.map();
	}

	@Override
	public List<String> getLoadedDeviceDataNames() {
		if (loadedDeviceDataNames == null){
			loadedDeviceDataNames = new EDataTypeUniqueEList<String>(String.class, this, 4);
		}
		return loadedDeviceDataNames;
	}
	
	@Override
	public Map<String, List<EnumUserRole>> getNameToRolesRead() {
		if (nameToRolesRead == null){
			nameToRolesRead = new EcoreEMap<String, List<EnumUserRole>>(RamPackageImpl.Literals.NAME_TO_ROLE_LIST, NameToRoleListImpl.class, this, 5);
		}
		return nameToRolesRead.map();
	}

	@Override
	public Map<String, List<EnumUserRole>> getNameToRolesWrite() {
		if (nameToRolesWrite == null){
			nameToRolesWrite = new EcoreEMap<String, List<EnumUserRole>>(RamPackageImpl.Literals.NAME_TO_ROLE_LIST, NameToRoleListImpl.class, this, 6);
		}
		return nameToRolesWrite.map();
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Each case casts down to the InternalEList behind the getter and uses basicRemove, so the
		// entry is dropped without triggering another inverse update while EMF is already handling
		// one; calling the getter may create the collection first.
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getRAMValues()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>)((EMap.InternalMapView<String, IRAMValue>)getNameCache()).eMap()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)((EMap.InternalMapView<IEnumParameters, IRAMValue>)getEnumCache()).eMap()).basicRemove(otherEnd, msgs);
			case 5:
				return ((InternalEList<?>)((EMap.InternalMapView<String, List<EnumUserRole>>)getNameToRolesRead()).eMap()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList<?>)((EMap.InternalMapView<String, List<EnumUserRole>>)getNameToRolesWrite()).eMap()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList<?>)((EMap.InternalMapView<Integer, IRAMByteValue>)getOffsetRAMByteValueCache()).eMap()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// For map features coreType picks the form returned: true gives the EMap of entry objects
		// that EMF's reflective code works with, false gives the plain Map view handed to ordinary
		// callers.
		switch (featureID) {
			case 0:
				return getRAMValues();
			case 1:
				if (coreType) return ((EMap.InternalMapView<String, IRAMValue>)getNameCache()).eMap();
				else return getNameCache();
			case 2:
				if (coreType) return ((EMap.InternalMapView<IEnumParameters, IRAMValue>)getEnumCache()).eMap();
				else return getEnumCache();
			case 3:
				if (coreType) return ((EMap.InternalMapView<Integer, IRAMByteValue>)getOffsetRAMByteValueCache()).eMap();
				else return getOffsetRAMByteValueCache();
			case 4:
				return getLoadedDeviceDataNames();
			case 5:
				if (coreType) return ((EMap.InternalMapView<String, List<EnumUserRole>>)getNameToRolesRead()).eMap();
				else return getNameToRolesRead();
			case 6:
				if (coreType) return ((EMap.InternalMapView<String, List<EnumUserRole>>)getNameToRolesWrite()).eMap();
				else return getNameToRolesWrite();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// List features are replaced by clear followed by addAll, so newValue must be a
		// Collection; the cast happens only after the clear. Map features pass newValue to the
		// underlying EMap through its Setting.set.
		switch (featureID) {
			case 0:
				getRAMValues().clear();
				getRAMValues().addAll((Collection<? extends IRAMValue>)newValue);
				return;
			case 1:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, IRAMValue>)getNameCache()).eMap()).set(newValue);
				return;
			case 2:
				((EStructuralFeature.Setting)((EMap.InternalMapView<IEnumParameters, IRAMValue>)getEnumCache()).eMap()).set(newValue);
				return;
			case 3:
				((EStructuralFeature.Setting)((EMap.InternalMapView<Integer, IRAMByteValue>)getOffsetRAMByteValueCache()).eMap()).set(newValue);
				return;
			case 4:
				getLoadedDeviceDataNames().clear();
				getLoadedDeviceDataNames().addAll((Collection<? extends String>)newValue);
				return;
			case 5:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, List<EnumUserRole>>)getNameToRolesRead()).eMap()).set(newValue);
				return;
			case 6:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, List<EnumUserRole>>)getNameToRolesWrite()).eMap()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting empties the collection instead of nulling the field, so the getter may create
		// one just to clear it; eIsSet still answers false afterwards because it treats empty like
		// null.
		switch (featureID) {
			case 0:
				getRAMValues().clear();
				return;
			case 1:
				getNameCache().clear();
				return;
			case 2:
				getEnumCache().clear();
				return;
			case 3:
				getOffsetRAMByteValueCache().clear();
				return;
			case 4:
				getLoadedDeviceDataNames().clear();
				return;
			case 5:
				getNameToRolesRead().clear();
				return;
			case 6:
				getNameToRolesWrite().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set only when its collection exists and holds at least one element,
		// so a cleared feature and a never-touched one look the same.
		switch (featureID) {
			case 0:
				return ramValues != null && !ramValues.isEmpty();
			case 1:
				return nameCache != null && !nameCache.isEmpty();
			case 2:
				return enumCache != null && !enumCache.isEmpty();
			case 3:
				return offsetRAMByteValueCache != null && !offsetRAMByteValueCache.isEmpty();
			case 4:
				return loadedDeviceDataNames != null && !loadedDeviceDataNames.isEmpty();
			case 5:
				return nameToRolesRead != null && !nameToRolesRead.isEmpty();
			case 6:
				return nameToRolesWrite != null && !nameToRolesWrite.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the default EObject text; otherwise only the loaded names are
		// appended, for example " (LoadedDeviceDataNames: null)" when getLoadedDeviceDataNames was
		// never called.
		if (eIsProxy()) return super.toString();
		
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (LoadedDeviceDataNames: ");
		result.append(loadedDeviceDataNames);
		result.append(')');
		return result.toString();
	}

}
