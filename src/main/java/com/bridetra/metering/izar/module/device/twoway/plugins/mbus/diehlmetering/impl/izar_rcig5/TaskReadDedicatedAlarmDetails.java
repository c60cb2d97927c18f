/*
 * Requests the extra details of one alarm type. The "alarm" parameter names a SpecificAlarm
 * constant, and getCommands turns it into one two-byte command sent with CI field 83 and no
 * padding. The parameter is declared with NONE as its default. getCommands, however, falls back to
 * MECHANICAL_FRAUD when the parameter is absent or its value is not a constant name.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.SpecificAlarm;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Task reads additional information which belongs to the alarm.
 */
public class TaskReadDedicatedAlarmDetails extends RciG5Task {

    private static final String TASK_ID = "read_dedicated_alarm_details";

    private static final Logger LOG = LoggerFactory.getLogger(TaskReadDedicatedAlarmDetails.class);

    /**
     * Constructor.
     */
    public TaskReadDedicatedAlarmDetails() {
        super(TASK_ID);
    }

    @Override
    public ParameterInfo getParameterInfo() {
        ParameterInfo inf = new ParameterInfo();

        String defaultValue = SpecificAlarm.NONE.name();
        // Only these five constants are offered, in this order.
        Parameter selectedAlarm = Parameter.introduceEnumParameter("alarm", defaultValue, Arrays.asList(SpecificAlarm.NONE.name(),
                SpecificAlarm.MECHANICAL_FRAUD.name(), SpecificAlarm.NO_CONSUMPTION.name(), SpecificAlarm.MAGNETIC_FRAUD.name(), SpecificAlarm.SENSOR_FRAUD.name()));
        inf.addParameter(selectedAlarm);

        return inf;
    }

    @Override
    public List<HexString> getCommands() {
        // Used when no "alarm" parameter is set or when its value fails to parse.
        SpecificAlarm specAlarm = SpecificAlarm.MECHANICAL_FRAUD;
        Parameter alarm = getParameter("alarm");
        if (alarm != null) {
            try {
                // valueOf needs the exact, case-sensitive constant name. A value such as
                // "mechanical_fraud" throws, is logged, and leaves MECHANICAL_FRAUD in place.
                specAlarm = SpecificAlarm.valueOf(alarm.getValueAsString());
            } catch (IllegalArgumentException e) {
                LOG.info("Unsupported value '{}' - fallback to MECHANICAL_FRAUD", alarm.getValueAsString());
            }
        }

        HexString hs;
        // NONE, NO_CONSUMPTION and any other constant all produce F0 E0, so choosing NONE still
        // sends a command.
        switch (specAlarm) {
            case MECHANICAL_FRAUD:
                hs = new HexString("F0 B0");
                break;
            case SENSOR_FRAUD:
                hs = new HexString("F0 C0");
                break;
            case MAGNETIC_FRAUD:
                hs = new HexString("F0 D0");
                break;
            case NO_CONSUMPTION:
            case NONE:
                // fall through
            default:
                hs = new HexString("F0 E0");
                break;
        }

        List<HexString> result = new ArrayList<>();
        result.add(hs);
        return result;
    }

    @Override
    public Byte getPadding() {
        return null;
    }

    @Override
    public byte getCiField() {
        return 83;
    }
}
