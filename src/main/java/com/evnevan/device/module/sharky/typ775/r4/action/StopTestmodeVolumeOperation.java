/*
 * Ends the volume test mode over an IrDA application layer, following the same steps as the start
 * operations. If the layer is an IApplicationHygroupIrda, it disables send-app-reset while it
 * works, sends a setup answer without reading, waits 200 ms and writes one raw frame. On other
 * layer types no frame is sent; in all cases the layer is released, the setting is restored if it
 * was on, and the task is marked done.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;

import java.io.IOException;

/** Operation to stop Testmode Volume.
 */
public final class StopTestmodeVolumeOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Override
	public void execute(final ITaskController controller) throws DeviceException {

		final IApplicationLayer applicationLayer=this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
		// Stored so the finally block can restore exactly the value found before the call.
		final boolean oldSendAppReset=applicationLayer.getParams().getApplicationLayerSettings().isSendAppReset();

		try {
			if (applicationLayer instanceof IApplicationHygroupIrda) {
				final IApplicationHygroupIrda applicationLayerHygroupIrda=(IApplicationHygroupIrda)applicationLayer;

				if (oldSendAppReset)
					applicationLayer.getParams().getApplicationLayerSettings().setSendAppReset(false);

				// No reply is read here, so the raw frame that follows goes out without waiting
				// for an answer.
				applicationLayerHygroupIrda.sendSetupAnswerWithoutReading();

				final byte[] puiSend = {};

				// A 200 ms gap between the setup answer and the raw frame.
				Thread.sleep(200);
				applicationLayerHygroupIrda.writeRaw(puiSend);
			}

		} catch (IOException e) {
			throw new DeviceException(e);
		} catch (InterruptedException e) {
			// An interrupt stops the operation quietly; the interrupt flag is set again for the
			// caller.
			Thread.currentThread().interrupt();
		} finally {
			// The release and the setting restore run even when the write fails.
			applicationLayer.release();
			if (oldSendAppReset)
				applicationLayer.getParams().getApplicationLayerSettings().setSendAppReset(oldSendAppReset);

			controller.setDone();
		}
	}	




}
