package com.bridetra.metering.izar.mobile.ui.javafx.tour.ui;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.widget.MPointFullWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractSelectableCell;

/**
 * Cell displaying a metering point with a full widget.
 */
public final class MPointCellFull extends AbstractSelectableCell<MeteringPointBean, BlockWidget> {

  /**
   * Constructor with the widget's default width.
   */
  public MPointCellFull() {
    super(new MPointFullWidget());
  }

  /**
   * Constructor with a given width.
   * 
   * @param width width of the cell.
   */
  public MPointCellFull(Integer width) {
    super(new MPointFullWidget(width));
  }

  @Override
  protected void updateItem(final MeteringPointBean item, final boolean empty) {
    // Empty cells drop their item and graphic; the id and widget content keep the last item's values.
    if (empty) {
      super.updateItem(item, empty);
      setGraphic(null);
    }
    else {
      // The id is built from the serial number, e.g. serial 12345678 gives "cell_12345678".
      setId("cell_" + item.getMeterSerialNumber().get());
      getData().updateItem(item);
      setGraphic(super.getMainPanel());
      super.updateItem(item, empty);
    }
  }
}
