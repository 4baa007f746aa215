package com.zalrirel.android.task.password;

import com.teranovo.app.android.security.w318.Security;
import com.zalrirel.android.ble.core.data.result.ack.AckStatus;
import com.zalrirel.android.ble.core.task.base.BaseTask;
import com.zalrirel.android.ble.core.task.command.common.AckTask;
import com.zalrirel.android.ble.core.task.command.common.mode.PasswordMode;

/**
 * Change Password
 * 
 * <p>check user-key exist
 * <p>check current sent password matches predefined
 *
 */
public class ChangePasswordTask extends BaseTask {

	/**
	 * The state path is 0 read key, 1 password request, 2 ack check, 3 set done.
	 */
	private String newPassword;
	private String oldPassword;
	
	private String password;
	
	private byte key[];
	
	public ChangePasswordTask(String newPassword, String oldPassword) {
		super();
		
		this.newPassword = newPassword;
		this.oldPassword = oldPassword;
	}

	@Override
	public void start() {
		startTask(new ReadUserKeyTask(), 0);
	}

	@Override
	public void onError(int errorCode) {
		// The state is that of the step that failed.
		switch (state) {
		case 0:
		case 1:
			listener.onError(100110);
			break;
			
		case 2: // old pass
			// 100113 comes from the rejected ack in state 2 and passes through unchanged; other
			// errors there become 100110.
			if (errorCode == 100113)
				listener.onError(errorCode);
			else
				listener.onError(100110);
			break;
			
		case 3: // new pass
			// 100115 is SetPasswordTask's failure after submit; it is reported as 100112.
			if (errorCode == 100115)
				listener.onError(100112);
			else
				listener.onError(100110);
			break;
			
		default:
		}
	}

	@Override
	protected String getTaskName() {
		return "ChangePasswordTask";
	}

	@Override
	public void onStep() {

		switch (state) {
		case 0: // check user-key, and verify old password
			{
				key = ((ReadUserKeyTask) current).getResult().getKey();
				startTask(new PasswordRequestTask(key, PasswordMode.VERIFY, oldPassword.getBytes(), false) , 1);
			}
			break;
			
		case 1: // check is verified
			// The request only sends; this AckTask reads the device's answer, which state 2
			// inspects.
			startTask(new AckTask(), 2);
			break;
	
		case 2: // check is verified
			{
				AckStatus response = ((AckTask) current).getResult();
				// The ack must be error-free and accepted before the set step starts.
				if (response.hasError() || !response.isAccepted()) {
					onError(100113);	
				}
				else {
					startTask(new SetPasswordTask(key, newPassword.getBytes(), false), 3);
				}
			}
			break;
			
		case 3: // new password has been set
			password = newPassword;
			Security.setPassword(context.getAndroidContext(), context.getDeviceId(), newPassword);
			listener.onStep();
			break;
		}
	}

	/**
	 * Only available after this task has finished.
	 * @return password assigned as valid requested
	 */
	public String getPassword() {
		// Null until state 3 has run.
		return password;
	}
	
}
