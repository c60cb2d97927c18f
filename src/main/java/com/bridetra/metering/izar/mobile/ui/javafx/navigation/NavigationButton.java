/*
 * Wraps one INavigationButton that is chosen when the button is built: the light variant when the
 * theme manager's UI mode is HANDHELD, and the full variant otherwise. The delegate's pane becomes
 * this pane's center, so the delegate is what is shown. Every interface method passes straight
 * through to the delegate. Because the choice is made only once, a later change of UI mode does
 * not swap the variant; refresh just passes the new mode on to the existing delegate.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

/**
 * Common navigation button.
 * Used to delegate EITHER light or full buttons (different CSS and layout).
 */
@KeepName
@KeepPublicGettersSetters
public final class NavigationButton extends BorderPane implements INavigationButton {

    /**
     * Fixed for the life of the button; every call that reads or changes state goes through it.
     */
    private final INavigationButton delegator;

    /**
     * Common constructor with i18n key.
     * For translated text see {@link #NavigationButton(String, String, EnumNavigationButtonClass, EventHandler)}
     * @param i18nKey
     * @param svgResource
     * @param buttonStyle
     * @param eventHandler
     */
    public NavigationButton(final Enum<?> i18nKey, final String svgResource, final EnumNavigationButtonClass buttonStyle,
            final EventHandler<? super MouseEvent> eventHandler) {
        // A null translated text means the delegate shows the translation of the key.
        this(i18nKey, null, svgResource, buttonStyle, eventHandler);
    }

    /**
     * Common constructor with already translated text.
     * For i18n key see {@link #NavigationButton(Enum, String, EnumNavigationButtonClass, EventHandler)}
     * @param translatedText
     * @param svgResource
     * @param buttonStyle
     * @param eventHandler
     */
    public NavigationButton(final String translatedText, final String svgResource, final EnumNavigationButtonClass buttonStyle,
            final EventHandler<? super MouseEvent> eventHandler) {
        // A null key means the delegate shows the given text as is.
        this(null, translatedText, svgResource, buttonStyle, eventHandler);
    }

    /**
     * From the public constructors, exactly one of i18nKey and translatedText is non-null; the UI
     * mode is read at this moment.
     */
    private NavigationButton(final Enum<?> i18nKey, final String translatedText, final String svgResource,
            final EnumNavigationButtonClass buttonStyle, final EventHandler<? super MouseEvent> eventHandler) {
        if (EnumUiMode.HANDHELD == ThemeManager.INSTANCE.getUiMode()) {
            delegator = new NavigationButtonLight(i18nKey, translatedText, svgResource, buttonStyle, eventHandler);
        } else {
            delegator = new NavigationButtonFull(i18nKey, translatedText, svgResource, buttonStyle, eventHandler);
        }
        // Only the delegate's pane is added, so a styling change made on the delegate shows up
        // here directly.
        setCenter(delegator.getPane());
    }


    @Override
    public Pane getPane() {
        return delegator.getPane();
    }

    @Override
    public Label getLabel() {
        return delegator.getLabel();
    }

    @Override
    public EnumNavigationButtonClass getButtonStyle() {
        return delegator.getButtonStyle();
    }

    /**
     * This takes a button class enum and overloads, rather than replaces, the inherited CSS-string
     * setStyle, which still applies to this outer pane.
     */
    @Override
    public void setStyle(final EnumNavigationButtonClass buttonStyle) {
        delegator.setStyle(buttonStyle);
    }

    @Override
    public void setI18nKey(final Enum<?> i18nKey) {
        delegator.setI18nKey(i18nKey);
    }

    @Override
    public String getSvgResource() {
        return delegator.getSvgResource();
    }

    @Override
    public Enum<?> getButtonText() {
        return delegator.getButtonText();
    }

    @Override
    public String getButtonTranslation() {
        return delegator.getButtonTranslation();
    }

    @Override
    public ImageView getImageView() {
        return delegator.getImageView();
    }

    @Override
    public void refresh(final EnumActionMode actionMode, final EnumUiMode uiMode) {
        // The delegate decides what refresh does; this wrapper adds nothing.
        delegator.refresh(actionMode, uiMode);
    }
}
