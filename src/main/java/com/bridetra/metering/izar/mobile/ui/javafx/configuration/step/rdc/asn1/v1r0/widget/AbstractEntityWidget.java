/*
 * Editor panel for a single indexed entity, paired with an AbstractEntitiesWidget that must be set
 * through setEntitiesWidget before any button handler runs. loadButtons builds the save, delete
 * and cancel buttons and wires them to the handlers. editMode decides whether save writes to the
 * current entity or to a new element taken from the list widget, and whether delete is shown.
 * Subclasses supply the form logic through fillEntity, clear and save, and supply through
 * findReferenceFor the references that block a delete. Every handler ends by telling the list
 * widget to refresh or to reset its selection.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IIndexedEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.HBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel generic used to display entity of an entity array.<br>
 */
@KeepClassMemberNames
@KeepName
public abstract class AbstractEntityWidget<T extends IIndexedEntity<ITertiaryTelegram>> extends BlockWidget {
        private static final String BUTTON_STD_LIGHT = "button-std-light";

        /**
         * Used for the button row's padding on all four sides and for the gap between buttons.
         */
        private static final double DEFAULT_PADDING_SPACING = 10;

        /**
         * Set as both preferred and minimum width, so the buttons keep at least 120 pixels each.
         */
        private static final double DEFAULT_WIDTH = 120.0;

        private static final Logger LOG = LoggerFactory.getLogger(AbstractEntityWidget.class);

        /**
         * Entity shown in the form; it is null in add mode, where save creates a fresh element
         * instead.
         */
        private T currentEntity;

        /**
         * Widget associated to this widget (where list of {@link #currentEntity} is displayed).<br>
         */
        private AbstractEntitiesWidget<T, ?> entitiesWidget;

        /**
         * The buttons are created once per widget and only configured in loadButtons, so
         * setAllButtons can toggle them before or after they are placed.
         */
        private final TouchButton save = new TouchButton();

        private final TouchButton delete = new TouchButton();

        private final TouchButton cancel = new TouchButton();

        /**
         * True when editing an existing entity from the list, false when adding; the list widget
         * sets it before calling setAllButtons.
         */
        private boolean editMode = false;

        public void setEntitiesWidget(final AbstractEntitiesWidget<T, ?> entitiesWidget) {
                this.entitiesWidget = entitiesWidget;
        }

        /**
         * @return the entitiesWidget
         */
        public AbstractEntitiesWidget<T, ?> getEntitiesWidget() {
                return entitiesWidget;
        }

        public T getCurrentEntity() {
                return currentEntity;
        }

        protected TouchButton getSave() {
                return this.save;
        }

        protected TouchButton getDelete() {
                return this.delete;
        }

        /**
         * @return the editMode
         */
        public boolean isEditMode() {
                return editMode;
        }

        /**
         * @param editMode
         *            the editMode to set
         */
        public void setEditMode(final boolean editMode) {
                this.editMode = editMode;
        }

        /**
         * Checks whether two entities are of the same class and have the same index.<br>
         *
         * @param entity1
         *            first entity
         * @param entity2
         *            second entity
         * @return <code>true</code> if both entities are non-null, of the same class and have the same non-null index
         */
        protected final boolean check4EntityEquals(final IIndexedEntity<ITertiaryTelegram> entity1, final IIndexedEntity<ITertiaryTelegram> entity2) {
                // Worked case: two entities of the same class with indexes 3 and 3 give true; if
                // either index is null, or the classes differ, the result is false.
                boolean res = false;
                if ((entity1 != null) && (entity2 != null)) {
                        if (entity1.getClass().equals(entity2.getClass())) {
                                final Long idx1 = entity1.getIndex();
                                final Long idx2 = entity2.getIndex();
                                if ((idx1 != null) && (idx2 != null)) {
                                        // Compares primitive values, because == on two Long
                                        // objects compares references, which can differ for equal
                                        // values outside the small cached range.
                                        res = (idx1.longValue() == idx2.longValue());
                                }
                        }
                }
                return res;
        }

        public void handleCancelAction() {
                // Cancel leaves the entity untouched and simply closes the editor through the list
                // widget.
                entitiesWidget.resetSelection();
        }

        protected void handleDelete() {
                // Removes the entity from the list and the array, then closes the editor;
                // resetSelection also re-enables the add button now that a slot is free.
                entitiesWidget.deleteSelectedItem(currentEntity);
                entitiesWidget.resetSelection();
        }

