/*
 * Builds a read-only JavaFX pane that shows every contact of a tour entry as titled blocks of
 * label/value rows. The constructor picks a vertical or horizontal root, then calls
 * addContactGroup once per contact. That method fills up to three two-column grids (person,
 * address, communication) through addLabelToGrid, and places each grid's block only if the grid
 * received rows. In vertical mode the blocks of all contacts stack in the root VBox; in horizontal
 * mode each contact gets its own column VBox. The remaining ITabElement methods return fixed
 * answers, because all building happens in the constructor.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.Contacts;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryContext;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.util.List;
import java.util.Locale;

import javafx.geometry.Insets;
import javafx.scene.control.Labeled;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Displays and handles contacts tab.
 */
public final class ContactTab implements ITabElement {
    
    /** The root node. */
    private final Pane rootNode;
        
    /**
     * Constructor.
     * 
     * @param contactList The list of {@link ContactElt}.
     * @param useVerticalLayout True if vertical layout should be used.
     */
    public ContactTab(final Contacts contactList, final boolean useVerticalLayout) {
        
        // Create the root node according the given vertical layout flag
        if (useVerticalLayout) {
            
            // Create the vertical layout
            final VBox vbox = new VBox();
            // Spacing of 10 separates the stacked blocks in vertical mode; the horizontal HBox
            // gets no spacing.
            vbox.setSpacing(10);
            // addContactGroup casts rootNode to VBox whenever useVerticalLayout is true, so this
            // branch must keep producing a VBox.
            this.rootNode = vbox;
        } else {
            
            // Create the horizontal layout
            this.rootNode = new HBox();
        }

        // Put each contact group in the root node
        for (ContactElt contactElt : contactList) {
            // Contacts are rendered in iteration order; in vertical mode blocks of consecutive
            // contacts follow each other in the same VBox with no separator.
            this.addContactGroup(contactElt, useVerticalLayout);
        }
    }

    /**
     * Returns true if the tab has to be displayed or not.
     * 
     * @param contactList The contact list.
     * @return True if the tab has to be displayed or not.
     */
    public static boolean toBeDisplayed(final Contacts contactList) {
        
        // contactList itself must not be null, since getElements is called on it without a check.
        final List<ContactElt> elements = contactList.getElements();
        
        // A null or empty element list yields false, so callers can hide the tab instead of
        // showing an empty pane.
        return (elements != null) && !elements.isEmpty();
    }
    
