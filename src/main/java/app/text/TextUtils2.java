/*
 * Static helpers that build strings from a prefix and a value, fill or start StringBuilder
 * instances, copy rectangle colors into lists as boxed integers, log errors through Android's Log,
 * and remap a float linearly. The methods keep no state of their own, and the ones taking a
 * builder or list change the object the caller passes in.
 */
package app.text;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.minetra.freenote.view.font_color_selector.RadiusRectangle;
import com.minetra.freenote.view.paintview.color.FnPaintRadiusRectangle;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class TextUtils2 {
    /**
     * Shifts by offset, scales, then adds padding: v=10, offset=2, multiplier=3, padding=1 gives
     * (10-2)*3+1=25.
     */
    public static float mapValue(float v, float offset, float multiplier, float padding) {
        return (v - offset) * multiplier + padding;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * The Uri is turned into text by its toString; a null uri or prefix becomes the text "null".
     */
    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String separator) {
        return prefix + fragment + separator;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The builder keeps the appended text, and the returned String covers its whole content,
     * including anything appended earlier.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * The description reflects the parser's position at call time, so calling this after advancing
     * reports the later position.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder startBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder joinToBuilder(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * The value goes to the constructor, so a null value throws NullPointerException, whereas
     * append(null) in startBuilder adds "null".
     */
    public static StringBuilder newBuilderWith(String value, String delimiter) {
        return new StringBuilder(value).append(delimiter);
    }

    /**
     * The color is boxed into the raw list, which must accept additions.
     */
    public static void collectColor(RadiusRectangle rectangle, List list) {
        list.add(Integer.valueOf(rectangle.getColor()));
    }

    public static void collectPaintColor(FnPaintRadiusRectangle rectangle, List list) {
        list.add(Integer.valueOf(rectangle.getColor()));
    }

    /**
     * Only the exception's toString is logged, not its stack trace.
     */
    public static void logError(String prefix, Exception exception, String tag) {
        Log.e(tag, prefix + exception);
    }

    public static void logThrowable(String prefix, Throwable throwable, String tag) {
        Log.e(tag, prefix + throwable);
    }

    /**
     * Nothing is returned, so the caller reads the result from the builder.
     */
    public static void appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * For example, "id=", 7 and ";" give "id=7;".
     */
    public static String joinIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static StringBuilder concatToBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder concatToBuilder3(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static String concatPair(String left, String right) {
        return left + right;
    }
}
