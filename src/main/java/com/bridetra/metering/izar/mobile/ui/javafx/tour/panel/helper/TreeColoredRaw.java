/*
 * Styles a tree table row of metering point beans by the highest severity of its item or, when no
 * activated severity applies, by the item's done state. updateItem clears state styling on empty
 * rows, sets the "child" pseudo class and the "clickable" class, and then calls
 * meteringpointStateBinding. That method first strips every class in removeStyleClasses and the
 * inline style, so a reused row ends up with at most one state class. updateIndex clears the row
 * on a negative index and otherwise asks doUpdate, which lets a row keep its current index unless
 * it or the row before it is part of a parent/child grouping.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableRow;
import javafx.scene.paint.Color;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Tree table row colored by fault severity and read state.
 */
public final class TreeColoredRaw extends TreeTableRow<MeteringPointBean> {

    private static final String CLICKABLE = "clickable";
    private static final String CSS_READ = "read";
    private static final String CSS_SKIP = "mandatory";
    private static final String CSS_UNREAD = "unread";
    private static final Logger LOG = LoggerFactory.getLogger(TreeColoredRaw.class);
    private static final PseudoClass ROW_CHILD_PSEUDO_CLASS = PseudoClass.getPseudoClass("child");
    /**
     * Every state class this row may set: the severity classes from SeverityHelper plus mandatory,
     * read and unread; built once and unmodifiable.
     */
    private static final List<String> removeStyleClasses;

    static {
        List<String> styleClasses = new ArrayList<String>();
        styleClasses.addAll(SeverityHelper.INSTANCE.getStyleClassList());
        styleClasses.add(CSS_SKIP);
        styleClasses.add(CSS_READ);
        styleClasses.add(CSS_UNREAD);
        removeStyleClasses = Collections.unmodifiableList(styleClasses);
    }

    /**
     * Instantiates a new tree colored raw.
     */
    public TreeColoredRaw() {
        super();
    }

    /**
     * binding between severity state and device state.
     *
     * @param severity the updated severity corresponding to the row's item.
     */
    public void meteringpointStateBinding(Severity severity) {
        ObservableList<String> styleClass = this.getStyleClass();
        if (styleClass != null) {
            // Removing all state classes first keeps a reused row from showing a previous item's
            // class next to the new one.
            styleClass.removeAll(removeStyleClasses);
            this.setStyle(null);
            MeteringPointBean item = this.getItem();
            // Severity styling applies only when severity is non-null, activated, and the device
            // is not to be replaced; in every other case the done-state classes are used.
            if (severity != null && SeverityHelper.INSTANCE.isActivated(severity)
                    && !MeteringPointUtil.isDeviceToBeReplaced(item.getMeteringPoint())) {
                Color colorJavaFx = SeverityHelper.INSTANCE.getColorJavaFx(severity);
                String styleclassName = SeverityHelper.INSTANCE.convertToStyleclassName(severity, true, null);
                // The background derives from the CSS variable -style-color-<class> and is
                // darkened 20% for bright colors; for a class "x" this gives "-fx-background:
                // derive(-style-color-x, -20%);".
                String styleBright = new StringBuilder().append("-fx-background: derive(-style-color-")
                        .append(styleclassName).append(", -20%);").toString();

                // The dark variant lightens the same color by 20%.
                String styleDark = new StringBuilder().append("-fx-background: derive(-style-color-")
                        .append(styleclassName).append(", 20%);").toString();

                String style = "";
                // Brightness runs from 0 to 1, so only colors above 0.9 count as bright.
                boolean isBright = colorJavaFx.getBrightness() > 0.9;
                // The background shift is used only when the row is in the "odd" pseudo class
                // state; other rows keep an empty base style and rely on the style class alone.
                for (PseudoClass pseudoClass : this.getPseudoClassStates()) {
                    if (StringUtils.equals(pseudoClass.getPseudoClassName(), "odd")) {
                        if (isBright) {
                            style = styleBright;
                        } else {
                            style = styleDark;
                        }
                    }
                }
                addUniqItem(styleClass, styleclassName);
                // The severity's text style is appended after any background rule, so the inline
                // style carries both.
                style = new StringBuilder().append(style)
                        .append(SeverityHelper.INSTANCE.getTextStyle(severity)).toString();
                this.setStyle(style);
            } else if (item != null) {
                ObjectProperty<EnumDone> done = item.getDone();
                // A done value that reports done gives "mandatory" if it is SKIPPED and "read"
                // otherwise; a null property or a not-done value gives "unread".
                if (done != null && done.get().isDone()) {
                    EnumDone enumDone = done.get();
                    if (enumDone == EnumDone.SKIPPED) {
                        addUniqItem(styleClass, CSS_SKIP);
                    } else {
                        addUniqItem(styleClass, CSS_READ);
                    }
                } else {
                    addUniqItem(styleClass, CSS_UNREAD);
                }
            }
        } else {
            LOG.debug("No style class found for item {}, severity : {}", this.getItem(), severity);
        }
    }

