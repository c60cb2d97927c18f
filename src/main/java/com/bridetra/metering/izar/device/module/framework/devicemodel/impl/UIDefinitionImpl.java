/*
 * Models a named UI definition that owns two lists, UI operations and UI groups, each created on
 * first access. Both are containment lists, so adding an element makes this object its container
 * and moves it out of any earlier container. eInverseRemove handles the child-side callback when a
 * contained element leaves. The reflective methods map feature IDs 0 to 2 onto the name and the
 * two lists.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIDefinition;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIOperation;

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
 * Feature IDs: 0 name, 1 UI operations, 2 UI groups.
 */
public class UIDefinitionImpl extends EObjectImpl implements IUIDefinition {

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected EList<IUIOperation> uiOperations;

	protected EList<IUIGroup> uiGroups;

	protected UIDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DeviceModelPackageImpl.Literals.UI_DEFINITION;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName,
					name));
		}
	}

	@Override
	public List<IUIOperation> getUIOperations() {
		if (uiOperations == null) {
			// A resolving containment list: elements are owned by this definition and may be
			// proxies that are resolved when read. Feature 1 must match the ID used in
			// eInverseRemove.
			uiOperations = new EObjectContainmentEList.Resolving<IUIOperation>(IUIOperation.class, this,
					1);
		}
		return uiOperations;
	}

	@Override
	public List<IUIGroup> getUIGroups() {
		if (uiGroups == null) {
			uiGroups = new EObjectContainmentEList.Resolving<IUIGroup>(IUIGroup.class, this,
					2);
		}
		return uiGroups;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 1:
			// Called when a contained operation is moved elsewhere. basicRemove drops it from the
			// list without calling back into the child, which has already changed its own
			// container.
			return ((InternalEList<?>) getUIOperations()).basicRemove(otherEnd, msgs);
		case 2:
			return ((InternalEList<?>) getUIGroups()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getName();
		case 1:
			return getUIOperations();
		case 2:
			return getUIGroups();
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
			// Replaces the whole list. Clearing detaches the old children before the new ones are
			// added, and each new child leaves its previous container.
			getUIOperations().clear();
			getUIOperations().addAll((Collection<? extends IUIOperation>) newValue);
			return;
		case 2:
			getUIGroups().clear();
			getUIGroups().addAll((Collection<? extends IUIGroup>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			// Name has no non-null default, so unsetting stores null and eIsSet(0) returns false.
			setName(NAME_EDEFAULT);
			return;
		case 1:
			getUIOperations().clear();
			return;
		case 2:
			getUIGroups().clear();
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
			// Reads the field so that eIsSet never creates the list; both a missing list and an
			// empty one count as unset.
			return uiOperations != null && !uiOperations.isEmpty();
		case 2:
			return uiGroups != null && !uiGroups.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the base description is printed, without the name.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //UIDefinitionImpl
