/*
 * Builds the filter popup panel: a title bar, a scrolling centre for editor content, and a bottom
 * row of save, reset and cancel buttons. Showing, hiding and focus tracking are left to
 * FilterPopupUtils, which finds this panel in the scene by its "filterPopup" id and calls the
 * onHidden handler stored here. Save and reset actions are supplied from outside through
 * setSaveEvent and setResetEvent. Escape, a click on save and a click on cancel all close the
 * popup.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Separator;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.WindowEvent;

import org.sellelin.jhsheets.filtered.tablecolumn.FilterableStringTableColumn;

public final  class FilterPopup extends StackPane
{
   /**
    * An inner class, so it reads the outer title and buttons; it must be built only after those
    * final fields are set, as the constructor does.
    */
   class ContentStack extends BorderPane
   {
      public ContentStack()
      {
         this.getStyleClass().add("content");
         final Label titleLabel = new Label();
         titleLabel.textProperty().bind(title);
         final StackPane topPane;
         // The top stacks a separator under a label that stays bound to the title property, so
         // later title changes show at once.
         setTop((topPane = new StackPane()));
         topPane.getChildren().addAll(new Separator(), titleLabel);
         topPane.getStyleClass().add("top");
         
         final VBox aPane = new VBox();
         final HBox buttons = new HBox();
         buttons.getStyleClass().add("buttons");
         buttons.setPrefWidth(Control.USE_COMPUTED_SIZE);
         buttons.setPrefHeight(Control.USE_COMPUTED_SIZE);
         buttons.setSpacing(4);
         // The three buttons are laid out left to right in this order: save, reset, cancel.
         buttons.getChildren().addAll(saveButton, resetButton, cancelButton);
         
         aPane.getChildren().add(buttons);
         final VBox bottom = new VBox();
         bottom.getStyleClass().add("bottom");
         bottom.getChildren().addAll(new Separator(), aPane);
         setBottom(bottom);
         
         
      }
   }
   
   private FilterableStringTableColumn<?> filterTableColumn;
   private final ScrollPane content = new ScrollPane();
   private final StringProperty title;
   private final Button saveButton;
   private final Button resetButton;
   private final Button cancelButton;
   /**
    * Invoked by FilterPopupUtils.hidePopup with a null event, so a handler must not read its
    * argument.
    */
   private EventHandler<WindowEvent> onHidden;
   private final ContentStack contentStack;
   
   
   
   public Button getSaveButton()
   {
      return saveButton;
   }


   public Button getResetButton()
   {
      return resetButton;
   }


   public Button getCancelButton()
   {
      return cancelButton;
   }


   public StringProperty getTitle()
   {
      return title;
   }


   public ContentStack getContentStack()
   {
      return contentStack;
   }


   public FilterPopup(final String title)
   {
      setId("filterPopup");
      this.title = new SimpleStringProperty(title);
      // This key filter is shared by all three buttons. doNotDisplayButNotHide(false) runs first
      // because it sets the hide flag back to true, and without that hidePopup would only reset
      // the flag and leave the popup open.
      final EventHandler<KeyEvent> cancelEvent = new EventHandler<KeyEvent>()
      {
         
         @Override
         public void handle(KeyEvent event)
         {
            if (event.getCode() == KeyCode.ESCAPE)
            {
               FilterPopupUtils.INSTANCE.doNotDisplayButNotHide(false);
               FilterPopupUtils.INSTANCE.hidePopup(FilterPopup.this);
            }
         }
      };
      this.saveButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/filtertable/filtertable", EnumLang.SAVE));
      saveButton.setId("filterSave");
      saveButton.addEventFilter(KeyEvent.KEY_PRESSED, cancelEvent);
      // As the default button it also fires on Enter, which runs whatever setSaveEvent installed.
      saveButton.setDefaultButton(true);
      // A mouse click closes the popup in the same two steps as Escape; the save action set
      // through setSaveEvent runs on the button's action event.
      saveButton.setOnMouseClicked(e -> {
         FilterPopupUtils.INSTANCE.doNotDisplayButNotHide(false);
         FilterPopupUtils.INSTANCE.hidePopup(this);
      });
      
      // Reset gets no close-on-click handler here, so the popup stays open unless the handler
      // given to setResetEvent closes it.
      this.resetButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/filtertable/filtertable", EnumLang.RESET));
      resetButton.setId("filterReset");
      resetButton.addEventFilter(KeyEvent.KEY_PRESSED, cancelEvent);
      this.cancelButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/filtertable/filtertable", EnumLang.CANCEL));
      cancelButton.setId("filterCancel");
      cancelButton.addEventFilter(KeyEvent.KEY_PRESSED, cancelEvent);
      
      cancelButton.setCancelButton(true);
      cancelButton.setOnMouseClicked(e -> {
         FilterPopupUtils.INSTANCE.doNotDisplayButNotHide(false);
         FilterPopupUtils.INSTANCE.hidePopup(this);
      });
      // Built after all three buttons exist, since ContentStack adds them to its bottom row.
      this.contentStack = new ContentStack();
      contentStack.setCenter(content);
      // The scroll pane is capped at 300 pixels high and stretches content to its width, so long
      // editors scroll vertically.
      this.content.setMaxHeight(300);
      this.content.setFitToWidth(true);
      
      this.getChildren().add(contentStack);
      this.getStyleClass().addAll("filter-popup-menu", "context-menu");
      
   }
   
   public ScrollPane getContent()
   {
      return this.content;
   }
   
   public FilterableStringTableColumn<?> getFilterTableColumn()
   {
      return filterTableColumn;
   }
   
   public void setOnHidden(final EventHandler<WindowEvent> onHidden)
   {
      this.onHidden = onHidden;
   }
   
   /**
    * @return the onHidden
    */
   public EventHandler<WindowEvent> getOnHidden()
   {
      return onHidden;
   }
   
   
   
   /**
    * Returns the same field as getFilterTableColumn.
    */
   public FilterableStringTableColumn<?> getTableColumn()
   {
      return this.filterTableColumn;
   }
   
   /**
    * Adds the "center" style class to the given node on every call before placing it in the scroll
    * pane.
    */
   public void setFilterMenuContent(final Node menuContent)
   {
      menuContent.getStyleClass().add("center");
      this.content.setContent(menuContent);
   }
   
   public void setResetEvent(EventHandler<ActionEvent> e)
   {
      resetButton.setOnAction(e);
   }
   
   public void setSaveEvent(EventHandler<ActionEvent> e)
   {
      saveButton.setOnAction(e);
   }
   
   public void setTableColumn(final FilterableStringTableColumn<?> tableColumn)
   {
      this.filterTableColumn = tableColumn;
   }
}
