/*
 * Left-pads strings to a target length, either with zeros or with a given filler.
 */
package com.teldatro.device.common.util;

public class StringUtil {

    private StringUtil() {
    }

    /**
     * 流水号拼装
     *
     * @param length 拼装长度
     * @param body   拼装内容
     * @return 结果
     */
    public static String format(Integer length, String body) {
        int length1 = body.length();
        StringBuilder bodyBuilder = new StringBuilder(body);
        // A body already at or past length is returned unchanged, and a null length throws on
        // unboxing; format(6,"123") gives "000123".
        for (int i = 0; i < (length - length1); i++) {
            bodyBuilder.insert(0, "0");
        }
        return bodyBuilder.toString();
    }

    /**
     * 给字符串前添加字符
     *
     * @param c      补齐字符
     * @param length 补齐后长度
     * @param target 目标字符串
     */
    public static String flushLeft(String c, int length, String target) {
        String cs = "";
        if (target.length() < length) {
            // target is reassigned only after the loop, so the count stays fixed; a
            // multi-character filler repeats that many times and can exceed length.
            for (int i = 0; i < length - target.length(); i++)
                cs = c + cs;
            target = cs + target;
        }

        return target;
    }

    public static void main(String[] args) {
        // Prints "-0120": one filler before four characters.
        String a = "0120";
        System.out.println(flushLeft("-",5,a));
    }

}
