/*
 * Supplies unit metadata for LoRa readings from the additional fields of one metering point. Only
 * getUnit can return a value: for the INDEX dimension and an IzarEui64 target, it reads the fields
 * under the "IzarStellaVolume" prefix and builds a volume definition from the stored exponent and
 * unit text. Every other lookup returns null, meaning no metadata.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.ILoraMetaDataProvider;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.Map;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoraMetaDataProvider implements ILoraMetaDataProvider {

    private static final Logger LOG = LoggerFactory.getLogger(LoraMetaDataProvider.class);

    /**
     * Holds the metering point whose additional fields supply the exponent and unit; it is set
     * once in the constructor.
     */
    private final MeteringPoint mp;

    public LoraMetaDataProvider(MeteringPoint metaDataBean) {
        this.mp = metaDataBean;
    }

    @Override
    public String getSensorTypeName(Identifiable targetObject) {
        return null;
    }

    @Override
    public MeasurementValueDefinition getUnitAlarmData(long alarmCode, Identifiable targetObject) {
        return null;
    }

    @Override
    public MeasurementValueDefinition getUnit(Identifiable targetObject, Dimension dimension) {
        if (dimension != Dimension.INDEX || !(targetObject instanceof IzarEui64)) {
            return null;
        }

        final Map<String, String> valuesForPrefix = mp.getAdditionalFields().getAllValuesForPrefix("IzarStellaVolume");

        // Both keys must be present; a missing prefix map or a missing key gives null instead of a
        // partial definition.
        if (valuesForPrefix == null || !valuesForPrefix.containsKey("IzarStellaVolumeExponent")
                || !valuesForPrefix.containsKey("IzarStellaVolumeUnit")) {

            return null;
        }

        try {
            // For example, "-3" parses to -3; non-numeric text falls into the catch below and
            // yields null.
            final int unitExponent = Integer.parseInt(valuesForPrefix.get("IzarStellaVolumeExponent"));
            final Unit<?> unitKey = AdvUnits.FORMATTER.parse(valuesForPrefix.get("IzarStellaVolumeUnit"));
            // The semantic is always VOLUME, whatever unit text is stored.
            final SemanticValueMBus semantic = new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME);

            return new MeasurementValueDefinition(unitExponent, unitKey, semantic);
        } catch (NumberFormatException ne) {
            LOG.warn("Cannot parse number for stella unit volume exponent.", ne);

            return null;
        }
    }
}
