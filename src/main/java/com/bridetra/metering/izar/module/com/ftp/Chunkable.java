package com.bridetra.metering.izar.module.com.ftp;

/**
 *
 * @param <T>
 *            Der Typ das Elements, der geliefert wird.
 */
public interface Chunkable<T> {

    boolean hasNext();

    /**
     * Call while hasNext() is true. Each call returns at most quantityElements elements.
     */
    T[] getNext(int quantityElements);
}
