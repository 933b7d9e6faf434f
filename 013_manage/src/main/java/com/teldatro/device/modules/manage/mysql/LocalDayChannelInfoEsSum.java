/*
 * Holds one row of local_summary_day_channel_info_es_sum for MyBatis-Plus, with the same fields as
 * LocalDayChannelInfoEs except mac. Its accessors, null-safe equals, hashCode and toString follow
 * the same pattern over nine fields. Like that class, it extends nothing and declares no @TableId.
 * The two classes share no supertype, so equals rejects an object of the other class at the
 * instanceof test.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

@TableName("local_summary_day_channel_info_es_sum")
public class LocalDayChannelInfoEsSum {

    /**
     * licenseToken and countDate are Strings, so equals compares them as exact text, case and
     * spacing included.
     */
    private String licenseToken;


    private String countDate;

    /**
     * These are Long wrappers, so a NULL column stays null rather than 0. Sums or comparisons on
     * them need a null check before unboxing.
     */
    private Long channelSum;

    private Long flow;

    private Long channelSuccess;

    private Long channelFail;

    /**
     * equals compares this LocalDateTime to the nanosecond.
     */
    private LocalDateTime recordTime;

    /**
     * 调用次数
     */
    private Long callsNum;

    /**
     * Stored and compared as one opaque String.
     */
    private String hoursFlow;

    public String getLicenseToken() {
        return this.licenseToken;
    }

    public String getCountDate() {
        return this.countDate;
    }

    public Long getChannelSum() {
        return this.channelSum;
    }

    public Long getFlow() {
        return this.flow;
    }

    public Long getChannelSuccess() {
        return this.channelSuccess;
    }

    public Long getChannelFail() {
        return this.channelFail;
    }

    public LocalDateTime getRecordTime() {
        return this.recordTime;
    }

    public Long getCallsNum() {
        return this.callsNum;
    }

    public String getHoursFlow() {
        return this.hoursFlow;
    }

    public void setLicenseToken(final String licenseToken) {
        this.licenseToken = licenseToken;
    }

    public void setCountDate(final String countDate) {
        this.countDate = countDate;
    }

    public void setChannelSum(final Long channelSum) {
        this.channelSum = channelSum;
    }

    public void setFlow(final Long flow) {
        this.flow = flow;
    }

    public void setChannelSuccess(final Long channelSuccess) {
        this.channelSuccess = channelSuccess;
    }

    public void setChannelFail(final Long channelFail) {
        this.channelFail = channelFail;
    }

    public void setRecordTime(final LocalDateTime recordTime) {
        this.recordTime = recordTime;
    }

    public void setCallsNum(final Long callsNum) {
        this.callsNum = callsNum;
    }

    public void setHoursFlow(final String hoursFlow) {
        this.hoursFlow = hoursFlow;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LocalDayChannelInfoEsSum)) return false;
        final LocalDayChannelInfoEsSum other = (LocalDayChannelInfoEsSum) o;
        // The other object can refuse the match, so a subclass that narrows canEqual keeps equals
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Each field uses the null-safe test: two nulls match, and one null against a value does
        // not.
        final Object this$channelSum = this.getChannelSum();
        final Object other$channelSum = other.getChannelSum();
        if (this$channelSum == null ? other$channelSum != null : !this$channelSum.equals(other$channelSum))
            return false;
        final Object this$flow = this.getFlow();
        final Object other$flow = other.getFlow();
        if (this$flow == null ? other$flow != null : !this$flow.equals(other$flow)) return false;
        final Object this$channelSuccess = this.getChannelSuccess();
        final Object other$channelSuccess = other.getChannelSuccess();
        if (this$channelSuccess == null ? other$channelSuccess != null : !this$channelSuccess.equals(other$channelSuccess))
            return false;
        final Object this$channelFail = this.getChannelFail();
        final Object other$channelFail = other.getChannelFail();
        if (this$channelFail == null ? other$channelFail != null : !this$channelFail.equals(other$channelFail))
            return false;
        final Object this$callsNum = this.getCallsNum();
        final Object other$callsNum = other.getCallsNum();
        if (this$callsNum == null ? other$callsNum != null : !this$callsNum.equals(other$callsNum)) return false;
        final Object this$licenseToken = this.getLicenseToken();
        final Object other$licenseToken = other.getLicenseToken();
        if (this$licenseToken == null ? other$licenseToken != null : !this$licenseToken.equals(other$licenseToken))
            return false;
        final Object this$countDate = this.getCountDate();
        final Object other$countDate = other.getCountDate();
        if (this$countDate == null ? other$countDate != null : !this$countDate.equals(other$countDate)) return false;
        final Object this$recordTime = this.getRecordTime();
        final Object other$recordTime = other.getRecordTime();
        if (this$recordTime == null ? other$recordTime != null : !this$recordTime.equals(other$recordTime))
            return false;
        final Object this$hoursFlow = this.getHoursFlow();
        final Object other$hoursFlow = other.getHoursFlow();
        if (this$hoursFlow == null ? other$hoursFlow != null : !this$hoursFlow.equals(other$hoursFlow)) return false;
        // Reached only when all nine fields match.
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof LocalDayChannelInfoEsSum;
    }

    @Override
    public int hashCode() {
        // Covers the same nine fields as equals, in the same order, so equal objects hash alike.
        final int PRIME = 59;
        int result = 1;
        final Object $channelSum = this.getChannelSum();
        // A non-null Long adds its own hash: channelSum 7 hashes to 7, so the first step gives
        // 1*59+7 = 66. A null channelSum gives 1*59+43 = 102 instead.
        result = result * PRIME + ($channelSum == null ? 43 : $channelSum.hashCode());
        final Object $flow = this.getFlow();
        result = result * PRIME + ($flow == null ? 43 : $flow.hashCode());
        final Object $channelSuccess = this.getChannelSuccess();
        result = result * PRIME + ($channelSuccess == null ? 43 : $channelSuccess.hashCode());
        final Object $channelFail = this.getChannelFail();
        result = result * PRIME + ($channelFail == null ? 43 : $channelFail.hashCode());
        final Object $callsNum = this.getCallsNum();
        result = result * PRIME + ($callsNum == null ? 43 : $callsNum.hashCode());
        final Object $licenseToken = this.getLicenseToken();
        result = result * PRIME + ($licenseToken == null ? 43 : $licenseToken.hashCode());
        final Object $countDate = this.getCountDate();
        result = result * PRIME + ($countDate == null ? 43 : $countDate.hashCode());
        final Object $recordTime = this.getRecordTime();
        result = result * PRIME + ($recordTime == null ? 43 : $recordTime.hashCode());
        final Object $hoursFlow = this.getHoursFlow();
        result = result * PRIME + ($hoursFlow == null ? 43 : $hoursFlow.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, with nulls shown as the text null.
        return "LocalDayChannelInfoEsSum(licenseToken=" + this.getLicenseToken() + ", countDate=" + this.getCountDate() + ", channelSum=" + this.getChannelSum() + ", flow=" + this.getFlow() + ", channelSuccess=" + this.getChannelSuccess() + ", channelFail=" + this.getChannelFail() + ", recordTime=" + this.getRecordTime() + ", callsNum=" + this.getCallsNum() + ", hoursFlow=" + this.getHoursFlow() + ")";
    }
}
