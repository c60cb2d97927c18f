/*
 * Runs an on-demand readout of a LoRa meter through the MDC as a step with a progress dialog. It
 * fetches an uplink telegram for the session's metering point and builds a TaskOnDemandReadout
 * downlink from that telegram's counters and keys. It sends the downlink, decodes the port 2
 * answer and shows the current volume in a popup. Each failure ends by setting an error message on
 * the task controller. The layer is held in a field so the finally block can release it, and
 * setDone always runs last.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc.progress;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.TaskUidToJobEnumMeteringPointActionMapping;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.AbstractInitializeConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc.LoraMetaDataProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskOnDemandReadout;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretLora;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.util.List;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * OnDemand Wizard Step
 *
 */
public final class OnDemandReadoutRunner extends AbstractInitializeConfigurationUiRunner {

	private static final Logger LOG = LoggerFactory.getLogger(OnDemandReadoutRunner.class);
	

	/** application layer mdc. to store value in order to release it in finally step. */
	private IApplicationlayerMdc applicationLayerMdc;
    
	/**
	 * Construct new runner.
	 */
	public OnDemandReadoutRunner() {
		// The runner adds no setup of its own; it relies on the superclass constructor.
		super();
	}
	
	@Override
	protected void execute(final AbstractModalProgressDialogProperties properties, final ITaskController taskController) {
		taskController.setProgress(0.0D);
       
	    
		try {
		    // create the on demand readout task
            TaskOnDemandReadout taskOnDemandReadout = new TaskOnDemandReadout();
            // The status text comes from the task object's translation, so it is set before any
            // communication starts.
            taskController.setStatus(TaskUidToJobEnumMeteringPointActionMapping.getTransLationToTask(taskOnDemandReadout));
	        	
			taskController.setProgressTimer(0.99, 25D);

			// The metering point comes from the session under the key "meteringPoint". If it is
			// missing, the step reports a communication failure and returns, and the finally block
			// still marks the task done.
			MeteringPoint mp = getSessionObject("meteringPoint", MeteringPoint.class);
			if (mp == null) {
				taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
				return;
			} 
			// Stored in the field before any further call, so the finally block can release it
			// even when a later step throws.
			applicationLayerMdc = MdcReadWriteUtils.INSTANCE.createMdcLayer();
		    // This can block on password popups and on up to 30 s of polling for a telegram.
		    RawMessage rawMessage = MdcReadWriteUtils.INSTANCE.getUplinkTelegram(applicationLayerMdc, mp);
		    List<byte[]> radioKeys = mp.getMeterPasswords().getRadioKeys();
		    // A list with one element, which is null when the meter has no app session key 2
		    // entry.
		    List<byte[]> appSessionKey2 = MdcReadWriteUtils.INSTANCE.getRole2Keys(mp);
		    IInterpretLora interpretLora = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretLora();
		    ReadoutDecryptImplV1R0 decrypt = new ReadoutDecryptImplV1R0(radioKeys, radioKeys);
		    // The uplink is decoded with the radio keys before any downlink is built; a decoding
		    // failure goes straight to the catch block.
		    interpretLora.interpretFull(rawMessage, decrypt, new LoraMetaDataProvider(mp));
		    // creating parameters
		    Parameter parameter = new Parameter();
		    parameter.setName("meterPort");
		    parameter.setValue("0");
		    // Adds a single meterPort parameter with value "0" to the readout task.
		    taskOnDemandReadout.getParameters().add(parameter);
		    // create all infos to create Lora downlink-Message
            taskOnDemandReadout.setTransactionId(123);
            // Counters come from the uplink's metadata; missing entries throw IOException, which
            // is reported as a communication failure.
            TwoWayProtocolSpecificaLora protocolSpecifica = MdcReadWriteUtils.INSTANCE.getProtocolSpecifica(rawMessage);
            // Only the first radio key goes into the security context; an empty list throws and
            // ends in the catch block.
            byte[] radioKey = radioKeys.get(0);
            byte[] appSessionKey2_Byte = new HexString(appSessionKey2.get(0)).getByteArray();
            TwoWaySecurityContextLora securityContext = new TwoWaySecurityContextLora(radioKey, appSessionKey2_Byte);
            // The downlink payloads are generated from the device id, the security context and the
            // uplink counters; the same context is then attached to the task, which is passed
            // along with the send.
            List<byte[]> downlinkCommandList = taskOnDemandReadout.generateCommand(mp.getMeterDeviceId(), null,   securityContext, protocolSpecifica);
            taskOnDemandReadout.setSecurityContext(securityContext);
            // => send DownLink
            List<RawMessage> twoWayAnser = applicationLayerMdc.sendMessage(downlinkCommandList, rawMessage, new IzarEui64(mp.getMeterDeviceId()).getEui64().getAsHexString().toString(), false, false, taskOnDemandReadout);
            // The replies returned by sendMessage are searched for frame port 2; if there is no
            // such reply, the step reports a communication failure.
            AbstractReadingData<AbstractFrameDescLora, ISemanticValue> configUplink = MdcReadWriteUtils.INSTANCE.getUplinkPort2(twoWayAnser, radioKeys, mp);
            if (configUplink == null) {
                taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
            } else {
                // A NACK frame from the meter is reported as an unexpected error rather than a
                // communication failure.
                if (configUplink.getFrameDescription().getFrameType() == EnumTelegramType.LORA_NACK) {
                    taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR);
                } else {
                    // Takes the measurement source at index 1; a shorter list throws and ends in
                    // the catch block.
                    MeasurementSource source = configUplink.getMeasurementSources().get(1);
                    Measurement<? extends ISemanticValue> mesCurMeter = configUplink.getMeasurementsCurrent(source);
                    if (mesCurMeter == null) {
                        taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR);
                    } else {
                        // The same VOLUME semantic uid selects the measurement and the translated
                        // popup title.
                        AbstractMeasurementData<? extends ISemanticValue> measurement = mesCurMeter.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME).getUid());
                        String unit = DetailHelper.INSTANCE.getTranslationForSemanticId(EnumDictionaryKey.VALUES_VOLUME_MAIN, new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME).getUid());
                        ThreadPopupHandler threadPopupHandler = new ThreadPopupHandler();
                        if (measurement == null) {
                            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR);
                        } else {
                            // A valid value is shown with its unit, for example 12.5 followed by
                            // the unit; an invalid one shows dashes followed by the unit.
                            if (measurement.isValidValue()) {
                                // The cast assumes a MeasurementQuantity; any other type throws
                                // ClassCastException, which the catch block reports as a
                                // communication failure.
                                double value = (((MeasurementQuantity)measurement)).getValue().getValue().doubleValue();
                                Unit unit2 = (((MeasurementQuantity)measurement)).getValue().getUnit();
                                threadPopupHandler.showPopup(unit, value + " " + unit2, false);
                            } else {
                                Unit unit2 = (((MeasurementQuantity)measurement)).getValue().getUnit();
                                threadPopupHandler.showPopup(unit, "------ " + unit2, false);
                            }
                        }
                    }
                }
            }
		} catch (Exception ex) {
			// Any exception from the steps above is logged and reported as a communication
			// failure; the return still lets the finally block run.
			LOG.warn("Communication failed.", ex);
			taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
            return;
		} finally {
		    // The release is skipped only when the layer was never created, for example when the
		    // metering point is missing or createMdcLayer throws.
		    if (applicationLayerMdc != null) {
		        applicationLayerMdc.release();
		    }
		    // Runs on every path, after any error message has been set, so the dialog always ends.
		    taskController.setDone();
		}
    }
}
