/*
 * Header bar for the active tour: the tour name in the centre, a right-hand group with an optional
 * plugin status column, a search icon and a done/total count, and a bottom strip holding a
 * progress bar and a next-meter row. The constructor builds this layout once, and setCurrentTour
 * then switches between no tour, an ad-hoc tour and any other tour by unbinding and rebinding the
 * count and progress bar and showing or hiding parts. The search content box, status filter and
 * next-meter toggle are built here but only exposed through getters; this class attaches no
 * handlers to them.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.common;

import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.CommunicationPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.RdcMotionPowerNotifyWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.TourProgessBarWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class TourInfoWidget extends BorderPane {
    private static final String NAVIGATION_BAR_CONTENT = "navigationBar_content";

    /**
     * Last value passed to setCurrentTour; may be null.
     */
    private TourBean currentTour;

    private final Label tourName;

    private final Label tourCounts;

    private final TourProgessBarWidget progessBarWidget = new TourProgessBarWidget();

    private final HBox searchBox;

    private final VBox searchContent;

    private final IzarComboBox<Enum<?>> comboFilter;
    private final TextField freeTextField;

    private final HBox imagesHBox;

    private final VBox progressVBox;

    private final BorderPane borderPane;
    private final ImageView toggleNextMeter;
    final Label lblNextMeter;

    public TourBean getCurrentTour() {
        return currentTour;
    }

    public TourInfoWidget() {
        tourName = new Label();
        tourCounts = new Label();
        searchBox = new HBox();
        searchContent = new VBox();
        comboFilter = new IzarComboBox<>();
        freeTextField = new TouchTextField(false);
        imagesHBox = new HBox();
        progressVBox = new VBox();
        borderPane = new BorderPane();
        toggleNextMeter = new ImageView();
        this.setPadding(new Insets(5));
        this.getStyleClass().addAll(NAVIGATION_BAR_CONTENT, "navigationBar_default");

        tourName.getStyleClass().add(NAVIGATION_BAR_CONTENT);
        tourCounts.getStyleClass().addAll(NAVIGATION_BAR_CONTENT, "text-big");
        BorderPane.setAlignment(tourName, Pos.CENTER_LEFT);
        // Same 10-pixel left and right padding for the tour name and the next-meter label.
        final Insets insets = new Insets(0d, 10d, 0d, 10d);
        tourName.setPadding(insets);
        this.setCenter(tourName);
        BorderPane.setAlignment(tourCounts, Pos.CENTER);

        progessBarWidget.getStyleClass().add("tour-progress-bar");
        progressVBox.getChildren().add(progessBarWidget);

        this.setBottom(progressVBox);

        ImageView iconSearch = new ImageView();
        iconSearch.setId("iconSearch");
        iconSearch.getStyleClass().add("clickable");
        iconSearch.setFitHeight(30d);
        iconSearch.setFitWidth(30d);

        String imagePath = "/images/light/details";
        ImageLoader.loadSvgImage(iconSearch, imagePath);
        searchBox.getChildren().add(iconSearch);

        // Two translated texts joined by a space; read once here, so a later locale change does
        // not update this label.
        lblNextMeter = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON) + " " + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.GROUPWIDGET_METER_HEADERTEXT));
        lblNextMeter.setPadding(insets);
        lblNextMeter.getStyleClass().addAll(NAVIGATION_BAR_CONTENT, "text-big");

        // Clicks register anywhere inside the image bounds, not only on drawn pixels.
        toggleNextMeter.setPickOnBounds(true);
        toggleNextMeter.setId("toggleNextMeter");
        BorderPane.setAlignment(toggleNextMeter, Pos.CENTER_RIGHT);
        toggleNextMeter.setImage(ImageLoader.getSvgImage("/images/light/actions/action-open", 40, 40));
        toggleNextMeter.setFitWidth(40d);

        borderPane.setLeft(lblNextMeter);
        borderPane.setRight(toggleNextMeter);
        progressVBox.getChildren().add(borderPane);

        // Images
        HBox rightHBox = new HBox();
        rightHBox.setSpacing(10d);
        // Only the first plugin named exactly "IZAR BTR" gets a column, its widget stacked above
        // an RdcMotionPowerNotifyWidget; other plugins are skipped and the loop stops after a
        // match. The images box, still empty here, goes on the left only in that case.
        for (ICommunicationPlugin plugin : ServicesImpl.INSTANCE.getCommunicationPlugins()) {
            if (!"IZAR BTR".equals(plugin.getName())) {
                continue;
            }
            CommunicationPluginWidget widget = new CommunicationPluginWidget(new PluginTooltipWidget(), plugin);
            VBox vb = new VBox();
            vb.getChildren().addAll(widget.getRootNode(), new RdcMotionPowerNotifyWidget(new PluginTooltipWidget()).getRootNode());
            rightHBox.getChildren().add(vb);
            this.setLeft(imagesHBox);

            break;
        }

        // Added after any plugin column, so the order is plugin status, search icon, count.
        rightHBox.getChildren().addAll(searchBox, tourCounts);

        this.setRight(rightHBox);

        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.FILTER_FOR_FREE_TEXT);
        Label touchTextFieldLabel = new Label(message);
        touchTextFieldLabel.setWrapText(true);
        searchContent.getChildren().add(touchTextFieldLabel);
        searchContent.getChildren().add(freeTextField);
        // Empty label works as a spacer before the status filter section.
        searchContent.getChildren().add(new Label());

        String filterTypeString = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.FILTER_FOR_STATUS);
        Label typeFilterLabel = new Label(filterTypeString);
        searchContent.getChildren().add(typeFilterLabel);

        comboFilter.setHeaderTextFix(filterTypeString);
        // Items in order: ALL, DONE, NOT_DONE, then every Severity value; ALL starts selected.
        comboFilter.getItems().add(EnumFilter.ALL);
        comboFilter.getItems().add(EnumDone.DONE);
        comboFilter.getItems().add(EnumDone.NOT_DONE);
        comboFilter.getItems().addAll(Severity.values());
        comboFilter.select(EnumFilter.ALL);
        comboFilter.setConverter(new StringConverter<Enum<?>>() {
            @Override
            public String toString(Enum<?> object) {
                // An empty selection shows no text.
                if (object == null) {
                    return "";
                }
                // Severity uses SeverityHelper's full translation and EnumDone the capitalised
                // read or not-read text; every other value, ALL included, is looked up by the enum
                // itself in the common bundle.
                if (object instanceof Severity) {
                    return SeverityHelper.INSTANCE.getFullTranslation((Severity) object);
                }
                if (object instanceof EnumDone) {
                    switch ((EnumDone) object) {
                    case DONE:
                        return StringUtils.capitalize(
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.READING_STATE_READ));
                    case NOT_DONE:
                        return StringUtils.capitalize(
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.READING_STATE_NOT_READ));
                    default:
                        break;
                    }

                }
                return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", object);
            }

            @Override
            public Enum<?> fromString(String string) {
                // Display text is never turned back into an item; any call fails.
                throw new UnsupportedOperationException("This method is not support in this case.");
            }
        });
        searchContent.getChildren().add(comboFilter);
    }

    public Label getTourCounts() {
        return tourCounts;
    }

    public HBox getSearchBox() {
        return searchBox;
    }

    public VBox getSearchContent() {
        return searchContent;
    }

    public IzarComboBox<Enum<?>> getComboFilter() {
        return comboFilter;
    }

    public TextField getFreeTextField() {
        return freeTextField;
    }

    public HBox getImagesHBox() {
        return imagesHBox;
    }

    public BorderPane getBorderPane() {
        return borderPane;
    }

    public ImageView getToggleNextMeter() {
        return toggleNextMeter;
    }

    public Label getLblNextMeter() {
        return lblNextMeter;
    }

    public void setCurrentTour(TourBean currentTour) {
        this.currentTour = currentTour;

        // Unbinding comes first because JavaFX refuses to set a bound property, and the previous
        // tour must stop driving the label and the bar.
        tourCounts.textProperty().unbind();
        progessBarWidget.unbind();

        // Without a tour both texts are cleared; visibility of the progress bar, search icon and
        // next-meter row stays as the previous call left it.
        if (currentTour == null) {
            tourName.setText("");
            tourCounts.textProperty().set("");
        } else if (currentTour.getTourType().get() == EnumTourType.ADHOC) {
            tourName.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourType.ADHOC));
            progessBarWidget.setVisible(false);
            progessBarWidget.setManaged(false);
            searchBox.setVisible(true);
            searchBox.setManaged(true);

            if (progressVBox.getChildren().contains(borderPane)) {
                progressVBox.getChildren().remove(borderPane);
            }
        } else {
            tourName.setText(currentTour.getTourName().get());
            // The count follows the tour live: 12 done of 40 points reads "12 / 40" and updates as
            // either value changes.
            tourCounts.textProperty().bind(currentTour.getMeteringPointIsDoneCount()
                    .asString()
                    .concat(" / ")
                    .concat(currentTour.getPointTotalCount()
                            .asString()));
            progessBarWidget.setVisible(true);
            progessBarWidget.setManaged(true);
            searchBox.setVisible(false);
            searchBox.setManaged(false);
            progessBarWidget.bind(currentTour);

            // Added only when absent, since JavaFX rejects a node that is already among the
            // children; it returns below the progress bar.
            if (!progressVBox.getChildren().contains(borderPane)) {
                progressVBox.getChildren().add(borderPane);
            }

        }
    }
}
