/*
 * Base for the app's screens. It gives each screen a layout from getLayoutId, view binding,
 * location reporting, a speech broadcaster, and helpers for toasts, loading and confirm dialogs,
 * the soft keyboard and a single runtime permission. onCreate wires these up in a fixed order and
 * hands off to initData. onDestroy dismisses the dialogs and toast and cancels the activity's HTTP
 * tasks by its key. The UI helpers first check whether the activity is destroyed and return
 * silently if so, so calls that arrive afterwards show nothing. At most one toast, one confirm
 * dialog and one loading dialog are held at a time, because showing a new one dismisses the old.
 */
package com.renneno.knight.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.renneno.knight.R;
import com.renneno.knight.geomap.VoiceBroadcaster;
import com.renneno.knight.util.PageNavigator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.http.task.HttpTaskKeyProvider;
import net.http.task.HttpTaskManager;

public abstract class BaseActivity extends FragmentActivity implements HttpTaskKeyProvider {
    public Activity activity;
    public Context context;
    Dialog confirmDialog;
    public String logTag = "BaseActivity";
    private PermissionCallback permissionCallback;
    private Toast toast = null;
    private Dialog loadingDialog = null;
    /**
     * Built from this object's hashCode, for example HttpTaskKey_12345678. getHttpTaskKey hands it
     * to the HTTP task layer, and onDestroy cancels the tasks filed under it.
     */
    private String httpTaskKey = new StringBuilder().append("HttpTaskKey_").append(hashCode()).toString();
    /**
     * Set in onDestroy and read only below API 17, where isDestroyed is not available.
     */
    private boolean destroyed = false;
    private VoiceBroadcaster voiceBroadcaster;

    protected abstract void initData(Bundle bundle);

    /**
     * 是否销毁
     */
    private boolean isActivityDestroyed() {
        // From API 17 the platform's isDestroyed decides. On older versions the local flag or a
        // finishing activity counts as destroyed, so the helpers also stop once finish has been
        // called.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? super.isDestroyed() : this.destroyed || super.isFinishing();
    }

    /**
     * 在后台线程播放语音
     */
    public final void speakText(String text) {
        if (isActivityDestroyed()) {
            return;
        }
        // Each call gets a new single-thread executor that runs one speak; shutdown lets that
        // queued task finish and then ends the thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // voiceBroadcaster is assigned in onCreate, so this depends on onCreate having run.
        executorService.execute(() -> voiceBroadcaster.speak(text));
        executorService.shutdown();
    }

