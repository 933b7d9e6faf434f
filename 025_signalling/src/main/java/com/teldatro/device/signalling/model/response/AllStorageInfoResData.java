/*
 * Wraps one AllStorageInfoRes under a data property, and its toString prints that nested object's
 * own text.
 */
package com.teldatro.device.signalling.model.response;

public class AllStorageInfoResData {
	private AllStorageInfoRes data;

	public AllStorageInfoRes getData() {
		return data;
	}

	public void setData(AllStorageInfoRes data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "AllStorageInfoResData{" +
				"data=" + data +
				'}';
	}
}
