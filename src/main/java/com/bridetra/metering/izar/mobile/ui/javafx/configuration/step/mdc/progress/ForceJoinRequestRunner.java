/*
 * Sends a LoRa force-join downlink to the metering point stored in the session under
 * "meteringPoint" by an earlier step, such as InitialReadoutOperationRunner. The single execute
 * method reads a fresh uplink through an MDC layer and builds a LoRa security context from the
 * point's first radio key and first role-2 key. It then generates the join command with
 * TaskForceJoinRequest and sends it as the reply to that uplink. The answer is searched for a port
 * 3 uplink; if none is found, or the frame is a LORA_NACK, the controller gets an error message.
 * The MDC layer is held in a field so the finally block can release it, and the controller is
 * marked done on every path.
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
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskForceJoinRequest;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretLora;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ForceJoinRequestRunner extends AbstractInitializeConfigurationUiRunner {

	/** Local slf4j logger instance. */
	private static final Logger LOG = LoggerFactory.getLogger(ForceJoinRequestRunner.class);
	/**
	 * Assigned inside execute only after the metering point check passes; the finally block
	 * releases it only when it is non-null.
	 */
	private IApplicationlayerMdc applicationLayerMdc;

	@Override
	protected void execute(final AbstractModalProgressDialogProperties _runnerProperties, final ITaskController _controller) {

		_controller.setProgress(0.0);
		try {

			TaskForceJoinRequest taskForceJoinRequest = new TaskForceJoinRequest();

			// The task is created first so that its translated label can be shown as the status
			// while the run is in progress.
			_controller.setStatus(TaskUidToJobEnumMeteringPointActionMapping.getTransLationToTask(taskForceJoinRequest));
			_controller.setProgressTimer(0.99, 25.0);

			final MeteringPoint mp = this.getSessionObject("meteringPoint", MeteringPoint.class);
			// A missing session object ends the run with a communication-failed message; the
			// return still passes through finally, so setDone is called.
			if (mp == null) {
				_controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
				return;
			}

			this.applicationLayerMdc = MdcReadWriteUtils.INSTANCE.createMdcLayer();
			// This uplink is decoded below, supplies the protocol parameters for the command, and
			// is the message the downlink is sent in reply to.
			RawMessage rawMessage = MdcReadWriteUtils.INSTANCE.getUplinkTelegram(this.applicationLayerMdc, mp);

			List<byte[]> radioKeys = mp.getMeterPasswords().getRadioKeys();
			List<byte[]> appSessionKey2 = MdcReadWriteUtils.INSTANCE.getRole2Keys(mp);

			IInterpretLora interpretLora = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretLora();
			ReadoutDecryptImplV1R0 readoutDecrypt = new ReadoutDecryptImplV1R0(radioKeys, radioKeys);
			interpretLora.interpretFull(rawMessage, readoutDecrypt, new LoraMetaDataProvider(mp));

			// Only the first radio key and the first role-2 key are used; an empty list throws
			// here, and the catch block reports it as a communication failure.
			byte[] radioKey = radioKeys.get(0);
			byte[] appSessionKey = new HexString(appSessionKey2.get(0)).getByteArray();

			TwoWaySecurityContextLora securityContext = new TwoWaySecurityContextLora(radioKey, appSessionKey);
			TwoWayProtocolSpecificaLora protocolSpecifica = MdcReadWriteUtils.INSTANCE.getProtocolSpecifica(rawMessage);

			taskForceJoinRequest.setTransactionId(123);
			List<byte[]> downlinkCommandList = taskForceJoinRequest.generateCommand(mp.getMeterDeviceId(), null, securityContext, protocolSpecifica);
			// The same task object, now carrying the security context, is handed to sendMessage
			// together with the generated command list.
			taskForceJoinRequest.setSecurityContext(securityContext);

			// The device is addressed by its meter device id rendered as an EUI-64 hex string;
			// both boolean flags are passed as false.
			List<RawMessage> twoWayAnswer = this.applicationLayerMdc.sendMessage(downlinkCommandList, rawMessage, new IzarEui64(mp.getMeterDeviceId()).getEui64().getAsHexString().toString(), false, false, taskForceJoinRequest);

			AbstractReadingData<AbstractFrameDescLora, ISemanticValue> configUplink = MdcReadWriteUtils.INSTANCE.getUplinkPort3(twoWayAnswer, radioKeys, appSessionKey2, mp);
			// A missing port 3 uplink counts as a communication failure and a LORA_NACK frame
			// counts as an unexpected error; any other frame type leaves the controller without an
			// error.
			if (configUplink == null) {
				_controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
			} else if (configUplink.getFrameDescription().getFrameType() == EnumTelegramType.LORA_NACK) {
				_controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR);
			}
		} catch (final Exception ex) {
			// Any exception from key lookup, decoding or sending is logged and shown as the same
			// communication-failed message.
			LOG.warn("Communication failed.", ex);
			_controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
		} finally {
			if (this.applicationLayerMdc != null) {
				this.applicationLayerMdc.release();
			}
			// Runs on every path, including the early return and errors, so the controller is
			// always marked done.
			_controller.setDone();
		}
	}
}
