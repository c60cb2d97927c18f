/*
 * Base form for editing an FTP import or export job; subclasses only pass in the FXML layout path.
 * The constructor loads the layout with this object as both root and controller, sets up the
 * converters and adds the shared buttons. The timer and server collections must be handed over
 * through the four setters before clear() or fillEntity() runs, because clear() rebuilds both
 * combo boxes from them. fillEntity() copies an entity into the fields, and save() copies the
 * fields back, choosing the connection type from whichever server the selected connector wraps.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractFtpExportImportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SchedulingTimerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SchedulingTimersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SftpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SftpServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumConnectionType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ConnectorEntityWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.FtpServerStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.TimerStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithUnit;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

@KeepClassMemberNames
@KeepName
public abstract class AbstractImportExportWidget extends AbstractEntityWidget<AbstractFtpExportImportEntity>
{
    private static final Logger LOG = LoggerFactory.getLogger(AbstractImportExportWidget.class);

    @FXML
    protected VBox container;

    /**
     * Offers SFTP, FTP and MQTT servers in one list, each wrapped so they share one item type;
     * clear() adds them in that order.
     */
    @FXML
    protected IzarComboBoxRequiredSelection<ConnectorEntityWrapper> connector;

    @FXML
    protected TouchTextField jobIndex;

    @FXML
    protected TouchTextFieldWithUnit delay;

    @FXML
    protected TouchTextField retries;

    @FXML
    protected IzarComboBoxRequiredSelection<SchedulingTimerEntity> timer;

    /**
     * Source of the timer choices. clear() reads it, so it must be set before clear() or
     * fillEntity() is called, and the same holds for the three server collections below.
     */
    protected SchedulingTimersEntity timersEntity;

    protected FtpServersEntity ftpServersEntity;

    protected SftpServersEntity sftpServersEntity;

    protected MqttServersEntity mqttServersEntity;

    /**
     * @param ftpServersEntity the ftpServersEntity to set
     */
    public void setFtpServersEntity(FtpServersEntity ftpServersEntity)
    {
        this.ftpServersEntity = ftpServersEntity;
    }

    /**
     * @param sftpServersEntity the sftpServersEntity to set
     */
    public void setSftpServersEntity(SftpServersEntity sftpServersEntity)
    {
        this.sftpServersEntity = sftpServersEntity;
    }

    /**
     * @param mqttServersEntity the mqttServersEntity to set
     */
    public void setMqttServersEntity(MqttServersEntity mqttServersEntity)
    {
        this.mqttServersEntity = mqttServersEntity;
    }

    /**
     * @param timers the timers to set
     */
    public void setTimersEntity(SchedulingTimersEntity timers)
    {
        this.timersEntity = timers;
    }

    public AbstractImportExportWidget(String fxmlPath)
    {
        FXMLLoader loader = new FXMLLoader();
        ResourceBundle i18nResource = new I18nManager.ResourceBundleProperties(
            I18nManager.INSTANCE.getPropertiesForPrefix(
                "/i18n/mobile/configuration/configuration"));
        loader.setResources(i18nResource);
        // The @FXML fields are injected during load() because this object is the controller, so
        // the steps after the try block depend on the layout loading.
        loader.setController(this);
        loader.setRoot(this);

        try (InputStream input = getClass().getResourceAsStream(fxmlPath))
        {
            loader.load(input);
        }
        catch (IOException ex)
        {
            AbstractImportExportWidget.LOG.error(
                "Cannot load fxml.", ex);
        }

        timer.setConverter(new TimerStringConverter());
        connector.setConverter(new FtpServerStringConverter());
        connector.setComparator(null);

        // Only the unit label is set here; save() still parses the delay value as a plain integer.
        delay.setUnit(Units.SECOND.toString());

        // The shared buttons come from the parent class and are placed below the fields in the
        // container.
        container.getChildren().add(super.loadButtons());
    }

    @Override
    public void clear()
    {
        // Old items and selections are dropped first, so repeated calls do not pile up duplicate
        // entries; the lists are then rebuilt from the current collections.
        timer.getItems().clear();
        timer.clearSelection();
        connector.getItems().clear();
        connector.clearSelection();

        // Delay and retries are reset, but jobIndex is left as it is; fillEntity() overwrites it.
        delay.setValue("0");
        retries.setText("0");

        for (IEntity<ITertiaryTelegram> abstractFtpEntity : timersEntity.getSubEntities())
        {
            // Each sub-entity is cast to the concrete type, so an entry of another type in the
            // collection throws ClassCastException.
            final SchedulingTimerEntity value = (SchedulingTimerEntity) abstractFtpEntity;
            timer.getItems().add(value);
        }

        for (IEntity<ITertiaryTelegram> abstractFtpEntity : this.sftpServersEntity.getSubEntities())
        {
            final SftpServerEntity value = (SftpServerEntity) abstractFtpEntity;
            connector.getItems().add(new ConnectorEntityWrapper(value));
        }

        for (IEntity<ITertiaryTelegram> abstractFtpEntity : this.ftpServersEntity.getSubEntities())
        {
            final FtpServerEntity value = (FtpServerEntity) abstractFtpEntity;
            connector.getItems().add(new ConnectorEntityWrapper(value));
        }

        for (IEntity<ITertiaryTelegram> abstractMqttEntity : this.mqttServersEntity.getSubEntities())
        {
            final MqttServerEntity value = (MqttServerEntity) abstractMqttEntity;
            connector.getItems().add(new ConnectorEntityWrapper(value));
        }

    }

    @Override
    public void fillEntity(AbstractFtpExportImportEntity value)
    {
        // Calling clear() first refreshes the choice lists, so servers or timers added since the
        // last fill can be selected.
        clear();

        // jobIndex is only displayed; save() never writes it back.
        jobIndex.setText(value.getIndex().toString());

        timer.select(value.getTimer());

        // connector selection
        if (value.getConnectionType() == EnumConnectionType.FTP)
        {
            // A new wrapper is built around the entity's server and passed to select(). For a
            // connection type outside these cases nothing is selected, and the connector stays
            // empty after clear().
            connector.select(new ConnectorEntityWrapper(value.getFtpServer()));
        }
        else if (value.getConnectionType() == EnumConnectionType.SFTP)
        {
            connector.select(new ConnectorEntityWrapper(value.getSftpServer()));
        }
        else if (value.getConnectionType() == EnumConnectionType.MNG_MESSAGE_BROKER
            || value.getConnectionType() == EnumConnectionType.PROD_MESSAGE_BROKER)
        {
            // both message broker connection types map to the Mqtt server
            connector.select(new ConnectorEntityWrapper(value.getMqttServer()));
        }

        delay.setValue(value.getDelay().toString());

        retries.setText(value.getRetries().toString());
    }

    @Override
    protected List<String> findReferenceFor(AbstractFtpExportImportEntity value)
    {
        // no references are tracked for import/export entities
        return null;
    }

    @Override
    public void save(AbstractFtpExportImportEntity value)
    {
        // A null entity is ignored, and the form values are not read.
        if (value != null)
        {
            final int delayValue = Integer.parseInt(delay.getValue());
            final int retriesValue = Integer.parseInt(retries.getText());

            value.clearData();

            value.setTimer(timer.getSelectedItem());

            ConnectorEntityWrapper wrapper = connector.getSelectedItem();

            // The wrapper is checked in this order, and the first non-null server decides the
            // connection type. If no connector is selected or no server is set, neither a server
            // nor a connection type is written here.
            if (wrapper != null && wrapper.getSftpServerEntity() != null)
            {
                value.setSftpServer(wrapper.getSftpServerEntity());
                value.setConnectionType(EnumConnectionType.SFTP);
            }
            else if (wrapper != null && wrapper.getFtpServerEntity() != null)
            {
                value.setFtpServer(wrapper.getFtpServerEntity());
                value.setConnectionType(EnumConnectionType.FTP);
            }
            else if (wrapper != null && wrapper.getMqttServerEntity() != null)
            {
                value.setMqttServer(wrapper.getMqttServerEntity());
                // Every MQTT selection is written as PROD_MESSAGE_BROKER, so an entity filled as
                // MNG_MESSAGE_BROKER comes back as PROD_MESSAGE_BROKER after save().
                value.setConnectionType(EnumConnectionType.PROD_MESSAGE_BROKER);
            }

            // Both fields must hold a decimal integer, otherwise Integer.parseInt throws
            // NumberFormatException out of save before the entity is touched. The "0" set by
            // clear() parses to 0.
            value.setDelay(delayValue);

            value.setRetries(retriesValue);
        }
    }

    /**
     * allows enable or disable form fields.
     *
     * @param isDelaySupported
     * @param isRetriesSupported
     */
    public void setSupportedFlags(boolean isDelaySupported, boolean isRetriesSupported)
    {
        // A disabled field keeps its text, and save() still parses and writes it.
        this.delay.setDisable(!isDelaySupported);
        this.retries.setDisable(!isRetriesSupported);
    }
}
