/*
 * Describes one unit a reading can be shown in, as read from the unit XML: a name, the CSI units
 * that map to it, and optional from, to and offset attributes. UnitCalculator turns from or to
 * into a factor (1/from if from is non-zero, else to) and applies the offset around it.
 * toFormulaString prints the reverse mapping, from a normalized value back to this unit. Lists are
 * copied on the way in and exposed as read-only views, and equality covers all five fields.
 */
package com.bridetra.metering.izar.system.data.unit.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public final class TargetUnit {

    public static final String ROOT_ELEMENT_NAME = "targetUnit";

    /**
     * There can be multiple csi units.
     */
    @ElementList(inline = true, entry = "csiUnit", required = false)
    private List<CsiUnit> csiUnit;

    @Attribute(name = "name")
    private String name;

    /**
     * Divisor for normalization, so a normalized value is (x - offset) / from; zero counts as
     * unset, which leaves to in charge.
     */
    @Attribute(name = "from", required = false)
    private Double from;

    /**
     * Multiplier for normalization, used only when from is null or zero.
     */
    @Attribute(name = "to", required = false)
    private Double to;

    /**
     * Subtracted before scaling when normalizing, and added back after scaling when converting out
     * of the normalized unit.
     */
    @Attribute(name = "offset", required = false)
    private Double offset;

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TargetUnit)) {
            return false;
        }
        final TargetUnit other = (TargetUnit) o;

        final Double this$from = this.getFrom();
        final Double other$from = other.getFrom();
        if (this$from == null ? other$from != null : !this$from.equals(other$from)) {
            return false;
        }
        final Double this$to = this.getTo();
        final Double other$to = other.getTo();
        if (this$to == null ? other$to != null : !this$to.equals(other$to)) {
            return false;
        }
        final Double this$offset = this.getOffset();
        final Double other$offset = other.getOffset();
        if (this$offset == null ? other$offset != null : !this$offset.equals(other$offset)) {
            return false;
        }
        final String this$name = this.getName();
        final String other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            return false;
        }
        // getCsiUnit maps a null field to an empty list, so a unit with no list and one with an
        // empty list compare equal and hash alike.
        final List<CsiUnit> this$csiUnit = this.getCsiUnit();
        final List<CsiUnit> other$csiUnit = other.getCsiUnit();
        return this$csiUnit == null ? other$csiUnit == null : this$csiUnit.equals(other$csiUnit);
    }

    @Override
    public int hashCode() {
        // Uses 43 in place of each null field and must cover the same fields as equals.
        final int PRIME = 59;
        int result = 1;
        final Double $from = this.getFrom();
        result = result * PRIME + ($from == null ? 43 : $from.hashCode());
        final Double $to = this.getTo();
        result = result * PRIME + ($to == null ? 43 : $to.hashCode());
        final Double $offset = this.getOffset();
        result = result * PRIME + ($offset == null ? 43 : $offset.hashCode());
        final String $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final List<CsiUnit> $csiUnit = this.getCsiUnit();
        result = result * PRIME + ($csiUnit == null ? 43 : $csiUnit.hashCode());
        return result;
    }

    /**
     * Leaves every field null; getCsiUnit then reports an empty list.
     */
    protected TargetUnit() {
        super();
    }

    /**
     * @param unitName
     *            unit name
     * @param csiUnit
     *            CSI unit
     * @param from
     *            from value
     * @param to
     *            to value
     * @param offset
     *            offset value
     */
    public TargetUnit(final String unitName, final List<CsiUnit> csiUnit, final Double from, final Double to,
            final Double offset) {
        this.name = unitName;
        this.setCsiUnit(csiUnit);
        this.from = from;
        this.to = to;
        this.offset = offset;
    }

    /**
     * Gets name.
     *
     * @return Value of name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets new name.
     *
     * @param unitName
     *            New value of name.
     */
    public void setName(final String unitName) {
        this.name = unitName;
    }

    /**
     * Gets csiUnit.
     *
     * @return Value of csiUnit.
     */
    public List<CsiUnit> getCsiUnit() {
        // Never null: returns an empty list when the field is null, otherwise a read-only view of
        // the stored copy.
        return this.csiUnit == null ? Collections.emptyList() : Collections.unmodifiableList(this.csiUnit);
    }

    /**
     * Sets new csiUnit.
     *
     * @param csiUnit
     *            New value of csiUnit.
     */
    public void setCsiUnit(final List<CsiUnit> csiUnit) {
        // Copies the argument so that a caller's later changes do not leak in; null becomes an
        // empty list.
        List<CsiUnit> copy = new ArrayList<>();
        if (csiUnit != null) {
            copy.addAll(csiUnit);
        }
        this.csiUnit = copy;
    }

    /**
     * Gets from.
     *
     * @return Value of from.
     */
    public Double getFrom() {
        return this.from;
    }

    /**
     * Sets new from.
     *
     * @param from
     *            New value of from.
     */
    public void setFrom(final Double from) {
        this.from = from;
    }

    public Double getTo() {
        return to;
    }

    public void setTo(Double to) {
        this.to = to;
    }

    /**
     * Gets offset.
     *
     * @return Value of offset.
     */
    public Double getOffset() {
        return this.offset;
    }

    /**
     * Sets new offset.
     *
     * @param offset
     *            New value of offset.
     */
    public void setOffset(final Double offset) {
        this.offset = offset;
    }

    /**
     * Prints how to go from a normalized value x back to this unit, the reverse of normalizeValue:
     * from=1000 with no offset gives x*1000.0, and to=4 with offset 2.0 gives x*0.25+2.0. With
     * neither from nor to set, only the offset term, if any, follows x.
     */
    public String toFormulaString() {
        StringBuilder result = new StringBuilder();
        result.append('x');
        if (from != null && from != 0) {
            result.append('*');
            result.append(from);
        } else if (to != null) {
            result.append('*');
            result.append(1.0 / to);
        }
        if (offset != null) {
            result.append('+');
            result.append(offset);
        }
        return result.toString();
    }


}
