/*
 * Shows a list of strings and hands the tapped one to the listener's positive click. The list
 * travels in the fragment arguments, so it is there again when the fragment is recreated.
 */
package com.galmeto.base.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;

import java.util.ArrayList;

/** A list of items; the chosen one goes to the listener's positive click. */
public class ItemChatListDialog extends BaseDialogFragment {
    public static ItemChatListDialog newInstance(ArrayList<String> items) {
        ItemChatListDialog dialog = new ItemChatListDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("items", items);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = requireArguments().getStringArrayList("items").toArray(new String[0]);
        return new AlertDialog.Builder(requireContext()).setItems(items, (d, which) -> {
            // which is the tapped index. No content is ever set here, so the dismissal that
            // follows reports an empty content.
            if (listener != null) listener.onDialogPositiveClick(this, items[which]);
        }).create();
    }
}
