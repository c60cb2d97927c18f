/*
 * Shows a live webcam preview for a metering point, offers navigation buttons to take a photo,
 * switch camera or go back, and stores each photo as a JPEG with EXIF metadata. The constructor
 * initialises the webcam service, then either loads the preview or shows a no-webcam label. The
 * isActive and isSwitchAble properties drive the visibility of the photo and switch buttons; both
 * are set true only after the Swing preview widget has been placed. takePhoto captures into a
 * temporary file, fills in the bean's GPS fields if they are empty, writes the EXIF data into the
 * final file and deletes the temporary file. ClickAnimation flashes a white rectangle over the
 * BorderPane given to setAnimationNode.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import static izar.apache.commons.imaging.formats.tiff.constants.ExifTagConstants.EXIF_TAG_DATE_TIME_DIGITIZED;
import static izar.apache.commons.imaging.formats.tiff.constants.ExifTagConstants.EXIF_TAG_OWNER_NAME;
import static izar.apache.commons.imaging.formats.tiff.constants.ExifTagConstants.EXIF_TAG_SOFTWARE;
import static izar.apache.commons.imaging.formats.tiff.constants.TiffTagConstants.TIFF_TAG_DATE_TIME;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.services.IWebCamServiceFactory;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumImageFormat;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MeteringPointImagesDirectoryHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import izar.apache.commons.imaging.ImageWriteException;
import izar.apache.commons.imaging.formats.jpeg.exif.ExifRewriter;
import izar.apache.commons.imaging.formats.tiff.write.TiffOutputDirectory;
import izar.apache.commons.imaging.formats.tiff.write.TiffOutputSet;
import izar.apache.commons.io.FileUtils;
import izar.apache.commons.lang3.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javafx.animation.Transition;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.embed.swing.SwingNode;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UI Component to display camera images
 *
 */
@SuppressWarnings("PMD.ExcessiveImports")
public final class CameraPanel extends HBox {

    private static final Logger LOG = LoggerFactory.getLogger(CameraPanel.class);
    private static final String CLICKABLE = "clickable";
    private static final String IMAGES_MENU_BACK = "/images/menu/back";
    /**
     * Size in pixels passed to the progress indicator shown while the preview widget loads.
     */
    private static final int PROGRESS_SIZE = 64;
    /**
     * Resource bundle path used for every label and button text in this panel.
     */
    private static final String COMMON = "/i18n/mobile/common/common";

    /**
     * Holds the live webcam widget.
     */
    private SwingNode swingNode = null;

    /**
     * The ProgressIndicator.
     */
    private final IzarProgressIndicator progressIndicator = new IzarProgressIndicator();

    /**
     * If the live preview is active.
     */
    private final BooleanProperty isActive = new SimpleBooleanProperty(false);

    /**
     * If there is more than one webcam.
     */
    private final BooleanProperty isSwitchAble = new SimpleBooleanProperty(false);

    /**
     * Started only by takePhoto, and only inside the branch where the GPS service returned a
     * position.
     */
    private final ClickAnimation clickAnimation = new ClickAnimation();

    /**
     * BorderPane whose center the click animation replaces for a moment; while it is null the
     * animation does nothing.
     */
    private BorderPane animationNode = null;

    /**
     * May be null; every handler checks it before calling back.
     */
    private IActionCallback listener = null;

    /**
     * Consumes the click so it does not reach parent nodes after the camera reload has started.
     */
    private final EventHandler<MouseEvent> swichtCameraHandler = event -> {
        switchCamera();
        event.consume();
    };

    /**
     * If takePhoto throws, for example when the EXIF rewrite fails, the listener is not called.
     */
    private final EventHandler<MouseEvent> takePhotoHandler = event -> {
        final File takePhoto = takePhoto();
        if (listener != null) {
            listener.takeAPhotoAction(takePhoto);
        }
    };

