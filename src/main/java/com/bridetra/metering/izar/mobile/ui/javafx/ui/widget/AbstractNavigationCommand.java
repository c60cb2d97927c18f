/*
 * Base for navigation commands, holding a display text, an id, a button style enum and observable
 * disable and visible flags, while subclasses supply execute. Lombok @Data generates the remaining
 * getters, plus equals, hashCode and toString over the fields.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import lombok.Data;

@Data
public abstract class AbstractNavigationCommand
{
    /**
     * Defaults to DEFAULT, but both constructors overwrite it with their argument, even a null
     * one.
     */
    private EnumNavigationButtonClass navigationEnum = EnumNavigationButtonClass.DEFAULT;
    private Enum<?> i18nText;
    private final String text;
    private final String id;
    /**
     * Both start as enabled and visible; being final, subclasses change their values rather than
     * replace the property objects.
     */
    protected final BooleanProperty disableProperty = new SimpleBooleanProperty(false);
    protected final BooleanProperty visibleProperty = new SimpleBooleanProperty(true);
    public void setI18nText(Enum<?> i18nText) {
        this.i18nText = i18nText;
    }
    public void setNavigationEnum(EnumNavigationButtonClass navigationEnum) {
        this.navigationEnum = navigationEnum;
    }

    public AbstractNavigationCommand(String text, String id, EnumNavigationButtonClass navigationEnum) {
        this.text = text;
        this.id = id;
        this.navigationEnum = navigationEnum;
    }
    public AbstractNavigationCommand(Enum<?> text, String id, EnumNavigationButtonClass navigationEnum) {
        // The message is looked up once from the configuration bundle; text is final, so a later
        // setI18nText call does not change it.
        this(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", text), id, navigationEnum);
        this.i18nText = text;
    }

    public abstract void execute();
}
