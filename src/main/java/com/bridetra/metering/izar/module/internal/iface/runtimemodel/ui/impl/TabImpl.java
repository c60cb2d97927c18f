package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITab;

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
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc         -->
 * An implementation of the model object '<em><b>Tab</b></em>'.
 * The following features are implemented:
 * <ul>
 *   <li>{@link TabImpl#getTranslationKey <em>Translation Key</em>}</li>
 *   <li>{@link TabImpl#getName <em>Name</em>}</li>
 *   <li>{@link TabImpl#getOperations <em>Operations</em>}</li>
 *   <li>{@link TabImpl#isUserVisible <em>User Visible</em>}</li>
 *   <li>{@link TabImpl#getSubGroups <em>Sub Groups</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TabImpl extends EObjectImpl implements ITab {
    /**
     * The cached value of the '{@link #getOperations() <em>Operations</em>}' containment reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getOperations()
     */
	protected EList<IOperation> operations;

	/**
     * The cached value of the '{@link #getSubGroups() <em>Sub Groups</em>}' reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getSubGroups()
     */
	protected EList<ISubGroup> subGroups;

	/**
     * The default value of the '{@link #getTranslationKey() <em>Translation Key</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getTranslationKey()
     */
	protected static final String TRANSLATION_KEY_EDEFAULT = null;

	/**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getName()
     */
	protected static final String NAME_EDEFAULT = null;

	/**
     * The default value of the '{@link #isUserVisible() <em>User Visible</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isUserVisible()
     */
	protected static final boolean USER_VISIBLE_EDEFAULT = false;

	/**
     * The cached value of the '{@link #getTranslationKey() <em>Translation Key</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getTranslationKey()
     */
	protected String translationKey = TRANSLATION_KEY_EDEFAULT;

	/**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getName()
     */
	protected String name = NAME_EDEFAULT;

	/**
     * The cached value of the '{@link #isUserVisible() <em>User Visible</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isUserVisible()
     */
	protected boolean userVisible = USER_VISIBLE_EDEFAULT;

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	protected TabImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	protected EClass eStaticClass() {
        return UiPackageImpl.Literals.TAB;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String getTranslationKey() {
        return this.translationKey;
    }

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setTranslationKey(final String newTranslationKey) {
        final String oldTranslationKey = this.translationKey;
        this.translationKey = newTranslationKey;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTranslationKey, this.translationKey));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String getName() {
        return this.name;
    }

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setName(final String newName) {
        final String oldName = this.name;
        this.name = newName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, this.name));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public List<ISubGroup> getSubGroups() {
        if (this.subGroups == null) {
            this.subGroups = new EObjectWithInverseResolvingEList<ISubGroup>(ISubGroup.class, this, 2, 5);
        }
        return this.subGroups;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public List<IOperation> getOperations() {
        if (operations == null) {
            operations = new EObjectContainmentEList.Resolving<IOperation>(IOperation.class, this, 3);
        }
        return operations;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public boolean isUserVisible() {
        return userVisible;
    }

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setUserVisible(final boolean newUserVisible) {
        final boolean oldUserVisible = userVisible;
        userVisible = newUserVisible;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUserVisible, userVisible));
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public NotificationChain eInverseAdd(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 2:
                return ((InternalEList)getSubGroups()).basicAdd(otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
		switch (featureID) {
            case 3:
                return ((InternalEList)getOperations()).basicRemove(otherEnd, msgs);
            case 2:
                return ((InternalEList)getSubGroups()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
            case 0:
                return getTranslationKey();
            case 1:
                return getName();
            case 3:
                return getOperations();
            case 4:
                return isUserVisible();
            case 2:
                return getSubGroups();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
            case 0:
                setTranslationKey((String)newValue);
                return;
            case 1:
                setName((String)newValue);
                return;
            case 3:
                getOperations().clear();
                getOperations().addAll((Collection<? extends IOperation>)newValue);
                return;
            case 4:
                setUserVisible((Boolean)newValue);
                return;
            case 2:
                getSubGroups().clear();
                getSubGroups().addAll((Collection<? extends ISubGroup>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void eUnset(final int featureID) {
        switch (featureID) {
            case 0:
                setTranslationKey(TRANSLATION_KEY_EDEFAULT);
                return;
            case 1:
                setName(NAME_EDEFAULT);
                return;
            case 3:
                getOperations().clear();
                return;
            case 4:
                setUserVisible(USER_VISIBLE_EDEFAULT);
                return;
            case 2:
                getSubGroups().clear();
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public boolean eIsSet(final int featureID) {
        switch (featureID) {
            case 0:
                return TRANSLATION_KEY_EDEFAULT == null ? translationKey != null : !TRANSLATION_KEY_EDEFAULT.equals(translationKey);
            case 1:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 3:
                return operations != null && !operations.isEmpty();
            case 4:
                return userVisible != USER_VISIBLE_EDEFAULT;
            case 2:
                return subGroups != null && !subGroups.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String toString() {
        if (eIsProxy()) {
return super.toString();
        }

        final StringBuilder result = new StringBuilder(super.toString());
        result.append(" (TranslationKey: ");
        result.append(translationKey);
        result.append(", Name: ");
        result.append(name);
        result.append(", UserVisible: ");
        result.append(userVisible);
        result.append(')');
        return result.toString();
    }

} //TabImpl
