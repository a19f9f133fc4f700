/*
 * Fills each announcement row from a MyAnnouncement item with its time, title, content and an
 * unread marker. Each row's click listener gets the adapter and a JSON copy of the item taken when
 * the row is bound.
 */
package com.renneno.knight.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.entity.MyAnnouncement;
import com.renneno.knight.presenter.BaseListAdapter;

import net.http.client.CommonUtil;

import java.util.List;

final class AnnouncementAdapter extends BaseListAdapter<MyAnnouncement> {
  final AnnouncementActivity activity;
  AnnouncementAdapter(AnnouncementActivity activity, Context context, int layoutId, List list) {
    super(context, R.layout.item_announce, list);
    this.activity = activity;
  }
 @Override
  protected void bindView(int position, View view) {
      TextView timeTextView = view.findViewById(R.id.announcement_time);
    final TextView titleTextView = view.findViewById(R.id.announcement_title);
    TextView contentTextView = view.findViewById(R.id.announcement_content);
    final TextView statusTextView = view.findViewById(R.id.announcement_status);
    final MyAnnouncement item = this.getItem(position);
      final String itemJson = JSON.toJSONString(item);

    // A read flag of "0" shows the marker and any other value hides it. INVISIBLE keeps the
    // marker's layout space, so rows stay aligned. The flag must be non-null, or equals throws.
    if (item.getIs_readed().equals("0")) {
      statusTextView.setVisibility(View.VISIBLE);
    } else {
      statusTextView.setVisibility(View.INVISIBLE);
    }
    // Parses created_at with the full date-time pattern and shows it in the shorter month-day
    // pattern.
    timeTextView.setText(CommonUtil.formatDate(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss", "MM月dd日"));
    titleTextView.setText(item.getTitle());
    contentTextView.setText(item.getContent());

      view.setOnClickListener(new OrderActionClickListener(this, itemJson));
  }
}
