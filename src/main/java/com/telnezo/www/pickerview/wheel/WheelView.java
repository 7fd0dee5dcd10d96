/*
 * Subclass of the base wheel that passes each current-item change on to a list of registered
 * listeners and takes a NumericWheelAdapter as its item source. Dragging and setCurrentItem both
 * end in onItemChanged, which calls every listener with this wheel and the old and new index.
 */
package com.telnezo.www.pickerview.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.telnezo.www.pickerview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's wheel with change listeners and a numeric adapter, for WheelDatePicker.
 */
public class WheelView extends com.telnezo.www.wheel.WheelView {
    /**
     * Nothing is ever removed from this list, so a listener added twice is called twice.
     */
    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Listeners are told in the order they were added.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        setAdapter(adapter);
    }

    @Override
    protected void onItemChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
