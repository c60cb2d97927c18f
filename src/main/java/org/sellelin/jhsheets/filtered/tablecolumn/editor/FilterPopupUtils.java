/*
 * Manages the single filter popup open at a time inside the main controller's shared anchor pane.
 * show() closes any previous popup, puts the new one in that pane, positions it from the caller's
 * bounds, and starts a listener on the scene's focus owner. The listener and
 * doNotDisplayButNotHide share a hide flag: while it is false, the next hidePopup call does not
 * close anything and only sets the flag back to true. hidePopup removes the listener, clears the
 * pane and runs the popup's onHidden handler.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;
import javafx.stage.WindowEvent;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final  class FilterPopupUtils
{
   public static final FilterPopupUtils INSTANCE = new FilterPopupUtils();
   /**
    * The popup now in the shared pane, or null when none is shown.
    */
   private FilterPopup current;
   
   /**
    * Set by doNotDisplayButNotHide to the inverse of its argument, so a temporarily displayed
    * popup survives one hidePopup call.
    */
   private boolean hide = true;
   /**
    * Taken from the scene of the first popup shown and reused for every later popup.
    */
   private ReadOnlyObjectProperty<Node> focusProperty;
   
   /**
    * If focus leaves a combo box selection view or a date picker's content, the popup is shown
    * again and refocused. Focus moving to "filterText" or "topPanel" is ignored. Focus moving
    * outside any "filterPopup" ancestor hides the popup, except when it moves into one of those
    * pickers. Any other change, including a null new owner, keeps the popup displayed.
    */
   private final ChangeListener<Node> listener = (observable, oldValue, newValue) -> {
      
      if (oldValue != null && (StringUtils.equals(oldValue.getId(), "MobileComboBoxPopupImplSelectionView")
            || StringUtils.equals(oldValue.getClass().getSimpleName(), "DatePickerContent")))
      {
         INSTANCE.doNotDisplayButNotHide(true);
         current.requestFocus();
      }
      else
      {
         boolean neutral = false;
         
         if (newValue != null)
         {
            if (StringUtils.equalsAny(newValue.getId(), "filterText", "topPanel"))
            {
               return;
            }
            neutral = !findPopup(newValue);
         }
         
         if (neutral)
         {
            INSTANCE.doNotDisplayButNotHide(false);
            if (newValue != null && !StringUtils.equals(newValue.getId(), "MobileComboBoxPopupImplSelectionView")
                  && !StringUtils.equals(newValue.getClass().getSimpleName(), "DatePickerContent"))
            {
               INSTANCE.hidePopup(current);
            }
         }
         else
         {
            INSTANCE.doNotDisplayButNotHide(true);
         }
      }
   };
   
   
   
   private FilterPopupUtils()
   {
      // no instance
   }
   
   public FilterPopup getCurrentlyVisibleMenu()
   {
      return current;
   }
   
   public void hidePopup(final FilterPopup tablePopup)
   {
      if (tablePopup == null)
      {
         return;
      }
      // With hide false, this call is swallowed and only re-arms the flag.
      if (hide)
      {
         // A popup that is not current gets only its onHidden handler called; the shared pane is
         // left untouched.
         if (tablePopup == current)
         {
            final AnchorPane filterPopup = ControllerHelper.INSTANCE.getMainController().getFilterPopup();
            
            filterPopup.getChildren().clear();
            filterPopup.maxHeightProperty().unbind();
            filterPopup.maxWidthProperty().unbind();
            tablePopup.setVisible(false);
            tablePopup.setManaged(false);
            if (focusProperty != null)
            {
               focusProperty.removeListener(listener);
            }
            FilterPopupUtils.INSTANCE.current = null;
         }
         final EventHandler<WindowEvent> onHidden = tablePopup.getOnHidden();
         if (onHidden != null)
         {
            onHidden.handle(null);
         }
      }
      else
      {
         hide = true;
      }
   }
   
   public void show(final FilterPopup currentMenu, final Bounds bounds)
   {
      // Closing the previous popup first also removes the focus listener, so it is not registered
      // twice.
      hidePopup(FilterPopupUtils.INSTANCE.current);
      FilterPopupUtils.INSTANCE.current = currentMenu;
      final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
      final AnchorPane filterPopup = mainController.getFilterPopup();
      // The pane's visibility and layout follow the popup, so doNotDisplayButNotHide toggles the
      // whole area.
      filterPopup.visibleProperty().bind(FilterPopupUtils.INSTANCE.current.visibleProperty());
      filterPopup.managedProperty().bind(FilterPopupUtils.INSTANCE.current.managedProperty());
      filterPopup.getChildren().clear();
      filterPopup.getChildren().add(currentMenu);
      final double maxWidth = ((StackPane) filterPopup.getParent()).getWidth();
      final double maxXTranslate = maxWidth / 2;
      // The horizontal position is capped at half the parent's width. For example, with an
      // 800-wide parent the cap is 400: a button at x=550 gives 400, while one at x=120 keeps 120.
      filterPopup.setTranslateX(Math.min(bounds.getMinX(), maxXTranslate));
      // Placed 100 units below the button's bottom edge.
      filterPopup.setTranslateY(bounds.getMaxY() + 100);
      // limit the popup area to the size of the content panel
      filterPopup.maxHeightProperty().bind(FilterPopupUtils.INSTANCE.current.getContentStack().heightProperty());
      filterPopup.maxWidthProperty().bind(FilterPopupUtils.INSTANCE.current.getContentStack().widthProperty());
      FilterPopupUtils.INSTANCE.current.setVisible(true);
      FilterPopupUtils.INSTANCE.current.setManaged(true);
      FilterPopupUtils.INSTANCE.current.requestFocus();
      if (focusProperty == null)
      {
         focusProperty = current.getScene().focusOwnerProperty();
      }
      focusProperty.addListener(listener);
      
   }
   
   
   
   /**
    * Walks up the parent chain and returns true if the node or any ancestor has the id FilterPopup
    * gives itself.
    */
   private boolean findPopup(final Node node)
   {
      if (StringUtils.equals(node.getId(), "filterPopup"))
      {
         return true;
      }
      final Parent parent = node.getParent();
      if (parent == null)
      {
         return false;
      }
      return findPopup(parent);
   }
   
   /**
    * Displays or conceals the current popup without closing it, and requests focus when
    * displaying.
    */
   public void doNotDisplayButNotHide(final boolean display)
   {
      if (current != null)
      {
         current.setVisible(display);
         current.setManaged(display);
         if (display)
         {
            current.requestFocus();
         }
      }
      hide = !display;
   }
}
