/*
 * One page of the advanced widget configuration pager. onCreate reads the page number and widget
 * id from the arguments. onCreateView uses the activity's static helpers to map the page to a
 * layout id, loads that layout's WidgetStyle and draws a preview bitmap into the page. The color
 * and opacity methods find the matching font or image object inside that loaded style, change it
 * in place and redraw; some also refresh the activity's gallery. saveConfiguration then stores the
 * edited style under a notification id, a layout id or the widget id. Until onCreateView has run,
 * widgetStyle is null, so edits find nothing and saving returns null.
 */
package com.ixvadex.weather.clock.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvadex.notificationlibrary.NotificationHelper2;
import com.ixvadex.weather.clock.library.AppConstants;
import com.ixvadex.weather.clock.library.TypefaceCache;
import com.ixvadex.weather.clock.library.WeatherHelper;
import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesign.pojo.FontObject;
import com.ixvadex.widgetdesign.pojo.ImageObject;
import com.ixvadex.widgetdesign.pojo.LayerObject;
import com.ixvadex.widgetdesign.pojo.SensorData;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;

import java.util.Iterator;
import java.util.List;

public class WidgetAdvancedConfigureFragment extends Fragment {

    Bitmap bitmap = null;
    /**
     * Index into the activity's widgetPageIds list, used to choose the layout this page shows and,
     * in edit mode, saves to.
     */
    int pageNumber;
    int appWidgetId;
    TypefaceCache typefaceCache;
    /**
     * Loaded in onCreateView and changed in place by the update methods below, so
     * saveConfiguration stores whatever edits were made.
     */
    WidgetStyle widgetStyle = null;

    /**
     * Sets all four colors on the matching font, redraws this page and refreshes the activity's
     * gallery with the edited style. The appWidgetId parameter hides the field and is the id used
     * for rendering.
     */
    public final void refreshFontColors(WidgetAdvancedConfigureFragmentActivity activity,
            int appWidgetId, int colorMain, int colorGlow, int colorBase,
            int colorStroke, FontObject fontObject) {

        View view = getView();

        if (fontObject == null) {
            return;
        }

        FontObject fontObjectFound = null;
        fontObjectFound = findMatchingFontObject(fontObject);

        if (fontObjectFound != null) {
            fontObjectFound.setColorMain(colorMain);
            fontObjectFound.setColorGlow(colorGlow);
            fontObjectFound.setColorBase(colorBase);
            fontObjectFound.setColorStroke(colorStroke);
            renderBackground(activity, view, widgetStyle, appWidgetId);
            activity.refreshNextGenGallery(widgetStyle);
        }
    }

    /**
     * Changes only the main color and redraws without refreshing the gallery. It takes a plain
     * Context, which ColorSelectedListener satisfies by passing the activity.
     */
    public final void updateFontColorMain(Context context, int appWidgetId, int colorMain,
            FontObject fontObject) {
        View view = getView();

        if (fontObject == null) {
            return;
        }

        FontObject fontObjectFound = null;
        fontObjectFound = findMatchingFontObject(fontObject);

        if (fontObjectFound != null) {
            fontObjectFound.setColorMain(colorMain);
            renderBackground(context, view, widgetStyle, appWidgetId);
        }
    }

    /**
     * Like updateFontColorMain but for the glow color, and it also refreshes the activity's
     * gallery.
     */
    public final void updateFontColorGlow(WidgetAdvancedConfigureFragmentActivity activity,
            int appWidgetId, int colorGlow, FontObject fontObject) {

        View view = getView();

        if (fontObject == null) {
            return;
        }

        FontObject fontObjectFound = null;
        fontObjectFound = findMatchingFontObject(fontObject);

        if (fontObjectFound != null) {
            fontObjectFound.setColorGlow(colorGlow);
            renderBackground(activity, view, widgetStyle, appWidgetId);
            activity.refreshNextGenGallery(widgetStyle);
        }

    }

