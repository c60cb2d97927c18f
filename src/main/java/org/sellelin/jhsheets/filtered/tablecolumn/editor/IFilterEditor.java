package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import javafx.beans.property.BooleanProperty;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.FilterException;

/**
 * Contract for the editor shown in a FilterPopup. R is the filter operator type that getFilters
 * returns.
 */
public interface IFilterEditor<R extends IFilterOperator<?>>
{
   /**
    * Gets the filters of this editor.
    * 
    * @return the filters
    * @throws FilterException
    */
   public R[] getFilters() throws FilterException;
   
   /**
    * Called when dialog is canceled.
    */
   public void cancel();

   /**
    * Saves new filter and apply it.
    */
   public boolean save() throws FilterException;
   
   /**
    * Clears and hide filter
    */
   public boolean clear() throws FilterException;
   
   public FilterPopup getFilterMenu();
   
   public boolean isFiltered();
   
   public BooleanProperty filteredProperty();
}
