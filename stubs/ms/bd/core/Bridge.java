// Stand-in for the ByteDance security SDK call gate: the stand-in holds no strings and answers null (not served by any registry); used only by code nothing in the app reaches.
package ms.bd.core;

public class Bridge {
    public static Object invoke(int what, int arg, long value, String text, byte[] data) {
        return null;
    }
}
