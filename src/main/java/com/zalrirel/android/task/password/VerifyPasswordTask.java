package com.zalrirel.android.task.password;

import com.teranovo.app.android.security.w318.Security;
import com.zalrirel.android.ble.core.data.result.ack.AckStatus;
import com.zalrirel.android.ble.core.task.base.BaseTask;
import com.zalrirel.android.ble.core.task.command.common.AckTask;
import com.zalrirel.android.ble.core.task.command.common.mode.PasswordMode;

/**
 * Verify Password
 */
public class VerifyPasswordTask extends BaseTask {

	private String userPassword;
	
	private boolean hasUserPassword;
	private byte[] key;
	
	/**
	 * @param hasUserPassword is user password
	 * @param key
	 */
	VerifyPasswordTask(boolean hasUserPassword, byte[] key) {
		this.hasUserPassword = hasUserPassword;
		this.key = key;
	}
	
	/**
	 * @param hasUserPassword is user password
	 * @param key
	 * @param userPassword 
	 */
	VerifyPasswordTask(boolean hasUserPassword, byte[] key, String userPassword) {
		this(hasUserPassword, key);
		this.userPassword = userPassword;
	}

	private byte[] getPasswordBytes() {
		// Without an entered password, the password stored on the device is sent.
		if (userPassword == null) {
			return Security.getPassword(context.getAndroidContext(), context.getDeviceId());
		}
		else {
			return userPassword.getBytes();
		}
	}
	
	private boolean isEmptyPassword() {
		// This flag also becomes the overwrite argument, so it is true exactly when the stored
		// password is used.
		return userPassword == null;
	}
	
	private void finishTask() {
		listener.onStep();
	}
	
	@Override
	public void start() {
		// With an existing user password it submits directly at state 3. Otherwise it requests at
		// state 0 and then sets the password.
		if (hasUserPassword)
			startTask(new PasswordSubmitTask(key, PasswordMode.VERIFY, getPasswordBytes(), isEmptyPassword()), 3);
		else
			startTask(new PasswordRequestTask(key, PasswordMode.VERIFY, getPasswordBytes(), isEmptyPassword()), 0);
	}

	@Override
	public void onError(int errorCode) {		
		switch (state) {
		case 0:  // comparison for create
			listener.onError(100108);
			break;
		
		case 1:  // ack for create
			// 100109 marks a rejected ack and passes through unchanged; CheckPasswordTask clears
			// the stored password on it. All other failures become 100108.
			if (errorCode == 100109)
				listener.onError(errorCode);
			else
				listener.onError(100108);
			break;
			
		case 2: // verify done for create
			listener.onError(100108);
			break;
			
		case 3: // verify existing user password
			listener.onError(100108);
			break;
			
		case 4: // ack for existing user password
			if (errorCode == 100109)
				listener.onError(errorCode);
			else
				listener.onError(100108);
			break;
		default:
		}
	}

	@Override
	protected String getTaskName() {
		return "VerifyPasswordTask";
	}

	@Override
	public void onStep() {

		switch (state) {
		case 0:	// ACK and set-comparison for create
			startTask(new AckTask(), 1);
			break;

		case 1:	// got positive response for ack code, then set the password
			{
				AckStatus response = ((AckTask) current).getResult();
				if (response.hasError() || !response.isAccepted()) {
					onError(100109);	
				}
				else {
					// Runs only after an accepted ack, using the same password bytes as the
					// request.
					startTask(new SetPasswordTask(key, getPasswordBytes(), isEmptyPassword()) , 2);
				}
			}
			break;
			
		case 2: // finished verification for create
			finishTask();
			break;

		case 3:  // get response
			startTask(new AckTask(), 4);
			break;
			
		case 4: // got positive response for ack code 
			{
				AckStatus response = ((AckTask) current).getResult();
				// An existing password counts as verified only when the ack reports completion.
				if (response.hasError() || !response.isCompleted()) {
					onError(100109);
				}
				else {
					finishTask();
				}
			}
			break;
		}
	}
}
