/*
 * Runs a state machine: messages delivered on the given Looper's thread go to the current State,
 * and transitionTo exits the old state before entering the new one; both are synchronized on the
 * machine, so dispatch and transitions never interleave.
 */
package com.zalrirel.android.statemachine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.zalrirel.android.util.Logger;

public abstract class StateMachine {

    protected abstract String getTag();

    protected State currentState;
    protected State previousState;
    protected Handler handler;

    /**
     * Leaves handler null, so a subclass must assign one before messages can be delivered.
     */
    protected StateMachine() {
    }

    public StateMachine(Looper looper) {
        this.handler = new StateHandler(looper);
    }

    /**
     * Requires a prior transitionTo, since currentState starts null.
     */
    protected synchronized void processMessage(Message msg) {
        if (isLoggingEnabled()) {
            Logger.log(getTag(), "handleMessage(" + msg + (getMessageName(msg.what) != null ? "[" + getMessageName(msg.what) + "]" : "") + ")");
        }
        currentState.processMessage(msg);
    }

    protected synchronized void transitionTo(State state) {
        // Moving to the current state does nothing, so exit and enter are not rerun.
        if (currentState == state) {
            return;
        }
        if (isLoggingEnabled()) {
            Logger.log(getTag(), "move state from " + currentState + " to " + state);
        }
        if (currentState != null) {
            currentState.exit();
        }
        // After the first transition previousState is null.
        previousState = currentState;
        currentState = state;
        currentState.enter();
    }

    protected boolean isLoggingEnabled() {
        return true;
    }

    /**
     * Returning null omits the bracketed name from the log line.
     */
    protected String getMessageName(int msgWhat) {
        return null;
    }

    protected class StateHandler extends Handler {

        public StateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            processMessage(msg);
        }

    }

}
