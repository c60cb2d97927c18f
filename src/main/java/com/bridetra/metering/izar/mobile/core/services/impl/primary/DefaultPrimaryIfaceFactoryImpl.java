/*
 * Builds a telegram reader thread for each create call and copies the two connection flags held by
 * this single shared instance into it. Callers should set the flags through the setters before
 * calling create. A reader already created keeps the flag values it had, because they are copied
 * only once, at creation.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.primary;

import com.bridetra.metering.izar.mobile.core.bean.services.ITelegramValueListener;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.services.common.primary.IPrimaryIfaceFactory;
import com.bridetra.metering.izar.mobile.core.services.common.primary.ITelegramReaderThread;
import com.bridetra.metering.izar.mobile.core.services.impl.primary.impl.NativeReaderThread;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.MdcRegisterInfo;
import com.bridetra.metering.izar.module.internal.readout.utils.AbstractReadoutDecryptImplV1R0;

import java.util.List;

/**
 * Simple factory returning the default native reader thread.
 */
public final class DefaultPrimaryIfaceFactoryImpl implements IPrimaryIfaceFactory {

	public static final DefaultPrimaryIfaceFactoryImpl INSTANCE = new DefaultPrimaryIfaceFactoryImpl();

	/**
	 * Defaults to false until set; it only takes effect through create.
	 */
	private boolean udpSocketEnabled;

	private boolean localPrimaryMngEnabled;

	public boolean isUdpSocketEnabled() {
		return this.udpSocketEnabled;
	}

	public void setUdpSocketEnabled(final boolean udpSocketEnabled) {
		this.udpSocketEnabled = udpSocketEnabled;
	}

	public boolean isLocalPrimaryMngEnabled() {
		return this.localPrimaryMngEnabled;
	}

	public void setLocalPrimaryMngEnabled(final boolean localPrimaryMngEnabled) {
		this.localPrimaryMngEnabled = localPrimaryMngEnabled;
	}

	private DefaultPrimaryIfaceFactoryImpl() {
	}

	@Override
	public ITelegramReaderThread create(final ITelegramValueListener valueListener, final ITourService.ITourExceptionListener exceptionListener,
	        final ITourService.IBidiNotificationListener bidiListener, final List<MdcRegisterInfo> mdcDeviceToRegister,
	        final AbstractReadoutDecryptImplV1R0 decryptService) {
		// Each call returns a new NativeReaderThread, so two calls never share reader state; the
		// listeners, device list and decrypt service are passed on unchanged.
		final ITelegramReaderThread result = new NativeReaderThread(mdcDeviceToRegister, valueListener, exceptionListener,
		        bidiListener, decryptService);
		result.setUdpSocketEnabled(this.udpSocketEnabled);
		result.setLocalPrimaryMngEnabled(this.localPrimaryMngEnabled);
		return result;
	}
}
