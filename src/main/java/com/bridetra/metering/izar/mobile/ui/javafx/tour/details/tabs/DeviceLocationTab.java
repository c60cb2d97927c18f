/*
 * Builds a read-only tab that shows a metering point's location as a two-column grid of translated
 * labels and values taken from the point's PoiInfo. With useVBox the grid sits alone in a VBox.
 * Otherwise a MapWidget showing only this point is placed beside the grid in a SplitPane, but only
 * when a GPS position is known; without one the grid sits in a FlowPane. The map exists only in
 * that split-pane case, so destroy, onDisplay and onLeave check it for null before touching it.
 * onDisplay binds heights to an enclosing ScrollPane and onLeave undoes those bindings, so the two
 * are meant to be called as a pair.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs;

import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.math.PositionTools;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget.MapControllerBar;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget.MapWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import javafx.geometry.Insets;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.mapsforge.core.model.LatLong;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class DeviceLocationTab implements ITabElement
{

    /**
     * Returns true when the location's PoiInfo holds at least one property, so callers can decide
     * whether to build the tab at all; it reads the location through getValue(), while the
     * constructor uses get().
     */
    public static boolean toBeDisplayed(final MeteringPointBean meteringPointBean)
    {

        final PoiInfo poiInfo = meteringPointBean.getLocation().getValue();
        return !poiInfo.getProperties().isEmpty();
    }

    /**
     * Assigned only in the GPS split-pane branch of the constructor and null in every other
     * layout.
     */
    private MapWidget mapWidget;

    /**
     * Assigned exactly once in each constructor branch and returned by getPanelNode.
     */
    private final Pane rootNode;

    public DeviceLocationTab(final MeteringPointBean bean, final boolean useVBox)
    {

        // Properties of location
        final GridPane data = new GridPane();
        data.setPadding(new Insets(5));
        data.setHgap(10);
        // The label column takes 30 percent and the value column 70 percent of the grid width.
        final ColumnConstraints cl1 = new ColumnConstraints();
        cl1.setPercentWidth(30);
        cl1.setHgrow(Priority.ALWAYS);
        cl1.setFillWidth(true);

        final ColumnConstraints cl2 = new ColumnConstraints();
        cl2.setHgrow(Priority.ALWAYS);
        cl2.setPercentWidth(70);
        cl2.setFillWidth(true);
        data.getColumnConstraints().addAll(cl1, cl2);

        // Every row below reads one field of this PoiInfo.
        final PoiInfo poiInfo = bean.getLocation().get();

        // DetailHelper.addRow appends rows in call order, so the order of these calls is the order
        // on screen.
        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_LABEL, false),
                poiInfo.get(PoiInfo.Field.LABEL), true, "");

        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_COUNTRY, false),
                poiInfo.get(PoiInfo.Field.COUNRTY), true, "");

        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_CITY, false),
                poiInfo.get(PoiInfo.Field.CITY), true, "");

        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_AREA, false),
                poiInfo.get(PoiInfo.Field.AREA_NUMBER), true, "");

        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_POSTCODE, false),
                poiInfo.get(PoiInfo.Field.ZIPCODE), true, "");

        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_STREET, false),
                poiInfo.get(PoiInfo.Field.STREET), true, "");

        // Missing fields become empty strings so the concatenation cannot hit null; number "12"
        // with add-on "b" gives "12 b", an empty add-on gives "12", and an empty number with
        // add-on "b" gives " b".
        final String strNo = StringUtils.defaultString(poiInfo.get(PoiInfo.Field.STREET_NUMBER), "");
        final String strAddon = StringUtils.defaultString(poiInfo.get(PoiInfo.Field.STREET_NUMBER_ADD_ON), "");

        String strNoValue = strNo;
        if (StringUtils.isNotEmpty(strAddon))
        {
            strNoValue = strNoValue.concat(" ").concat(strAddon);
        }
        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_STREETNUMBER, false),
                strNoValue, true, "");

        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_ROOM, false),
                poiInfo.get(PoiInfo.Field.STREET_NUMBER_ADD_ON_ROOM), true, "");

        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_FLOOR, false),
                poiInfo.get(PoiInfo.Field.STREET_NUMBER_ADD_ON_FLOOR), true, "");

        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_BUILDING, false),
                poiInfo.get(PoiInfo.Field.BUILDING_NUMBER), true, "");

        final String pitName = StringUtils.defaultString(poiInfo.get(PoiInfo.Field.PIT_NAME), "");
        final String pitNo = StringUtils.defaultString(poiInfo.get(PoiInfo.Field.PIT_NUMBER), "");

        // Label and value grow together: with pit name "North" and number "7" the value is "North
        // - 7" and the label is the pit-name text, then " / ", then the pit-number text; with no
        // number only the name and its label are shown.
        String pitValue = pitName;
        String localeString =
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_PITNAME, false);

        if (StringUtils.isNotEmpty(pitNo))
        {

            final String noString =
                    DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_PITNUMBER, false);
            localeString = localeString.concat(" / ").concat(noString);
            pitValue = pitValue.concat(" - ").concat(pitNo);
        }
        DetailHelper.INSTANCE.addRow(data, localeString, pitValue, true, "");

        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_DIGICODE, false),
                poiInfo.get(PoiInfo.Field.DIGICODE), true, "");

        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_INFO, false),
                poiInfo.get(PoiInfo.Field.ADD_INFO), true, "");

        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_LAT, false),
                poiInfo.get(PoiInfo.Field.GPS_LAT), true, "");

        DetailHelper.INSTANCE.addRow(data,
                DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_LNG, false),
                poiInfo.get(PoiInfo.Field.GPS_LON), true, "");

        // The VBox layout never shows a map, whatever the GPS position.
        if (useVBox)
        {
            final VBox vbox = new VBox(data);
            vbox.setSpacing(10);
            rootNode = vbox;
        } else
        {
            // Show a map next to the data only when a GPS position is known
            final LatLong actualLatLon = PositionTools.getGPSPosition(bean);
            // No position means no map, so mapWidget stays null for the lifetime of this tab.
            if (actualLatLon == null)
            {
                final FlowPane hbox = new FlowPane(data);
                rootNode = hbox;
                // Applies the same sizing helper that HistoricDataTab uses for its FlowPane root.
                ReadOutDataTab.size(rootNode, hbox);
            } else
            {
                // Keeps the grid at least 400 pixels wide inside the split pane and gives it more
                // padding than the other layouts.
                data.setMinWidth(400.0);
                data.setPadding(new Insets(10));

                final SplitPane splitPane = new SplitPane();

                mapWidget = new MapWidget(false);

                mapWidget.showSingleMeteringPoint(bean);

                final MapControllerBar mcBar = mapWidget.getControlBar();
                // Hides the read/unread, center-zoom and marker-toggle buttons, leaving the rest
                // of the map controls visible.
                mcBar.setButtonVisible(false, MapControllerBar.CONTROL_BUTTONS.READ_UNREAD,
                        MapControllerBar.CONTROL_BUTTONS.CENTER_ZOOM, MapControllerBar.CONTROL_BUTTONS.TOGGLE_MARKER);

                splitPane.getItems().addAll(data, mapWidget);
                // The split pane is wrapped in a plain Pane, and its preferred size is bound to
                // that pane's size so it follows whatever size the tab is given.
                rootNode = new Pane(splitPane);

                splitPane.prefWidthProperty().bind(rootNode.widthProperty());
                splitPane.prefHeightProperty().bind(rootNode.heightProperty());
            }

        }

    }

    public void destroy()
    {
        // Only the split-pane layout has a map to release.
        if (mapWidget != null)
        {
            mapWidget.destroyAll();
        }

    }

    @Override
    public String getHelpSection()
    {
        return "deviceLocationTab";
    }

    @Override
    public String getPanelName(final Labeled button)
    {
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumTourLangData.GROUPWIDGET_LOCATION_HEADERTEXT);
    }

    @Override
    public Pane getPanelNode()
    {
        return rootNode;
    };

    @Override
    public void init()
    {
        // Nothing to intialize
    }

    @Override
    public boolean isInitialized()
    {
        return true;
    }

    @Override
    public void onDisplay(final AbstractScreen viewWrapper)
    {
        // The parent is only known once the tab is attached, so the bindings are made here; in a
        // ScrollPane the root and the map stretch to at least the viewport height.
        final Parent p = rootNode.getParent();
        if (p instanceof ScrollPane && mapWidget != null)
        {
            rootNode.minHeightProperty().bind(((ScrollPane) p).heightProperty());
            mapWidget.prefHeightProperty().bind(((ScrollPane) p).heightProperty());
        }

    }

    @Override
    public boolean onLeave()
    {
        // Called even when nothing was bound, because unbinding a JavaFX property that has no
        // binding does nothing.
        rootNode.minHeightProperty().unbind();
        if (mapWidget != null)
        {
            mapWidget.prefHeightProperty().unbind();
        }
        return true;
    }

    @Override
    public boolean isScrollWanted()
    {
        return false;
    }
}
