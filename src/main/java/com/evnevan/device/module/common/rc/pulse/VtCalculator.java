/*
 * Converts between the pulse weight stored in device RAM and a decimal weight with a unit, and
 * scales the backflow, overflow and underflow registers by that weight. The RAM form is a VIF, a
 * numerator and a denominator, all reached through IGenericRamData. getPulseweightFromRam reads
 * the weight. getRamFromPulseweight builds the three byte blocks back to back, and setToRam splits
 * them into the RAM variables again. Every RegisterCalculator read, write and check reads the
 * current weight from RAM, so a new weight must be stored before registers are converted. The
 * private static helpers turn VIF bytes into units and back through VifConverter and
 * MBusDataBlock.
 */
package com.evnevan.device.module.common.rc.pulse;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.measure.Unit;
import javax.measure.UnitConverter;

import tec.uom.se.unit.Units;

/**
 * Pulse weight and alarm registers of a pulse input (value per pulse, VT). The pulse weight is the
 * numerator over the denominator in the unit of the pulse weight VIF (EN 13757-3); the backflow
 * register counts pulses and the overflow and underflow registers count pulses per hour, so their
 * values are the register times the pulse weight. The offered pulse weights are plain decades.
 */
public class VtCalculator<E extends IEnumParameters> {

    /**
     * checkPulseweight compares a unit only against CUBIC. Any other unit, LITRE included, gets
     * the litre weight list.
     */
    public static final SelectableDimensionUnit LITRE = VifConverter.convertsVifSelectableDimensionUnitOneByteVif(new byte[] { 0x13 });
    public static final SelectableDimensionUnit CUBIC = VifConverter.convertsVifSelectableDimensionUnitOneByteVif(new byte[] { 0x16 });

    /**
     * These arrays feed the three combination lists. For the litre and cubic lists, the first
     * entry is also the fallback that checkPulseweight returns.
     */
    private static final double[] LITRE_WEIGHTS = { 0.1, 1, 10, 100 };
    private static final double[] CUBIC_WEIGHTS = { 1, 10 };
    private static final double[] EXTERNAL_WEIGHTS = { 0.001, 0.01, 0.1, 1, 10, 100, 1000 };

    /**
     * When external is true, checkPulseweight passes every weight through unchanged. The offered
     * weights matter only for internal inputs.
     */
    private final boolean external;
    private final IGenericRamData<E> ramData;
    private final E vif;
    private final E numerator;
    private final E denominator;
    private final RegisterCalculator backflow;
    private final RegisterCalculator overflow;
    private final RegisterCalculator underflow;

    /** Only for the unit of a VIF (getUnit). */
    public VtCalculator() {
        this(false, null, null, null, null, null, null, null, null, null);
    }

    public VtCalculator(final boolean external, final IGenericRamData<E> ramData, final E vif, final E numerator, final E denominator,
        final E backflow, final E overflow, final E underflow, final E manufacturer, final E medium) {
        this.external = external;
        this.ramData = ramData;
        this.vif = vif;
        this.numerator = numerator;
        this.denominator = denominator;
        // Only the overflow register is built with upper set to true. In validate(value, other) it
        // must therefore be above the other limit, while the backflow and underflow registers must
        // be below theirs.
        this.backflow = new RegisterCalculator(backflow, false);
        this.overflow = new RegisterCalculator(overflow, true);
        this.underflow = new RegisterCalculator(underflow, false);
    }

    public boolean isExternal() {
        return external;
    }

    public boolean isVolumeMeasurement() {
        // The normalized block is used here, so the answer depends on the whole VIF as
        // VifConverter reads it and not on the masked first byte alone.
        return block(ramData.getRamVariableValue(vif), true).getDescription() == SemanticValueMBus.EnumDescription.VOLUME;
    }

    public Unit<?> getUnit(final HexString vifValue) {
        return getUnit(vifValue, false);
    }

    /**
     * @param normalized true for the unit with small cubic metres as litres (as the pulse weight is shown)
     */
    public Unit<?> getUnit(final HexString vifValue, final boolean normalized) {
        // With normalized false, block interprets only the first byte with its top bit cleared, so
        // a multi-byte VIF can give a different unit than in the normalized form.
        return block(vifValue, normalized).getUnit();
    }

