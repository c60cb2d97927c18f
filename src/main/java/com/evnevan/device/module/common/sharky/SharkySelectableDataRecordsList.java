/*
 * Declares a catalogue of public static SelectableDataRecord constants that adds device-specific
 * entries to the base record set inherited from SelectableDataRecordsList. Most constants come
 * from a builder chain: SelectableDataRecord.create(parent) starts from an existing record, each
 * add(...) call adds a segment that is a string literal, another record or an Integer, and the
 * final create() produces the new record. The four roots (LEAKAGE, ATTACHED_MODULE, GLYCOL_CODE,
 * QUADRANT) use create(String) or create(String, boolean). Every chain names its records by simple
 * name inside a static initializer, so each one may use only inherited records or records declared
 * above it here. The class holds no other state and cannot be instantiated.
 */
package com.evnevan.device.module.common.sharky;

import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

/**
 * Subclassing SelectableDataRecordsList lets the chains below name TEMPERATURE, DATE, TIME,
 * FLOWRATE_MAX, POWER_MAX, ERRORS, the DUEDATE records and the other base records without
 * qualification or imports. None of those are declared in this class.
 */
public class SharkySelectableDataRecordsList extends SelectableDataRecordsList {

    // Config data
    public static final SelectableDataRecord LEAKAGE                               = SelectableDataRecord.create("LEAKAGE");
    /**
     * ATTACHED_MODULE and QUADRANT further down are the only roots here built with the
     * two-argument create(String, boolean), and both pass false. SelectableDataRecord decides what
     * that flag does. ATTACHED_MODULE must stay above ATTACHED_MODULE_1 and ATTACHED_MODULE_2,
     * which extend it.
     */
    public static final SelectableDataRecord ATTACHED_MODULE                       = SelectableDataRecord.create("ATTACHED_MODULE", false);
    /**
     * GLYCOL_CODE and LEAKAGE above are single-name roots with no parent. LEAKAGE is later the
     * base of LEAKAGE_FLOWRATE, so its declaration has to come before the leakage group.
     */
    public static final SelectableDataRecord GLYCOL_CODE                           = SelectableDataRecord.create("GLYCOL_CODE");

