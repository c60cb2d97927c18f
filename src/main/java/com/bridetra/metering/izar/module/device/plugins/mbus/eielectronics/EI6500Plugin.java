/*
 * Plugs one meter type into the M-Bus readout framework. initialize registers a single filter
 * built from fixed manufacturer, version and device-type bytes. The extended link layer, device
 * description and view calls go straight to the default implementations handed in. Payload
 * decoding is delegated to one shared Ei6500Interpreter, which has no instance fields.
 * determineStatus searches the current measurements of sources whose UID ends in "000" for the
 * string with semantic "manufacturer.specific.PER_VOLUME", turns its bytes into error descriptions
 * through Ei6500StatusInterpreter, and then removes that string from the reading.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.eielectronics;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.plugins.mbus.eielectronics.internal.Ei6500Interpreter;
import com.bridetra.metering.izar.module.device.plugins.mbus.eielectronics.internal.Ei6500StatusInterpreter;
import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusInterpreter;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusMappingsReader;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Each method either forwards to a framework default or to the helpers in the internal package;
 * the three HexString constants are read only by initialize.
 */
public class EI6500Plugin extends IMBusDevicePluginSPI{

	/**
     * MANUFACTURER
     */
    private static final HexString MANUFACTURER = new HexString(new byte[] {0x25,0x15});

    /**
     * VERSION
     */
    private static final HexString VERSION = new HexString(new byte[]{(byte)0x0c});

    /**
     * MEDIUM
     */
    private static final HexString DEVICE_TYPE = new HexString(new byte[]{(byte)0x1a});

    /**
     * The data interpreter for EI6500
     */
    private final Ei6500Interpreter ei6500Interpreter = new Ei6500Interpreter();

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI#initialize()
     */
    @Override
    public List<DeviceFilterMBus> initialize() {
        // the plugin shall be used for MANUFACTURER,VERSION and DEVICE_TYPE:
        return Collections.singletonList(new DeviceFilterMBus(MANUFACTURER, VERSION, DEVICE_TYPE));
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI#interpretExtendedLinkLayer(com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData,
     *      byte[], int, int, com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI,
     *      com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI.IDefaultExtendedLinkLayerInterpreter)
     */
    @Override
    public <F extends AbstractFrameDescMBus,S extends ISemanticValue> int interpretExtendedLinkLayer(
    		AbstractReadingData<F, S> readingData, byte[] eLLBuffer, int index,
    		int aeslvMax, IReadoutDecryptSPI defaultDecryptionImplementation,
    		IMBusDevicePluginSPI.IDefaultExtendedLinkLayerInterpreter<S> defaultEllInterpreter) {
        // All arguments are passed on unchanged and the default's int result is returned as is, so
        // the extended link layer of this device gets no special handling.
        return defaultEllInterpreter.interpretExtendedLinkLayer(readingData, eLLBuffer, index, aeslvMax, defaultDecryptionImplementation);
    }

