/*
 * Creates a password from user input. start sends request 10100 and waits in state 0 for message
 * 1100 carrying the new password. That password is sent with the key from setKey through
 * SetPasswordTask in state 1, and on success it is stored locally.
 */
package com.zalrirel.android.task.password;

import android.os.Message;

import com.teranovo.app.android.security.w318.Security;
import com.zalrirel.android.ble.core.task.base.BaseTask;
import com.zalrirel.android.util.MessageAttachments;

/**
 * 			Create User Password Task
 * 
 */
public class CreateUserPasswordTask extends BaseTask {
	
	private byte[] key;
	private String password;

	private void savePassword() {
		Security.setPassword(context.getAndroidContext(), context.getDeviceId(), password);
	}
	
	@Override
	public void start() {
		state = 0;
		context.getRequestHandler().request(context, 10100, null);
	}

	@Override
	public void onError(int errorCode) {
		switch (state) {
		case 1:
			// 100114 becomes 100106 and returns to state 0 so a later 1100 message can retry;
			// 100115 becomes 100107; other codes pass through unchanged.
			if (errorCode == 100114) {
				errorCode = 100106;
				state = 0;
			}
			else if (errorCode == 100115) {
				errorCode = 100107;
			}
			listener.onError(errorCode);
			break;

		default:
		}
	}

	void setKey(byte[] key) {
		this.key = key;
	}
	
	@Override
	public boolean handleMessage(Message msg) {

		switch (state) {
		case 0:
			switch (msg.what) {
			case 1100: 
			{
				MessageAttachments param = (MessageAttachments) msg.obj;
				password = (String) param.get("attachment.password.new");
				
				startTask(new SetPasswordTask(key, password.getBytes(), false), 1);
				return true;
			}
			
			default:
			}
			break;
		
		case 1:
			// While the password is being set, messages go to the running subtask.
			return current.handleMessage(msg);
		}

		return false;
	}

	@Override
	protected String getTaskName() {
		return "CreateUserPasswordTask";
	}
	
	@Override
	public void onStep() {

		switch (state) {
		case 1: // password created
				savePassword();
				listener.onStep();	
			break;
		}
	}
}
