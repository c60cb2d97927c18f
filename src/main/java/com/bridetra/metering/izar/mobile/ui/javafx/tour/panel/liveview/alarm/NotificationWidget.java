/*
 * Shows one notification at a time from the shared set held by NotificationUtils, as a JavaFX
 * overlay pane that also shows how many are pending. Each change to that set sets the pending
 * count, picks which notification goes into currentEvent, and calls updateWidget. updateWidget
 * then fills the labels, the colour style class and the highlight button width on the UI thread,
 * or hides the pane when there is nothing to show. The skip, detail and highlight buttons hand
 * whatever currentEvent holds at click time to the matching NotificationUtils action.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.alarm;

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

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.collections.SetChangeListener;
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
 * {@link NotificationWidget} is an overlay on the live view which shows alarms 
 * which can be processed.<br>
 * The widget is used to display:<br>
 * 
 * <ul>
 *   
 * 	<li>New alarms which need attention from the user</li>
 *  <li>Alarm counter information</li> 
 * 
 * </ul>
 */
public final class NotificationWidget extends BorderPane implements SetChangeListener<NotificationDescription> {

	/**
	 * updateWidget removes these two classes and the success and invalid classes before adding
	 * exactly one of the four for the event being shown.
	 */
	private static final String EVENT_DISPLAY_WIDGET_ERR = "EventDisplayWidget-err";
	private static final String EVENT_DISPLAY_WIDGET_WARN = "EventDisplayWidget-warn";

	private static final Logger LOG = LoggerFactory.getLogger(NotificationWidget.class);
	/**
	 * Notification on display and the target of every button. It is set only in pushNotification,
	 * and null makes updateWidget hide the pane.
	 */
	private NotificationDescription currentEvent;

	private final Label deviceId = new Label();
	private final Label deviceKey = new Label();
	private final Label deviceNumber = new Label();
	private final Label deviceManu = new Label();

	private final Label title = new Label();
	private final Label message = new Label();

	/**
	 * Mirrors the size of the notification set; its listener rewrites the title.
	 */
	private final IntegerProperty counter = new SimpleIntegerProperty(0);

	/**
	 * Kept as a field because updateWidget switches its width between 225 and 460 for each event.
	 */
	private final Button buttonSelect;

