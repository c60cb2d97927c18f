/*
 * Puts the metering point held in the session back into its warehouse state by sending a
 * TaskFactoryResetToWarehouse command over the MDC application layer. The execute method reads an
 * uplink telegram, interprets it with the radio keys, and builds a security context from the first
 * radio key and the first role-2 key. It generates and sends the downlink, then decodes the port-3
 * answer using both key lists. Errors are reported as messages on the task controller. The finally
 * block releases the layer held in applicationLayerMdc and calls setDone.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc.progress;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.TaskUidToJobEnumMeteringPointActionMapping;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.AbstractInitializeConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc.LoraMetaDataProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskFactoryResetToWarehouse;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretLora;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UI handling of MDC operation for HR reset to wearhouse phase invocation.
 * 
 */
public final class ResetToWareHouseRunner extends AbstractInitializeConfigurationUiRunner {

	/** Logger */
	private static final Logger LOG = LoggerFactory.getLogger(ResetToWareHouseRunner.class);

	/** Application layer. */
	private IApplicationlayerMdc applicationLayerMdc;

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.
	 * AbstractInitializeConfigurationUiRunner#execute(com.bridetra.metering.izar
	 * .mobile.ui.javafx.ui.dialogs.progress.
	 * AbstractModalProgressDialogProperties,
	 * com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController)
	 */
	@Override
	protected void execute(AbstractModalProgressDialogProperties properties, ITaskController taskController) {
		// Progress is zeroed outside the try block so it is set on every path, including the early
		// return.
		taskController.setProgress(0);

		try {
			// The task is created before the status is set because the status text is derived from
			// this task instance through the job mapping.
			TaskFactoryResetToWarehouse taskFactoryReset = new TaskFactoryResetToWarehouse();

			taskController.setStatus(TaskUidToJobEnumMeteringPointActionMapping.getTransLationToTask(taskFactoryReset));
			taskController.setProgressTimer(0.99, 25);

			// A missing "meteringPoint" session entry ends the run with a communication-failed
			// message; the return still runs the finally block, so setDone is called.
			MeteringPoint mp = getSessionObject("meteringPoint", MeteringPoint.class);

			if (mp == null) {
				taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
				return;
			}

			// Stored in the field so the finally block can release it; it is created only once a
			// metering point exists.
			this.applicationLayerMdc = MdcReadWriteUtils.INSTANCE.createMdcLayer();

			// The uplink read here feeds interpretation, the protocol specifics and the
			// sendMessage call.
			RawMessage rawMessage = MdcReadWriteUtils.INSTANCE.getUplinkTelegram(this.applicationLayerMdc, mp);

			List<byte[]> radioKeys = mp.getMeterPasswords().getRadioKeys();
			List<byte[]> appSessionKey2 = MdcReadWriteUtils.INSTANCE.getRole2Keys(mp);
			IInterpretLora interpretInterface = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret()
					.getInterpretLora();
			// The radio key list serves as both constructor arguments.
			ReadoutDecryptImplV1R0 decrypt = new ReadoutDecryptImplV1R0(radioKeys, radioKeys);

			// Interpretation, with a LoraMetaDataProvider for this metering point as callback,
			// happens before the command is built.
			interpretInterface.interpretFull(rawMessage, decrypt, new IInterpretCallable[] { new LoraMetaDataProvider(mp) });

			// Only index 0 of each key list is used; an empty list throws here and the catch block
			// reports a communication failure.
			byte[] radioKey = radioKeys.get(0);
			// The role-2 key is passed through HexString and getByteArray, while the radio key is
			// taken as stored.
			byte[] appSessionKey = new HexString(appSessionKey2.get(0)).getByteArray();
			TwoWaySecurityContextLora securityContext = new TwoWaySecurityContextLora(radioKey, appSessionKey);

			TwoWayProtocolSpecificaLora twoWayProtocolSpecifica = MdcReadWriteUtils.INSTANCE
					.getProtocolSpecifica(rawMessage);

			taskFactoryReset.setTransactionId(123);

			List<byte[]> downlinkCommandList = taskFactoryReset.generateCommand(mp.getMeterDeviceId(), null,
					securityContext, twoWayProtocolSpecifica);
			// The security context is attached to the task after command generation and before
			// sendMessage, which receives the task.
			taskFactoryReset.setSecurityContext(securityContext);

			// The meter is addressed by its device id converted to an EUI-64 hex string.
			List<RawMessage> twoWayAnser = this.applicationLayerMdc.sendMessage(downlinkCommandList, rawMessage,
					new IzarEui64(mp.getMeterDeviceId()).getEui64().getAsHexString().toString(), false, false, taskFactoryReset);

			// Unlike the port-2 runners, the answer is decoded from port 3, and the role-2 keys
			// are passed along with the radio keys.
			AbstractReadingData<AbstractFrameDescLora, ISemanticValue> configUplink = MdcReadWriteUtils.INSTANCE.getUplinkPort3(
					twoWayAnser, radioKeys, appSessionKey2, mp);

			// A null result means no usable answer, so the run reports a communication failure. A
			// LORA_NACK frame type gives an unexpected-error message. Any other frame leaves no
			// error set and counts as success.
			if (configUplink == null) {
				taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
			} else if (configUplink.getFrameDescription().getFrameType() == EnumTelegramType.LORA_NACK) {
				taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR);
			}
		} catch (Exception e) {
			// Every exception in the sequence is logged with its stack trace and mapped to the
			// same communication-failed message.
			LOG.warn("Communication failed.", e);
			taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
		} finally {
			// Release happens only when a layer was assigned to the field.
			if (this.applicationLayerMdc != null) {
				this.applicationLayerMdc.release();
			}

			// Marking the task done comes after release on success, error and exception paths.
			taskController.setDone();
		}
	}

}
