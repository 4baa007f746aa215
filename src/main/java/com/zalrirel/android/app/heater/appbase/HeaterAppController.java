/*
 * Extends the base app controller for heater devices. It passes activity resume and pause on to
 * the service when one is set, and gives each device context a TiltWarningState. That handler
 * shows a tilt warning dialog when event 10700 carries true, or when the state becomes 3 while the
 * device reports an active tilt warning. A request made while the handler is not resumed is kept
 * in pendingWarning and shown on the next onResume; confirming resets the device's tilt warning if
 * it is still in state 3. The same handler keeps the firmware update notice quiet while a
 * HeaterService reports mode 1.
 */
package com.zalrirel.android.app.heater.appbase;

import android.os.Bundle;

import com.zalrirel.android.app.base.app.BaseAppController;
import com.zalrirel.android.app.base.app.ConfirmDialog;
import com.zalrirel.android.app.base.device.util.DeviceUtils;
import com.zalrirel.android.app.heater.service.HeaterService;
import com.zalrirel.android.device.api.peripheral.HeaterContext;
import com.zalrirel.android.device.impl.peripheral.DeviceActivity;
import com.zalrirel.android.util.ByteUtils;

public class HeaterAppController extends BaseAppController {

    public HeaterAppController(android.support.v7.app.AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected BaseStateHandler createStateHandler(HeaterContext context) {
        return new TiltWarningState(context);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (service != null) {
            service.resume();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if (service != null) {
            service.pause();
        }
    }
    
    // Shows the tilt warning dialog; while not resumed the warning is kept pending
    private class TiltWarningState extends BaseStateHandler {
        
        private ConfirmDialog warningDialog;
        private boolean pendingWarning;
        
        TiltWarningState(HeaterContext context) {
            super(context);
        }
        
        private void showWarningDialog() {
            if (resumed) {
                pendingWarning = false;
                // There is at most one dialog per handler: a repeat request while one is open does
                // nothing. The fragment tag carries the context id, so dialogs of different
                // devices don't share a tag.
                if (warningDialog == null) {
                    warningDialog = new ConfirmDialog();
                    Bundle args = new Bundle();
                    args.putString("key.title", context.getName());
                    args.putString("key.content", activity.getString(AppResources.StringRes.tilt_warning));
                    warningDialog.setArguments(args);
                    warningDialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The state is checked again on confirm because it may have changed
                            // since the dialog opened.
                            if (context.getState() == 3) {
                                ((DeviceActivity) context).resetTiltWarning();
                            }
                            dismissWarningDialog();
                        }
                    });
                    warningDialog.show(activity.getSupportFragmentManager(), "DialogOk" + context.getId());
                }
            } else {
                pendingWarning = true;
            }
        }
        
        private void dismissWarningDialog() {
            if (resumed && warningDialog != null) {
                warningDialog.dismiss();
                warningDialog = null;
            }
            // Cleared even when not resumed, so a hide request during a pause cancels a warning
            // queued in that same pause.
            pendingWarning = false;
        }
        
        @Override
        public void onResume() {
            super.onResume();
            if (pendingWarning) {
                showWarningDialog();
            }
        }
        
        @Override
        protected void onStateChanged(int state) {
            super.onStateChanged(state);
            if (state == 3 && ((DeviceActivity) context).isTiltWarningActive()) {
                showWarningDialog();
            }
        }
        
        @Override
        public void onEvent(int event, Object object) {
            super.onEvent(event, object);
            switch (event) {
                case 10700:
                    // The payload must be a Boolean here: null would throw on unboxing, and any
                    // other type would throw on the cast.
                    boolean showWarning = ((Boolean) object).booleanValue();
                    if (showWarning) {
                        showWarningDialog();
                    } else {
                        dismissWarningDialog();
                    }
                    break;
            }
        }
        
        @Override
        protected void notifyFirmwareUpdate() {
            if (DeviceUtils.hasFirmwareUpdate(context)) {
                if (context instanceof HeaterService) {
                    HeaterService service = (HeaterService) context;
                    // Only a HeaterService in mode 1 skips the notice; any other context with an
                    // available update gets it.
                    if (service.getStatus().getMode() == 1) {
                        return;
                    }
                }
                ByteUtils.showMessage(activity, activity.getString(AppResources.StringRes.firmware_update_notification, context.getName()), 1);
            }
        }

    }
    
}
