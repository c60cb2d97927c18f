/*
 * Shows one tour as a list cell: a dark block with the count of meters, done, severity and manual
 * meters, the due date, icons for the media in the tour, a ring of coloured arcs and a button that
 * marks the tour as a favourite tile. The constructor builds the whole node tree once, and
 * populateActionBar creates the button there. After that, updateItem passes each non-null tour to
 * initInternals. initInternals detaches the due-date and metering-point listeners from the
 * previous tour, then binds labels, visibility and arc angles to the new tour's properties. The
 * field currentTour is the shared state: the button handler and convertTourToGuided read it at the
 * moment they run.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.ui;

import com.bridetra.metering.izar.icon.MediumUtils;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.NotAllowedOnRunningTourException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Arc;
import javafx.scene.shape.ArcType;
import javafx.scene.shape.StrokeLineCap;
import javafx.scene.shape.StrokeLineJoin;
import javafx.scene.shape.StrokeType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * A cell can be reused for different tours, so every per-tour link is set up again in
 * initInternals rather than in the constructor.
 */
public final class TourDetailCell extends ListCell<TourBean> {

    private static final Logger LOG = LoggerFactory.getLogger(TourDetailCell.class);

    /**
     * Maps both an EnumDeviceCategory and a medium type string to an icon path, so the constructor
     * and addMediumType agree on map keys.
     */
    private static final MediumUtils MEDIUM_UTILS = new MediumUtils();

    // === fx ===
    private Button buttonSetAsTile;

    // === data ===
    private TourBean currentTour;

    // === layout ===
    private final BlockWidget mainPanel = new BlockWidget(BlockWidget.EnumWidgetTheme.DARK_BIG);

    /**
     * Medium icon views keyed by icon path; addMediumType turns a point's medium type into the
     * same path to find the view to reveal.
     */
    private final Map<String, ImageView> containedMedia = new HashMap<>();
    private final AnchorPane iconPane = new AnchorPane();
    private final ImageView typeIcon = new ImageView();
    private final VBox bottomPane = new VBox();
    private final HBox mediumIcons = new HBox();
    private final HBox actionPanel = new HBox();
    private final VBox centerVBox = new VBox();
    private final Label labDueDate = new Label();
    private final ImageView iconHigh = new ImageView();
    private final Label labHigh = new Label();
    private final ImageView iconMedium = new ImageView();
    private final Label labMedium = new Label();
    private final ImageView iconLow = new ImageView();
    private final Label labLow = new Label();
    private final Label labTotal = new Label();
    private final Label labDone = new Label();
    private final Label labMan = new Label();
    private final ImageView iconRead = new ImageView();

