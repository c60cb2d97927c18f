/*
 * An editable value of type T with change callbacks, an initial value, a label, a description,
 * disabling and messages; each method returns an Input so calls chain.
 */
package com.bridetra.metering.izar.miniui;

import java.util.function.Consumer;
import java.util.function.Function;

public interface Input<T> extends Component {
    Input<T> onValue(Consumer<T> consumer);

    Input<T> withValue(T value);

    Input<T> withLabel(String label);

    Input<T> withDescription(String description);

    Input<T> disable();

    Input<T> addInfo(String string);

    Input<T> addSuccess(String string);

    Input<T> addError(String string);

    /**
     * The default map_2 and noOptions build adapters from Input$ that forward to this input.
     */
    default <R> Input<R> map_2(Function<T, R> from, Function<R, T> to) {
        return Input$.map(this, from, to);
    }

    default OptionsInput<T> noOptions() {
        return Input$.noOptions(this);
    }
}
