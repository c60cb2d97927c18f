package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter;

import com.bridetra.metering.izar.module.device.plugin.lora.stella.MiuMetaDataProvider;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

/**
 * Interface for interpreters.
 */
public interface AlarmDataInterpretable
{
   /**
    * Interpret the alarm data.
    * @param readingData The {@link AbstractReadingData}.
    * @param miuMetaDataProvider The {@link MiuMetaDataProvider}.
    * @param measurementSource The {@link MeasurementSource}.
    */
   void interpretAlarmData(AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> readingData, MiuMetaDataProvider miuMetaDataProvider,
         MeasurementSource measurementSource);
}
