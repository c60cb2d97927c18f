/*
 * Implements a request command whose one extra reference, feature 4, links it to a response
 * command and is kept two-way with feature 4 on that response. Changes made through
 * setAccordingResponse, eSet or eUnset first ask the old partner to drop its back-link with
 * eInverseRemove, then ask the new partner to adopt this object with eInverseAdd, and only then
 * store the field through basicSetAccordingResponse. All change notifications from these steps are
 * gathered in one chain and sent at the end. Reads resolve a proxy lazily, and any feature other
 * than 4 is passed on to ConfigurationCommandImpl.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRequestCommand;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IResponseCommand;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Request Command</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.RequestCommandImpl#getAccordingResponse <em>According Response</em>}</li>
 * </ul>
 * </p>
 */
public class RequestCommandImpl extends ConfigurationCommandImpl implements IRequestCommand {
    /**
     * The cached value of the '{@link #getAccordingResponse() <em>According Response</em>}' reference
     * (feature ID 4; its opposite is feature 4 of the response command).
     *
     * @see #getAccordingResponse()
     */
    protected IResponseCommand accordingResponse;

    protected RequestCommandImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return DeviceModelPackageImpl.Literals.REQUEST_COMMAND;
    }

    @Override
    public IResponseCommand getAccordingResponse() {
        if (accordingResponse != null) {
            // A proxy is swapped for the resolved object in the field; a RESOLVE notification is
            // sent only if a different object came back and listeners exist.
            if (accordingResponse.eIsProxy()) {
                final InternalEObject oldAccordingResponse = (InternalEObject) accordingResponse;
                accordingResponse = (IResponseCommand) eResolveProxy(oldAccordingResponse);
                if (accordingResponse != oldAccordingResponse) {
                    if (eNotificationRequired()) {
                        eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, oldAccordingResponse, accordingResponse));
                    }
                }
            }
        }
        return accordingResponse;
    }

    /**
     * Returns the stored value without resolving a proxy; eGet uses this when resolve is false.
     */
    public IResponseCommand basicGetAccordingResponse() {
        return accordingResponse;
    }

    /**
     * Changes only this side of the link, so the caller must look after the opposite end; when no
     * listener needs notifying, the chain passed in is returned unchanged and may stay null.
     */
    public NotificationChain basicSetAccordingResponse(final IResponseCommand newAccordingResponse, NotificationChain msgs) {
        final IResponseCommand oldAccordingResponse = accordingResponse;
        accordingResponse = newAccordingResponse;
        if (eNotificationRequired()) {
            final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldAccordingResponse, newAccordingResponse);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    @Override
    public void setAccordingResponse(final IResponseCommand newAccordingResponse) {
        // Identity comparison: setting the same object skips all inverse calls but still emits a
        // SET notification whose old and new values are equal.
        if (newAccordingResponse != accordingResponse) {
            NotificationChain msgs = null;
            if (accordingResponse != null) {
                msgs = ((InternalEObject) accordingResponse).eInverseRemove(this, 4, IResponseCommand.class, msgs);
            }
            if (newAccordingResponse != null) {
                // The new response's own eInverseAdd unlinks that response from its previous
                // request. Example: with R1 linked to P1 and R2 linked to P2,
                // R1.setAccordingResponse(P2) clears P1, then P2 calls R2.eInverseRemove so R2's
                // field becomes null, P2 then points to R1, and R1 finally stores P2.
                msgs = ((InternalEObject) newAccordingResponse).eInverseAdd(this, 4, IResponseCommand.class, msgs);
            }
            msgs = basicSetAccordingResponse(newAccordingResponse, msgs);
            if (msgs != null) {
                // Dispatching once, after both ends are updated, lets listeners see a consistent
                // pair.
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 4, newAccordingResponse, newAccordingResponse));
        }
    }

    @Override
    public NotificationChain eInverseAdd(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 4:
                // Called by a response that is linking itself here; the current response is
                // released first so it does not keep pointing at this request, and otherEnd is not
                // called back because it has already set its side.
                if (accordingResponse != null) {
                    msgs = ((InternalEObject) accordingResponse).eInverseRemove(this, 4, IResponseCommand.class, msgs);
                }
                return basicSetAccordingResponse((IResponseCommand) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
        switch (featureID) {
            case 4:
                // Only this side is cleared; otherEnd is ignored because the caller is the partner
                // already detaching itself.
                return basicSetAccordingResponse(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
            case 4:
                if (resolve) {
                    return getAccordingResponse();
                }
                return basicGetAccordingResponse();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
            case 4:
                // A null value unlinks both ends; a value that is not an IResponseCommand fails
                // with ClassCastException.
                setAccordingResponse((IResponseCommand) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(final int featureID) {
        switch (featureID) {
            case 4:
                setAccordingResponse((IResponseCommand) null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
            case 4:
                // Any non-null value counts as set, an unresolved proxy included.
                return accordingResponse != null;
        }
        return super.eIsSet(featureID);
    }

}
