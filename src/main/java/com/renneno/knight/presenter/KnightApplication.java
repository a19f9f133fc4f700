/*
 * Hands startup to the Tinker loader with all patch types enabled, delegating to the named
 * TinkerApplicationLike class.
 */
package com.renneno.knight.presenter;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class KnightApplication extends TinkerApplication{
  public KnightApplication() {
    super(ShareConstants.TINKER_ENABLE_ALL, "com.renneno.knight.presenter.TinkerApplicationLike",
      "com.tencent.tinker.loader.TinkerLoader", false);
  }



}
