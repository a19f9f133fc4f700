/*
 * Static helpers plus one lazily made instance that holds the shared busy and order state.
 * Preferences live in one private SharedPreferences file and are written with commit. The price
 * methods turn a Price's string fields into BigDecimal and share excessFee, which charges for each
 * started unit above a base, then return the result as a double. The rest are input checks and
 * filters, a small status view and an MD5 hex token.
 */
package com.renneno.knight.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renneno.knight.entity.Price;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's shared helpers: the preferences store, number checks and formats, the order prices,
 * and the state that screens share through getInstance().
 */
public final class AppHelper {
    /**
     * All preferences share this one file, so clearCache wipes every key in it.
     */
    private static final String PREFERENCES = "knight";
    private static AppHelper instance = null;

    /**
     * The orders this knight has taken on since the app started; nonzero means busy.
     */
    public int flags = 0;
    /**
     * The knight's realtime busy flag (knight_telteria_busy): "0" is not busy.
     */
    public String currentStatus;
    public int undoneOrderCount = 0;
    /**
     * ss_sms_temp_id_reciever: "0" means delivery needs no receiver password.
     */
    public String receiverSmsTemplateId;

    public static AppHelper getInstance() {
        // Created on first use, without locking.
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    private static SharedPreferences preferences(Context context) {
        // With MODE_PRIVATE, only this app can read the file.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * "" when nothing is saved under key.
     */
    public static String getPreference(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void savePreference(Context context, String key, String value) {
        // commit writes synchronously, and its success flag is ignored.
        preferences(context).edit().putString(key, value).commit();
    }

    public static void removePreference(Context context, String key) {
        preferences(context).edit().remove(key).commit();
    }

    /**
     * Forgets everything saved: the account, its data and the orders in hand.
     */
    public static void clearCache(Context context) {
        preferences(context).edit().clear().commit();
    }

    /**
     * Rounds half up to scale places, e.g. ("2.46", 1) gives "2.5" and ("12.5", 0) gives "13".
     * Text that is not a number throws NumberFormatException.
     */
    public static String formatDecimal(String value, int scale) {
        // toPlainString keeps very large or very small values out of exponent form, e.g. 1E+3 at
        // scale 0 prints as 1000. The input is trimmed first, and a null value throws
        // NullPointerException.
        return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A plain amount: digits with an optional fraction, such as "12" or "12.5".
     */
    public static boolean isDecimal(String text) {
        // No sign, no leading or trailing dot and no grouping are allowed: ".5", "5." and "-1" all
        // fail, and null is false.
        return text != null && text.matches("\\d+(\\.\\d+)?");
    }

    public static boolean isDigits(String text) {
        // Digits only; both the empty string and null are false.
        return text != null && text.matches("\\d+");
    }

    /**
     * A mainland mobile number: 11 digits starting 13 to 19.
     */
    public static boolean isPhoneNumber(String text) {
        // matches tests the whole string, so surrounding spaces or a +86 prefix make it fail.
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    /**
     * Shows label and value side by side, each in its colour (#rrggbb).
     */
    public static void setColoredText(TextView view, String label, String value, String labelColor, String valueColor) {
        view.setText(Html.fromHtml("<font color='" + labelColor + "'>" + label
                + "</font>&nbsp;<font color='" + valueColor + "'>" + value + "</font>"));
    }

    /**
     * The charge for what lies beyond base: each started unit costs unitPrice. A unit of 0 counts
     * as 1, e.g. base 5, unit 2, price 3: amount 5 costs 0, 6 costs 3 and 9.5 costs 9.
     */
    private static BigDecimal excessFee(BigDecimal amount, String base, String unit, String unitPrice) {
        // All four inputs are parsed as BigDecimal, so an empty or non-numeric string throws
        // NumberFormatException.
        BigDecimal excess = amount.subtract(new BigDecimal(base));
        if (excess.signum() <= 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal unitSize = new BigDecimal(unit);
        if (unitSize.signum() <= 0) {
            unitSize = BigDecimal.ONE;
        }
        // Scale 0 with CEILING rounds any part of a unit up, e.g. an excess of 4.5 over a unit of
        // 2 is 2.25, which bills 3 units.
        return excess.divide(unitSize, 0, RoundingMode.CEILING).multiply(new BigDecimal(unitPrice));
    }

    private static BigDecimal weightFee(String weight, Price price) {
        return excessFee(new BigDecimal(weight), price.getBasic_weight(), price.getUnit_weight_out_of_basic(),
                price.getUnit_price_weight_out_of_basic());
    }

    private static BigDecimal distanceFee(String distance, Price price) {
        return excessFee(new BigDecimal(distance), price.getBasic_distance(), price.getUnit_distance_out_of_basic(),
                price.getUnit_price_distance_out_of_basic());
    }

    /**
     * The charge for the kilograms beyond the price's basic weight.
     */
    public static double calcWeightFee(String weight, Price price) {
        // Worked out in BigDecimal and converted only at the end, so only the final value is
        // rounded to double.
        return weightFee(weight, price).doubleValue();
    }

    /**
     * The charge for the kilometres beyond the price's basic distance.
     */
    public static double calcDistanceFee(String distance, Price price) {
        return distanceFee(distance, price).doubleValue();
    }

    /**
     * The order's total: the starting price with the weight and distance charges.
     */
    public static double calcWeightDistancePrice(String weight, String distance, Price price) {
        // Both fees are added in BigDecimal before a single conversion, e.g. a start of 10, a
        // weight fee of 3 and a distance fee of 6 give 19.0.
        return new BigDecimal(price.getPrice()).add(weightFee(weight, price)).add(distanceFee(distance, price))
                .doubleValue();
    }

    /**
     * A queue order's total for the seconds waited: the starting price covers the basic minutes,
     * and each started unit of minutes beyond them costs its unit price.
     */
    public static Double calcTimePrice(String seconds, Price price) {
        // Seconds become minutes rounded to 4 places, e.g. 100 s gives 1.6667 and 150 s gives
        // 2.5000; the excess is then billed by each started unit of minutes.
        BigDecimal minutes = new BigDecimal(seconds).divide(BigDecimal.valueOf(60), 4, RoundingMode.HALF_UP);
        return new BigDecimal(price.getPrice()).add(excessFee(minutes, price.getBasic_time(),
                price.getUnit_time_out_of_basic(), price.getUnit_price_time_out_of_basic())).doubleValue();
    }

    /**
     * Letters, digits and spaces only, for names typed in.
     */
    public static InputFilter createCharFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c)) {
                    kept.append(c);
                }
            }
            // Returning null keeps the typed text as it is; otherwise only the kept characters are
            // inserted, e.g. pasting "a-b" inserts "ab".
            return kept.length() == end - start ? null : kept;
        };
    }

    /**
     * Digits only, at most maxLength of them.
     */
    public static InputFilter decimalInputFilter(int maxLength) {
        return new DigitsLengthFilter(maxLength);
    }

    /**
     * Feedback text: at most 100 characters, as its counter shows.
     */
    public static InputFilter maxLengthFilter(Context context) {
        return new InputFilter.LengthFilter(100);
    }

    /**
     * The knight's service status, with a button that hands its click to listener.
     */
    public static View buildServiceStatusView(Context context, String knightId, View.OnClickListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView status = new TextView(context);
        // Any status other than "0", null included, is shown as busy.
        String busy = "0".equals(getInstance().currentStatus) ? "空闲" : "忙碌中";
        status.setText("骑士编号：" + knightId + "\n服务状态：" + busy);
        layout.addView(status);
        Button close = new Button(context);
        close.setText("知道了");
        // The button closes nothing by itself; the listener decides what a click does.
        close.setOnClickListener(listener);
        layout.addView(close);
        return layout;
    }

    /**
     * The token of a payment request: the MD5 of its time, in lower-case hex.
     */
    public static String md5Sign(String time) {
        try {
            StringBuilder hex = new StringBuilder();
            // MD5 over the UTF-8 bytes gives 16 bytes. %02x prints each byte as two hex digits,
            // and a negative byte as its unsigned value, for 32 characters in all.
            for (byte b : MessageDigest.getInstance("MD5").digest(time.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
