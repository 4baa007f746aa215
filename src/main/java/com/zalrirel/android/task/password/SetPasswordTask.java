package com.zalrirel.android.task.password;

import com.zalrirel.android.ble.core.data.result.ack.AckStatus;
import com.zalrirel.android.ble.core.task.base.BaseTask;
import com.zalrirel.android.ble.core.task.command.common.AckTask;
import com.zalrirel.android.ble.core.task.command.common.mode.PasswordMode;

/**
 * Set Password
 * 
 *<p> do create / change
 *<p> do overwrite / comparison
 */
public class SetPasswordTask extends BaseTask {
	
	private final byte[] key;
	private final byte[] password;
	private final boolean overwrite;

	/**
	 * @param key user key
	 * @param password requested password
	 * @param overwrite is overwrite
	 */
	SetPasswordTask(byte[] key, byte[] password, boolean overwrite) {
		this.key = key;
		this.password = password;
		this.overwrite = overwrite;
	}

	@Override
	public void start() {
		// The states run 0 request, 1 ack accepted, 2 submit, 3 ack completed.
		startTask(new PasswordRequestTask(key, PasswordMode.CREATE, password, overwrite), 0);
	}
	
	@Override
	public void onError(int errorCode) {
		switch (state) {
		case 0: // create set done
			// A failure before submit reports 100114; after submit, 100115.
			listener.onError(100114);
			break;
		
		case 1: // request ack; create
			// 100104 comes only from this task's own ack rejection. Other failures while reading
			// the ack map to 100115.
			if (errorCode == 100104) {
				listener.onError(100114);
			}
			else {
				listener.onError(100115);	
			}
			break;

		case 2: // create done
		case 3: // request ack; change
			listener.onError(100115);
			break;
			
		default:
		}
	}

	@Override
	protected String getTaskName() {
		return "SetPasswordTask";
	}

	@Override
	public void onStep() {

		switch (state) {
		case 0: // ACK; only for create
			startTask(new AckTask(), 1);	
			break;

		case 1: // got positive response for ack code; only for create
			{
				AckStatus response = ((AckTask) current).getResult();
				// After the request, the ack must be accepted; after the submit it must be
				// completed.
				if (response.hasError() || !response.isAccepted()) {
					onError(100104);	
				}
				else {
					startTask(new PasswordSubmitTask(key, PasswordMode.CREATE, password, overwrite) , 2);
				}
			}
			break;
			
		case 2: // ACK
			startTask(new AckTask(), 3);
			break;

		case 3: // got positive response for ack code
			{
				AckStatus response = ((AckTask) current).getResult();
				if (response.hasError() || !response.isCompleted()) {
					onError(100103);	
				}
				else {
					listener.onStep();
				}
			}
			break;
		}
	}
}