    /**
     * Order matters: the webcam is released before the modal closes, and the listener is told only
     * afterwards.
     */
    private final EventHandler<MouseEvent> backHandler = event -> {
        close();
        ControllerHelper.INSTANCE.getMainController().closeModal();
        event.consume();
        if (listener != null) {
            listener.backAction();
        }
    };

    private final AbstractScreen currentScreen;
    private final MeteringPointBean bean;
    private final IWebCamServiceFactory.IWebCamService webcamService;
    /**
     * Null unless set; passed to the images directory helper to choose which device's image file a
     * photo is written to.
     */
    private String selectedSubdeviceKey;

    /**
     * @param meteringPointBean The meteringPointBean.
     * @param callback callback
     * @param screen currentScreen
     */
    public CameraPanel(final MeteringPointBean meteringPointBean, final IActionCallback callback, final AbstractScreen screen) {
        this.currentScreen = screen;
        this.bean = meteringPointBean;
        this.listener = callback;

        progressIndicator.setSize(PROGRESS_SIZE);

        setId("widgetWebcamPreview");
        // The factory may return null, so every later use of the service is guarded except
        // isSwitchAble(). init must run before isWebCamFound is asked.
        webcamService = ServicesImpl.INSTANCE.getWebCamServiceFactory().getInstance();
        if (webcamService != null) {
            webcamService.init(null, null);
        }
        if (webcamService != null && webcamService.isWebCamFound()) {
            loadCameraPanel();
        } else {
            // Without a webcam the label replaces all children, and isActive stays false, so the
            // take-photo button stays hidden.
            getChildren().clear();
            getChildren().add(new Label(I18nManager.INSTANCE.getMessage(COMMON, EnumLangData.INFO_NO_WEBCAM_FOUND)));
            isActive.set(false);
        }
    }

    /**
     * Exposed so callers can bind other controls to the preview state.
     */
    public BooleanProperty getIsActive() {
        return isActive;
    }

    public BooleanProperty getIsSwitchAble() {
        return isSwitchAble;
    }

    public void setAnimationNode(final BorderPane animationNode) {
        this.animationNode = animationNode;
    }

    /**
     * Set the selected subDevicekey for take a photo.
     *
     * @param substituteDeviceKey null or SubstituteDeviceId
     */
    public void setSelectedSubdeviceKey(final String substituteDeviceKey) {
        selectedSubdeviceKey = substituteDeviceKey;
    }

    /**
     * Close CameraPanel.
     */
    public void close() {
        // Releases the camera; the back handler calls this before closing the modal.
        if (webcamService != null) {
            webcamService.close();
        }
    }

    /**
     * Asks the service directly, unlike the isSwitchAble property, which mirrors this only after a
     * preview has loaded.
     */
    public boolean isSwitchAble() {
        return webcamService.isSwitchAble();
    }

    public void switchCamera() {
        if (isSwitchAble()) {
            // Both properties are cleared first, so the photo and switch buttons hide while the
            // next camera is loading. The current camera is closed before switching, and
            // loadCameraPanel sets both properties again.
            isSwitchAble.set(false);
            isActive.set(false);
            webcamService.close();
            webcamService.switchCamera();
            loadCameraPanel();
        }
    }

    /**
     * load camera panel.
     */
    private void loadCameraPanel() {
        // Only on Windows is a preview built; on other systems the panel's children stay unchanged
        // and isActive stays false.
        if (webcamService.getOperatingSystem() == IWebCamServiceFactory.EnumOperatingSystem.WINDOWS) {
            getChildren().clear();
            // The progress indicator fills the panel until the Swing widget is ready.
            getChildren().add(progressIndicator);

            swingNode = new SwingNode();
            // The widget is fetched and set on the Swing event thread. The JavaFX children are
            // then changed back on the UI thread, where the scene graph must be modified.
            SwingUtilities.invokeLater(() -> {
                swingNode.setContent((JPanel) webcamService.getUiWidgetForLive());
                UiThreadUtil.INSTANCE.runLater(() -> {
                    getChildren().clear();
                    getChildren().add(swingNode);
                    HBox.setHgrow(swingNode, Priority.ALWAYS);
                    isActive.set(true);
                    // The switch button becomes visible only if the service reports that it can
                    // switch, meaning there is more than one webcam.
                    if (isSwitchAble()) {
                        isSwitchAble.set(true);
                    }
                });
            });
        }
    }

