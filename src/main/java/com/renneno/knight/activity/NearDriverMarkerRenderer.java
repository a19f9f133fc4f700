/*
 * Builds one map marker icon per knight for NearDriverActivity. For an item index it inflates the
 * custom marker layout and uses a green background for any status other than "0". It computes the
 * straight-line distance from the activity's last query point, loads the portrait with Picasso and
 * writes the name, distance and account. The filled view is then rendered into a BitmapDescriptor
 * for ClusterRenderer.
 */
package com.renneno.knight.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.renneno.knight.R;
import com.renneno.knight.entity.KnightsInfo;
import com.renneno.knight.geomap.ClusterRenderer;
import com.renneno.knight.view.CircleImageView;

import java.math.BigDecimal;
import java.util.List;

final class NearDriverMarkerRenderer extends ClusterRenderer {

    private NearDriverActivity activity;

    NearDriverMarkerRenderer(NearDriverActivity activity, AMap map, List items) {
        super(map, items);
        this.activity = activity;
    }


    @Override
    protected final BitmapDescriptor getClusterIcon(int num) {
        KnightsInfo knightsInfo = items.get(num);
        View inflate = View.inflate(activity, R.layout.custom_view_map_marker, null);
        CircleImageView avatarView = inflate.findViewById(R.id.img_portrait);
        TextView nameView = inflate.findViewById(R.id.text_driver_name);
        TextView phoneView = inflate.findViewById(R.id.text_kn_phone);
        LinearLayout mapmar_main = inflate.findViewById(R.id.mapmar_main);
        if (!"0".equals(knightsInfo.getStatus())) {
            mapmar_main.setBackgroundResource(R.mipmap.map_maker_green);
        }
        // calculateLineDistance returns metres; the knight's coordinates are strings and must
        // parse as doubles, or NumberFormatException is thrown.
        double offset = AMapUtils.calculateLineDistance(new LatLng(activity.lastQueryLat, activity.lastQueryLng), new LatLng(Double.parseDouble(knightsInfo.getLatitude()), Double.parseDouble(knightsInfo.getLongitude())));
        // Metres are divided by 1000 and rounded half up to one decimal place; for example, 1250 m
        // gives 1.25 and then "1.3 km".
        String distance = new BigDecimal(offset / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + " km";
        String imageUrl = knightsInfo.getKnight_portrait_url();
        // An empty url loads the placeholder image directly; the url must not be null, because
        // equals is called on it.
        if (!imageUrl.equals("")) {
            Picasso.with(activity.context).load(imageUrl)
                    .placeholder(R.mipmap.img_empty)
                    .error(R.mipmap.img_empty)
                    .into(avatarView);
        } else {
            Picasso.with(activity.context)
                    .load(R.mipmap.img_empty)
                    .into(avatarView);
        }
        // The name and the distance share one text line, separated by a tab.
        nameView.setText(knightsInfo.getName() + "\t" + distance);
        phoneView.setText(knightsInfo.getAccount());
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(inflate);
        return icon;
    }
}
