/*
 * Click handler that branches on WidgetHelper.getAllWidgetIds. When that returns an empty array,
 * it shows a title-less tutorial dialog inflated from dialog_widget. Otherwise it opens
 * WidgetAdvancedConfigureFragmentActivity in edit mode and waits for its result.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ixvadex.weather.clock.library.widget.WidgetAdvancedConfigureFragmentActivity;
import com.ixvadex.weather.clock.library.widget.WidgetHelper;
import com.ixvadex.weather.nature.R;

class AddWidgetClickListener implements View.OnClickListener {
    private final FragmentCityListZip fragment;
    private final Activity activity;

    AddWidgetClickListener(FragmentCityListZip fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (WidgetHelper.getAllWidgetIds(activity).length == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            // The OK button's listener is empty, because AlertDialog dismisses itself when any of
            // its buttons is pressed.
            alert.setNeutralButton(fragment.getResources().getString(android.R.string.ok), new DialogOkClickListener(fragment));
            AlertDialog dialog = alert.create();
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_widget, null);
            dialog.setView(dialogLayout);
            // A window feature has to be requested before the dialog installs its content, which
            // happens during show(), so this call must stay above show().
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            // TutorialImageSizeListener scales the tutorial image to the width of its ImageView.
            dialog.setOnShowListener(new TutorialImageSizeListener(fragment, dialog, activity));
        } else {
            Intent intent = new Intent(activity, WidgetAdvancedConfigureFragmentActivity.class);
            intent.putExtra("isEditMode", true);
            // The activity is started through the fragment, so the result tagged with request code
            // 156 is delivered to the fragment's onActivityResult.
            fragment.startActivityForResult(intent, 156);
        }
    }
}
