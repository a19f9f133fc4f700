/*
 * A single callback that receives the found text as a plain string.
 */
package com.renneno.knight.geomap;

/**
 * Hears the text found for a point of the map.
 */
interface SearchTextListener {
    void onSearchRequested(String text);
}
