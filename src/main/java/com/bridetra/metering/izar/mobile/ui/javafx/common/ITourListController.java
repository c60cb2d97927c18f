package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiTabWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchTreeTableView;

import java.util.List;

import javafx.scene.control.TreeItem;
import javafx.scene.layout.BorderPane;

/**
 * The Interface ITourListController.
 */
public interface ITourListController {

	/**
	 * Sets the data.
	 * 
	 * @param tours the new data
	 */
	void setData(List<TourBean> tours);

	/**
	 * Apply preselection for list item.
	 */
	void applyPreselection();

	/**
	 * Sets the preselection.
	 * 
	 * @param preselection the new preselection
	 */
	void setPreselection(Long preselection);

	/**
	 * Gets the selected item.
	 * 
	 * @return the selected item
	 */
	MeteringPointBean getSelectedItem();

	/**
	 * Gets the item list.
	 * 
	 * @return the item list
	 */
	List<TreeItem<MeteringPointBean>> getItemList();

	/**
	 * Gets the selected item position.
	 * 
	 * @return the selected item position
	 */
	int getSelectedItemPosition();

	/**
	 * Rows are MeteringPointBean tree items, the same element type that getItemList and
	 * getSelectedItem use.
	 */
	TouchTreeTableView<MeteringPointBean> getTableView();

	/**
	 * Returns the list as a BorderPane, the same container type IScreenController uses for
	 * getNavigationMain.
	 */
	BorderPane getWidget();

	/**
	 * Apply the alarm filter.
	 */
	void applyAlarmFilter();

	/**
	 * Returns the MultiTabWidget belonging to this list.
	 */
	MultiTabWidget getNavTabs();
}
