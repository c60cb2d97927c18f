/*
 * A JavaFX pane that shows one pending notification about a metering point: a title with the
 * pending count, device details, a status message, and buttons to skip, open details or highlight
 * the point. The constructor builds the layout, registers the widget with NotificationUtils and
 * calls pushNotification(null) to pick a first entry. pushNotification reads the notification set
 * from NotificationUtils, updates the counter and chooses currentEvent, then calls updateWidget,
 * which refills labels, style classes and button size on the UI thread, or hides the pane. The
 * button handlers read currentEvent when clicked, so they act on whichever event was chosen last.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.alarm;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNotificationType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumTwoWayTaskStatus;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NotificationParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.TaskUidToJobEnumMeteringPointActionMapping;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationSoundHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.NotificationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.TwoWayNotifcationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTwoWayMode;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import javafx.collections.ObservableList;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Widget that displays the currently selected {@link NotificationDescription}
 */
public final class NotificationWidget extends BorderPane {

    /**
     * Severity style classes; updateWidget removes these and the success and invalid classes
     * before adding one, so at most one colour class is set at a time.
     */
    private static final String EVENT_DISPLAY_WIDGET_ERR = "EventDisplayWidget-err";

    private static final String EVENT_DISPLAY_WIDGET_WARN = "EventDisplayWidget-warn";

    private static final Logger LOG = LoggerFactory.getLogger(NotificationWidget.class);

    /**
     * Event being shown; null, or an event without a bean, hides the widget. It is assigned only
     * in pushNotification and read by updateWidget and the button handlers.
     */
    private NotificationDescription currentEvent;

    private final Label deviceId = new Label();
    private final Label deviceKey = new Label();
    private final Label deviceNumber = new Label();
    private final Label deviceManu = new Label();
    private final Label title = new Label();
    private final Label message = new Label();

    /**
     * Size of the notification set at the last push; its listener builds the title, and it fires
     * only on a change, so pushing the same count twice leaves the title as it was.
     */
    private final IntegerProperty counter = new SimpleIntegerProperty(0);

    /**
     * Kept as a field because updateWidget switches its width between one and two columns.
     */
    private final Button buttonSelect;

