/*
 * Post-processes a parsed reading to turn a manufacturer-specific entry into an LED state. It acts
 * only when the frame is an M-Bus radio frame parsed beyond its head and the meter already has a
 * current measurement group. In that case it removes the first entry with id
 * "manufacturer.specific" and strips trailing 2F pairs from its text. If the result starts with
 * B0AA, parseLEDResponse turns the remaining code into a "led.state" string measurement, which is
 * added to the group. The dataset passed in is changed in place and returned.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.hydrus2;

import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.TaskResultInterpret;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

/**
 * This class is responsible for LED interpretation and adds a "led.state"
 * measurement to the dataset if possible.
 */
public class Hydrus2TaskResultInterpreter implements TaskResultInterpret {

    /**
     * Shared instance; the constructor is private, so this is the only one.
     */
    public static final Hydrus2TaskResultInterpreter INSTANCE = new Hydrus2TaskResultInterpreter();

    public static final String SEMANTIC_LED = "led.state";

    /**
     * Semantic key for the added LED measurement; both its uid and its main id are "led.state".
     */
    public static final ISemanticValue LED_VALUE = new ISemanticValue() {
        @Override
        public String getUid() {
            return SEMANTIC_LED;
        }

        @Override
        public String getMainIdStr() {
            return SEMANTIC_LED;
        }
    };

    /**
     * Indexed 0 to 2 by parseLEDResponse for the response codes 8000, 8001 and 8002.
     */
    protected static final String[] STATES = new String[3];
    static {
        STATES[0] = "off";
        STATES[1] = "on";
        STATES[2] = "blinking";
    }

    private Hydrus2TaskResultInterpreter() {
        // singleton...
    }


    @Override
    public AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> interpret(
            final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> dataSet) {

        AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> dataSetToReturn = dataSet;

        // A frame parsed only to head level, or one that is not an M-Bus radio frame, is returned
        // untouched.
        if (!dataSet.getFrameParsingLevel().isHead()) {
            AbstractFrameDesc description = dataSet.getFrameDescription();
            if (description instanceof AbstractFrameDescMBusRadio) {
                // look up the measurement group of the device
                String devUid = description.getMeterId().getUid();
                Measurement<ISemanticValue> meas = dataSet.getMeasurementsCurrent(devUid);
                if (meas == null) {
                    // don't create measurement group, just add to it if exists
                    return dataSetToReturn;
                }

                AbstractMeasurementData<ISemanticValue> manufacturerSpecific = null;
                // Only the first entry with this id is taken; any later duplicates stay in the
                // group.
                for (AbstractMeasurementData<ISemanticValue> item : meas) {
                    if (item.getId().equals("manufacturer.specific")) {
                        manufacturerSpecific = item;
                        break;
                    }
                }

                if (manufacturerSpecific != null) {
                    // The raw entry is removed before its type is checked. It is therefore gone
                    // from the group even when it is not a string or has no B0AA prefix, and in
                    // that case no LED entry is added.
                    meas.removeMeasurement(manufacturerSpecific);
                    if (manufacturerSpecific.getType() == EnumDataType.STRING) {
                        @SuppressWarnings("unchecked")
                        MeasurementString<ISemanticValue> str = (MeasurementString<ISemanticValue>) manufacturerSpecific;
                        // Example: "B0AA80012F2F" loses both trailing 2F pairs and becomes
                        // "B0AA8001". It passes the prefix test, and "8001" is handed to
                        // parseLEDResponse, which gives "on".
                        String strVal = str.getValue();

                        // clean LED value
                        while (strVal.endsWith("2F")) {
                            // strip trailing padding bytes
                            strVal = strVal.substring(0, strVal.lastIndexOf("2F"));
                        }

                        if (strVal.startsWith("B0AA")) {
                            meas.addMeasurement(parseLEDResponse(strVal.substring(4)));
                        }
                    }
                }
            }
        }
        return dataSetToReturn;
    }

    /**
     * Maps exactly "8000", "8001" and "8002" to off, on and blinking under LED_VALUE. Any other
     * text becomes a string measurement that holds the raw code, has no LED semantic and is marked
     * invalid.
     */
    private AbstractMeasurementData<? extends ISemanticValue> parseLEDResponse(final String ledRaw) {
        AbstractMeasurementData<? extends ISemanticValue> measurement;
        if (ledRaw.equals("8000")) {
            measurement = new MeasurementString<ISemanticValue>(STATES[0], LED_VALUE);
        }
        else if (ledRaw.equals("8001")) {
            measurement = new MeasurementString<ISemanticValue>(STATES[1], LED_VALUE);
        }
        else if (ledRaw.equals("8002")) {
            measurement = new MeasurementString<ISemanticValue>(STATES[2], LED_VALUE);
        }
        else {
            MeasurementString<ISemanticValue> measurementString = new MeasurementString<ISemanticValue>(ledRaw);
            measurementString.setValidValue(false);
            measurement = measurementString;
        }
        return measurement;
    }

}
