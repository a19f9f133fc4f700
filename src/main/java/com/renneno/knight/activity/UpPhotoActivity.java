/*
 * Manages up to three goods photos for one order, kept under the file names orderId plus
 * goodphoto1.png, goodphoto2.png and goodphoto3.png. initData asks CommonUtil.getImagePath for
 * each name, treats a non-empty path as a saved photo, shows its bitmap and reveals the next slot.
 * Tapping a slot requests camera permission through that slot's own listener. A result with
 * request code 2 compresses and re-saves the photo for the slot named in selectedPhoto.
 * headcontain_ex returns all three paths to the caller.
 */
package com.renneno.knight.activity;

import net.http.client.CommonUtil;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renneno.knight.R;
import com.renneno.knight.presenter.BaseActivity;

import java.io.File;

public class UpPhotoActivity extends BaseActivity {

    /**
     * Each slot has a container, an image and a plus icon. The container's visibility decides
     * whether the slot is offered, and the plus icon is hidden once the slot shows a photo.
     */
    @BindView(R.id.upphoto_tip)
    TextView upphotoTip;
    @BindView(R.id.upphoto_goodphoto1)
    RelativeLayout upphotoGoodphoto1;
    @BindView(R.id.upphoto_goodphoto1iv)
    ImageView upphotoGoodphoto1iv;
    @BindView(R.id.upphoto_goodphoto1plus)
    ImageView upphotoGoodphoto1plus;
    @BindView(R.id.upphoto_goodphoto2)
    RelativeLayout upphotoGoodphoto2;
    @BindView(R.id.upphoto_goodphoto2iv)
    ImageView upphotoGoodphoto2iv;
    @BindView(R.id.upphoto_goodphoto2plus)
    ImageView upphotoGoodphoto2plus;
    @BindView(R.id.upphoto_goodphoto3)
    RelativeLayout upphotoGoodphoto3;
    @BindView(R.id.upphoto_goodphoto3iv)
    ImageView upphotoGoodphoto3iv;
    @BindView(R.id.upphoto_goodphoto3plus)
    ImageView upphotoGoodphoto3plus;

    /**
     * Built in initData from the order id, so order "A12" gives "A12goodphoto1.png". The same
     * names are reused when a compressed photo is saved.
     */
    String photo1FileName;
    String photo2FileName;
    String photo3FileName;

    private String actionType = "";
    /**
     * An empty string means the slot has no photo. These three values are what headcontain_ex
     * returns.
     */
    private String photo1Path = "";
    private String photo2Path = "";
    private String photo3Path = "";

