/*
 * A JavaFX popup shown over a map point, stacking a bottom-centred triangle pointer, a top-right
 * close button and a replaceable content node. The constructor builds the default content: a grid
 * holding a serial-number label, two configurable text rows and a detail button. Callers pass a
 * metering point to setSelectedMeteringPointBean. It reads the display settings, then fills the
 * labels on the UI thread through setFirstRow and setSecondRow, and hides either row when its text
 * ends up empty. The detail button opens a detail view for the stored bean and picks the target
 * from the main controller's state, while the close action is supplied from outside through
 * setCloseHandler.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumRowDisplayParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.Contacts;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultListBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.Polygon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class POIPopup extends StackPane {
    private static final Logger LOG = LoggerFactory.getLogger(POIPopup.class);
    /**
     * Triangle size in pixels: the width is the base along the popup's bottom edge and the height
     * is how far the tip points down.
     */
    public static final Double TRIANGLE_WIDTH = 26.0;
    public static final Double TRIANGLE_HEIGHT = 12.0;

    /**
     * Read by the detail button handler at click time, not when the handler is created, so
     * whichever bean was set last is the one shown.
     */
    protected MeteringPointBean bean;

    // Content
    private Button button;
    /**
     * Kept so that setContent can remove the previous node before adding its replacement.
     */
    private Node content;

    private Label meterSerialNumber;
    private Label firstRow;
    private Label secondRow;

    /**
     * @return the bean
     */
    public MeteringPointBean getBean() {
        return bean;
    }

    /**
     * @param bean the bean to set
     */
    public void setBean(MeteringPointBean bean) {
        this.bean = bean;
    }

    public POIPopup() {
        initLayout();
    }

    private void initLayout() {
        setId("poi-popup");
        getStyleClass().add("poi-popup");
        // Clicks on empty parts of the pane's rectangle are not taken by the popup, so they reach
        // whatever lies beneath it; only the children themselves receive them.
        setPickOnBounds(false);

        Polygon triangle = new Polygon();
        triangle.getStyleClass().add("popup-triangle");
        ObservableList<Double> points = triangle.getPoints();
        // Three points give a downward-pointing triangle: (0,0), (26,0) and the tip at (13,12).
        points.addAll(0d, 0d, TRIANGLE_WIDTH, 0d, TRIANGLE_WIDTH / 2d, TRIANGLE_HEIGHT);
        StackPane.setAlignment(triangle, Pos.BOTTOM_CENTER);
        getChildren().add(triangle);
        // A bottom-aligned child sits inside the padding, so the triangle is shifted down by the
        // bottom padding plus its own height to hang just outside the pane. The minus one overlaps
        // the edge by a pixel; with a padding of 5 the shift is 5 + 12 - 1 = 16.
        triangle.setTranslateY(getPadding().getBottom() + TRIANGLE_HEIGHT - 1.0);

        // The padding can change after construction, for example when CSS is applied, so the
        // offset is recomputed on every change.
        paddingProperty().addListener((observable, oldValue, newValue) -> {
            triangle.setTranslateY(getPadding().getBottom() + TRIANGLE_HEIGHT - 1.0);
        });

        // Button
        button = new TouchButton();
        // The whole button rectangle stays clickable, even though the parent pane ignores clicks
        // on its empty areas.
        button.setPickOnBounds(true);
        ImageView img = new ImageView();
        img.setImage(ImageLoader.getSvgImage("/images/title/close", new BoundingBox(0, 0, 16, 16)));
        button.setGraphic(img);
        button.getStyleClass().add("popup-close-button");
        StackPane.setAlignment(button, Pos.TOP_RIGHT);
        getChildren().add(button);

        // Set default content
        setDefaultContent();
    }

    /**
     * Button to close the popup
     * 
     * @param handler the handler for the event
     */
    public void setCloseHandler(EventHandler<ActionEvent> handler) {
        // This replaces any earlier handler; until it is called, the close button does nothing.
        button.setOnAction(handler);
    }

    /**
     * Set the content of this popup
     * 
     * @param content the node to display
     */
    public void setContent(Node content) {
        // Only the content node is swapped, so the triangle and the close button stay in place.
        // New content is added last and is therefore drawn above them.
        if (this.content != null) {
            getChildren().remove(this.content);
        }
        this.content = content;
        // The right margin of 22 leaves room beside the top-right close button, and the bottom
        // margin keeps the content clear of the triangle.
        StackPane.setMargin(content, new Insets(3, 22, 12, 15));
        getChildren().add(content);
    }

    /**
     * Set a default content
     */
    private void setDefaultContent() {
        final GridPane gridPane = new GridPane();
        // Create Label
        setMinHeight(75);
        setMinWidth(120);
        meterSerialNumber = new Label();
        meterSerialNumber.setWrapText(true);

        firstRow = new Label();
        firstRow.setWrapText(true);

        secondRow = new Label();
        secondRow.setWrapText(true);

        Button detailButton =
            new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/maps/maps", EnumLangData.DETAIL_BUTTON));
        detailButton.setId("popupDetail");
        // trigger the action
        detailButton.setOnAction((event) -> {
            // There are three routes. A running-view controller shows the detail widget for this
            // bean. In full UI, the tour controller shows its own detail widget without being
            // given the bean. Otherwise a one-item list is built and handed to a list browser for
            // the main detail view.
            if (ControllerHelper.INSTANCE.getMainController()
                .getCurrentController() instanceof IViewRunningController) {
                ControllerHelper.INSTANCE.getViewRunningController().showDetailWidget(this.bean);
            } else {
                if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
                    ControllerHelper.INSTANCE.getTourController().showDetailWidget();
                } else {
                    // The list view only supplies an observable list holding the single bean,
                    // which the browser is reset with.
                    TouchListView<MeteringPointBean> meterList = new TouchListView<>();
                    meterList.getItems().add(this.bean);
                    ObservableList<MeteringPointBean> meteringPoints = meterList.getItems();
                    DefaultListBrowser browser = new DefaultListBrowser();
                    browser.reset(meteringPoints, 1);
                    ControllerHelper.INSTANCE.getMainController().showDetailView(browser);
                    // After the detail view is shown, the current controller's widgets are
                    // refreshed.
                    ControllerHelper.INSTANCE.getMainController().refreshCurrentControllerWidgets();
                }
            }
        });

        // Add content to the table
        GridPane.setConstraints(meterSerialNumber, 0, 0);
        // Column 0 holds four rows from top to bottom: serial number, first row, second row,
        // detail button.
        GridPane.setConstraints(firstRow, 0, 1);
        GridPane.setConstraints(secondRow, 0, 2);
        GridPane.setConstraints(detailButton, 0, 3);
        GridPane.setHalignment(detailButton, HPos.CENTER);
        gridPane.getChildren().addAll(meterSerialNumber, firstRow, secondRow, detailButton);

        setContent(gridPane);
    }

    /**
     * @param bean the bean to display
     */
    public void setSelectedMeteringPointBean(MeteringPointBean bean) {
        // The bean is stored before the settings are loaded, so if loading fails the detail button
        // already uses the new bean while the labels still show the old text.
        this.bean = bean;
        DisplaySettingsParameter displaySettingsParameter;
        try {
            displaySettingsParameter =
                ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());

            // The settings are read on the calling thread. The label updates are queued through
            // runInUi because JavaFX nodes must be changed on the application thread.
            UiThreadUtil.INSTANCE.runInUi(() -> {
                setStyle("-fx-background-color: #ffffff;");
                // Get data from meteringPoint
                meterSerialNumber.setText(bean.getMeterSerialNumber().get());
                setFirstRow(firstRow, bean, displaySettingsParameter);
                setSecondRow(secondRow, bean, displaySettingsParameter);
                requestFocus();
                requestLayout();
            });
        } catch (IOException e) {
            // On failure nothing in the popup's display is updated; the error is only logged.
            LOG.error("Can not load display settings!!", e);
        }
    }

    /**
     * Builds the address line from the bean's location according to the configured second-row
     * parameter. If the location is null, or the parameter matches none of the three branches, the
     * text stays empty and the label is hidden.
     */
    public void setSecondRow(Label label, MeteringPointBean bean, DisplaySettingsParameter parameter) {
        StringBuilder wholeAdress = new StringBuilder();
        PoiInfo poiInfo = bean.getLocation().get();
        if (poiInfo != null) {
            EnumRowDisplayParameter displayParamter = parameter.getSecondRowDisplayParameter();
            // Four fields are joined with " /", and each missing field is replaced by the "not
            // available" text. For example, pit name P1, no pit number, building 7 and area 3 give
            // "P1 /<not available> /7 /3".
            if (displayParamter == EnumRowDisplayParameter.PITNAME) {
                if (poiInfo.get(PoiInfo.Field.PIT_NAME) == null) {
                    wholeAdress.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.TEXT_NOT_AVALAIBLE));
                } else {
                    wholeAdress.append(poiInfo.get(PoiInfo.Field.PIT_NAME));
                }
                wholeAdress.append(" /");

                if (poiInfo.get(PoiInfo.Field.PIT_NUMBER) == null) {
                    wholeAdress.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.TEXT_NOT_AVALAIBLE));
                } else {
                    wholeAdress.append(poiInfo.get(PoiInfo.Field.PIT_NUMBER));
                }
                wholeAdress.append(" /");

                if (poiInfo.get(PoiInfo.Field.BUILDING_NUMBER) == null) {
                    wholeAdress.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.TEXT_NOT_AVALAIBLE));
                } else {
                    wholeAdress.append(poiInfo.get(PoiInfo.Field.BUILDING_NUMBER));
                }
                wholeAdress.append(" /");

                if (poiInfo.get(PoiInfo.Field.AREA_NUMBER) == null) {
                    wholeAdress.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.TEXT_NOT_AVALAIBLE));
                } else {
                    wholeAdress.append(poiInfo.get(PoiInfo.Field.AREA_NUMBER));
                }
            } else if (displayParamter == EnumRowDisplayParameter.STREENUMBER) {
                if (poiInfo.get(PoiInfo.Field.STREET) != null) {
                    wholeAdress.append(poiInfo.get(PoiInfo.Field.STREET));
                }
                // The space is always appended, and the trim below removes it when a field is
                // missing: a street of Main with no number becomes "Main " and then "Main".
                wholeAdress.append(' ');

                if (poiInfo.get(PoiInfo.Field.STREET_NUMBER) != null) {
                    wholeAdress.append(poiInfo.get(PoiInfo.Field.STREET_NUMBER));
                }
            } else if (displayParamter == EnumRowDisplayParameter.STREET) {
                if (poiInfo.get(PoiInfo.Field.STREET_NUMBER) != null) {
                    wholeAdress.append(poiInfo.get(PoiInfo.Field.STREET_NUMBER));
                }
                wholeAdress.append(' ');

                if (poiInfo.get(PoiInfo.Field.STREET) != null) {
                    wholeAdress.append(poiInfo.get(PoiInfo.Field.STREET));
                }
            }
        }

        // The same labels are reused for every bean, so the visible and managed flags must be set
        // in both directions.
        label.setText(wholeAdress.toString().trim());

        // An empty label is also made unmanaged, so the grid collapses its row instead of leaving
        // a gap.
        if (label.getText().isEmpty()) {
            label.setVisible(false);
            label.setManaged(false);
        } else {
            label.setManaged(true);
            label.setVisible(true);
        }
    }

    /**
     * Shows the names of every contact whose type equals the configured first-row type, appended
     * in list order.
     */
    public void setFirstRow(Label label, MeteringPointBean bean, DisplaySettingsParameter parameter) {
        EnumContactType enumContactType = parameter.getFirstRowDisplayParameter();
        // With no configured type the label is hidden, and its text is left as it was.
        if (enumContactType == null) {
            label.setVisible(false);
            label.setManaged(false);
        } else {
            Contacts contacts = bean.getContacts().getValue();
            StringBuilder str = new StringBuilder();
            for (ContactElt contactElt : contacts) {
                if (enumContactType == contactElt.getType()) {
                    if (contactElt.get(ContactElt.FieldEltValue.FIRSTNAME) != null) {
                        str.append(contactElt.get(ContactElt.FieldEltValue.FIRSTNAME));
                    }

                    if (contactElt.get(ContactElt.FieldEltValue.LASTNAME) != null) {
                        // A space is added only when the builder already holds text, so a contact
                        // with just a last name gets no leading space. The check covers text from
                        // earlier matching contacts too.
                        if (StringUtils.isNotEmpty(str.toString())) {
                            str.append(' ');
                        }
                        str.append(contactElt.get(ContactElt.FieldEltValue.LASTNAME));
                    }
                }
            }

            label.setText(str.toString().trim());

            // If no contact matched, or the matching contacts have no names, the label is hidden
            // and unmanaged like the second row.
            if (label.getText().isEmpty()) {
                label.setVisible(false);
                label.setManaged(false);
            } else {
                label.setManaged(true);
                label.setVisible(true);
            }
        }
    }
}
