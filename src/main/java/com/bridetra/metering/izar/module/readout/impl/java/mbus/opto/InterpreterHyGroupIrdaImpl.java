/*
 * Adapts infrared HyGroup telegrams to the OpenMetering decoder. interpret drops the last three
 * bytes of the raw frame and passes the rest to InterpreterOpenMetering without link-layer
 * handling. interpretFull wraps a RawMessage in a fresh ReadingData with an empty frame
 * description, runs interpret in full mode without a decryption service, and tags the frame type.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus.opto;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMBusRadio;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretHyGroupIrda;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.radio.InterpreterOpenMetering;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterpreterHyGroupIrdaImpl implements IInterpretHyGroupIrda {

	private static final Logger LOG = LoggerFactory.getLogger(InterpreterHyGroupIrdaImpl.class);

	public void interpret(byte[] rawData, ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> readingData, boolean isFullInterpretation, IReadoutDecryptSPI readoutDecryptService) throws InterpretationException {
		// Remove end of telegram.
		byte[] buffer = new byte[rawData.length - 2 - 1];
		System.arraycopy(rawData, 0, buffer, 0, buffer.length);
		InterpreterOpenMetering.INSTANCE.interpretWithoutLinkLayer(buffer, readingData, isFullInterpretation, readoutDecryptService,
				8);// TODO what kind of adapter are we having ?
	}

	@Override
	public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretFull(RawMessage rawMessage) {

		// The frame description is attached before interpret runs, so the decoder has a
		// description object to fill.
		final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretedMessage = new ReadingData<>(rawMessage);
		final FrameDescMBusRadio frameDescMBusRadio = new FrameDescMBusRadio();
		interpretedMessage.setFrameDescription(frameDescMBusRadio);

		try {
			interpret(rawMessage.getRawFrame(), interpretedMessage, true, null);
			// The frame type is set only when interpretation succeeds, so a failed frame keeps
			// whatever type the decoder left.
			frameDescMBusRadio.setFrameType(EnumTelegramType.HYGROUP_IRDA);

		} catch (InterpretationException e) {
			// The failure is logged and not rethrown, so callers always get a ReadingData back,
			// possibly only partly filled.
			LOG.error("Interpretation failed", e);
		}

		return interpretedMessage;
	}
}
