package com.zalrirel.android.protocol.response;

import com.zalrirel.android.util.ByteUtils;

/**
 * 				Size Range	
 */
public class SizeRange extends BaseResponse {
	private short start;
	private short end;
	
	/**
	 * Parses response
	 * 
	 * @param data
	 * @return Response parsed. null if failed to parse.
	 */
	public static SizeRange parse(byte[] data, int offset) {
		// Returns a range only when load succeeds and checkResult is 0; otherwise null.
		SizeRange response = new SizeRange();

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
		// The payload must be exactly four bytes: two for start, then two for end.
		if (data.length == 4) {
			// Each short is built from its byte pair with the later byte passed first.
			start = ByteUtils.toShort(data[1], data[0]);
			end = ByteUtils.toShort(data[3], data[2]);
			
			// Equal values are rejected. The comparison is on signed shorts.
			return (end > start);
		}
		else {
			return false;
		}
	}
	
	/**
	 * Start size
	 * @return
	 */
	public short getStart() {
		return start;
	}
	
	/**
	 * End size
	 * @return
	 */
	public short getEnd() {
		return end;
	}
}
