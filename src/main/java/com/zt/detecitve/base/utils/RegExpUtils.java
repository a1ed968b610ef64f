package com.zt.detecitve.base.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName: RegExpUtils
 * @Description: 判断字符相关的工具类
 */
public class RegExpUtils {
    /**
     * 验证密码格式
     * @param password 密码值
     */
    public static boolean isConformPwd(String password) {
        //6~16位，数字和字母组合
        String str_pwd = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
        // Accepts 6 to 16 ASCII letters or digits, and rejects input made only of digits or only
        // of letters, so "abc123" passes while "123456" and "abcdef" fail.
        return match(str_pwd, password);
    }

    /**
     * 是否为单个数字字符
     * @param password 密码值
     */
    public static boolean isPwdHeard(String password) {
        String str_pwd = "[0-9]";
        // matches() must cover the whole input, so only a one-character string holding a single
        // digit returns true.
        return match(str_pwd, password);
    }

    /**
     * 是否数字
     *
     * @param text 指定的字符串
     * @return 是否为正整数格式
     */
    public static boolean isNum(String text) {
        // Needs at least one non-zero digit, so "007" passes while "0", "000" and "" fail.
        String str_num = "^[0-9]*[1-9][0-9]*$"; // 判断是否为数字
        return match(str_num, text);
    }

    /**
     * 验证手机格式
     *
     * @param phoneNumber 手机号码字符串
     * @return boolean 是否符合格式
     */
    public static boolean isConformPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Accepts exactly 11 digits: 1, then 3 to 9, then nine more.
        String REGEX_MOBILE = "^1[3-9][0-9]{9}$";
        return match(REGEX_MOBILE, phoneNumber);
    }

    /**
     * @param regex 正则表达式字符串
     * @param str   要匹配的字符串
     * @return 如果str 符合 regex的正则表达式格式,返回true, 否则返回 false;
     */
    private static boolean match(String regex, String str) {
        // The pattern is compiled again on every call, and a null str throws a
        // NullPointerException here.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 是否整数
     *
     * @param text 指定的字符串
     * @return 整数
     */
    private static boolean isInteger(String text) {
        String str_integer = "^[0-9]*[1-9][0-9]*$"; // 判断是否为整数
        return match(str_integer, text);
    }

    /**
     * 是否中文
     * @param text 指定的字符串
     */
    public static boolean isChineseWord(String text) {
        if(TextUtils.isEmpty(text)) return false;
        char[] cs = text.toCharArray();
        for (char c : cs) {
            if (!isChinese(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 截取字符串长度
     */
    public static String subString(String text, int length) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            if (length >= text.length()) {
                return text;
            } else {
                // The text is cut to length characters and " ... " is added only when it was cut,
                // so ("abcdef", 3) gives "abc ... ". A negative length throws.
                return text.substring(0, length) + " ... ";
            }
        }
    }


    public static boolean isChinese(char c) {
        // Each char is tested on its own. A supplementary character arrives as two surrogate chars
        // outside this range, so it is rejected.
        return c >= 0x4E00 && c <= 0x9FA5;// 根据字节码判断
    }
}
