/*
 * Device plugin for M-Bus readings that passes status, device description, view description,
 * extended link layer and data decoding to the default interpreters it is given, and returns two
 * device filters from initialize. Its own logic runs only after data decoding. When the current
 * measurements hold a date-time value, historical measurements whose dates recur every year get a
 * new date built from the same month and day plus the current reading's calendar. Each historical
 * measurement also drops its separate date value if it has one. The filter list is built once in a
 * static block and shared by all instances.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.sontex;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MBusDevicePluginSontexImpl
        extends IMBusDevicePluginSPI {

    private static final Logger LOG = LoggerFactory.getLogger(MBusDevicePluginSontexImpl.class);

    /**
     * Filters returned by initialize; the list is wrapped unmodifiable because every caller
     * receives the same instance.
     */
    private static final List<DeviceFilterMBus> SUPPORTED_DEVICES;
    static {
        List<DeviceFilterMBus> support = new LinkedList<DeviceFilterMBus>();

        // Both filters use the same two-byte value and differ only in the single-byte value; the
        // third argument is null in each.
        support.add(new DeviceFilterMBus(
                new HexString(new int[] {0xee, 0x4d}),
                new HexString(new int[] {0x16}),
                null));

        support.add(new DeviceFilterMBus(
                new HexString(new int[] {0xee, 0x4d}),
                new HexString(new int[] {0x1b}),
                null));

        SUPPORTED_DEVICES = Collections.unmodifiableList(support);
    }

    @Override
    public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus(AbstractReadingData<F, ISemanticValue> data,
             IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMBus, ISemanticValue> interpreter,
             IInterpretCallable... callbacks) {
        // Status is left wholly to the supplied interpreter, with no device-specific handling; the
        // description and view methods below follow the same pattern.
        return interpreter.interpretStatus(data, callbacks);
    }

    @Override
    public <F extends AbstractFrameDescMBus> DeviceDesc interpretDeviceDesc(AbstractReadingData<F, ISemanticValue> data,
            IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMBus, ISemanticValue> interpreter, IInterpretCallable... callbacks) {
        return interpreter.interpretDeviceDesc(data, callbacks);
    }

    @Override
	public <F extends AbstractFrameDescMBus> DeviceViewDesc getViewDesc(AbstractReadingData<F, ISemanticValue> data,
			IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMBus, ISemanticValue> interpreter, IInterpretCallable... callbacks) {

		return interpreter.getViewDesc(data, callbacks);
	}

    @Override
    public <F extends AbstractFrameDescMBus> AbstractReadingData<F, ISemanticValue> interpretData(
            AbstractReadingData<F, ISemanticValue> data,
            byte[] bytes, int pos, IReadoutDecryptSPI decryptService,
            IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMBus, ISemanticValue> interpreter,
            IInterpretCallable... callbacks) {

        // The default interpreter does the full decode first, and the date adjustment below works
        // on its result. It reads that result's main measurement source and the current and
        // history measurements for it.
        AbstractReadingData<F, ISemanticValue> result = interpreter.interpretData(data, bytes, pos, decryptService, callbacks);

        final MeasurementSource currentdevice = result.getMainMeasurementSource();

        final Measurement<ISemanticValue> currmeasures = result.getMeasurementsCurrent(currentdevice);

        /* get current date */ 
        final AbstractMeasurementData<ISemanticValue> current =
                currmeasures.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.DATE_TIME).getUid());
        // Without a current date-time nothing is changed, so the date removal in the history loop
        // is skipped as well.
        if (null != current) {
            LOG.trace("Changing date for the device {}", currentdevice);
            // The cast relies on the DATE_TIME measurement being stored as a MeasurementDate; any
            // other type would throw ClassCastException.
            final MeasurementDate curmea = (MeasurementDate) current;
            DateTimePoint curDate = curmea.getValue();

            /* update date for historical measurements */
            final List<Measurement<ISemanticValue>> histmeasures = result.getMeasurementsHistory(currentdevice);
            for (Measurement<ISemanticValue> measure : histmeasures) {
                {
                    // The time point is changed in place through setDate, so the change shows in
                    // the returned result without putting the measurement back.
                    DateTimePoint datetime = measure.getTimePoint();
                    if (null!=datetime) {
                        final DatePoint date = datetime.getDate();
                        // Only dates flagged as recurring every year are rebuilt. For example, an
                        // entry with month 12, day 31 and the every-year flag becomes a DatePoint
                        // with year 0, month 12, day 31, flags true/false/false and the current
                        // date-time's calendar.
                        if (date.isEveryYear()) {
                            DatePoint d = new DatePoint(
                                    0,
                                    date.getMonth(),
                                    date.getDay(),
                                    true,
                                    false,
                                    false,
                                    curDate.toCalendar());

                            datetime.setDate(d);
                        }
                    }
                }
                {
                    // The separate DATE value is removed from each history entry whether or not
                    // its time point was rebuilt, but only once a current date-time exists.
                    final AbstractMeasurementData<ISemanticValue> old =
                            measure.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.DATE).getUid());
                    if (null != old) {
                        LOG.trace("Remove date for the device {}", currentdevice);
                        measure.removeMeasurement(old);
                    }
                }
            }
        }

        return result;
    }

    @Override
    public List<DeviceFilterMBus> initialize() {
        // Returns the same shared unmodifiable list on every call.
        return SUPPORTED_DEVICES;
    }

    @Override
    public <F extends AbstractFrameDescMBus, S extends ISemanticValue> int interpretExtendedLinkLayer(
            AbstractReadingData<F, S> data, byte[] bytes,
            int offset, int ciField, IReadoutDecryptSPI decryptService,
            IDefaultExtendedLinkLayerInterpreter<S> interpreter) {
        // Extended link layer parsing is passed on unchanged, and the returned int comes straight
        // from the interpreter.
        return interpreter.interpretExtendedLinkLayer(data, bytes, offset, ciField, decryptService);
    }

}
