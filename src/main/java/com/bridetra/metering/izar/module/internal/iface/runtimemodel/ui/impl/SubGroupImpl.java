/*
 * Holds one sub group of the UI model: a translation key, a name, a user-visible flag, a contained
 * list of operations, a list of parameter values, and one tab reference. Each parameter value
 * holds a reference back to this sub group, and each tab holds this sub group in its own list.
 * Changes to the parameters or the tab from either side go through eInverseAdd and eInverseRemove
 * so both ends agree, and the notifications for a change are collected in a NotificationChain and
 * dispatched once. Lists are built lazily, and the reflective methods switch on feature IDs 0 to
 * 5.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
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
 * An implementation of the model object '<em><b>Sub Group</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.SubGroupImpl#getTranslationKey <em>Translation Key</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.SubGroupImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.SubGroupImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.SubGroupImpl#getOperations <em>Operations</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.SubGroupImpl#isUserVisible <em>User Visible</em>}</li>
 *   <li>{@link com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.SubGroupImpl#getTab <em>Tab</em>}</li>
 * </ul>
 *
 * @see com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.UiPackageImpl
 */
public class SubGroupImpl extends EObjectImpl implements ISubGroup
{
  /**
   * The default value of the '{@link #isUserVisible() <em>User Visible</em>}' attribute.
   * @see #isUserVisible()
   */
  protected static final boolean USER_VISIBLE_EDEFAULT = false;

  /**
   * The default value of the '{@link #getTranslationKey() <em>Translation Key</em>}' attribute.
   * @see #getTranslationKey()
   */
  protected static final String TRANSLATION_KEY_EDEFAULT = null;

