/*
 * Builds a fixed-width dashboard card for one tour bean. The card has a header with a tour-type
 * icon and the bound tour name, a description with the due date, a green done-versus-total bar and
 * a severity-split alarm bar, and a footer that overlays counter labels and medium icons. The
 * constructor assembles these parts in order, and every helper reads the tour field, so it must be
 * set first. Clicking the card reports the tour index to the listener. The optional close button
 * clears the favorite flag through the tour service and detaches the card from its FlowPane
 * parent. Medium icons are collected from the metering points, deferred while the tour is dirty,
 * and deduplicated by icon path.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard;

import com.bridetra.metering.izar.icon.MediumUtils;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.NumberBinding;
import javafx.beans.binding.NumberExpression;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.ObservableList;
import javafx.geometry.BoundingBox;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dashboard widget showing a tour with its name, due date, progress, alarms and counters.
 */
public class TourWidget implements IDashboardWidget {

	/**
	 * Style class added to each of the three counter labels in the footer.
	 */
	private static final String ENLIGHT = "enlight";
	private static final Logger LOG = LoggerFactory.getLogger(TourWidget.class);
	/**
	 * Size used for the 14x14 counter SVG icons.
	 */
	private static final BoundingBox ICO_BOUNDS = new BoundingBox(0,0,14,14);
	/**
	 * Shared by all widgets; maps a medium type string to the icon path that addMediumType loads.
	 */
	private static final MediumUtils mediumUtils = new MediumUtils();
	/**
	 * Loaded lazily on the first toggle that needs it, then reused for every later toggle.
	 */
	private Image selectedImage;
	/**
	 * Set by genTourIcon; toggleTourTypeImage compares the shown image to it by reference to know
	 * which image is displayed.
	 */
	private Image tourTypeImage;
	/** Visual component. */
	private final StackPane uiComponent = new StackPane();
	/** The medium icons */
	private final HBox mediumIcons = new HBox();
	/** The counter for Meters/DataPoints */
	private final HBox counterIcons = new HBox();
	/** Handled Medium types */
	private final Set<String> containedMedia = new HashSet<>();
	/**
	 * Null until genTourIcon runs, which the constructor does before adding it to the title.
	 */
	private ImageView typeIcon;
	/**
	 * Stays null until addTourIndicator first runs; a non-null value means the indicator is
	 * already in the title.
	 */
	private IzarProgressIndicator indicator = null;

	/** Listener for Events not coming from javafx node hierarchy */
	private final IWidgetListener listener;

	/** Tour object. */
	private TourBean tour;
	/**
	 * Header row; addTourIndicator appends a spacer and the indicator to it, and the indicator's
	 * visibility follows this row's disabled state.
	 */
	private final HBox title;


	/**
	 * Constructor.
	 * 
	 * @param tourBean
	 *            Associated Tour bean.
	 */
	public TourWidget(final TourBean tourBean, final boolean closable, final IWidgetListener listener) {
		// May be null; onTourSelected checks for that before use.
		this.listener = listener;
		// Must be assigned before genTourIcon, genDueDateLabel, initMediumIcons and
		// initCounterIcons, all of which read the tour.
		tour = tourBean;
		final ObservableList<String> styleClass = uiComponent.getStyleClass();
		styleClass.addAll("clickable", "simpleDashboardWidget");
		uiComponent.setPrefWidth(290);

		final BorderPane data = new BorderPane();
		uiComponent.getChildren().add(data);

		title = new HBox();
		title.setId("title");
		title.setSpacing(5);
		title.setAlignment(Pos.CENTER_LEFT);
		// Creates typeIcon, so it has to run before the next line adds the icon to the title.
		genTourIcon();
		title.getChildren().add(typeIcon);

		final Label name = new Label();
		name.setId("tourName");
		name.getStyleClass().add("total");
		// Bound, so renaming the tour updates the header without rebuilding the widget.
		name.textProperty().bind(tourBean.getTourName());
		title.getChildren().add(name);
		data.setTop(title);

		final VBox description = new VBox();
		description.getStyleClass().add("description");
		
		description.getChildren().add(genDueDateLabel());

		// read meter count
		final Color colorRead = Color.web("#50B654");
		final BorderPane done = new BorderPane();
		final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TOUR_WGT_COUNT_DONE);
		final Label doneLabel = new Label(message);
		doneLabel.setTextFill(colorRead);
		doneLabel.setPrefWidth(75); //constant width so both labels start at the same position
		done.setLeft(doneLabel);
		// The bar fills done times width divided by total; for example, 30 done of 120 on a 200 px
		// bar gives a 50 px fill.
		done.setCenter(genProgressWithText(tourBean.getMeteringPointIsDoneCount(), tourBean.getPointTotalCount(), colorRead));
		description.getChildren().add(done);

