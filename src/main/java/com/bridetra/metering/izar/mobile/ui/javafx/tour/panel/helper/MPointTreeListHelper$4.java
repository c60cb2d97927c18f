/*
 * Builds the medium column of the metering-point tree table, which shows an icon in place of text.
 * The column has an empty header, offers every EnumDeviceCategory value as a filter choice, and is
 * keyed by the METERDEVICE_MEDIUM name. getValue turns the point's meter medium into a device
 * category. The cell factory then turns that category into a 20-pixel icon through the shared
 * MEDIUM_UTILS lookup.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

import com.bridetra.metering.izar.icon.MediumUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeTableCell;
import javafx.scene.image.ImageView;

import org.sellelin.jhsheets.filtered.treetablecolumn.FilterableEnumTableColumn;

class MPointTreeListHelper$4 extends AbstractDefaultTreeColumnBuilder<MeteringPointBean, EnumDeviceCategory> {

	/**
	 * @param helper the owning helper
	 */
	MPointTreeListHelper$4(MPointTreeListHelper helper) {
		this.owner = helper;
	}

	/** The owner. */
	final MPointTreeListHelper owner;

	@Override
	public FilterableEnumTableColumn<MeteringPointBean, EnumDeviceCategory> createColumn(boolean asUTC) {
		final FilterableEnumTableColumn<MeteringPointBean, EnumDeviceCategory> tc = new FilterableEnumTableColumn<>("",
				EnumDeviceCategory.values(), EnumDictionaryKey.METERDEVICE_MEDIUM.name());
		super.createCallBack(tc);
		tc.setCellFactory(column -> new TreeTableCell<MeteringPointBean, EnumDeviceCategory>() {
			@Override
			protected void updateItem(final EnumDeviceCategory item, final boolean empty) {
				super.updateItem(item, empty);
				// Empty cells drop their graphic, so a reused cell does not keep the icon of a row
				// it showed earlier.
				if (empty) {
					setGraphic(null);
				} else {
					ImageView newIcon = ImageLoader.getImageView(MPointTreeListHelper.MEDIUM_UTILS.getMediumInvIcon(item),
							20);
					setGraphic(newIcon);
					MPointTreeListHelper.access$200(this);
				}
			}
		});
		return tc;
	}

	@Override
	public ObservableValue<EnumDeviceCategory> getValue(final MeteringPointBean mpe) {
		// The mapping takes two steps: the system definition provider first resolves the general
		// medium to a device type code, then MediumUtils turns that code into the enum. The
		// returned property is a fresh value that does not follow later changes to the medium.
		final String cls = IzarSystemDefinitionProvider.INSTANCE.getGeneralMediaToDeviceType(mpe.getMeterMedium().get());
		return new SimpleObjectProperty<>(MediumUtils.getFromCode(cls));
	}
}
