/*
 * Builds, once per instance, the selectable manufacturer and device-type lists with lookup maps,
 * and converts raw device values into parameter values that carry units. The constructor fills the
 * four read-only collections from the system definition provider and from the byte range 0x00 to
 * 0xFF, putting a wildcard entry (FFFF or 0xFF) first in each list. The parameter getters read the
 * injected device model and raw-value source, so they only work after injection has set those two
 * fields.
 */
package com.evnevan.device.module.izar.radio.extend;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;
import com.evnevan.device.module.common.types.SelectableDeviceType;
import com.evnevan.device.module.common.types.SelectableManufacturer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

public final class SimpleParameterValues {
    private static final Logger LOG = LoggerFactory.getLogger(SimpleParameterValues.class);

    /**
     * Set by injection, not by the constructor; the getters that use these fields fail with a
     * NullPointerException if they are called before injection.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    /**
     * Each list is kept in step with its map: every list element is also a map value, keyed by its
     * bytes or byte value.
     */
    private final List<SelectableManufacturer> manufacturerList;
    private final Map<HexString, SelectableManufacturer> manufacturerMap;
    private final List<SelectableDeviceType> mediumList;
    private final Map<Integer, SelectableDeviceType> mediumMap;

    public SimpleParameterValues() {

        /* start manufacturer sequence */
        final List<SelectableManufacturer> tempManuList = new ArrayList<>(100);
        final Map<HexString, SelectableManufacturer> tempManuMap = new HashMap<>(100);

        final List<String> manufacturer = IzarSystemDefinitionProvider.INSTANCE.getAllManObject();
        // Sorting the provider's names orders the list before the wildcard is put in front; the
        // sort works in place on the list the provider returned.
        Collections.sort(manufacturer);

        for (final String manu : manufacturer) {
            final SelectableManufacturer manuf = SelectableManufacturer.create(manu);
            tempManuList.add(manuf);
            tempManuMap.put(manuf.getBytes(), manuf);
        }

        // The FFFF entry is inserted at index 0 after sorting, so it stays first whatever the sort
        // order; its map put replaces any provider entry with the same bytes.
        final HexString ffString = new HexString(new int[] { 0xFF, 0XFF });
        final SelectableManufacturer ffManuf = SelectableManufacturer.create(ffString);
        tempManuList.add(0, ffManuf);
        tempManuMap.put(ffString, ffManuf);

        // The wrappers stop callers from changing the shared collections that the getters return
        // directly.
        this.manufacturerList = Collections.unmodifiableList(tempManuList);
        this.manufacturerMap = Collections.unmodifiableMap(tempManuMap);
        /* end manufacturer sequence */

        /*start medium sequence*/
        final List<SelectableDeviceType> tempMediumList = new ArrayList<>();
        final Map<Integer, SelectableDeviceType> tempMediumMap = new HashMap<>();

        // Tries every single-byte value from 0x00 to 0xFF, 256 candidates in all.
        for (int i = 0x00; i < 0x100; i++) {
            try {
                final SelectableDeviceType medium = SelectableDeviceType.create(i);
                tempMediumList.add(medium);
                tempMediumMap.put(medium.getByteValue(), medium);
            } catch (final HexStringException ex) {
                SimpleParameterValues.LOG.error(ex.getMessage());
            }
        }

        // The 0xFF type is created again and put at index 0 after sorting. It therefore appears
        // both first and at its sorted position, and its map entry is replaced by the wildcard
        // instance.
        Collections.sort(tempMediumList);
        final SelectableDeviceType wildcard = SelectableDeviceType.create(0xFF);
        tempMediumList.add(0, wildcard);
        tempMediumMap.put(wildcard.getByteValue(), wildcard);

        this.mediumList = Collections.unmodifiableList(tempMediumList);
        this.mediumMap = Collections.unmodifiableMap(tempMediumMap);

        /*end medium sequence*/
    }

    public List<SelectableManufacturer> getManufacturerList() {
        return this.manufacturerList;
    }

    public Map<HexString, SelectableManufacturer> getManufacturerMap() {
        return this.manufacturerMap;
    }

    /**
     * Pairs the fixed hex constant with the caller's bytes in a SappelPriosAddress and returns
     * that address's SPDE form.
     */
    public String getSpdeFromHex(final HexString string) {

        final byte[] value = string.getByteArray();
        final SappelPriosAddress addr = new SappelPriosAddress(HexString.getByteArray("304C"), value);
        return addr.getSpde();

    }

