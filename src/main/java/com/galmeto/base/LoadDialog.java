package com.galmeto.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The load dialog: a spinner with an optional message. */
public class LoadDialog extends Dialog {
    private final TextView message;

    public LoadDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setPadding(40, 40, 40, 40);
        root.addView(new ProgressBar(context));
        message = new TextView(context);
        root.addView(message);
        setContentView(root);
        setCancelable(false);
    }

    /** Shows the dialog unless it is already showing. */
    public void showOnce(String msg) {
        message.setText(msg);
        if (!isShowing()) {
            show();
        }
    }
}