    /**
     * Changes only the stroke color, redraws and refreshes the gallery.
     */
    public final void updateFontColorStroke(WidgetAdvancedConfigureFragmentActivity activity,
            int appWidgetId, int colorStroke, FontObject fontObject) {

        View view = getView();
        if (fontObject == null) {
            return;
        }

        FontObject fontObjectFound = null;
        fontObjectFound = findMatchingFontObject(fontObject);
        if (fontObjectFound != null) {
            fontObjectFound.setColorStroke(colorStroke);
            renderBackground(activity, view, widgetStyle, appWidgetId);
            activity.refreshNextGenGallery(widgetStyle);
        }
    }

    /**
     * Changes only the base color and redraws without refreshing the gallery.
     */
    public final void updateFontColorBase(Context context, int appWidgetId, int colorBase,
            FontObject fontObject) {

        View view = getView();

        if (fontObject == null) {
            return;
        }

        FontObject fontObjectFound = null;
        fontObjectFound = findMatchingFontObject(fontObject);

        if (fontObjectFound != null) {
            fontObjectFound.setColorBase(colorBase);
            renderBackground(context, view, widgetStyle, appWidgetId);
        }
    }

    /**
     * Sets the opacity of the first image object, across layers in order, whose file name equals
     * the given one, then redraws. The gallery is not refreshed.
     */
    public final void refreshForOpacity(Context context, int appWidgetId, int opacity,
            ImageObject imageObject) {

        View view = getView();

        if (imageObject == null)
            return;

        ImageObject imageObjectFound = null;
        if (widgetStyle != null) {
            List<LayerObject> listLayerObject = widgetStyle.getListLayerObject();
            for (LayerObject layerObject : listLayerObject) {
                List<ImageObject> listImageObject = layerObject
                        .getListImageObject();
                if (listImageObject != null) {
                    Iterator<ImageObject> iterImageObject = listImageObject
                            .iterator();
                    while (iterImageObject.hasNext()) {
                        ImageObject temp = iterImageObject.next();
                        if (temp.getFileName().equals(
                                imageObject.getFileName())) {
                            imageObjectFound = temp;
                            break;
                        }
                    }
                    // Stops the outer layer loop once the inner loop has found a match, so the
                    // first match wins.
                    if (imageObjectFound != null)
                        break;
                }
            }
        }
        if (imageObjectFound != null) {
            imageObjectFound.setOpacity(opacity);
            renderBackground(context, view, widgetStyle, appWidgetId);
        }

    }

    /**
     * Finds the font in the loaded style that matches the given one by type, x and y. Min and max
     * levels are also compared, but a null level on either side counts as a match. For example, a
     * stored max level of 5 matches a query max of null or 5 but not 6. It returns the first hit
     * by layer order, then font order. The result is the object inside widgetStyle itself, so
     * setting its colors edits the style that is drawn and saved. Returns null when there is no
     * style, no query or no match.
     */
    public final FontObject findMatchingFontObject(FontObject fontObject) {

        FontObject fontObjectFound = null;
        if (widgetStyle == null) {
            return null;
        }

        if (fontObject == null) {
            return null;
        }
        List<LayerObject> listLayerObject = widgetStyle.getListLayerObject();

        for (LayerObject layerObject : listLayerObject) {
            List<FontObject> listFontObject = layerObject.getListFontObject();
            if (listFontObject != null) {

                Iterator<FontObject> iterFontObject = listFontObject
                        .iterator();
                while (iterFontObject.hasNext()) {
                    FontObject temp = iterFontObject.next();
                    if (temp.getTypeFontObject() == fontObject
                            .getTypeFontObject()
                            && temp.getX() == fontObject.getX()
                            && temp.getY() == fontObject.getY()
                            && (temp.getMaxLevel() == null
                                    || fontObject.getMaxLevel() == null || temp
                                    .getMaxLevel().intValue() == fontObject
                                    .getMaxLevel().intValue())
                            && (temp.getMinLevel() == null
                                    || fontObject.getMinLevel() == null || temp
                                    .getMinLevel().intValue() == fontObject
                                    .getMinLevel().intValue())) {
                        fontObjectFound = temp;
                        break;
                    }
                }
                if (fontObjectFound != null)
                    break;
            }
        }

        return fontObjectFound;
    }