    /**
     *
     * @return navigation buttons
     */
    public List<TouchButton> addButtonsToNavigationBarDesc(boolean addBackButton) {
        // Returns the buttons in this order: back (only if requested), take photo, switch camera.
        // With addBackButton false the list holds two buttons.
        List<TouchButton> buttons = new ArrayList<>();

        if (addBackButton) {
            ImageView backButton = new ImageView();
            backButton.setId("iconSearch");
            backButton.setFitHeight(32);
            backButton.setFitWidth(32);
            ImageLoader.loadSvgImage(backButton, IMAGES_MENU_BACK);
            TouchButton button = new TouchButton();
            button.setId("backButton");
            button.setText(I18nManager.INSTANCE.getMessage(COMMON, EnumI18nHome.BACK));
            button.setOnMouseClicked(backHandler);
            button.getStyleClass().addAll("button-std-light-dark", CLICKABLE);
            button.setPrefWidth(500);
            button.setGraphic(backButton);
            buttons.add(button);
        }

        ImageView photoIcon = new ImageView();
        photoIcon.setId("photoIcon");
        photoIcon.setFitHeight(32);
        photoIcon.setFitWidth(32);
        ImageLoader.loadSvgImage(photoIcon, "/images/menu/workflow/camera");
        TouchButton takePhotoButton = new TouchButton();
        takePhotoButton.setId("takePhoto");
        // Hidden until a live preview is shown, so a photo cannot be requested without one.
        takePhotoButton.visibleProperty().bind(isActive);
        takePhotoButton.setText(I18nManager.INSTANCE.getMessage(COMMON, EnumLangData.TAKE_A_PHOTO_BUTTON));
        takePhotoButton.getStyleClass().addAll("button-ok", CLICKABLE);
        takePhotoButton.setPrefWidth(500);
        takePhotoButton.setOnMouseClicked(takePhotoHandler);
        takePhotoButton.setGraphic(photoIcon);
        buttons.add(takePhotoButton);

        ImageView switchIcon = new ImageView();
        switchIcon.setId("switchIcon");
        switchIcon.setFitHeight(32);
        switchIcon.setFitWidth(32);
        // The switch icon uses the same image path as the back button.
        ImageLoader.loadSvgImage(switchIcon, IMAGES_MENU_BACK);
        TouchButton switchCameraButton = new TouchButton();
        switchCameraButton.setId("switchCam");
        switchCameraButton.setText(I18nManager.INSTANCE.getMessage(COMMON, EnumLangData.SWITCH_CAMERA_BUTTON));
        switchCameraButton.getStyleClass().addAll("button-std-light-dark", CLICKABLE);
        switchCameraButton.setPrefWidth(500);
        switchCameraButton.setOnMouseClicked(swichtCameraHandler);
        switchCameraButton.visibleProperty().bind(isSwitchAble);
        switchCameraButton.setGraphic(switchIcon);
        buttons.add(switchCameraButton);

        return buttons;
    }