	/**
	 * Returns the descriptions for the first matching status string only; once one is found, no
	 * further keys or sources are examined.
	 */
	@Override
	public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus(
			AbstractReadingData<F, ISemanticValue> readingData,
			IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultStatusInterpreter,
			@SuppressWarnings("unchecked") IInterpretCallable... interpretCallables) {
		// Built anew on each call from the V2R0 status mappings; here it serves only to look up
		// the sensor type by name.
		StatusInterpreter statusInterpreter = new StatusInterpreter(
				StatusMappingsReader.getStatusMappingsV2R0());
		List<MeasurementSource> measurementSources = readingData.getMeasurementSources();
		for (MeasurementSource measurementSource : measurementSources) {
			// Only sources with the "000" UID suffix are searched, the same suffix
			// Ei6500Interpreter keeps when it removes all other sources.
			if (measurementSource.getUid().getUid().endsWith("000")) {
				Map<Integer, Measurement<ISemanticValue>> measurementMap = readingData.getMeasurementsMap(measurementSource);
				// Key 0 holds the measurements checked here; the result is used without a null
				// test, so each "000" source is expected to have it.
				Measurement<ISemanticValue> measurement = measurementMap.get(0);
				Collection<String> keys = measurement.getMeasurementIds();
				for (String key : keys) {
					AbstractMeasurementData<ISemanticValue> measurementDataIEC = measurement.getMeasurement(key);
					// A match needs both the string type and this exact semantic UID; a string
					// with another UID, or another type with this UID, is skipped.
					if (measurementDataIEC instanceof MeasurementString
							&& ("manufacturer.specific.PER_VOLUME")
									.equals(measurementDataIEC.getSemantic().getUid())) {
						MeasurementString<ISemanticValue> measurementString = (MeasurementString<ISemanticValue>) measurementDataIEC;
						// The string value is turned into a byte array through HexString;
						// Ei6500StatusInterpreter reads status[2], so at least three bytes are
						// needed.
						HexString errorHexString = new HexString(measurementString.getValue());
						byte[] errorHexStringByteArray = errorHexString.getByteArray();
						// If no sensor type named "Ei6500" is found and null comes back,
						// Ei6500StatusInterpreter leaves its status source unset.
						SensorType sensortype = statusInterpreter.getSensorType("Ei6500");
						Ei6500StatusInterpreter ei6500StatusInterpreter =
								new Ei6500StatusInterpreter(errorHexStringByteArray,sensortype);
						// ErrorHelper turns the states that the status interpreter detects into
						// DeviceErrorDesc entries, given the same "Ei6500" name.
						List<DeviceErrorDesc> deviceErrorDescription = ErrorHelper.INSTANCE.toDeviceErrorDescriptions(
								ei6500StatusInterpreter,"Ei6500");
						// The status string is removed so it appears only as errors and not also
						// as a plain measurement; returning right after means the keys loop never
						// advances over the changed collection.
						measurement.removeMeasurement(measurementString);
						return deviceErrorDescription;
					}
				}
			}
		}
		// When no "000" source holds a matching string, an empty list is returned rather than
		// null.
		return Collections.emptyList();
	}

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI#
     *      interpretDeviceDesc(com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData,
     *      com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI.IDefaultDeviceDescInterpreter,
     *      com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable[])
     */
    @Override
    public <F extends AbstractFrameDescMBus> DeviceDesc interpretDeviceDesc(AbstractReadingData<F, ISemanticValue> readingData,
            IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultDeviceDescriptionInterpreter,
            @SuppressWarnings("unchecked") IInterpretCallable... interpretCallables) {

        // use the default implementation
        return defaultDeviceDescriptionInterpreter.interpretDeviceDesc(readingData, interpretCallables);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI#getViewDesc(com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData,
     *      com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI.IDefaultViewDescGetter,
     *      com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable[])
     */
    @Override
    public <F extends AbstractFrameDescMBus> DeviceViewDesc getViewDesc(AbstractReadingData<F, ISemanticValue> interpretedSoFar,
            IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMBus, ISemanticValue> defaultViewInterpreter,
            @SuppressWarnings("unchecked") IInterpretCallable... interpretCallables) {
        // Passes the reading interpreted so far and the callables unchanged to the default view
        // getter.
        return defaultViewInterpreter.getViewDesc(interpretedSoFar, interpretCallables);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI#interpretData(com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData,
     *      byte[], int, com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI,
     *      com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI.IDefaultDataInterpreter,
     *      com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable[])
     */
    @Override
    public <F extends AbstractFrameDescMBus> AbstractReadingData<F, ISemanticValue>
    		interpretData(AbstractReadingData<F, ISemanticValue> readingData, byte[] data, int offset,
    				IReadoutDecryptSPI defaultDecryptionImplementation,
    				IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultPayloadInterpreter,
    				IInterpretCallable... interpretCallables) {

    	// Ei6500Interpreter runs the default payload interpreter first and then rearranges its
    	// measurements, so the result builds on the default output.
    	return ei6500Interpreter.interpretData(readingData, data, offset, defaultDecryptionImplementation,
    			defaultPayloadInterpreter, interpretCallables);
    }
}
