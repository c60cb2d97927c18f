/*
 * Models one device parameter as an EMF object. It holds plain attributes (name, type, possible
 * string values, array kind, unit, default value, profile and write flags), plain references to
 * the RAM positions it writes and reads, a two-way many-to-many link to listening contexts, and an
 * optional containing default group. Each setter keeps the old value and sends a SET notification
 * only when listeners need one. The lists are created on first access. The reflective eGet, eSet,
 * eUnset and eIsSet methods route feature IDs to the typed accessors, while eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainerFeature keep the group containment and listenedBy in
 * step with their opposite ends.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ArrayType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IContext;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDefaultParameterGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMPosition;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ISimpleParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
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
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Feature IDs: 0 name, 1 NLS key, 2 type, 3 possible values, 4 array, 5 unit, 6 default group,
 * 7 default parameter, 8 writes RAM, 9 reads RAM, 10 listened by, 11 in profile, 12 writeable.
 */
public class SimpleParameterImpl extends EObjectImpl implements ISimpleParameter {

	protected static final String NAME_EDEFAULT = null;

	protected static final String NLS_KEY_EDEFAULT = null;

	/**
	 * setType maps null back to this value, so setting through the setter never leaves type null.
	 */
	protected static final ParameterType TYPE_EDEFAULT = ParameterType.HEX_STRING;

	protected static final ArrayType ARRAY_EDEFAULT = ArrayType.NO_ARRAY;

	/**
	 * The default unit is the text "EMPTY", not null, and eIsSet compares it with equals, so after
	 * setUnit(null) eIsSet(5) reports true.
	 */
	protected static final String UNIT_EDEFAULT = "EMPTY";

	protected static final String DEFAULT_PARAMETER_EDEFAULT = null;

	/**
	 * Because profile membership defaults to true, eIsSet(11) turns true only after the flag is
	 * set to false.
	 */
	protected static final boolean IN_PROFILE_EDEFAULT = true;

	protected static final boolean WRITEABLE_EDEFAULT = false;

	protected String name = NAME_EDEFAULT;

	protected String nlsKey = NLS_KEY_EDEFAULT;

	protected ParameterType type = TYPE_EDEFAULT;

	/**
	 * Stays null until getPossibleValues first runs; eIsSet and toString read the field directly
	 * and handle that null.
	 */
	protected EList<String> possibleValues;

	protected ArrayType array = ARRAY_EDEFAULT;

	protected String unit = UNIT_EDEFAULT;

	protected String defaultParameter = DEFAULT_PARAMETER_EDEFAULT;

	protected boolean inProfile = IN_PROFILE_EDEFAULT;

	protected boolean writeable = WRITEABLE_EDEFAULT;

	protected EList<IRAMPosition> writesRam;

	protected EList<IRAMPosition> readsRam;

	/**
	 * Each entry is linked both ways: adding a context here also adds this parameter to the
	 * context's feature 2, and the reverse add arrives through eInverseAdd case 10.
	 */
	protected EList<IContext> listenedBy;

