/*
 * Callback interface that receives the wheel together with its previous and its new item index.
 */
package com.telnezo.www.pickerview.wheel;

/**
 * Told each time the wheel's current item changes, by drag or by setCurrentItem.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
