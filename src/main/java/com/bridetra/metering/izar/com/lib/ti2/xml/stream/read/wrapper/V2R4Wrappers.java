/*
 * Adapts TI2 schema 2R4 meter data entities to the shared tertiary meter data wrapper. The of
 * factory wraps an entity with its source string. Accessors read through to the entity on every
 * call, converting the time to milliseconds and the GPS element to Wgs84Position. Manual and
 * custom data are always reported as absent for this schema.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPositionWgs84;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.Wgs84Position;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.IzarLegacyManualMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

public class V2R4Wrappers extends HyTertiaryWrappers {
    public static V2R4MeterData of(final DmMeterData data, final String source) {
        return new V2R4MeterData(data, source);
    }

    /**
     * Returns null when there is no position element; otherwise latitude, longitude and elevation
     * are passed on in that order.
     */
    private static Wgs84Position parseGps(final DmPositionWgs84 wgs) {
        return (wgs == null)
                ? null
                : new Wgs84Position(wgs.getLatitude(), wgs.getLongitude(), wgs.getElevation());

    }

    public static final class V2R4MeterData extends HyTertiaryMeterDataWrapper {

        private final DmMeterData meterData;

        public V2R4MeterData(final DmMeterData data, final String source) {
            super(source);
            this.meterData = data;
        }

        @Override
        public EnumTi2Schema schema() {
            return EnumTi2Schema.VERSION_2R4;
        }

        @Override
        public String getMb() {
            return meterData.getMb();
        }

        @Override
        public String getRa() {
            return meterData.getRa();
        }

        @Override
        public IzarLegacyManualMeterData getMan() {
            // Returns null on every call without looking at the entity. The same holds for
            // getCustom below, so callers must handle both as absent.
            return null;
        }

        @Override
        public HyTertiaryCustomMeterDataWrapper getCustom() {
            return null;
        }

        @Override
        public Wgs84Position getGpsPosition() {
            return parseGps(meterData.getGpsPosition());
        }

        @Override
        public Long getTime() {
            return Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(meterData.getTime());
        }

        @Override
        public Integer getModuleId() {
            // The module id is passed through unchanged, and a null stays null.
            return (meterData.getModuleId() == null)
                    ? null
                    : meterData.getModuleId();
        }

        @Override
        public Double getRecVal() {
            return meterData.getRecVal();
        }

        @Override
        public HyTertiaryReceptionValue getRecType() {
            // Maps the reception type by enum constant name; a name with no matching constant
            // makes valueOf throw IllegalArgumentException.
            return (meterData.getRecType() == null)
                    ? null
                    : HyTertiaryReceptionValue.valueOf(meterData.getRecType().name());
        }

        @Override
        public String getAlm() {
            return meterData.getAlm();
        }

        @Override
        public Integer getPos() {
            return meterData.getPos();
        }
    }
}