    // === listener ===
    private final ChangeListener<Calendar> calChangeListener = (value, oldValue, newValue) -> labDueDate.setText(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                    EnumLangData.TOUR_WGT_DUE) + ' ' + formatDate(newValue));

    /**
     * Handles additions only, so a point added to the tour reveals its medium icon. Removed points
     * leave the icons as they are until the next initInternals resets them.
     */
    private final ListChangeListener<MeteringPointBean> mpChangeListener = change -> {
        while (change.next()) {
            if (change.wasAdded()) {
                for (MeteringPointBean point : change.getAddedSubList()) {
                    addMediumType(point.getMeterMedium().get());
                }
            }
        }
    };

    // === icon ===
    private final IntegerProperty start = new SimpleIntegerProperty(-45);
    /**
     * The ring spans 270 degrees from start -45, which is counter-clockwise from lower right to
     * lower left (225), leaving a 90-degree gap at the bottom.
     */
    private final DoubleProperty circle = new SimpleDoubleProperty(270D);

    /**
     * Bound to the point count plus Double.MIN_NORMAL, so the arc divisions never divide by zero;
     * with 0 points every arc gets 0/MIN_NORMAL = 0 and undone takes the whole 270.
     */
    private final DoubleProperty total = new SimpleDoubleProperty();
    private final DoubleProperty high = new SimpleDoubleProperty();
    private final DoubleProperty medium = new SimpleDoubleProperty();
    private final DoubleProperty low = new SimpleDoubleProperty();
    private final DoubleProperty done = new SimpleDoubleProperty();
    /**
     * Remainder of the ring after the other four arcs, drawn first, in dark grey.
     */
    private final DoubleProperty undone = new SimpleDoubleProperty();

    public TourDetailCell() {
        super();

        setId("tour-detail-cell");

        // The bottom area stacks the medium icon row above the action button row.
        bottomPane.getChildren().add(mediumIcons);

        // Placeholder icon, only used for layouting
        final ImageView emptyIcon = new ImageView();
        // The 1 px wide, 16 px high image keeps the icon row at icon height even when every medium
        // view is hidden and unmanaged.
        final Image emptyImage = ImageLoader.getImage("icon/empty.png");
        emptyIcon.setImage(emptyImage);
        emptyIcon.setPreserveRatio(false);
        emptyIcon.setFitHeight(16);
        emptyIcon.setFitWidth(1);
        mediumIcons.getChildren().add(emptyIcon);

        mediumIcons.setSpacing(2.0d);
        mediumIcons.setAlignment(Pos.CENTER_RIGHT);

        // One view per device category, invisible until addMediumType finds a point of that
        // medium; a missing image is only logged and the view is still added.
        for (final EnumDeviceCategory mediumElt : EnumDeviceCategory.values()) {
            final String iconStr = MEDIUM_UTILS.getMediumIcon(mediumElt);
            final Image mediumImage = ImageLoader.getImage(iconStr);
            if (null == mediumImage) {
                LOG.error("Image for path {} not found", iconStr);
            }
            final ImageView view = new ImageView();
            view.setFitHeight(16);
            view.setSmooth(true);
            view.setPreserveRatio(true);
            view.setVisible(false);
            mediumIcons.getChildren().add(view);
            containedMedia.put(iconStr, view);
        }

        bottomPane.getChildren().add(actionPanel);
        mainPanel.setBottom(bottomPane);
        centerVBox.getChildren().add(labTotal);

        // Binding managed to visible makes the manual-meter label give up its space while no
        // manual meters exist.
        labMan.managedProperty().bind(labMan.visibleProperty());
        centerVBox.getChildren().add(labMan);

        final HBox hboxRead = new HBox();
        iconRead.setImage(ImageLoader.getImage("icon/done.png"));
        iconRead.setFitHeight(16.0d);
        iconRead.setPreserveRatio(true);
        hboxRead.getChildren().add(iconRead);
        hboxRead.getChildren().add(labDone);
        hboxRead.setSpacing(2.0d);
        centerVBox.getChildren().add(hboxRead);

        final HBox hboxHigh = new HBox();
        iconHigh.setImage(ImageLoader.getImage("icon/high.png"));
        iconHigh.setFitHeight(16.0d);
        iconHigh.setPreserveRatio(true);
        hboxHigh.getChildren().add(iconHigh);
        hboxHigh.getChildren().add(labHigh);
        hboxHigh.setSpacing(2.0d);
        centerVBox.getChildren().add(hboxHigh);

        final HBox hboxMedium = new HBox();
        iconMedium.setImage(ImageLoader.getImage("icon/medium.png"));
        iconMedium.setFitHeight(16.0d);
        iconMedium.setPreserveRatio(true);
        hboxMedium.getChildren().add(iconMedium);
        hboxMedium.getChildren().add(labMedium);
        hboxMedium.setSpacing(2.0d);
        centerVBox.getChildren().add(hboxMedium);

        final HBox hboxLow = new HBox();
        iconLow.setImage(ImageLoader.getImage("icon/low.png"));
        iconLow.setFitHeight(16.0d);
        iconLow.setPreserveRatio(true);
        hboxLow.getChildren().add(iconLow);
        hboxLow.getChildren().add(labLow);
        hboxLow.setSpacing(2.0d);
        centerVBox.getChildren().add(hboxLow);

        centerVBox.getChildren().add(labDueDate);

        // Width 82 and height 92 match the arc geometry: centre (41, 51), radius 38 and half a 6
        // px stroke reach 0..82 horizontally and 10..92 vertically.
        iconPane.setPrefHeight(92);
        iconPane.setPrefWidth(82);
        iconPane.setMinWidth(82);
        iconPane.setMaxWidth(82);
        mainPanel.setCenter(centerVBox);
        mainPanel.setRight(iconPane);
        typeIcon.setX(6.0d);
        typeIcon.setY(16.0d);
        typeIcon.setSmooth(true);
        typeIcon.setPreserveRatio(true);
        typeIcon.setFitHeight(70.0d);
        // Index 0 puts the type icon below the arcs added after it, which paint on top.
        iconPane.getChildren().add(0, typeIcon);

        // Icons. Note the hacky assembling to ensure everything is correctly aligned.
        //
        // Undone
        iconPane.getChildren().add(createArc("#393d3f", start, undone));

        // High
        final DoubleBinding highStart = undone.add(start);
        // Arcs are chained counter-clockwise: undone, high, medium, low, done, each starting where
        // the previous one ends. Example: start -45 and undone 135 give high a start of 90.
        iconPane.getChildren()
                .add(createArc(SeverityHelper.INSTANCE.getColorString(Severity.HIGH), highStart, high));

        // Medium
        final DoubleBinding mediumStart = highStart.add(high);
        iconPane.getChildren()
                .add(createArc(SeverityHelper.INSTANCE.getColorString(Severity.MEDIUM), mediumStart, medium));

        // Low
        final DoubleBinding lowStart = mediumStart.add(medium);
        iconPane.getChildren().add(createArc(SeverityHelper.INSTANCE.getColorString(Severity.LOW), lowStart, low));

        // Done
        iconPane.getChildren().add(createArc("#50B654", lowStart.add(low), done));

        getStyleClass().add("tourdetail");
        // Must run in the constructor, because initInternals binds buttonSetAsTile and expects it
        // to exist already.
        populateActionBar();
    }

    /**
     * A null type is ignored. The map lookup runs under a lock on containedMedia, and the view is
     * shown and made managed through runInUi rather than directly.
     */
    private void addMediumType(final String type) {
        if (null != type) {
            synchronized (containedMedia) {
                final String iconStr = MEDIUM_UTILS.getMediumIcon(type);
                final ImageView imageView = containedMedia.get(iconStr);
                if (null != imageView) {
                    UiThreadUtil.INSTANCE.runInUi(() -> {
                        imageView.setVisible(true);
                        imageView.setManaged(true);
                    });
                }
            }
        }
    }

    /**
     * Does nothing without a current tour. A persistence failure is only logged. If the tour is
     * running, the user gets a translated OK message box saying it cannot be converted.
     */
    protected void convertTourToGuided() {
        if (null != currentTour) {
            final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
            try {
                tourService.convertToGuidedTour(currentTour.getTour());
            } catch (PersistencyException ex) {
                LOG.error(ex.getMessage(), ex);
            } catch (NotAllowedOnRunningTourException ex) {
                LOG.debug(ex.getMessage(), ex);

                ControllerHelper.INSTANCE.getMainController()
                        .showOKMessageBox(
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                        EnumTourLangData.TOUR_DETAIL_CANNOT_CONVERT_TITLE),
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                        EnumTourLangData.TOUR_DETAIL_CANNOT_CONVERT_TEXT),
                                null);
            }
        }
    }

    /**
     * Geometry is fixed to the icon pane; only start angle and length are bound, so the arc
     * follows the properties. BUTT caps end the stroke exactly at the arc ends, so neighbouring
     * segments meet without overlapping, and the OPEN type with null fill draws only the ring
     * line.
     */
    private Arc createArc(final String color, final ObservableValue<Number> startAngle, final ObservableValue<Number> length) {
        final Arc arc = new Arc();
        arc.setCenterX(41.0);
        arc.setCenterY(51.0);
        arc.setRadiusX(38.0);
        arc.setRadiusY(38.0);
        arc.startAngleProperty().bind(startAngle);
        arc.lengthProperty().bind(length);
        arc.setStroke(Paint.valueOf(color));
        arc.setStrokeType(StrokeType.CENTERED);
        arc.setSmooth(true);
        arc.setStrokeWidth(6.0);
        arc.setStrokeLineJoin(StrokeLineJoin.MITER);
        arc.setStrokeLineCap(StrokeLineCap.BUTT);
        arc.setType(ArcType.OPEN);
        arc.setFill(null);

        return arc;
    }

    /**
     * A null calendar yields " - "; otherwise the millis are passed to DateTimePointFormat with
     * the argument 2.
     */
    protected String formatDate(final Calendar calendar) {
        final Calendar cal = calendar;
        return cal == null ? " - "
                : DateTimePointFormat.INSTANCE.format(cal.getTimeInMillis(), 2);
    }

    /**
     * Called for each non-null tour the cell is given, and the order matters: detach the old tour
     * first, then set currentTour, then bind. Later bind calls replace earlier bindings, so only
     * the listeners and the button binding need explicit removal.
     */
    private void initInternals(final TourBean tour) {
        // Without this, changes on a tour the cell no longer shows would still rewrite its due
        // date and medium icons.
        if (null != currentTour) {
            currentTour.getDueDate().removeListener(calChangeListener);
            currentTour.getMeteringPoints().removeListener(mpChangeListener);
            buttonSetAsTile.disableProperty().unbind();
            typeIcon.setImage(null);
        }

        this.currentTour = tour;
        if (null != tour) {

            // The button is disabled while the tour is already a favourite, and the handler's
            // set(true) disables it after a successful click.
            buttonSetAsTile.disableProperty().bind(tour.getFavorite());

            // update tour type icon
            switch (tour.getTourType().get()) {
            case ADHOC:
                typeIcon.setImage(ImageLoader.getImage("type/adhoc.png"));
                break;
            case INSTALL:
                typeIcon.setImage(ImageLoader.getImage("type/install.png"));
                break;
            case REPLACE:
                typeIcon.setImage(ImageLoader.getImage("type/replace.png"));
                break;
            case CONFIG:
                typeIcon.setImage(ImageLoader.getImage("type/configure.png"));
                break;
            case MIXED:
                typeIcon.setImage(ImageLoader.getImage("type/mixed.png"));
                break;
            default:
                typeIcon.setImage(ImageLoader.getImage("type/tour.png"));
                break;
            }

            // Title
            final String title = StringUtils.trimToEmpty(I18nManager.INSTANCE
                    .getMessage("/i18n/mobile/common/common", EnumLangData.TOUR_WGT_TITLE));
            // The header becomes the trimmed translated title, one space and the live tour name.
            mainPanel.bindHeaderText(new SimpleStringProperty(title + ' ').concat(tour.getTourName()));

            // Stats
            labTotal.textProperty().bind(tour.getPointTotalCount().asString("%d ")
                    .concat(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                            EnumLangData.TOUR_WGT_COUNT_METERS)));
            labDone.textProperty().bind(
                    tour.getMeteringPointIsDoneCount().asString("%d ").concat(I18nManager.INSTANCE.getMessage(
                            "/i18n/mobile/common/common", EnumLangData.TOUR_WGT_COUNT_DONE)));

            // The done checkmark appears only once at least one point is done.
            iconRead.visibleProperty().bind(tour.getMeteringPointIsDoneCount().greaterThan(0));

            // The parent is the HBox built in the constructor; the whole row hides when high
            // severity is deactivated, and managed follows visible so no empty gap remains. Medium
            // and low below do the same.
            final Parent parentHigh = labHigh.getParent();
            parentHigh.managedProperty().bind(parentHigh.visibleProperty());
            parentHigh.visibleProperty().bind(SeverityHelper.INSTANCE.highActivatedProperty);
            labHigh.textProperty().bind(tour.getSeverityHighCount().asString("%d ")
                    .concat(SeverityHelper.INSTANCE.getFullTranslation(Severity.HIGH)));
            iconHigh.visibleProperty().bind(tour.getSeverityHighCount().greaterThan(0)
                    .and(SeverityHelper.INSTANCE.highActivatedProperty));

            final Parent parentMedium = labMedium.getParent();
            parentMedium.visibleProperty().bind(SeverityHelper.INSTANCE.mediumActivatedProperty);
            parentMedium.managedProperty().bind(parentMedium.visibleProperty());
            labMedium.textProperty().bind(tour.getSeverityMediumCount().asString("%d ")
                    .concat(SeverityHelper.INSTANCE.getFullTranslation(Severity.MEDIUM)));
            iconMedium.visibleProperty().bind(tour.getSeverityMediumCount().greaterThan(0)
                    .and(SeverityHelper.INSTANCE.mediumActivatedProperty));

            final Parent parentLow = labLow.getParent();
            parentLow.visibleProperty().bind(SeverityHelper.INSTANCE.lowActivatedProperty);
            parentLow.managedProperty().bind(parentLow.visibleProperty());
            labLow.textProperty().bind(tour.getSeverityLowCount().asString("%d ")
                    .concat(SeverityHelper.INSTANCE.getFullTranslation(Severity.LOW)));
            iconLow.visibleProperty().bind(tour.getSeverityLowCount().greaterThan(0)
                    .and(SeverityHelper.INSTANCE.lowActivatedProperty));

            labMan.visibleProperty().bind(tour.getManualMeterCount().greaterThan(0));
            labMan.textProperty().bind(tour.getManualMeterCount().asString("%d ")
                    .concat(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                            EnumLangData.TOUR_WGT_COUNT_MANUALS)));

            tour.getDueDate().addListener(calChangeListener);
            // The listener only fires on later changes, so it is called by hand once to fill the
            // label with the current due date.
            calChangeListener.changed(null, null, tour.getDueDate().get());

            // Icons
            total.bind(tour.getPointTotalCount().add(Double.MIN_NORMAL));

            // hack, cast int to IntegerBinding
            IntegerBinding highBinding = new SimpleIntegerProperty(0).add(0);
            // Deactivated severities keep these constant zero bindings, so their arcs get zero
            // length and nothing is subtracted from the done arc for them.
            IntegerBinding mediumBinding = new SimpleIntegerProperty(0).add(0);
            IntegerBinding lowBinding = new SimpleIntegerProperty(0).add(0);

            // Fill in severities in order

            if (SeverityHelper.INSTANCE.isActivated(Severity.HIGH)) {
                highBinding = tour.getSeverityHighCount().add(0);
            }

            if (SeverityHelper.INSTANCE.isActivated(Severity.MEDIUM)) {
                // Medium and low read the ...CountHighest properties, while high reads
                // getSeverityHighCount.
                mediumBinding = tour.getSeverityMediumCountHighest().add(0);
            }

            if (SeverityHelper.INSTANCE.isActivated(Severity.LOW)) {
                lowBinding = tour.getSeverityLowCountHighest().add(0);
            }

            // Each severity arc is 270 × count / total. Example: 2 high points out of 10 give 54
            // degrees.
            high.bind(circle.multiply(highBinding).divide(total));

            medium.bind(circle.multiply(mediumBinding).divide(total));

            low.bind(circle.multiply(lowBinding).divide(total));

            // Green covers the done count minus the three severity counts. Example: 10 points, 5
            // done, 2 high, 1 medium, 0 low gives 270 × 2 / 10 = 54 degrees.
            done.bind(circle.multiply(
                    tour.getMeteringPointIsDoneCount().subtract(highBinding).subtract(mediumBinding).subtract(lowBinding))
                    .divide(total));
            // Continuing the example: 270 − 54 − 54 − 27 − 0 = 135 degrees of undone, so the five
            // arcs always add up to the full 270.
            undone.bind(circle.subtract(done).subtract(high).subtract(medium).subtract(low));

            // update medium types
            for (final Map.Entry<String, ImageView> entry : containedMedia.entrySet()) {
                // Every medium view is hidden and unmanaged before the new tour's points are
                // scanned, so media of a previously shown tour do not linger.
                entry.getValue().setVisible(false);
                entry.getValue().setManaged(false);
            }
            for (final MeteringPointBean point : tour.getSortedMeteringPointList()) {
                addMediumType(point.getMeterMedium().get());
            }
            // Attached after the initial scan, so later additions to this tour keep revealing
            // icons.
            tour.getMeteringPoints().addListener(mpChangeListener);
        }
    }

    /**
     * Fills the action bar of the tour detail cell.
     */
    private void populateActionBar() {
        // Called once, from the constructor; the handler below reads currentTour when clicked, so
        // one button serves every tour the cell shows.
        actionPanel.setSpacing(5.0d);

        // set as tile
        buttonSetAsTile = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumLangData.TOUR_WGT_SET_AS_TILE));
        buttonSetAsTile.getStyleClass().add("button-std-light");
        buttonSetAsTile.setGraphic(new ImageView(ImageLoader.getImage("icon/star_16.png")));
        buttonSetAsTile.setOnAction((final ActionEvent event) -> {
            if (null != currentTour) {
                final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
                try {
                    // The service is told first and the bean property is set only on success; on
                    // PersistencyException the flag stays false and the button stays enabled.
                    tourService.setTourFav(currentTour.getIndex().get(), true);
                    currentTour.getFavorite().set(true);
                } catch (PersistencyException ex) {
                    LOG.error(ex.getMessage(), ex);
                }
            }
        });

        actionPanel.getChildren().add(buttonSetAsTile);
    }

    /**
     * A null bean skips initInternals, so an emptied cell keeps its old bindings and listeners
     * until the next non-null tour arrives. Only a non-empty cell with a bean shows mainPanel;
     * otherwise the graphic is cleared.
     */
    @Override
    protected void updateItem(final TourBean bean, final boolean empty) {
        if (null != bean) {
            initInternals(bean);
        }
        if (!empty && bean != null) {
            setGraphic(mainPanel);
        } else {
            setGraphic(null);
        }
        super.updateItem(bean, empty);
    }
}
