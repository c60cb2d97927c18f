package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.staticview;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumTourViewStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget.MapWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

/**
 * Tour Map Tab.
 *
 */
public class TourMapTab implements ITabElement {

    /** The initialized flag. */
    private boolean                 initialized;
    /** The map widget. */
    private MapWidget               overviewMapWidget;
    /** The current tours. */
	private final List<TourBean>    currentTours                = new ArrayList<>();

	/**
	 * Clean up all resources.
	 */
	public void destroy() {
        // After destroy, the next getPanelNode builds a new widget. The reset flag forces a
        // refresh on the next display.
        if (overviewMapWidget != null) {
			overviewMapWidget.destroyAll();
			overviewMapWidget = null;
		}
        initialized = false;
	}

    /**
     * Getter for actual selected bean.
     *
     * @return the MeteringPointBean that is selected inside the Tour map widget.
     */
    public MeteringPointBean getActualSelectedMeteringPointBean() {
        // This is null until the map widget exists.
        return overviewMapWidget != null ? overviewMapWidget.getSelectedBean() : null;
    }

    @Override
    public String getHelpSection() {
        return EnumTourViewStatus.METERINGPOINT_MAP.getHelpSection();
    }

    /**
	 * Lazy creation of map.
	 *
	 * @return Map widget.
	 */
	private MapWidget getOverviewMapWidget() {
		synchronized (this) {
            // The widget is created lazily, at most once per instance, while holding the lock.
            if (overviewMapWidget == null) {
                this.overviewMapWidget = new MapWidget(false);
			}
		}
		return overviewMapWidget;
	}

	@Override
    public String getPanelName(final Labeled labeled) {
		return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.PANEL_NAME_TOUR_MAP);
	}

	@Override
    public Pane getPanelNode() {
		return getOverviewMapWidget();
	}

	@Override
	public void init() {
        initialized = true;
	}

	/**
	 * Checks if the displayed map is dirty and needs a refresh to hold displayed tours.
	 * 
	 * @param newTours
	 *            the tour list
	 * @return true if displayed map needs to be refreshed, else false
	 */
    private boolean isDirty(final List<TourBean> newTours) {
        final List<TourBean> tours = newTours;
		final Collection<TourBean> intersect = intersection(tours, currentTours);
		// Dirty when the two collections differ as sets of distinct elements. Example: current
		// {A,B} and new {A,C} intersect in {A}, and 1 ≠ 2, so dirty. [A,A] against [A] is dirty
		// too. A different order alone is not.
		return intersect.size() != currentTours.size() || intersect.size() != tours.size();
	}

	/**
	 * Calculates the intersection between given lists.
	 * 
	 * @param first
	 *            first list
	 * @param second
	 *            second list
	 * @return the elements that are included in both lists
	 */
	private static <E> List<E> intersection(final Collection<? extends E> first, final Collection<? extends E> second) {
		Collection<? extends E> list1 = first;
        Collection<? extends E> list2 = second;
		List<E> result = new ArrayList<>();
		final Collection<? extends E> larger;
		Set<E> hashSet;
		// The smaller collection goes into the hash set and the larger one is iterated. Removing
		// each hit adds every distinct element once.
		if (list1.size() > list2.size()) {
			larger = list1;
			hashSet = new HashSet<>(list2);
		} else {
            larger = list2;
            hashSet = new HashSet<>(list1);
		}

		for (final E e : larger) {
			final boolean present = hashSet.remove(e);
			if (present) {
				result.add(e);
			}
		}
		list1 = result;
		return (List<E>)list1;
	}

	@Override
    public boolean isInitialized() {
        return initialized;
	}

	@Override
    public boolean isScrollWanted() {
		return true;
	}

	@Override
    public void onDisplay(final AbstractScreen screen) {
        final List<TourBean> tours = new ArrayList<>();
        tours.addAll(ControllerHelper.INSTANCE.getTourController().getSelectedTours());
        // A refresh happens on first display or when the selection changed. init() runs
        // afterwards, so later displays compare against currentTours.
        if (!initialized || isDirty(tours)) {
            refresh(tours);
		}

        ControllerHelper.INSTANCE.getMainController().setHelpSection(EnumTourViewStatus.METERINGPOINT_MAP.getHelpSection());
        init();
	}

	@Override
    public boolean onLeave() {
		return true;
	}

	/**
	 * Called by TourListController to announce a complete table update.
	 * 
	 * @param newTours
	 *            The tour list
	 */
    public void refresh(final List<TourBean> newTours) {
        final List<TourBean> tours = newTours;
		// currentTours records what the map shows, for the next isDirty check. A null list leaves
		// it empty.
		currentTours.clear();
        if (tours != null) {
            currentTours.addAll(tours);
		}
        final MapWidget mapWidget = getOverviewMapWidget();
        mapWidget.refreshMarker(tours);
	}
}
