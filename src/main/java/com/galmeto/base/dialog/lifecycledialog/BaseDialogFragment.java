/*
 * Builds an AlertDialog from the title, content and cancel flag that subclasses or builders set,
 * and forwards its buttons and dismissal to one optional listener. Every callback receives this
 * fragment and the content string. With no listener set, the dialog still shows and closes. A
 * subclass may override onCreateDialog and call the listener itself, as the item list does.
 */
package com.galmeto.base.dialog.lifecycledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog that tells its listener of the positive and negative buttons and of its dismissal. The
 * listener's second argument is what was chosen: the content, or the chosen item.
 */
public class BaseDialogFragment extends DialogFragment {
    public interface BaseDialogListener {
        default void onDialogPositiveClick(DialogFragment dialog, Object any) {
        }

        default void onDialogNegativeClick(DialogFragment dialog, Object any) {
        }

        default void onDismiss(DialogFragment dialog, Object any) {
        }
    }

    protected String title = "";
    protected String content = "";
    protected boolean needCancel = true;
    protected BaseDialogListener listener;

    public void setDefaultListener(BaseDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Tags the transaction with the class's simple name, so two dialogs of one class share a tag.
     */
    public void show(FragmentManager fm) {
        show(fm, getClass().getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(content)
                .setPositiveButton("确定", (d, w) -> {
                    if (listener != null) listener.onDialogPositiveClick(this, content);
                });
        if (needCancel) {
            builder.setNegativeButton("取消", (d, w) -> {
                if (listener != null) listener.onDialogNegativeClick(this, content);
            });
        }
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This also runs after each button, since AlertDialog buttons dismiss the dialog, so a
        // listener sees a click followed by onDismiss.
        if (listener != null) listener.onDismiss(this, content);
    }
}
