package com.evnevan.device.module.common.hydrus;

import static com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule.HYDRUS;
import static com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule.HYDRUS_R4;
import static com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule.HYDRUS_V2;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.HYDRAULICS_MID;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.HYDRAULICS_USA;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.LBUS;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.MBUS;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.PULSE_OUTPUT_1;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.PULSE_OUTPUT_2;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.RADIO_434;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.RADIO_868;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.RADIO_BIDIRECTIONAL;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.RADIO_HLC;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.RADIO_INTERNAL_OFF;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.RADIO_INTERNAL_ON;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.RADIO_UNIDIRECTIONAL;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.SIZE_BULK;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.SIZE_DOMESTIC;
import static com.evnevan.device.module.common.types.EnumHardwareVariant.US_ENCODER;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.common.types.EnumHardwareVariant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import lombok.Data;

public class HydrusVariantUtil {

	/**
	 * The getters isHydrus1, isDomesticVariant, isMidVariant and isHydrus2Fw108ff are negations of
	 * stored flags, so they cannot be set on their own.
	 */
	@Data
	private static class HydrusVariant implements IHydrusVariant {
	    private boolean bulkVariant;
	    private boolean usaVariant;

	    private boolean hydrus1Fw13;
	    private boolean hydrus2;
	    private boolean hydrus2Fw106;
	    private boolean hydrus2Fw108;
	    private boolean hydrus2Fw111;
	    private boolean hydrus2Fw113;
	    private boolean hydrus2Fw113ff;
	    private boolean hydrus2Fw124;
	    private boolean hydrus2Fw124ff;
	    private boolean hydrus2Fw125;
	    private boolean hydrus2Fw125ff;
	    private boolean hydrus2Fw2ff;

	    public boolean isHydrus1() {
	        return !this.hydrus2;
	    }

	    public boolean isDomesticVariant() {
	        return !this.bulkVariant;
	    }

	    public boolean isMidVariant() {
	        return !this.usaVariant;
	    }

	    /**
	     * This is true for Hydrus 1 and for every firmware except 1.0.6, including firmware older
	     * than 1.0.8.
	     */
	    public boolean isHydrus2Fw108ff() {
	        return !this.hydrus2Fw106;
	    }
	}