    /**
     * The temperature records form a tree under the inherited TEMPERATURE record: each child
     * starts from its parent through create(parent) and adds one segment. For example, TEMPERATURE
     * plus "MAX" gives TEMPERATURE_MAX, which in turn takes DATE or TIME in the next two
     * constants.
     */
    public static final SelectableDataRecord TEMPERATURE_MAX                       = SelectableDataRecord.create(TEMPERATURE)
                                                                                                         .add("MAX").create();
    /**
     * DATE and TIME are inherited records, not string literals, so every date and time leaf in
     * this class adds the same shared record instead of spelling out its own text.
     */
    public static final SelectableDataRecord TEMPERATURE_MAX_DATE                  = SelectableDataRecord.create(TEMPERATURE_MAX)
                                                                                                         .add(DATE).create();
    /**
     * The TIME leaf is a sibling of the DATE leaf above: both have TEMPERATURE_MAX as their
     * parent, and neither depends on the other.
     */
    public static final SelectableDataRecord TEMPERATURE_MAX_TIME                  = SelectableDataRecord.create(TEMPERATURE_MAX)
                                                                                                         .add(TIME).create();
    // BOTH values
    public static final SelectableDataRecord TEMPERATURE_BOTH                      = SelectableDataRecord.create(TEMPERATURE)
                                                                                                         .add("BOTH").create();
    // COLD values
    public static final SelectableDataRecord TEMPERATURE_COLD                      = SelectableDataRecord.create(TEMPERATURE)
                                                                                                         .add("COLD").create();
    /**
     * The COLD, HOT and DIFFERENCE branches each carry the same four leaves: AVERAGE, MAX, and MAX
     * followed by DATE or TIME. TEMPERATURE_BOTH above has no children in this class.
     */
    public static final SelectableDataRecord TEMPERATURE_COLD_AVERAGE              = SelectableDataRecord.create(TEMPERATURE_COLD)
                                                                                                         .add("AVERAGE").create();
    public static final SelectableDataRecord TEMPERATURE_COLD_MAX                  = SelectableDataRecord.create(TEMPERATURE_COLD)
                                                                                                         .add("MAX").create();
    /**
     * Because this extends TEMPERATURE_COLD_MAX, its segments are TEMPERATURE, "COLD", "MAX" and
     * DATE, in that order. TEMPERATURE_COLD_MAX has to be initialised first, which its earlier
     * position guarantees.
     */
    public static final SelectableDataRecord TEMPERATURE_COLD_MAX_DATE             = SelectableDataRecord.create(TEMPERATURE_COLD_MAX)
                                                                                                         .add(DATE).create();
    public static final SelectableDataRecord TEMPERATURE_COLD_MAX_TIME             = SelectableDataRecord.create(TEMPERATURE_COLD_MAX)
                                                                                                         .add(TIME).create();
    // HOT values
    public static final SelectableDataRecord TEMPERATURE_HOT                       = SelectableDataRecord.create(TEMPERATURE)
                                                                                                         .add("HOT").create();
    /**
     * The HOT branch starts the same way as COLD: TEMPERATURE_HOT plus "AVERAGE", then
     * TEMPERATURE_HOT plus "MAX".
     */
    public static final SelectableDataRecord TEMPERATURE_HOT_AVERAGE               = SelectableDataRecord.create(TEMPERATURE_HOT)
                                                                                                         .add("AVERAGE").create();
    public static final SelectableDataRecord TEMPERATURE_HOT_MAX                   = SelectableDataRecord.create(TEMPERATURE_HOT)
                                                                                                         .add("MAX").create();
    /**
     * Unlike the COLD and DIFFERENCE leaves, this chain does not start from TEMPERATURE_HOT_MAX.
     * It starts from TEMPERATURE_HOT and adds "MAX" and DATE itself, so it does not reference the
     * TEMPERATURE_HOT_MAX field at all.
     */
    public static final SelectableDataRecord TEMPERATURE_HOT_MAX_DATE              = SelectableDataRecord.create(TEMPERATURE_HOT)
                                                                                                         .add("MAX")
                                                                                                         .add(DATE).create();
    /**
     * Built like the DATE leaf above: TEMPERATURE_HOT, then "MAX", then the inherited TIME record,
     * with TEMPERATURE_HOT_MAX not referenced.
     */
    public static final SelectableDataRecord TEMPERATURE_HOT_MAX_TIME              = SelectableDataRecord.create(TEMPERATURE_HOT)
                                                                                                         .add("MAX")
                                                                                                         .add(TIME).create();
    // DIFFERENCE values
    public static final SelectableDataRecord TEMPERATURE_DIFFERENCE                = SelectableDataRecord.create(TEMPERATURE)
                                                                                                         .add("DIFFERENCE").create();
    /**
     * The DIFFERENCE branch follows the COLD layout: AVERAGE and MAX hang from
     * TEMPERATURE_DIFFERENCE, and the DATE and TIME leaves below extend
     * TEMPERATURE_DIFFERENCE_MAX.
     */
    public static final SelectableDataRecord TEMPERATURE_DIFFERENCE_AVERAGE        = SelectableDataRecord.create(TEMPERATURE_DIFFERENCE)
                                                                                                         .add("AVERAGE").create();
    public static final SelectableDataRecord TEMPERATURE_DIFFERENCE_MAX            = SelectableDataRecord.create(TEMPERATURE_DIFFERENCE)
                                                                                                         .add("MAX").create();
    /**
     * This resolves to TEMPERATURE, "DIFFERENCE", "MAX" and DATE, so it must come after
     * TEMPERATURE_DIFFERENCE_MAX.
     */
    public static final SelectableDataRecord TEMPERATURE_DIFFERENCE_MAX_DATE       = SelectableDataRecord.create(TEMPERATURE_DIFFERENCE_MAX)
                                                                                                         .add(DATE).create();
    public static final SelectableDataRecord TEMPERATURE_DIFFERENCE_MAX_TIME       = SelectableDataRecord.create(TEMPERATURE_DIFFERENCE_MAX)
                                                                                                         .add(TIME).create();
    // RETURN or OVERLOAD
    public static final SelectableDataRecord TEMPERATURE_RETURN                    = SelectableDataRecord.create(TEMPERATURE)
                                                                                                         .add("RETURN").create();
    /**
     * RETURN and OVERLOADTIME each hang directly from TEMPERATURE with a single segment.
     * FLOWRATE_OVERLOADTIME further down adds the same "OVERLOADTIME" literal under the inherited
     * FLOWRATE record.
     */
    public static final SelectableDataRecord TEMPERATURE_OVERLOADTIME              = SelectableDataRecord.create(TEMPERATURE)
                                                                                                         .add("OVERLOADTIME").create();

