/*
 * Focus listener that sets the colour of the category adapter's selected row: an opaque colour
 * while the list is focused, and a colour with zero alpha, which draws nothing, once focus leaves.
 */
package app.search;

import android.view.View;

import com.calvemex.android.newhome.NewSearchActivity;

/** The category list draws its chosen row in colour only while it has the focus. */
public class ColorFocusListener implements View.OnFocusChangeListener {
    public final NewSearchActivity activity;

    public ColorFocusListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        NewSearchActivity.getCategoryAdapter(activity).setSelectedColor(hasFocus ? "#FF2F8F4E" : "#00000000");
    }
}
