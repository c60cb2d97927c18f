/*
 * Dark block widget for one metering point. The header holds the serial number and device key, or
 * an install-new-device text. The center stacks contact name, address, a third row and the planned
 * date. A status icon sits on the left and an action icon in the action panel. updateItem rebuilds
 * all content only when a different bean instance arrives, but onChangeStatus runs on every
 * non-null update. So the done icon and the background, driven by selection, done state and
 * severities, stay current even for the same bean.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.widget;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointUtil;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.MPointCellUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractDataWidget;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class MPointFullWidget extends AbstractDataWidget<MeteringPointBean, BlockWidget> {

	private static final int MIN_HEIGHT = 100;
    private final Label mpContactName;
	private final Label mpAdress;
	private final Label mpThirdRow;
	private final ImageView buttonStatus;
	private final ImageView actionIcon;
	private final Label mpPlannedDate;

	public MPointFullWidget() {
		this(null);
	}

	/**
	 * A null height falls back to MIN_HEIGHT; new MPointFullWidget(150) gives a minimum height of
	 * 150 instead of 100.
	 */
	public MPointFullWidget(final Integer height) {
		super(new BlockWidget(BlockWidget.EnumWidgetTheme.DARK));
		mpContactName = new Label();
		mpAdress = new Label();
	
		mpThirdRow= new Label();
		buttonStatus = new ImageView();
		actionIcon = new ImageView();
		mpPlannedDate = new Label();

		final BlockWidget widget = super.getMainPanel();
		widget.setId("block-Widget");

		if (height == null) {
			widget.setMinHeight(MIN_HEIGHT);
		}
		else {
			widget.setMinHeight(height.intValue());
		}
		widget.getStyleClass().add("clickable");
		buttonStatus.getStyleClass().add("transparent");
		actionIcon.getStyleClass().add("transparent");
		final HBox right = widget.getActionPanel();

		// Index 0 puts the action icon ahead of whatever the action panel already holds.
		right.getChildren().add(0, actionIcon);
		 // Layout: done icon on the left, name, address and third row stacked in the center,
		 // planned date along the bottom; the whole pane becomes the block's center.
		 BorderPane borderPane = new BorderPane();
         borderPane.setLeft(buttonStatus);
       
         BorderPane.setAlignment(mpContactName, Pos.CENTER_LEFT);
         BorderPane.setAlignment(mpAdress, Pos.CENTER_LEFT);
         VBox centerBox = new VBox();
         centerBox.getChildren().add(mpContactName);
         centerBox.getChildren().add(mpAdress);
         centerBox.getChildren().add(mpThirdRow);
         borderPane.setCenter(centerBox);
         borderPane.setBottom(mpPlannedDate);
         widget.setCenter(borderPane);
		mpAdress.setWrapText(true);
		mpPlannedDate.setWrapText(true);
		mpContactName.setWrapText(true);
		mpThirdRow.setWrapText(true);
		// These labels, and the header, are handed to the base class's text color list so their
		// color can follow the background set in onChangeStatus.
		getLablesToChangeTextColor().add(mpAdress);
		getLablesToChangeTextColor().add(mpPlannedDate);
		getLablesToChangeTextColor().add(mpContactName);
		getLablesToChangeTextColor().add(mpThirdRow);
		getLablesToChangeTextColor().add(getMainPanel().getHeaderUiText());

	}

	/**
	 * Resets the bean and every label and icon so nothing from the previous metering point
	 * survives.
	 */
	public void clear() {
		setCurrentBean(null);
		mpContactName.setText("");
    	// JavaFX refuses setText on a bound text property, so address and planned date are unbound
    	// before being blanked.
    	mpAdress.textProperty().unbind();
    	mpAdress.setText("");
		mpPlannedDate.textProperty().unbind();
		mpPlannedDate.setText("");
		getMainPanel().getHeaderUiText().setText("");
		mpThirdRow.setText("");
		buttonStatus.setImage(null);
		actionIcon.setImage(null);
	}

	/**
	 * Needs a current bean, because it reads its action and done state directly. The selection
	 * state is taken from the "selected" style class on the main panel.
	 */
	protected void onChangeStatus() {
		final MeteringPointBean mp = super.getCurrentBean();
		final EnumMeteringPointAction action = mp.getAction().get();
		final EnumDone done = mp.getDone().get();
		MPointCellUtils.INSTANCE.setIconDone(buttonStatus, action, done.isDone(), mp);

		MeteringPointSeverities alarmLevel = mp.getSeverities();
		if (MeteringPointUtil.isDeviceToBeReplaced(mp.getMeteringPoint())) {
			// Devices to be replaced are shown without severity coloring.
			alarmLevel = null;
		}

		super.refreshBackgroundColor(getMainPanel().getStyleClass().contains("selected"), done, alarmLevel);
	}

	/**
	 * Only the name, address and third row get the "big" class; the header and planned date keep
	 * their size.
	 */
	public void setBigFontSize(){
		mpContactName.getStyleClass().add("big");
		mpAdress.getStyleClass().add("big");
		mpThirdRow.getStyleClass().add("big");
	}
	
	public void setHeaderWrapText() {
		getMainPanel().getHeaderUiText().setWrapText(true);
	}

	
	@Override
	public void updateItem(MeteringPointBean item) {
		// A null item is ignored, so the widget keeps showing the last metering point.
		if (item != null) {
			final MeteringPointBean oldMp = super.getCurrentBean();
			// Identity comparison: the same instance skips clearing and refilling, while a
			// different but equal bean is rebuilt.
			if (oldMp != item) {
				clear();
				super.setCurrentBean(item);

				final BlockWidget main = super.getMainPanel();
				if (EnumMeteringPointAction.I == item.getAction().getValue() && StringUtils.isEmpty(item.getMeterSerialNumber().getValue())) {
					main.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.INSTALL_NEW_DEVICE));
				}
				else {
					main.setHeaderText(item.getMeterSerialNumberOrOsn().get().concat("/ ").concat(item.getMeterDeviceKeyLanguageDependend().get()));
				}
				MPointCellUtils.INSTANCE.setName(mpContactName, item);
				MPointCellUtils.INSTANCE.setAddr(mpAdress, item);
				MPointCellUtils.INSTANCE.setThirdRow(mpThirdRow, item);
				MPointCellUtils.INSTANCE.setPlannedDate(mpPlannedDate, item);

				MPointCellUtils.INSTANCE.setIconAction(actionIcon, item.getAction().get());

			}
			// Runs for new and repeated beans alike, so status changes on an unchanged bean still
			// refresh icon and background.
			onChangeStatus();
		}
	}

}