    /**
     * The two primary-address records extend the inherited ADDRESS_MBUS_PRIMARY with an Integer,
     * not a string. For example, ADDRESS_MBUS_PRIMARY plus Integer 1 gives ADDRESS_MBUS_PRIMARY_1.
     */
    public static final SelectableDataRecord ADDRESS_MBUS_PRIMARY_1                = SelectableDataRecord.create(ADDRESS_MBUS_PRIMARY)
                                                                                                         .add(Integer.valueOf(1)).create();
    public static final SelectableDataRecord ADDRESS_MBUS_PRIMARY_2                = SelectableDataRecord.create(ADDRESS_MBUS_PRIMARY)
                                                                                                         .add(Integer.valueOf(2)).create();

    /**
     * Outputs 1 and 2 start from the inherited per-output records PULSEOUT_1 and PULSEOUT_2.
     * Outputs 3 and 4 start from the generic PULSEOUT and carry their number as an explicit
     * Integer segment.
     */
    public static final SelectableDataRecord PULSEOUT_1_CONFIGURATION              = SelectableDataRecord.create(PULSEOUT_1)
                                                                                                         .add("CONFIGURATION").create();
    public static final SelectableDataRecord PULSEOUT_2_CONFIGURATION              = SelectableDataRecord.create(PULSEOUT_2)
                                                                                                         .add("CONFIGURATION").create();
    /**
     * The add calls run in the order written, so Integer 3 is added before "CONFIGURATION";
     * swapping the two calls changes the segment order.
     */
    public static final SelectableDataRecord PULSEOUT_3_CONFIGURATION              = SelectableDataRecord.create(PULSEOUT)
                                                                                                         .add(Integer.valueOf(3))
                                                                                                         .add("CONFIGURATION").create();
    /**
     * Same shape as output 3, with Integer 4 as the index segment.
     */
    public static final SelectableDataRecord PULSEOUT_4_CONFIGURATION              = SelectableDataRecord.create(PULSEOUT)
                                                                                                         .add(Integer.valueOf(4))
                                                                                                         .add("CONFIGURATION").create();
    /**
     * Both attached-module records extend the local ATTACHED_MODULE root from the top of this
     * class, each adding its index as an Integer.
     */
    public static final SelectableDataRecord ATTACHED_MODULE_1                     = SelectableDataRecord.create(ATTACHED_MODULE)
                                                                                                         .add(Integer.valueOf(1)).create();
    public static final SelectableDataRecord ATTACHED_MODULE_2                     = SelectableDataRecord.create(ATTACHED_MODULE)
                                                                                                         .add(Integer.valueOf(2)).create();

    /**
     * Each ENABLED record extends one of the inherited TARIFF_1 to TARIFF_4 records. TARIFF_1 and
     * TARIFF_2 come back later as trailing segments in the due-date constants, so an inherited
     * record can be a base in one place and an added segment in another.
     */
    public static final SelectableDataRecord ENERGY_TARIFF_1_ENABLED               = SelectableDataRecord.create(TARIFF_1)
                                                                                                         .add("ENABLED").create();
    public static final SelectableDataRecord ENERGY_TARIFF_2_ENABLED               = SelectableDataRecord.create(TARIFF_2)
                                                                                                         .add("ENABLED").create();
    public static final SelectableDataRecord ENERGY_TARIFF_3_ENABLED               = SelectableDataRecord.create(TARIFF_3)
                                                                                                         .add("ENABLED").create();
    public static final SelectableDataRecord ENERGY_TARIFF_4_ENABLED               = SelectableDataRecord.create(TARIFF_4)
                                                                                                         .add("ENABLED").create();

