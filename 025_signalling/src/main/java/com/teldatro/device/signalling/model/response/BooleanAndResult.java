package com.teldatro.device.signalling.model.response;

/**
 * The type Boolean and result.
 */
public class BooleanAndResult {
	
	/**
	 * The Result.
	 */
	private Integer result;
	/**
	 * success is boxed, so unset means null rather than false. Unboxing it into a boolean throws.
	 */
	private Boolean success;
	
	/**
	 * Gets get result.
	 *
	 * @return the get result
	 */
	public Integer getResult() {
		return result;
	}
	
	/**
	 * Sets set result.
	 *
	 * @param result the result
	 */
	public BooleanAndResult setResult(Integer result) {
		this.result = result;
		return this;
	}


	public Boolean getSuccess() {
		return success;
	}

	public BooleanAndResult setSuccess(Boolean success) {
		this.success = success;
		// Returns this so setResult and setSuccess can be chained.
		return this;
	}
}
