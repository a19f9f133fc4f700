/*
 * Collects feedback text from the logged-in knight and posts it to the feedback endpoint. On
 * setup, initData loads the stored knight id, caps the input length and attaches a text watcher to
 * the input field. A confirm click rejects blank text and stops when no network is available.
 * Otherwise it sends the id, the text, an app name and the configured city, and
 * FeedBackSubmitCallback handles the reply.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renneno.knight.R;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;

/*
* 意见反馈
* */


public class FeedBackActivity extends BaseActivity {


    String TAG = "FeedBackActivity";
    @BindView(R.id.edit_feedback)
    EditText editFeedback;
    @BindView(R.id.feedback_textnum)
    TextView feedbackTextnum;
    /**
     * This stays an empty string until initData reads the "knight_id" preference, so a click that
     * somehow comes earlier would send an empty id.
     */
    private String knightId = "";

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {

        knightId = AppHelper.getPreference(context, "knight_id");
        // setFilters replaces any filters set in the layout, so the length limit from
        // AppHelper.maxLengthFilter is the only filter on this field.
        editFeedback.setFilters(new InputFilter[]{AppHelper.maxLengthFilter(this)});
        editFeedback.addTextChangedListener(new FeedBackCharCountWatcher(this));

    }

    /**
     * Clicks on both ids arrive here, and the switch picks the action by view id.
     */
    @OnClick({R.id.feedback_back, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_back:
                finish();
                break;
            case R.id.confirm:
                // The text is trimmed first, so input made only of spaces or newlines counts as
                // empty and brings up the dialog.
                String cont = editFeedback.getText().toString().trim();
                if (cont.equals("")) {
                    showConfirmDialog("温馨提示", "内容不能为空!", "知道了",
                            "", null, null);
                    return;
                }
                // The network check runs after validation, so an empty submission gets the dialog
                // even when offline.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getResources().getString(R.string.error_network_unavailable));
                    return;
                }
                RequestParams params = new RequestParams(this);
                params.put("knight_id", knightId);
                params.put("content", cont);
                params.put("appname", "速达");
                params.put("company", AppConfig.defaultCity);
                // The call hands the response to FeedBackSubmitCallback, built with this activity.
                // Nothing else happens here after the post.
                HttpClient.post("http://api.delivery.example/knightv1/KnightFeedbackInfo", params, new FeedBackSubmitCallback(this));
                break;
        }
    }
}
