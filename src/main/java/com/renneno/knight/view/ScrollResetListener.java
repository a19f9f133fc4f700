/*
 * Single-method callback interface with a no-argument reset notification.
 */
package com.renneno.knight.view;

public interface ScrollResetListener {
    void reset();
}
