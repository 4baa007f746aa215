/*
 * Asks the user for a password with request 10101, then in state 0 takes it from message 1101 and
 * checks it with VerifyPasswordTask. init must supply the flag and key first. Once verified, the
 * password is stored locally.
 */
package com.zalrirel.android.task.password;

import android.os.Message;

import com.teranovo.app.android.security.w318.Security;
import com.zalrirel.android.ble.core.task.base.BaseTask;
import com.zalrirel.android.util.MessageAttachments;

/**
 * Verify user password
 * 
 */
public class VerifyUserPasswordTask extends BaseTask {
	
	private boolean hasPassword;
	private byte[] key;
	
	private String password;

	private void savePassword() {
		Security.setPassword(context.getAndroidContext(), context.getDeviceId(), password);
	}

	@Override
	public void start() {
		state = 0;
		context.request(10101, null);
	}

	@Override
	public void onError(int errorCode) {
		switch (state) {
		case 1:
			// 100109 is passed on; any other code becomes 100108.
			if (errorCode == 100109) listener.onError(errorCode);
			else							listener.onError(100108);
			break;
			
		default:
		}
		
		// Returns to state 0 after any error, so another 1101 message can retry.
		state = 0;
	}

	void init(boolean hasPassword, byte[] key) {
		this.hasPassword = hasPassword;
		this.key = key;
	}
	
	@Override
	public boolean handleMessage(Message msg) {

		switch (state) {
		case 0:
			switch (msg.what) {
			case 1101: 
			{
				MessageAttachments param = (MessageAttachments) msg.obj;
				password = (String) param.get("attachment.password");
				
				startTask(new VerifyPasswordTask(hasPassword, key, password), 1);
				return true;
			}
			
			default:
			}			
			break;

		default:
			// In any other state, messages go to the running subtask.
			return current.handleMessage(msg);
		}

		return false;
	}

	@Override
	protected String getTaskName() {
		return "VerifyUserPasswordTask";
	}

	@Override
	public void onStep() {

		switch (state) {
		case 1: // complete to verify
				savePassword();
				listener.onStep();
			break;
		}
	}
}
