/*
 * Builds a tree-table column that flags metering points having at least one manually sourced
 * reading. createColumn makes a boolean filterable column titled by the translated
 * VALUES_MANUAL_SOURCE key, registers it through the parent's createCallBack, and installs a cell
 * that shows a stop icon for true. getValue supplies each row's value by scanning every reading
 * element of the point for the MANUAL telegram group type.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.util.List;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeTableCell;
import javafx.scene.image.ImageView;

import org.sellelin.jhsheets.filtered.treetablecolumn.FilterableBooleanTableColumn;

class MPointTreeListHelper$20 extends AbstractDefaultTreeColumnBuilder<MeteringPointBean, Boolean> {

	/**
	 * @param helper the owning helper
	 */
	MPointTreeListHelper$20(MPointTreeListHelper helper) {
		this.owner = helper;
	}

	/** The owner. */
	final MPointTreeListHelper owner;

	@Override
	public FilterableBooleanTableColumn<MeteringPointBean> createColumn(boolean asUTC) {
		final FilterableBooleanTableColumn<MeteringPointBean> tc = new FilterableBooleanTableColumn<>(
				DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_MANUAL_SOURCE),
				EnumDictionaryKey.VALUES_MANUAL_SOURCE.name());
		super.createCallBack(tc);
		// Cells are reused while scrolling, so each update either sets the icon or clears it;
		// without the else branch a row that turns false or empty would keep the icon it showed
		// before.
		tc.setCellFactory(column -> new TreeTableCell<MeteringPointBean, Boolean>() {
			@Override
			protected void updateItem(final Boolean item, final boolean empty) {
				super.updateItem(item, empty);
				if (!empty && item) {
					final ImageView newIcon = ImageLoader.getImageView("356_icon_stop_manual_meter.png", 20);
					setGraphic(newIcon);
					MPointTreeListHelper.access$200(this);
				} else {
					setGraphic(null);
				}
			}
		});
		return tc;
	}

	/**
	 * True if any reading of the metering point has a manual source.
	 */
	@Override
	public ObservableValue<Boolean> getValue(final MeteringPointBean mpe) {
		final MeterValue mv = mpe.getMeterReadings().get();
		// The scan stops at the first MANUAL element: if the second element of the first list is
		// MANUAL, true is returned without reading any later list. A point with no readings gives
		// false. The property is built once per call and does not follow later changes to the
		// readings.
		for (final List<MeterValueElt> o : mv) {
			for (final MeterValueElt q : o) {
				if (EnumTelegramGrpType.MANUAL == q.getType()) {
					return new SimpleBooleanProperty(true);
				}
			}
		}
		return new SimpleBooleanProperty(false);
	}
}
