/*
 * Confirms the edit dialog by reading dialogEditText and applying it according to fieldKey. "name"
 * sets the goods name label and goodName. "weight" passes the parsed number to updateWeight. Any
 * other key sets the remote charge label and orderInfo. Text that is empty or the literal "null"
 * changes nothing, and the dialog is dismissed in every case, including after a "digits only"
 * toast.
 */
package com.renneno.knight.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.util.AppHelper;

final class EditFieldClickListener implements View.OnClickListener {
  private final ComfirmGoodsActivity activity;

  private String fieldKey;

  /**
   * Instantiates a new instance of this class.
   */
  EditFieldClickListener(ComfirmGoodsActivity activity, String fieldKey) {
    this.activity = activity;
    this.fieldKey = fieldKey;
  }

  @Override
  public final void onClick(View view) {
    String result = activity.dialogEditText.getText().toString();
    if (!result.equals("") && !result.equals("null")) {
      if (fieldKey.equals("name")) {
        ComfirmGoodsActivity.setStyledLabel(activity.mSubordGoodname,"物品名称：",result);
        activity.goodName = result;
      }
      else {
        if(fieldKey.equals("weight")){
          if(AppHelper.isDecimal(result)){
            try {
              double weight = Double.parseDouble(result);
              // The value goes through a double first, so an input of "3" reaches updateWeight as
              // "3.0".
              activity.updateWeight(""+weight);
            } catch (Exception e) {
              ThrowableExtension.printStackTrace(e);
            }
          }else{
            activity.showToast("请输入纯数字!");
          }
        }else {
          if(AppHelper.isDecimal(result)){
            try {
              double charge = Double.parseDouble(result);
              // Shown with two decimals, so 2.5 shows as "2.50".
              ComfirmGoodsActivity.setStyledLabel(activity.mTvRemoteCharge,"代收计费：",String.format("%.2f", charge)+"元");
              // The charge is stored as the double's string, so for an input of "2.5" orderInfo
              // gets "2.5" while the label shows "2.50元".
              activity.orderInfo.setRemote_charge(""+charge);
            } catch (Exception e) {
              ThrowableExtension.printStackTrace(e);
            }
          }else {
            activity.showToast("请输入纯数字!");
          }
        }

      }
    }
    activity.editDialog.dismiss();
  }
}
