package com.renneno.knight.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renneno.knight.entity.Price;

import org.junit.Test;

public class AppHelperTest {

    /** Starting price 8 covers 5 kg, 3 km and 30 minutes; beyond them each started unit costs. */
    private static Price price() {
        Price price = new Price();
        price.setPrice("8");
        price.setBasic_weight("5");
        price.setUnit_weight_out_of_basic("2");
        price.setUnit_price_weight_out_of_basic("3");
        price.setBasic_distance("3");
        price.setUnit_distance_out_of_basic("1");
        price.setUnit_price_distance_out_of_basic("1.5");
        price.setBasic_time("30");
        price.setUnit_time_out_of_basic("10");
        price.setUnit_price_time_out_of_basic("4");
        return price;
    }

    @Test
    public void weightAndDistanceChargeEachStartedUnitBeyondTheBasicAmount() {
        Price price = price();
        assertEquals(0, AppHelper.calcWeightFee("5", price), 0);
        assertEquals(3, AppHelper.calcWeightFee("6", price), 0);
        assertEquals(9, AppHelper.calcWeightFee("9.5", price), 0);
        assertEquals(0, AppHelper.calcDistanceFee("2.4", price), 0);
        assertEquals(3, AppHelper.calcDistanceFee("4.2", price), 0);
        // the total is the starting price with both charges: 8 + 9 + 3
        assertEquals(20, AppHelper.calcWeightDistancePrice("9.5", "4.2", price), 0);
        // a price with no unit counts whole kilograms
        price.setUnit_weight_out_of_basic("0");
        assertEquals(12, AppHelper.calcWeightFee("8.5", price), 0);
    }

    @Test
    public void queueTimeIsChargedPerStartedUnitOfMinutesBeyondTheBasicTime() {
        Price price = price();
        assertEquals(8, AppHelper.calcTimePrice("1800", price), 0);
        assertEquals(12, AppHelper.calcTimePrice("1801", price), 0);
        assertEquals(16, AppHelper.calcTimePrice("" + 45 * 60, price).intValue());
    }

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
        assertEquals("2.5", AppHelper.formatDecimal("2.46", 1));
        assertEquals("13", AppHelper.formatDecimal("12.5", 0));
        assertEquals("3.00", AppHelper.formatDecimal("3", 2));
    }

    @Test(expected = NumberFormatException.class)
    public void formattingTextThatIsNoNumberThrows() {
        AppHelper.formatDecimal("abc", 1);
    }
}
