/*
 * Describes one detection area as four corner points A to D, each an x/y pair of doubles, plus a
 * numeric type code, an optional index, a name and an extra string. The fields are plain storage
 * with getters and setters, and toString writes all of them out in one line for logs.
 */
package com.teldatro.device.signalling.model.request;

public class DetectAreaInfoBean {
    /**
     * 0 禁止区 1 排除区 2 检测区 3危险区
     */

    private int direction;

    /**
     * The corners are primitive doubles that default to 0.0, so a corner that was never set reads
     * as the origin and cannot be told apart from a real point at (0, 0). The same holds for
     * direction: an unset value reads as 0, which is the first code in the list above.
     */
    private double pointAX;

    private double pointAY;

    private double pointBX;

    private double pointBY;

    private double pointCX;

    private double pointCY;

    private double pointDX;

    private double pointDY;

    /**
     * Boxed Integer, unlike direction, so a missing index stays null instead of becoming 0.
     */
    private Integer index;

    private String name;

    private String param1;

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public double getPointAX() {
        return pointAX;
    }

    public void setPointAX(double pointAX) {
        this.pointAX = pointAX;
    }

    public double getPointAY() {
        return pointAY;
    }

    public void setPointAY(double pointAY) {
        this.pointAY = pointAY;
    }

    public double getPointBX() {
        return pointBX;
    }

    public void setPointBX(double pointBX) {
        this.pointBX = pointBX;
    }

    public double getPointBY() {
        return pointBY;
    }

    public void setPointBY(double pointBY) {
        this.pointBY = pointBY;
    }

    public double getPointCX() {
        return pointCX;
    }

    public void setPointCX(double pointCX) {
        this.pointCX = pointCX;
    }

    public double getPointCY() {
        return pointCY;
    }

    public void setPointCY(double pointCY) {
        this.pointCY = pointCY;
    }

    public double getPointDX() {
        return pointDX;
    }

    public void setPointDX(double pointDX) {
        this.pointDX = pointDX;
    }

    public double getPointDY() {
        return pointDY;
    }

    public void setPointDY(double pointDY) {
        this.pointDY = pointDY;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints all twelve fields in declaration order. The name and param1 strings are wrapped in
     * single quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "DetectAreaInfoBean{" +
                "direction=" + direction +
                ", pointAX=" + pointAX +
                ", pointAY=" + pointAY +
                ", pointBX=" + pointBX +
                ", pointBY=" + pointBY +
                ", pointCX=" + pointCX +
                ", pointCY=" + pointCY +
                ", pointDX=" + pointDX +
                ", pointDY=" + pointDY +
                ", index=" + index +
                ", name='" + name + '\'' +
                ", param1='" + param1 + '\'' +
                '}';
    }
}
