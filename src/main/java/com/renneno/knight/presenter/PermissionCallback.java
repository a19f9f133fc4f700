/*
 * A single method; granted is false when the permission was refused.
 */
package com.renneno.knight.presenter;

/**
 * The answer to BaseActivity.requestPermission: granted, or not.
 */
public interface PermissionCallback {
    void onResult(boolean granted);
}
