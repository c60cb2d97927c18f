/*
 * Builds the one vertical side bar, held in INSTANCE, with a page icon on top, the location title
 * turned 90 degrees in the middle, and a status box and resize grip at the bottom. setLocation
 * fills the icon and title, and refresh loads the grip image. setStage must be called before the
 * grip is used, because the mouse handlers read the stage field. The press handler stores the gap
 * between the stage size and the pointer, and the drag handler adds it back, so the window follows
 * the pointer but never gets smaller than MIN_WIDTH by MIN_HEIGHT.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

import com.bridetra.metering.izar.mobile.core.bean.utils.AppVersionUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IRefreshContainer;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IThemeChangeListener;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HostServicesUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Locale;

import javafx.beans.property.BooleanProperty;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Group;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Object to display the current stage of the mobile application (in "crumb"-form).
 */
public final class CrumbsBar extends BorderPane implements IThemeChangeListener, IRefreshContainer {

    /**
     * Lower limits applied while dragging the grip; for example, a computed width of 900 sets the
     * stage width to 1100.
     */
    public static final double MIN_WIDTH = 1100d;
    public static final double MIN_HEIGHT = 680d;

    /**
     * Created eagerly; the private constructor means this is the only instance.
     */
    public static final CrumbsBar INSTANCE = new CrumbsBar();

    private final ImageView icon = new ImageView();
    private final Label title = new Label();
    private final VBox status = new VBox();
    private final ImageView revizeHelper = new ImageView();
    /**
     * Set on mouse press to the stage size minus the pointer's screen position, and read on each
     * drag event.
     */
    private double xOffset;
    private double yOffset;
    /**
     * Null until setStage runs, so the grip handlers need setStage to have been called first.
     */
    private Stage stage;

    private CrumbsBar() {
        getStyleClass().add("crumbsBar");

        // Equal minimum and maximum width fix the bar at 44 pixels, whatever the title length.
        this.setMaxWidth(44);
        this.setMinWidth(44);

        // add icon
        BorderPane.setAlignment(icon, Pos.CENTER);
        setTop(icon);

        // add title
        title.getStyleClass().add("crumbsBar_content");
        title.setPadding(new Insets(0, 8, 0, 8));
        // The rotated label sits inside a Group, whose layout bounds include the rotation, so the
        // text takes up vertical space in the narrow bar.
        title.setRotate(90);
        title.setStyle("-fx-text-fill: #FFFFFF;");
        final Group titleContainer = new Group(title);
        final StackPane group = new StackPane();
        group.setAlignment(Pos.TOP_CENTER);
        group.getChildren().add(titleContainer);
        setCenter(group);

        status.setSpacing(5);
        status.setPadding(new Insets(5, 5, 5, 5));

        // add footer: revizeHelper
        final VBox footer = new VBox(revizeHelper);
        footer.setAlignment(Pos.BOTTOM_RIGHT);
        footer.getStyleClass().add("crumbsBar_content");

        revizeHelper.setCursor(Cursor.NW_RESIZE);
        revizeHelper.setPickOnBounds(true);

        final BorderPane pane = new BorderPane();
        pane.setCenter(status);
        pane.setBottom(footer);
        setBottom(pane);

        revizeHelper.setOnMousePressed(e -> {
            // Example: stage width 1200 and a press at screen x 1180 give xOffset 20, so a drag to
            // x 1300 sets the width to 1320.
            xOffset = stage.getWidth() - e.getScreenX();
            yOffset = stage.getHeight() - e.getScreenY();
        });

        revizeHelper.setOnMouseDragged(e -> {
            double newWidth = e.getScreenX() + xOffset;
            double newHeight = e.getScreenY() + yOffset;
            stage.setWidth(newWidth < MIN_WIDTH ? MIN_WIDTH : newWidth);
            stage.setHeight(newHeight < MIN_HEIGHT ? MIN_HEIGHT : newHeight);
        });

        // With managed tied to visible, hiding the bar also frees its space in the parent layout.
        this.managedProperty().bind(this.visibleProperty());
    }

    public VBox getStatus() {
        return status;
    }

    public void setStage(final Stage stage, final BooleanProperty nightMode) {
        this.stage = stage;
        // When full screen is forced, the grip stays hidden; otherwise the binding shows it only
        // while night mode is off and the stage is not full screen.
        if (HostServicesUtils.INSTANCE.forceFullScreen()) {
            revizeHelper.setVisible(false);
        } else {
            revizeHelper.visibleProperty().bind(nightMode.not().and(stage.fullScreenProperty().not()));
        }
    }

    public <T extends Enum<T>> void setLocation(final T text, final String icon) {
        this.setLocation(text, null, icon);
    }

    public <T extends Enum<T>, U extends Enum<U>> void setLocation(final T text, final U subtext, final String icon) {
        // The icon argument is a resource path, and the SVG is rendered into a 40 by 40 box.
        this.icon.setImage(ImageLoader.getSvgImage(icon, new BoundingBox(0, 0, 40, 40)));

        // A null text uses a fixed product title; otherwise the enum is translated through its
        // I18nManager path.
        String titleText = text == null ? "IZAR@Mobile 2"
                : I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(text), text);

        if (null == subtext) {
            final String currentJenkinsBuildNumber = AppVersionUtils.INSTANCE.getCurrentJenkinsBuildNumber();

            // The demo suffix applies only when there is no subtext: it is added when the license
            // service reports demo mode or when the build number is null or empty.
            if (ServicesImpl.INSTANCE.getLicenseHelperService().isDemoMode() || StringUtils.isEmpty(currentJenkinsBuildNumber)) {
                titleText = titleText.concat("   --DEMO--");
            }
            title.setText(titleText);
        } else {
            // With a subtext the title reads "title > subtitle", and no demo check is made.
            title.setText(titleText + " > "
                    + I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(subtext), subtext));
        }
    }

    /**
     * Intentionally empty: theme changes leave the bar untouched.
     */
    @Override
    public void onThemeChanged(final EnumUiMode uiModeNew, final boolean lightMode, final EnumActionMode actionModeNew) {
    }

    @Override
    public void refresh(final Locale locale) {
        // The locale is ignored; only the grip image is reloaded, as a 24 by 24 SVG.
        revizeHelper.setImage(ImageLoader.getSvgImage("/images/title/resize",
                new BoundingBox(0, 0, 24, 24)));
    }
}
