package app.text;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.v.t;

import c.c.b.a.f.a.t02;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>
 * A helper class for making text concatenations and such.
 * </p>
 */
public class TextHelper {


    /**
     * Multiplies |value| by |numerator|, divides the product by |denominator| and adds |offset|.
     * @param value The value to scale.
     * @param numerator The factor by which |value| is multiplied first.
     * @param denominator The divisor applied to the product.
     * @param offset The number added to the scaled value.
     * @return |value * numerator / denominator + offset|
     */
    public static int scaleAndOffset(int value, int numerator, int denominator, int offset)
    {
        // Integer math: the product is taken before dividing, so it can overflow, and the division
        // truncates toward zero. For example, 7, 3, 2, 1 gives 21 / 2 = 10, plus 1 = 11. A zero
        // denominator throws ArithmeticException.
        return value * numerator / denominator + offset;
    }

    /**
     * Returns the length of the specified string plus |ofst|; a |null| string counts as "null".
     * @param s The string whose length will be added to |ofst|.
     * @param ofst The offset.
     * @return The sum of the length of |s| and |ofst|.
     * @see String
     */
    public static int lengthWithOffset(String s, int ofst)
    {
        // String.valueOf turns null into "null", so a null string adds 4 to ofst instead of
        // throwing.
        return String.valueOf(s).length() + ofst;
    }

    /**
     * Constructs a character sequence prefixed with an initial string, and suffixed with another
     * string; between them is the specified fragment. (I.e. prefix-fragment-suffix)
     * @param prefix The string that will be prefixed before the specified fragment.
     * @param f The Fragment object that will be concatenated with the specified strings.
     * @param suffix The string that will be suffixed after the specified fragment.
     * @return The result of concatenating |"prefix-f-suffix"|.
     * @see String
     */
    public static String concatWithFragment(String prefix, Fragment f, String suffix)
    {
        // String concatenation calls the fragment's toString(), and a null fragment, prefix or
        // suffix appears as "null".
        return prefix + f + suffix;
    }

    /**
     * Constructs and returns a character sequence from the two specified ones.
     * @param s1 Will appear BEFORE s2 in the constructed character sequence.
     * @param s2 Will appear AFTER s1 in the constructed character sequence.
     * @return The constructed character sequence from the two specified ones; the result of
     *         concatenating "s1" with "s2".
     */
    public static String concatTwo(String s1, String s2)
    {
        return s1 + s2;
    }


    /**
     * Constructs and returns a character sequence from the three specified ones.
     * @param s1 Will appear 1ST in the constructed character sequence.
     * @param s2 Will appear 2ND in the constructed character sequence.
     * @param s3 Will appear 3RD in the constructed character sequence.
     * @return The constructed character sequence from the three specified ones; the result of
     *         appending "s1" with "s2" with "s3".
     */
    public static String concatThree(String s1, String s2, String s3)
    {
        return s1 + s2 + s3;
    }

    public static String appendTwoAndBuild(StringBuilder sb, String s1, String s2)
    {
        // This appends to the caller's builder, so sb keeps s1 and s2 afterwards.
        return sb.append(s1).append(s2).toString();
    }

    /**
     * Only msg and e are passed to t.E3. The returned exception carries neither of them.
     */
    public static RemoteException newRemoteException(String msg, Throwable e)
    {
        t.E3(msg, e);
        return new RemoteException();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String s1)
    {
        // The parser's position description goes first, then s1, and the caller's builder keeps
        // both.
        return sb.append(parser.getPositionDescription()).append(s1).toString();
    }

    /**
     * Reads one strong binder and then recycles the parcel, so the caller must not touch the
     * parcel after this returns.
     */
    public static c.c.b.a.d.a_2 readInterface(Parcel parcel)
    {
        c.c.b.a.d.a_2 result = c.c.b.a.d.a_2.a_3.G1(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    public static StringBuilder newBuilderWith(String s)
    {
        return new StringBuilder().append(s);
    }

    /**
     * Both t.D1 calls run before the map is updated. The map is keyed by s, so a duplicate key
     * replaces the earlier value.
     */
    public static void checkAndPut(String key, String value, t02 jsonObject, String checkValue, LinkedHashMap linkedHashMap, String s, t02 value2)
    {
        t.D1(key, value);
        t.D1(jsonObject, checkValue);
        linkedHashMap.put(s, value2);
    }

    /**
     * initSize only sets the starting capacity. The builder still grows if the four strings are
     * longer.
     */
    public static StringBuilder buildFourStrings(int initSize, String s1, String s2, String s3, String s4)
    {
        return new StringBuilder(initSize).append(s1).append(s2).append(s3).append(s4);
    }

    public static String concatStrings(int initSize, String s1, String s2)
    {
        return new StringBuilder(initSize).append(s1).append(s2).toString();
    }

    public static String concatThreeStrings(int initSize, String s1, String s2, String s3)
    {
        return new StringBuilder(initSize).append(s1).append(s2).append(s3).toString();
    }

    public static String concatFourStrings(int initSize, String s1, String s2, String s3, String s4)
    {
        return new StringBuilder(initSize).append(s1).append(s2).append(s3).append(s4).toString();
    }

    /**
     * The number is appended in decimal, so "Level " with 5 gives "Level 5".
     */
    public static String concatWithNumber(int initSize, String s, int number)
    {
        return new StringBuilder(initSize).append(s).append(number).toString();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb)
    {
        return sb.append(recyclerView.toString())
                .append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager())
                .append(", context:").append(recyclerView.getContext()).toString();
    }

    /**
     * The numbers are appended in decimal between the strings, so "r", 2, "c", 7 gives "r2c7".
     */
    public static String concatWithNumbers(int initSize, String s1, int number1, String s2, int number2)
    {
        return new StringBuilder(initSize).append(s1).append(number1).append(s2).append(number2).toString();
    }

    /**
     * The builder keeps the fragment text after the log call.
     */
    public static void logFragment(StringBuilder sb, Fragment fragment, String tag)
    {
        Log.d(tag, sb.append(fragment).toString());
    }

}
