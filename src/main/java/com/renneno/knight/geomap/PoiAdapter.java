/*
 * Backs the search-result list of SearchLocationActivity with PoiItem rows, each shown as a name
 * and an address. Replacing the list through setItems also shows or hides the activity's result
 * panel, keeping the panel in step with the results.
 */
package com.renneno.knight.geomap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renneno.knight.R;

import java.util.ArrayList;
import java.util.List;

final class PoiAdapter extends BaseAdapter {
  private List<PoiItem> items;
  private SearchLocationActivity activity;

  public final List<PoiItem> getItems() {
    return items;
  }

  /**
   * Stores the list as given, so a null value throws on size(). An empty list shows a no-results
   * message and hides the panel; any other list shows it.
   */
  public final void setItems(List<PoiItem> value) {
    items = value;
    if (value.size() > 0) {
      activity.resultPanel.setVisibility(View.VISIBLE);
    } else {
      SearchLocationActivity.showMessage(activity, "没有搜索结果");
      activity.resultPanel.setVisibility(View.GONE);
    }
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // The row id is just the position, so ids only hold until the list is replaced.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    // Each row binds the poi_name and poi_address views of address_selector_item to the name and
    // address of the item at position.
    convertView = activity.getLayoutInflater().inflate(R.layout.address_selector_item, null);
    TextView nameView = convertView.findViewById(R.id.poi_name);
    TextView addressView = convertView.findViewById(R.id.poi_address);
    PoiItem item = (PoiItem) getItem(position);
    nameView.setText(item.getName());
    addressView.setText(item.getAddress());
    return convertView;
  }

  public PoiAdapter(SearchLocationActivity activity) {
    items = new ArrayList<>();
    this.activity = activity;
  }
}
