/*
 * Carries a set of playback addresses, one String per streaming format (HLS, RTSP, FLV, RTMP, fMP4
 * and their TLS variants). Alongside them it holds a base url, a start time kept as text, an
 * encoding name and a duration. Values are set one by one and read back unchanged; nothing here
 * builds one address from another.
 */
package com.teldatro.device.cloud.common.model.vo;

import java.io.Serializable;

public class DownloadVideoFeignVo implements Serializable {
	/**
	 * The class is Serializable with a fixed serialVersionUID. Adding or removing fields therefore
	 * keeps old serialized forms readable, with fields absent from the stream left null. Changing
	 * a field's type or this number breaks that compatibility.
	 */
	private static final long serialVersionUID = -7760579878620792549L;

	private String url;
	private String relStartTime;
	private String hls;
	private String rtsp;
	private String hlsFmp4;
	private String vencodingname;
	private String tlsflv;
	private String flv;
	private String rtmp;
	private String tlsHls;
	private String fmp4;
	private String tlsFmp4;
	private Integer duration;

	/**
	 * duration is a boxed Integer and reads null until set. Its setter returns void, like those of
	 * fmp4 and tlsFmp4, while the other setters return this for chaining. A chain such as
	 * setUrl(u).setHls(h) must therefore end before any of these three.
	 */
	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getFmp4() {
		return fmp4;
	}

	public void setFmp4(String fmp4) {
		this.fmp4 = fmp4;
	}

	public String getTlsFmp4() {
		return tlsFmp4;
	}

	public void setTlsFmp4(String tlsFmp4) {
		this.tlsFmp4 = tlsFmp4;
	}


	public String getUrl() {
		return url;
	}

	public DownloadVideoFeignVo setUrl(String url) {
		this.url = url;
		return this;
	}

	public String getRelStartTime() {
		return relStartTime;
	}

	public DownloadVideoFeignVo setRelStartTime(String relStartTime) {
		this.relStartTime = relStartTime;
		return this;
	}

	public String getHls() {
		return hls;
	}

	public DownloadVideoFeignVo setHls(String hls) {
		this.hls = hls;
		return this;
	}

	public String getRtsp() {
		return rtsp;
	}

	public DownloadVideoFeignVo setRtsp(String rtsp) {
		this.rtsp = rtsp;
		return this;
	}

	public String getHlsFmp4() {
		return hlsFmp4;
	}

	public DownloadVideoFeignVo setHlsFmp4(String hlsFmp4) {
		this.hlsFmp4 = hlsFmp4;
		return this;
	}

	public String getVencodingname() {
		return vencodingname;
	}

	public DownloadVideoFeignVo setVencodingname(String vencodingname) {
		this.vencodingname = vencodingname;
		return this;
	}

	public String getTlsflv() {
		return tlsflv;
	}

	public DownloadVideoFeignVo setTlsflv(String tlsflv) {
		this.tlsflv = tlsflv;
		return this;
	}

	public String getFlv() {
		return flv;
	}

	public DownloadVideoFeignVo setFlv(String flv) {
		this.flv = flv;
		return this;
	}

	public String getRtmp() {
		return rtmp;
	}

	public DownloadVideoFeignVo setRtmp(String rtmp) {
		this.rtmp = rtmp;
		return this;
	}

	public String getTlsHls() {
		return tlsHls;
	}

	public DownloadVideoFeignVo setTlsHls(String tlsHls) {
		this.tlsHls = tlsHls;
		return this;
	}


	@Override
	public String toString() {
		// Prints all thirteen fields in declaration order. Every value except duration is quoted,
		// and an unset field shows as null.
		return "DownloadVideoFeignVo{" +
				"url='" + url + '\'' +
				", relStartTime='" + relStartTime + '\'' +
				", hls='" + hls + '\'' +
				", rtsp='" + rtsp + '\'' +
				", hlsFmp4='" + hlsFmp4 + '\'' +
				", vencodingname='" + vencodingname + '\'' +
				", tlsflv='" + tlsflv + '\'' +
				", flv='" + flv + '\'' +
				", rtmp='" + rtmp + '\'' +
				", tlsHls='" + tlsHls + '\'' +
				", fmp4='" + fmp4 + '\'' +
				", tlsFmp4='" + tlsFmp4 + '\'' +
				", duration=" + duration +
				'}';
	}
}
