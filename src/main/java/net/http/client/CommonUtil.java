/*
 * Static helpers the app calls directly: date reformatting and the current time, second counts as
 * clock text, dp to pixels, dialling, the photo files under the public Pictures folder and the
 * camera intent that fills them, package details, and the half-hour rows of a time picker. Photo
 * helpers share imageFile, so deleteFile, getImagePath, saveBitmap and openCamera all resolve a
 * name to the same path.
 */
package net.http.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.renneno.knight.presenter.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The app's small helpers: dates and durations, sizes, dialling, the order photos kept on the
 * device, and the package's own information.
 */
public final class CommonUtil {
    /**
     * The input pattern the two-argument formatDate assumes.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private CommonUtil() {
    }

    /**
     * Reads date in inPattern and writes it in outPattern; a date that doesn't parse comes back as
     * it was.
     */
    public static String formatDate(String date, String inPattern, String outPattern) {
        try {
            // New formatters on each call, so no SimpleDateFormat is shared between threads; an
            // invalid pattern throws IllegalArgumentException, which is not caught.
            return new SimpleDateFormat(outPattern).format(new SimpleDateFormat(inPattern).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String formatDate(String date, String outPattern) {
        return formatDate(date, DATE_TIME, outPattern);
    }

    /**
     * The current time in pattern.
     */
    public static String formatDate(String pattern) {
        // Uses the default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * The current time in seconds since the epoch.
     */
    public static String currentTime() {
        // Integer division drops the milliseconds: 1999 ms gives "1".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Seconds as hours, minutes and seconds, like 01:02:03.
     */
    public static String formatDuration(int seconds) {
        // Hours are not wrapped at 24: 90061 gives 90061/3600 = 25, 90061/60 % 60 = 1, 90061 % 60
        // = 1, so 25:01:01.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * The queue time as the backend keeps it: whole seconds.
     */
    public static int convertRealTime(int seconds) {
        // Input and output are both seconds, so the value passes through unchanged.
        return seconds;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 1.5 dp at
        // density 3 is 4.5 + 0.5 = 5. The density comes from the system resources, not from an app
        // context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Opens the dialler with the number filled in.
     */
    public static void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Android requires this flag when startActivity is called from outside an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    /**
     * Order photos are kept under the shared Pictures folder; every caller passes dirKind 0.
     */
    private static File imageFile(String name, int dirKind) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    }

    public static void deleteFile(String name, int dirKind) {
        // delete returns false for a missing file and that result is dropped, so deleting a photo
        // that isn't there does nothing.
        imageFile(name, dirKind).delete();
    }

    /**
     * The photo's path, or "" when there is none.
     */
    public static String getImagePath(String name, int dirKind) {
        File file = imageFile(name, dirKind);
        // Returns "" rather than null, so callers test for an empty string.
        return file.exists() ? file.getAbsolutePath() : "";
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        // The stream is closed on every path; a target that can't be opened throws
        // FileNotFoundException, an IOException, so it also ends as null, and decodeStream gives
        // null for data it can't decode.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes the photo at a size divided by sampleSize.
     */
    public static Bitmap compressImage(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sampleSize of 4 decodes a quarter of the width and height, a sixteenth of the pixels.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void saveBitmap(Bitmap bitmap, String name, int dirKind) {
        if (bitmap == null) {
            return;
        }
        File file = imageFile(name, dirKind);
        // Creates the Pictures folder if needed; FileOutputStream fails when the parent is
        // missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Failures are only printed, and a partly written file may remain.
            e.printStackTrace();
        }
    }

    /**
     * Takes a photo into the named file; the answer comes back to the activity as request 2.
     */
    public static void openCamera(Activity activity, String name) {
        File file = imageFile(name, 0);
        // The folder must exist before the camera app writes the photo into it.
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, "com.renneno.knight.fileprovider", file));
        // Lets the camera app write through the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 2);
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is looked up, so the checked exception is wrapped as unchecked
            // rather than handled.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Today's rows of the delivery-time picker: leaving now, then each half hour still to come.
     */
    public static ArrayList<String> getTodayTimes() {
        ArrayList<String> times = new ArrayList<>();
        times.add("立即出发");
        Calendar now = Calendar.getInstance();
        // Row index i stands for i / 2 hours and i % 2 * 30 minutes, and the first row is the next
        // half hour: at 14:45, 14 * 2 + 45 / 30 + 1 = 30, which is 15:00; at 14:10 it is 29,
        // 14:30. From 23:30 on it is 48 and only the first row is left.
        int first = now.get(Calendar.HOUR_OF_DAY) * 2 + now.get(Calendar.MINUTE) / 30 + 1;
        addHalfHours(times, first);
        return times;
    }

    public static ArrayList<String> getTomorrowTimes() {
        ArrayList<String> times = new ArrayList<>();
        // All 48 rows, 00:00 to 23:30.
        addHalfHours(times, 0);
        return times;
    }

    private static void addHalfHours(ArrayList<String> times, int first) {
        for (int i = first; i < 48; i++) {
            // i = 29 gives 29 / 2 = 14 and 29 % 2 * 30 = 30, so "14:30".
            times.add(String.format("%02d:%02d", i / 2, i % 2 * 30));
        }
    }
}
