/*
 * Pairs a Byte count with a unit to express a timer's repeat period. Both child elements are
 * required, so Simple XML treats either one missing as an error when reading or writing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

//
// Datenobjekt fuer einen Timer-Intervall
//
@Root(name = "DmTimerInterval")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"value", "unit"})
public class DmTimerInterval {

    // Intervallwert
    @Element(name = "value", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte value;
    // Byte limits the count to -128..127, so a period written as 300 of some unit cannot be stored
    // here as 300.
    public Byte getValue() {
        return value;
    }
    public void setValue(Byte newValue) {
        value = newValue;
    }

    // Intervall Einheit
    @Element(name = "unit", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTimerUnit unit;
    public DmTimerUnit getUnit() {
        return unit;
    }
    public void setUnit(DmTimerUnit newUnit) {
        unit = newUnit;
    }
}
