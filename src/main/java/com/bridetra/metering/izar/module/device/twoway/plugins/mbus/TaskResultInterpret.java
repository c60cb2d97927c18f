/*
 * Declares one operation that takes a reading holding semantic values and returns a reading of the
 * same shape; each implementation decides how the input is changed.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

public interface TaskResultInterpret {

	AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> interpret(AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> input);

}
