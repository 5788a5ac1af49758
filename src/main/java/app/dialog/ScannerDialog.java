/*
 * Builds a dialog from a fixed layout that has a cancel button and a confirm button. The builder
 * creates the dialog, inflates the layout and finds both buttons when it is constructed. Callers
 * store the two click listeners and then call create, which wires each button so that a press
 * dismisses the dialog before running the stored listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.yby.v12.venus.mobile.R;

/**
 * desc   : 自定义二维码弹窗
 */
public class ScannerDialog extends Dialog {


    public ScannerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 建造者，用于生产自定义二维码 Dialog
     */
    public static class ScannerBuilder {


        /**
         * Created once per builder, so every create call returns this same dialog.
         */
        public ScannerDialog mDialog;
        public View mLayout;

        public Button cancelButton, confirmButton;

        public View.OnClickListener cancelListener, confirmListener;


        public ScannerBuilder(Context context) {
            this.mDialog = new ScannerDialog(context, R.style.custom_dialog);
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with no parent, so its root layout params are ignored and
            // supplied in the next call.
            this.mLayout = inflater.inflate(R.layout.dialog_scanner,
                    null, false);
            this.mDialog.addContentView(mLayout,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // The layout must contain both ids, because create sets listeners on these buttons.
            cancelButton=mLayout.findViewById(R.id.btn_cancel);
            confirmButton=mLayout.findViewById(R.id.btn_confirm);

        }


        /**
         * These static accessors let CancelClickListener and ConfirmClickListener reach the dialog
         * and the stored listeners.
         */
        public static ScannerDialog getDialog(ScannerBuilder builder) {
            return builder.mDialog;
        }

        public static View.OnClickListener getCancelListener(ScannerBuilder builder) {
            return builder.cancelListener;
        }

        public static View.OnClickListener getConfirmListener(ScannerBuilder builder) {
            return builder.confirmListener;
        }

        public void dismissDialog() {
            // mDialog is set in the constructor, so this check passes unless the field is cleared
            // from outside.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        /**
         * 创建 Dialog
         *
         * @return Dialog
         */
        public ScannerDialog create() {
            // The stored listeners are read at press time, not here, so setCancelListener and
            // setConfirmListener still take effect if they are called after create.
            cancelButton.setOnClickListener(new CancelClickListener(this));
            confirmButton.setOnClickListener(new ConfirmClickListener(this));
            mDialog.setContentView(mLayout);
            // The back key dismisses the dialog, but a touch outside it does not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

        /**
         * 标题未使用
         *
         * @return builder
         */
        public ScannerBuilder setTitle(String title) {

            return this;
        }

        /**
         * 信息未使用
         *
         * @return builder
         */
        public ScannerBuilder setInfo(String info) {

            return this;
        }

        /**
         * 用于设置取消按钮监听
         *
         * @param cancelText     取消按钮文字（未使用）
         * @param cancelListener 取消按钮监听
         * @return builder
         */
        public ScannerBuilder setCancelListener(String cancelText,
                                                View.OnClickListener cancelListener) {
            // Replaces any earlier cancel listener; only the listener argument is stored.
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * 用于设置确定按钮监听
         *
         * @param confirmText     确定按钮文字（未使用）
         * @param confirmListener 确定按钮监听
         * @return builder
         */
        public ScannerBuilder setConfirmListener(String confirmText,
                                                 View.OnClickListener confirmListener) {
            // Replaces any earlier confirm listener; only the listener argument is stored.
            this.confirmListener = confirmListener;
            return this;
        }

    }
}
