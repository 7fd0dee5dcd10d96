/*
 * Read-only ItemProvider over the list it is given. The reference is stored without copying, and
 * get, size and indexOf pass straight to the list, so indexOf gives -1 for a missing item.
 */
package com.telnezo.www.wheel.adapter;

import com.telnezo.www.Adapter.ItemProvider;

import java.util.List;

/**
 * 滚轮的数据源: the items of a list, in its order. The wheel reads them through ItemProvider.
 */
public class WheelAdapter<T> implements ItemProvider<T> {
    private List<T> items;

    public WheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public T get(int position) {
        return items.get(position);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public int indexOf(T item) {
        return items.indexOf(item);
    }
}
