package com.ixvadex.notificationlibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixvadex.widgetdesigncommonlibrary.StyleTextRadioButton;

/**
 * ListAdapter implementation that shows the notification preview bitmaps
 * with a radio button, through the use of the standard ViewHolder pattern.
 * 
 */
public class ListViewNotificationAdapter extends ArrayAdapter<Integer> {

    private int layoutResource;

    private final Activity activity;

    private boolean notificationEnabled;

    private boolean useMetric;

    String packageName;

    private int appWidgetId;

    int checkedColor;
    int pressedColor;
    int textColor;

    // /////////////////////////////////////////////////////////////////////////////////////////
    // // CONSTRUCTORS
    // ///////////////////////////////////////////////////////////////////////////////////////

    public ListViewNotificationAdapter(Activity activity,
            int layoutResource, int appWidgetId, boolean notificationEnabled,
            int checkedColor, int pressedColor, int textColor, boolean useMetric) {
        // The ArrayAdapter base gets no items. The row count and data come from
        // SelectNotificationActivity.notificationItems instead.
        super(activity, layoutResource);

        this.activity = activity;
        this.layoutResource = layoutResource;

        this.useMetric = useMetric;

        this.notificationEnabled = notificationEnabled;
         this.appWidgetId = appWidgetId;

        this.textColor = textColor;
        this.checkedColor = checkedColor;
        this.pressedColor = pressedColor;

        packageName = activity.getPackageName();
    }

    // /////////////////////////////////////////////////////////////////////////////////////////
    // // OVERRIDDEN METHODS OF THE ARRAYADAPTER<INTEGER> BASE
    // ///////////////////////////////////////////////////////////////////////////////////////

    public View getView(int position, View convertView, ViewGroup parent) {

        View currentRow = convertView;
        RowHolder holder = null;

        // Colours are applied only when a row is first inflated, and recycled rows keep them. This
        // holds because textColor, checkedColor and pressedColor are fixed for the adapter's lifetime.
        if (currentRow == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            currentRow = inflater.inflate(this.layoutResource, parent, false);

            // create the holder (ViewHolder pattern to avoid expensive
            // findViewById operations in list)
            holder = new RowHolder();

            holder.iconView = (ImageView) currentRow
                    .findViewById(R.id.notificationIcon);

            holder.radioButton = (StyleTextRadioButton) currentRow
                    .findViewById(R.id.radioButton);

            // In the alarm clock package only the normal colour is set. Everywhere else, size and
            // style go through setColors.
            if (packageName.contains("alarm.clock.neon")) {
                holder.radioButton.setNormalColor(textColor);
            } else {
                holder.radioButton.setColors(checkedColor, pressedColor);
            }
            // set it as the tag
            currentRow.setTag(holder);
        } else {
            // can reuse view, so extract holder from the row's "tag"
            holder = (RowHolder) currentRow.getTag();
        }

        // Position indexes the shared static list, so it must stay within the count getCount
        // returns. The load task sorts this list widest first.
        SelectNotificationActivity.NotificationItem notification = SelectNotificationActivity.notificationItems
                .get(position);
        Bitmap bitmap = notification.bitmap;
        int currentNotificationId = notification.id;

        holder.iconView.setImageBitmap(bitmap);

        // Every row sets its checked state explicitly, so a recycled row never keeps the check of
        // the item it showed before. Only the row whose id equals selectedNotificationId is
        // checked.
        boolean isSelectedNotification = currentNotificationId == SelectNotificationActivity.selectedNotificationId;

        if (isSelectedNotification) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        return currentRow;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////
    // // ROW HOLDER
    // ///////////////////////////////////////////////////////////////////////////////////////

    /**
     * Used to store reference to views which are inside the row layout so we
     * don't have to use expensive findViewById operations repeatedly.
     * 
     */
    private final class RowHolder {
        ImageView iconView;

        StyleTextRadioButton radioButton;
    }

    @Override
    public int getCount() {
        // This overrides the base count, which would always be 0 because no items were ever added
        // to the ArrayAdapter.
        return SelectNotificationActivity.notificationItems.size();
    }
}
