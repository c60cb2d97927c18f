/*
 * Maps the display loop selection parameter between the MIN, MEDIUM and MAX enum values and device
 * RAM, and the firmware variant decides where the value lives. On the Fw2ff variant, the loop is
 * read and written through a virtual loop content hex value, which DisplayUtil decodes and
 * rebuilds from the current content. On other variants, a single byte holding the code 4, 6 or 9
 * is stored. getParameterValue fills the offered choices, takes the selection from getRawValue and
 * makes the parameter read-only when the legal log is full. The injected fields are used without
 * null checks, so they must be set before any method is called.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumMidLoop;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.SimpleParameterValues;
import com.evnevan.device.module.hydrus.v2.util.DisplayUtil;

public final class ContextDisplayLoopSelection {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleParameterValues simpleParameterValues;

    @Annotations.DeviceInject
    private IHydrusVariant variant;

    @Annotations.DeviceInject
    private DisplayUtil displayUtil;

    @Annotations.RawGetter(EnumParameters.DISPLAY__LOOP_SELECTION)
    public EnumMidLoop getRawValue() {
        EnumMidLoop value;
        // On Fw2ff the value is derived from the whole virtual loop content rather than from a
        // single code byte.
        if (variant.isHydrus2Fw2ff()) {
            HexString newHexValue = this.ramData.getVirtualDisplayLoopContent();
            value = displayUtil.detectLoopContent(newHexValue);
        } else {
            // Example: a stored code of 6 reads as MEDIUM. Any code other than 4, 6 or 9 throws
            // ParameterUnknownValueException instead of falling back to a default.
            int intvalue = ramData.getDisplayManagerChoosenMIDLoopL().getTypeB().intValue();
            switch (intvalue) {
                case 4:
                    value = EnumMidLoop.MIN;
                    break;
                case 6:
                    value = EnumMidLoop.MEDIUM;
                    break;
                case 9:
                    value = EnumMidLoop.MAX;
                    break;
                default:
                    throw new ParameterUnknownValueException(EnumParameterErrorMessage.VALUE_UNKNOWN);
            }
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.DISPLAY__LOOP_SELECTION)
    public void setRawValue(EnumMidLoop value) {
        if (variant.isHydrus2Fw2ff()) {
            // The current content is read first because getLoopContentToSet receives it together
            // with the new value to build the content that is written back.
            HexString currentContentHex = this.ramData.getVirtualDisplayLoopContent();
            HexString newHexValue = displayUtil.getLoopContentToSet(value, currentContentHex);
            ramData.setVirtualDisplayLoopContent(newHexValue);
        } else {
            int intvalue;
            // This is the inverse of the mapping in getRawValue: MIN, MEDIUM and MAX become 4, 6
            // and 9. A null value throws NullPointerException at the switch.
            switch (value) {
                case MIN:
                    intvalue = 4;
                    break;
                case MEDIUM:
                    intvalue = 6;
                    break;
                case MAX:
                    intvalue = 9;
                    break;
                default:
                    throw new ParameterUnknownValueException(EnumParameterErrorMessage.VALUE_UNKNOWN);
            }
            // The code is written as a one-element HexString.
            ramData.setDisplayManagerChoosenMIDLoopL(new HexString(new int[]{intvalue}));
        }
    }

    @Annotations.ParameterGetter(EnumParameters.DISPLAY__LOOP_SELECTION)
    public ISingleSelectionParameterValue<EnumMidLoop> getParameterValue(ISingleSelectionParameterValue<EnumMidLoop> value) {
        value.getPossibleValues().add(EnumMidLoop.MIN);
        value.getPossibleValues().add(EnumMidLoop.MEDIUM);
        // MAX loop is not offered for firmware 1.13
        if (!variant.isHydrus2Fw113()) {
            value.getPossibleValues().add(EnumMidLoop.MAX);
        }
        // If getRawValue throws for an unknown stored code, the active and read-only states below
        // are never set.
        value.setSelection(getRawValue());
        value.setActive(true);
        // A full legal log locks the choice while it stays shown as active.
        value.setReadOnly(simpleParameterValues.retrieveLegalLogFull());
        return value;
    }

}