    /**
     * Persists the edited style and returns it, or returns null when no style has been loaded.
     */
    public final WidgetStyle saveConfiguration(Context context, int appWidgetId) {
        new WeatherHelper();
        if (widgetStyle == null) {
            return null;
        }

        // the widget style comes from
        // WidgetAdvancedConfigureFragmentActivity.loadWidgetStyle
        if (WidgetAdvancedConfigureFragmentActivity.isEditMode) {

            // A notification id other than -1 takes priority; the icon id is checked only when it
            // is -1. The two saves differ only in the final flag.
            if (WidgetAdvancedConfigureFragmentActivity.notificationId != -1) {
                NotificationHelper2.saveWidgetStyle(context, widgetStyle,
                        WidgetAdvancedConfigureFragmentActivity.notificationId, false);
            } else if (WidgetAdvancedConfigureFragmentActivity.notificationIconId != -1) {
                NotificationHelper2.saveWidgetStyle(context, widgetStyle,
                        WidgetAdvancedConfigureFragmentActivity.notificationIconId, true);

            } else {
                // With no notification target, edit mode saves under this page's layout id rather
                // than a widget id.
                int layoutId = WidgetAdvancedConfigureFragmentActivity.widgetPageIds.get(pageNumber)
                        .intValue();
                WeatherHelper.saveWidgetStyle(context, widgetStyle, layoutId);
            }
        } else {

            // Outside edit mode the style is saved under the widget id passed by the caller.
            WeatherHelper.saveWidgetStyle(context, widgetStyle, appWidgetId);

        }
        return widgetStyle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Getting fragment number
        pageNumber = getArguments() != null ? getArguments().getInt("num") : 1;
        appWidgetId = getArguments() != null ? getArguments().getInt("appWidgetId") : 1;
        typefaceCache = TypefaceCache.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Context context = getActivity().getApplicationContext();

        int widgetType = WidgetAdvancedConfigureFragmentActivity.getWidgetType(
                getActivity().getApplicationContext(), appWidgetId);

        // The page number picks the layout id, and the widget type together with the layout id
        // picks which style is loaded.
        int layoutId = WidgetAdvancedConfigureFragmentActivity.widgetPageIds.get(pageNumber)
                .intValue();
        widgetStyle = WidgetAdvancedConfigureFragmentActivity.loadWidgetStyle(
                getActivity().getApplicationContext(), widgetType, layoutId);

        // The view is not attached here (false), because the pager's container adds the fragment's
        // view itself.
        View rootView = inflater.inflate(
                R.layout.widget_main_downloaded_base, container, false);

        renderBackground(context, rootView, widgetStyle, appWidgetId);

        return rootView;
    }

    /**
     * Static, so it works only on the view and style passed in. A null style leaves the image
     * untouched. The preview uses the fixed SensorData sample values and the user's metric,
     * distance and pressure unit settings.
     */
    private static void renderBackground(Context context, View rootView,
            WidgetStyle widgetStyle, int appWidgetId) {
        if (widgetStyle == null) {
            return;
        }

        SensorData sensorData = new SensorData(27, 33, 1000);
        WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();
        Bitmap bitmap = widgetBitmapRenderer.createWidgetBitmap(context, widgetStyle,
                appWidgetId, sensorData, AppConstants.isUseMetricEnabled(context),
                AppConstants.isUnitMetricDistance(context), AppConstants.isUnitMetricPressure(context), false);
        ImageView img = (ImageView) rootView
                .findViewById(R.id.imageViewForBackground);
        img.setImageBitmap(bitmap);

    }

}