    /**
     * 延迟获得焦点
     * @param view
     */
    public final void requestFocusDelayed(View view) {
        // Focus is requested at once and again through FocusRunnable 200 ms later; the delayed
        // post happens even when view is null.
        if (view != null) {
            view.requestFocus();
        }
        new Handler().postDelayed(new FocusRunnable(this, view), 200L);
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    public final void requestPermission(String permission, PermissionCallback callback) {
        // Only one callback is kept, so a second request made before the first answer replaces it.
        this.permissionCallback = callback;

        // The system dialog appears only when the permission is missing and no rationale is due.
        // Otherwise the callback fires at once with the current state: granted gives true, while
        // missing-with-rationale gives false without asking.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // Request code 1 is the code that onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        } else {
            permissionCallback.onResult(ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
        }
    }

    public final void toggleKeyboard(boolean show) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // With nothing focused there is no view to attach to, so the keyboard is forced on
            // with toggleSoftInput.
            if (getCurrentFocus() == null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                inputMethodManager.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            // Hiding needs a focused view's window token; with nothing focused, the call does
            // nothing.
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public final void showConfirmDialog(String title, String content, String confirmText, String thirdText, View.OnClickListener confirmListener, View.OnClickListener thirdListener) {
        showConfirmDialog(title, content, confirmText, thirdText, confirmListener, thirdListener, false);
    }

    /**
     * cancable sets both back-button cancelling and outside-touch cancelling.
     */
    public final void showConfirmDialog(String title, String content, String confirmText, String thirdText, View.OnClickListener confirmListener, View.OnClickListener thirdListener, boolean cancable) {
        if (isActivityDestroyed()) {
            return;
        }
        // Dismisses any previous confirm dialog so only the newest stays on screen.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new Dialog(context, R.style.MaterialDialogSheet);
        confirmDialog.setContentView(R.layout.dialog_confirm);
        confirmDialog.setCancelable(cancable);
        confirmDialog.setCanceledOnTouchOutside(cancable);
        confirmDialog.show();

        TextView titleView = confirmDialog.findViewById(R.id.confirm_title);
        TextView contentView = confirmDialog.findViewById(R.id.confirm_content);

        TextView confirmBtn = confirmDialog.findViewById(R.id.confirm_btn);
        TextView thirdBtn = confirmDialog.findViewById(R.id.third_btn);

        // title must be non-null; an empty title hides the title view.
        if (title.equals("")) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        contentView.setText(content);

        // An empty thirdText hides the second button; otherwise the button is shown with its own
        // listener.
        if (thirdText.equals("")) {
            thirdBtn.setVisibility(View.GONE);
        } else {
            thirdBtn.setVisibility(View.VISIBLE);
            thirdBtn.setText(thirdText);
            // Each button's listener is wrapped in a DialogConfirmClickListener together with this
            // activity.
            thirdBtn.setOnClickListener(new DialogConfirmClickListener(this, thirdListener));
        }

        confirmBtn.setText(confirmText);
        confirmBtn.setOnClickListener(new DialogConfirmClickListener(this, confirmListener));

        Window dialogWindow = confirmDialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80 percent of the display width, truncated: a 1080-pixel display gives 864.
        lp.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    public final void showLoadingDialog(String text) {
        if (isActivityDestroyed()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new Dialog(context, R.style.MaterialDialogSheet);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.show();
        TextView textView = loadingDialog.findViewById(R.id.msg);

        textView.setText(text);

        Window dialogWindow = loadingDialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        // Touching outside does not close it, but back still can, since cancelable keeps the
        // Dialog default.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public final void showToast(String message) {
        if (isActivityDestroyed()) {
            return;
        }
        // Cancels the previous toast so rapid messages replace each other instead of queueing.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public String getHttpTaskKey() {
        return this.httpTaskKey;
    }

    public final void showDefaultLoading() {
        showLoadingDialog("");
    }

    public final void dismissLoading() {
        if (isActivityDestroyed()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 取消确认消息框
     */
    protected final void dismissConfirmDialog() {
        if (isActivityDestroyed()) {
            return;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with PageNavigator first; unregisterActivity in onDestroy removes it.
        PageNavigator.registerActivity(this, getClass());
        // context and activity both point at this activity, so dialogs and toasts get an activity
        // context.
        context = this;
        activity = this;
        logTag = activity.getClass().getSimpleName();
        // Inflated with no parent view, so layout params on the XML root are not applied.
        setContentView(LayoutInflater.from(getApplicationContext()).inflate(getLayoutId(), null));
        voiceBroadcaster = VoiceBroadcaster.getInstance(getApplicationContext());
        // Runs before initData so subclasses can call speakText from it.
        voiceBroadcaster.initSynthesizer();
        // Binds after setContentView, when the annotated views exist.
        ButterKnife.bind(this);
        LocationReporter.init(activity);
        // Called last, once binding, speech and location reporting are in place.
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        PageNavigator.unregisterActivity(this);
        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }
        if (this.confirmDialog != null) {
            this.confirmDialog.dismiss();
            this.confirmDialog = null;
        }
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        // Cancels the HTTP tasks filed under this activity's key.
        HttpTaskManager.cancelTasks(this.httpTaskKey);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with at least one result is handled here. An empty grantResults,
        // which occurs when the request is interrupted, goes to super, and the callback is not
        // called.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (permissionCallback != null) {
                    permissionCallback.onResult(true);
                }
            } else {
                if (permissionCallback != null) {
                    permissionCallback.onResult(false);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