	protected SimpleParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DeviceModelPackageImpl.Literals.SIMPLE_PARAMETER;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// eNotificationRequired is false when no adapter listens, so no notification object is
		// built. The ID 0 must match the name feature, or listeners see the wrong feature.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					oldName, name));
		}
	}

	@Override
	public String getNLSKey() {
		// The key is computed by NlsUtil from this object on each call. eSet and eUnset have no
		// case 1, so feature 1 can only be read here.
		return NlsUtil.INSTANCE.getNLSKey(this);
	}

	@Override
	public String getDefaultParameter() {
		return defaultParameter;
	}

	@Override
	public void setDefaultParameter(String newDefaultParameter) {
		String oldDefaultParameter = defaultParameter;
		defaultParameter = newDefaultParameter;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7,
					oldDefaultParameter, defaultParameter));
		}
	}

	@Override
	public IDefaultParameterGroup getDefaultGroup() {
		// A container held through any feature other than 6 is not a default group, so null is
		// returned rather than a bad cast. eContainer resolves a proxy container.
		if (eContainerFeatureID() != 6) {
			return null;
		}
		return (IDefaultParameterGroup) eContainer();
	}

	public IDefaultParameterGroup basicGetDefaultGroup() {
		// Same check as getDefaultGroup, but eInternalContainer returns the container without
		// resolving a proxy.
		if (eContainerFeatureID() != 6) {
			return null;
		}
		return (IDefaultParameterGroup) eInternalContainer();
	}

	/**
	 * Changes only this object's container pointer and appends its notification to msgs. The
	 * group's parameter list must be updated by the caller.
	 */
	public NotificationChain basicSetDefaultGroup(IDefaultParameterGroup newDefaultGroup, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject) newDefaultGroup, 6,
				msgs);
		return msgs;
	}

	@Override
	public void setDefaultGroup(IDefaultParameterGroup newDefaultGroup) {
		// A real move happens when the new group differs from the current container, or is the
		// same object held through a feature other than 6. For example, if the parameter already
		// sits in group G through feature 6, setDefaultGroup(G) takes the else branch and only
		// sends a SET notification from G to G.
		if (newDefaultGroup != eInternalContainer() || (eContainerFeatureID() != 6
				&& newDefaultGroup != null)) {
			// isAncestor is true when the group is this object or is contained beneath it, which
			// would make a containment cycle.
			if (EcoreUtil.isAncestor(this, newDefaultGroup)) {
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			}
			NotificationChain msgs = null;
			// Order matters: leave the old group's list first, then join the new group's feature 1
			// list, then set our pointer. All notifications collect in one chain and are sent once
			// at the end.
			if (eInternalContainer() != null) {
				msgs = eBasicRemoveFromContainer(msgs);
			}
			if (newDefaultGroup != null) {
				// 1: the group's feature holding its parameters
				msgs = ((InternalEObject) newDefaultGroup).eInverseAdd(this,
						1, IDefaultParameterGroup.class, msgs);
			}
			msgs = basicSetDefaultGroup(newDefaultGroup, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6,
					newDefaultGroup, newDefaultGroup));
		}
	}

	@Override
	public ParameterType getType() {
		return type;
	}

	@Override
	public void setType(ParameterType newType) {
		ParameterType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldType,
					type));
		}
	}

	@Override
	public List<String> getPossibleValues() {
		if (possibleValues == null) {
			// A unique data-type list: adding a string that is already present leaves the list
			// unchanged.
			possibleValues = new EDataTypeUniqueEList<String>(String.class, this,
					3);
		}
		return possibleValues;
	}

	@Override
	public ArrayType getArray() {
		return array;
	}

	@Override
	public void setArray(ArrayType newArray) {
		ArrayType oldArray = array;
		array = newArray == null ? ARRAY_EDEFAULT : newArray;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldArray,
					array));
		}
	}

	@Override
	public boolean isWriteable() {
		return writeable;
	}

	@Override
	public void setWriteable(boolean newWriteable) {
		boolean oldWriteable = writeable;
		writeable = newWriteable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 12,
					oldWriteable, writeable));
		}
	}

	@Override
	public List<IRAMPosition> getWritesRam() {
		if (writesRam == null) {
			// Plain, non-containment reference list: the positions are not owned here, and proxies
			// are resolved when read.
			writesRam = new EObjectResolvingEList<IRAMPosition>(IRAMPosition.class, this,
					8);
		}
		return writesRam;
	}

	@Override
	public List<IRAMPosition> getReadsRam() {
		if (readsRam == null) {
			readsRam = new EObjectResolvingEList<IRAMPosition>(IRAMPosition.class, this,
					9);
		}
		return readsRam;
	}

	@Override
	public List<IContext> getListenedBy() {
		if (listenedBy == null) {
			// inverse feature 2 on the context side
			listenedBy = new EObjectWithInverseResolvingEList.ManyInverse<IContext>(IContext.class, this,
					10, 2);
		}
		return listenedBy;
	}

	@Override
	public String getUnit() {
		return unit;
	}

	@Override
	public void setUnit(String newUnit) {
		String oldUnit = unit;
		unit = newUnit;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUnit,
					unit));
		}
	}

	@Override
	public boolean isInProfile() {
		return inProfile;
	}

	@Override
	public void setInProfile(boolean newInProfile) {
		boolean oldInProfile = inProfile;
		inProfile = newInProfile;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 11,
					oldInProfile, inProfile));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		// Called by a group that adds this parameter to its list. Detaching from any previous
		// container first means the parameter never sits in two containers at once.
		case 6:
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return basicSetDefaultGroup((IDefaultParameterGroup) otherEnd, msgs);
		case 10:
			// basicAdd inserts without calling back into the context, which ends the two-way add
			// instead of looping.
			return ((InternalEList<InternalEObject>) (InternalEList<?>) getListenedBy()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 6:
			// The group has already removed us from its list, so only our container pointer is
			// cleared.
			return basicSetDefaultGroup(null, msgs);
		case 10:
			return ((InternalEList<?>) getListenedBy()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
		case 6:
			// Leaving a default group asks the group to drop this parameter from its feature 1
			// list.
			return eInternalContainer().eInverseRemove(this, 1,
					IDefaultParameterGroup.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getName();
		case 1:
			return getNLSKey();
		case 2:
			return getType();
		case 3:
			return getPossibleValues();
		case 4:
			return getArray();
		case 5:
			return getUnit();
		case 6:
			// With resolve false, a proxy group is returned unresolved.
			if (resolve)
				return getDefaultGroup();
			return basicGetDefaultGroup();
		case 7:
			return getDefaultParameter();
		case 8:
			return getWritesRam();
		case 9:
			return getReadsRam();
		case 10:
			return getListenedBy();
		case 11:
			return isInProfile();
		case 12:
			return isWriteable();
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
		case 2:
			setType((ParameterType) newValue);
			return;
		case 3:
			// List features are replaced whole, clearing then adding. For listenedBy, clearing
			// also removes this parameter from each old context's list.
			getPossibleValues().clear();
			getPossibleValues().addAll((Collection<? extends String>) newValue);
			return;
		case 4:
			setArray((ArrayType) newValue);
			return;
		case 5:
			setUnit((String) newValue);
			return;
		case 6:
			setDefaultGroup((IDefaultParameterGroup) newValue);
			return;
		case 7:
			setDefaultParameter((String) newValue);
			return;
		case 8:
			getWritesRam().clear();
			getWritesRam().addAll((Collection<? extends IRAMPosition>) newValue);
			return;
		case 9:
			getReadsRam().clear();
			getReadsRam().addAll((Collection<? extends IRAMPosition>) newValue);
			return;
		case 10:
			getListenedBy().clear();
			getListenedBy().addAll((Collection<? extends IContext>) newValue);
			return;
		case 11:
			// A null newValue fails on unboxing to boolean with a NullPointerException.
			setInProfile((Boolean) newValue);
			return;
		case 12:
			setWriteable((Boolean) newValue);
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
		case 2:
			setType(TYPE_EDEFAULT);
			return;
		case 3:
			getPossibleValues().clear();
			return;
		case 4:
			setArray(ARRAY_EDEFAULT);
			return;
		case 5:
			setUnit(UNIT_EDEFAULT);
			return;
		case 6:
			setDefaultGroup((IDefaultParameterGroup) null);
			return;
		case 7:
			setDefaultParameter(DEFAULT_PARAMETER_EDEFAULT);
			return;
		case 8:
			getWritesRam().clear();
			return;
		case 9:
			getReadsRam().clear();
			return;
		case 10:
			getListenedBy().clear();
			return;
		case 11:
			setInProfile(IN_PROFILE_EDEFAULT);
			return;
		case 12:
			setWriteable(WRITEABLE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// When the default is null, a string feature counts as set whenever it is non-null.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 1:
			return NLS_KEY_EDEFAULT == null ? nlsKey != null : !NLS_KEY_EDEFAULT.equals(nlsKey);
		case 2:
			// Enum values are singletons, so an identity comparison with the default is enough.
			return type != TYPE_EDEFAULT;
		case 3:
			// Checks the field instead of calling the getter, so asking does not create the list;
			// an empty list counts as unset.
			return possibleValues != null && !possibleValues.isEmpty();
		case 4:
			return array != ARRAY_EDEFAULT;
		case 5:
			return UNIT_EDEFAULT == null ? unit != null : !UNIT_EDEFAULT.equals(unit);
		case 6:
			// Uses the non-resolving access so that asking eIsSet never loads a proxy group.
			return basicGetDefaultGroup() != null;
		case 7:
			return DEFAULT_PARAMETER_EDEFAULT == null ? defaultParameter != null
					: !DEFAULT_PARAMETER_EDEFAULT.equals(defaultParameter);
		case 8:
			return writesRam != null && !writesRam.isEmpty();
		case 9:
			return readsRam != null && !readsRam.isEmpty();
		case 10:
			return listenedBy != null && !listenedBy.isEmpty();
		case 11:
			return inProfile != IN_PROFILE_EDEFAULT;
		case 12:
			return writeable != WRITEABLE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base description, since its attribute fields are not loaded.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Name: ");
		result.append(name);
		result.append(", NLSKey: ");
		result.append(nlsKey);
		result.append(", Type: ");
		result.append(type);
		result.append(", PossibleValues: ");
		// Prints "null" if getPossibleValues has never run.
		result.append(possibleValues);
		result.append(", Array: ");
		result.append(array);
		result.append(", Unit: ");
		result.append(unit);
		result.append(", DefaultParameter: ");
		result.append(defaultParameter);
		result.append(", InProfile: ");
		result.append(inProfile);
		result.append(", Writeable: ");
		result.append(writeable);
		result.append(')');
		return result.toString();
	}

} //SimpleParameterImpl
