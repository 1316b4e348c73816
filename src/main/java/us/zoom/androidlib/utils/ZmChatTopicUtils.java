/*
 * Builds a default chat topic label from member names, keeping as many as fit a pixel width
 * measured with a Paint and adding "+N" for the rest, optionally inside a "%s" template.
 */
package us.zoom.androidlib.utils;

import android.graphics.Paint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 生成 chat topic 缺省文案
 */
public class ZmChatTopicUtils {
    /**
     * Yields text cut to 1 through length-2 characters after pre, each with an ellipsis and ",
     * +num" when num is positive: "Alice", "Bob, ", 2 gives "Bob, A…, +2", "Bob, Al…, +2", "Bob,
     * Ali…, +2"; two characters or fewer give an empty list.
     */
    @Nullable
    public static List<String> generateCombo(String text, String pre, int num, @Nullable String mark) {
        if (TextUtils.isEmpty(text)) return null;
        List<String> result = new LinkedList<>();
        int index = 1;
        while (index < text.length() - 1) {
            String tmp = pre + text.subSequence(0, index).toString() + "…";
            if (num > 0) tmp += ", ";
            if (num > 0) tmp += "+" + num;
            if (mark != null && !TextUtils.isEmpty(mark))
                tmp = mark.replaceFirst("%s", Matcher.quoteReplacement(tmp));
            result.add(tmp);
            index++;
        }

        return result;
    }

    public static String preSequenceGenerator(List<String> members, int maxWidth, Paint paint, int memberCount, @Nullable String mark) {
        if (members.isEmpty()) return "";
        String result = "", tmp = "";
        // Raising memberCount to the list size keeps the "+N" count from falling below the number
        // of names given.
        if (memberCount < members.size()) {
            memberCount = members.size();
        }
        result = "+" + memberCount;
        if (mark != null && !TextUtils.isEmpty(mark))
            result = mark.replaceFirst("%s", result);
        int i = 0;
        while (i < members.size()) {
            // Members still unnamed after name i: with memberCount 5, after "Ann, Bob, " this is
            // 3, giving "Ann, Bob, +3".
            int rangdyNum = memberCount - i - 1;
            String pre = tmp;
            tmp += (i < memberCount - 1) ? (members.get(i) + ", ") : ( members.get(i) );
            String current = tmp;
            if (rangdyNum > 0) {
                current += "+" + rangdyNum;
            }
            if (mark != null && !TextUtils.isEmpty(mark))
                current = mark.replaceFirst("%s", Matcher.quoteReplacement(current));
            if (paint.measureText(current) <= maxWidth) {
                result = current;
            } else {
                // 整个名字放不下时，尝试截断当前名字
                List<String> strings = generateCombo(members.get(i), pre, rangdyNum, mark);
                if (strings != null) {
                    for (String val : strings) {
                        if (paint.measureText(val) <= maxWidth) {
                            result = val;
                        } else {
                            // Truncations only get longer, so the first overflow ends the search
                            // with the longest one that fitted.
                            return result;
                        }
                    }
                }
            }
            ++i;
        }

        return result;
    }
}
