package com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class UiModelInitializationUtilTest {

    /** The model's choices of a fixed-comma-number selection are offered, the first one selected. */
    @Test
    public void fixedCommaNumberChoicesAreOffered() throws Exception {
        final Method fill = UiModelInitializationUtil.class.getDeclaredMethod("createAndFillSingleSelectionParameter",
                ParameterType.class, List.class, String.class);
        fill.setAccessible(true);
        final ISingleSelectionParameterValue<?> value = (ISingleSelectionParameterValue<?>) fill.invoke(
                UiModelInitializationUtil.INSTANCE, ParameterType.FIXED_COMMA_NUMBER, Arrays.asList("0.5", "10"), null);
        assertEquals(2, value.getPossibleValues().size());
        assertEquals(0.5, ((DmNumber) value.getSelection()).doubleValue(), 0.0);
    }
}
