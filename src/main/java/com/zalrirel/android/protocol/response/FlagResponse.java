package com.zalrirel.android.protocol.response;

/**
 * 			Flag Response
 */
public class FlagResponse extends BaseResponse {

	/**
	 * Parses response
	 * 
	 * @param data
	 * @return Response parsed. null if failed to parse.
	 */
	public static FlagResponse parse(byte[] data, int offset) {
		FlagResponse response = new FlagResponse();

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
		// Accepts exactly one byte whose value is 1. A 0, another value, or a longer payload makes
		// parse return null.
		return (data.length == 1 && data[0] == 1);
	}
}
