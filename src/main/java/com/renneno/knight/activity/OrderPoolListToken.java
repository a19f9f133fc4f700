/*
 * Captures the nested generic type BaseBean of List of OrderPoolBean, so NearOrderCallback can
 * hand it to the JSON parser through getType.
 */
package com.renneno.knight.activity;

import com.google.gson.reflect.TypeToken;
import com.renneno.knight.entity.BaseBean;
import com.renneno.knight.entity.OrderPoolBean;

import java.util.List;

final class OrderPoolListToken extends TypeToken<BaseBean<List<OrderPoolBean>>> {

    OrderPoolListToken(NearOrderCallback callback) {

    }
}
