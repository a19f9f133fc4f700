/*
 * Stand-in for PickerView's picker-item interface (not served by any registry), under the
 * obfuscated name the app implements: a() is the text a wheel shows for the item.
 */
package com.contrarywind.b;

public interface a_2 {
    String a();
}
