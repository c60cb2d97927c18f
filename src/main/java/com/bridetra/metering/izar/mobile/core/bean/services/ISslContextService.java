package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * Creates the SSL contexts for the connections to devices.
 */
public interface ISslContextService {

	/**
	 * The kinds of SSL context.
	 */
	enum EnumSslContextType {
		/** connection to a remote data concentrator; its certificate is checked against the stored one */
		RDCP,
		/** connection to an MDC */
		MDC
	}

	/**
	 * @param type the kind of context
	 * @param uid the device uid (for {@link EnumSslContextType#RDCP})
	 * @param controller the task controller for messages (for {@link EnumSslContextType#RDCP})
	 * @return the SSL context
	 * @throws GeneralSecurityException if the context cannot be created
	 */
	SSLContext getSslContext(EnumSslContextType type, String uid, ITaskController controller)
			throws GeneralSecurityException;
}
