/*
 * Static helpers behind SafeParameter's default methods: addTo builds the parameter's input and
 * ties it to a MutableParameterValues, and display just returns what addTo creates.
 */
package com.bridetra.metering.izar.parameters;

import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.Panel;

public class SafeParameterKt<P> {

    public static <P> OptionsInput<P> addTo(final SafeParameter<P> self, final Panel container,
                                            final MutableParameterValues values) {
        OptionsInput<P> input = self.createInputOn(container);
        // Every edited value is written back into values under this parameter, and the input then
        // starts from the value currently held there.
        input.onValue(value -> values.set(self, value));
        input.withValue(values.get(self));
        return input;
    }

    public static <P> Object display(final SafeParameter<P> self, final Panel container,
                                     final MutableParameterValues values) {
        return self.addTo(container, values);
    }
}
