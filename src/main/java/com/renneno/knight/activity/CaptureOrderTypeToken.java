/*
 * Gson TypeToken subclass that captures the generic type BaseBean<CaptureOrderBean> for
 * deserialising order-status responses.
 */
package com.renneno.knight.activity;

import com.google.gson.reflect.TypeToken;
import com.renneno.knight.entity.BaseBean;
import com.renneno.knight.entity.CaptureOrderBean;

final class CaptureOrderTypeToken extends TypeToken<BaseBean<CaptureOrderBean>> {
    CaptureOrderTypeToken(CaptureOrderCallback captureOrderCallback) {
    }
}