    /**
     * No PULSEIN_0 record is used here, so input 0 is built from the generic PULSEIN plus Integer
     * 0 before "PULSEWEIGHT". Inputs 1 and 2 below start from the inherited PULSEIN_1 and
     * PULSEIN_2.
     */
    public static final SelectableDataRecord PULSEIN_0_PULSEWEIGHT                 = SelectableDataRecord.create(PULSEIN)
                                                                                                         .add(Integer.valueOf(0))
                                                                                                         .add("PULSEWEIGHT").create();
    /**
     * Inputs 1 and 2 get the same four leaves, OR_LEAK_MODUL, PPI, LOW and HIGH, each one segment
     * below its PULSEIN_1 or PULSEIN_2 base.
     */
    public static final SelectableDataRecord PULSEIN_1_OR_LEAK_MODUL               = SelectableDataRecord.create(PULSEIN_1)
                                                                                                         .add("OR_LEAK_MODUL").create();
    public static final SelectableDataRecord PULSEIN_2_OR_LEAK_MODUL               = SelectableDataRecord.create(PULSEIN_2)
                                                                                                         .add("OR_LEAK_MODUL").create();

    /**
     * The PPI pair follows the same pattern as the OR_LEAK_MODUL pair above, one record per input.
     */
    public static final SelectableDataRecord PULSEIN_1_PPI                         = SelectableDataRecord.create(PULSEIN_1)
                                                                                                         .add("PPI").create();
    public static final SelectableDataRecord PULSEIN_2_PPI                         = SelectableDataRecord.create(PULSEIN_2)
                                                                                                         .add("PPI").create();

    /**
     * The LOW and HIGH records for input 1 are siblings under PULSEIN_1; input 2 repeats the pair
     * below.
     */
    public static final SelectableDataRecord PULSEIN_1_LOW                         = SelectableDataRecord.create(PULSEIN_1)
                                                                                                         .add("LOW").create();
    public static final SelectableDataRecord PULSEIN_1_HIGH                        = SelectableDataRecord.create(PULSEIN_1)
                                                                                                         .add("HIGH").create();

    public static final SelectableDataRecord PULSEIN_2_LOW                         = SelectableDataRecord.create(PULSEIN_2)
                                                                                                         .add("LOW").create();
    public static final SelectableDataRecord PULSEIN_2_HIGH                        = SelectableDataRecord.create(PULSEIN_2)
                                                                                                         .add("HIGH").create();


    // Leakage values
    public static final SelectableDataRecord LEAKAGE_FLOWRATE                      = SelectableDataRecord.create(LEAKAGE)
                                                                                                         .add(FLOWRATE).create();
    /**
     * This is three levels deep: LEAKAGE, then the inherited FLOWRATE record, then "AT_LEAK". It
     * is reached by extending LEAKAGE_FLOWRATE rather than repeating the chain, so
     * LEAKAGE_FLOWRATE must come first.
     */
    public static final SelectableDataRecord LEAK_FLOWRATE_AT_LEAK                 = SelectableDataRecord.create(LEAKAGE_FLOWRATE)
                                                                                                         .add("AT_LEAK").create();

    // Flow rate max data
    public static final SelectableDataRecord FLOWRATE_MAX_DATE                     = SelectableDataRecord.create(FLOWRATE_MAX)
                                                                                                         .add(DATE).create();
    /**
     * FLOWRATE_MAX is inherited; only its DATE and TIME leaves are added here. The power section
     * below uses the same pattern for POWER_MAX.
     */
    public static final SelectableDataRecord FLOWRATE_MAX_TIME                     = SelectableDataRecord.create(FLOWRATE_MAX)
                                                                                                         .add(TIME).create();

