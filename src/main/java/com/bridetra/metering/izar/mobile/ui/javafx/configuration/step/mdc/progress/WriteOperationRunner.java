/*
 * Writes a due date configuration to a meter and reports the outcome to a progress dialog. It
 * reads the metering point and the MIU configuration container from the session and opens an MDC
 * application layer. It fetches and interprets the meter's uplink telegram with the meter keys,
 * then builds a due date task from the container's day and hour. The task is encoded into downlink
 * commands under a LoRa security context, sent, and the returned configuration uplink is checked
 * byte by byte. Status, progress, errors and completion all go through the task controller, and
 * the layer is released at the end.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc.progress;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress.AbstractInitializeWriteConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc.LoraMetaDataProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc.MiuConfigDataContainer;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskDueDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretLora;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WriteOperationRunner extends
		AbstractInitializeWriteConfigurationUiRunner {
	private static final Logger LOG = LoggerFactory
			.getLogger(WriteOperationRunner.class);
	
	/**
	 * Kept as a field rather than a local so the finally block can release whatever layer was
	 * opened, whichever exit the method takes.
	 */
	private IApplicationlayerMdc applicationLayerMdc;
	
	public WriteOperationRunner() {
		super();
	}

	@Override
	protected void execute(AbstractModalProgressDialogProperties properties, ITaskController iTaskController) {
		
		iTaskController.setProgress(0);
		
		try {
			iTaskController.setStatus(EnumLangData.PROGRESS_MESSAGE_WRITING_DEVICE);
			iTaskController.setProgressTimer(0.99, 25);
			
			// Both session objects must be set by an earlier step; if either is missing, the
			// method stops here, and the finally block still marks the task done.
			MeteringPoint mp = getSessionObject("meteringPoint", MeteringPoint.class);
			MiuConfigDataContainer container = getSessionObject("miuContainer", MiuConfigDataContainer.class);
			if (null == mp || null == container)
			{
				LOG.info("Meteringpoint or container was null.");
				iTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
				return;
			}
			
			// open communication layer
			applicationLayerMdc = MdcReadWriteUtils.INSTANCE.createMdcLayer();
			
			// open Connection
			RawMessage rawMessage = MdcReadWriteUtils.INSTANCE.getUplinkTelegram(applicationLayerMdc, mp);
			
			// The meter radio keys are used to read the uplink and as the meter half of the
			// security context; the role 2 keys are the device half.
			List<byte[]> meterPasswordList = mp.getMeterPasswords().getRadioKeys();
			List<byte[]> devicePasswordList = MdcReadWriteUtils.INSTANCE.getRole2Keys(mp);
			
			IInterpretLora interpretLora = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretLora();
			ReadoutDecryptImplV1R0 readoutDecrypt = new ReadoutDecryptImplV1R0(meterPasswordList, meterPasswordList); // decrypt with the meter passwords
			// The uplink is fully interpreted with the metering point's metadata provider attached
			// before any downlink is built.
			interpretLora.interpretFull(rawMessage, readoutDecrypt, new IInterpretCallable[] { new LoraMetaDataProvider(mp) });
			
			int configDay = container.getDueDateDay();
			int configHour = container.getDueDateHour();
			
			TaskDueDate task = new TaskDueDate();
			task.setTransactionId(123);
			// The int values are narrowed to a byte, so only the low eight bits are sent; for
			// example 200 is kept as the bit pattern that Java reads as -56.
			task.getParameters().add(Parameter.introduceByteParameter("dueDateDay", (byte)configDay));
			task.getParameters().add(Parameter.introduceByteParameter("dueDateHour", (byte)configHour));
			
			// Only the first key of each list is used for the security context; an empty list
			// throws here, and the catch reports a communication failure.
			byte[] meterPasswordBin = meterPasswordList.get(0);
			// device password is hex string
			byte[] devicePasswordBin = new HexString(devicePasswordList.get(0)).getByteArray();			
			TwoWaySecurityContextLora securityContext = new TwoWaySecurityContextLora(meterPasswordBin, devicePasswordBin);
			// The protocol details are derived from the uplink just received, so the downlink fits
			// the session that uplink opened.
			TwoWayProtocolSpecificaLora protocolSpecifica = MdcReadWriteUtils.INSTANCE.getProtocolSpecifica(rawMessage);
			
			List<byte[]> downlinkCommandList = task.generateCommand(mp.getMeterDeviceId(), null, securityContext, protocolSpecifica );
			task.setSecurityContext(securityContext);

			// The commands are sent together with the opening uplink and the meter id rendered as
			// EUI-64 hex text; the task is passed along with its security context, which is set on
			// it just before this call.
			List<RawMessage> twoWayAnser = applicationLayerMdc.sendMessage(downlinkCommandList, rawMessage, new IzarEui64(mp.getMeterDeviceId()).getEui64().getAsHexString().toString(), false, false,task);

			
			@SuppressWarnings("unchecked")
			AbstractReadingData<AbstractFrameDescLora, ISemanticValue> configUplink = MdcReadWriteUtils.INSTANCE.getUplinkPort3(twoWayAnser, meterPasswordList, devicePasswordList, mp);
			
			// A null result means no usable configuration answer came back, which is reported the
			// same way as a communication failure.
			if (null == configUplink)
			{
				iTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
				return;
			}
			
			// The answer is expected in the manufacturer-specific value of the main measurement
			// source. If either the measurement or the value is absent, no error is set and the
			// task ends as done.
			Measurement<? extends ISemanticValue> configMeasurement = configUplink.getMeasurementsCurrent(configUplink.getMainMeasurementSource());
			if (null != configMeasurement) 
			{
				AbstractMeasurementData<? extends ISemanticValue> configMeasurementValue = configMeasurement.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.MANUFACTURER_SPECIFIC).getUid());
				
				if (null != configMeasurementValue)
				{
					// The cast assumes a string measurement; any other type throws, and the catch
					// turns that into a communication failure.
					String configStringData = ((MeasurementString)configMeasurementValue).getValue();
					byte[] configHexStringData = new HexString(configStringData).getByteArray();
					LOG.info("Received config answer: {}", configStringData);
					for (int i = 0; i < configHexStringData.length; i++)
					{
						// Every answer byte must be 1. For bytes {1, 1, 0}, the third byte sets
						// the critical error. The loop does not stop, so each bad byte sets the
						// error again. An empty answer sets no error.
						if (1 != configHexStringData[i]) // not ok
						{
							iTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR);
						}
					}
				}
			}
		} catch (Exception e) {
			// Every exception in the try block ends up here, not only a failure to open the layer.
			// Each one is shown as a communication failure.
			LOG.error("Could not open communication layer", e);
			iTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
			return;
		} finally {
			if (null != applicationLayerMdc) {
				applicationLayerMdc.release();
			}
			// Runs on every path, including the early returns, so the dialog is always told the
			// task has finished.
			iTaskController.setDone();
		}
	}
}
