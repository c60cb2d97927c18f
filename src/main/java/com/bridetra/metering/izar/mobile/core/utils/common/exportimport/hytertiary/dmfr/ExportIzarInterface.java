/*
 * Builds a Man record from a metering point and one of its manual readings. The medium comes from
 * the point's device type code, and the device number from its unique key. The main meter's
 * current measurements are then scanned in order. The first QUANTITY measurement whose semantic
 * UID ManualValuesWrapper knows fills in the semantic id, value, unit and dimensions, and ends the
 * scan. A NUMBER measurement only sets the value, and the scan goes on.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.dmfr;

import com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity.Man;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.UnitToCsiUnitCalculator;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl.manual.ManualValuesWrapper;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.internal.utils.enums.EnumUnit;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.Iterator;
import java.util.Locale;

import javax.measure.Quantity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.quantity.Quantities;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class ExportIzarInterface {

  private static final Logger LOG = LoggerFactory.getLogger(ExportIzarInterface.class);
  public static final ExportIzarInterface INSTANCE = new ExportIzarInterface();

  private ExportIzarInterface() {

  }

  public Man processManualReading(final MeteringPoint mp, final MeterValueElt mr) {
    final Man man = new Man();

    // meter device type info
    final String meterDeviceType = StringUtils.trimToEmpty(mp.getMeterDeviceType()).toUpperCase(Locale.ENGLISH);
    // "00" is the fallback when the trimmed, uppercased type is not exactly two hex digits: " 7a"
    // becomes "7A", while "7" or "GH" becomes "00".
    String checkedDeviceType = "00";
    if (meterDeviceType.matches("[0-9A-F]{2}")) {
      checkedDeviceType = meterDeviceType;
    }
    man.setMedium(IzarSystemDefinitionProvider.INSTANCE.getMediumTypeFromHexCode(checkedDeviceType));
    StringUtils.defaultIfEmpty(mp.getMeterSerialNumber(), "UNKNOWN");
    StringUtils.trimToEmpty(mp.getMeterDeviceId());
    man.setDeviceNumber(mp.getUniqueKey());

    // csi information
    final Measurement<SemanticStrImpl> measurementsCurrent = mr.getMainMeter().getMeasurementsCurrent();
    // With no current measurements, the returned Man has only its medium and device number set.
    if (measurementsCurrent != null) {
      for (final Iterator<AbstractMeasurementData<SemanticStrImpl>> it = measurementsCurrent.iterator(); it.hasNext(); ) {
        while (it.hasNext()) {
          final AbstractMeasurementData<SemanticStrImpl> m = it.next();
          final String uid = m.getSemantic().getUid();
          // The lookup runs for every measurement, but its result only matters for QUANTITY
          // entries.
          final ManualValuesWrapper.CsiContainer c = ManualValuesWrapper.INSTANCE.getWrapperById(uid);
          if (EnumDataType.QUANTITY == m.getType()) {
            if (c != null) {
              // Parsing cannot fail here, because checkedDeviceType is always two hex digits, e.g.
              // "7A" gives 122.
              final String semanticId = IzarSystemDefinitionProvider.INSTANCE.getMajorSemanticIdToDeviceType(Integer.parseInt(checkedDeviceType, 16));
              man.setSemanticId(semanticId);
              final Quantity<?> toSendRaw = ((MeasurementQuantity) m).getValue();
              // The numeric value is rewrapped as a double in a DmNumber, with second argument 0,
              // and the original unit is kept.
              Quantity<?> toSend = Quantities.getQuantity(new DmNumber(Double.valueOf(toSendRaw.getValue().doubleValue()), 0), toSendRaw.getUnit());
              final EnumUnit unit = EnumUnit.findByUnit(toSend.getUnit());
              // A unit that EnumUnit does not know is converted by UnitToCsiUnitCalculator, and
              // both value and unit come from that conversion; otherwise the raw value and the
              // enum's key are used.
              if (unit == null) {
                LOG.warn("The unit={} is unknown. Try to convert.", toSend.getUnit());
                UnitToCsiUnitCalculator.CsiQuantity csiValue = UnitToCsiUnitCalculator.INSTANCE.getCsiUnitValue(toSend);
                man.setValue(csiValue.getValue().doubleValue());
                man.setUnit(csiValue.getCsiUnit());
                LOG.warn("The unit={} is unknown. Converted to {}.", toSend.getUnit(), csiValue.getCsiUnit());
              } else {
                man.setValue(toSend.getValue().doubleValue());
                man.setUnit(unit.getKey());
              }
              man.setDimension(c.getDimension());
              man.setDimensionExtension(c.getDimensionExtension());
              // The first recognised quantity wins, and later measurements are ignored.
              return man;
            } else {
              // A quantity with an unknown UID is skipped, and the scan continues with the next
              // measurement.
              LOG.warn("Unable to recognize the semantic UID {}", uid);
            }
          } else if (EnumDataType.NUMBER == m.getType()) {
            // A NUMBER entry sets only the value, with no unit or dimension, and a later NUMBER or
            // a recognised quantity overwrites it.
            final MeasurementNumber<? extends ISemanticValue> tmpNumber = (MeasurementNumber<?>) m;
            ((MeasurementNumber<? extends ISemanticValue>) m).getValue();
            man.setValue(tmpNumber.getValue().doubleValue());
          }
        }
      }
    }

    // This point is reached only when no recognised quantity was found; the value is then from the
    // last NUMBER measurement, if there was one.
    return man;
  }
}