    public List<SelectableDeviceType> getMediumList() {
        return this.mediumList;
    }

    public Map<Integer, SelectableDeviceType> getMediumMap() {
        return this.mediumMap;
    }

    /**
     * Builds a fresh mutable list on each call with 255 entries: FF first, then 01 to FE, leaving
     * out 00.
     */
    public List<HexString> getGenerationList() {

        final List<HexString> generationIDs = new ArrayList<>();

        // Wildcard
        generationIDs.add(new HexString(new int[] { 0xFF }));

        for (int i = 0x01; i < 0xFF; i++) {
            generationIDs.add(new HexString(new int[] { i }));
        }

        return generationIDs;
    }

    @Annotations.ParameterGetter(EnumParameters.CURRENT_TEMPERATURE)
    public IPrimitiveParameterValue getCurrentTemperature(final IPrimitiveParameterValue parameterValue) {
        // The mandatory flag changes only when the device was created from a scan result;
        // otherwise the caller's flag is left as it is.
        final Object creationItem = this.deviceModel.getDeviceRuntimeData().getCreationItem();
        if (creationItem instanceof ScanResult) {
            final String deviceStatus = ((ScanResult) creationItem).getDeviceStatus();
            final long status = new HexString(deviceStatus).getTypeC().longValue();
            // Example: a parsed status of 47 (0x2F) makes the parameter optional, and 48 (0x30) or
            // more makes it mandatory.
            if (status >= 48) {
                /*
                 * the previously retrieved device status is at least 0x30, so the parameter is
                 * mandatory
                 */
                parameterValue.setMandatory(true);
            } else {
                parameterValue.setMandatory(false);
            }
        }

        // The raw temperature is passed through unchanged; only the Celsius unit is attached.
        parameterValue.setUnit(Units.CELSIUS);
        parameterValue.setValue(this.simpleRawValues.getCurrentTemperature());
        return parameterValue;
    }

    @Annotations.ParameterGetter(EnumParameters.LIFETIME_BATTERY_CAPACITY)
    public IPrimitiveParameterValue getLifeTimeBatteryCapacity(final IPrimitiveParameterValue value) {
        // Microampere-hours are built as ampere divided by one million, times hour, so a raw value
        // of 2400 means 2.4 mAh.
        value.setUnit(Units.AMPERE.divide(1e6).multiply(Units.HOUR));
        value.setValue(this.simpleRawValues.getLifeTimeBatteryCapacity());
        return value;
    }

    @Annotations.ParameterGetter(EnumParameters.LIFETIME_BASE_CURRENT)
    public IPrimitiveParameterValue getLifeTimeBaseCurrent(final IPrimitiveParameterValue value) {
        // Same microampere scaling without the hour factor, so the raw value is a current, not a
        // charge.
        value.setUnit(Units.AMPERE.divide(1e6));
        value.setValue(this.simpleRawValues.getLifeTimeBaseCurrent());
        return value;
    }

    /**
     * Has no ParameterGetter annotation, unlike the getters above, but works the same way: it
     * attaches the unit and copies the raw value.
     */
    public IPrimitiveParameterValue getRFR4SlotPeriodExtend(final IPrimitiveParameterValue value) {
        value.setUnit(Units.SECOND);
        value.setValue(this.simpleRawValues.getRFR4SlotPeriodExtend());
        return value;
    }

    public IPrimitiveParameterValue getRFR4SlotPeriodRepeat(final IPrimitiveParameterValue value) {
        value.setUnit(Units.SECOND);
        value.setValue(this.simpleRawValues.getRFR4SlotPeriodRepeat());
        return value;
    }

    /**
     * The receive time and the installation timeout below are both tagged in minutes.
     */
    public IPrimitiveParameterValue getRFReceiveTime(final IPrimitiveParameterValue value) {
        value.setUnit(Units.MINUTE);
        value.setValue(this.simpleRawValues.getRFReceiveTime());
        return value;
    }

    public IPrimitiveParameterValue getRFInstallationTimeout(final IPrimitiveParameterValue value) {
        value.setUnit(Units.MINUTE);
        value.setValue(this.simpleRawValues.getRFInstallationTimeout());
        return value;
    }
}
