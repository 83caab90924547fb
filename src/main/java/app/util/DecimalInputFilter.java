/*
 * Filters edits so the field holds a number no larger than 99.99, with one decimal point and at
 * most decimalDigits digits after it. Returning null accepts the edit, and returning "" rejects
 * it.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {

    public final float maxValue = 99.99f;
    public final int decimalDigits;

    public DecimalInputFilter(int decimalDigits) {
        super();
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!source.toString().matches("^[0-9|.]*$")) {
            return "";
        }
        int index = -1;
        int length = dest.length();
        for (int i = 0; i < length; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                index = i;
                break;
            }
        }
        //如果最开头是点,那补一个“0.”的前缀
        if (index < 0 && (source.equals(".") || source.equals(",")) && dstart==0 && length-dend<=decimalDigits) {
            // A point typed at the start becomes "0.", so typing "." in front of "5" gives "0.5".
            return "0.";
        }
        boolean isDecimalPointInput = source.equals(".") || source.equals(",");
        if (isDecimalPointInput && (length - dend)>decimalDigits) {
            return "";
        }
        //limit range, on the text as it would read after this edit
        try {
            // Parses the whole text as it would read after the edit. A deletion has an empty
            // source, so returning "" still deletes. A comma never parses, so it is rejected here
            // unless it was already turned into "0." above.
            float newNumber = Float.parseFloat(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, length));
            if (newNumber > maxValue) {
                return "";
            }
        } catch (NumberFormatException nfe) {
            return "";
        }

        if (index >= 0) {
            if (isDecimalPointInput) {
                // 只能输入一次小数点
                return "";
            }
            // 验证小数点精度，保证小数点后位数不超过 decimalDigits
            if (dend > index) {
                // length - index counts the point as well as the digits after it. With
                // decimalDigits 2, a digit after "1.2" passes (2 is not above 2), but one after
                // "1.23" does not (3).
                if ((length - index) > decimalDigits) {
                    return "";
                }
            }

        }

        return null;
    }
}