	/**
	 * This methods creates a variant based on module type and firmware version.
	 * <ul>
	 * <li>bulk meter - set if device generation is 0x75 or FHC_124 is true (module type HYDRUS_V2)</li>
	 * <li>USA meter - set if device generation is 0x77 or version is 1.1.3 (module type HYDRUS_V2),
	 * or if version is 5.1 or 6.x.6 (module type HYDRUS or HYDRUS_R4)</li>
	 * <li>1.13 - set if version is 6.x if module type is HYDRUS or HYDRUS_R4</li>
	 * <li>FHC_106 - set if version is 1.0.6</li>
	 * <li>FHC_108 - set if version is 1.0.8</li>
	 * <li>FHC_111 - set if version is 1.1.1</li>
	 * <li>FHC_113 - set if version is 1.1.3</li>
	 * <li>FHC_124 - set if version is 1.2.4</li>
	 * <li>FHC_125 - set if version is 1.2.5</li>
	 * <li>FHC_2ff - set if version is 1.99.x or 2.x with module type HYDRUS_V2</li>
	 * <li>FHC_125ff - set if FHC_125 is true or FHC_2ff is true</li>
	 * <li>FHC_124ff - set if FHC_124 is true or FHC_125ff is true</li>
	 * <li>FHC_113ff - set if FHC_113 is true or FHC_124ff is true</li>
	 * </ul>
	 *
	 * @param deviceRuntimeData the runtime data providing generation and firmware version
	 * @param module the device module type
	 * @return the determined variant
	 */
	public IHydrusVariant createVariant(final IDeviceRuntimeData<?, ?> deviceRuntimeData, final EnumDeviceModule module) {
	    final HydrusVariant hydrusVariant = new HydrusVariant();

	    final int fwVersionMain = deviceRuntimeData.getDeviceFirmwareVersionMain();
	    final int fwVersionSub = deviceRuntimeData.getDeviceFirmwareVersionSub();
	    final int fwVersionPatch = deviceRuntimeData.getDeviceFirmwareVersionPatch();

	    final int deviceGeneration = deviceRuntimeData.getDeviceGeneration();

	    // For any other module no setter runs, so every stored flag stays false and isHydrus1,
	    // isDomesticVariant, isMidVariant and isHydrus2Fw108ff all return true.
	    if (module == HYDRUS || module == HYDRUS_R4) {
	        hydrusVariant.setHydrus2(false);
	        hydrusVariant.setBulkVariant(false);
	        // Any main version 6 counts, whatever its sub and patch. A 6.x.6 is also flagged as
	        // USA below.
	        hydrusVariant.setHydrus1Fw13(fwVersionMain == 6);
	        hydrusVariant.setUsaVariant((fwVersionMain == 5 && fwVersionSub == 1)
	                || (fwVersionMain == 6 && fwVersionPatch == 6));
	    } else if (module == HYDRUS_V2) {
	        hydrusVariant.setHydrus2(true);

	        hydrusVariant.setHydrus2Fw106(fwVersionMain == 1 && fwVersionSub == 0 && fwVersionPatch == 6);
	        hydrusVariant.setHydrus2Fw108(fwVersionMain == 1 && fwVersionSub == 0 && fwVersionPatch == 8);

	        hydrusVariant.setHydrus2Fw111(fwVersionMain == 1 && fwVersionSub == 1 && fwVersionPatch == 1);

	        hydrusVariant.setHydrus2Fw113(fwVersionMain == 1 && fwVersionSub == 1 && fwVersionPatch == 3);
	        hydrusVariant.setHydrus2Fw124(fwVersionMain == 1 && fwVersionSub == 2 && fwVersionPatch == 4);
	        hydrusVariant.setHydrus2Fw125(fwVersionMain == 1 && fwVersionSub == 2 && fwVersionPatch == 5);

	        // This covers 1.99.x and every 2.x.x. It feeds only the 2ff chain, not usaVariant.
	        final boolean usaVariant2ff = ((fwVersionMain == 1 && fwVersionSub == 99) || fwVersionMain == 2);
	        hydrusVariant.setHydrus2Fw2ff(usaVariant2ff);

	        // The order of these three lines matters, because each "ff" flag reads the one set
	        // just before it. For firmware 2.0.0, 2ff makes 125ff, 124ff and 113ff true, while
	        // 113, 124 and 125 stay false.
	        hydrusVariant.setHydrus2Fw125ff(hydrusVariant.isHydrus2Fw125() || usaVariant2ff);
	        hydrusVariant.setHydrus2Fw124ff(hydrusVariant.isHydrus2Fw124() || hydrusVariant.isHydrus2Fw125ff());
	        hydrusVariant.setHydrus2Fw113ff(hydrusVariant.isHydrus2Fw113() || hydrusVariant.isHydrus2Fw124ff());

	        // Bulk follows exact firmware 1.2.4 only, not 124ff, so 1.2.5 and later count as bulk
	        // only through generation 0x75.
	        hydrusVariant.setBulkVariant(deviceGeneration == 0x75 || hydrusVariant.isHydrus2Fw124());
	        // Firmware 1.1.3 is a USA variant whatever its generation.
	        hydrusVariant.setUsaVariant(deviceGeneration == 0x77 || (fwVersionMain == 1 && fwVersionSub == 1 && fwVersionPatch == 3));
	    }

	    return hydrusVariant;
	}

	/**
	 * A value is added only when every bit of compareValue is set. All callers pass a single bit.
	 */
	private static void getMeterHardwareVariantCheck(Set<EnumHardwareVariant> meterHardwareVariantSet, int metertypeInt,
	                                                 int compareValue, EnumHardwareVariant enumHardwareVariant) {
	    if ((metertypeInt & compareValue) == compareValue) {
	        meterHardwareVariantSet.add(enumHardwareVariant);
	    }
	}