    /**
     * Adds the camera buttons to the menu of the current screen.
     */
    public void addButtonsToNavigationBar(boolean addBackButton) {
        if (addBackButton) {
            // Menu entries are registered under this panel's id, set to "widgetWebcamPreview" in
            // the constructor.
            NavigationButton backButton = currentScreen.addToMenu(this.getId(), EnumI18nHome.BACK, IMAGES_MENU_BACK, backHandler);
            backButton.setId("backButton");
        }

        NavigationButton takePhotoButton = currentScreen.addToMenu(this.getId(), EnumLangData.TAKE_A_PHOTO_BUTTON,
                "/images/menu/workflow/camera", EnumNavigationButtonClass.SUCCESS, takePhotoHandler);
        takePhotoButton.setId("takePhoto");
        takePhotoButton.visibleProperty().bind(isActive);

        NavigationButton button = currentScreen.addToMenu(this.getId(), EnumLangData.SWITCH_CAMERA_BUTTON, IMAGES_MENU_BACK, swichtCameraHandler);
        button.setId("switchCam");
        button.visibleProperty().bind(isSwitchAble);
        // The managed binding is removed and managed forced true, so the switch button keeps its
        // layout space while hidden.
        button.managedProperty().unbind();
        button.setManaged(true);
        
        // Refreshing with the current locale makes the newly added menu entries render with
        // translated text.
        currentScreen.refresh(I18nManager.INSTANCE.getLocale());
    }

    /**
     * Take a photo.
     *
     * @return the file where the photo ist stored.
     */
    public File takePhoto() {
        // Two paths come from the helper for the same bean and device key: the final file, and a
        // variant with a "_temp" suffix that receives the raw capture.
        final File deviceImageFile = MeteringPointImagesDirectoryHelper.INSTANCE.getDeviceImageFile(bean, selectedSubdeviceKey, null);
        final File deviceImageFileTemp = MeteringPointImagesDirectoryHelper.INSTANCE.getDeviceImageFile(bean, selectedSubdeviceKey,
                "_temp");

        // Both stay null when there is no GPS service or no current position; the EXIF data then
        // carries no GPS.
        Double longitude = null;
        Double latitude = null;
        final IGpsService gpsService = ServicesImpl.INSTANCE.getGpsService();

        // save current position only if a position is available.
        if (gpsService != null) {
            final GpsPosition currentPosition = gpsService.getCurrentPosition();
            if (currentPosition != null) {
                longitude = currentPosition.getLongitude();
                latitude = currentPosition.getLatitude();
                final String newLat = latitude.toString();
                final String newLon = longitude.toString();

                clickAnimation.play();
                final String lat = bean.getLocation().getValue().get(PoiInfo.Field.GPS_LAT);
                final String lon = bean.getLocation().getValue().get(PoiInfo.Field.GPS_LON);
                // The bean's coordinates are overwritten only if either one is null or empty. For
                // example, lat "47.1" with an empty lon replaces both; if both are set, both are
                // kept.
                if (StringUtils.isAnyEmpty(lat, lon)) {
                    bean.getLocation().getValue().set(PoiInfo.Field.GPS_LAT, newLat);
                    bean.getLocation().getValue().set(PoiInfo.Field.GPS_LON, newLon);
                }
            }
        }

        // The raw capture goes to the temporary file; only the EXIF rewrite produces the final
        // file.
        webcamService.takeAPhoto(deviceImageFileTemp, EnumImageFormat.JPEG);

        try {
            writeExifMetadata(deviceImageFileTemp, deviceImageFile, longitude, latitude);
        } finally {
            // The temp file is deleted whatever writeExifMetadata did, even when writing the
            // photo failed.
            FileUtils.deleteQuietly(deviceImageFileTemp);
        }

        // Reached only if the metadata write succeeded, since writeExifMetadata throws on failure.
        ActivityLogger.INSTANCE.message("Picture taken for {} at {}.", bean.getMeterSerialNumberOrOsnSub().get(),
                deviceImageFile.getAbsolutePath());

        return deviceImageFile;
    }

