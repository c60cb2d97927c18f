package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupDevicePluginException;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.DibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.heat.MC602CommunicationModule;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

/**
 * Kamstrup MULTICAL 602 heat meter.
 */
public class Multical602 extends KamstrupHeatMeter {
    public static final String METER_NAME = "MC602";
    /**
     * Shared by both filters below, which differ only in their last byte.
     */
    private static final byte VERSION = 0x1C;

    // filter criterion for the plugin instance which controls the inlet data of the heat
    // sensor
    public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_HEAT_INLET =
        new IMBusDevicePluginSPI.DeviceFilterMBus(new HexString(KamstrupDevice.KAMSTRUP_MANUFACTURER_CODE), new HexString(
            new byte[] { VERSION }), new HexString(new byte[] { (byte) 0x04 }));

    // filter criterion for the plugin instance which controls the outlet data of
    // for the heat sensor
    public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_HEAT_OUTLET =
        new IMBusDevicePluginSPI.DeviceFilterMBus(new HexString(KamstrupDevice.KAMSTRUP_MANUFACTURER_CODE), new HexString(
            new byte[] { VERSION }), new HexString(new byte[] { (byte) 0x0C }));

    private static final Logger LOG = LoggerFactory.getLogger(Multical602.class);

    /**
     * Retrieves the format frame description for the given type number and configuration number.
     * 
     * @param typeNo The type number.
     * @param configNo The configuration number.
     * @return The format frame description as a list of KamstrupDibVibCombination objects.
     * @throws KamstrupDevicePluginException If no communication module is defined for the passed
     *             communication module number.
     */
    @Override
    public List<KamstrupDibVibCombination> getFormatFrameDescription(String typeNo, String configNo) throws KamstrupDevicePluginException {
        // The frame description is chosen from the type number alone.
        Integer baseModuleNumber = extractCommunicationModuleNumber(typeNo);
        MC602CommunicationModule communicationModule = MC602CommunicationModule.getByModuleNumber(baseModuleNumber);
        // An unknown module number is reported as the checked plugin exception. A malformed type
        // number has already thrown IllegalArgumentException during extraction.
        if (communicationModule == null) {
            throw new KamstrupDevicePluginException("There is no communication module defined for the passed communication module number: " + baseModuleNumber + "");
        }
        return communicationModule.getKamstrupDibVibCombinations();
    }

    /**
     * Rearranges due date readings in the given AbstractReadingData.
     * This method does not perform any rearrangement of due date readings for this implementation.
     * 
     * @param interpretedContent The AbstractReadingData containing the interpreted content.
     */
    @Override
    public <F extends AbstractFrameDescMBus> void rearrangeDueDateReadings(final AbstractReadingData<F, ISemanticValue> interpretedContent, String typeNo, String configNo) {

    }

    /**
     * Extracts the communication module number from the given type number.
     * 
     * @param typeNo The type number.
     * @return The communication module number.
     * @throws IllegalArgumentException If the passed type number is invalid.
     */
    private static Integer extractCommunicationModuleNumber(String typeNo) {

        // Null, empty and too-short type numbers are rejected before the substring call, so they
        // surface as IllegalArgumentException rather than as an index error.
        if (typeNo == null || typeNo.isEmpty() || typeNo.length() < 7) {
            String msg = "The passed typeNo (" + typeNo + ") in invalid.";
            LOG.error(msg);
            throw new IllegalArgumentException(msg);
        }
        try {
            // Reads the two characters at indices 5 and 6, so the type number needs at least 7
            // characters. For a type number with "07" at those indices this gives 7, with the
            // leading zero dropped.
            return Integer.valueOf(typeNo.substring(5, 7));
        } catch (NumberFormatException ime) {
            // A pair that is not a number is logged with its cause and rethrown unchecked. It
            // therefore reaches callers of getFormatFrameDescription outside of
            // KamstrupDevicePluginException.
            String msg = "The passed typeNo (" + typeNo + ") is invalid.";
            LOG.error(msg, ime);
            throw new IllegalArgumentException(msg, ime);
        }
    }

    /**
     * For each source and measurement entry, rewrites the two numeric readings looked up by the
     * uids below into accumulated volume-temperature products. All other readings are left
     * untouched.
     */
    @Override
    public <F extends AbstractFrameDescMBus> void adaptSemantics(final AbstractReadingData<F, ISemanticValue> interpretedContent) {
        for (MeasurementSource sourceUid : interpretedContent.getMeasurementSources()) {
            for (Measurement<ISemanticValue> measurementsEntrySet : interpretedContent.getMeasurementsMap(sourceUid)
                .values()) {
                // bei E8 handelt es sich um integralen Wert -> Anpassen der Semantik, damit diese
                // auf
                // volume_inlet_temperature_product.accumulated gelesen werden kann
                AbstractMeasurementData<ISemanticValue> e8 =
                    measurementsEntrySet.getMeasurement(DibVibCombination.H_C_A_DATA_ERROR_CODE.getSemanticValueMBus().getUid());
                // Only a numeric reading is converted. An absent entry yields null and fails the
                // instanceof test, so entries without this value stay as they are.
                if (e8 instanceof MeasurementNumber) {
                    Number e8Value = ((MeasurementNumber) e8).getValue();
                    // The number is carried over unchanged and only gains the unit m³·°C and a new
                    // semantic.
                    MeasurementQuantity<?, ISemanticValue> energyE8Quantity =
                        new MeasurementQuantity<>(e8Value, 0, Units.CUBIC_METRE.multiply(Units.CELSIUS));
                    energyE8Quantity.setSemantic(new SemanticStrImpl("volume_inlet_temperature_product.accumulated",
                        "volume_inlet_temperature_product.accumulated"));
                    // The original entry is removed so the value is kept only under the
                    // accumulated semantic and not twice.
                    measurementsEntrySet.removeMeasurement(e8);
                    measurementsEntrySet.addMeasurement(energyE8Quantity);
                }
                // bei E9 handelt es sich um integralen Wert -> Anpassen der Semantik, damit diese
                // auf
                // volume_outlet_temperature_product.accumulated gelesen werden kann
                AbstractMeasurementData<ISemanticValue> e9 =
                    measurementsEntrySet.getMeasurement(DibVibCombination.H_C_A_DATA_ERROR_CODE_RESERVED.getSemanticValueMBus().getUid());
                // The outlet product follows the same rules as the inlet product above.
                if (e9 instanceof MeasurementNumber) {
                    Number e9Value = ((MeasurementNumber) e9).getValue();
                    MeasurementQuantity<?, ISemanticValue> energyE9Quantity =
                        new MeasurementQuantity<>(e9Value, 0, Units.CUBIC_METRE.multiply(Units.CELSIUS));
                    energyE9Quantity.setSemantic(new SemanticStrImpl("volume_outlet_temperature_product.accumulated",
                        "volume_outlet_temperature_product.accumulated"));
                    measurementsEntrySet.removeMeasurement(e9);
                    measurementsEntrySet.addMeasurement(energyE9Quantity);
                }

            }
        }
    }

}
