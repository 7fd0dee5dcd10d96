/*
 * Read-only indexed access to items: lookup by position, count, and reverse index.
 */
package com.telnezo.www.Adapter;

public interface ItemProvider<T> {
    T get(int position);

    int size();

    int indexOf(T item);
}
