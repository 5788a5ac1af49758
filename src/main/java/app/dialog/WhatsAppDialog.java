/*
 * Builds a dialog from a fixed layout that shows an icon, a text and an OK button. Tapping the
 * background view dismisses the dialog and tries to open a WhatsApp chat for a fixed number; if
 * that fails, it only logs. create sets the OK button to dismiss the dialog and returns it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yby.v12.venus.mobile.R;

import app.config.AppConfig;

public class WhatsAppDialog extends Dialog {

    public WhatsAppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class WhatsAppBuilder {


        public WhatsAppDialog mDialog;
        public View mLayout;
        public Button okButton;
        public ImageView iconView;
        public TextView textView;


        public WhatsAppBuilder(Context context) {
            // The dialog and its layout are made here, so every create call on this builder
            // returns the same dialog.
            this.mDialog = new WhatsAppDialog(context, R.style.custom_dialog);
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mLayout = inflater.inflate(R.layout.custom_build_dialog,
                    null, false);
            this.mDialog.addContentView(mLayout,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            iconView = mLayout.findViewById(R.id.iv_icon);
            okButton = mLayout.findViewById(R.id.btn_ok);
            textView = mLayout.findViewById(R.id.tv_txt);
            // The lambda captures the constructor's context and uses it later to start the chat.
            mLayout.findViewById(R.id.ll_bg).setOnClickListener(view -> {
                try {
                    // The dialog is dismissed before the intent is tried, so it closes even when
                    // the chat cannot open.
                    dismissDialog();
                    String mobileNumber = "+00 11-2222 3333"; // Number with country code
                    // Only digits and plus signs are kept, so spaces and dashes are removed before
                    // the number is added to the link.
                    mobileNumber = mobileNumber.replaceAll("[^0-9+]", "");

                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse("https://wa.me/" + mobileNumber));
                    // Tying the intent to the WhatsApp package makes startActivity throw when that
                    // app is absent, and the catch below only logs this.
                    sendIntent.setPackage("com.whatsapp"); // WhatsApp package name
                    context.startActivity(sendIntent);
                } catch (Exception e) {
                    AppConfig.log("step:whatsapp not install");
                }
            });

        }


        public static WhatsAppDialog getDialog(WhatsAppDialog.WhatsAppBuilder builder) {
            return builder.mDialog;
        }

        public void dismissDialog() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }


        /**
         * 创建 Dialog
         *
         * @return Dialog
         */
        public WhatsAppDialog create() {
            // The OK button only dismisses the dialog.
            okButton.setOnClickListener(new WhatsAppDismissListener(this));
            mDialog.setContentView(mLayout);
            // Both the back key and a touch outside dismiss the dialog.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            return mDialog;
        }


    }


}
