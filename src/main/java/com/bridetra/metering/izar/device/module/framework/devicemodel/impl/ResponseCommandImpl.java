/*
 * Implements a response command that mirrors the request command: feature 4 holds the matching
 * request and is kept two-way with feature 4 on that request. setAccordingRequest and the
 * reflective eSet and eUnset unlink the old request, link the new one through its eInverseAdd, and
 * then write the field with basicSetAccordingRequest, collecting the notifications into one chain
 * that is dispatched last. The partner's eInverseAdd and eInverseRemove calls back into this class
 * keep both fields pointing at each other or both null. Other feature IDs go to
 * ConfigurationCommandImpl.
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
 * An implementation of the model object '<em><b>Response Command</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.bridetra.metering.izar.device.module.framework.devicemodel.impl.ResponseCommandImpl#getAccordingRequest <em>According Request</em>}</li>
 * </ul>
 * </p>
 */
public class ResponseCommandImpl extends ConfigurationCommandImpl implements IResponseCommand {
    /**
     * The cached value of the '{@link #getAccordingRequest() <em>According Request</em>}' reference
     * (feature ID 4; its opposite is feature 4 of the request command).
     *
     * @see #getAccordingRequest()
     */
    protected IRequestCommand accordingRequest;

    protected ResponseCommandImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return DeviceModelPackageImpl.Literals.RESPONSE_COMMAND;
    }

    @Override
    public IRequestCommand getAccordingRequest() {
        if (accordingRequest != null) {
            // Resolving here means a proxy loaded from a resource is replaced by the real request
            // the first time it is read through this getter.
            if (accordingRequest.eIsProxy()) {
                final InternalEObject oldAccordingRequest = (InternalEObject) accordingRequest;
                accordingRequest = (IRequestCommand) eResolveProxy(oldAccordingRequest);
                if (accordingRequest != oldAccordingRequest) {
                    if (eNotificationRequired()) {
                        eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, oldAccordingRequest, accordingRequest));
                    }
                }
            }
        }
        return accordingRequest;
    }

    /**
     * Raw access without proxy resolution, used by eGet when resolve is false.
     */
    public IRequestCommand basicGetAccordingRequest() {
        return accordingRequest;
    }

    /**
     * Writes only this field; a new SET notification is chained onto msgs or becomes the chain,
     * and the chain is returned for the caller to dispatch.
     */
    public NotificationChain basicSetAccordingRequest(final IRequestCommand newAccordingRequest, NotificationChain msgs) {
        final IRequestCommand oldAccordingRequest = accordingRequest;
        accordingRequest = newAccordingRequest;
        if (eNotificationRequired()) {
            final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldAccordingRequest, newAccordingRequest);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    @Override
    public void setAccordingRequest(final IRequestCommand newAccordingRequest) {
        // If the same request is set again no link changes happen, and listeners still get a SET
        // notification with equal old and new values.
        if (newAccordingRequest != accordingRequest) {
            NotificationChain msgs = null;
            if (accordingRequest != null) {
                // The old request is told to forget this response before the new link is made, so
                // it is not left pointing here.
                msgs = ((InternalEObject) accordingRequest).eInverseRemove(this, 4, IRequestCommand.class, msgs);
            }
            if (newAccordingRequest != null) {
                // The new request's eInverseAdd drops that request's earlier response, so each
                // side keeps at most one partner.
                msgs = ((InternalEObject) newAccordingRequest).eInverseAdd(this, 4, IRequestCommand.class, msgs);
            }
            msgs = basicSetAccordingRequest(newAccordingRequest, msgs);
            if (msgs != null) {
                // Notifications from the old partner, the new partner and this object go out
                // together here, after all fields are written.
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 4, newAccordingRequest, newAccordingRequest));
        }
    }

    @Override
    public NotificationChain eInverseAdd(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 4:
                // Invoked from the request side when it links to this response; any current
                // request is detached first, and otherEnd is stored without calling back into it.
                if (accordingRequest != null) {
                    msgs = ((InternalEObject) accordingRequest).eInverseRemove(this, 4, IRequestCommand.class, msgs);
                }
                return basicSetAccordingRequest((IRequestCommand) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
        switch (featureID) {
            case 4:
                // Clears only this field, since the request invoking it is removing its own side.
                return basicSetAccordingRequest(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
            case 4:
                // When resolve is false a stored proxy is returned as is.
                if (resolve) {
                    return getAccordingRequest();
                }
                return basicGetAccordingRequest();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
            case 4:
                // Routes through setAccordingRequest so reflective changes keep both ends in step;
                // null removes the link.
                setAccordingRequest((IRequestCommand) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(final int featureID) {
        switch (featureID) {
            case 4:
                setAccordingRequest((IRequestCommand) null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
            case 4:
                // Non-null means set, whether or not the value is still a proxy.
                return accordingRequest != null;
        }
        return super.eIsSet(featureID);
    }

}
