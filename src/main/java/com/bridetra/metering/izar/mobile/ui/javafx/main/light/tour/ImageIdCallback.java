/*
 * Reacts to the image id picked in the take-photo dialog by opening a camera for the selected
 * metering point. With an Android webcam service, the native camera is initialised with a
 * temporary file for that id. Otherwise a CameraPanel is shown in a modal whose bottom bar borrows
 * the controller's menu container. Each photo taken is drawn into a circle in that container.
 * Leaving the camera by its back action or by Escape rebuilds the menu and hands the container
 * back to the controller's root pane.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.core.bean.services.IWebCamServiceFactory;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.CameraPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.MeteringPointImagesHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MeteringPointImagesDirectoryHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.paint.ImagePattern;
import javafx.scene.shape.Circle;

/**
 * The listener providing the IMG-ID.
 */
class ImageIdCallback implements MeteringPointImagesHelper.ImageIdListener {

    ImageIdCallback(final TakePhotoCallback parent,MeteringPointBean bean) {
        this.parent = parent;
        this.bean = bean;
    }
    /**
     * Gives access to the controller whose menu container and root pane are reshaped, and to the
     * copy that is handed to the CameraPanel.
     */
    final TakePhotoCallback parent;
    /**
     * The metering point the photo belongs to; when it is null, result does nothing at all.
     */
    final MeteringPointBean bean;
    @Override
    public void result(final String selectedItem) {
        if (null != bean) {
            final IWebCamServiceFactory.IWebCamService webcamService =
                    ServicesImpl.INSTANCE.getWebCamServiceFactory().getInstance();
            // A missing webcam service falls through to the CameraPanel branch, as does any
            // operating system other than Android.
            if (null != webcamService && IWebCamServiceFactory.EnumOperatingSystem.ANDROID == webcamService.getOperatingSystem()) {
                // The target file is derived from the bean and the selected image id, with the
                // "_temp" suffix added.
                webcamService.init(MeteringPointImagesDirectoryHelper.INSTANCE.getDeviceImageFile(bean, selectedItem, "_temp"),
                    new IWebCamServiceFactory.IPictureCallback() {
                        @Override
                        public void onNewPicture() {
                        }

                        @Override
                        public void cancel() {
                        }
                    });
            } else {
                final CameraPanel cameraPanel = new CameraPanel(bean,new CameraPanel.IActionCallback() {
                    @Override
                    public void takeAPhotoAction(final File photo) {
                        try (final FileInputStream fis = new FileInputStream(photo)) {
                            final Circle circle;
                            final ObservableList<Node> children = parent.ctrl.getMenuContainer().getChildren();
                            // The cast relies on index 4 already holding the circle appended by an
                            // earlier photo, so later photos only replace its fill instead of
                            // adding more nodes.
                            if (children.size() > 4) {
                                circle = (Circle) children.get(4);
                            } else {
                                // The radius is half the container height, so the circle's
                                // diameter matches the bar; for a height of 48 the radius is 24.
                                final double radius = parent.ctrl.getMenuContainer().getHeight() / 2.0;
                                circle = new Circle(radius);
                                // An invisible node still takes layout space, so this pane
                                // reserves the width of the first child, with the circle placed
                                // after it.
                                final Pane rectangle = new Pane();
                                final Pane left = (Pane) children.get(0);
                                final double w = left.getWidth();
                                rectangle.setPrefWidth(w);
                                rectangle.setVisible(false);
                                children.add(rectangle);
                                children.add(circle);
                            }
                            final double height = parent.ctrl.getMenuContainer().getHeight();
                            // A requested width of 0 with preserveRatio set lets the width follow
                            // the height: an 800x600 photo loaded at height 48 becomes 64x48,
                            // smoothed.
                            final Image image = new Image(fis, 0, height, true, true);
                            circle.setFill(new ImagePattern(image));

                        } catch (final FileNotFoundException e) {
                            // This handler must stay before the IOException one because
                            // FileNotFoundException is its subclass; both only log, and the camera
                            // stays open.
                            TourStartedGuidedCtrl.LOG.error("Cannot find file.", e);
                        } catch (final IOException e) {
                            TourStartedGuidedCtrl.LOG.error("Cannot load file.", e);
                        }
                    }

                    @Override
                    public void backAction() {
                        // Rebuilding and re-attaching are needed because the menu container was
                        // moved into the modal's bottom slot, and a JavaFX node has a single
                        // parent, so the root pane lost it there.
                        parent.ctrl.clearMenu();
                        parent.ctrl.initMenu();
                        parent.ctrl.refresh(I18nManager.INSTANCE.getLocale());
                        parent.ctrl.rootPane.setBottom(parent.ctrl.getMenuContainer());
                    }
                }, parent.copy);
                final BorderPane vbox = new BorderPane();
                vbox.setCenter(cameraPanel);
                // The menu is cleared so the camera panel can fill the container with its own
                // navigation buttons before the container is placed at the modal's bottom.
                parent.ctrl.clearMenu();
                cameraPanel.addButtonsToNavigationBar(true);
                vbox.setBottom(parent.ctrl.getMenuContainer());

                // Focus is requested later, once the modal is on screen, so that key releases
                // reach the handler below.
                Platform.runLater(vbox::requestFocus);
                vbox.addEventHandler(KeyEvent.KEY_RELEASED, event -> {
                    if (KeyCode.ESCAPE == event.getCode()) {
                        // Escape closes the camera and the modal, restores the menu in the same
                        // order as the back action, and consumes the event so no other handler
                        // acts on it.
                        cameraPanel.close();
                        ControllerHelper.INSTANCE.getMainController().closeModal();
                        parent.ctrl.clearMenu();
                        parent.ctrl.initMenu();
                        parent.ctrl.refresh(I18nManager.INSTANCE.getLocale());
                        parent.ctrl.rootPane.setBottom(parent.ctrl.getMenuContainer());
                        event.consume();
                    }
                });
                ViewManager.INSTANCE.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.CAMERA), vbox, false);
            }
        }
    }

    @Override
    public void cancel() {
        // Nothing to do
    }
}
