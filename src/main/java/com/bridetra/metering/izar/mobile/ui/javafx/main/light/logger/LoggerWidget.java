/*
 * Builds a dashboard tile that shows one logger entry as a header above a column of name/value
 * rows. The constructor lays out a StackPane holding a BorderPane, with the header label on top
 * and a VBox in the center. It then picks a fill routine from the runtime type of the item: an
 * event log row, an error log row, or a list of name/value pairs. Each fill routine sets the
 * header text and appends one GridPane per displayed row to the VBox. Error rows map error IDs to
 * SVG icons through a static flag-to-icon cache that is built once, when the class loads.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.logger;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumErrorFlagIcon;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.DataToTableConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.RowValueData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.RowValueError;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard.IDashboardWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.mbus.utils.locale.MBusTranslationManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import javafx.geometry.BoundingBox;
import javafx.geometry.Pos;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class LoggerWidget implements IDashboardWidget {

    /** Icon path. */
    private static final String PATH_ICONS = "/images/errorflags/";

    /** Cache between {@link EnumErrorFlag} and {@link EnumErrorFlagIcon}. */
    private static Map<EnumErrorFlag, EnumErrorFlagIcon> iconMap = new EnumMap<>(EnumErrorFlag.class);

    /** Icon size. */
    private static final BoundingBox ICON_FLAG_SIZE;

    /** Component to display. */
    private final StackPane uiComponent;

    /** value list. */
    final List<String> listValue;

    /**
     * Header label; holds the entry's timestamp or, for pair lists, the concatenated date values.
     */
    final Label header;
    /**
     * Receives one GridPane row for each displayed value, in the order the fill routine visits
     * them.
     */
    final VBox description;

    static {
        // Inverts the icon enum so each flag listed by an icon maps to that icon; if a flag is
        // listed under two icons, put overwrites, so the later icon in declaration order wins.
        for (EnumErrorFlagIcon icon : EnumErrorFlagIcon.values()) {
            for (EnumErrorFlag err : icon.getErrors()) {
                iconMap.put(err, icon);
            }
        }
        // Every flag icon is requested at 15 by 15.
        ICON_FLAG_SIZE = new BoundingBox(0, 0, 15, 15);
    }

    /**
     * Constructor.
     */
    public LoggerWidget(Object item, Map<EnumErrorFlag, String> mapAlarmIcon) {
        super();
        uiComponent = new StackPane();
        listValue = new ArrayList<String>();
        uiComponent.getStyleClass().addAll("clickable", "simpleDashboardWidget");
        uiComponent.setPrefWidth(290);
        BorderPane data = new BorderPane();
        uiComponent.getChildren().add(data);

        HBox title = new HBox();
        title.setSpacing(5);
        title.setAlignment(Pos.CENTER_LEFT);
        header = new Label();
        header.setId("header");

        title.getChildren().add(header);
        data.setTop(title);

        description = new VBox();
        description.getStyleClass().add("description");
        data.setCenter(description);

        // An item of any other type, including null (instanceof is false for null), leaves the
        // header blank and adds no rows.
        if (item instanceof RowValueData) {
            fillInEventLog((RowValueData) item);
        }
        if (item instanceof RowValueError) {
            fillInErrorLog((RowValueError) item, mapAlarmIcon);
        }

        // Any List instance is taken as a list of name/value pairs.
        if (item instanceof List) {
            fillInStringList((List<Pair<String, String>>) item);
        }

    }

    @Override
    public StackPane getUiComponent() {
        return uiComponent;
    }

    /**
     * @return the icon path
     */
    public static String getPATH_ICONS() {
        return PATH_ICONS;
    }

    /**
     * @param list name/value pairs; date entries form the header, the rest become rows
     */
    private final void fillInStringList(List<Pair<String, String>> list) {
        // First pass builds the header from the date entries only, concatenated in list order; a
        // date value gets a trailing space and a date-time value does not, so a date followed by a
        // time reads as "date time".
        StringBuilder sb = new StringBuilder();
        for (Pair<String, String> item : list) {
            // Names are matched against translated labels, so which pairs count as dates depends
            // on the current translation of the two semantic IDs.
            if (MBusTranslationManager.INSTANCE.getMessage(DataToTableConverter.SEMANTIC_VALUE_MBUS_DATE_TIME).equals(item.getElt1())) {
                sb.append(item.getElt2());
            } else if (MBusTranslationManager.INSTANCE.getMessage(DataToTableConverter.SEMANTIC_VALUE_MBUS_DATE).equals(item.getElt1())) {
                sb.append(item.getElt2()).append(" ");
            }
        }

        header.setText(sb.toString());

        // Second pass adds one row for every pair whose name matches neither date label, so date
        // entries appear only in the header.
        for (Pair<String, String> item : list) {
            if (!MBusTranslationManager.INSTANCE.getMessage(DataToTableConverter.SEMANTIC_VALUE_MBUS_DATE_TIME).equals(item.getElt1())
                    && !MBusTranslationManager.INSTANCE.getMessage(DataToTableConverter.SEMANTIC_VALUE_MBUS_DATE).equals(item.getElt1())) {

                GridPane pane = new GridPane();
                pane.setHgap(10);
                pane.setVgap(10);

                // Only the first column gets a constraint: it grows and is at least 100 wide,
                // while the value column keeps default sizing.
                ColumnConstraints constraints = new ColumnConstraints();
                constraints.setHgrow(Priority.ALWAYS);
                constraints.setMinWidth(100);

                pane.getColumnConstraints().add(constraints);

                description.getChildren().add(pane);

                Label lblId = new Label(item.getElt1());

                lblId.setMinWidth(Control.USE_PREF_SIZE);
                // Binding the column's preferred width to the label's width lets the name column
                // follow the label text as it is laid out.
                constraints.prefWidthProperty().bind(lblId.widthProperty());
                pane.getChildren().add(lblId);
                GridPane.setColumnIndex(lblId, 0);

                listValue.clear();
                Label lblValue = new Label(item.getElt2());

                GridPane.setColumnIndex(lblValue, 1);
                pane.getChildren().add(lblValue);

            }
        }
    }

    /**
     * @param data event log row to display
     */
    private final void fillInEventLog(RowValueData data) {

        // The header is the date-time point's toString form.
        header.setText(data.getDateTimePoint().toString());
        for (AbstractMeasurementData<ISemanticValue> measurementData : data.getValueList()) {

            GridPane pane = new GridPane();
            pane.setHgap(10);
            pane.setVgap(10);

            ColumnConstraints constraints = new ColumnConstraints();
            constraints.setHgrow(Priority.ALWAYS);
            constraints.setMinWidth(100);

            pane.getColumnConstraints().add(constraints);

            description.getChildren().add(pane);

            // The row name is the translated name of the measurement's semantic UID.
            String name = DataToTableConverter.getTranslationForSemanticId(measurementData.getSemantic().getUid());
            Label lblId = new Label(name);

            lblId.setMinWidth(Control.USE_PREF_SIZE);
            constraints.prefWidthProperty().bind(lblId.widthProperty());
            pane.getChildren().add(lblId);
            GridPane.setColumnIndex(lblId, 0);

            // listValue is cleared before each conversion so index 0 holds the string for this
            // measurement; the converter has to add at least one string, or get(0) throws
            // IndexOutOfBoundsException.
            listValue.clear();
            DataToTableConverter.INSTANCE.measurementDataToString(measurementData, listValue, false, false, false);
            Label lblValue = new Label(listValue.get(0));

            GridPane.setColumnIndex(lblValue, 1);
            pane.getChildren().add(lblValue);

        }
    }

    /**
     * Shows one row per error whose value does not print as "0"; each row holds the translated
     * alarm name plus either the counter value or the icons of the matching flags.
     */
    private void fillInErrorLog(RowValueError item, Map<EnumErrorFlag, String> mapAlarmIcon) {
        header.setText(item.getDateTimePoint().toString());
        for (Entry<String, Object> errorIdToValue : item.getErrorIdToValue().entrySet()) {
            // Values are compared by their string form, so an Integer 0 or a String "0" is
            // skipped, while a Double 0.0 prints as "0.0" and is shown.
            if (!StringUtils.equals("0", errorIdToValue.getValue().toString())) {

                GridPane pane = new GridPane();
                pane.setHgap(10);
                pane.setVgap(10);

                ColumnConstraints constraints = new ColumnConstraints();
                constraints.setHgrow(Priority.ALWAYS);
                constraints.setMinWidth(100);
                pane.getColumnConstraints().add(constraints);
                description.getChildren().add(pane);

                // this is a error ID
                Label lblId = new Label(I18nManager.INSTANCE.getMessage("/i18n/alarmDefinitions/alarmDefinitions", errorIdToValue.getKey())); //$NON-NLS-1$
                pane.getChildren().add(lblId);

                constraints.prefWidthProperty().bind(lblId.widthProperty());
                GridPane.setColumnIndex(lblId, 0);

                // The reset counter is the one key whose value is printed as text instead of as an
                // icon.
                if (StringUtils.equals("reset.counter", errorIdToValue.getKey())) {
                    Label lblValue = new Label(errorIdToValue.getValue().toString());
                    GridPane.setColumnIndex(lblValue, 1);
                    pane.getChildren().add(lblValue);

                } else {
                    // this was a normal error
                    for (Entry<EnumErrorFlag, String> errorMap : mapAlarmIcon.entrySet()) {
                        if (errorIdToValue.getKey().equals(errorMap.getValue())) {
                            String icon = getIcon(errorMap);
                            // The file name from getIcon is appended to the icon folder as is,
                            // with no extension added here.
                            ImageView img = new ImageView(ImageLoader.getSvgImage(PATH_ICONS + icon, ICON_FLAG_SIZE));
                            pane.getChildren().add(img);

                            GridPane.setColumnIndex(img, 1);

                        }
                    }

                }

            }
        }
    }

    /**
     * Gives the icon file name for a flag: the cached icon's enum name in lower case with
     * underscores turned into hyphens (a constant AB_CD gives "ab-cd"), falling back to UNKNOWN
     * for flags no icon lists; Locale.ENGLISH keeps the lowercasing independent of the default
     * locale.
     */
    public static String getIcon(Entry<EnumErrorFlag, String> entry) {
        EnumErrorFlagIcon iconEnum = iconMap.get(entry.getKey());
        iconEnum = (iconEnum == null ? EnumErrorFlagIcon.UNKNOWN : iconEnum);
        return iconEnum.name().toLowerCase(Locale.ENGLISH).replace('_', '-');
    }

    /**
     * Entering and leaving the dashboard leave the tile unchanged.
     */
    @Override
    public void onEnter() {
        // Nothing to do
    }

    @Override
    public void onLeave() {
        // Nothing to do
    }

}
