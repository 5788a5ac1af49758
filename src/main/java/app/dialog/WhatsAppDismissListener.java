/*
 * Dismisses the builder's WhatsApp dialog when the OK button is pressed, and does nothing else.
 */
package app.dialog;

import android.view.View;

public class WhatsAppDismissListener implements View.OnClickListener {
    public final WhatsAppDialog.WhatsAppBuilder builder;

    public WhatsAppDismissListener(WhatsAppDialog.WhatsAppBuilder whatsAppBuilder) {
        this.builder = whatsAppBuilder;
    }

    @Override
    public void onClick(View v) {
        WhatsAppDialog.WhatsAppBuilder.getDialog(builder)
                .dismiss();
    }
}
