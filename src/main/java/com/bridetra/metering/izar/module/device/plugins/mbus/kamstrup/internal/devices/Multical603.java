package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupDevicePluginException;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.DibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.heat.MC603CommunicationModule;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

/**
 * Kamstrup MULTICAL 603 heat meter.
 */
public class Multical603 extends KamstrupHeatMeter {
    public static final String METER_NAME = "MC603";
    /**
     * Shared by both filters below, which differ only in their last byte.
     */
    private static final byte VERSION = 0x35;

    // filter criterion for the plugin instance which reads the inlet data
    public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_HEAT_INLET =
        new IMBusDevicePluginSPI.DeviceFilterMBus(new HexString(KamstrupDevice.KAMSTRUP_MANUFACTURER_CODE), new HexString(
            new byte[] { VERSION }), new HexString(new byte[] { (byte) 0x04 }));

    // filter criterion for the plugin instance which reads the outlet data
    public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_HEAT_OUTLET =
        new IMBusDevicePluginSPI.DeviceFilterMBus(new HexString(KamstrupDevice.KAMSTRUP_MANUFACTURER_CODE), new HexString(
            new byte[] { VERSION }), new HexString(new byte[] { (byte) 0x0C }));

    private static final Logger LOG = LoggerFactory.getLogger(Multical603.class);

    /**
     * Returns the format frame description for the given type and configuration numbers.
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
        MC603CommunicationModule communicationModule = MC603CommunicationModule.getByModuleNumber(baseModuleNumber);
        // An unknown module number is reported as the checked plugin exception. A malformed type
        // number has already thrown IllegalArgumentException during extraction.
        if (communicationModule == null) {
            throw new KamstrupDevicePluginException("There is no communication module defined for the passed communication module number: " + baseModuleNumber + "");
        }
        return communicationModule.getKamstrupDibVibCombinations();
    }

    /**
     * Rearranges the due date readings in the given `AbstractReadingData` object.
     * This method is not implemented for the Multical603 device.
     * 
     * @param interpretedContent The `AbstractReadingData` object containing the interpreted
     *            content.
     */
    @Override
    public <F extends AbstractFrameDescMBus> void rearrangeDueDateReadings(final AbstractReadingData<F, ISemanticValue> interpretedContent, String typeNo, String configNo) {

    }

    /**
     * Extracts the communication module number (characters 11 to 12) from the given type number.
     * 
     * @param typeNo The type number.
     * @return The communication module number.
     * @throws IllegalArgumentException if the type number is null, shorter than 15 characters or
     *             holds no number at the module position
     */
    private static Integer extractCommunicationModuleNumber(String typeNo) {

        // The length is checked before the substring call, so null or short input fails as
        // IllegalArgumentException and not as an index error.
        if (typeNo == null || typeNo.isEmpty() || typeNo.length() < 15) {
            String msg = "The passed typeNo (" + typeNo + ") in invalid.";
            LOG.error(msg);
            throw new IllegalArgumentException(msg);
        }
        try {
            // Reads the characters at indices 11 and 12, although the check above requires 15
            // characters. For a 15-character type number with "09" at indices 11 to 12 this gives
            // 9.
            return Integer.valueOf(typeNo.substring(11, 13));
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
     * For each source and measurement entry, converts up to three string readings looked up by the
     * uids below. Each conversion is independent, so a missing value does not stop the others.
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
                    measurementsEntrySet.getMeasurement(DibVibCombination.MANUFACTURER_SPECIFIC_DER_DATA_SIZE_NOT_IMPLEMENTED
                        .getSemanticValueMBus().getUid());
                // Unlike the MC602, these readings arrive as strings of hex digits and are turned
                // into numbers here. Readings of any other type, or absent ones, are left
                // untouched.
                if (e8 instanceof MeasurementString) {
                    String e8Value = ((MeasurementString) e8).getValue();
                    final HexString mw = new HexString(e8Value);
                    // The hex string is read via getTypeB, and the resulting Long becomes the
                    // quantity value without any scaling.
                    Long valL = mw.getTypeB();
                    MeasurementQuantity<?, ISemanticValue> energyE8Quantity =
                        new MeasurementQuantity<>(valL, 0, Units.CUBIC_METRE.multiply(Units.CELSIUS));
                    energyE8Quantity.setSemantic(new SemanticStrImpl("volume_inlet_temperature_product.accumulated",
                        "volume_inlet_temperature_product.accumulated"));
                    // Removing the string entry keeps the value from appearing both raw and as an
                    // accumulated quantity.
                    measurementsEntrySet.removeMeasurement(e8);
                    measurementsEntrySet.addMeasurement(energyE8Quantity);
                }
                // bei E9 handelt es sich um integralen Wert -> Anpassen der Semantik, damit diese
                // auf
                // volume_outlet_temperature_product.accumulated gelesen werden kann
                AbstractMeasurementData<ISemanticValue> e9 =
                    measurementsEntrySet.getMeasurement(DibVibCombination.MANUFACTURER_SPECIFIC_DATA_ERROR_CODE_RESERVED
                        .getSemanticValueMBus().getUid());
                // The outlet product follows the same rules as the inlet product above.
                if (e9 instanceof MeasurementString) {
                    String e9Value = ((MeasurementString) e9).getValue();
                    final HexString mw = new HexString(e9Value);
                    Long valL = mw.getTypeB();
                    MeasurementQuantity<?, ISemanticValue> energyE9Quantity =
                        new MeasurementQuantity<>(valL, 0, Units.CUBIC_METRE.multiply(Units.CELSIUS));
                    energyE9Quantity.setSemantic(new SemanticStrImpl("volume_outlet_temperature_product.accumulated",
                        "volume_outlet_temperature_product.accumulated"));
                    measurementsEntrySet.removeMeasurement(e9);
                    measurementsEntrySet.addMeasurement(energyE9Quantity);
                }
                // herstellerspezifischer Fehlercode wird als MBus-Fehlerflags abgelegt
                AbstractMeasurementData<ISemanticValue> ecv =
                    measurementsEntrySet.getMeasurement(DibVibCombination.MANUFACTURER_SPECIFIC_PER_TIME.getSemanticValueMBus()
                        .getUid());
                // The manufacturer error code is parsed the same way and stored as a number under
                // the M-Bus error flags semantic, replacing the string entry.
                if (ecv instanceof MeasurementString) {
                    String ecvValue = ((MeasurementString) ecv).getValue();
                    final HexString ecvMw = new HexString(ecvValue);
                    Long ecvL = ecvMw.getTypeB();
                    SemanticValueMBus mbusErrors = new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS);
                    // The number carries the SemanticValueMBus directly, not a SemanticStrImpl as
                    // the quantities above do.
                    MeasurementNumber<SemanticValueMBus> mbusErrorCode = new MeasurementNumber<>(ecvL, mbusErrors);
                    measurementsEntrySet.removeMeasurement(ecv);
                    measurementsEntrySet.addMeasurement(mbusErrorCode);
                }

            }
        }
    }
}