    @Override
    protected void updateItem(MeteringPointBean bean, final boolean empty) {
        super.updateItem(bean, empty);
        // On an empty or null item only the state classes and inline style are cleared;
        // "clickable" and the child pseudo class are left as they were.
        if ((empty) || (bean == null)) {
            ObservableList<String> styleClass = this.getStyleClass();
            if (styleClass != null) {
                styleClass.removeAll(removeStyleClasses);
                this.setStyle(null);
            }
        } else {
            // The "child" pseudo class lets CSS style child rows apart from top-level rows.
            if (bean.getIsChild().get()) {
                this.pseudoClassStateChanged(ROW_CHILD_PSEUDO_CLASS, true);
            } else {
                this.pseudoClassStateChanged(ROW_CHILD_PSEUDO_CLASS, false);
            }
            ObservableList<String> styleClass = this.getStyleClass();
            // Rows are reused for many items, so the class is added only once.
            if (!styleClass.contains(CLICKABLE)) {
                styleClass.add(CLICKABLE);
            }
            // set metering point state
            meteringpointStateBinding(bean.getSeverities().getHighestSeverity());
        }
    }

    /**
     * Only add an item if the collection not contains it
     *
     * @param collection the collection instance to be updated. Not null
     * @param item the item that should be verified and added.
     * @param <T> the class type.
     */
    private static <T> void addUniqItem(Collection<T> collection, T item) {
        // Keeps each class at most once in the row's class list.
        if (!collection.contains(item)) {
            collection.add(item);
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * A negative index clears the row's style classes, style and item. Otherwise the index is only
     * updated when {@link #doUpdate(int)} allows it.
     */
    @Override
    public void updateIndex(int index) {
        if (index < 0) {
            // A negative index means the row shows no item, so "clickable" is removed too, and the
            // item is cleared before the superclass update.
            getStyleClass().removeAll(CLICKABLE, CSS_READ, CSS_SKIP, CSS_UNREAD);
            setStyle(null);
            setItem(null);
            super.updateIndex(index);
        } else {
            if (doUpdate(index)) {
                super.updateIndex(index);
            }
        }
    }

    /**
     * Do update.
     *
     * @param index the index
     * @return true, if successful
     */
    public boolean doUpdate(int index) {
        // A new index always passes. At the same index, the update passes only if the item there
        // has child devices or is itself a child, or, with no item there, if the previous row's
        // item meets that test. For example, a row already at 5 whose item has no children and is
        // not a child returns false and keeps its state.
        TreeItem<MeteringPointBean> item = getTreeTableView().getTreeItem(index);
        TreeItem<MeteringPointBean> itembevore = getTreeTableView().getTreeItem(index - 1);
        boolean doUpdate = false;
        if (getIndex() != index) {
            doUpdate = true;
        } else {
            if (item != null) {
                doUpdate = !item.getValue().getChildDevices().isEmpty() || item.getValue().getIsChild().get();
            } else {
                if (itembevore != null) {
                    doUpdate = itembevore.getValue().getIsChild().get() || !itembevore.getValue().getChildDevices().isEmpty();
                }
            }
        }

        return doUpdate;
    }
}
