/*
 * Stand-in for the support library's dialog fragment, whose show and dismiss the app calls by
 * their ProGuard names. This hands on to the framework's DialogFragment.
 */
package android.support.v4.app;

import android.app.FragmentManager;

public class DialogFragment extends android.app.DialogFragment {

    /** Shows the dialog. */
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** Dismisses the dialog. */
    public void a() {
        dismiss();
    }
}
