/*
 * Parses a checksum reply for one update row. parse returns the response only when load succeeds
 * and checkResult is 0. validate accepts a one-byte payload equal to the low byte of a sum of six
 * bytes taken from the row the response was built with.
 */
package com.zalrirel.android.protocol.response;

import com.zalrirel.android.ble.command.task.update.UpdateFileData.UpdateRow;

/**
 * 			Checksum Response
 */
public class ChecksumResponse extends BaseResponse {

	private final UpdateRow info;

	private ChecksumResponse(UpdateRow info) {
		this.info = info;
	}
	
	/**
	 * Check sum for bytes
	 * 
	 * @param bytes
	 * @return
	 */
	private static int checksum(byte bytes[]) {
		int n = bytes.length;
		int csum = 0;
		
		while (n-- > 0) csum += (bytes[n] & 0xFF);
		
		return csum;
	}
	
	/**
	 * Parses response
	 * 
	 * @param data
	 * @return Response parsed. null if failed to parse.
	 */
	public static ChecksumResponse parse(byte[] data, int offset, UpdateRow info) {
		ChecksumResponse response = new ChecksumResponse(info);

		if (response.load(data, offset)) {
			if (response.checkResult() == 0) return response;
		}
			
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.zalrirel.android.protocol.response.BaseResponse#validate()
	 */
	@Override
	boolean validate() {
		if (data.length == 1) {
			// Row fields are packed as checksum, index, address low and high, then length low and
			// high, keeping only the low 8 bits of each.
			byte buffer[] = new byte[6];
			buffer[0] = (byte) info.getChecksum();
			buffer[1] = (byte) info.getIndex();
			buffer[2] = (byte) info.getAddress();
			buffer[3] = (byte) (info.getAddress() >> 8);
			buffer[4] = (byte) info.getLength();
			buffer[5] = (byte) (info.getLength() >> 8);
			
			// Only the low byte of the sum counts. For example, bytes 0xFF and 0x02 sum to 0x101,
			// which is compared as 0x01.
			return ((byte) checksum(buffer) == data[0]);
		}
		else {
			return false;
		}
	}
}
