/*
 * Lets the user choose between the camera and the gallery for a picture, and can send an image to
 * a square crop. Item 0 of the dialog calls launchCamera, which points the camera output at
 * getCameraImageFile(). Item 1 calls launchGallery. cropImage writes its result to tempUri. Each
 * launch casts the given Context to Activity and uses startActivityForResult, so results come back
 * to that Activity's onActivityResult under REQUEST_CAMERA, REQUEST_GALLERY or REQUEST_CROP.
 */
package com.melvetix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.AdapterView;

import java.io.File;

public class ImageSelectTools {

    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * These three request codes are how the caller's onActivityResult tells apart a camera,
     * gallery or crop result.
     */
    public static final int REQUEST_CAMERA = 20001;
    public static final int REQUEST_GALLERY = 20002;
    public static final int REQUEST_CROP = 20003;

    private final static String TEMP_PATH = "file:///sdcard/temp.jpg";
    /**
     * Target of cropImage's output, so on REQUEST_CROP the cropped JPEG is read from this URI
     * rather than from the result intent.
     */
    Uri tempUri = Uri.parse(TEMP_PATH);

    public ImageSelectTools(Context context) {
        this.context = context;
    }

    /**
     * The context given here, not the one kept by the constructor, builds the dialog and is cast
     * to Activity by the launch methods, so it must be an Activity.
     */
    public void showChooser(AdapterView.OnItemClickListener itemClickListener, Context context) {
        showImageSourceDialog(context);
    }

    /**
     * 显示选择对话框
     */
    private void showImageSourceDialog(final Context context) {
        String[] items = {"相机拍摄", "手机相册"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择图片");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into items: 0 opens the camera and 1 opens the gallery; any
                // other value does nothing.
                switch (which) {
                    case 0:

                        launchCamera(context);
                        break;
                    case 1:
                        launchGallery(context);
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * 显示选择对话框
     */
    private void showSourceDialog(final Context context) {
        String[] items = {"相机拍摄", "手机相册"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择图片");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:

                        launchCamera(context);
                        break;
                    case 1:
                        launchGallery(context);
                        break;
                }
            }
        });
        builder.show();
    }


    /**
     * 调用系统相机
     */
    public void launchCamera(Context context) {
        // If context is not an Activity or the intent cannot be started, the exception is caught
        // here and nothing is launched.
        try {
            Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full image to this file, so read the photo
            // from getCameraImageFile() on REQUEST_CAMERA. From Android 7 a file:// URI throws, so the
            // file goes out as a content URI of the app's FileProvider there.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", getCameraImageFile())
                    : Uri.fromFile(getCameraImageFile()));
            ((Activity)context).startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {

        }
    }

    /**
     * 调用系统相册
     */
    public void launchGallery(Context context) {

        try {
            // ACTION_PICK over the external images store asks a picker app for an image; the
            // chosen item's URI comes back as the result intent's data under REQUEST_GALLERY.
            final Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            ((Activity)context).startActivityForResult(intent,REQUEST_GALLERY);
        } catch (Exception e) {

        }
    }

    /**
     * Unlike the launch methods, this is not wrapped in try, so a missing crop handler or a
     * non-Activity context throws to the caller.
     */
    public void cropImage(Context context, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 and 1 hold the crop frame to a square.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 0.3);
        intent.putExtra("outputY", 0.3);
        intent.putExtra("scale", true);
        // The crop result is written to tempUri as JPEG; with return-data false no bitmap is put
        // in the result intent.
        intent.putExtra("output", tempUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        ((Activity)context).startActivityForResult(intent,REQUEST_CROP);
    }


    /**
     * launchCamera passes this file to the camera, and the caller calls it again to find the
     * captured photo.
     */
    public File getCameraImageFile(){
        return FileUtil.getFile(FileUtil.getAppDir(),"camera.png");
    }
}