    public Unit<?> getUnitPerHour(final HexString vifValue) {
        // The per-hour unit is always built from the normalized unit, which matches the overflow
        // and underflow registers: they count pulses per hour, each worth one pulse weight.
        return getUnit(vifValue, true).divide(Units.HOUR);
    }

    /** The value given in the unit of lastVif, in the unit of the VIF now in RAM. */
    public Double recalculateValueByUnit(final HexString lastVif, final Double value) {
        final HexString currentVif = ramData.getRamVariableValue(vif);
        // Nothing is converted when the value or the old VIF is missing, or when the VIF has not
        // changed.
        if (value == null || lastVif == null || lastVif.equals(currentVif)) {
            return value;
        }
        final MBusDataBlock from = block(lastVif, true);
        final MBusDataBlock to = block(currentVif, true);
        // Units that cannot be compared, for example volume and energy, leave the number unchanged
        // instead of failing.
        if (!from.getUnit().isCompatible(to.getUnit())) {
            return value;
        }
        final UnitConverter converter = ((Unit) from.getUnit()).getConverterTo(to.getUnit());
        // The value is first scaled to the plain base unit of the old VIF, then converted, then
        // scaled down by the new exponent. With the same base unit, an old exponent of -1 and a
        // new one of -2, the value 5 becomes 0.5 and then 50.
        return converter.convert(value * Math.pow(10, from.getMultiplierExponent())) / Math.pow(10, to.getMultiplierExponent());
    }

    public Pair<DmNumber, SelectableDimensionUnit> getPulseweightFromRam() {
        final HexString vifValue = ramData.getRamVariableValue(vif);
        // The denominator is clamped to at least 1, so a zero in RAM reads as division by 1. The
        // quotient is rounded half up to 6 decimals and trailing zeros are dropped, so 1 over 3
        // gives 0.333333 and 10 over 100 gives 0.1.
        final BigDecimal weight = new BigDecimal(ramData.getRamVariableValue(numerator).getTypeC())
            .divide(new BigDecimal(ramData.getRamVariableValue(denominator).getTypeC().max(java.math.BigInteger.ONE)), 6, RoundingMode.HALF_UP)
            .stripTrailingZeros();
        // The unit comes from the first VIF byte through unitOf, so it is the same kind of
        // SelectableDimensionUnit that checkPulseweight and vifOf compare.
        return new Pair<>(number(weight.doubleValue()), unitOf(vifValue));
    }

    /** VIF, numerator and denominator of this weight and unit, one after the other. */
    public HexString getRamFromPulseweight(final DmNumber pulseweight, final SelectableDimensionUnit unit) {
        // Turning the weight into a decimal fraction gives the numerator and denominator directly.
        // For 0.25 the scale is 2, so the result is 25 over 100. For 10.0, stripTrailingZeros
        // gives 1E+1 with scale -1, which is clamped to 0, so the result is 10 over 1.
        final BigDecimal weight = BigDecimal.valueOf(pulseweight.doubleValue()).stripTrailingZeros();
        final int scale = Math.max(weight.scale(), 0);
        // All three blocks are zero-filled buffers sized to their RAM variables, so the
        // concatenated result has exactly the length setToRam expects to split.
        final HexString vifValue = new HexString(new byte[(int) ramData.getRamVariableSize(vif)]);
        final HexString num = new HexString(new byte[(int) ramData.getRamVariableSize(numerator)]);
        final HexString den = new HexString(new byte[(int) ramData.getRamVariableSize(denominator)]);
        num.setTypeC(weight.movePointRight(scale).toBigInteger());
        den.setTypeC(BigDecimal.ONE.movePointRight(scale).toBigInteger());
        final byte[] vifBytes = vifOf(unit).getByteArray();
        final byte[] target = new byte[vifValue.getByteCount()];
        // The VIF bytes are copied into the buffer of the RAM VIF size. A shorter VIF is padded
        // with zeros and a longer one is cut off.
        System.arraycopy(vifBytes, 0, target, 0, Math.min(vifBytes.length, target.length));
        // The order is VIF, then numerator, then denominator. This is the layout setToRam relies
        // on, so the two methods must change together.
        return HexString.concatenate(new HexString(target), num, den);
    }

