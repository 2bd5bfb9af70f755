// Stand-in for the game SDK's DialogTool (the host): shows a dialog with a layout and binds its
// buttons.
package com.obvavo.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class DialogTool {
    private DialogTool() {
    }

    public static LyDialog showLyDialog(Context context, int layoutId) {
        LyDialog dialog = new LyDialog(context, layoutId);
        dialog.show();
        return dialog;
    }

    public static class LyDialog extends Dialog {
        LyDialog(Context context, int layoutId) {
            super(context);
            setContentView(layoutId);
            setCancelable(false);
        }

        public LyDialog setClickListen(int viewId, OnDialogClickListener listener) {
            findViewById(viewId).setOnClickListener(view -> listener.onClick(this, view));
            return this;
        }

        public LyDialog setClickListen(int viewId, View.OnClickListener listener) {
            findViewById(viewId).setOnClickListener(listener);
            return this;
        }
    }

    public interface OnDialogClickListener {
        void onClick(Dialog dialog, View view);
    }
}