	private static void getMeterHardwareVariantCheck(Set<EnumHardwareVariant> meterHardwareVariantSet, int metertypeInt,
	                                                 int compareValue, EnumHardwareVariant enumHardwareVariant,
	                                                 EnumHardwareVariant otherEnumHardwareVariantIfNotSet) {
	    if ((metertypeInt & compareValue) == compareValue) {
	        meterHardwareVariantSet.add(enumHardwareVariant);
	    } else {
	        meterHardwareVariantSet.add(otherEnumHardwareVariantIfNotSet);
	    }
	}

	public <E extends IEnumParameters> List<EnumHardwareVariant> parseMeterType(IGenericRamData<E> ramData,
	                                                                            E hardwareConfigParameter) {
	    HexString meterTypeHex = ramData.getRamVariableValue(hardwareConfigParameter);

	    return parseMeterType(meterTypeHex);
	}

	//REFACTOR: Find out how meter type string looks like and avoid int converting by yourself
	public List<EnumHardwareVariant> parseMeterType(HexString meterTypeHex) {
	    // The array must hold at least two bytes. The first byte is sign-extended by the shift, so
	    // a high byte of 0x80 or more makes the int negative, but bits 0 to 12 still match the two
	    // bytes. For example, bytes 0x01 0x08 give 0x0108, with bits 3 and 8 set.
	    byte[] metertypeArray = meterTypeHex.getByteArray();

	    // first byte is the high byte, second byte the low byte
	    int metertypeInt = (metertypeArray[0] << 8) | (metertypeArray[1] & 0xFF);

	    Set<EnumHardwareVariant> meterHardwareVariantSet = EnumSet.noneOf(EnumHardwareVariant.class);

	    getMeterHardwareVariantCheck(meterHardwareVariantSet, metertypeInt, 1 << 0, MBUS);
	    getMeterHardwareVariantCheck(meterHardwareVariantSet, metertypeInt, 1 << 1, US_ENCODER);
	    getMeterHardwareVariantCheck(meterHardwareVariantSet, metertypeInt, 1 << 2, LBUS);
	    // Bit 9 is read only when bit 3 is set, so a band (434 or 868) appears only together with
	    // RADIO_INTERNAL_ON.
	    if ((metertypeInt & (1 << 3)) == (1 << 3)) {
	        meterHardwareVariantSet.add(RADIO_INTERNAL_ON);
	        if ((metertypeInt & (1 << 9)) == (1 << 9)) {
	            meterHardwareVariantSet.add(RADIO_434);
	        } else {
	            meterHardwareVariantSet.add(RADIO_868);
	        }
	    } else {
	        meterHardwareVariantSet.add(RADIO_INTERNAL_OFF);
	    }
	    getMeterHardwareVariantCheck(meterHardwareVariantSet, metertypeInt, 1 << 4, PULSE_OUTPUT_1);
	    getMeterHardwareVariantCheck(meterHardwareVariantSet, metertypeInt, 1 << 5, PULSE_OUTPUT_2);
	    // Each two-value check always adds exactly one of its pair, so the result always holds one
	    // size, one radio direction and one hydraulics value. For 0x0108 that is SIZE_BULK,
	    // RADIO_UNIDIRECTIONAL and HYDRAULICS_MID.
	    getMeterHardwareVariantCheck(meterHardwareVariantSet, metertypeInt, 1 << 8, SIZE_BULK, SIZE_DOMESTIC);
	    getMeterHardwareVariantCheck(meterHardwareVariantSet, metertypeInt, 1 << 10, RADIO_BIDIRECTIONAL, RADIO_UNIDIRECTIONAL);
	    getMeterHardwareVariantCheck(meterHardwareVariantSet, metertypeInt, 1 << 11, HYDRAULICS_USA, HYDRAULICS_MID);
	    getMeterHardwareVariantCheck(meterHardwareVariantSet, metertypeInt, 1 << 12, RADIO_HLC);
	    // EnumSet iterates in EnumHardwareVariant declaration order, so the list follows that
	    // order rather than bit order, and holds no duplicates.
	    return Collections.unmodifiableList(new ArrayList<EnumHardwareVariant>(meterHardwareVariantSet));
	}
}
