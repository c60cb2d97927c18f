/*
 * Mirrors Input$ for options inputs. map_3 wraps an OptionsInput so the wrapper holds R values
 * while the parent holds T, converting possible values, set values and reported values. The
 * remaining static methods each forward one call to the given input and return its result under a
 * narrower or wider type. The adapter keeps no state beyond the parent and the two functions, and
 * it returns itself from every method so chains keep OptionsInput<R>.
 */
package com.bridetra.metering.izar.miniui;

import java.util.function.Consumer;
import java.util.function.Function;

public abstract class OptionsInput$<T> implements Input<T> {

    // adapts the parent options input, including its possible values, to another value type
    public static <T, R> OptionsInput<R> map_3(OptionsInput<T> parent, Function<T, R> from, Function<R, T> to) {
        return new OptionsInput<R>() {
            @Override
            public OptionsInput<R> withPossibleValue(R value, String label) {
                // Labels pass through unchanged and only the value is converted, so with to =
                // String::valueOf the possible value 3 is registered on the parent as "3" with the
                // same label.
                parent.withPossibleValue(to.apply(value), label);
                return this;
            }

            @Override
            public OptionsInput<R> onValue(Consumer<R> consumer) {
                // Values the parent reports go through from before the consumer sees them.
                parent.onValue(value -> consumer.accept(from.apply(value)));
                return this;
            }

            @Override
            public OptionsInput<R> withValue(R value) {
                parent.withValue(to.apply(value));
                return this;
            }

            @Override
            public OptionsInput<R> withLabel(String label) {
                parent.withLabel(label);
                return this;
            }

            @Override
            public OptionsInput<R> withDescription(String description) {
                parent.withDescription(description);
                return this;
            }

            @Override
            public OptionsInput<R> disable() {
                parent.disable();
                return this;
            }

            @Override
            public OptionsInput<R> addInfo(String string) {
                parent.addInfo(string);
                return this;
            }

            @Override
            public OptionsInput<R> addSuccess(String string) {
                parent.addSuccess(string);
                return this;
            }

            @Override
            public OptionsInput<R> addError(String string) {
                parent.addError(string);
                return this;
            }

            @Override
            public <S> Input<S> map_2(Function<R, S> nextFrom, Function<S, R> nextTo) {
                // Goes through the static map below, which calls this adapter's map, so the result
                // is another map_3 layer that still converts possible values.
                return OptionsInput$.map(this, nextFrom, nextTo);
            }

            @Override
            public <S> OptionsInput<S> map(Function<R, S> nextFrom, Function<S, R> nextTo) {
                return OptionsInput$.map_3(this, nextFrom, nextTo);
            }

            @Override
            public OptionsInput<R> noOptions() {
                // Hides possible values: the returned wrapper ignores withPossibleValue but still
                // converts values through this adapter.
                return Input$.noOptions(this);
            }

        };
    }

    public static <T> Component addInfo(OptionsInput<T> input, String info) {
        return input.addInfo(info);
    }
    /**
     * The _2 variants make the same call as their partners and differ only in returning Input<T>
     * rather than Component.
     */
    public static <T> Input<T> addInfo_2(OptionsInput<T> input, String info) {
        return input.addInfo(info);
    }

    public static <T> Component addSuccess(OptionsInput<T> input, String success) {
        return input.addSuccess(success);
    }
    public static <T> Input<T> addSuccess_2(OptionsInput<T> input, String success) {
        return input.addSuccess(success);
    }

    public static <T> Component addError(OptionsInput<T> input, String error) {
        return input.addError(error);
    }

    public static <T> Input<T> addError_2(OptionsInput<T> input, String error) {
        return input.addError(error);
    }

    public static <T> Input<T> onValue(OptionsInput<T> input, Consumer<T> consumer) {
        return input.onValue(consumer);
    }

    public static <T> Input<T> withValue(OptionsInput<T> input, T value) {
        return input.withValue(value);
    }

    public static <T> Input<T> withLabel(OptionsInput<T> input, String label) {
        return input.withLabel(label);
    }

    public static <T> Input<T> withDescription(OptionsInput<T> input, String description) {
        return input.withDescription(description);
    }

    public static <T> Input<T> disable(OptionsInput<T> input) {
        return input.disable();
    }

    /**
     * Dispatches to the input's own map, whose default calls map_3, so in that case the returned
     * Input<R> is also an OptionsInput<R>.
     */
    public static <T, R> Input<R> map(OptionsInput<T> input, Function<T, R> from, Function<R, T> to) {
        return input.map(from, to);
    }
}
