/*
 * Holds a result code, a disc count, a type and a list of per-disc entries. Each entry has numeric
 * id, status and capacity fields plus four string fields, all stored as given with no checks.
 */
package com.teldatro.device.signalling.model.response;

import java.util.List;

public class AllStorageInfoRes {
	private Integer result;
	/**
	 * discNum is independent of discInfo.size(), and nothing keeps the two equal.
	 */
	private Integer discNum;
	private Integer type;
	private List<AllStorageInfoBean> discInfo;
	
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public Integer getDiscNum() {
		return discNum;
	}

	public void setDiscNum(Integer discNum) {
		this.discNum = discNum;
	}



	public List<AllStorageInfoBean> getDiscInfo() {
		return discInfo;
	}

	public void setDiscInfo(List<AllStorageInfoBean> discInfo) {
		this.discInfo = discInfo;
	}

	public static class AllStorageInfoBean{
		private Integer discId;
		private Integer discStatus;
		private Integer totalCapacity;
		private Integer freeCapacity;
		/**
		 * These four strings have getters but no setters, and nothing in this class assigns them,
		 * so any value they hold has to be written by something other than these setters.
		 */
		private String id;
		private String name;
		private String model;
		private String manufacturer;
		
		public Integer getDiscId() {
			return discId;
		}

		public void setDiscId(Integer discId) {
			this.discId = discId;
		}

		public Integer getDiscStatus() {
			return discStatus;
		}

		public void setDiscStatus(Integer discStatus) {
			this.discStatus = discStatus;
		}

		public Integer getTotalCapacity() {
			return totalCapacity;
		}

		public void setTotalCapacity(Integer totalCapacity) {
			this.totalCapacity = totalCapacity;
		}

		public Integer getFreeCapacity() {
			return freeCapacity;
		}

		public void setFreeCapacity(Integer freeCapacity) {
			this.freeCapacity = freeCapacity;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getModel() {
			return model;
		}

		public String getManufacturer() {
			return manufacturer;
		}

		/**
		 * Prints only the four Integer fields and leaves id, name, model and manufacturer out of
		 * the text.
		 */
		@Override
		public String toString() {
			return "AllStorageInfoBean{" +
					"discId=" + discId +
					", discStatus=" + discStatus +
					", totalCapacity=" + totalCapacity +
					", freeCapacity=" + freeCapacity +
					'}';
		}
	}

	/**
	 * type is not printed here, and discInfo prints through each AllStorageInfoBean's own
	 * toString.
	 */
	@Override
	public String toString() {
		return "AllStorageInfoRes{" +
				"result=" + result +
				", discNum=" + discNum +
				", discInfo=" + discInfo +
				'}';
	}
}