	public NotificationWidget() {
		super();

		// Stays hidden until updateWidget finds a notification that has a metering point bean.
		setVisible(false);

		setPadding(new Insets(10));

		setMaxWidth(500);
		setMaxHeight(300);
		// just a minor adjust
		setTranslateX(-10);
		setTranslateY(10);

		final Button buttonSkip = new TouchButton();
		buttonSkip.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ACTION_SKIP));
		buttonSkip.setPrefSize(225, 50);
		buttonSkip.setMinSize(225, 50);
		buttonSkip.getStyleClass().add("button-cancel");
		// The lambda reads currentEvent when clicked, so it always acts on the notification shown
		// at that moment.
		buttonSkip.setOnAction((event) -> {
			NotificationUtils.INSTANCE.skipAction(currentEvent);
		});

		final Button buttonDetail = new TouchButton();
		buttonDetail.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumTourLangData.ACTION_DETAIL));
		buttonDetail.setPrefSize(225, 50);
		buttonDetail.setMinSize(225, 50);
		buttonDetail.getStyleClass().add("button-std-light");
		buttonDetail.setOnAction((event) -> {
			NotificationUtils.INSTANCE.openDetailViewAction(currentEvent);
		});

		buttonSelect = new TouchButton();
		buttonSelect.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.HIGHLIGHT));
		buttonSelect.setPrefSize(460, 50);
		buttonSelect.setMinSize(460, 50);
		buttonSelect.getStyleClass().add("button-std-light");
		buttonSelect.setOnAction((event) -> {
			NotificationUtils.INSTANCE.highlightMeteringPointAction(currentEvent);
		});
		// Makes the button take both grid columns of row 1.
		GridPane.setColumnSpan(buttonSelect, 2);

		setTop(this.title);

		this.deviceId.setStyle("-fx-font-size: 1.5em;");
		this.deviceId.setWrapText(true);
		final VBox center = new VBox(this.deviceId, this.deviceKey, this.deviceNumber, this.deviceManu, this.message);
		center.setAlignment(Pos.CENTER);
		setCenter(center);

		final GridPane actionsPane = new GridPane();
		actionsPane.setPadding(new Insets(10));
		actionsPane.setVgap(10);
		actionsPane.setHgap(10);
		final ColumnConstraints col1 = new ColumnConstraints();
		col1.setMinWidth(170);
		// Two equal columns: the two 225-wide buttons plus the 10 gap give 460, the full width
		// buttonSelect uses in row 1.
		col1.setPercentWidth(50d);
		final ColumnConstraints col2 = new ColumnConstraints();
		col2.setMinWidth(170);
		col2.setPercentWidth(50d);
		actionsPane.getColumnConstraints().setAll(col1, col2);

		actionsPane.add(buttonDetail, 0, 0);
		actionsPane.add(buttonSkip, 1, 0);
		actionsPane.add(buttonSelect, 0, 1);
		setBottom(actionsPane);

		// A change listener fires only when the value differs. If the set is empty at
		// construction, the counter stays 0 and the title stays blank until a notification
		// arrives.
		counter.addListener((final ObservableValue<? extends Number> value, final Number oldValue,
				final Number newValue) -> UiThreadUtil.INSTANCE.runInUi(() -> {
					title.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
							EnumTourLangData.LIVE__ALARM_PENDING_NOTIFICATION, newValue.toString()));
				}));

		NotificationUtils.INSTANCE.getNotifications().addListener(this);

		// A null change loads the notifications already in the set into the counter and the
		// widget.
		onChanged(null);

		getStyleClass().add("EventDisplayWidget");
	}

	public void updateWidget() {
		// All node updates are posted to the UI thread, whichever thread changed the set.
		UiThreadUtil.INSTANCE.runInUi(() -> {

			if ((this.currentEvent == null) || (this.currentEvent.getBean() == null)) {
				setVisible(false);
				return;
			}

			final MeteringPointBean meteringPointBean = this.currentEvent.getBean();
			final ObservableList<String> styleClass = getStyleClass();
			// Clears the previous event's colour so exactly one severity class remains.
			styleClass.remove(EVENT_DISPLAY_WIDGET_ERR);
			styleClass.remove(EVENT_DISPLAY_WIDGET_WARN);
			styleClass.remove("EventDisplayWidget-success");
			styleClass.remove("EventDisplayWidget-invalid");

			// Only two-way events fill the message, so it is blanked first for every other type.
			this.message.setText("");
			try {
				final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
				final NotificationParameter params = configService.getConfig(new NotificationParameter());

				// Shrinks the highlight button to 225 only when all three hold: basic alarm
				// details have not been requested, automatic alarms are off, and the meter uses a
				// two-way mode. Otherwise it is 460. If loading the parameters throws, the width
				// stays as the previous event left it.
				if (!meteringPointBean.getDeviceAction()
						.containsKey(EnumMeteringPointAction.REQUEST_BASIC_ALARM_DETAILS) && !params.isAutomaticAlarm()
						&& meteringPointBean.getMeteringPoint().getBidiMode() != EnumTwoWayMode.NONE) {
					this.buttonSelect.setPrefSize(225, 50);
					this.buttonSelect.setMinSize(225, 50);
				} else {
					this.buttonSelect.setPrefSize(460, 50);
					this.buttonSelect.setMinSize(460, 50);

				}

			} catch (final IOException e) {
				LOG.error("Can not load Notification Parameter!", e);
			}

			final String osnStr = meteringPointBean.getMeterSerialNumberOrOsn().get();
			if (this.currentEvent.getEventType() == EnumNotificationType.SEVERITY_ON_DEVICE) {
				this.deviceId.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
						EnumTourLangData.LIVE__ALARM_MSG_ALARM_ON, osnStr));
				styleClass.add(EVENT_DISPLAY_WIDGET_ERR);
			} else if (this.currentEvent.getEventType() == EnumNotificationType.TWO_WAY_EVENT) {
				this.deviceId.setText(osnStr);
				// Relies on every TWO_WAY_EVENT notification being a TwoWayNotifcationDescription.
				final TwoWayNotifcationDescription currentTwoWayNotifcationDescription = (TwoWayNotifcationDescription) this.currentEvent;
				final EnumTwoWayTaskStatus status = currentTwoWayNotifcationDescription.getStatus();
				final EnumMeteringPointAction actionByUid = TaskUidToJobEnumMeteringPointActionMapping
						.getActionByUid(((TwoWayNotifcationDescription) this.currentEvent).getTaskUid());
				// An unmapped task uid gives an empty text. With no progress either, the message
				// becomes a single space.
				final String currMessage = (actionByUid == null) ? ""
						: I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", status,
								actionByUid.toString());
				final String progress = StringUtils.trimToEmpty(currentTwoWayNotifcationDescription.getProgress());
				this.message.setText(currMessage + " " + progress);
				// Runs on every updateWidget call while a two-way event is current, so any set
				// change that keeps this event plays it again.
				NotificationSoundHandler.INSTANCE.playSound(status);
				// RECEIVED_ANSWER_FROM_MIU gives success, RECEIVED_NOT_ALL_DATA_FROM_MIU gives
				// error, and RECEIVED_DATA_BUT_INVALID gives invalid. TIME_SYNC_WITH_CAP and every
				// status not listed get the warning style.
				if (status == EnumTwoWayTaskStatus.TIME_SYNC_WITH_CAP) {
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
				// All remaining types are shown as warnings. Only WAIT_FOR_TELEGRAM adds the text
				// asking for more telegrams before the serial number.
				styleClass.add(EVENT_DISPLAY_WIDGET_WARN);
				if (this.currentEvent.getEventType() == EnumNotificationType.WAIT_FOR_TELEGRAM) {
					this.deviceId.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
							EnumTourLangData.LIVE__ALARM_MSG_NEED_MORE_ON, osnStr));
				} else {
					this.deviceId.setText(osnStr);
				}

			}

			// Key, ident and manufacturer lines are filled the same way for every notification
			// type.
			this.deviceKey
					.setText(I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys",
							EnumDictionaryKey.DEVICE_DEVICEKEY.getI18NKey()) + ' '
							+ meteringPointBean.getMeterDeviceKeyLanguageDependend().get());
			this.deviceNumber.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
					EnumTourLangData.DEVICE_IDENT_TEXT) + ' '
					+ meteringPointBean.getMeterSerialNumberOrOsn().get());
			this.deviceManu
					.setText(I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys",
							EnumDictionaryKey.DEVICE_MANUFACTURER.getI18NKey()) + ' '
							+ meteringPointBean.getFullManufacturer().get());

			setVisible(true);
		});
	}

	@Override
	@Deprecated
	public void onChanged(final Change<? extends NotificationDescription> change) {
		// For a change that only removes an element, getElementAdded returns null. Removals
		// therefore go through the same selection path as the initial null call.
		pushNotification(change != null ? change.getElementAdded() : null);
	}

	@Deprecated
	private void pushNotification(final NotificationDescription description) {

		final Set<NotificationDescription> notifications = NotificationUtils.INSTANCE.getNotifications();

		// The count is refreshed on every change, even when the shown notification stays the same.
		this.counter.set(notifications.size());

		// A newly added notification always replaces the one on display.
		if (description != null) {
			this.currentEvent = description;
		} else {
			final Iterator<NotificationDescription> iterator = notifications.iterator();
			if (iterator.hasNext()) {
				// The current notification is kept while it is still in the set. For example,
				// showing A with {A, B}: removing B keeps A, while removing A switches to
				// whichever element the set's iterator returns first.
				if (this.currentEvent == null || !notifications.contains(this.currentEvent)) {
					this.currentEvent = iterator.next();
				}
			} else {
				// Empty set: currentEvent becomes null and updateWidget hides the pane.
				this.currentEvent = null;
			}
		}

		updateWidget();
	}

}
