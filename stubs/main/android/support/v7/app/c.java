/*
 * Stand-in for the support library's activity, known to the app by its ProGuard name. No
 * registry serves that class; this hands on to the framework's Activity.
 */
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class c extends Activity {

    /** The fragment manager that the support library gives as getSupportFragmentManager. */
    public FragmentManager e() {
        return getFragmentManager();
    }
}
