/*
 * Builds the LED commands for an RCI G5 device from the LED_STATE parameter, defaulting to TOGGLE,
 * and requires a REPAIR key. ON and OFF each produce two commands in a fixed order: first
 * 0FAB8001, which LOCK sends alone, then the 0FAA set command. UNLOCK sends only 0FAB8000. Unlike
 * the Hydrus task there is no BLINK and no padding, and the CI field comes from the base class.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Task for controlling the LED state. Possible states are:
 * - ON
 * - OFF
 * - LOCK
 * - UNLOCK
 * - TOGGLE (default)
 */
public class TaskLedControl extends RciG5Task {

    public static final String LED_STATE = "LED_STATE";

    public static final String ON = "ON";
    public static final String OFF = "OFF";
    public static final String UNLOCK = "UNLOCK";
    public static final String LOCK = "LOCK";
    public static final String TOGGLE = "TOGGLE";

    private static final String TASK_ID = "led_control";

    /**
     * Constructor.
     */
    public TaskLedControl() {
        super(TASK_ID);
    }

    /**
     * When this task is bundled by TaskMultiCommand, the leading 0F byte of each command here is
     * dropped before the length and sub-task id are put in front.
     */
    @Override
    public List<HexString> getCommands() {
        List<HexString> commands = new ArrayList<>();

        Parameter p = getParameter(LED_STATE);
        // A missing parameter means TOGGLE.
        String ledState = TOGGLE;
        if (p != null) {
            ledState = p.getValueAsString();
        }

        // Unknown values, including BLINK, which this task does not offer, end in the toggle
        // command 0FAA8003.
        switch (ledState) {
        case ON:
            commands.add(new HexString("0FAB8001"));
            commands.add(new HexString("0FAA8001"));
            break;
        case OFF:
            commands.add(new HexString("0FAB8001"));
            commands.add(new HexString("0FAA8000"));
            break;
        case UNLOCK:
            commands.add(new HexString("0FAB8000"));
            break;
        case LOCK:
            commands.add(new HexString("0FAB8001"));
            break;
        case TOGGLE:
            // fall through
        default:
            commands.add(new HexString("0FAA8003"));
            break;
        }

        return commands;
    }

    @Override
    public ParameterInfo getParameterInfo() {
        ParameterInfo inf = new ParameterInfo();

        Parameter ledState = Parameter.introduceEnumParameter(LED_STATE, TOGGLE, Arrays.asList(TOGGLE, ON, OFF, UNLOCK, LOCK));
        inf.addParameter(ledState);
        return inf;
    }

    /**
     * No padding byte here, whereas the Hydrus LED task pads with 0x2F.
     */
    @Override
    public Byte getPadding() {
        return null;
    }

    @Override
    public String getRequiredKeyType() {
        return IzarKeyType.REPAIR.name();
    }
}