    /**
     * The output set starts empty instead of being read from the photo, so the written EXIF holds
     * only GPS (when given), the software tag and the two timestamps.
     */
    private void writeExifMetadata(final File jpegImageFile, final File dst, final Double longitude, final Double latitude) {
        final TiffOutputSet outputSet = new TiffOutputSet();
        // GPS is added only if both coordinates are present. If setting them fails, this is only
        // logged and the photo is still written.
        if (longitude != null && latitude != null) {
            try {
                // Arguments are passed longitude first, then latitude, matching the library
                // method's parameter order.
                outputSet.setGPSInDegrees(longitude, latitude);
            } catch (ImageWriteException e) {
                LOG.warn("Cannot set gps data to exif metadata.", e);
            }
        }
        try {
            // TIFF Directory
            final TiffOutputDirectory exifDirectory = outputSet.getOrCreateRootDirectory();
            exifDirectory.removeField(EXIF_TAG_SOFTWARE);
            exifDirectory.removeField(EXIF_TAG_DATE_TIME_DIGITIZED);
            exifDirectory.removeField(TIFF_TAG_DATE_TIME);
            exifDirectory.removeField(EXIF_TAG_OWNER_NAME);
            exifDirectory.add(EXIF_TAG_SOFTWARE, "IZAR@MOBILE 2");
            // EXIF date layout with colons in the date part. SimpleDateFormat formats in the
            // default time zone, so both tags carry local time.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            long timeStampMs = System.currentTimeMillis();
            final Date date = new Date(timeStampMs);
            final String dateString = dateFormat.format(date);
            exifDirectory.add(EXIF_TAG_DATE_TIME_DIGITIZED, dateString);
            exifDirectory.add(TIFF_TAG_DATE_TIME, dateString);
        } catch (ImageWriteException e) {
            // A failure here is only logged; the photo is still rewritten with whatever tags were
            // added.
            LOG.error("Cannot write exif tags to metadata.", e);
        }
        // On any failure the partly written destination is deleted and an IllegalStateException
        // propagates through takePhoto to the click handler.
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(dst))) {
            new ExifRewriter().updateExifMetadataLossless(jpegImageFile, os, outputSet);
        } catch (Exception e) {
            LOG.error("Cannot write metadata.", e);
            FileUtils.deleteQuietly(dst);
            throw new IllegalStateException("Cannot write photo " + dst.getAbsolutePath(), e);
        }
    }

    /**
     * Callback for the actions of the panel.
     */
    public interface IActionCallback {
        /**
         * Receives the final image file, not the deleted temporary one.
         */
        public void takeAPhotoAction(File imageFile);

        /**
         * Called after the webcam is closed and the modal is dismissed.
         */
        public void backAction();
    }

    /**
     * Animation when click on take a photo.
     * 
     */
    private final class ClickAnimation extends Transition {
        /**
         * Rectangle created on the first frame of each run and shown in place of the animation
         * node's center.
         */
        private Rectangle rect;
        private boolean isInitialized = false;
        /**
         * The center node that was replaced, put back on the last frame.
         */
        private Node oldNode = null;

        public ClickAnimation() {
            // Each run lasts 200 ms.
            setCycleDuration(Duration.millis(200));
        }

        @Override
        protected void interpolate(final double frac) {
            // return if animation has deactivated.
            if (animationNode == null) {
                return;
            }
            if (!isInitialized) {
                // The position comes from the enclosing panel's layout and the size from the
                // animation node, so the flash covers the whole BorderPane center.
                rect = new Rectangle(getLayoutX(), getLayoutY(), animationNode.getWidth(), animationNode.getHeight());
                rect.setFill(Color.TRANSPARENT);
                oldNode = animationNode.getCenter();
                animationNode.setCenter(rect);
                rect.setFill(Color.WHITE);
                isInitialized = true;
            }
            if (frac > 0) {
                // Opacity follows the fraction, so halfway through (frac 0.5) the white rectangle
                // is half opaque.
                rect.setOpacity(frac);
            }
            if (frac >= 1.0) {
                // Resetting the flag lets the next play build a fresh rectangle and capture
                // whatever center is current at that time.
                isInitialized = false;
                animationNode.setCenter(oldNode);
            }
        }
    }
}
