package com.zt.detective.utils;

import java.math.BigDecimal;

/**
 * 高精度计算工具，所有BigDecimal对象均由String构造器创建，以保证计算结果不失真
 */

public class BigDecimalUtils {

    /**
     * 提供精确加法计算的add方法
     *
     * @param value1 被加数
     * @param value2 加数
     * @param scale  保留的小数位数
     * @return 两个参数的和
     */
    public static String add(String value1, String value2, int scale) {

        // Every method rejects a negative scale first. Values must parse with BigDecimal(String),
        // or a NumberFormatException is thrown.
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        // HALF_UP rounds ties away from zero: add("1.005","0",2) gives "1.01" and
        // add("-1.005","0",2) gives "-1.01".
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确减法运算的sub方法
     *
     * @param value1 被减数
     * @param value2 减数
     * @param scale  保留的小数位数
     * @return 两个参数的差
     */
    public static String sub(String value1, String value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确乘法运算的mul方法
     *
     * @param value1 被乘数
     * @param value2 乘数
     * @param scale  保留的小数位数
     * @return 两个参数的积
     */
    public static String mul(String value1, String value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供相对精确的除法运算，按指定小数位数四舍五入
     *
     * @param value1 被除数
     * @param value2 除数
     * @param scale  保留的小数位数
     * @return 两个参数的商
     */
    public static String div(String value1, String value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        // Rounds the quotient straight to scale, so non-terminating results do not throw:
        // div("1","3",2) gives "0.33". A zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param value 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static String round(String value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        BigDecimal b1 = new BigDecimal(value);
        return b1.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的求余运算处理。
     *
     * @param value1 被除数
     * @param value2 除数
     * @param scale  小数点后保留几位
     * @return 余数
     */
    public static String remainder(String value1, String value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        // The remainder takes the sign of value1: remainder("-7","3",0) gives "-1".
        return b1.remainder(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * @param bd1 第一个数
     * @param bd2 第二个数
     * @return bd1大于bd2时返回true
     */
    public static boolean compare(String bd1, String bd2) {
        BigDecimal b1 = new BigDecimal(bd1);
        BigDecimal b2 = new BigDecimal(bd2);
        // Only strictly greater returns true. "1.0" and "1.00" compare equal, so the result is
        // false.
        if (b1.compareTo(b2) > 0) {
            return true;
        } else {
            return false;
        }
    }
}
