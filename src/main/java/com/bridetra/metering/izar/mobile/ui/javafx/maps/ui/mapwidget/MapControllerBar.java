/*
 * Builds the row of map buttons and turns each click into a change of the mapsforge model, the
 * follow-GPS flag or the marker manager. Placement and read/unread choices cycle through their
 * enums by ordinal and go to the marker manager together, while the alarm choice is taken from
 * what the marker manager returned for the previous click. Only placement and alarm choice are
 * written to the stored map parameters; the read/unread choice is not stored. Buttons live in a
 * map filled by the constructor, so every lookup by button type assumes construction has finished.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MapParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayAlarm;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayPosition;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayReadUnread;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

import org.mapsforge.core.model.Dimension;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.core.util.LatLongUtils;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.model.Model;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The buttons over the map: zoom in and out, show all metering points, follow the GPS position,
 * and switch where metering points are placed, which of them are shown by reading state, and which
 * alarms they mark. The chosen placement and alarm marking are stored in the map parameters.
 */
public final class MapControllerBar extends HBox {

    private static final Logger LOG = LoggerFactory.getLogger(MapControllerBar.class);

    /**
     * Size in pixels to which every button's SVG icon is rendered, 32 by 32.
     */
    private static final Bounds ICON_BOX = new BoundingBox(0, 0, 32, 32);

    /**
     * Style class that marks the POSITION button while the map follows the GPS position.
     */
    private static final String STYLE_ACTIVE = "active";

    /**
     * The buttons of the bar.
     */
    public enum CONTROL_BUTTONS {
        /** Zoom in. */
        ZOOM_IN,
        /** Zoom out. */
        ZOOM_OUT,
        /** Show all metering points. */
        CENTER_ZOOM,
        /** Follow the GPS position. */
        POSITION,
        /** Switch where the metering points are placed. */
        TOGGLE_MARKER,
        /** Switch which metering points are shown by reading state. */
        READ_UNREAD,
        /** Switch which alarms are marked. */
        ALARM
    }

    private final Model model;

    private final BooleanProperty followGps;

    private final MarkerManager markerManager;

    private final MapWidget mapWidget;

    /**
     * Filled with every constant by buildController, so later lookups by button type never return
     * null.
     */
    private final Map<CONTROL_BUTTONS, Button> buttons = new EnumMap<>(CONTROL_BUTTONS.class);

    private EnumPOIDisplayPosition currentPOIDisplay = EnumPOIDisplayPosition.DEVICE;

    private EnumPOIDisplayReadUnread currentPOIDisplayReadUnread = EnumPOIDisplayReadUnread.BOTH;

    private EnumPOIDisplayAlarm currentPOIDisplayAlarm = EnumPOIDisplayAlarm.ALL;

    /** The alarm marking that the alarm button switches to, as the marker manager names it. */
    private EnumPOIDisplayAlarm nextPOIDisplayAlarm = EnumPOIDisplayAlarm.HIGH_AND_MEDIUM;

    /**
     * @param model the model of the map
     * @param followGps true while the map follows the GPS position
     * @param markerManager the markers of the map
     * @param isLive true on the map of a running tour
     * @param mapWidget the map
     */
    public MapControllerBar(final Model model, final BooleanProperty followGps, final MarkerManager markerManager,
            final boolean isLive, final MapWidget mapWidget) {
        // 6 pixels between the buttons.
        super(6);
        this.model = model;
        this.followGps = followGps;
        this.markerManager = markerManager;
        this.mapWidget = mapWidget;
        setId("mapControllerBar");
        getStyleClass().add("map-controller-bar");
        setAlignment(Pos.CENTER);
        setPadding(new Insets(6));
        // Clicks on the bar's empty space fall through to the map beneath instead of being taken
        // by the bar.
        setPickOnBounds(false);
        // Keeps a parent StackPane from stretching the bar to its own size, so it stays a compact
        // row at the bottom centre.
        setMaxSize(Region.USE_PREF_SIZE, Region.USE_PREF_SIZE);
        StackPane.setAlignment(this, Pos.BOTTOM_CENTER);
        // The buttons must exist before the POSITION button is styled below, since markActive
        // looks it up in the button map.
        buildController();
        // The follow button shows whether the map follows the position.
        followGps.addListener((value, oldValue, newValue) -> markActive(CONTROL_BUTTONS.POSITION, Boolean.TRUE.equals(newValue)));
        // The listener only fires on changes, so the starting state is applied here once.
        markActive(CONTROL_BUTTONS.POSITION, followGps.get());
        // isLive is used for this log line only.
        LOG.debug("Map controls built for a {} map.", isLive ? "live" : "static");
    }

