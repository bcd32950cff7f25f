/*
 * Resizes the widget tutorial image once the dialog is shown, keeping the image's aspect ratio at
 * the ImageView's current width.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvadex.weather.nature.R;

class TutorialImageSizeListener implements DialogInterface.OnShowListener {
    private final FragmentCityListZip fragment;
    private final AlertDialog dialog;
    private final Activity activity;

    TutorialImageSizeListener(FragmentCityListZip fragment, AlertDialog dialog, Activity activity) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface arg0) {
        // The view is looked up when the dialog shows, because the layout has been set on the
        // dialog by then.
        ImageView imageView = (ImageView) dialog.findViewById(R.id.imageViewTutorialWidget);
        Bitmap largeIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.widget_tutorial);
        final float maxWidth = imageView.getWidth();
        // For example, a 1000x500 drawable in a 600-pixel-wide view gives round(600 * 500 / 1000)
        // = 300. maxWidth is a float, so the product is computed in float before rounding.
        int height = Math.round(maxWidth * largeIcon.getHeight() / largeIcon.getWidth());
        int width = Math.round(maxWidth);
        // Passing LinearLayout.LayoutParams assumes the ImageView's parent is a LinearLayout.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, height);
        imageView.setLayoutParams(imageParams);
    }
}
