/*
 * Builds the done-status column, which filters on a three-way split of EnumDone but draws each
 * cell from the full enum value. createColumn sorts every EnumDone constant into true, false and
 * skipped sets. It hands these sets to a FilterableEnumAsBoolTableColumn titled by the translated
 * IS_DONE key and registers it through createCallBack. getValue exposes the bean's done
 * observable, while getRawValue reduces its current value to a boolean.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.util.TableViewUtils;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.util.EnumSet;
import java.util.Set;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeTableCell;
import javafx.scene.image.ImageView;

import org.sellelin.jhsheets.filtered.treetablecolumn.FilterableEnumAsBoolTableColumn;

class MPointTreeListHelper$7 extends AbstractTreeColumnBuilder<MeteringPointBean, EnumDone, Boolean> {

	/**
	 * @param helper the owning helper
	 */
	MPointTreeListHelper$7(MPointTreeListHelper helper) {
		this.owner = helper;
	}

	/** The owner. */
	final MPointTreeListHelper owner;

	@Override
	public FilterableEnumAsBoolTableColumn<MeteringPointBean, EnumDone> createColumn(boolean asUTC) {
		final Set<EnumDone> trueVals = EnumSet.noneOf(EnumDone.class);
		final Set<EnumDone> falseVals = EnumSet.noneOf(EnumDone.class);
		final Set<EnumDone> skippedVals = EnumSet.noneOf(EnumDone.class);
		// SKIPPED is checked before isDone, so it always lands in the skipped set whatever isDone
		// reports. Every other constant goes to exactly one of the true or false sets, according
		// to its isDone result.
		for (final EnumDone val : EnumSet.allOf(EnumDone.class)) {
			if (val == EnumDone.SKIPPED) {
				skippedVals.add(val);
			} else if (val.isDone()) {
				trueVals.add(val);
			} else {
				falseVals.add(val);
			}
		}
		final FilterableEnumAsBoolTableColumn<MeteringPointBean, EnumDone> tc = new FilterableEnumAsBoolTableColumn<>(
				DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.IS_DONE), EnumDictionaryKey.IS_DONE.name(),
				trueVals, falseVals, skippedVals);

		super.createCallBack(tc);
		tc.setCellFactory(column -> new TreeTableCell<MeteringPointBean, EnumDone>() {
			@Override
			protected void updateItem(final EnumDone item, final boolean empty) {
				super.updateItem(item, empty);
				// The icon helper receives both the item and the empty flag, so it decides what an
				// empty cell shows. The graphic is replaced on every update.
				final ImageView newIcon = TableViewUtils.INSTANCE.genIconForDoneStatus(item, empty);
				setGraphic(newIcon);
				MPointTreeListHelper.access$200(this);
			}
		});
		return tc;
	}

	@Override
	public Boolean getRawValue(final MeteringPointBean bean) {
		// Reads the done state once and returns only its isDone flag, so SKIPPED and the other
		// constants collapse to true or false here.
		return bean.getDone().get().isDone();
	}

	@Override
	public ObservableValue<EnumDone> getValue(final MeteringPointBean mpe) {
		return mpe.getDone();
	}
}