    private void buildController() {
        addButton(CONTROL_BUTTONS.ZOOM_IN, event -> model.mapViewPosition.zoomIn());
        addButton(CONTROL_BUTTONS.ZOOM_OUT, event -> model.mapViewPosition.zoomOut());
        addButton(CONTROL_BUTTONS.CENTER_ZOOM, event -> {
            // Following is switched off first; through the listener this also drops the POSITION
            // button's active style.
            followGps.set(false);
            performCenterAndZoom();
        });
        // Only flips the flag; the listener registered in the constructor restyles the button.
        addButton(CONTROL_BUTTONS.POSITION, event -> followGps.set(!followGps.get()));
        addButton(CONTROL_BUTTONS.TOGGLE_MARKER, event -> {
            final EnumPOIDisplayPosition[] values = EnumPOIDisplayPosition.values();
            // Next placement by ordinal, wrapping around: BOTH has ordinal 2, and (2 + 1) % 3 = 0
            // gives DEVICE.
            setCurrentPOIDisplay(values[(currentPOIDisplay.ordinal() + 1) % values.length]);
            performChangePOIPosition();
            // Stored after applying, so the map changes even if writing the parameters fails.
            storeParameters();
        });
        addButton(CONTROL_BUTTONS.READ_UNREAD, event -> {
            final EnumPOIDisplayReadUnread[] values = EnumPOIDisplayReadUnread.values();
            // Cycles BOTH, READ, UNREAD; unlike the other two choices it is not stored.
            currentPOIDisplayReadUnread = values[(currentPOIDisplayReadUnread.ordinal() + 1) % values.length];
            performChangePOIPosition();
        });
        addButton(CONTROL_BUTTONS.ALARM, event -> {
            // Applies the choice the marker manager proposed on the previous click,
            // HIGH_AND_MEDIUM on the first one, instead of cycling locally.
            setCurrentPOIDisplayAlarm(nextPOIDisplayAlarm);
            performChangePOIAlarm();
            storeParameters();
        });
    }

    private void addButton(final CONTROL_BUTTONS type, final EventHandler<? super MouseEvent> handler) {
        final Button button = new Button();
        // Id and icon come from the constant name: ZOOM_IN gives the id map-zoom_in and the icon
        // /images/map/zoom-in.
        button.setId("map-" + type.name().toLowerCase(Locale.ROOT));
        button.getStyleClass().addAll("map-button", "clickable");
        button.setFocusTraversable(false);
        button.setGraphic(new ImageView(ImageLoader.getSvgImage(
                "/images/map/" + type.name().toLowerCase(Locale.ROOT).replace('_', '-'), ICON_BOX)));
        // A hidden button gives up its space in the row, so setButtonVisible closes the gap.
        button.managedProperty().bind(button.visibleProperty());
        button.setOnMouseClicked(event -> {
            handler.handle(event);
            // Consumed after the handler so the click does not also reach the map.
            event.consume();
        });
        buttons.put(type, button);
        getChildren().add(button);
    }

    private void markActive(final CONTROL_BUTTONS type, final boolean active) {
        final Button button = buttons.get(type);
        // Removing first keeps the style class from being listed twice when the button is marked
        // active again.
        button.getStyleClass().remove(STYLE_ACTIVE);
        if (active) {
            button.getStyleClass().add(STYLE_ACTIVE);
        }
    }

    /**
     * Shows or hides buttons.
     * @param visible true to show them
     * @param types the buttons
     */
    public void setButtonVisible(final boolean visible, final CONTROL_BUTTONS... types) {
        for (final CONTROL_BUTTONS type : types) {
            buttons.get(type).setVisible(visible);
        }
    }

