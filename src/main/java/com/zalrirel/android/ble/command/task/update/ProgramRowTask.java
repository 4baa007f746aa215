/*
 * Programs one update row in two sub-steps, a row write followed by a row acknowledgement, both
 * tagged with the program id. Any failure, whether a sub-task error or a null reply, is reported
 * as 101206.
 */
package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.ble.core.task.base.SequentialTask;

class ProgramRowTask extends SequentialTask {
	private final UpdateFileData.UpdateRow row;
	/**
	 * Index into the update file's rows, which FirmwareUpdateTask reads back to compute progress
	 * and pick the next row.
	 */
	private final int rowIndex;
	private final int programId;

	ProgramRowTask(int rowIndex, UpdateFileData.UpdateRow row, int programId) {
		this.programId = programId;
		this.rowIndex = rowIndex;
		this.row = row;
	}

	@Override
	public void start() {
		runSubTask(new RowWriteTask(row, programId), 0);
	}

	@Override
	public void onError(final int result) {
		listener.onError(101206);
	}

	@Override
	protected String getTaskName() {
		return "ProgramRowTask";
	}

	@Override
	public void onStepComplete() {
		switch (step) {
			case 0:
				// A write that completes without a reply counts as a failure, so no
				// acknowledgement is sent for it.
				if (null == ((RowWriteTask)completedTask).getResponse()) {
					onError(101206);
					break;
				}

				runSubTask(new RowAckTask(row, programId), 1);
				break;

			case 1:
				if (null == ((RowAckTask) completedTask).getResponse()) {
					onError(101206);
					break;
				}

				listener.onSuccess();
				break;
		}
	}

	public int getRowIndex() {
		return rowIndex;
	}
}
