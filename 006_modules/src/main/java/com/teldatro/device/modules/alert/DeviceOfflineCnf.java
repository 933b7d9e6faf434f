/*
 * Holds one device's offline alert settings as a Lombok @Data bean, so getters, setters, equals,
 * hashCode and toString are generated.
 */
package com.teldatro.device.modules.alert;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;

@Data
public class DeviceOfflineCnf implements Model {
	private String traceId;
	private int sessionUserId;
	private long configVer;
	private Integer deviceStatusId;
	private String mac;
	private boolean enabledFlag;
	private boolean shopUserSelectFlag;
	private boolean userMailNotifyFlag;
	private boolean shopManagerFlag;
	private boolean userMailNotifyFlag4Shop;
	/**
	 * The lists have no initializer and stay null until set.
	 */
	private List<Integer> shopUserSelectList;
	private boolean secondPushFlag;
	private int secondPushHour;
	private List<Integer> secondPushUserSelectList;
	private boolean businessTimeFlag;
	private String startHourTime;
	private String endHourTime;
	private boolean shopMailNotifyFlag;
	/**
	 * Primitive fields such as type default to 0 or false when unset.
	 */
	private int type;
}
