package com.zalrirel.android.protocol.response;

/**
 * 			Ack Response
 */
public class AckResponse extends BaseResponse {

	/**
	 * Parses response
	 * 
	 * @param data
	 * @return Response parsed. null if failed to parse.
	 */
	public static AckResponse parse(byte[] data, int offset) {
		// AckResponse has no validate of its own, so acceptance follows the base class and
		// checkResult alone.
		AckResponse response = new AckResponse();

		if (response.load(data, offset)) {
			if (response.checkResult() == 0) return response;
		}
			
		return null;
	}	
}
