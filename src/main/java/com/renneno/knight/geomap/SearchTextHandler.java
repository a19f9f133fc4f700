/*
 * Handles a search request by recording the map camera's centre as the selected point. The point
 * is labelled with the trimmed input text, or with the text passed in when the input is blank. It
 * then asks LocationHelper for places near that centre and feeds them to the activity's result
 * adapter.
 */
package com.renneno.knight.geomap;

import com.amap.api.maps.model.CameraPosition;

final class SearchTextHandler implements SearchTextListener {
  private SearchLocationActivity activity;
  private CameraPosition position;

  SearchTextHandler(SearchLocationActivity activity, CameraPosition position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void onSearchRequested(String text) {
    // Whitespace-only input counts as blank: "  " trims to "" and takes the else branch.
    if (!activity.searchInput.getText().toString().trim().equals("")) {
      activity.addressView.setText(activity.searchInput.getText().toString().trim());
      SearchLocationActivity.updateSearchState(activity,true);
      // PoiItem takes longitude before latitude.
      activity.selectedPoi = new PoiItem(position.target.longitude, position.target.latitude, activity.searchInput.getText().toString().trim(), "");
    } else {
      SearchLocationActivity.updateSearchState(activity, true);
      activity.addressView.setText(text);
      activity.selectedPoi = new PoiItem(position.target.longitude, position.target.latitude, text, "");
    }

    // The nearby search uses an empty keyword and the camera target captured when this handler was
    // built.
    LocationHelper.getInstance(activity).setAdapter(activity.resultAdapter).searchNearby("", activity.city, position.target.latitude, position.target.longitude);
  }


}
