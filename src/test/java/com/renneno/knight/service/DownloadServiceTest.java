/*
 * Runs DownloadService through a full update download and through an early shutdown. The first
 * test takes the update URL from BackendServer's getVersion response and starts the service with
 * it. The test then fetches the file itself to the request's destination, marks it successful and
 * broadcasts completion. The service must report one successful result and start an installer for
 * an APK. The second test destroys the service after a change on the downloads URI and expects its
 * polling executor shut down. The tests read downloadManager, downloadId and executor directly, so
 * these must stay visible within the package.
 */
package com.renneno.knight.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /** FileProvider keeps the storage roots it found first for the whole run; each test has its own. */
    private static void forgetFileProviderRoots() throws Exception {
        // The map is found by reflection under the support FileProvider's private field name; if
        // that name differs, this throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void theOfferedUpdateDownloadsAndOpensTheInstaller() throws Exception {
        BackendServer.start();
        String offer;
        // The URL comes from the updateurl field of the getVersion response, so the test follows
        // whatever update the backend offers.
        try (InputStream in = new URL("http://127.0.0.1:18080/knights/getVersion?version=0").openStream()) {
            offer = JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getString("updateurl");
        }
        Intent intent = new Intent().putExtra("download_url", offer).putExtra("app_name", "knight").putExtra("title", "更新");
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        // onBind gets the intent with its extras, and the request is looked up right after, so it
        // must exist once onBind returns.
        service.onBind(intent);
        List<String> results = new ArrayList<>();
        // Only onResult is recorded; progress calls are ignored.
        service.setListener(new DownloadListener() {
            public void onProgress(float progress) {
            }

            public void onResult(boolean success, String msg) {
                results.add(success + " " + msg);
            }
        });

        // Robolectric's download manager fetches nothing: the test does its part
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(service.downloadManager).getRequest(service.downloadId));
        File apk = new File(request.getDestination().getPath());
        // The destination directory is created first because Files.copy does not create parent
        // directories.
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The status is marked successful before the broadcast, so any status query the service
        // makes on completion finds the download finished.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The roots are cleared before the broadcast and again in finally, so the URI built for
        // the installer uses this test's storage paths and none carry into later tests.
        forgetFileProviderRoots();
        try {
            service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, service.downloadId));
            // Idling the main looper delivers the broadcast and anything it posts before the
            // assertions run.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            forgetFileProviderRoots();
        }

        // Exactly one result is expected; a second onResult call would show up in the list's
        // string.
        assertEquals("[true 下载完成]", results.toString());
        assertTrue(apk.length() > 0);
        // getNextStartedActivity returns null if nothing was started, so a missing installer fails
        // at getType.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aServiceGoneBeforeTheDownloadEndsStopsPolling() {
        Intent intent = new Intent().putExtra("download_url", "http://127.0.0.1:18080/download/knight.apk")
                .putExtra("app_name", "knight").putExtra("title", "更新");
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, intent).create();
        DownloadService service = controller.get();
        service.onBind(intent);
        // This mimics a progress change from the download provider so the service's observer runs
        // before destruction.
        service.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        shadowOf(Looper.getMainLooper()).idle();

        // destroy runs onDestroy; the executor must be shut down even though the download never
        // ended.
        controller.destroy();

        assertTrue(service.executor.isShutdown());
    }
}
