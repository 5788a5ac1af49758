/*
 * Handles a click on the ruanjie option: flips the expanded state, records ruanjie both in the
 * activity and through DecodeSettings, then redraws the options.
 */
package app.search.callbacks;

import android.view.View;

import com.calvemex.android.activity.ShipinsetActivity;

import app.config.DecodeSettings;

/**
 * Sets software decode mode.
 */
public class ShipinsetRuanjieClickListener implements View.OnClickListener {
    public final ShipinsetActivity owner;

    public ShipinsetRuanjieClickListener(ShipinsetActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ShipinsetActivity.setExpanded(owner, !ShipinsetActivity.isExpanded(owner));
        ShipinsetActivity.setCodeType(owner, "ruanjie");
        DecodeSettings.setDecodeMethod(ShipinsetActivity.getContext(owner), "ruanjie");
        // Runs last so it receives the new code type and the flipped expanded state.
        ShipinsetActivity.applyOptions(owner, ShipinsetActivity.getCodeType(owner),
                ShipinsetActivity.isExpanded(owner));
    }
}
