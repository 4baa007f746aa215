/*
 * Decides how a device's password is set up. It reads the user key (state 0), then the password
 * state (state 1), then either verifies the locally stored password or hands off to a follow-up
 * task that creates one or asks the user for it. The follow-up class goes in nextTask and
 * createNextTask builds it, so the key and flag from state 0 must be read first.
 */
package com.zalrirel.android.task.password;

import com.teranovo.app.android.security.w318.Security;
import com.zalrirel.android.ble.core.task.base.BaseTask;
import com.zalrirel.android.ble.core.task.base.Task;
import com.zalrirel.android.util.Logger;

/**
 * 				Check Password
 * 
 */
public class CheckPasswordTask extends BaseTask {
	
	private boolean hasPassword;
	private byte[] key;

	private boolean checkPassword() {
		return Security.hasPassword(context.getAndroidContext(), context.getDeviceId());
	}

	private void resetPassword() {
		Security.resetPassword(context.getAndroidContext(), context.getDeviceId());
	}

	@Override
	public void start() {
		startTask(new ReadUserKeyTask(), 0);
	}

	@Override
	public void onError(int errorCode) {
		// Error 100109 clears the stored password and falls back to asking the user; any other
		// error is reported as 100117.
		if (errorCode == 100109) {
			resetPassword();
			
			nextTask = VerifyUserPasswordTask.class;
			listener.onStep();	
		}
		else {
			listener.onError(100117);
		}
	}

	@Override
	protected String getTaskName() {
		return "CheckPasswordTask";
	}

	@Override
	public void onStep() {

		switch (state) {
		case 0: // get user key and current password
			hasPassword = ((ReadUserKeyTask) current).getResult().hasPassword();
			key = ((ReadUserKeyTask) current).getResult().getKey();
			startTask(new ReadUserPasswordStateTask(), 1);
			break;

		case 1: // user password exist
			boolean result = ((ReadUserPasswordStateTask) current).getResult().hasPassword();
			
			// A new password is created only when neither result reports one; otherwise a locally
			// stored password is verified directly, or the user is asked.
			if (!hasPassword && !result) {
				nextTask = CreateUserPasswordTask.class;
				listener.onStep();
			}
			else if (checkPassword()) {
				startTask(new VerifyPasswordTask(hasPassword, key), 2);
			}
			else {
				nextTask = VerifyUserPasswordTask.class;
				listener.onStep();
			}	
			break;

		case 2: // password verified
			listener.onStep();	
			break;
		}
	}
	
	@Override
	public Task createNextTask() {
		
		if (nextTask != null) {
			try {
				// Created by reflection; on failure the error is logged and null is returned.
				Task task = (Task) nextTask.newInstance();
				
				if (task instanceof VerifyUserPasswordTask) {
					((VerifyUserPasswordTask) task).init(hasPassword, key);
				}
				else if (task instanceof CreateUserPasswordTask) {
					((CreateUserPasswordTask) task).setKey(key);
				}
				
				return task;
			}
			catch (Exception e) {
				Logger.error(getTaskName(), "", e);
			}
		}
		
		return null;
	}
}
