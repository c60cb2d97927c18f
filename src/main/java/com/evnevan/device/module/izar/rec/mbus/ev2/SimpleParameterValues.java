/*
 * Builds the selection lists that the parameter getters offer. At construction it reads every
 * manufacturer and medium from IzarSystemDefinitionProvider.INSTANCE. Each list is sorted,
 * prefixed with a wildcard entry, and paired with a lookup map keyed by raw bytes. The
 * ParameterGetter methods fill a caller-supplied parameter value with the current selection, read
 * from the injected SimpleRawValues, and append the matching full list as possible values.
 * simpleValues is set only by injection, so the getters depend on injection having happened, while
 * the byte lookups work right after construction.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;
import com.evnevan.device.module.common.types.SelectableDeviceType;
import com.evnevan.device.module.common.types.SelectableManufacturer;
import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations.DeviceInject;
import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations.ParameterGetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

public final class SimpleParameterValues {

	private static final Logger LOG = LoggerFactory.getLogger(SimpleParameterValues.class);

	/**
	 * Sorted manufacturers with the wildcard at index 0; unmodifiable once built.
	 */
	private final List<SelectableManufacturer> manufacturerList;
	/**
	 * Keyed by each manufacturer's getBytes value and used by getManufacturerFromBytes.
	 */
	private final Map<HexString, SelectableManufacturer> manufacturerMap;

	private final List<SelectableDeviceType> mediumList;
	/**
	 * Keyed by getByteValue, the medium's single byte as an Integer, and used by
	 * getMediumFromBytes.
	 */
	private final Map<Integer, SelectableDeviceType> mediumMap;

	/**
	 * The wildcard medium is byte 0xff and the wildcard manufacturer is bytes ff ff. Both are
	 * added to the maps after the real entries, so a real entry with the same key would be
	 * replaced in the map while both stay in the list.
	 */
	public static final SelectableDeviceType WILDCARD_MEDIUM = SelectableDeviceType.create(0xff);
	public static final SelectableManufacturer WILDCARD_MANUFACTURER = SelectableManufacturer.create(new HexString(new int[] { 0xff, 0xff }));

	/**
	 * Stays null until injection. Any ParameterGetter method called before then would throw a
	 * NullPointerException when it dereferences this field.
	 */
	@DeviceInject
	private SimpleRawValues simpleValues;

	public SimpleParameterValues() {
		final List<SelectableManufacturer> tempManuList = new ArrayList<>(100);
		final Map<HexString, SelectableManufacturer> tempManuMap = new HashMap<>(100);
		final List<String> manufacturer = IzarSystemDefinitionProvider.INSTANCE.getAllManObject();
		// Sorts the provider's list in place, in natural String order, before building the
		// selectable entries.
		Collections.sort(manufacturer);
		for (final String manu : manufacturer) {
			final SelectableManufacturer manuf = SelectableManufacturer.create(manu);
			tempManuList.add(manuf);
			tempManuMap.put(manuf.getBytes(), manuf);
		}
		// Inserting at index 0 after sorting keeps the wildcard first, whatever its sort position
		// would be.
		tempManuList.add(0, WILDCARD_MANUFACTURER);
		tempManuMap.put(WILDCARD_MANUFACTURER.getBytes(), WILDCARD_MANUFACTURER);
		manufacturerList = Collections.unmodifiableList(tempManuList);
		manufacturerMap = Collections.unmodifiableMap(tempManuMap);

		// Media arrive as a set without a reliable order, so the built list is sorted below
		// instead.
		final Set<String> allMedia = IzarSystemDefinitionProvider.INSTANCE.getAllMedia();
		final List<SelectableDeviceType> tempMediumList = new ArrayList<>(allMedia.size());
		final Map<Integer, SelectableDeviceType> tempMediumMap = new HashMap<>(allMedia.size());
		// Any key that fails HexString parsing is logged and skipped. In that case the list and
		// map hold fewer entries than allMedia, and the sizes given above are only capacity hints.
		for (final String mediumKey : allMedia) {
			try {
				final SelectableDeviceType medium = SelectableDeviceType.create(mediumKey);
				tempMediumList.add(medium);
				tempMediumMap.put(medium.getByteValue(), medium);
			} catch (final HexStringException ex) {
				LOG.error(ex.getMessage());
			}
		}
		// Sorting uses SelectableDeviceType's natural ordering and happens before the wildcard is
		// inserted, so the wildcard stays at index 0.
		Collections.sort(tempMediumList);
		tempMediumList.add(0, WILDCARD_MEDIUM);
		tempMediumMap.put(WILDCARD_MEDIUM.getByteValue(), WILDCARD_MEDIUM);
		mediumList = Collections.unmodifiableList(tempMediumList);
		mediumMap = Collections.unmodifiableMap(tempMediumMap);
	}

	/**
	 * Matches by HexString equality. It returns null for bytes that belong to neither a known
	 * manufacturer nor the wildcard.
	 */
	public SelectableManufacturer getManufacturerFromBytes(HexString string) {
		final HexString bytes = string;
		return manufacturerMap.get(bytes);
	}

	public SelectableDeviceType getMediumFromBytes(HexString string) {
		final HexString mediumbytes = string;
		// Only the first byte is used. Masking turns the signed byte into 0 to 255, so 0xff gives
		// 255 rather than -1, the same int passed to create for WILDCARD_MEDIUM. An empty byte
		// array makes index 0 throw.
		final int mediumByte = mediumbytes.getByteArray()[0] & 0xFF;
		return mediumMap.get(mediumByte);
	}


	/**
	 * Fills in and returns the same object passed in, setting the raw lifetime value and the unit
	 * MINUTE.
	 */
	@ParameterGetter(EnumParameters.LIFETIMEINMINUTES)
	public final IPrimitiveParameterValue getLifetimeInMinutes(IPrimitiveParameterValue value) {
		final IPrimitiveParameterValue parameterValue = value;
		parameterValue.setValue(simpleValues.getLifetimeInMinutes());
		parameterValue.setUnit(Units.MINUTE);
		return parameterValue;
	}

	/**
	 * The selection comes from simpleValues. addAll appends the whole manufacturer list to the
	 * possible values the passed object already holds, without clearing them first.
	 */
	@ParameterGetter(EnumParameters.MANID0X01)
	public final ISingleSelectionParameterValue<SelectableManufacturer> getManId0x01(ISingleSelectionParameterValue<SelectableManufacturer> value) {
		final ISingleSelectionParameterValue<SelectableManufacturer> parameterValue = value;
		parameterValue.setSelection(simpleValues.getManId0x01());
		parameterValue.getPossibleValues().addAll(manufacturerList);
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.MANID0X02)
	public final ISingleSelectionParameterValue<SelectableManufacturer> getManId0x02(ISingleSelectionParameterValue<SelectableManufacturer> value) {
		final ISingleSelectionParameterValue<SelectableManufacturer> parameterValue = value;
		parameterValue.setSelection(simpleValues.getManId0x02());
		parameterValue.getPossibleValues().addAll(manufacturerList);
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.MANID0X03)
	public final ISingleSelectionParameterValue<SelectableManufacturer> getManId0x03(ISingleSelectionParameterValue<SelectableManufacturer> value) {
		final ISingleSelectionParameterValue<SelectableManufacturer> parameterValue = value;
		parameterValue.setSelection(simpleValues.getManId0x03());
		parameterValue.getPossibleValues().addAll(manufacturerList);
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.MANID0X04)
	public final ISingleSelectionParameterValue<SelectableManufacturer> getManId0x04(ISingleSelectionParameterValue<SelectableManufacturer> value) {
		final ISingleSelectionParameterValue<SelectableManufacturer> parameterValue = value;
		parameterValue.setSelection(simpleValues.getManId0x04());
		parameterValue.getPossibleValues().addAll(manufacturerList);
		return parameterValue;
	}

	/**
	 * The medium getters follow the manufacturer getters but offer mediumList, whose first entry
	 * is WILDCARD_MEDIUM.
	 */
	@ParameterGetter(EnumParameters.MEDIUM0X01)
	public final ISingleSelectionParameterValue<SelectableDeviceType> getMedium0x01(ISingleSelectionParameterValue<SelectableDeviceType> value) {
		final ISingleSelectionParameterValue<SelectableDeviceType> parameterValue = value;
		parameterValue.setSelection(simpleValues.getMedium0x01());
		parameterValue.getPossibleValues().addAll(mediumList);
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.MEDIUM0X02)
	public final ISingleSelectionParameterValue<SelectableDeviceType> getMedium0x02(ISingleSelectionParameterValue<SelectableDeviceType> value) {
		final ISingleSelectionParameterValue<SelectableDeviceType> parameterValue = value;
		parameterValue.setSelection(simpleValues.getMedium0x02());
		parameterValue.getPossibleValues().addAll(mediumList);
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.MEDIUM0X03)
	public final ISingleSelectionParameterValue<SelectableDeviceType> getMedium0x03(ISingleSelectionParameterValue<SelectableDeviceType> value) {
		final ISingleSelectionParameterValue<SelectableDeviceType> parameterValue = value;
		parameterValue.setSelection(simpleValues.getMedium0x03());
		parameterValue.getPossibleValues().addAll(mediumList);
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.MEDIUM0X04)
	public final ISingleSelectionParameterValue<SelectableDeviceType> getMedium0x04(ISingleSelectionParameterValue<SelectableDeviceType> value) {
		final ISingleSelectionParameterValue<SelectableDeviceType> parameterValue = value;
		parameterValue.setSelection(simpleValues.getMedium0x04());
		parameterValue.getPossibleValues().addAll(mediumList);
		return parameterValue;
	}
}