    /**
     * This layout must contain every id that UpPhotoActivity_ViewBinding requires, or binding
     * throws.
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.activity_upphoto;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        actionType = intent.getStringExtra("actiontype");
        // If the extra is missing, orderId is null and concatenation produces names such as
        // "nullgoodphoto1.png".
        String orderId = intent.getStringExtra("orderid");
        photo1FileName = orderId + "goodphoto1.png";
        photo2FileName = orderId + "goodphoto2.png";
        photo3FileName = orderId + "goodphoto3.png";
        switch (actionType){

            case "1":
                break;

            case "2":
                break;

            case "3":
                break;

            default:
                break;

        }
        upphotoTip.setText("物品拍照");
        // Each filled slot shows its bitmap, hides its plus icon and makes the next slot visible
        // if it was GONE. For example, with only photo1 saved, slot 1 shows its image and slot 2
        // appears as the next one to fill.
        photo1Path = CommonUtil.getImagePath(photo1FileName,0);
        photo2Path = CommonUtil.getImagePath(photo2FileName,0);
        photo3Path = CommonUtil.getImagePath(photo3FileName,0);
        if(!photo3Path.equals("")){
            upphotoGoodphoto3.setVisibility(View.VISIBLE);
            Bitmap bitmap = CommonUtil.getBitmapFromUri(activity, Uri.fromFile(new File(photo3Path)));
            upphotoGoodphoto3iv.setImageBitmap(bitmap);
            upphotoGoodphoto3plus.setVisibility(View.GONE);
        }
        if(!photo2Path.equals("")){
            upphotoGoodphoto2.setVisibility(View.VISIBLE);
            Bitmap bitmap = CommonUtil.getBitmapFromUri(activity, Uri.fromFile(new File(photo2Path)));
            upphotoGoodphoto2iv.setImageBitmap(bitmap);
            upphotoGoodphoto2plus.setVisibility(View.GONE);
            if(upphotoGoodphoto3.getVisibility() == View.GONE){
                upphotoGoodphoto3.setVisibility(View.VISIBLE);
            }
        }
        if(!photo1Path.equals("")){
            upphotoGoodphoto1.setVisibility(View.VISIBLE);
            Bitmap bitmap = CommonUtil.getBitmapFromUri(activity,Uri.fromFile(new File(photo1Path)));
            upphotoGoodphoto1iv.setImageBitmap(bitmap);
            upphotoGoodphoto1plus.setVisibility(View.GONE);
            if(upphotoGoodphoto2.getVisibility() == View.GONE){
                upphotoGoodphoto2.setVisibility(View.VISIBLE);
            }
        }
        // With no saved photo, only slot 1 is offered, whatever visibility the layout gave slots 2
        // and 3.
        if(photo1Path.equals("") && photo2Path.equals("") && photo3Path.equals("")){
            upphotoGoodphoto1.setVisibility(View.VISIBLE);
            upphotoGoodphoto2.setVisibility(View.GONE);
            upphotoGoodphoto3.setVisibility(View.GONE);
        }

    }
    /**
     * Names the slot whose camera result is pending. Values "1" to "3" select a slot in
     * onActivityResult, and the initial "" matches no case.
     */
    String selectedPhoto = "";
    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    if(data != null){
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            bundle.getParcelable("data");
                            switch (selectedPhoto){
                                case "1":
                                    break;

                                case "2":
                                    break;

                                case "3":
                                    break;

                                case "4":
                                    break;

                                case "5":
                                    break;
                            }
                        }
                    }
                    break;

                // Re-reads the chosen slot's path, compresses that file through compressImage,
                // saves the bitmap under the same file name and shows it in the slot.
                case 2:
                    switch (selectedPhoto){
                        case "1":
                            // Refreshed here because photo1Path is the value headcontain_ex hands
                            // back.
                            photo1Path = CommonUtil.getImagePath(photo1FileName,0);
                            Bitmap oribitmap = CommonUtil.compressImage(photo1Path,5);
                            CommonUtil.saveBitmap(oribitmap,photo1FileName,0);
                            upphotoGoodphoto1iv.setImageBitmap(oribitmap);
                            upphotoGoodphoto1plus.setVisibility(View.GONE);
                            if(upphotoGoodphoto2.getVisibility() == View.GONE){
                                upphotoGoodphoto2.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "2":
                            photo2Path = CommonUtil.getImagePath(photo2FileName,0);
                            oribitmap = CommonUtil.compressImage(photo2Path, 5);
                            CommonUtil.saveBitmap(oribitmap, photo2FileName, 0);
                            upphotoGoodphoto2iv.setImageBitmap(oribitmap);
                            upphotoGoodphoto2plus.setVisibility(View.GONE);
                            if(upphotoGoodphoto3.getVisibility() == View.GONE){
                                upphotoGoodphoto3.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "3":
                            photo3Path = CommonUtil.getImagePath(photo3FileName,0);
                            oribitmap = CommonUtil.compressImage(photo3Path, 5);
                            CommonUtil.saveBitmap(oribitmap, photo3FileName, 0);
                            upphotoGoodphoto3iv.setImageBitmap(oribitmap);
                            upphotoGoodphoto3plus.setVisibility(View.GONE);
                            // Slot 3 is the last slot, so no further slot is revealed.
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The back button finishes without setResult, so the caller receives RESULT_CANCELED and no
     * paths.
     */
    @OnClick({R.id.headcontain_back, R.id.headcontain_ex, R.id.upphoto_goodphoto1, R.id.upphoto_goodphoto2, R.id.upphoto_goodphoto3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headcontain_back:
                finish();
                break;
            case R.id.headcontain_ex:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                switch (actionType){
                    case "1":
                        break;

                    case "2":
                        break;

                    case "3":
                        break;

                    default:
                        break;
                }
                // All three paths are sent, including empty ones. For example, if only the first
                // photo was taken, goodphoto2 and goodphoto3 arrive as "".
                bundle.putString("goodphoto1",photo1Path);
                bundle.putString("goodphoto2",photo2Path);
                bundle.putString("goodphoto3",photo3Path);
                Log.e(logTag,photo1Path);
                Log.e(logTag,photo2Path);
                Log.e(logTag,photo3Path);
                intent.putExtras(bundle);
                // setResult must come before finish for the result to reach the caller.
                setResult(RESULT_OK,intent);
                finish();
                break;

            case R.id.upphoto_goodphoto1:
                // Each slot passes its own permission listener type, built with this activity, so
                // the three slots are handled separately after the permission answer.
                requestPermission(Manifest.permission.CAMERA,new PhotoPermissionOneListener(this));
                break;

            case R.id.upphoto_goodphoto2:
                requestPermission(Manifest.permission.CAMERA,new PhotoPermissionTwoListener(this));
                break;

            case R.id.upphoto_goodphoto3:
                requestPermission(Manifest.permission.CAMERA,new PhotoPermissionThreeListener(this));
                break;
        }
    }
}