    /**
     * This single chain adds three segments after FLOWRATE_MAX: "LOG", Integer 1 and Integer 2, in
     * that order. The DATE and TIME records that follow extend this composite instead of repeating
     * the four calls.
     */
    public static final SelectableDataRecord FLOWRATE_MAX_LOG_1_2                  = SelectableDataRecord.create(FLOWRATE_MAX)
                                                                                                         .add("LOG")
                                                                                                         .add(Integer.valueOf(1))
                                                                                                         .add(Integer.valueOf(2)).create();
    /**
     * This resolves to FLOWRATE_MAX, "LOG", 1, 2 and DATE.
     */
    public static final SelectableDataRecord FLOWRATE_MAX_LOG_1_2_DATE             = SelectableDataRecord.create(FLOWRATE_MAX_LOG_1_2)
                                                                                                         .add(DATE).create();
    public static final SelectableDataRecord FLOWRATE_MAX_LOG_1_2_TIME             = SelectableDataRecord.create(FLOWRATE_MAX_LOG_1_2)
                                                                                                         .add(TIME).create();

    /**
     * It hangs directly from the inherited FLOWRATE record, not from FLOWRATE_MAX, so it sits one
     * level higher than the other flow-rate records in this block.
     */
    public static final SelectableDataRecord FLOWRATE_OVERLOADTIME                 = SelectableDataRecord.create(FLOWRATE)
                                                                                                         .add("OVERLOADTIME").create();

    // Power max data
    public static final SelectableDataRecord POWER_MAX_DATE                        = SelectableDataRecord.create(POWER_MAX)
                                                                                                         .add(DATE).create();
    /**
     * POWER_MAX is inherited like FLOWRATE_MAX, and its DATE and TIME leaves mirror the flow-rate
     * pair.
     */
    public static final SelectableDataRecord POWER_MAX_TIME                        = SelectableDataRecord.create(POWER_MAX)
                                                                                                         .add(TIME).create();

    /**
     * This mirrors FLOWRATE_MAX_LOG_1_2 with POWER_MAX as the base: "LOG", Integer 1 and Integer 2
     * are added in that order.
     */
    public static final SelectableDataRecord POWER_MAX_LOG_1_2                     = SelectableDataRecord.create(POWER_MAX)
                                                                                                         .add("LOG")
                                                                                                         .add(Integer.valueOf(1))
                                                                                                         .add(Integer.valueOf(2)).create();
    /**
     * This resolves to POWER_MAX, "LOG", 1, 2 and DATE; the TIME record below differs only in its
     * last segment.
     */
    public static final SelectableDataRecord POWER_MAX_LOG_1_2_DATE                = SelectableDataRecord.create(POWER_MAX_LOG_1_2)
                                                                                                         .add(DATE).create();
    public static final SelectableDataRecord POWER_MAX_LOG_1_2_TIME                = SelectableDataRecord.create(POWER_MAX_LOG_1_2)
                                                                                                         .add(TIME).create();