    /**
     * Adds contact group.
     * 
     * @param contact The contact element.
     * @param useVerticalLayout True if vertical layout should be used.
     */
    private void addContactGroup(final ContactElt contact, final boolean useVerticalLayout) {

        
        // Receives this contact's blocks: either the shared root or a fresh per-contact column.
        final VBox vBox;
        if (useVerticalLayout) {
            // Vertical mode writes straight into the root, so all contacts share one column.
            vBox = (VBox) this.rootNode;
        } else {
            vBox = new VBox();
            vBox.setFillWidth(true);
            // The preferred width tracks half the root's width, so an 800 px root gives each
            // contact column 400 px and two contacts fill the row.
            vBox.prefWidthProperty().bind(this.rootNode.widthProperty().divide(2));
        }
        
        final EnumContactType type = contact.getType();
        // A contact without a type is titled as a CONSUMER contact.
        final String typeName = (type != null) ? type.name() : EnumContactType.CONSUMER.name();
        // valueOf throws IllegalArgumentException when no constant named type plus "_TAB_TITLE"
        // exists, e.g. CONSUMER needs CONSUMER_TAB_TITLE, so each EnumContactType used here needs
        // a matching EnumTourLangData constant.
        final EnumTourLangData titleKey = EnumTourLangData.valueOf(typeName + "_TAB_TITLE");

        // This locale is passed to the dictionary lookups; the two lookups in the common bundle
        // use the overload without a locale.
        final Locale locale =I18nManager.INSTANCE.getLocale();
        
        // Create the widgets for the person, address and contact data blocks
        final BlockWidget customerWidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", titleKey));
        
        final BlockWidget addressWidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ADDRESS_TITLE));

        // The communication block is titled from the same dictionaryContext entry that
        // getPanelName uses for the tab name.
        final BlockWidget contactWidget = new BlockWidget(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryContext/dictionaryContext", EnumDictionaryContext.ADDR_CONTACT.toString()));
        
        // Create grid for the customer details output
        final GridPane customerGrid = new GridPane();
        customerGrid.setPadding(new Insets(5));
        customerGrid.setHgap(10);
        
        ColumnConstraints col1 = new ColumnConstraints();
        // Labels take 30 percent of the grid width and values the remaining 70 percent.
        col1.setPercentWidth(30);
        col1.setHgrow(Priority.ALWAYS);
        col1.setFillWidth(true);
        ColumnConstraints col2 = new ColumnConstraints();
        col2.setHgrow(Priority.ALWAYS);
        col2.setPercentWidth(70);
        col2.setFillWidth(true);
        // The same two constraint objects are reused by all three grids, so altering col1 or col2
        // changes every grid's layout.
        customerGrid.getColumnConstraints().addAll(col1, col2);
        
        // Rows appear in call order: title, first, middle and last name, customer number,
        // additional info.
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_TITLE.getI18NKey()), contact.get(ContactElt.FieldEltValue.TITLE), customerGrid);
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_FIRSTNAME.getI18NKey()), contact.get(ContactElt.FieldEltValue.FIRSTNAME), customerGrid);
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_MIDDLENAME.getI18NKey()), contact.get(ContactElt.FieldEltValue.MIDDLENAME), customerGrid);
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_LASTNAME.getI18NKey()), contact.get(ContactElt.FieldEltValue.LASTNAME), customerGrid);
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_CONTACTID.getI18NKey()), contact.get(ContactElt.FieldEltValue.CUSTOMER_NUMBER), customerGrid);
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_INFO.getI18NKey()), contact.get(ContactElt.FieldEltValue.ADD_INFO), customerGrid);
        
        // Testing the grid's children rather than the contact fields means the block is shown
        // exactly when at least one row was placed in it.
        if (!customerGrid.getChildren().isEmpty()) {
            customerWidget.setCenter(customerGrid);
            vBox.getChildren().add(customerWidget);
        }
        
        // Create grid for the address details output
        final GridPane addressGrid = new GridPane();
        addressGrid.setPadding(new Insets(5));
        addressGrid.setHgap(10);
        addressGrid.getColumnConstraints().addAll(col1, col2);
        
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_STREET.getI18NKey()), contact.get(ContactElt.FieldEltValue.STREET), addressGrid);
        
        // Joins number and add-on with a space only when a number exists: "12" and "b" give "12
        // b", "" and "b" give "b", "12" and "" give "12 ".
        String value = StringUtils.defaultIfEmpty(contact.get(ContactElt.FieldEltValue.STREET_NUMBER), "");
        if (StringUtils.isNotEmpty(value)) {
            value += " ";
        }
        value += StringUtils.defaultIfEmpty(contact.get(ContactElt.FieldEltValue.STREET_NUMBER_ADD_ON), "");
        
        // The combined text is passed even when both parts are empty, in which case it is "".
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_STREETNUMBER.getI18NKey()), value, addressGrid);
        
        String floor = StringUtils.defaultIfEmpty(contact.get(ContactElt.FieldEltValue.STREET_NUMBER_ADD_ON_FLOOR), "");
        String room = StringUtils.defaultIfEmpty(contact.get(ContactElt.FieldEltValue.STREET_NUMBER_ADD_ON_ROOM), "");
        
        // Floor and room join with a slash: "3" and "" give "3/", "" and "5" give "/5"; only both
        // empty gives "/", which skips the row.
        String floorRoom = floor + "/" + room;
        if (!"/".equals(floorRoom)) {
            this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_FLOOR.getI18NKey()), floorRoom, addressGrid);
        }
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_POSTCODE.getI18NKey()), contact.get(ContactElt.FieldEltValue.ZIPCODE), addressGrid);
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_CITY.getI18NKey()), contact.get(ContactElt.FieldEltValue.CITY), addressGrid);
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_COUNTRY.getI18NKey()), contact.get(ContactElt.FieldEltValue.COUNTRY), addressGrid);

        // Same rule as the person block: the address block appears only if its grid holds rows.
        if (!addressGrid.getChildren().isEmpty()) {
            addressWidget.setCenter(addressGrid);
            vBox.getChildren().add(addressWidget);
        }

        // Create grid for the communication details output
        final GridPane communicationGrid = new GridPane();
        communicationGrid.setPadding(new Insets(5));
        communicationGrid.setHgap(10);
        communicationGrid.getColumnConstraints().addAll(col1, col2);
        
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_PHONE.getI18NKey()), contact.get(ContactElt.FieldEltValue.PHONE), communicationGrid);
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_MOBILEPHONE.getI18NKey()), contact.get(ContactElt.FieldEltValue.MOBILE_PHONE), communicationGrid);
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_FAX.getI18NKey()), contact.get(ContactElt.FieldEltValue.FAX), communicationGrid);
        this.addLabelToGrid(I18nManager.INSTANCE.getMessage(locale, "/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_LOCATION_BILLINGCONTACT_EMAIL.getI18NKey()), contact.get(ContactElt.FieldEltValue.EMAIL), communicationGrid);

        // The communication block is likewise added only when at least one of phone, mobile, fax
        // or email produced a row.
        if (!communicationGrid.getChildren().isEmpty()) {
            contactWidget.setCenter(communicationGrid);
            vBox.getChildren().add(contactWidget);
        }

        // Put the group node in the root node
        if (!vBox.getChildren().isEmpty()) {
            
            // In vertical layout the widgets were already added to the root node
            if (!useVerticalLayout) {
                // A contact that produced no blocks adds no column, so empty contacts leave no gap
                // in the horizontal row.
                this.rootNode.getChildren().add(vBox);
            }
        }
    }
    
    /**
     * Adds a label
     * 
     * @param key The key text.
     * @param value The value text.
     * @param grid The grid to complete with the label.
     */
    private void addLabelToGrid(final String key, final String value, final GridPane grid) {

        // Every row goes through DetailHelper with the same flag true and empty string, so row
        // styling and defaults are decided there for all three grids.
        DetailHelper.INSTANCE.addRow(grid, key, value, true, "");
    }

    @Override
    public String getHelpSection() {
        // Fixed key naming the help section tied to this tab.
        return "CONTACTS";
    }

    @Override
    public String getPanelName(Labeled label) {

        // The tab name is looked up again on each call with the current locale.
        return I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getLocale(),
                "/i18n/dictionaryContext/dictionaryContext", EnumDictionaryContext.ADDR_CONTACT.name());
    }

    @Override
    public Pane getPanelNode() {
        // Returns the pane built in the constructor; it is never rebuilt, so later changes to the
        // contact data are not reflected.
        return this.rootNode;
    }

    @Override
    public void init() {
        
        // Nothing to do
    }

    @Override
    public boolean isInitialized() {

        // Always true, since construction already produced the full content and init has nothing
        // to do.
        return true;
    }
    
    @Override
    public void onDisplay(final AbstractScreen screen) {
        
        // Nothing to do
    }

    @Override
    public boolean onLeave() {

        // Leaving is never blocked, as the tab holds no editable state.
        return true;
    }

    @Override
    public boolean isScrollWanted() {
        // The tab always asks to be wrapped in a scroll container, since stacked blocks can grow
        // beyond the visible area.
        return true;
    }
}
