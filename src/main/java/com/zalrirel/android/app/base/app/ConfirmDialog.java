/*
 * Shows a one-button confirmation built from the fragment's arguments and reports OK to a
 * listener.
 */
package com.zalrirel.android.app.base.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A message with an OK button, titled by the argument "key.title", with the text "key.content".
 */
public class ConfirmDialog extends DialogFragment {
    private ConfirmListener listener;

    /**
     * Call this before the dialog can be confirmed; the listener lives only in this instance's
     * field, not in the arguments, so each new instance needs its own call.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must be set; a missing key gives a null title or message rather than an
        // error.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("key.title"))
                .setMessage(getArguments().getString("key.content"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .create();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
