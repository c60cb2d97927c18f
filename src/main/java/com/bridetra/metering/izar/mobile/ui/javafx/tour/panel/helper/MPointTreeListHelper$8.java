/*
 * Builds the alarm column, which marks metering points whose status ended in an alarm or an error.
 * It is a filterable enum column titled by the translated VALUES_ALARM key, and it lists every
 * EnumMeteringPointStatus value as a filter choice. getValue passes the bean's status observable
 * straight through, and the cell factory maps only two of the statuses to icons.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumMeteringPointStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeTableCell;

import org.sellelin.jhsheets.filtered.treetablecolumn.FilterableEnumTableColumn;

class MPointTreeListHelper$8 extends AbstractDefaultTreeColumnBuilder<MeteringPointBean, EnumMeteringPointStatus> {

	/**
	 * @param helper the owning helper
	 */
	MPointTreeListHelper$8(MPointTreeListHelper helper) {
		this.owner = helper;
	}

	/** The owner. */
	final MPointTreeListHelper owner;

	@Override
	public FilterableEnumTableColumn<MeteringPointBean, EnumMeteringPointStatus> createColumn(boolean asUTC) {
		final FilterableEnumTableColumn<MeteringPointBean, EnumMeteringPointStatus> tc = new FilterableEnumTableColumn<>(
				DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_ALARM),
				EnumMeteringPointStatus.values(), EnumDictionaryKey.VALUES_ALARM.name());
		super.createCallBack(tc);
		tc.setCellFactory(column -> new TreeTableCell<MeteringPointBean, EnumMeteringPointStatus>() {
			@Override
			protected void updateItem(final EnumMeteringPointStatus item, final boolean empty) {
				super.updateItem(item, empty);
				if (empty) {
					setGraphic(null);
				} else {
					// FINISHED_ALARM shows the alarm icon and FINISHED_ERROR shows the error icon.
					// Every other status clears the graphic, as an empty cell does, so a reused
					// cell never keeps an icon from a previous row.
					switch (item) {
					case FINISHED_ALARM:
						setGraphic(ImageLoader.getImageView("status/status-alarm.png", 20));
						MPointTreeListHelper.access$200(this);
						break;
					case FINISHED_ERROR:
						setGraphic(ImageLoader.getImageView("status/status-error.png", 20));
						MPointTreeListHelper.access$200(this);
						break;
					default:
						setGraphic(null);
					}
				}
			}
		});
		return tc;
	}

	@Override
	public ObservableValue<EnumMeteringPointStatus> getValue(final MeteringPointBean mpe) {
		// The status is not computed here; the column shows whatever the bean's status observable
		// currently holds.
		return mpe.getStatus();
	}
}
