/*
 * Holds the fields of one task record: NVR and IPC MAC strings, a channel id, an action, a user
 * and pass, a wait time, a preset list, an upload URL, an expiry, a snap type, a task id and a
 * session id. It does no checking or computing; each setter stores its value and returns this, so
 * a record is built by chaining calls.
 */
package com.teldatro.device.signalling.model;

import java.util.List;

/**
 * Unlike SocketBaseReq, it declares no defaults, no toString and no Serializable. Every field
 * therefore starts null, and printing an instance shows only the class name and a hash code.
 */
public class TaskSnapshotByNvrMo {
    private String nvrMac;
    private String ipcMac;
    private Integer channelId;
    private String action;
    private String user;
    private String pass;
    /**
     * waitTimeBeforeSnap, taskExpires and snapType are boxed, so each is null when unset, and
     * callers that unbox them must check for null first.
     */
    private Integer waitTimeBeforeSnap;
    /**
     * setPreset stores the caller's list itself rather than a copy, so later changes made through
     * either reference are seen by both, and getPreset returns null until a list is set.
     */
    private List<String> preset;
    private String uploadUrl;
    private Integer taskExpires;
    private Integer snapType;
    private String taskId;
    private String sessionId;

    public String getNvrMac() {
        return nvrMac;
    }

    public TaskSnapshotByNvrMo setNvrMac(String nvrMac) {
        this.nvrMac = nvrMac;
        return this;
    }

    public String getIpcMac() {
        return ipcMac;
    }

    public TaskSnapshotByNvrMo setIpcMac(String ipcMac) {
        this.ipcMac = ipcMac;
        return this;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public TaskSnapshotByNvrMo setChannelId(Integer channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getAction() {
        return action;
    }

    public TaskSnapshotByNvrMo setAction(String action) {
        this.action = action;
        return this;
    }

    public String getUser() {
        return user;
    }

    public TaskSnapshotByNvrMo setUser(String user) {
        this.user = user;
        return this;
    }

    public String getPass() {
        return pass;
    }

    public TaskSnapshotByNvrMo setPass(String pass) {
        this.pass = pass;
        return this;
    }

    public Integer getWaitTimeBeforeSnap() {
        return waitTimeBeforeSnap;
    }

    public TaskSnapshotByNvrMo setWaitTimeBeforeSnap(Integer waitTimeBeforeSnap) {
        this.waitTimeBeforeSnap = waitTimeBeforeSnap;
        return this;
    }

    public List<String> getPreset() {
        return preset;
    }

    public TaskSnapshotByNvrMo setPreset(List<String> preset) {
        this.preset = preset;
        return this;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public TaskSnapshotByNvrMo setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    public Integer getTaskExpires() {
        return taskExpires;
    }

    public TaskSnapshotByNvrMo setTaskExpires(Integer taskExpires) {
        this.taskExpires = taskExpires;
        return this;
    }

    public Integer getSnapType() {
        return snapType;
    }

    public TaskSnapshotByNvrMo setSnapType(Integer snapType) {
        this.snapType = snapType;
        return this;
    }

    public String getTaskId() {
        return taskId;
    }

    public TaskSnapshotByNvrMo setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public TaskSnapshotByNvrMo setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
}
