/*
 * Lets the user pick a MIU and reads its current state before later configuration steps run. It
 * collects the metering points from all tours whose device key is "miu-1-wire" and that pass
 * checkRoleKeys, then offers them in a combo box inside a popup. The chosen point is stored in the
 * session as "meteringPoint". The runner then reads an uplink through an MDC layer, decodes it
 * with the point's radio keys and stores it as "readingData". Finally it sends a read-config
 * downlink in reply and stores the port 2 answer as "readingData2". ForceJoinRequestRunner reads
 * "meteringPoint" back, so it depends on this runner having stored it first.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc.progress;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswords;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.AbstractInitializeConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc.LoraMetaDataProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskReadConfig;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretLora;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

import izar.apache.commons.lang3.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Executes a simple initial readout for accessing meta data needed for
 * further executions.
 */
public final class InitialReadoutOperationRunner extends AbstractInitializeConfigurationUiRunner {

	/** Local slf4j logger instance. */
	private static final Logger LOG = LoggerFactory.getLogger(InitialReadoutOperationRunner.class);
	/**
	 * Assigned inside execute only after a point has been chosen; the finally block releases it
	 * only when it is non-null.
	 */
	private IApplicationlayerMdc applicationLayerMdc;

	@Override
	protected void execute(final AbstractModalProgressDialogProperties _runnerProperties, final ITaskController _controller) {

		_controller.setProgress(0.0);
		try {

			_controller.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);
			List<Tour> allTours = ServicesImpl.INSTANCE.getTourService().getAllTours(true, false);
			// The HashSet drops points that appear in more than one tour, as judged by
			// MeteringPoint's equals and hashCode, and leaves the combo box order unspecified.
			Set<MeteringPoint> allMius = new HashSet<>();
			for (Tour tour : allTours) {
				for (MeteringPoint mp2 : tour.getMeteringPoint()) {
					// A point is offered only when it has both the "miu-1-wire" device key and
					// complete role keys.
					if ("miu-1-wire".equals(mp2.getMeterDeviceKey()) && checkRoleKeys(mp2)) {
						allMius.add(mp2);
					}
				}
			}
			IzarComboBox<MeteringPoint> meteringPointsComboBox = new IzarComboBox<MeteringPoint>();
			meteringPointsComboBox.setConverter(new StringConverter<MeteringPoint>() {
				
				// Each item is shown as the device id that IzarEui64 derives from the meter device
				// id; fromString returns null, so typed text is never turned back into a point.
				public String toString(MeteringPoint object) {
					return new IzarEui64(object.getMeterDeviceId()).getEui64().getDeviceId();
				}
				
				public MeteringPoint fromString(String string) {
					return null;
				}
			});
			meteringPointsComboBox.getItems().addAll(allMius);
			
			// goOn holds the popup's result, and the combo box selection is read only after
			// showPopup returns.
			boolean goOn = new ThreadPopupHandler().showPopup(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.MIU_SELECT_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.MIU_SELECT_TO_CONFIGURE), true,	meteringPointsComboBox);
			MeteringPoint mp = meteringPointsComboBox.getSelectedItem();
			// The selection is checked before goOn, so closing the popup with nothing selected
			// reports "no device found" rather than a cancellation; with a selection, a negative
			// answer marks the run cancelled.
			if (mp == null) {
				_controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_NO_DEVICE_FOUND);
				return ;
			}
			if (!goOn) {
				_controller.setCancelled();
				return;
			}
			// Stored only after a point is both chosen and confirmed; ForceJoinRequestRunner fails
			// with a communication error if this key is absent.
			this.setSessionObject("meteringPoint", mp);

			_controller.setProgressTimer(0.99, 25.0);

			this.applicationLayerMdc = MdcReadWriteUtils.INSTANCE.createMdcLayer();
			RawMessage rawMessage = MdcReadWriteUtils.INSTANCE.getUplinkTelegram(this.applicationLayerMdc, mp);

			// The radio key list fills both decryption roles, and its first entry keys the
			// read-config context; an empty list makes get(0) throw, which the catch block reports
			// as a communication failure.
			List<byte[]> radioKeys = mp.getMeterPasswords().getRadioKeys();

			IInterpretLora interpretLora = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretLora();
			ReadoutDecryptImplV1R0 readoutDecrypt = new ReadoutDecryptImplV1R0(radioKeys, radioKeys);
			AbstractReadingData<AbstractFrameDescLora, ISemanticValue> readingData = interpretLora.interpretFull(rawMessage, readoutDecrypt, new LoraMetaDataProvider(mp));
			// If decoding yields nothing, the run stops before any downlink is sent and
			// "readingData" is left unset.
			if (readingData == null) {
				_controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
				return;
			}
			this.setSessionObject("readingData", readingData);

			TaskReadConfig readConfig = new TaskReadConfig();
			// Only the radio key goes into this context, with a null application session key, and
			// generateCommand gets no protocol parameters, unlike the force-join request.
			TwoWaySecurityContextLora securityContext = new TwoWaySecurityContextLora(radioKeys.get(0), null);
			readConfig.setSecurityContext(securityContext);
			List<byte[]> downlinkCommandList = readConfig.generateCommand(mp.getMeterDeviceId(), null, securityContext, null);

			List<RawMessage> twoWayAnswer = this.applicationLayerMdc.sendMessage(downlinkCommandList, rawMessage, new IzarEui64(mp.getMeterDeviceId()).getEui64().getAsHexString().toString(), false, false, readConfig);

			// The reply is searched for a port 2 uplink; if none is found the run fails, otherwise
			// that frame is stored as "readingData2" alongside the earlier reading.
			AbstractReadingData<AbstractFrameDescLora, ISemanticValue> configUplink = MdcReadWriteUtils.INSTANCE.getUplinkPort2(twoWayAnswer, radioKeys, mp);
			if (configUplink == null) {
				_controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
			} else {
				this.setSessionObject("readingData2", configUplink);
			}
		} catch (final Exception ex) {
			// Any exception, whether from the tour service, the popup, key access or sending, is
			// logged and ends as a communication-failed message.
			LOG.warn("Communication failed.", ex);
			_controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
		} finally {
			if (this.applicationLayerMdc != null) {
				this.applicationLayerMdc.release();
			}
			// Called on every path, including the no-device, cancelled and error returns.
			_controller.setDone();
		}
	}

	/**
	 * Checks whether all needed app keys are available.
	 *
	 * @param _mp the metering point to test
	 * @return true if valid app keys available
	 */
	private boolean checkRoleKeys(final MeteringPoint _mp) {

		// If getMeterPasswords returns null, this call throws inside the tour loop, and execute's
		// catch turns it into a communication failure.
		MeterPasswords meterPasswords = _mp.getMeterPasswords();
		MeterPasswordElt meterPasswortAppKey1 = meterPasswords.findForField(MeterPasswordElt.FieldEltValue.ROLE, IzarKeyType.APP_SESSION_KEY1.name());
		MeterPasswordElt meterPasswortAppKey2 = meterPasswords.findForField(MeterPasswordElt.FieldEltValue.ROLE, IzarKeyType.APP_SESSION_KEY2.name());
		// Both the APP_SESSION_KEY1 and APP_SESSION_KEY2 role entries must exist, each with a
		// password that is neither null nor empty; isNotEmpty accepts a password made only of
		// whitespace.
		return meterPasswortAppKey1 != null 
			&& meterPasswortAppKey2 != null 
			&& StringUtils.isNotEmpty(meterPasswortAppKey1.get(MeterPasswordElt.FieldEltValue.PASSWORD))
			&& StringUtils.isNotEmpty(meterPasswortAppKey2.get(MeterPasswordElt.FieldEltValue.PASSWORD));
	}
}
