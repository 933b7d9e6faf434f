/*
 * Carries a set of playback addresses, one String per streaming format, plus a base url and a TLS
 * url, a start time kept as text, an encoding name, and an optional nested ExtparameterBean with
 * three int figures. Every top-level setter returns this, so the object can be built in one chain,
 * e.g. new DownloadVideoOpenVo().setUrl(u).setHls(h).setExtparameter(e). Nothing here derives one
 * address from another.
 */
package com.teldatro.device.cloud.common.model.vo;

/**
 * 查询下载视频的结果 对象
 */

public class DownloadVideoOpenVo {
	private String url;
	private String relStartTime;
	private String hls;
	private String rtsp;
	private String fmp4;
	private String tlsFmp4;
	private String hlsFmp4;
	/**
	 * Spelled vencodingName here but vencodingname in DownloadVideoFeignVo. This class also adds
	 * tlsUrl, rtmpLocal and extparameter and lacks duration. Copying from that class by property
	 * name therefore leaves this field and those extras unset.
	 */
	private String vencodingName;
	private String tlsflv;
	private String tlsUrl;
	private String flv;
	private String rtmp;
	private String rtmpLocal; //用于本地播放的rtmp
	private String tlsHls;
	/**
	 * Null until setExtparameter is called. toString then prints extparameter=null; otherwise it
	 * prints the nested bean's own text, such as ExtparameterBean{capacity=0, relStartTime=0,
	 * used=0}.
	 */
	private ExtparameterBean extparameter;

	/**
	 * Nested value holding capacity, relStartTime and used as primitive ints, so unset values read
	 * 0. Unlike the outer class, its setters return void. Its relStartTime is an int while the
	 * outer relStartTime is a String, so the two cannot be swapped without conversion.
	 */
	public static class ExtparameterBean {
		private int capacity;
		private int relStartTime;
		private int used;

		@Override
		public String toString() {
			return "ExtparameterBean{" +
					"capacity=" + capacity +
					", relStartTime=" + relStartTime +
					", used=" + used +
					'}';
		}

		public int getCapacity() {
			return capacity;
		}

		public void setCapacity(int capacity) {
			this.capacity = capacity;
		}

		public int getRelStartTime() {
			return relStartTime;
		}

		public void setRelStartTime(int relStartTime) {
			this.relStartTime = relStartTime;
		}

		public int getUsed() {
			return used;
		}

		public void setUsed(int used) {
			this.used = used;
		}
	}

	public String getUrl() {
		return url;
	}

	public DownloadVideoOpenVo setUrl(String url) {
		this.url = url;
		return this;
	}

	public String getRelStartTime() {
		return relStartTime;
	}

	public DownloadVideoOpenVo setRelStartTime(String relStartTime) {
		this.relStartTime = relStartTime;
		return this;
	}

	public String getHls() {
		return hls;
	}

	public DownloadVideoOpenVo setHls(String hls) {
		this.hls = hls;
		return this;
	}

	public String getRtsp() {
		return rtsp;
	}

	public DownloadVideoOpenVo setRtsp(String rtsp) {
		this.rtsp = rtsp;
		return this;
	}

	public String getFmp4() {
		return fmp4;
	}

	public DownloadVideoOpenVo setFmp4(String fmp4) {
		this.fmp4 = fmp4;
		return this;
	}

	public String getTlsFmp4() {
		return tlsFmp4;
	}

	public DownloadVideoOpenVo setTlsFmp4(String tlsFmp4) {
		this.tlsFmp4 = tlsFmp4;
		return this;
	}

	public String getHlsFmp4() {
		return hlsFmp4;
	}

	public DownloadVideoOpenVo setHlsFmp4(String hlsFmp4) {
		this.hlsFmp4 = hlsFmp4;
		return this;
	}

	public String getVencodingName() {
		return vencodingName;
	}

	public DownloadVideoOpenVo setVencodingName(String vencodingName) {
		this.vencodingName = vencodingName;
		return this;
	}

	public String getTlsflv() {
		return tlsflv;
	}

	public DownloadVideoOpenVo setTlsflv(String tlsflv) {
		this.tlsflv = tlsflv;
		return this;
	}

	public String getTlsUrl() {
		return tlsUrl;
	}

	public DownloadVideoOpenVo setTlsUrl(String tlsUrl) {
		this.tlsUrl = tlsUrl;
		return this;
	}

	public String getFlv() {
		return flv;
	}

	public DownloadVideoOpenVo setFlv(String flv) {
		this.flv = flv;
		return this;
	}

	public String getRtmp() {
		return rtmp;
	}

	public DownloadVideoOpenVo setRtmp(String rtmp) {
		this.rtmp = rtmp;
		return this;
	}

	public String getRtmpLocal() {
		return rtmpLocal;
	}

	public DownloadVideoOpenVo setRtmpLocal(String rtmpLocal) {
		this.rtmpLocal = rtmpLocal;
		return this;
	}

	public String getTlsHls() {
		return tlsHls;
	}

	public DownloadVideoOpenVo setTlsHls(String tlsHls) {
		this.tlsHls = tlsHls;
		return this;
	}

	public ExtparameterBean getExtparameter() {
		return extparameter;
	}

	public DownloadVideoOpenVo setExtparameter(ExtparameterBean extparameter) {
		this.extparameter = extparameter;
		return this;
	}

	@Override
	public String toString() {
		// Prints all fifteen fields in declaration order, quoting the String ones; the nested bean
		// appears through its own toString.
		return "DownloadVideoOpenVo{" +
				"url='" + url + '\'' +
				", relStartTime='" + relStartTime + '\'' +
				", hls='" + hls + '\'' +
				", rtsp='" + rtsp + '\'' +
				", fmp4='" + fmp4 + '\'' +
				", tlsFmp4='" + tlsFmp4 + '\'' +
				", hlsFmp4='" + hlsFmp4 + '\'' +
				", vencodingName='" + vencodingName + '\'' +
				", tlsflv='" + tlsflv + '\'' +
				", tlsUrl='" + tlsUrl + '\'' +
				", flv='" + flv + '\'' +
				", rtmp='" + rtmp + '\'' +
				", rtmpLocal='" + rtmpLocal + '\'' +
				", tlsHls='" + tlsHls + '\'' +
				", extparameter=" + extparameter +
				'}';
	}
}
