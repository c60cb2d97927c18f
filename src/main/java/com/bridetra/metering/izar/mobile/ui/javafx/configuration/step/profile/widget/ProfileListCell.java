/*
 * List cell that shows a ProfileWrapper through a ProfileListCellWidget. It uses the widget's
 * panel as the graphic when an item is present and clears it for empty cells; exceptions while
 * setting the graphic are logged, not thrown.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractSelectableCell;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>Class</b> profileListCell..<br>
 */
public final class ProfileListCell extends AbstractSelectableCell<ProfileWrapper, BlockWidget> {
    private static final Logger LOG = LoggerFactory.getLogger(ProfileListCell.class);

    /**
     * Creates a ProfileListCell object.
     */
    public ProfileListCell() {
        super(new ProfileListCellWidget());
    }

    @Override
    protected void updateItem(final ProfileWrapper bean, final boolean empty) {
        // Called even for empty cells; the widget does nothing for a null wrapper.
        super.getData().updateItem(bean);

        if ((bean == null) || empty) {
            setGraphic(null);

        } else {
            try {
                setGraphic(this.getMainPanel());
            } catch (final Exception t) {
                LOG.error("Fatal error", t);
            }
        }

        super.updateItem(bean, empty);
    }
}
