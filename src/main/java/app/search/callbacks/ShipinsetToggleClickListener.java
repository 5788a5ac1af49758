/*
 * Flips whether the decode options are expanded and redraws them with the code type left
 * unchanged; nothing is stored through DecodeSettings.
 */
package app.search.callbacks;

import android.view.View;

import com.calvemex.android.activity.ShipinsetActivity;

/**
 * Toggles the expanded state of the decode options.
 */
public class ShipinsetToggleClickListener implements View.OnClickListener {
    public final ShipinsetActivity owner;

    public ShipinsetToggleClickListener(ShipinsetActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ShipinsetActivity.setExpanded(owner, !ShipinsetActivity.isExpanded(owner));
        // Reads the state after the flip, so the redraw matches the new value.
        ShipinsetActivity.applyOptions(owner, ShipinsetActivity.getCodeType(owner),
                ShipinsetActivity.isExpanded(owner));
    }
}