        public void handleDeleteAction() {
                // search all references of currentEntity
                final List<String> referenceIndex = findReferenceFor(this.currentEntity);
                // A null or empty reference list means nothing uses the entity, so deletion is
                // allowed after confirmation.
                if ((referenceIndex != null) && (!referenceIndex.isEmpty())) {
                        // cannot delete
                        LOG.info("try to delete used object...");
                        // Message layout: the "not possible" text on the first line, then one
                        // "used by" line for each reference found.
                        final StringBuffer message = new StringBuffer();
                        message.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_DELETE_NOT_POSSIBLE));
                        message.append("\n");
                        for (final String reference : referenceIndex) {
                                message.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_REFERENCE_USED_BY,
                                                reference));
                                message.append("\n");
                        }
                        ControllerHelper.INSTANCE.getMainController()
                                        .showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_DELETE_NOT_POSSIBLE_TITLE),
                                                        message.toString(), null);
                } else {
                        // Nothing is removed until the user confirms; cancel leaves the editor
                        // open as it was.
                        ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(
                                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_DELETE_ENTITY_CONFIRMATION_TITLE),
                                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_DELETE_ENTITY_CONFIRMATION_CONTENT),
                                        new IMessageBoxCallBack() {

                                                @Override
                                                public void clickOnCancel() {
                                                        // Nothing to do here
                                                }

                                                @Override
                                                public void clickOnOK() {
                                                        handleDelete();
                                                }
                                        });
                }
        }

        public void handleSaveAction() {

                T entity;
                // Edit mode writes into the entity shown in the form; add mode first appends a new
                // element to the backing array through the list widget.
                if (editMode) {
                        entity = this.currentEntity;
                } else {
                        entity = entitiesWidget.addNewEntity();
                }

                try {
                        save(entity);
                } catch (final RuntimeException e) {
                        // In add mode a failed save removes the element just appended, so no
                        // half-filled entry stays in the array. The list is refreshed in both
                        // modes and the exception is passed on.
                        if (!editMode) {
                                entitiesWidget.deleteSelectedItem(entity);
                        }
                        entitiesWidget.updateListView();
                        throw e;
                }

                // The list is rebuilt before the editor is closed, so the saved entity appears at
                // once and the add button is checked against the new row count.
                entitiesWidget.updateListView();
                entitiesWidget.resetSelection();
        }

        protected abstract List<String> findReferenceFor(T currentEntity);

        /**
         * Builds the centred button row in the order save, delete, cancel and returns it for the
         * subclass to place. Each call reconfigures the same three button instances.
         */
        public final HBox loadButtons() {
                final HBox hboxButtons = new HBox();
                hboxButtons.setAlignment(Pos.CENTER);
                // The same spacing value is used on all four sides as padding.
                hboxButtons.setPadding(new Insets(DEFAULT_PADDING_SPACING, DEFAULT_PADDING_SPACING, DEFAULT_PADDING_SPACING, DEFAULT_PADDING_SPACING));
                hboxButtons.setSpacing(DEFAULT_PADDING_SPACING);

                save.setId("save");
                save.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BUTTON_SAVE));
                save.getStyleClass().add(BUTTON_STD_LIGHT);
                save.getStyleClass().add("button-ok");
                save.setPrefWidth(DEFAULT_WIDTH);
                save.setMinWidth(DEFAULT_WIDTH);
                save.setOnAction(new EventHandler<ActionEvent>() {

                        @Override
                        public void handle(final ActionEvent event) {
                                handleSaveAction();
                        }

                });

                delete.setId("delete");
                delete.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BUTTON_DELETE));
                delete.getStyleClass().add(BUTTON_STD_LIGHT);
                delete.getStyleClass().add("button-cancel");
                delete.setPrefWidth(DEFAULT_WIDTH);
                delete.setMinWidth(DEFAULT_WIDTH);
                delete.setOnAction(new EventHandler<ActionEvent>() {

                        @Override
                        public void handle(final ActionEvent event) {
                                handleDeleteAction();
                        }

                });

                cancel.setId("cancel");
                cancel.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BUTTON_CANCEL));
                cancel.getStyleClass().add(BUTTON_STD_LIGHT);
                cancel.getStyleClass().add("button-cancel");
                cancel.setPrefWidth(DEFAULT_WIDTH);
                cancel.setMinWidth(DEFAULT_WIDTH);
                cancel.setOnAction(new EventHandler<ActionEvent>() {

                        @Override
                        public void handle(final ActionEvent event) {

                                handleCancelAction();
                        }

                });

                // The returned box owns the three buttons; adding them to another parent would
                // move them out of this box.
                hboxButtons.getChildren().addAll(save, delete, cancel);
                return hboxButtons;
        }

        public void setAllButtons(final boolean visible) {
                save.setVisible(visible);
                save.setManaged(visible);

                cancel.setVisible(visible);
                cancel.setManaged(visible);

                // Delete needs both edit mode and visibility: in add mode with visible true, only
                // save and cancel appear.
                delete.setVisible(editMode && visible);
                delete.setManaged(editMode && visible);
        }

        public void setCurrentEntity(final T entity) {
                // A null entity is stored but not passed to fillEntity, so subclasses never
                // receive null there.
                this.currentEntity = entity;
                if (entity != null) {
                        fillEntity(entity);
                }
        }

        /**
         * Writes the form into the given entity; a RuntimeException thrown here triggers the
         * rollback in handleSaveAction.
         */
        public abstract void save(T entity);

        /**
         * Loads the entity into the form; it is called only with a non-null entity.
         */
        public abstract void fillEntity(T entity);

        /**
         * Empties the form; the list widget calls it when starting a new element.
         */
        public abstract void clear();

}
