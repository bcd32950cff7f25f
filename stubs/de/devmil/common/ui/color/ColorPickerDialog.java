// Stand-in for devmil's colour-picker dialog (de.devmil.common.ui.color; not served by any
// registry): a plain dialog of colour swatches.
package de.devmil.common.ui.color;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/** Lets the user pick a colour; the initial colour is the first swatch. */
public class ColorPickerDialog extends Dialog {

    /** Told the picked colour. */
    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    private static final int COLUMNS = 6;

    public ColorPickerDialog(Context context, final OnColorChangedListener listener, int initialColor) {
        super(context);
        int[] colors = new int[12];
        colors[0] = initialColor;
        for (int i = 0; i < 8; i++) {
            colors[1 + i] = Color.HSVToColor(new float[] {i * 45f, 1f, 1f});
        }
        colors[9] = Color.WHITE;
        colors[10] = Color.GRAY;
        colors[11] = Color.BLACK;

        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                grid.addView(row);
            }
            final int color = colors[i];
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.colorChanged(color);
                    dismiss();
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        setContentView(grid);
    }
}
