/*
 * Form for viewing and editing one event source entity: its index, description and event source
 * type. The constructor loads the layout with this object as root and controller, offers every
 * DmEventSourceType value as a choice, and keeps the save button disabled while the description is
 * not valid. fillEntity() shows an entity, save() writes back only the type and description, and
 * findReferenceFor() lists the package exports that point at a given event source.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.EventSourceEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmEventSourceType;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.ImpExpStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.StringConverterEnum;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldMinMaxLength;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepClassMemberNames
@KeepName
public class EventsourceWidget extends AbstractEntityWidget<EventSourceEntity>
{
    private static final Logger LOG = LoggerFactory.getLogger(EventsourceWidget.class);

    @FXML
    private VBox container;

    @FXML
    private TouchTextField eventSourceIndex;

    @FXML
    private TouchTextFieldMinMaxLength description;

    @FXML
    private IzarComboBox<DmEventSourceType> eventSourceType;

    public EventsourceWidget()
    {
        FXMLLoader loader = new FXMLLoader();
        ResourceBundle i18nResource = new I18nManager.ResourceBundleProperties(
            I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/configuration/configuration"));
        loader.setResources(i18nResource);
        // The @FXML fields are injected during load() because this object is the controller, so
        // the setup after the try block depends on the layout loading.
        loader.setController(this);
        loader.setRoot(this);
        try (InputStream input = getClass().getResourceAsStream(
            "/fxml/configuration/config/asn1/v1r0/subWidgets/eventSourceWidget.fxml"))
        {
            loader.load(input);
        }
        catch (IOException ex)
        {
            EventsourceWidget.LOG.error("Cannot load fxml.", ex);
        }

        // Every enum constant is offered, in declaration order, and the list is filled only once.
        eventSourceType.getItems().addAll(DmEventSourceType.values());
        eventSourceType.setConverter(StringConverterEnum.getConverter());

        eventSourceType.setHeaderTextFix(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.EVENT_SOURCE_TYPE));

        container.getChildren().add(super.loadButtons());
        // Because of the binding, the save button follows each change in the description's
        // validity without further code.
        super.getSave()
            .disableProperty()
            .bind(description.validProperty()
                .not());
    }

    @Override
    public void clear()
    {
        // Leaves an empty form with the ALL type preselected.
        eventSourceIndex.clear();
        description.clear();
        eventSourceType.select(DmEventSourceType.ALL);
    }

    @Override
    public void fillEntity(EventSourceEntity value)
    {
        // Unlike the import/export form, this does not call clear() first, since the type list is
        // fixed at construction.
        eventSourceIndex.setText(value.getIndex()
            .toString());
        description.setText(value.getDescription());
        eventSourceType.select(value.getEventSourceType());
    }

    @Override
    protected List<String> findReferenceFor(EventSourceEntity value)
    {
        // Walks all package exports under the root entity and collects a display string for each
        // one whose event source matches the given value; if none match, the result is an empty
        // list, not null.
        final List<String> retval = new LinkedList<>();

        final FtpPackageExportsEntity exportEntities = super.getEntitiesWidget()
            .getRootEntity()
            .getFtpPackageExportsEntity();

        for (IEntity<ITertiaryTelegram> abstractEntity : exportEntities.getSubEntities())
        {
            final FtpPackageExportEntity ftpPackageExportEntity = (FtpPackageExportEntity) abstractEntity;

            // The comparison is delegated to the parent's check4EntityEquals().
            if (super.check4EntityEquals(value, ftpPackageExportEntity.getEventSource()))
            {
                retval.add(ImpExpStringConverter.convert(ftpPackageExportEntity));
            }
        }

        return retval;
    }

    @Override
    public void save(EventSourceEntity value)
    {
        if (value != null)
        {
            // The index is not written back; the type is stored exactly as the combo box returns
            // it.
            DmEventSourceType sourceType = eventSourceType.getSelectedItem();
            value.setEventSourceType(sourceType);
            value.setDescription(description.getText());
        }
    }
}
