package com.bridetra.metering.izar.module.readout.api.v1r0.iface;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * This interface describes functionality to interpret a hygroup IrDA telegram.
 * 
 */
@Keep
public interface IInterpretHyGroupIrda {

	/**
	 * This method tries to interpret a full hygroup IrDA telegram. <br>
	 * 
	 * @param input
	 *            the wrapped input byte array
	 * 
	 * @return an object, containing the result of the decoding process/the interpreted values
	 */
	public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue>
			interpretFull(RawMessage input);

}
