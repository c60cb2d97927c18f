/*
 * Builds a tab listing the historic measurement values of a metering point's main meter, each
 * shown with its timestamp. The constructor chooses a VBox root in expert mode and a FlowPane
 * otherwise, and places in it a BlockWidget that holds a two-column grid. It then calls
 * initialize, which sets the header and fills the grid once through setLabels. No other shown
 * method writes to the grid, and init and onDisplay do nothing, so the content reflects the bean's
 * history as it was at construction.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javafx.scene.control.Labeled;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

/**
 * Wrapper to display the last readout historical data
 *
 *
 */
@KeepClassMemberNames
@KeepName
public final class HistoricDataTab implements ITabElement
{

    /**
     * Its history is read only once, by setLabels during construction.
     */
    private final MeteringPointBean meteringPointBean;

    /**
     * Set once in the constructor, to a VBox or a FlowPane, though the field is not final.
     */
    private Pane root;

    /**
     * Group widget containing the data pane
     */
    private final BlockWidget groupWidget;

    /**
     * Data pane
     */
    private final GridPane gridHistoricDataPane;

    public HistoricDataTab(final MeteringPointBean bean, final boolean expert)
    {

        this.meteringPointBean = bean;

        // Expert mode stacks the content vertically; the FlowPane used otherwise is sized later in
        // initialize.
        if (expert)
        {
            final VBox vbox = new VBox();
            vbox.setSpacing(10);
            root = vbox;
        } else
        {
            root = new FlowPane();
        }

        groupWidget = new BlockWidget();

        root.getChildren().add(groupWidget);

        // panes to contain fields for the selected equipment
        gridHistoricDataPane = new GridPane();
        gridHistoricDataPane.setVgap(5);
        gridHistoricDataPane.setHgap(5);
        final ColumnConstraints cl1 = new ColumnConstraints();
        cl1.setHgrow(Priority.ALWAYS);
        final ColumnConstraints cl2 = new ColumnConstraints();
        cl2.setHgrow(Priority.ALWAYS);
        gridHistoricDataPane.getColumnConstraints().addAll(cl1, cl2);

        groupWidget.setCenter(gridHistoricDataPane);

        // Must run last, because setLabels writes into gridHistoricDataPane and the header goes
        // into groupWidget, both created above.
        initialize();
    }

    @Override
    public String getHelpSection()
    {

        return "historicTab";
    }

    @Override
    public String getPanelName(final Labeled button)
    {
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumTourLangData.HISTORY_TAB_TITLE);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement#getPanelNode()
     */
    @Override
    public Pane getPanelNode()
    {
        return root;
    }

    @Override
    public void init()
    {
        // Nothing to intialize
    }

    @Override
    public boolean isInitialized()
    {
        return true;
    }

    @Override
    public void onDisplay(final AbstractScreen viewWrapper)
    {
        // nothing to do
    }

    @Override
    public boolean onLeave()
    {
        return true;
    }

    /**
     * Fills the data pane with labels and values of the historical measurements of the main meter
     */
    private void setLabels()
    {

        // Contains the semantics already processed
        final Set<ValueBean> processedValues = new HashSet<>();

        // Keep only history entries
        final MeterValue meterValue = meteringPointBean.getHistory().get();

        // Only HISTORY-type elements are used; a null or empty list leaves the grid empty under
        // its header.
        final List<MeterValueElt> meterValueElts = meterValue.getAllByType(EnumTelegramGrpType.HISTORY);

        if (meterValueElts == null || meterValueElts.isEmpty())
        {
            return;
        }

        for (final MeterValueElt elt : meterValueElts)
        {
            // Elements without a main meter add no rows.
            final MeterMeasures mainMeter = elt.getMainMeter();
            if (mainMeter != null)
            {
                // Loop on the map of measures
                for (final Measurement<SemanticStrImpl> measurement : mainMeter.getMeasurementsHistory().values())
                {
                    // loop on Measures
                    for (final AbstractMeasurementData<SemanticStrImpl> value : measurement)
                    {

                        // The first value wins and any later value equal to it under ValueBean
                        // equality is skipped, so traversal order decides which timestamp is
                        // shown.
                        final ValueBean valueBean = new ValueBean(value);
                        // To avoid displaying the same semanticId twice
                        if (processedValues.add(valueBean))
                        {
                            final SemanticStrImpl semantic = valueBean.getSemanticId();
                            final String uid = semantic.getUid();
                            final DateTimePoint date = measurement.getTimePoint();
                            // Error flags are shown as uppercase hex padded to whole bytes: 419 is
                            // "1a3", which has odd length and becomes "01A3", while 255 is "ff"
                            // and becomes "FF".
                            if (DetailHelper.ERRORFLAGS.equals(uid))
                            {
                                String intVal =
                                        Long.toHexString(valueBean.getValueAsNumber().get().longValue());

                                // Pad the hex value to whole bytes
                                if (intVal.length() % 2 != 0)
                                {
                                    intVal = "0".concat(intVal.toUpperCase(Locale.ENGLISH));
                                } else
                                {
                                    intVal = intVal.toUpperCase(Locale.ENGLISH);
                                }
                                // The label for error flags comes from the dictionary key resource
                                // in the current locale, not from the semantic-id translation used
                                // for other values.
                                final String localeLabel = I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getLocale(),
                                        "/i18n/dictionaryDefinitions/dictionaryKeys",
                                        EnumDictionaryKey.VALUES_INFO_CODE.getI18NKey());

                                // Produces "<hex> ( <date> ) ", for example "01A3 ( <date> ) ".
                                final String valWithDate = new StringBuilder().append(intVal).append(" ( ").append(date)
                                        .append(" ) ").toString();
                                DetailHelper.INSTANCE.addRow(gridHistoricDataPane, localeLabel, valWithDate, true, "");
                            } else
                            {
                                final String valueDisplay = valueBean.getValueAsString().get();
                                // A missing timestamp leaves empty parentheses, "value (  ) ".
                                String strDate = "";
                                if (date != null)
                                {
                                    strDate = date.toString();
                                }
                                // Other values are labelled with the translation of their semantic
                                // id.
                                final String localeLabel =
                                        DetailHelper.INSTANCE.getTranslationForSemanticId(semantic);

                                final String valWithDate = new StringBuilder().append(valueDisplay).append(" ( ")
                                        .append(strDate).append(" ) ").toString();
                                DetailHelper.INSTANCE.addRow(gridHistoricDataPane, localeLabel, valWithDate, true,
                                        "");
                            }
                        }

                    }
                }
            }
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement#isScrollWanted()
     */
    @Override
    public boolean isScrollWanted()
    {

        return true;
    }

    private void initialize()
    {
        // The header text is the same message that getPanelName returns as the tab title.
        groupWidget.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumTourLangData.HISTORY_TAB_TITLE));
        setLabels();

        // Only the non-expert FlowPane root gets the shared sizing.
        if (root instanceof FlowPane)
        {
            ReadOutDataTab.size(root, ((FlowPane) root));
        }
    }
}
