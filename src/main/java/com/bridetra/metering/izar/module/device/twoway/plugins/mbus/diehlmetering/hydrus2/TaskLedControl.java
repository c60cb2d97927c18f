/*
 * Builds the single command that sets the LED of a Hydrus device, chosen by the LED_STATE
 * parameter, and declares that parameter as an enum defaulting to TOGGLE. The last two bytes sent
 * for OFF, ON and BLINK (8000, 8001, 8002) are the codes Hydrus2TaskResultInterpreter maps to off,
 * on and blinking.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.hydrus2;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Task for controlling the LED state. Possible states are:
 * - ON
 * - OFF
 * - BLINK
 * - TOGGLE (default)
 */
public class TaskLedControl extends Hydrus2Task {

    public static final String LED_STATE = "LED_STATE";

    public static final String ON = "ON";
    public static final String OFF = "OFF";
    public static final String BLINK = "BLINK";
    public static final String TOGGLE = "TOGGLE";

    public static final String TASK_ID = "led_control";

    /**
     * Constructor.
     */
    public TaskLedControl() {
        super(TASK_ID);
    }

    @Override
    public List<HexString> getCommands() {
        List<HexString> commands = new ArrayList<>();

        Parameter p = getParameter(LED_STATE);
        // Without a LED_STATE parameter the task toggles.
        String ledState = TOGGLE;
        if (p != null) {
            ledState = p.getValueAsString();
        }

        // A string switch is case-sensitive, so any value other than exactly ON, OFF or BLINK
        // falls to the toggle command 0FAA8003.
        switch (ledState) {
        case ON:
            commands.add(new HexString("0FAA8001"));
            break;
        case OFF:
            commands.add(new HexString("0FAA8000"));
            break;
        case BLINK:
            commands.add(new HexString("0FAA8002"));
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

        Parameter ledState = Parameter.introduceEnumParameter(LED_STATE, TOGGLE, Arrays.asList(TOGGLE, ON, OFF, BLINK));
        inf.addParameter(ledState);
        return inf;
    }

    /**
     * Padding byte 0x2F; Hydrus2TaskResultInterpreter strips trailing 2F pairs from the
     * manufacturer-specific answer before reading it.
     */
    @Override
    public Byte getPadding() {
        return (byte) 0x2F;
    }

    @Override
    public byte getCiField() {
        return 91;
    }

}
