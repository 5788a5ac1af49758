/*
 * Handles a click on the yingjie option: flips the expanded state, records yingjie both in the
 * activity and through DecodeSettings, then redraws the options.
 */
package app.search.callbacks;

import android.view.View;

import com.calvemex.android.activity.ShipinsetActivity;

import app.config.DecodeSettings;

/**
 * Sets hardware decode mode.
 */
public class ShipinsetYingjieClickListener implements View.OnClickListener {
    public final ShipinsetActivity owner;

    public ShipinsetYingjieClickListener(ShipinsetActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ShipinsetActivity.setExpanded(owner, !ShipinsetActivity.isExpanded(owner));
        ShipinsetActivity.setCodeType(owner, "yingjie");
        DecodeSettings.setDecodeMethod(ShipinsetActivity.getContext(owner), "yingjie");
        // Runs last so it receives yingjie and the flipped expanded state.
        ShipinsetActivity.applyOptions(owner, ShipinsetActivity.getCodeType(owner),
                ShipinsetActivity.isExpanded(owner));
    }
}