    // Duedate values
    public static final SelectableDataRecord DUEDATE_1_ENERGY_TARIFF_1             = SelectableDataRecord.create(DUEDATE_1)
                                                                                                         .add(TARIFF_1).create();
    /**
     * The due-date block is a grid. Each of the inherited DUEDATE_1, DUEDATE_1_PREVIOUS, DUEDATE_2
     * and DUEDATE_2_PREVIOUS records is crossed first with TARIFF_1 and TARIFF_2, then with
     * PULSEIN_1 and PULSEIN_2, giving sixteen constants. Here the whole TARIFF_2 record is passed
     * to add as a trailing segment, rather than used as a base as in ENERGY_TARIFF_2_ENABLED.
     */
    public static final SelectableDataRecord DUEDATE_1_ENERGY_TARIFF_2             = SelectableDataRecord.create(DUEDATE_1)
                                                                                                         .add(TARIFF_2).create();
    /**
     * The PREVIOUS variants use the same tariff segments, but the base is DUEDATE_1_PREVIOUS
     * instead of DUEDATE_1.
     */
    public static final SelectableDataRecord DUEDATE_1_PREVIOUS_ENERGY_TARIFF_1    = SelectableDataRecord.create(DUEDATE_1_PREVIOUS)
                                                                                                         .add(TARIFF_1).create();
    public static final SelectableDataRecord DUEDATE_1_PREVIOUS_ENERGY_TARIFF_2    = SelectableDataRecord.create(DUEDATE_1_PREVIOUS)
                                                                                                         .add(TARIFF_2).create();
    /**
     * The second due date repeats the same tariff pair with DUEDATE_2 as the base.
     */
    public static final SelectableDataRecord DUEDATE_2_ENERGY_TARIFF_1             = SelectableDataRecord.create(DUEDATE_2)
                                                                                                         .add(TARIFF_1).create();
    public static final SelectableDataRecord DUEDATE_2_ENERGY_TARIFF_2             = SelectableDataRecord.create(DUEDATE_2)
                                                                                                         .add(TARIFF_2).create();
    public static final SelectableDataRecord DUEDATE_2_PREVIOUS_ENERGY_TARIFF_1    = SelectableDataRecord.create(DUEDATE_2_PREVIOUS)
                                                                                                         .add(TARIFF_1).create();
    public static final SelectableDataRecord DUEDATE_2_PREVIOUS_ENERGY_TARIFF_2    = SelectableDataRecord.create(DUEDATE_2_PREVIOUS)
                                                                                                         .add(TARIFF_2).create();
    /**
     * The pulse-input rows reuse the same four due-date bases and add the inherited PULSEIN_1 or
     * PULSEIN_2 record in place of a tariff. The grid order is the same: current, then PREVIOUS,
     * for each due date.
     */
    public static final SelectableDataRecord DUEDATE_1_PULSEIN_1                   = SelectableDataRecord.create(DUEDATE_1)
                                                                                                         .add(PULSEIN_1).create();
    public static final SelectableDataRecord DUEDATE_1_PULSEIN_2                   = SelectableDataRecord.create(DUEDATE_1)
                                                                                                         .add(PULSEIN_2).create();
    public static final SelectableDataRecord DUEDATE_1_PREVIOUS_PULSEIN_1          = SelectableDataRecord.create(DUEDATE_1_PREVIOUS)
                                                                                                         .add(PULSEIN_1).create();
    public static final SelectableDataRecord DUEDATE_1_PREVIOUS_PULSEIN_2          = SelectableDataRecord.create(DUEDATE_1_PREVIOUS)
                                                                                                         .add(PULSEIN_2).create();
    /**
     * This applies the DUEDATE_1 pattern above to DUEDATE_2, and then to DUEDATE_2_PREVIOUS.
     */
    public static final SelectableDataRecord DUEDATE_2_PULSEIN_1                   = SelectableDataRecord.create(DUEDATE_2)
                                                                                                         .add(PULSEIN_1).create();
    public static final SelectableDataRecord DUEDATE_2_PULSEIN_2                   = SelectableDataRecord.create(DUEDATE_2)
                                                                                                         .add(PULSEIN_2).create();
    public static final SelectableDataRecord DUEDATE_2_PREVIOUS_PULSEIN_1          = SelectableDataRecord.create(DUEDATE_2_PREVIOUS)
                                                                                                         .add(PULSEIN_1).create();
    public static final SelectableDataRecord DUEDATE_2_PREVIOUS_PULSEIN_2          = SelectableDataRecord.create(DUEDATE_2_PREVIOUS)
                                                                                                         .add(PULSEIN_2).create();

