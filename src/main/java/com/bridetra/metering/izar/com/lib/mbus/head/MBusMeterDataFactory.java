/*
 * Turns a raw M-Bus telegram into a meter data entity, choosing the wired or wireless form from
 * the given transmission type. The frame is interpreted by one of two interpreters that are
 * fetched once from the default readout service when the class loads. The interpreted frame
 * description supplies the device id, medium, manufacturer, telegram type and gateway id, while
 * the reception time, quality indicator and module id are copied from the raw message. Every
 * failure path logs and returns null instead of throwing, so callers must check the result.
 */
package com.bridetra.metering.izar.com.lib.mbus.head;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.QualityIndicator;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.address.MeterAddress;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusWired;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWiredMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWirelessMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory for creating meter data entities for Wireless and Wired M-Bus.
 *
 *
 */
public final class MBusMeterDataFactory {

	private static final Logger LOG = LoggerFactory.getLogger(MBusMeterDataFactory.class.getSimpleName());

	/**
	 * Both interpreters are looked up once during class initialization and shared by every call.
	 */
	private static final IInterpretMBusRadio M_BUS_RADIO_INTERPRETER = IzarInterpretationService.INSTANCE
			.getDefaultReadoutInterpret().getInterpretMBusRadio();
	private static final IInterpretMBusWired M_BUS_WIRED_INTERPRETER = IzarInterpretationService.INSTANCE
			.getDefaultReadoutInterpret().getInterpretMBusWired();

	private MBusMeterDataFactory() {
		super();
	}

	/**
	 * @param message raw M-Bus telegram
	 * @param schema data schema PLM
	 * @param type the transmission type for the correct meter data entity creation
	 * @return meter data entity which represents a raw M-Bus telegram. CAUTION: This method may return null.
	 */
	@SuppressWarnings("squid:S1168") /* must return null if there is an exception or transmission type is null */
	public static IzarMBusMeterData getInstance(final RawMessage message, final IDataSchema<?> schema, final IzarMeterData.Type type) {
		IzarMBusMeterData meterData;
		final IzarMeterData.Type ttyp = type;
		// A null type is rejected before any parsing, so no interpreter is called and null is
		// returned.
		if (ttyp == null) {
			LOG.error("The transmission type is not specified. Skipping frame {}", message.getRawFrame());
			meterData = null;
		} else {
		try {
			final String frame = HexString.getString(message.getRawFrame());
			final AbstractReadingData<? extends AbstractFrameDescMBus, ISemanticValue> data;
			// Only MBUS_WIRED selects the wired interpreter and entity; every other type value
			// falls to the wireless branch.
			switch (ttyp) {
				case MBUS_WIRED:
					data = M_BUS_WIRED_INTERPRETER.interpretHead(message);
					// The frame is stored as hex text and flagged valid only when the interpreter
					// reported no frame format error; the entity is still built for a malformed
					// frame.
					meterData = new IzarWiredMBusMeterData(frame, !data.isFrameFormatError(), schema);
					break;
				default:
					data = M_BUS_RADIO_INTERPRETER.interpretHead(message);
					meterData = new IzarWirelessMBusMeterData(frame, !data.isFrameFormatError(), schema);
					break;
			}
			final AbstractFrameDescMBus frameDesc = data.getFrameDescription();
			final Identifiable identifiable = frameDesc.getMeterId();
			// Without a meter id the entity built above is discarded and null is returned.
			if (identifiable == null) {
				LOG.error("Cannot read device identifier from frame: {}", frame);
				meterData = null;
			} else {
				// Only a MeterAddress can mark the id invalid; any other kind of Identifiable is
				// treated as valid.
				meterData.setDeviceIdValid(identifiable instanceof MeterAddress ? ((MeterAddress) identifiable).isValid() : true);
				meterData.setDeviceId(identifiable.getUid());
				meterData.setMedium(frameDesc.getMediumByte());
				meterData.setManufacturer(frameDesc.getManufacturer());
				meterData.setTelegramType(frameDesc.getFrameType());
				meterData.setTimestamp(message.getReceptionInstant());


				// The gateway id is set only when the meter id has a parent; otherwise it stays
				// unset on the entity.
				final Identifiable parent = identifiable.getParent();
				if (parent != null) {
					meterData.setGatewayDeviceId(parent.getUid());
				}

				// The reception quality indicator is optional, and when present its value is
				// widened to double for the entity.
				final QualityIndicator rqi = message.getReceptionQualityIndicator();
				if (rqi != null) {
					meterData.setRecType(rqi.getType());
					meterData.setRecVal((double) rqi.getValue());
				}

				meterData.setModuleId(message.getModuleId());
			}
		} catch (final Exception exception) {
			// Any exception from interpretation or from filling the entity ends in null, and the
			// stack trace is logged only when debug logging is enabled.
			LOG.error("Error creating meter data entity from given raw message. Skipping due to: {}", exception.getMessage());
			if (LOG.isDebugEnabled()) {
				LOG.debug("Stacktrace", exception);
			}
			meterData = null;
		}
		}
		return meterData;
	}
}
