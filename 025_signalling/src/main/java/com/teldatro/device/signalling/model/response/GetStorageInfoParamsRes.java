/*
 * Holds result, storageStatus and two long capacity values, with setters that return this for
 * chaining and a toString that prints all four.
 */
package com.teldatro.device.signalling.model.response;

public class GetStorageInfoParamsRes {
    private int result;
    private int storageStatus;
    /**
     * Capacities are long, so values above Integer.MAX_VALUE (2147483647) fit; units are not fixed
     * here, and no check keeps usedCapacity at or below totalCapacity.
     */
    private long totalCapacity;
    private long usedCapacity;

    public int getResult() {
        return result;
    }

    /**
     * Returns this, so a caller can write new
     * GetStorageInfoParamsRes().setResult(0).setStorageStatus(1).
     */
    public GetStorageInfoParamsRes setResult(int result) {
        this.result = result;
        return this;
    }

    public int getStorageStatus() {
        return storageStatus;
    }

    public GetStorageInfoParamsRes setStorageStatus(int storageStatus) {
        this.storageStatus = storageStatus;
        return this;
    }

    public long getTotalCapacity() {
        return totalCapacity;
    }

    public GetStorageInfoParamsRes setTotalCapacity(long totalCapacity) {
        this.totalCapacity = totalCapacity;
        return this;
    }

    public long getUsedCapacity() {
        return usedCapacity;
    }

    public GetStorageInfoParamsRes setUsedCapacity(long usedCapacity) {
        this.usedCapacity = usedCapacity;
        return this;
    }

    @Override
    public String toString() {
        return "GetStorageInfoParamsRes{" +
                "result=" + result +
                ", storageStatus=" + storageStatus +
                ", totalCapacity=" + totalCapacity +
                ", usedCapacity=" + usedCapacity +
                '}';
    }
}
