/*
 * Builds the alarm-severity column for the metering-point tree table. It is a filterable enum
 * column titled by the translated ALARM_SEVERITIES key, offers every Severity value as a filter
 * choice, and is registered through createCallBack. Each point is represented by the highest
 * severity among its alarms, read from the bean's severities holder, and the cell draws one icon
 * per level.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeTableCell;

import org.sellelin.jhsheets.filtered.treetablecolumn.FilterableEnumTableColumn;

class MPointTreeListHelper$9 extends AbstractDefaultTreeColumnBuilder<MeteringPointBean, Severity> {

	/**
	 * @param helper the owning helper
	 */
	MPointTreeListHelper$9(MPointTreeListHelper helper) {
		this.owner = helper;
	}

	/** The owner. */
	final MPointTreeListHelper owner;

	@Override
	public FilterableEnumTableColumn<MeteringPointBean, Severity> createColumn(boolean asUTC) {
		final FilterableEnumTableColumn<MeteringPointBean, Severity> tc = new FilterableEnumTableColumn<>(
				DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.ALARM_SEVERITIES), Severity.values(),
				EnumDictionaryKey.ALARM_SEVERITIES.name());
		super.createCallBack(tc);
		tc.setCellFactory(column -> new TreeTableCell<MeteringPointBean, Severity>() {
			@Override
			protected void updateItem(final Severity item, final boolean empty) {
				super.updateItem(item, empty);
				// Null is tested alongside empty, so a point without a severity gets no icon
				// instead of reaching the switch.
				if (!empty && item != null) {
					// HIGH maps to the alarm icon, MEDIUM to the error icon and LOW to the info
					// icon. These are the same image files the status column uses for its two
					// finished states.
					switch (item) {
					case HIGH:
						setGraphic(ImageLoader.getImageView("status/status-alarm.png", 20));
						MPointTreeListHelper.access$200(this);
						break;
					case MEDIUM:
						setGraphic(ImageLoader.getImageView("status/status-error.png", 20));
						MPointTreeListHelper.access$200(this);
						break;
					case LOW:
						setGraphic(ImageLoader.getImageView("status/status-info.png", 20));
						MPointTreeListHelper.access$200(this);
						break;
					default:
						break;
					}
				} else {
					setGraphic(null);
				}
			}
		});
		return tc;
	}

	@Override
	public ObservableValue<Severity> getValue(final MeteringPointBean mpe) {
		// highestSeverity is a field of the holder returned by getSeverities, and it is handed to
		// the cell as the observable value without any conversion.
		return mpe.getSeverities().highestSeverity;
	}
}