    /**
     * Default Notification constructor
     */
    public NotificationWidget() {

        // Stays hidden until updateWidget finds an event with a bean.
        setVisible(false);

        setPadding(new Insets(10));
        setMaxWidth(500);
        setMaxHeight(300);

        // Shifts the drawn pane 10 px left and 10 px down from where its parent lays it out,
        // without changing its layout bounds.
        setTranslateX(-10);
        setTranslateY(10);

        final Button buttonSkip = new TouchButton();
        buttonSkip.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ACTION_SKIP));
        buttonSkip.setPrefSize(225, 50);
        buttonSkip.setMinSize(225, 50);
        buttonSkip.getStyleClass().add("button-cancel");
        // The lambda reads currentEvent at click time, not at construction, so it follows later
        // pushes.
        buttonSkip.setOnAction((event) -> NotificationUtils.INSTANCE.skipAction(currentEvent));

        final Button buttonDetail = new TouchButton();
        buttonDetail.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ACTION_DETAIL));
        buttonDetail.setPrefSize(225, 50);
        buttonDetail.setMinSize(225, 50);
        buttonDetail.getStyleClass().add("button-std-light");
        buttonDetail.setOnAction((event) -> NotificationUtils.INSTANCE.openDetailViewAction(currentEvent));

        this.buttonSelect = new TouchButton();
        this.buttonSelect.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.HIGHLIGHT));
        // 460 is two 225-wide buttons plus the 10 px horizontal gap, so this button fills the
        // whole second row.
        this.buttonSelect.setPrefSize(460, 50);
        this.buttonSelect.setMinSize(460, 50);
        this.buttonSelect.getStyleClass().add("button-std-light");
        this.buttonSelect.setOnAction((event) -> NotificationUtils.INSTANCE.highlightMeteringPointAction(currentEvent));
        // Spanning both columns lets the select button sit under both the detail and skip buttons.
        GridPane.setColumnSpan(buttonSelect, 2);

        // setup the UI elements
        setTop(title);

        deviceId.setStyle("-fx-font-size: 1.5em;");
        deviceId.setWrapText(true);
        VBox center = new VBox(deviceId, deviceKey, deviceNumber, deviceManu, message);
        center.setAlignment(Pos.CENTER);
        setCenter(center);

        final GridPane actionsPane = new GridPane();
        actionsPane.setPadding(new Insets(10));
        actionsPane.setVgap(10);
        actionsPane.setHgap(10);
        // Two equal columns of 50 % each, each at least 170 px wide, holding detail on the left
        // and skip on the right in row 0.
        final ColumnConstraints col1 = new ColumnConstraints();
        col1.setMinWidth(170);
        col1.setPercentWidth(50);
        final ColumnConstraints col2 = new ColumnConstraints();
        col2.setMinWidth(170);
        col2.setPercentWidth(50);
        actionsPane.getColumnConstraints().setAll(col1, col2);
        actionsPane.add(buttonDetail, 0, 0);
        actionsPane.add(buttonSkip, 1, 0);
        actionsPane.add(buttonSelect, 0, 1);
        setBottom(actionsPane);

        // add title listener
        this.counter.addListener((observable, oldValue, newValue) -> UiThreadUtil.INSTANCE.runInUi(() -> {
            // The counter may be set from a thread other than the UI thread, so the title text is
            // changed through runInUi.
            this.title.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumTourLangData.LIVE__ALARM_PENDING_NOTIFICATION, newValue.toString()));
        }));

        // register widget
        NotificationUtils.INSTANCE.setNotificationWidget(this);

        // and show current entry or hide if none
        pushNotification(null);

        // add css
        getStyleClass().add("EventDisplayWidget");
    }

    /**
     * Updates the content of the widget and control visibility
     */
    public void updateWidget() {
        // All label, style and visibility changes run on the UI thread, whichever thread called
        // pushNotification.
        UiThreadUtil.INSTANCE.runInUi(() -> {
            // A description without a bean is treated like no description and hides the pane.
            if (this.currentEvent != null && this.currentEvent.getBean() != null) {
                final MeteringPointBean meteringPointBean = this.currentEvent.getBean();

                // clean css
                final ObservableList<String> styleClass = getStyleClass();
                // Clearing every colour class first keeps the previous event's colour from showing
                // through the new one.
                styleClass.remove(EVENT_DISPLAY_WIDGET_ERR);
                styleClass.remove(EVENT_DISPLAY_WIDGET_WARN);
                styleClass.remove("EventDisplayWidget-success");
                styleClass.remove("EventDisplayWidget-invalid");

                // clear the message
                this.message.setText(StringUtils.EMPTY);

                // select button size depends on alarm details action, automatic alarm setting and two way mode
                try {
                    final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                    // If the settings cannot be loaded, the IOException is only logged and the
                    // select button keeps the width from the previous update.
                    final NotificationParameter params = configService.getConfig(new NotificationParameter());

                    // The button is full width if the point has the basic alarm details action,
                    // automatic alarm is on, or its two-way mode is NONE; in every other case it
                    // gets half width, 225.
                    if (meteringPointBean.getDeviceAction()
                        .containsKey(EnumMeteringPointAction.REQUEST_BASIC_ALARM_DETAILS) ||
                        params.isAutomaticAlarm() ||
                        meteringPointBean.getMeteringPoint().getBidiMode() == EnumTwoWayMode.NONE) {
                        this.buttonSelect.setPrefSize(460, 50);
                        this.buttonSelect.setMinSize(460, 50);
                    } else {
                        this.buttonSelect.setPrefSize(225, 50);
                        this.buttonSelect.setMinSize(225, 50);
                    }
                } catch (final IOException e) {
                    LOG.error("Can not load Notification Parameter!", e);
                }

                // Start make data
                final String osnStr = meteringPointBean.getMeterSerialNumberOrOsn().get();
                // Header
                if (currentEvent.getEventType() == EnumNotificationType.SEVERITY_ON_DEVICE) {
                    // alarm device prints the alarm message with the osn
                    this.deviceId.setText(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                            EnumTourLangData.LIVE__ALARM_MSG_ALARM_ON, osnStr));
                    styleClass.add(EVENT_DISPLAY_WIDGET_ERR);
                } else if (currentEvent.getEventType() == EnumNotificationType.TWO_WAY_EVENT) {
                    // two way events make messages and change the background color
                    this.deviceId.setText(osnStr);

                    // The casts rely on every TWO_WAY_EVENT description being a
                    // TwoWayNotifcationDescription; any other class would throw ClassCastException
                    // here.
                    final EnumTwoWayTaskStatus status =
                        ((TwoWayNotifcationDescription)this.currentEvent).getStatus();
                    final EnumMeteringPointAction actionByUid =
                        TaskUidToJobEnumMeteringPointActionMapping.getActionByUid(
                            ((TwoWayNotifcationDescription)currentEvent).getTaskUid());

                    // A task uid with no mapped action gives an empty text, so the message becomes
                    // a space followed by the progress.
                    final String currMessage = actionByUid == null ? StringUtils.EMPTY
                        : I18nManager.INSTANCE
                        .getMessage("/i18n/mobile/common/common", status,
                            actionByUid.toString());
                    // A null progress becomes an empty string, so "null" never appears in the
                    // message. The notification sound below plays each time this event is redrawn.
                    final String progress = StringUtils.trimToEmpty(((TwoWayNotifcationDescription)currentEvent).getProgress());
                    this.message.setText(currMessage + " " + progress);

                    // play a notification sound
                    NotificationSoundHandler.INSTANCE.playSound(status);

                    // set special color for error events
                    if (status == EnumTwoWayTaskStatus.TIME_SYNC_WITH_CAP) {
                        // Only a complete MIU answer gets the success colour; missing data is an
                        // error, invalid data has its own class, and time sync with CAP and every
                        // other status use warn.
                        styleClass.add(EVENT_DISPLAY_WIDGET_WARN);
                    } else if (status == EnumTwoWayTaskStatus.RECEIVED_ANSWER_FROM_MIU) {
                        styleClass.add("EventDisplayWidget-success");
                    } else if (status == EnumTwoWayTaskStatus.RECEIVED_NOT_ALL_DATA_FROM_MIU) {
                        styleClass.add(EVENT_DISPLAY_WIDGET_ERR);
                    } else if (status == EnumTwoWayTaskStatus.RECEIVED_DATA_BUT_INVALID) {
                        styleClass.add("EventDisplayWidget-invalid");
                    } else {
                        styleClass.add(EVENT_DISPLAY_WIDGET_WARN);
                    }
                } else {
                    // other events use the warn color
                    styleClass.add(EVENT_DISPLAY_WIDGET_WARN);
                    // Waiting for a telegram shows the "need more" text with the OSN; any other
                    // non-alarm, non-two-way type shows the OSN alone.
                    if (currentEvent.getEventType() == EnumNotificationType.WAIT_FOR_TELEGRAM) {
                        this.deviceId.setText(
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                EnumTourLangData.LIVE__ALARM_MSG_NEED_MORE_ON, osnStr));
                    } else {
                        // default is the osn only
                        this.deviceId.setText(osnStr);
                    }
                }
                // device details are the same in any case
                this.deviceKey.setText(I18nManager.INSTANCE.getMessage(
                    "/i18n/dictionaryDefinitions/dictionaryKeys",
                    EnumDictionaryKey.DEVICE_DEVICEKEY.getI18NKey()) + ' '
                    + meteringPointBean.getMeterDeviceKeyLanguageDependend().get());
                // The serial number or OSN is shown again here, behind its localized label.
                this.deviceNumber.setText(I18nManager.INSTANCE
                    .getMessage("/i18n/mobile/common/common", EnumTourLangData.DEVICE_IDENT_TEXT) + ' '
                    + meteringPointBean.getMeterSerialNumberOrOsn().get());
                this.deviceManu.setText(I18nManager.INSTANCE.getMessage(
                    "/i18n/dictionaryDefinitions/dictionaryKeys",
                    EnumDictionaryKey.DEVICE_MANUFACTURER.getI18NKey()) + ' '
                    + meteringPointBean.getFullManufacturer().get());
                // Shown only after every label has been filled, so the old content is never
                // visible with the new colour.
                setVisible(true);
            } else {
                setVisible(false);
            }
        });
    }

    /**
     * @param description {@link NotificationDescription} to push a new {@link NotificationDescription} to the
     *            widget.
     */
    public void pushNotification(final NotificationDescription description) {
        // The count is taken before currentEvent is chosen, so the title covers the whole set,
        // including an explicit description that may not be in it.
        final Set<NotificationDescription> notifications = NotificationUtils.INSTANCE.getNotifications();
        this.counter.set(notifications.size());

        // An explicit description always becomes current, whatever the set holds.
        if (description != null) {
            this.currentEvent = description;
        } else {
            final Iterator<NotificationDescription> iterator = notifications.iterator();
            if (iterator.hasNext()) {
                // With a null argument the current event is kept while it is still in the set;
                // otherwise the first element in the set's iteration order is taken. Example:
                // current A, set {B, C} gives whichever of B and C the iterator returns first.
                if (!(this.currentEvent != null && notifications.contains(this.currentEvent)))
                    this.currentEvent = iterator.next();
            } else {
                // An empty set clears the event, so updateWidget hides the pane.
                this.currentEvent = null;
            }
        }

        // Runs in every case, so visibility always follows the choice made above.
        updateWidget();
    }
}
