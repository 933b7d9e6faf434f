/*
 * Holds a robot task request whose schedule fields, robot and map identifiers, obstacle areas and
 * upload settings Jackson maps to and from JSON.
 */
package com.teldatro.device.signalling.model.request.robot;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Lombok builds equals and hashCode over every field, so two requests are equal only when all
 * values, lists included, match.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class RobotTaskReq {
    private Integer taskId;
    /**
     * Jackson reads and writes this as text in year-month-day hour:minute:second form with a
     * 24-hour clock.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
    private String scheduleType;
    private String daysOfYear;
    /**
     * Each schedule value exists both as a String and as a List; nothing here keeps the two in
     * step.
     */
    private List<String>daysOfYearList;
    private String months;
    private List<String>monthsList;
    private String weeksOfMonth;
    private List<String>weeksOfMonthList;
    private String daysOfWeek;
    private List<String>daysOfWeekList;
    private String times;
    private List<String>timesList;
    private String days;
    private List<String>daysList;
    /**
     * A primitive int, so an absent value becomes 0, not null as with the Integer fields.
     */
    private int status;
    private Integer robotId;
    private String robotMac;
    private String robotMapVersion;
    private Integer robotObjMapId;
    private Integer depId;
    private Integer groupId;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createAt;
    private Integer robotMapId;
    private List<RobotObstaclesDTO>quadrilaterals;
    private Integer enable;
    private String ossUploadUrl;
    private Integer ossUpEnable;
    private String uploadUrl;
    private List<String>checkTypeList;
}
