package com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;

/**
 * Receives progress updates of a bidirectional task; it is registered through registerBidiListener
 * of IApplicationlayerMdc.
 */
public interface IMdcListener {

	/**
	 * Change status of the Bi-directional process
	 * 
	 * @param deviceId - IdentifierMeter
	 * @param task - Task with currently running bi-dir process
	 * @param taskName - Name of the Task
	 */
	void changedTwoWayProgress(String deviceId,	ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task, String taskName);
}