		// alarm
		final Color colorWarn = Color.web(SeverityHelper.INSTANCE.getColorString(Severity.HIGH));
		final BorderPane warn = new BorderPane();
		// Binding managed to visible means the hidden alarm row takes no layout space.
		warn.managedProperty().bind(warn.visibleProperty());
		// The row is shown while at least one of the three severity levels is activated.
		warn.visibleProperty().bind(SeverityHelper.INSTANCE.highActivatedProperty.or(SeverityHelper.INSTANCE.mediumActivatedProperty).or(SeverityHelper.INSTANCE.lowActivatedProperty));
		final String message1 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TOUR_WGT_COUNT_ALARMS);
		final Label warnLabel = new Label(message1);
		warnLabel.setWrapText(true);
		warnLabel.setTextFill(colorWarn);
		warnLabel.setPrefWidth(75);  //constant width so both labels start at the same position
		warn.setLeft(warnLabel);
		warn.setCenter(genAlarmProgressWithText());
		description.getChildren().add(warn);

		data.setCenter(description);

		if (closable) {
			// Button for deleting the Widget
			final Button closeButton = new TouchButton();
			closeButton.setGraphic(new ImageView(ImageLoader.getSvgImage("/images/title/close", new BoundingBox(0, 0, 20, 20))));
			closeButton.getStyleClass().add("popup-close-button");
			StackPane.setAlignment(closeButton, Pos.TOP_RIGHT);
			// Clicking the close button unfavorites the tour and removes the card; see
			// deleteFromDashboard.
			closeButton.setOnAction(event -> deleteFromDashboard());
			uiComponent.getChildren().add(closeButton);
		}

		final StackPane bottom = new StackPane();
		bottom.getStyleClass().add("description");

		counterIcons.setId("counterIcons");
		bottom.getChildren().add(counterIcons);

		mediumIcons.setId("mediumIcons");
		bottom.getChildren().add(mediumIcons);
		// Counters and medium icons are two HBoxes stacked in the same StackPane, the counters
		// aligned left and the media aligned right, so they share one row.
		initMediumIcons(16);
		initCounterIcons();
		data.setBottom(bottom);

		// A click anywhere on the card selects the tour through the listener.
		uiComponent.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
			onTourSelected();
		});
	}

	@Override
	public StackPane getUiComponent() {
		return uiComponent;
	}

	/**
	 * @return tour
	 */
	public TourBean getTour() {
		return tour;
	}

	/**
	 * @param tour
	 *            the tour to set
	 */
	protected void setTour(final TourBean tour) {
		this.tour = tour;
	}

	public ImageView getTypeIcon() {
		return typeIcon;
	}

	/**
	 * Creates a progress bar out of a Stackpane with text.
	 * 
	 * @param value the current value
	 * @param pointTotalCount the point total count
	 * @param colorWarn the color of the progress bar
	 * @return the stack pane
	 */
	private StackPane genProgressWithText(final NumberExpression value, final IntegerProperty pointTotalCount, final Color colorWarn) {
		final StackPane stack = new StackPane();
		// Bottom-left alignment makes the foreground rectangle grow from the left edge, while the
		// text is re-centered separately.
		stack.setAlignment(Pos.BOTTOM_LEFT);
		final Rectangle backRect = new Rectangle();
		backRect.widthProperty().bind(stack.widthProperty());
		backRect.heightProperty().bind(stack.heightProperty());

		// Handheld mode leaves the bar background transparent; every other mode draws it white.
		if(ThemeManager.INSTANCE.getUiMode() == EnumUiMode.HANDHELD) {
			backRect.setFill(Color.TRANSPARENT);
		}else {
			backRect.setFill(Color.WHITE);
		}

		final NumberBinding progress = value.multiply(stack.widthProperty()).divide(pointTotalCount);
		final Rectangle foreRect = new Rectangle();
		foreRect.widthProperty().bind(progress);
		foreRect.heightProperty().bind(stack.heightProperty());
		foreRect.setFill(colorWarn);

		final Text label = new Text();
		// Shows the raw count as an integer, not a percentage.
		label.textProperty().bind(value.asString("%d"));
		StackPane.setAlignment(label, Pos.CENTER);

		stack.getChildren().add(backRect);
		stack.getChildren().add(foreRect);
		stack.getChildren().add(label);
		return stack;
	}

	/**
	 * Builds the alarm bar: one rectangle per severity, laid side by side in an HBox, so their
	 * widths add up to the full bar width. The text label is filled only when at least one level
	 * is activated.
	 */
	private BorderPane genAlarmProgressWithText() {
		final BorderPane stack = new BorderPane();

		final HBox progress = new HBox();
		progress.prefWidthProperty().bind(stack.widthProperty().subtract(5));
		progress.prefHeightProperty().bind(stack.heightProperty().subtract(5));

		// Deactivated severities stay bound to a constant zero, so they add nothing to the total
		// and their segment has zero width.
		NumberExpression severityHighCount = new SimpleIntegerProperty(0);
		NumberExpression severityMediumCount = new SimpleIntegerProperty(0);
		NumberExpression severityLowCount = new SimpleIntegerProperty(0);

		// Collects the counts of activated levels in high, medium, low order, separated by
		// slashes; for example, high and low active with counts 3 and 1 give "3/1".
		final StringBuilder builder = new StringBuilder();
		if(SeverityHelper.INSTANCE.isActivated(Severity.HIGH))	{
			severityHighCount = tour.getSeverityHighCount();
			// The value is read once here, so the label text is fixed at construction while the
			// bar widths below stay bound.
			builder.append(severityHighCount.getValue());
		}

		if(SeverityHelper.INSTANCE.isActivated(Severity.MEDIUM)) {
			severityMediumCount = tour.getSeverityMediumCount();
			if(builder.length() != 0) {
				builder.append('/');
			}
			builder.append(severityMediumCount.getValue());
		}

		if(SeverityHelper.INSTANCE.isActivated(Severity.LOW)) {
			severityLowCount = tour.getSeverityLowCount();
			if(builder.length() != 0) {
				builder.append('/');
			}
			builder.append(severityLowCount.getValue());
		}

		// The sum of the three expressions drives every segment width and the blank placeholder.
		final NumberBinding totalSeverityCount = Bindings.add(Bindings.add(severityHighCount, severityMediumCount), severityLowCount);

		final Rectangle foreBlank = new Rectangle();
		foreBlank.widthProperty().bind(stack.widthProperty());
		foreBlank.heightProperty().bind(stack.heightProperty());

		if(ThemeManager.INSTANCE.getUiMode() == EnumUiMode.HANDHELD) {
			foreBlank.setFill(Color.TRANSPARENT);
		}else {
			foreBlank.setFill(Color.WHITE);
		}

		foreBlank.managedProperty().bind(foreBlank.visibleProperty());
		// The blank rectangle fills the bar only while the total is zero; when it is hidden, the
		// managed binding removes it from the HBox layout.
		foreBlank.visibleProperty().bind(totalSeverityCount.isEqualTo(0));

		// Each segment width is its count times the width divided by the total; for example,
		// counts 2, 1 and 1 on a 200 px bar give 100, 50 and 50 px.
		final NumberBinding progressHigh = severityHighCount.multiply(stack.widthProperty()).divide(totalSeverityCount);
		final Rectangle foreRectHigh = new Rectangle();
		foreRectHigh.widthProperty().bind(progressHigh);
		foreRectHigh.heightProperty().bind(stack.heightProperty());
		foreRectHigh.setFill(SeverityHelper.INSTANCE.getColorHigh());

		final NumberBinding progressMedium = severityMediumCount.multiply(stack.widthProperty()).divide(totalSeverityCount);
		final Rectangle foreRectMedium = new Rectangle();
		foreRectMedium.widthProperty().bind(progressMedium);
		foreRectMedium.heightProperty().bind(stack.heightProperty());
		foreRectMedium.setFill(SeverityHelper.INSTANCE.getColorMedium());

		final NumberBinding progressLow = severityLowCount.multiply(stack.widthProperty()).divide(totalSeverityCount);
		final Rectangle foreRectLow = new Rectangle();
		foreRectLow.widthProperty().bind(progressLow);
		foreRectLow.heightProperty().bind(stack.heightProperty());
		foreRectLow.setFill(SeverityHelper.INSTANCE.getColorLow());

		progress.getChildren().add(foreBlank);
		progress.getChildren().add(foreRectHigh);
		progress.getChildren().add(foreRectMedium);
		progress.getChildren().add(foreRectLow);
		stack.getChildren().add(progress);

		// An empty builder means no level is activated, so no label is added.
		if(builder.length() != 0) {
			final Label label = new Label();
			// The text style follows the highest activated level, and it is applied only when the
			// total is non-zero at construction time.
			if(totalSeverityCount.isNotEqualTo(0).get()) {
				if(SeverityHelper.INSTANCE.highActivatedProperty.get()) {
					label.setStyle(SeverityHelper.INSTANCE.getTextStyle(Severity.HIGH));
				}else if(SeverityHelper.INSTANCE.mediumActivatedProperty.get()) {
					label.setStyle(SeverityHelper.INSTANCE.getTextStyle(Severity.MEDIUM));
				}else if(SeverityHelper.INSTANCE.lowActivatedProperty.get()) {
					label.setStyle(SeverityHelper.INSTANCE.getTextStyle(Severity.LOW));
				}
			}
			label.setText(builder.toString());
			stack.setCenter(label);
		}

		return stack;
	}

	/**
	 * Passes only the tour's index; what selection means is left to the listener.
	 */
	private final void onTourSelected() {
		if(listener != null) {
			listener.setSelectedTourListId(tour.getIndex().get());
		}
	}

	private final void initCounterIcons() {
		counterIcons.setSpacing(3);
		counterIcons.setAlignment(Pos.CENTER_LEFT);
		final Image icoTotal = ImageLoader.getSvgImage("/images/home/meter", ICO_BOUNDS);
		final ImageView ivTotal = new ImageView(icoTotal);
		ivTotal.setId("ivTotal");
		final Label labTotal = new Label("", ivTotal);
		labTotal.setId("labTotal");
		labTotal.getStyleClass().add(ENLIGHT);
		// The total is bound and updates live, while the manual and additional-info counts below
		// are read once as text.
		labTotal.textProperty().bind(tour.getPointTotalCount().asString());

		// ---- amount of handheld-tasks ---- //
		final Image icoManu = ImageLoader.getSvgImage("/images/home/hand", ICO_BOUNDS);
		final ImageView ivManu = new ImageView(icoManu);
		ivManu.setId("ivManu");
		final Label labManu = new Label(Integer.toString(tour.getManualMeterCount().get()), ivManu);
		labManu.setId("labManu");
		labManu.getStyleClass().add(ENLIGHT);

		// ---- amount of tasks with additional information ---- //
		final Image icoInfo = ImageLoader.getSvgImage("/images/home/edit", ICO_BOUNDS);
		final ImageView ivInfo = new ImageView(icoInfo);
		ivInfo.setId("ivInfo");
		final Label labInfo = new Label(Integer.toString(tour.getAddInfoCount().get()), ivInfo);
		labInfo.setId("labInfo");
		labInfo.getStyleClass().add(ENLIGHT);
		final ObservableList<Node> children = counterIcons.getChildren();
		children.addAll(labTotal, labManu, labInfo);
	}

	private final void initMediumIcons(final double iconHeight) {
		// A 1 px wide empty image fixes the row height at iconHeight even before any medium icon
		// has been added.
		final ImageView emptyIcon = new ImageView();
		emptyIcon.setImage(ImageLoader.getImage("icon/empty.png"));
		emptyIcon.setPreserveRatio(false);
		emptyIcon.setFitHeight(iconHeight);
		emptyIcon.setFitWidth(1);
		mediumIcons.getChildren().add(emptyIcon);
		mediumIcons.setSpacing(2);
		mediumIcons.setAlignment(Pos.CENTER_RIGHT);
		final BooleanProperty dirty = tour.getDirty();
		// A clean tour is scanned immediately; a dirty one is scanned only once its flag turns
		// false.
		if (!dirty.get()) {
			for (final MeteringPointBean meteringPoint : tour.getMeteringPoints()) {
				addMediumType(meteringPoint.getMeterMedium().get(), iconHeight);
			}
		} else {
			// wait until the tour is no longer dirty before collecting the media
			dirty.addListener((value, oldValue, newValue) -> {
				if(!newValue) {
					for (final MeteringPointBean meteringPoint : tour.getMeteringPoints()) {
						addMediumType(meteringPoint.getMeterMedium().get(), iconHeight);
					}
				}
			});
		}
	}

	private void addMediumType(final String mediumType, final double iconHeight) {
		// Points without a medium type are skipped.
		if(mediumType != null) {
			// The lock makes lookup and insertion into containedMedia one atomic step; adding the
			// node itself is handed to runInUi.
			synchronized (containedMedia) {
				final String iconStr = mediumUtils.getMediumIcon(mediumType);
				// Set.add returns false for a path already present, so two media that map to the
				// same icon produce only one view.
				final boolean isNotInSet = containedMedia.add(iconStr);
				if (isNotInSet) {
					final Image icon = ImageLoader.getImage(iconStr);
					// No view is added when the image cannot be loaded.
					if (icon != null) {
						final ImageView view = new ImageView(icon);
						view.setId("imageViewId"+mediumType);
						view.setFitHeight(iconHeight);
						view.setSmooth(true);
						view.setPreserveRatio(true);
						// Node changes go through runInUi, since this method also runs from the
						// dirty listener.
						UiThreadUtil.INSTANCE.runInUi(() -> mediumIcons.getChildren().add(view));
					}
				}
			}
		}
	}

	/**
	 * Removes the tour from the favorites in persistence and removes this widget from the
	 * dashboard.
	 */
	private final void deleteFromDashboard() {
		// unmark the tour as favorite
		tour.getFavorite().set(false);
		// If setTourFav throws, the error is logged and the widget stays on the dashboard,
		// although the bean flag was already cleared above.
		try {
			ServicesImpl.INSTANCE.getTourService().setTourFav(tour.getIndex().get(), false);
			final Node widget = getUiComponent();
			final Parent parent = widget.getParent();
			// The card is removed only from a FlowPane parent; any other parent is logged with a
			// fresh ClassCastException to record a stack trace.
			if(parent instanceof FlowPane) {
				((FlowPane)parent).getChildren().remove(widget);
			}else {
				LOG.error("Wrong instance of group widget parent. Expected was FlowPane but was {}.", parent, new ClassCastException());
			}
		} catch (final PersistencyException ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}

	private final Label genDueDateLabel() {
		final Label labDueDate = new Label();
		// Listeners fire only on change, so the line after this sets the initial text directly.
		tour.getDueDate().addListener((value, oldValue, newValue) -> {
			labDueDate.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TOUR_WGT_DUE) + ' ' + formatDate(newValue));
		});
		labDueDate.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TOUR_WGT_DUE) + ' '
				+ formatDate(tour.getDueDate().get()));
		return labDueDate;
	}

	private final String formatDate(final Calendar value) {
		// A null date shows " - "; otherwise the time in milliseconds is formatted in the medium
		// date style.
		return value == null ? " - " : DateTimePointFormat.INSTANCE.format(value.getTimeInMillis(), DateFormat.MEDIUM, -1);
	}

	private void genTourIcon() {
		typeIcon = new ImageView();
		typeIcon.setId("tourTypeIcon");
		// Each listed tour type has its own image; any other type falls back to the generic tour
		// image.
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
		typeIcon.setSmooth(true);
		typeIcon.setPreserveRatio(true);
		typeIcon.setFitHeight(40);
		// Stored so toggleTourTypeImage can restore it and detect which image is shown.
		tourTypeImage = typeIcon.getImage();
	}

	/**
	 * Enter and leave need no work for this widget.
	 */
	@Override
	public void onEnter() {
	}

	@Override
	public void onLeave() {
	}

	/**
	 * Repeated calls do nothing. The 25 px indicator is moved down by half the spare height,
	 * (title height − 25) / 2; for example, a 40 px title gives 7.5 px.
	 */
	public void addTourIndicator() {
		if(indicator == null) {
			indicator = new IzarProgressIndicator();
			indicator.setSize(25);
			indicator.translateYProperty().bind(title.heightProperty().subtract(25).divide(2));
			indicator.managedProperty().bind(indicator.visibleProperty());
			indicator.visibleProperty().bind(title.disabledProperty());

			// This spacer grows to push the indicator to the right edge, and it takes space only
			// while the indicator is visible.
			final Region region = new Region();
			HBox.setHgrow(region, Priority.ALWAYS);
			title.getChildren().add(region);
			region.managedProperty().bind(region.visibleProperty());
			region.visibleProperty().bind(indicator.visibleProperty());

			title.getChildren().add(indicator);
		}
	}

	public void toggleTourTypeImage() {
		// Reference comparison: anything other than the original type image counts as the selected
		// state and is switched back.
		if(typeIcon.getImage() == tourTypeImage) {
			if(selectedImage == null) {
				selectedImage = ImageLoader.getImage("/status/elt-ok.png");	
			}
			typeIcon.setImage(selectedImage);
		}else {
			typeIcon.setImage(tourTypeImage);
		}
	}
}