    // Errors
    public static final SelectableDataRecord ERRORS_ENERGY                         = SelectableDataRecord.create(ERRORS)
                                                                                                         .add(ENERGY).create();
    /**
     * Errors sit under the inherited ERRORS record. ERRORS_ENERGY and ERRORS_VOLUME add another
     * record, while the L1 and L2 entries add string literals.
     */
    public static final SelectableDataRecord ERRORS_VOLUME                         = SelectableDataRecord.create(ERRORS)
                                                                                                         .add(VOLUME).create();
    public static final SelectableDataRecord ERRORS_L1                             = SelectableDataRecord.create(ERRORS)
                                                                                                         .add("L1").create();
    public static final SelectableDataRecord ERRORS_L2                             = SelectableDataRecord.create(ERRORS)
                                                                                                         .add("L2").create();
    /**
     * ERRORS_L1_L2 adds "L1" and then "L2" in one chain from ERRORS. It does not extend ERRORS_L1.
     */
    public static final SelectableDataRecord ERRORS_L1_L2                          = SelectableDataRecord.create(ERRORS)
                                                                                                         .add("L1")
                                                                                                         .add("L2").create();

    // Energy quadrants
    public static final SelectableDataRecord QUADRANT                              = SelectableDataRecord.create("QUADRANT", false);

    /**
     * QUADRANT must be declared before these records because every quadrant constant passes it to
     * add by simple name. Each chain is ENERGY, optionally "FORWARD" or "REVERSE", then QUADRANT,
     * then the quadrant number as an Integer. For example, ENERGY_REVERSE_QUADRANT_4 is ENERGY,
     * "REVERSE", QUADRANT, 4.
     */
    public static final SelectableDataRecord ENERGY_QUADRANT_1                    = SelectableDataRecord.create(ENERGY)
                                                                                                         .add(QUADRANT)
                                                                                                         .add(Integer.valueOf(1)).create();
    public static final SelectableDataRecord ENERGY_QUADRANT_2                    = SelectableDataRecord.create(ENERGY)
                                                                                                         .add(QUADRANT)
                                                                                                         .add(Integer.valueOf(2)).create();
    /**
     * Quadrants 3 and 4 differ from 1 and 2 only in the final Integer segment.
     */
    public static final SelectableDataRecord ENERGY_QUADRANT_3                    = SelectableDataRecord.create(ENERGY)
                                                                                                         .add(QUADRANT)
                                                                                                         .add(Integer.valueOf(3)).create();
    public static final SelectableDataRecord ENERGY_QUADRANT_4                    = SelectableDataRecord.create(ENERGY)
                                                                                                         .add(QUADRANT)
                                                                                                         .add(Integer.valueOf(4)).create();

    /**
     * Only quadrants 1 and 4 have FORWARD and REVERSE variants in this class. Quadrants 2 and 3
     * appear only in the plain ENERGY_QUADRANT form above.
     */
    public static final SelectableDataRecord ENERGY_FORWARD_QUADRANT_1            = SelectableDataRecord.create(ENERGY)
                                                                                                         .add("FORWARD")
                                                                                                         .add(QUADRANT)
                                                                                                         .add(Integer.valueOf(1)).create();
    public static final SelectableDataRecord ENERGY_FORWARD_QUADRANT_4            = SelectableDataRecord.create(ENERGY)
                                                                                                         .add("FORWARD")
                                                                                                         .add(QUADRANT)
                                                                                                         .add(Integer.valueOf(4)).create();
    /**
     * The REVERSE records match the FORWARD ones except for the direction literal, which is added
     * before QUADRANT.
     */
    public static final SelectableDataRecord ENERGY_REVERSE_QUADRANT_1            = SelectableDataRecord.create(ENERGY)
                                                                                                         .add("REVERSE")
                                                                                                         .add(QUADRANT)
                                                                                                         .add(Integer.valueOf(1)).create();
    public static final SelectableDataRecord ENERGY_REVERSE_QUADRANT_4            = SelectableDataRecord.create(ENERGY)
                                                                                                         .add("REVERSE")
                                                                                                         .add(QUADRANT)
                                                                                                         .add(Integer.valueOf(4)).create();


    /**
     * The private constructor prevents instantiation, and because no nested subclass is declared,
     * it also blocks subclassing. Callers use only the static fields, and they can also reach the
     * inherited base records through this class name.
     */
    private SharkySelectableDataRecordsList() {
    }

}