    public void setToRam(final HexString pulseData) {
        final int vifSize = (int) ramData.getRamVariableSize(vif);
        final int numSize = (int) ramData.getRamVariableSize(numerator);
        // The VIF and numerator sizes in RAM mark where each block ends. Whatever follows both of
        // them is taken as the denominator.
        ramData.setRamVariableValue(vif, pulseData.getSlice(0, vifSize));
        ramData.setRamVariableValue(numerator, pulseData.getSlice(vifSize, numSize));
        ramData.setRamVariableValue(denominator, pulseData.getSlice(vifSize + numSize));
    }

    /** The weight if it is offered for this unit, otherwise the first weight offered for it. */
    public DmNumber checkPulseweight(final DmNumber pulseweight, final SelectableDimensionUnit unit) {
        if (external) {
            return pulseweight;
        }
        // A 5 litre weight is not in {0.1, 1, 10, 100}, so it becomes 0.1. A 10 cubic metre weight
        // is kept. The contains call compares with DmNumber.equals, and the number helper builds
        // both sides of that comparison.
        final List<DmNumber> offered = CUBIC.equals(unit) ? getCubicMeterPulseCombination() : getLiterPulseCombinations();
        return offered.contains(pulseweight) ? pulseweight : offered.get(0);
    }

    public List<DmNumber> getLiterPulseCombinations() {
        return numbers(LITRE_WEIGHTS);
    }

    public List<DmNumber> getCubicMeterPulseCombination() {
        return numbers(CUBIC_WEIGHTS);
    }

    public List<DmNumber> getExternalPulseCombinations() {
        return numbers(EXTERNAL_WEIGHTS);
    }

    /** The units of all one-byte VIFs. */
    public List<SelectableDimensionUnit> getUnitPossibleValues() {
        final List<SelectableDimensionUnit> units = new ArrayList<>();
        try {
            // VIF blocks with no unit are left out. An InterpretationException during the scan is
            // rethrown unchecked, so callers see an IllegalStateException instead of a partial
            // list.
            for (final MBusDataBlock block : VifConverter.getAllOneByteVIFs()) {
                if (block.getUnit() != null) {
                    units.add(new SelectableDimensionUnit(block));
                }
            }
        } catch (final InterpretationException e) {
            throw new IllegalStateException(e);
        }
        return units;
    }

    /** The volume units of the VIFs 0x10 to 0x17. */
    public List<SelectableDimensionUnit> getUnitPossibleValuesVolume() {
        final List<SelectableDimensionUnit> units = new ArrayList<>();
        // The range is the same one that vifOf searches first, so every unit in this list turns
        // back into a one-byte VIF.
        for (int v = 0x10; v <= 0x17; v++) {
            units.add(VifConverter.convertsVifSelectableDimensionUnitOneByteVif(new byte[] { (byte) v }));
        }
        return units;
    }

    public RegisterCalculator getCalculatorBackflow() {
        return backflow;
    }

    public RegisterCalculator getCalculatorOverflow() {
        return overflow;
    }

    public RegisterCalculator getCalculatorUnderflow() {
        return underflow;
    }

    private double pulseweight() {
        // The weight is read from RAM anew on every call, so register conversions always use
        // whatever weight is stored at that moment.
        return getPulseweightFromRam().getElt1().doubleValue();
    }

    private static MBusDataBlock block(final HexString vifValue, final boolean normalized) {
        try {
            // The full conversion runs first, even when the raw path follows, so a VIF that
            // VifConverter rejects fails with IllegalArgumentException in both modes.
            final MBusDataBlock block = VifConverter.convertsVifMBusBlock(vifValue == null ? null : vifValue.getByteArray());
            // In the raw mode only the first byte is read, with its top bit masked off, into a
            // fresh MBusDataBlock. The block from the full conversion is then discarded.
            if (!normalized && vifValue != null && vifValue.getByteCount() > 0) {
                final MBusDataBlock raw = new MBusDataBlock();
                com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper.INSTANCE.calculateVif(
                    new byte[] { (byte) (vifValue.getByteArray()[0] & 0x7F) }, raw, 0, null);
                return raw;
            }
            return block;
        } catch (final InterpretationException e) {
            throw new IllegalArgumentException("No unit for VIF " + vifValue, e);
        }
    }

