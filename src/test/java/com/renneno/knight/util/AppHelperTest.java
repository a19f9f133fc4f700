/*
 * Pins down AppHelper's string checks and decimal rounding. isDecimal accepts unsigned integers
 * and decimals with digits after the point. isDigits accepts only digit runs, leading zeros
 * included. isPhoneNumber accepts 13812345678 but rejects a second digit of 2 and a ten-digit
 * number. All three reject null.
 */
package com.renneno.knight.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppHelperTest {

    @Test
    public void numberChecksAndRounding() {
        assertTrue(AppHelper.isDecimal("12") && AppHelper.isDecimal("12.50"));
        assertFalse(AppHelper.isDecimal(null) || AppHelper.isDecimal("") || AppHelper.isDecimal("-3")
                || AppHelper.isDecimal("1.") || AppHelper.isDecimal("abc"));
        assertTrue(AppHelper.isDigits("0042"));
        assertFalse(AppHelper.isDigits("4.2") || AppHelper.isDigits(null));
        assertTrue(AppHelper.isPhoneNumber("13812345678"));
        assertFalse(AppHelper.isPhoneNumber("12812345678") || AppHelper.isPhoneNumber("1381234567")
                || AppHelper.isPhoneNumber(null));
        // Rounding is half up: 2.46 to one place gives 2.5, and 12.5 to none gives 13 where
        // half-even would give 12. 3 is padded to 3.00.
        assertEquals("2.5", AppHelper.formatDecimal("2.46", 1));
        assertEquals("13", AppHelper.formatDecimal("12.5", 0));
        assertEquals("3.00", AppHelper.formatDecimal("3", 2));
    }
}
