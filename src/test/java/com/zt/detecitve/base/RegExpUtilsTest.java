/*
 * Fixes by example what each RegExpUtils check accepts: mobile numbers, letter-and-digit
 * passwords, numbers, one-digit strings and Chinese-only text, plus how subString shortens text.
 */
package com.zt.detecitve.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zt.detecitve.base.utils.RegExpUtils;

import org.junit.Test;

public class RegExpUtilsTest {
    @Test
    public void phoneNumberNeedsElevenDigitsStartingWithOneAndAValidSecond() {
        assertTrue(RegExpUtils.isConformPhoneNumber("13812345678"));
        assertFalse(RegExpUtils.isConformPhoneNumber("1381234567"));
        // Rejected for its second digit 2; the ten-digit, spaced and empty inputs fail as well.
        assertFalse(RegExpUtils.isConformPhoneNumber("12812345678"));
        assertFalse(RegExpUtils.isConformPhoneNumber("138 1234 5678"));
        assertFalse(RegExpUtils.isConformPhoneNumber(""));
    }

    @Test
    public void passwordMixesLettersAndDigits() {
        assertTrue(RegExpUtils.isConformPwd("abc123"));
        assertFalse(RegExpUtils.isConformPwd("123456"));
        assertFalse(RegExpUtils.isConformPwd("abcdef"));
        // Letters and digits are mixed here, but four characters are too few.
        assertFalse(RegExpUtils.isConformPwd("ab12"));
    }

    @Test
    public void numbersAndChineseWords() {
        assertTrue(RegExpUtils.isNum("007"));
        // Leading zeros pass, but a string of only zeros does not.
        assertFalse(RegExpUtils.isNum("000"));
        assertTrue(RegExpUtils.isPwdHeard("7"));
        assertFalse(RegExpUtils.isPwdHeard("77"));
        assertTrue(RegExpUtils.isChineseWord("位置"));
        assertFalse(RegExpUtils.isChineseWord("位置a"));
    }

    @Test
    public void subStringCutsAndMarksOnlyLongText() {
        // Text longer than the limit keeps that many characters plus a " ... " suffix; text at the
        // limit is unchanged, and null gives an empty string.
        assertEquals("abc ... ", RegExpUtils.subString("abcdef", 3));
        assertEquals("abc", RegExpUtils.subString("abc", 3));
        assertEquals("", RegExpUtils.subString(null, 3));
    }
}