    private static SelectableDimensionUnit unitOf(final HexString vifValue) {
        // The single-byte lookup is tried first. Only when it yields null is the unit taken from
        // the full normalized block.
        final SelectableDimensionUnit unit = VifConverter.convertsVifSelectableDimensionUnitOneByteVif(vifValue.getSlice(0, 1).getByteArray());
        return unit != null ? unit : new SelectableDimensionUnit(block(vifValue, true));
    }

    private static HexString vifOf(final SelectableDimensionUnit unit) {
        // Ascending order means the lowest matching one-byte VIF wins. Units outside that range
        // are converted back through convertsMBusBlockToVif, and a failure there becomes
        // IllegalArgumentException.
        for (int v = 0x10; v <= 0x17; v++) {
            if (unit.equals(VifConverter.convertsVifSelectableDimensionUnitOneByteVif(new byte[] { (byte) v }))) {
                return new HexString(new byte[] { (byte) v });
            }
        }
        try {
            return VifConverter.convertsMBusBlockToVif(unit.getMbusDataBlock());
        } catch (final InterpretationException e) {
            throw new IllegalArgumentException("No VIF for unit " + unit, e);
        }
    }

    private static DmNumber number(final double value) {
        // Every weight, whether read from RAM or offered in a list, is built through this one
        // helper, so they share the same DmNumber settings when they are compared.
        return new DmNumber(value, 3, 0, false, RoundingMode.DOWN);
    }

    private static List<DmNumber> numbers(final double[] values) {
        final List<DmNumber> list = new ArrayList<>();
        // The list keeps the order of the array, which makes the first element the fallback that
        // checkPulseweight returns.
        Arrays.stream(values).forEach(v -> list.add(number(v)));
        return list;
    }

    /**
     * A register counting pulses (backflow) or pulses per hour (overflow, underflow). The overflow
     * must lie above the underflow; 0 switches a limit off.
     */
    public final class RegisterCalculator {
        private final E register;
        private final boolean upper;

        RegisterCalculator(final E register, final boolean upper) {
            this.register = register;
            this.upper = upper;
        }

        public Double readFromRam() {
            // The register count times the weight gives the value, so a count of 50 at a weight of
            // 0.1 reads as 5.0.
            return ramData.getRamVariableValue(register).getTypeC().doubleValue() * pulseweight();
        }

        public void writeToRam(final Double value) {
            if (value != null) {
                final HexString bytes = ramData.getRamVariableValue(register);
                // The value is divided by the current weight and rounded to a whole count: 5.0 at
                // a weight of 0.1 stores 50. A null value leaves RAM untouched.
                bytes.setTypeC(Math.round(value / pulseweight()));
                ramData.setRamVariableValue(register, bytes);
            }
        }

        public void writeToRam(final Double value, final DmNumber other) {
            writeToRam(value);
        }

        public EnumParameterErrorMessage validate(final Double value) {
            // The limit is the largest unsigned number the register bytes can hold, for example
            // 255 for one byte or 65535 for two.
            final double max = Math.pow(2, 8 * ramData.getRamVariableSize(register)) - 1;
            // A null value, a negative value, or a value whose pulse count after rounding exceeds
            // that limit is rejected. At a weight of 1 and one byte, 255 passes and 256 fails.
            return value == null || value < 0 || Math.round(value / pulseweight()) > max ? EnumParameterErrorMessage.VALUE_OUT_OF_RANGE : null;
        }

        public EnumParameterErrorMessage validate(final Double value, final DmNumber other) {
            final EnumParameterErrorMessage result = validate(value);
            // The single-value check runs first, so a null value is rejected there and never
            // reaches the comparison with zero. A zero on either side switches that limit off and
            // skips the ordering check.
            if (result != null || other == null || value == 0 || other.doubleValue() == 0) {
                return result;
            }
            // With an underflow of 20, an overflow of 100 passes and an overflow of 10 is
            // rejected. For backflow or underflow the other value must be larger than this one.
            return (upper ? value > other.doubleValue() : value < other.doubleValue()) ? null : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
        }
    }
}
