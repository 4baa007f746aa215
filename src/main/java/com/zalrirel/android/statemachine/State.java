/*
 * A state machine's state: it handles messages while current and is told when it is entered and
 * left.
 */
package com.zalrirel.android.statemachine;

import android.os.Message;

/**
 * One state of a StateMachine: it takes the machine's messages while current.
 */
public interface State {

    void processMessage(Message msg);

    void enter();

    void exit();
}
