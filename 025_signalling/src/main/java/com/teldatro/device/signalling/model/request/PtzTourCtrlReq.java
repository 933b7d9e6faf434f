/*
 * PTZ tour request: a string command, a channel, a tour id, start and end strings, and an ordered
 * list of preset steps, each with a preset id and a duration. The values are stored as given; no
 * parsing or checks happen here. Because PatrolAction defines its own toString, logging the whole
 * request also shows each step's values.
 */
package com.teldatro.device.signalling.model.request;

import java.util.List;

/**
 * PTZ巡航请求参数
 */
public class PtzTourCtrlReq {

    private String ipcMac;
    private String cmd;
    private Integer channelId;
    private Integer patrolId;
    private String start;
    private String end;
    /**
     * The list keeps the caller's order. The getter and setter pass the same reference through, so
     * changing the list after setPatrolActions also changes this request.
     */
    private List<PatrolAction> patrolActions;

    /**
     * Static nested type, so steps can be created without an outer request. Both fields are
     * Integers and may be null.
     */
    public static class PatrolAction {
        private Integer presetId;
        private Integer duration;

        public Integer getPresetId() {
            return presetId;
        }

        public void setPresetId(Integer presetId) {
            this.presetId = presetId;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        @Override
        public String toString() {
            return "PatrolAction{" +
                    "presetId=" + presetId +
                    ", duration=" + duration +
                    '}';
        }
    }

    public String getIpcMac() {
        return ipcMac;
    }

    public void setIpcMac(String ipcMac) {
        this.ipcMac = ipcMac;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getPatrolId() {
        return patrolId;
    }

    public void setPatrolId(Integer patrolId) {
        this.patrolId = patrolId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding steps through it changes this request.
     */
    public List<PatrolAction> getPatrolActions() {
        return patrolActions;
    }

    public void setPatrolActions(List<PatrolAction> patrolActions) {
        this.patrolActions = patrolActions;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Prints the list through PatrolAction.toString. For example, two steps print as
     * patrolActions=[PatrolAction{presetId=1, duration=10}, PatrolAction{presetId=2, duration=5}],
     * and a missing list prints as null.
     */
    @Override
    public String toString() {
        return "PtzTourCtrlReq{" +
                "ipcMac='" + ipcMac + '\'' +
                ", cmd='" + cmd + '\'' +
                ", channelId=" + channelId +
                ", patrolId=" + patrolId +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", patrolActions=" + patrolActions +
                '}';
    }
}
