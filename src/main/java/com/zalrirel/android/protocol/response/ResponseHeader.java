package com.zalrirel.android.protocol.response;

/**
 *				Response Header
 */
public class ResponseHeader extends BaseResponse {

	/**
	 * Set only after a successful validate; null if parse failed.
	 */
	private String code;
	private String version;
	
	/**
	 * Parses response
	 * 
	 * @param data
	 * @return Response parsed. null if failed to parse.
	 */
	public static ResponseHeader parse(byte[] data, int offset) {
		// Returns the header only when load succeeds and checkResult reports 0; any other outcome
		// yields null.
		ResponseHeader response = new ResponseHeader();

		if (response.load(data, offset)) {
			if (response.checkResult() == 0) return response;
		}
			
		return null;
	}
	
	@Override
	boolean validate() {
		// At least five bytes are required; any bytes past that are read by neither field.
		if (data.length >= 5) {
			code = readString(data, 0, 4);
			version = readString(data, 4, 5);
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * @return Response code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @return Version
	 */
	public String getVersion() {
		return version;
	}
}
