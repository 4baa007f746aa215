/*
 * Runs a firmware update as a chain of sub-tasks, where each completion picks the next. The chain
 * reads the update file, prepares the device, checks the header and the size range, programs each
 * row, verifies and finishes. Progress goes out as event 10005 with a fraction from 0.02 to 1.0.
 * Only firmware version 1 enters the chain. Any other version sends event 10212 and runs a device
 * reset as step 0, which has no case in onStepComplete and whose failure onError drops.
 */
package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.ble.core.task.base.SequentialTask;
import com.zalrirel.android.ble.device.common.task.ResetDeviceTask;
import com.zalrirel.android.protocol.response.ResponseHeader;
import com.zalrirel.android.protocol.response.SizeRange;

public class FirmwareUpdateTask extends SequentialTask {
	private final String fileName;
	/**
	 * Set at step 1 and read by every later step.
	 */
	private UpdateFileData updateFile;

	public FirmwareUpdateTask(String fileName) {
		super();
		this.fileName = fileName;
	}

	@Override
	public void start() {
		if (device.getFirmwareVersion() != 1) {
			device.notifyEvent(10212, null);
			runSubTask(new ResetDeviceTask(), 0);
		} else {
			runSubTask(new ReadUpdateFileTask(fileName), 1);
		}
	}

	@Override
	public void onError(final int result) {
		// Errors at any step except 0 pass through with their code, including the codes the checks
		// below raise themselves.
		switch (step) {
			case 0: // a failed device reset is ignored
				break;
			default:
				listener.onError(result);
				break;
		}
	}

	@Override
	protected String getTaskName() {
		return "FirmwareUpdateTask";
	}

	@Override
	public void onStepComplete() {
		ResponseHeader headerValue;
		SizeRange sizeRange;
		float progress;

		switch (step) {
			case 1:
				device.notifyEvent(10005, 0.02f);
				updateFile = ((ReadUpdateFileTask) completedTask).getUpdateFile();
				runSubTask(new PrepareUpdateTask(), 3);
				break;

			case 3:
				device.notifyEvent(10005, 0.04f);
				runSubTask(new HeaderTask(updateFile.getHeader().getVersion()), 4);
				break;

			case 4:
				device.notifyEvent(10005, 0.06f);
				headerValue = ((HeaderTask) completedTask).getResponse();
				// The reported code must equal the file header's name and the reported version the
				// header's model, both ignoring case. A null reply or a mismatch fails with
				// 101202.
				if (null == headerValue) {
					onError(101202);
				} else if (headerValue.getCode().equalsIgnoreCase(updateFile.getHeader().getName()) &&
						headerValue.getVersion().equalsIgnoreCase(updateFile.getHeader().getModel())) {
					runSubTask(new SizeRangeTask(updateFile.getRows().get(0).getIndex(),
							updateFile.getHeader().getVersion()), 5);
				} else {
					onError(101202);
				}
				break;

			case 5:
				device.notifyEvent(10005, 0.08f);
				sizeRange = ((SizeRangeTask) completedTask).getResponse();
				// The range must start exactly at the first row's address and end exactly at the
				// last row's address, otherwise the update fails with 101205.
				if (null == sizeRange) {
					onError(101205);
				} else if (sizeRange.getStart() == updateFile.getRows().get(0).getAddress() &&
						sizeRange.getEnd() == updateFile.getRows().get(updateFile.getRows().size() - 1).getAddress()) {
					runSubTask(new ProgramRowTask(0, updateFile.getRows().get(0), updateFile.getHeader().getVersion()), 6);
				} else {
					onError(101205);
				}
				break;

			case 6:
				final int rowIndex = ((ProgramRowTask) completedTask).getRowIndex();
				// Row progress fills 8% to 98%. With 10 rows, index 0 gives (8 + 90 * 1 / 10) /
				// 100 = 0.17 and index 9 gives 0.98.
				progress = (8.0f + 90.0f * (rowIndex + 1) / updateFile.getRows().size()) / 100.0f;
				device.notifyEvent(10005, progress);

				// Rows are programmed one at a time in file order, and each ProgramRowTask reports
				// its index so the next row can be chosen.
				if (rowIndex < updateFile.getRows().size() - 1) {
					final int next = rowIndex + 1;
					runSubTask(new ProgramRowTask(next, updateFile.getRows().get(next), updateFile.getHeader().getVersion()), 6);
				} else {
					runSubTask(new VerifyTask(updateFile.getHeader().getVersion()), 7);
				}
				break;

			case 7:
				device.notifyEvent(10005, 1.0f);

				// A null verify reply fails with 101209, and the finish step is not run.
				if (null == ((VerifyTask) completedTask).getResponse()) {
					onError(101209);
					break;
				}

				runSubTask(new FinishUpdateTask(updateFile.getHeader().getVersion()), 8);
				break;

			case 8:
				listener.onSuccess();
				break;
		}
	}
}
