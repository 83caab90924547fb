/*
 * Shortens a numeric count for display. Empty input gives "0", while non-numbers and values below
 * 99999 come back unchanged. Larger values keep only the leading digit of the ten-thousands count:
 * 99999 and 123456 both give "10万+", and 250000 gives "20万+".
 */
package app.util;

import android.text.TextUtils;

public class CountFormatter {
    public static  String formatCount(String count){
        if(TextUtils.isEmpty(count)){
            return "0";
        }
        try {
            int intCount = Integer.parseInt(count);
            if(intCount >=99999) {
                if (intCount == 99999) {
                    count = "10万+";
                } else {
                    char[] chars = String.valueOf(intCount / 10000).toCharArray();
                    String temp = String.valueOf(chars[0]);
                    for (int i = 0; i < chars.length - 1; i++) {
                        temp += "0";
                    }
                    count = temp + "万+";
                }
            }
        }catch (Exception e){}
        return count;
    }
}
