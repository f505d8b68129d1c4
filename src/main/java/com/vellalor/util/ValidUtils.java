/*
 * Checks phone numbers with one regex: 11 digits, a leading 1, then 3 to 9. Checks 18-character
 * identity numbers in order: shape, then birth date, then the weighted check character, returning
 * the first failure's message.
 */
package com.vellalor.util;

import java.util.regex.Pattern;

/**
 * Checks of phone numbers and resident identity card numbers.
 */
public class ValidUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Each of the first 17 digits is multiplied by the weight at its index. The sum mod 11 picks
     * the expected last character from ID_CHECK_CODES; for example, a sum of 167 leaves 2, which
     * demands X.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isPhoneValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * "1" for a valid 18-digit number (format, birth date and check digit), else the reason.
     */
    public static String IDCardValidate(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return "身份证号码格式错误";
        }
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA);
            // Strict parsing makes 19990230 fail instead of rolling over into March.
            format.setLenient(false);
            format.parse(id.substring(6, 14));
        } catch (java.text.ParseException e) {
            return "身份证生日无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (Character.toUpperCase(id.charAt(17)) != ID_CHECK_CODES.charAt(sum % 11)) {
            return "身份证校验码错误";
        }
        return "1";
    }
}
