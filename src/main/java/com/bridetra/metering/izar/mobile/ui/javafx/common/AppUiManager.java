/*
 * Provides the window's own title-bar buttons (minimise, maximise/restore toggle, close) as a
 * singleton HBox, and builds them only when the platform is not Android. The maximised property
 * drives setStageSize, which saves the stage bounds before filling a screen's visual area and puts
 * them back when it is cleared. refreshIcons then picks images for night mode and the maximised
 * state. Close writes the window geometry into GeneralParameter settings before handing off to the
 * exit controller. primaryStage must be set before the buttons, onThemeChanged or the move handler
 * are used; refresh registers the box with ThemeManager.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;

import java.io.IOException;
import java.util.Locale;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.stage.Screen;
import javafx.stage.Stage;

import lombok.Getter;
import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AppUiManager extends HBox implements IThemeChangeListener, IRefreshContainer {

    /**
     * CLICK_ABLE CSS constant.
     */
    private static final String CLICK_ABLE = "clickable";

    private static final Logger LOG = LoggerFactory.getLogger(AppUiManager.class);

    /**
     * Created eagerly when the class loads, so PrimaryModuleService must already be able to answer
     * the Android check at that moment.
     */
    public static final AppUiManager INSTANCE = new AppUiManager();

    /**
     * oldX, oldY, oldWidth and oldHeight hold the bounds saved when maximising and put back when
     * restoring; they stay 0 until the first maximise.
     */
    private double oldX;

    private double oldY;

    private double oldWidth;

    private double oldHeight;

    @Setter
    @Getter
    private Stage primaryStage;

    private final ImageView minimize = new ImageView();

    private final ImageView screen = new ImageView();

    private final ImageView close = new ImageView();

    /**
     * Flipped by the screen button and forced to true outside DESKTOP mode; each change reaches
     * setStageSize through the listener added in the constructor.
     */
    @Getter
    private final BooleanProperty maximised = new SimpleBooleanProperty();

    private AppUiManager() {
        super(16);
        // On Android nothing is added, so the box stays empty with default padding and the
        // buttons' handlers are never set.
        if (!PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
            setPadding(new Insets(8));
            minimize.setPickOnBounds(true);
            minimize.setId("minimize");
            minimize.getStyleClass().add(CLICK_ABLE);
            minimize.setOnMouseClicked((final MouseEvent e) -> {
                if (primaryStage != null) {
                    primaryStage.setIconified(true);

                    // On restore from the taskbar the stage is brought to the front; when
                    // iconified it is pushed to the back.
                    primaryStage.iconifiedProperty().addListener(
                            (ChangeListener<Boolean>) (value, oldValue, newValue) -> {
                                if (!newValue) {
                                    primaryStage.toFront();
                                } else {
                                    primaryStage.toBack();
                                }
                            });
                }
                e.consume();
            });

            screen.setPickOnBounds(true);
            screen.setId("screen");
            screen.getStyleClass().add(CLICK_ABLE);
            screen.setOnMouseClicked((final MouseEvent e) -> {
                // Only the property is toggled here; resizing and the icon swap follow from the
                // listener on maximised.
                maximised.set(!maximised.get());
                e.consume();
            });

            maximised.addListener((ChangeListener<Boolean>) (value, oldValue, newValue) -> setStageSize());

            close.setPickOnBounds(true);
            close.setId("close");
            close.getStyleClass().add(CLICK_ABLE);
            close.setOnMouseClicked((final MouseEvent e) -> {
                e.consume();
                try {
                    // Reads the current GeneralParameter, overwrites only the window fields and
                    // writes it back, so other general settings are kept.
                    final GeneralParameter generalParams = ServicesImpl.INSTANCE.getSettingsService()
                            .getConfig(new GeneralParameter());
                    // Sizes and positions are rounded and stored as text, e.g. a height of 799.6
                    // becomes "800".
                    generalParams.setSceneHeight(Long.toString(Math.round(primaryStage.getHeight())));
                    generalParams.setSceneWidth(Long.toString(Math.round(primaryStage.getWidth())));
                    generalParams.setSceneX(Long.toString(Math.round(primaryStage.getX())));
                    generalParams.setSceneY(Long.toString(Math.round(primaryStage.getY())));
                    generalParams.setFullScreen(primaryStage.isFullScreen());
                    generalParams.setMaximised(INSTANCE.getMaximised().get());

                    // The stored screen number is the index, in Screen.getScreens(), of the first
                    // screen the window rectangle overlaps.
                    final ObservableList<Screen> screensForRectangle = Screen.getScreensForRectangle(
                            primaryStage.getX(), primaryStage.getY(), primaryStage.getWidth(),
                            primaryStage.getHeight());
                    final Screen screen = screensForRectangle.get(0);
                    if (screen != null) {
                        final int indexOfScreen = Screen.getScreens().indexOf(screen);
                        generalParams.setScreenNo(Integer.toString(indexOfScreen));
                    }

                    ServicesImpl.INSTANCE.getSettingsService().setConfig(generalParams);
                } catch (final IOException ex) {
                    LOG.error("Cannot write to general parameters.", ex);
                }
                // Reached whether or not saving succeeded, since an IOException is only logged.
                ExitApplicationController.INSTANCE.performExitOnConfirmPopup();
            });
            close.setId("buttonExit");

            getChildren().addAll(minimize, screen, close);
        }
    }

    /**
     * Maximising saves the current bounds first and then fills a screen's visual bounds;
     * un-maximising restores the saved bounds. Does nothing while primaryStage is null.
     */
    private void setStageSize() {
        if (primaryStage != null) {
            if (maximised.get()) {
                oldX = primaryStage.getX();
                oldY = primaryStage.getY();
                oldWidth = primaryStage.getWidth();
                oldHeight = primaryStage.getHeight();

                // Starts from the primary screen; the loop leaves the visual bounds of the last
                // screen containing the stage's top-left point, so a window at x=2000 with a
                // second screen starting at x=1920 fills that screen.
                Rectangle2D bounds = Screen.getPrimary().getVisualBounds();
                for (final Screen s : Screen.getScreensForRectangle(primaryStage.getX(), primaryStage.getY(), 0, 0)) {
                    bounds = s.getVisualBounds();
                }

                primaryStage.setX(bounds.getMinX());
                primaryStage.setY(bounds.getMinY());
                primaryStage.setWidth(bounds.getWidth());
                primaryStage.setHeight(bounds.getHeight());
            } else {
                primaryStage.setX(oldX);
                primaryStage.setY(oldY);
                primaryStage.setWidth(oldWidth);
                primaryStage.setHeight(oldHeight);
            }
            refreshIcons();
        }
    }

    /**
     * Distance from the pointer to the stage's top-left corner, captured on press so a drag keeps
     * the grab point under the pointer.
     */
    private double xOffset, yOffset;

    /**
     * Makes the given node a drag handle for the stage; primaryStage must be set before the first
     * press.
     */
    public void addWindowMoveHandler(final Node topPanel) {
        topPanel.setOnMousePressed(event -> {
            xOffset = primaryStage.getX() - event.getScreenX();
            yOffset = primaryStage.getY() - event.getScreenY();
        });

        topPanel.setOnMouseDragged(event -> {
            // Dragging is ignored while maximised so the stage stays on its screen bounds.
            if (!maximised.get()) {
                primaryStage.setX(event.getScreenX() + xOffset);
                primaryStage.setY(event.getScreenY() + yOffset);
            }
        });
    }

    @Override
    public void onThemeChanged(final EnumUiMode uiMode, final boolean forceRefresh,
            final EnumActionMode enumActionMode) {
        if (!PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {

            if (uiMode == EnumUiMode.DESKTOP) {
                minimize.setVisible(true);
                minimize.setManaged(true);
                // The maximise button hides itself and gives up its layout space while the stage
                // is full screen; this needs primaryStage to be set.
                screen.visibleProperty().bind(primaryStage.fullScreenProperty().not());
                screen.managedProperty().bind(screen.visibleProperty());
            } else {
                // Setting maximised here fills the screen through the listener; in this mode the
                // button that could undo it is hidden.
                maximised.set(true);
                minimize.setVisible(false);
                minimize.setManaged(false);
                screen.visibleProperty().unbind();
                screen.managedProperty().unbind();
                screen.setVisible(false);
                screen.setManaged(false);
            }

            refreshIcons();
        }
    }

    @Override
    public void refresh(final Locale locale) {
        // Registers this box for theme changes and asks ThemeManager to notify it, each time
        // refresh is called.
        ThemeManager.INSTANCE.addListener(this);
        ThemeManager.INSTANCE.notifyChanges(this);
    }

    private void refreshIcons() {
        // All six title icons are rendered from SVG into a 48 by 20 box.
        final BoundingBox boundingBox = new BoundingBox(0, 0, 48, 20);

        if (ThemeManager.INSTANCE.isNightModeOn()) {
            minimize.setImage(ImageLoader.getSvgImage("/images/title/minimize_inv", boundingBox));
            // While maximised the button shows the restore image, otherwise the full-screen image;
            // a null stage always gets the full-screen image.
            if (primaryStage != null && maximised.get()) {
                screen.setImage(ImageLoader.getSvgImage("/images/title/screen-window_inv", boundingBox));
            } else {
                screen.setImage(ImageLoader.getSvgImage("/images/title/screen-full_inv", boundingBox));
            }
            close.setImage(ImageLoader.getSvgImage("/images/title/close_inv", boundingBox));
        } else {
            minimize.setImage(ImageLoader.getSvgImage("/images/title/minimize", boundingBox));
            if (primaryStage != null && maximised.get()) {
                screen.setImage(ImageLoader.getSvgImage("/images/title/screen-window", boundingBox));
            } else {
                screen.setImage(ImageLoader.getSvgImage("/images/title/screen-full", boundingBox));
            }
            close.setImage(ImageLoader.getSvgImage("/images/title/close", boundingBox));
        }
    }

}
