/*
 * Limits an edit field to a non-negative decimal with at most two digits after the point and a
 * value of at most 2000. Each insertion passes rule checks first: only digits and dots, no second
 * dot, no leading dot, no digit after a lone 0. It also blocks typing past the second fraction
 * digit. The resulting text is then parsed, and the input is refused if it won't parse or is over
 * the limit.
 */
package com.garvora.magic.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    private static final String DOT = ".";
    private static final String ZERO = "0";
    private static final int MAX_VALUE = 2000;
    private static final int MAX_DECIMAL_DIGITS = 2;//小数点后有位数
    /**
     * The whole source must match, so only digits and dots pass; a pasted "1.2.3" passes here but
     * fails parsing later.
     */
    Pattern pattern = Pattern.compile("([0-9]|\\.)*");
    /**
     *
     * @param source 要输入的字符串
     * @param sourceStart 要输入的字符串的起始位置
     * @param sourceEnd 要输入的字符串的结束位置
     * @param destination 输入框中的文本
     * @param destinationStart 输入框中光标的起始位置
     * @param destinationEnd 输入框中光标的结束位置
     */
    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned destination, int destinationStart, int destinationEnd) {
        String sourceText = source.toString();
        String destText = destination.toString();
        // An empty source, as on deletion, returns "", which lets the deletion go through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = pattern.matcher(source);
        //判断需要输入的字符串是否符合规则
        //已输入的字符串中存在“.”，判断是否已经有两位小数；最大值是否超过2000,还有就是小数点后第三位处理，不输入
        if (destText.contains(DOT)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (DOT.equals(sourceText)) {
                    return "";
                }
                //此处内容是已经有了“.”，在要输入的位置之后
                if ((destinationEnd - destText.indexOf(DOT)) > MAX_DECIMAL_DIGITS) {
                    CharSequence end = destination.subSequence(destinationStart, destinationEnd);
                    return end;
                }
            }
        } else {
            if (!matcher.matches()){
                return "";
            }else{
                if (DOT.equals(sourceText) && TextUtils.isEmpty(destText)){
                    return "";
                }else if (ZERO.equals(destText)&&!DOT.equals(sourceText)){
                    return "";
                }
            }
        }
        //判断输入后的数值是否超过MAX_VALUE
        double sumValue;
        try {
            // The candidate text is the destination with the source inserted at destinationEnd. If
            // it can't be parsed, the input is refused.
            sumValue = Double.parseDouble(destText.substring(0, destinationEnd) + sourceText + destText.substring(destinationEnd));
        } catch (NumberFormatException e) {
            return "";
        }
        // For example, "200" plus "1" gives 2001 > 2000, so the input is refused.
        if(sumValue>MAX_VALUE){
            CharSequence end = destination.subSequence(destinationStart, destinationEnd);
            return end;
        }
        return destination.subSequence(destinationStart, destinationEnd) + sourceText;
    }

}
