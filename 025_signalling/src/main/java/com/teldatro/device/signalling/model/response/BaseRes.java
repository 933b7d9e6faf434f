package com.teldatro.device.signalling.model.response;

/**
 * The class Base res.
 *
 * @param <T> the type parameter
 */
public class BaseRes<T> {

	/**
	 * result and data are independent, so data may be present while result is null.
	 */
	private Integer result;
	private T data;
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
	public BaseRes<T> setResult(Integer result) {
		this.result = result;
		// Returning this lets calls chain, for example new BaseRes<X>().setResult(0).setData(x).
		return this;
	}
	/**
	 * Gets get data.
	 *
	 * @return the get data
	 */
	public T getData() {
		return data;
	}
	/**
	 * Sets set data.
	 *
	 * @param data the data
	 */
	public BaseRes<T> setData(T data) {
		this.data = data;
		return this;
	}
	@Override
	public String toString() {
		return "BaseRes{result=" + result + ", data=" + data + '}';
	}
	
	
}
