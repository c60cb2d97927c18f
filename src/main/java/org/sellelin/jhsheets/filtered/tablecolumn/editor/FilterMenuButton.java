/*
 * Provides the button that opens a given filter popup just under itself and shows an "active"
 * style while the property says a filter applies. On click it converts its own bounds into the
 * coordinates of the filter popup area's parent, then hands those bounds and the target popup to
 * the shared FilterPopupUtils instance, which places and shows the popup.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.layout.AnchorPane;

public final  class FilterMenuButton extends Button
{
   /**
    * Drives the "active" style class through the listener below; a change listener fires only when
    * the value really changes, so the class is not added twice in a row.
    */
   private final SimpleBooleanProperty active;
   
   public SimpleBooleanProperty activeProperty()
   {
      
      return active;
   }


   public boolean isActive()
   {
      
      return active.get();
   }


   public void setActive(boolean active)
   {
      
      this.active.set(active);
   }


   public FilterMenuButton(final FilterPopup target)
   {
      this.active = new SimpleBooleanProperty();
      setId("openFilter");
      getStyleClass().add("filter-menu-button");
      active.addListener(new ChangeListener<Boolean>()
      {
         
         @Override
         public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue)
         {
            
            if (newValue.equals(Boolean.TRUE))
            {
               getStyleClass().add("active");
            }
            else
            {
               getStyleClass().remove("active");
            }
         }
      });
      
      setOnAction(new EventHandler<ActionEvent>()
      {
         
         @Override
         public void handle(ActionEvent src)
         {
            Control source = (Control) src.getSource();
            final AnchorPane filterPopup = ControllerHelper.INSTANCE.getMainController().getFilterPopup();
            Node nodePos = source;
            Bounds polBounds = nodePos.getBoundsInLocal();
            // Each pass maps the bounds one level up and steps to the parent, so the loop ends in
            // the coordinate space of the popup area's parent; the button must therefore sit
            // somewhere beneath that parent.
            while (nodePos != filterPopup.getParent())
            {
               polBounds = nodePos.localToParent(polBounds);
               nodePos = nodePos.getParent();
            }
            
            // show() hides any popup still open before placing this one at the computed bounds.
            FilterPopupUtils.INSTANCE.show(target, polBounds);
         }
      });
   }
}
