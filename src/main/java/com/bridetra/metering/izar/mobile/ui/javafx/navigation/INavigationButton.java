package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;

import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

/**
 * Definition of a common navigation button.
 * Used to split specifically light and full buttons (different CSS and layout and behavior).
 */
public interface INavigationButton {

    /**
     * @return the Pane
     */
    Pane getPane();

    /**
     * @return the Label
     */
    Label getLabel();

    /**
     * @return the ImageView
     */
    ImageView getImageView();

    /**
     * @return the button style (a class, defined in css)
     */
    EnumNavigationButtonClass getButtonStyle();

    /**
     * Defines overall the button style.
     * This allows to differentiate for example main navigation button and navigation back button.
     * @param buttonStyle
     */
    void setStyle(EnumNavigationButtonClass buttonStyle);

    /**
     * (Re-)sets the i18n key of the button.<br>
     * This can be used for button generics like close or navigation back, that does not require any specific translation.
     * @param i18nKey
     */
    void setI18nKey(Enum<?> i18nKey);

    /**
     * @return the SVG resource
     */
    String getSvgResource();

    /**
     * @return the button text
     */
    Enum<?> getButtonText();

    /**
     * @return the button explicit translation
     */
    String getButtonTranslation();

    /**
     * Refreshes the navigation buttons (depending on the action mode).
     * @param actionMode
     * @param uiMode The current UI mode
     */
    void refresh(EnumActionMode actionMode, EnumUiMode uiMode);

}
