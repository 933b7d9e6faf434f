/*
 * A serializable reply made of a result code and a detail bean, which names the camera MAC and
 * channel and carries a nested list of Long values.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.io.Serializable;
import java.util.List;

public class RecDailyRes implements Serializable {

	/**
	 * A fixed serial version, so serialized forms stay readable as long as this value is left
	 * unchanged.
	 */
	private static final long serialVersionUID = 8517759279716390433L;

	private Integer result;
	private ResultDetailBean resultDetail;

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public ResultDetailBean getResultDetail() {
		return resultDetail;
	}

	public void setResultDetail(ResultDetailBean resultDetail) {
		this.resultDetail = resultDetail;
	}

	/**
	 * This class implements Serializable but declares no serialVersionUID, so the runtime works
	 * one out from the class's shape.
	 */
	public static class ResultDetailBean implements Serializable {

		private String ipcmac;
		private Integer channelId;
		/**
		 * The inner lists are stored as given; nothing here checks their length or order.
		 */
		private List<List<Long>> result;

		public String getIpcmac() {
			return ipcmac;
		}

		public void setIpcmac(String ipcmac) {
			this.ipcmac = ipcmac;
		}

		public Integer getChannelId() {
			return channelId;
		}

		public void setChannelId(Integer channelId) {
			this.channelId = channelId;
		}

		public List<List<Long>> getResult() {
			return result;
		}

		public void setResult(List<List<Long>> result) {
			this.result = result;
		}
	}


}
