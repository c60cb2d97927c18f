/*
 * Builds adapters that sit in front of an existing Input and forward every call to it. noOptions
 * presents a plain input as an OptionsInput by dropping possible values. map changes the value
 * type with two functions: from converts values coming out of the parent, and to converts values
 * going in. Each adapter method returns the adapter itself rather than the parent's result, so
 * chained calls keep the adapter's type. Adapters hold only the parent and the functions, so two
 * adapters over one parent act on the same input.
 */
package com.bridetra.metering.izar.miniui;

import java.util.function.Consumer;
import java.util.function.Function;

public abstract class Input$<T> implements Component {

    /**
     * The static addInfo, addSuccess and addError forward to the input and return its result typed
     * as Component.
     */
    public static <T> Component addInfo(Input<T> input, String string) {
        return input.addInfo(string);
    }

    public static <T> Component addSuccess(Input<T> input, String string) {
        return input.addSuccess(string);
    }

    public static <T> Component addError(Input<T> input, String string) {
        return input.addError(string);
    }

    public static <T> OptionsInput<T> noOptions(Input<T> parent) {
        return new OptionsInput<T>() {
            @Override
            public OptionsInput<T> withPossibleValue(T value, String label) {
                // a plain input has no options, so possible values are ignored
                return this;
            }

            @Override
            public OptionsInput<T> onValue(Consumer<T> consumer) {
                // The consumer is passed through unchanged, since the value type stays T.
                parent.onValue(consumer);
                return this;
            }

            @Override
            public OptionsInput<T> withValue(T value) {
                parent.withValue(value);
                return this;
            }

            @Override
            public OptionsInput<T> withLabel(String label) {
                parent.withLabel(label);
                return this;
            }

            @Override
            public OptionsInput<T> withDescription(String description) {
                parent.withDescription(description);
                return this;
            }

            @Override
            public OptionsInput<T> disable() {
                parent.disable();
                return this;
            }

            @Override
            public OptionsInput<T> addInfo(String string) {
                parent.addInfo(string);
                return this;
            }

            @Override
            public OptionsInput<T> addSuccess(String string) {
                parent.addSuccess(string);
                return this;
            }

            @Override
            public OptionsInput<T> addError(String string) {
                parent.addError(string);
                return this;
            }

            @Override
            public <S> Input<S> map_2(Function<T, S> nextFrom, Function<S, T> nextTo) {
                // Routes through OptionsInput$.map, which calls this wrapper's own map, so the
                // result is an options wrapper typed as Input.
                return OptionsInput$.map(this, nextFrom, nextTo);
            }

            @Override
            public <S> OptionsInput<S> map(Function<T, S> nextFrom, Function<S, T> nextTo) {
                return OptionsInput$.map_3(this, nextFrom, nextTo);
            }

            @Override
            public OptionsInput<T> noOptions() {
                // Wraps this wrapper again, and the outer layer also ignores possible values.
                return Input$.noOptions(this);
            }

        };

    }

    // adapts the parent input to another value type
    public static <T, R> Input<R> map(Input<T> parent, Function<T, R> from, Function<R, T> to) {
        return new Input<R>() {
            @Override
            public Input<R> onValue(Consumer<R> consumer) {
                // Example with a parent Input<String>, from = Long::parseLong and to =
                // String::valueOf: when the parent reports "42", the consumer receives 42L.
                parent.onValue(value -> consumer.accept(from.apply(value)));
                return this;
            }

            @Override
            public Input<R> withValue(R value) {
                // With the same functions, withValue(7L) sets the parent to "7"; if to throws, the
                // exception propagates before the parent is touched.
                parent.withValue(to.apply(value));
                return this;
            }

            @Override
            public Input<R> withLabel(String label) {
                parent.withLabel(label);
                return this;
            }

            @Override
            public Input<R> withDescription(String description) {
                parent.withDescription(description);
                return this;
            }

            @Override
            public Input<R> disable() {
                parent.disable();
                return this;
            }

            @Override
            public Input<R> addInfo(String string) {
                parent.addInfo(string);
                return this;
            }

            @Override
            public Input<R> addSuccess(String string) {
                parent.addSuccess(string);
                return this;
            }

            @Override
            public Input<R> addError(String string) {
                parent.addError(string);
                return this;
            }

            @Override
            public <S> Input<S> map_2(Function<R, S> nextFrom, Function<S, R> nextTo) {
                // Stacks another layer, so a reported value passes through each from in turn,
                // innermost first.
                return Input$.map(this, nextFrom, nextTo);
            }

            @Override
            public OptionsInput<R> noOptions() {
                // The options view wraps this adapter, so its values are still converted.
                return Input$.noOptions(this);
            }

        };
    }
}
