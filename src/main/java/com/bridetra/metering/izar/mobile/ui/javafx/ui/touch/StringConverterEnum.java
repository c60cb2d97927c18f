package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.util.StringConverter;

public final class StringConverterEnum extends StringConverter<Enum<? extends Enum<?>>> {

    /**
     * The only instance of a StringConverter to return enum values from resource bundle.
     */
    public static final StringConverterEnum INSTANCE = new StringConverterEnum();

    /**
     * Conversion is one-way: text is never parsed back, and every string gives null.
     */
    @Override
    // CSOFF: TypeName
    public Enum<? extends Enum<?>> fromString(final String string) {
        return null;
    }

    /**
     * A null value gives null; otherwise the text is the I18nManager message found under the
     * enum's path.
     */
    @Override
    // CSON: TypeName
    public String toString(final Enum<? extends Enum<?>> value) {
        // CSOFF: TypeName
        Enum<? extends Enum<?>> enumVal = value;
        // CSON: TypeName
        return enumVal == null ? null : I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(enumVal), enumVal);
    }

    /**
     * Get specific String converter.
     *
     * @param <T> The type of StringConverter
     * @return StringConverter
     */
    public static <T extends Enum<T>> StringConverter<T> getConverter() {
        // The unchecked cast through the raw type lets the single instance serve any enum type.
        return (StringConverter<T>)(StringConverter)INSTANCE;
    }

}