  /**
   * The default value of the '{@link #getName() <em>Name</em>}' attribute.
   * @see #getName()
   */
  protected static final String NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getTranslationKey() <em>Translation Key</em>}' attribute.
   * @see #getTranslationKey()
   */
  protected String translationKey = TRANSLATION_KEY_EDEFAULT;

  /**
   * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
   * @see #getName()
   */
  protected String name = NAME_EDEFAULT;

  /**
   * The cached value of the '{@link #getParameters() <em>Parameters</em>}' reference list.
   * @see #getParameters()
   */
  protected EList<IParameterValue> parameters;

  /**
   * The cached value of the '{@link #getOperations() <em>Operations</em>}' containment reference list.
   * @see #getOperations()
   */
  protected EList<IOperation> operations;

  /**
   * The cached value of the '{@link #isUserVisible() <em>User Visible</em>}' attribute.
   * @see #isUserVisible()
   */
  protected boolean userVisible = USER_VISIBLE_EDEFAULT;

  /**
   * The cached value of the '{@link #getTab() <em>Tab</em>}' reference.
   * @see #getTab()
   */
  protected ITab tab;

  protected SubGroupImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return UiPackageImpl.Literals.SUB_GROUP;
  }

  @Override
  public String getTranslationKey()
  {
    return this.translationKey;
  }

  @Override
  public void setTranslationKey(final String newTranslationKey)
  {
    // The old value is kept only for the notification; the notification object is created only
    // when eNotificationRequired reports listeners.
    final String oldTranslationKey = this.translationKey;
    this.translationKey = newTranslationKey;
    if (this.eNotificationRequired())
    {
      this.eNotify(new ENotificationImpl(this, Notification.SET, 0,
          oldTranslationKey,
          this.translationKey));
    }
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  @Override
  public void setName(final String newName)
  {
    // Same pattern as setTranslationKey, with feature ID 1.
    final String oldName = this.name;
    this.name = newName;
    if (this.eNotificationRequired())
    {
      this.eNotify(
          new ENotificationImpl(this, Notification.SET, 1, oldName, this.name));
    }
  }

  @Override
  public List<IParameterValue> getParameters()
  {
    // Many-to-many list with inverse: adding a parameter value here also adds this sub group to
    // the value's inverse end, removing it undoes that, and proxies are resolved when read.
    if (this.parameters == null)
    {
      // inverse end is feature 17 of the parameter value
      this.parameters =
          new EObjectWithInverseResolvingEList.ManyInverse<>(IParameterValue.class, this,
              2, 17);
    }
    return this.parameters;
  }

  @Override
  public List<IOperation> getOperations()
  {
    if (this.operations == null)
    {
      // Containment list under feature ID 3: an operation added here gets this sub group as its
      // container and leaves any earlier container.
      this.operations =
          new EObjectContainmentEList.Resolving<>(IOperation.class, this, 3);
    }
    return this.operations;
  }

  @Override
  public boolean isUserVisible()
  {
    return this.userVisible;
  }

  @Override
  public void setUserVisible(final boolean newUserVisible)
  {
    final boolean oldUserVisible = this.userVisible;
    // Same pattern as the other attribute setters, with feature ID 4.
    this.userVisible = newUserVisible;
    if (this.eNotificationRequired())
    {
      this.eNotify(new ENotificationImpl(this, Notification.SET, 4,
          oldUserVisible,
          this.userVisible));
    }
  }

  @Override
  public ITab getTab()
  {
    // A stored proxy is resolved on read and the field is replaced with the result. If resolution
    // gives back the same object, for example when it cannot be resolved, the proxy stays and no
    // RESOLVE notification is sent.
    if (this.tab != null && this.tab.eIsProxy())
    {
      final InternalEObject oldTab = (InternalEObject) this.tab;
      this.tab = (ITab) this.eResolveProxy(oldTab);
      if (this.tab != oldTab && this.eNotificationRequired())
      {
        this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5, oldTab,
            this.tab));
      }
    }
    return this.tab;
  }

  /**
   * Returns the stored value without resolving proxies; eGet uses it when resolve is false.
   */
  public ITab basicGetTab()
  {
    return this.tab;
  }

  /**
   * Sets only this side of the link and does not touch either tab's list, so callers must do the
   * inverse update themselves. With a null chain the new notification becomes the chain; otherwise
   * it is appended. The caller dispatches the result.
   */
  public NotificationChain basicSetTab(final ITab newTab, NotificationChain msgs)
  {
    final ITab oldTab = this.tab;
    this.tab = newTab;
    if (this.eNotificationRequired())
    {
      final ENotificationImpl notification =
          new ENotificationImpl(this, Notification.SET, 5, oldTab, newTab);
      if (msgs == null)
      {
        msgs = notification;
      } else
      {
        msgs.add(notification);
      }
    }
    return msgs;
  }

  @Override
  public void setTab(final ITab newTab)
  {
    // Compared by identity; setting the same tab again skips the inverse updates but still sends a
    // SET notification whose old and new values are equal.
    if (newTab != this.tab)
    {
      NotificationChain msgs = null;
      // feature 2 of the tab holds its sub groups
      if (this.tab != null)
      {
        // The old tab drops this sub group from its feature 2 list before the new tab adds it, so
        // the sub group is never listed under two tabs.
        msgs = ((InternalEObject) this.tab).eInverseRemove(this, 2, ITab.class, msgs);
      }
      if (newTab != null)
      {
        // Moving from tab A to tab B runs three steps: A removes this sub group, B adds it, and
        // basicSetTab stores B. All their notifications go out together below.
        msgs = ((InternalEObject) newTab).eInverseAdd(this, 2, ITab.class, msgs);
      }
      msgs = this.basicSetTab(newTab, msgs);
      if (msgs != null)
      {
        // The chain is null when no side needed notifications, so there is nothing to dispatch.
        msgs.dispatch();
      }
    } else if (this.eNotificationRequired())
    {
      this.eNotify(new ENotificationImpl(this, Notification.SET, 5, newTab, newTab));
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public NotificationChain eInverseAdd(final InternalEObject otherEnd, final int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case 2: // Parameters
        // Called when a parameter value adds this sub group from its side; basicAdd adds it
        // without calling back, which would otherwise loop. The double cast only adjusts the
        // generic type.
        return ((InternalEList<InternalEObject>) (InternalEList<?>) this.getParameters()).basicAdd(otherEnd, msgs);
      case 5: // Tab
        // A sub group has at most one tab: when a new tab adds it, it first leaves its current
        // tab, then only this side's field is set, because the new tab already added it.
        if (this.tab != null)
        {
          msgs = ((InternalEObject) this.tab).eInverseRemove(this, 2, ITab.class, msgs);
        }
        return this.basicSetTab((ITab) otherEnd, msgs);
    }
    return super.eInverseAdd(otherEnd, featureID, msgs);
  }

  @Override
  public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case 2: // Parameters
        return ((InternalEList<?>) this.getParameters()).basicRemove(otherEnd, msgs);
      case 3: // Operations
        return ((InternalEList<?>) this.getOperations()).basicRemove(otherEnd, msgs);
      case 5: // Tab
        // The tab has already removed this sub group from its list, so only the field is cleared,
        // with no call back to the tab.
        return this.basicSetTab(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(final int featureID, final boolean resolve, final boolean coreType)
  {
    switch (featureID)
    {
      case 0: // TranslationKey
        return this.getTranslationKey();
      case 1: // Name
        return this.getName();
      case 2: // Parameters
        return this.getParameters();
      case 3: // Operations
        return this.getOperations();
      case 4: // UserVisible
        return this.isUserVisible();
      case 5: // Tab
        // With resolve false the stored reference is returned even if it is still a proxy.
        if (resolve)
          return this.getTab();
        return this.basicGetTab();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(final int featureID, final Object newValue)
  {
    switch (featureID)
    {
      case 0: // TranslationKey
        this.setTranslationKey((String) newValue);
        return;
      case 1: // Name
        this.setName((String) newValue);
        return;
      // The old operations are cleared out of containment before the new collection is added.
      case 3: // Operations
        this.getOperations().clear();
        this.getOperations().addAll((Collection<? extends IOperation>) newValue);
        return;
      case 4: // UserVisible
        this.setUserVisible((Boolean) newValue);
        return;
      // Goes through setTab so the old and new tabs' lists are updated as well.
      case 5: // Tab
        this.setTab((ITab) newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(final int featureID)
  {
    switch (featureID)
    {
      case 0: // TranslationKey
        this.setTranslationKey(TRANSLATION_KEY_EDEFAULT);
        return;
      case 1: // Name
        this.setName(NAME_EDEFAULT);
        return;
      case 3: // Operations
        this.getOperations().clear();
        return;
      case 4: // UserVisible
        this.setUserVisible(USER_VISIBLE_EDEFAULT);
        return;
      case 5: // Tab
        // Takes this sub group out of its current tab's list and clears the field.
        this.setTab((ITab) null);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(final int featureID)
  {
    switch (featureID)
    {
      case 0: // TranslationKey
        return TRANSLATION_KEY_EDEFAULT == null ?
            this.translationKey != null :
            !TRANSLATION_KEY_EDEFAULT.equals(this.translationKey);
      case 1: // Name
        return NAME_EDEFAULT == null ? this.name != null : !NAME_EDEFAULT.equals(this.name);
      case 2: // Parameters
        return this.parameters != null && !this.parameters.isEmpty();
      case 3: // Operations
        return this.operations != null && !this.operations.isEmpty();
      case 4: // UserVisible
        return this.userVisible != USER_VISIBLE_EDEFAULT;
      case 5: // Tab
        // Any stored reference counts as set, even an unresolved proxy.
        return this.tab != null;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // A proxy prints only the superclass form, with no attribute values.
    if (this.eIsProxy())
    {
      return super.toString();
    }

    // Only the three attributes are printed; the tab, parameters and operations are left out.
    final StringBuilder result = new StringBuilder(super.toString());
    result.append(" (TranslationKey: ");
    result.append(this.translationKey);
    result.append(", Name: ");
    result.append(this.name);
    result.append(", UserVisible: ");
    result.append(this.userVisible);
    result.append(')');
    return result.toString();
  }

} // SubGroupImpl
