/*
 * Provides list-view helpers. setData inserts an element at a given position only when no item
 * with the same index id is already in the list. LimitedSelectionModel wraps another
 * MultipleSelectionModel: reads and clearing calls pass straight through, while every select call
 * first checks that the delegate's current selection count is below the limit. The wrapper owns no
 * selection state of its own, so the delegate's lists are the single source of truth.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.ICacheBean;

import javafx.collections.ObservableList;
import javafx.scene.control.ListView;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.SelectionMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public final class ListViewHelper
{
    private static final Logger LOG = LoggerFactory.getLogger( ListViewHelper.class );

    public static final ListViewHelper INSTANCE = new ListViewHelper();

    private ListViewHelper()
    {
        // disable constructor
    }

    /**
     * Linear scan comparing Long values with equals; position must lie between 0 and the list
     * size, as List.add requires.
     */
    public <T extends ICacheBean> void setData( ListView<T> listView, T elt, int position )
    {
        Long newEltId = elt.getIndex().get();
        boolean foundElt = false;

        for ( T listElt : listView.getItems() )
        {
            Long eltId = listElt.getIndex().get();
            if ( eltId.equals( newEltId ) )
            {
                foundElt = true;
                break;
            }
        }
        // Duplicates by index id are silently skipped, so repeated calls with the same element
        // leave one copy.
        if ( !foundElt )
        {
            listView.getItems().add( position, elt );
        }
    }

    public static final class LimitedSelectionModel<T> extends MultipleSelectionModel<T>
    {

        /**
         * Holds all selection state; every query and change goes to it.
         */
        private final MultipleSelectionModel<T> implementation;

        /**
         * Maximum number of selected items; a select call is ignored once the count has reached
         * it.
         */
        private final int limit;

        public LimitedSelectionModel( final MultipleSelectionModel<T> implementation, final int limit )
        {
            this.implementation = implementation;
            this.limit = limit;
            // Both models are forced to MULTIPLE because in SINGLE mode each select replaces the
            // previous one and the limit would never come into play.
            this.implementation.setSelectionMode( SelectionMode.MULTIPLE );
            super.setSelectionMode( SelectionMode.MULTIPLE );
        }

        @Override
        public ObservableList<Integer> getSelectedIndices()
        {
            return implementation.getSelectedIndices();
        }

        @Override
        public ObservableList<T> getSelectedItems()
        {
            // debug output
            final ObservableList<T> selectedItems = implementation.getSelectedItems();
            for ( T t : selectedItems )
            {
                if ( t == null )
                {
                    LOG.debug( "Null value in list view detected!" );
                }
            }
            return implementation.getSelectedItems();
        }

        @Override
        public void selectAll()
        {
            // Requests just the first limit rows starting at index 0, not every row of the list.
            selectRange( 0, limit );
        }

        @Override
        public void selectFirst()
        {
            if ( implementation.getSelectedItems().size() < limit )
            {
                implementation.selectFirst();
            }
        }

        @Override
        public void selectIndices( final int index, final int... indices )
        {
            // The count is rechecked before each index, e.g. limit 3 with one row selected and
            // selectIndices(0, 1, 2, 3) selects 0 and 1, then skips 2 and 3; re-selecting a
            // selected row does not raise the count.
            if ( implementation.getSelectedItems().size() < limit )
            {
                implementation.selectIndices( index );
                if ( ArrayUtils.isNotEmpty( indices ) )
                {
                    for ( int selectedIndex : indices )
                    {
                        if ( implementation.getSelectedItems().size() < limit )
                        {
                            implementation.selectIndices( selectedIndex );
                        }
                    }
                }
            }
        }

        @Override
        public void selectLast()
        {
            if ( implementation.getSelectedItems().size() < limit )
            {
                implementation.selectLast();
            }
        }

        @Override
        public void clearAndSelect( final int row )
        {
            // Not gated, since it leaves exactly one row selected.
            implementation.clearAndSelect( row );
        }

        @Override
        public void clearSelection()
        {
            implementation.clearSelection();
        }

        @Override
        public void clearSelection( final int index )
        {
            implementation.clearSelection( index );
        }

        @Override
        public boolean isEmpty()
        {
            return implementation.isEmpty();
        }

        @Override
        public boolean isSelected( final int index )
        {
            return implementation.isSelected( index );
        }

        @Override
        public void select( final int index )
        {
            if ( implementation.getSelectedItems().size() < limit )
            {
                implementation.select( index );
            }
        }

        @Override
        public void select( final T obj )
        {
            if ( implementation.getSelectedItems().size() < limit )
            {
                implementation.select( obj );
            }
        }

        @Override
        public void selectNext()
        {
            if ( implementation.getSelectedItems().size() < limit )
            {
                implementation.selectNext();
            }
        }

        @Override
        public void selectPrevious()
        {
            if ( implementation.getSelectedItems().size() < limit )
            {
                implementation.selectPrevious();
            }
        }

    }

}