    /** @return where the metering points are placed */
    public EnumPOIDisplayPosition getCurrentPOIDisplay() {
        return currentPOIDisplay;
    }

    /**
     * @param position where the metering points are placed; null keeps the current placement
     */
    public void setCurrentPOIDisplay(final EnumPOIDisplayPosition position) {
        if (position != null) {
            currentPOIDisplay = position;
        }
    }

    /** @return which metering points are shown by reading state */
    public EnumPOIDisplayReadUnread getCurrentPOIDisplayReadUnread() {
        return currentPOIDisplayReadUnread;
    }

    /**
     * @param alarm which alarms the metering points mark; null keeps the current marking
     */
    public void setCurrentPOIDisplayAlarm(final EnumPOIDisplayAlarm alarm) {
        if (alarm != null) {
            currentPOIDisplayAlarm = alarm;
        }
    }

    /** Places and shows the metering points as chosen. */
    public void performChangePOIPosition() {
        // Placement and read/unread choice always go to the marker manager together, whichever of
        // them changed.
        markerManager.setMarkersVisible(currentPOIDisplay, currentPOIDisplayReadUnread);
    }

    /** Marks the alarms of the metering points as chosen. */
    public void performChangePOIAlarm() {
        // The returned value becomes the choice the alarm button applies next.
        nextPOIDisplayAlarm = markerManager.setMarkersAlarmVisible(currentPOIDisplayAlarm);
    }

    /**
     * Shows all metering points: the map is centred on them at the highest zoom that shows them
     * all; without metering points it is centred on the GPS position, if known.
     */
    public void performCenterAndZoom() {
        // A new list of the getMPointMarkers keys, so more positions can be added without changing
        // the marker manager's map.
        final List<LatLong> positions = new ArrayList<>(markerManager.getMPointMarkers().keySet());
        // The getBrMarkers positions are added only for the BEST_READING and BOTH placements.
        if (currentPOIDisplay != EnumPOIDisplayPosition.DEVICE) {
            positions.addAll(markerManager.getBrMarkers().values());
        }
        // With no positions the view is centred on the current position marker, if there is one
        // with a position, and the zoom is kept.
        if (positions.isEmpty()) {
            final Layer position = markerManager.getCurrentPosMarker();
            if (position != null && position.getPosition() != null) {
                model.mapViewPosition.setCenter(position.getPosition());
            }
            return;
        }
        final org.mapsforge.core.model.BoundingBox bounds = new org.mapsforge.core.model.BoundingBox(positions);
        final Dimension dimension = model.mapViewDimension.getDimension();
        // Until the view has a size, such as before its first layout, the current zoom is kept and
        // only the centre moves.
        byte zoom = model.mapViewPosition.getZoomLevel();
        if (dimension != null && dimension.width > 0 && dimension.height > 0) {
            zoom = LatLongUtils.zoomForBounds(dimension, bounds, model.displayModel.getTileSize());
            // Clamped to the view's zoom limits: a computed 20 with a maximum of 18 becomes 18.
            zoom = (byte) Math.max(model.mapViewPosition.getZoomLevelMin(), Math.min(zoom, model.mapViewPosition.getZoomLevelMax()));
        }
        // Centre and zoom are set together in a single MapPosition.
        model.mapViewPosition.setMapPosition(new MapPosition(bounds.getCenterPoint(), zoom));
        mapWidget.requestLayout();
    }

    /**
     * Stores the placement and the alarm marking in the map parameters.
     */
    private void storeParameters() {
        final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
        try {
            // Read-modify-write: the stored parameters are loaded first, so only these two fields
            // change and the other map settings are kept.
            final MapParameter parameter = settings.getConfig(new MapParameter());
            parameter.setMapDisplayPositionMode(currentPOIDisplay.getCode());
            parameter.setMapSeverityMode(currentPOIDisplayAlarm.getCode());
            settings.setConfig(parameter);
        } catch (final IOException e) {
            // A failure only reaches the log; the choices stay in effect on the map.
            LOG.error("Cannot store the map parameters.", e);
        }
    }
}
