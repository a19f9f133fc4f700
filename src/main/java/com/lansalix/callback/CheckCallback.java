/*
 * An empty marker interface that gives implementers no methods.
 */
package com.lansalix.callback;

public interface CheckCallback {
}
