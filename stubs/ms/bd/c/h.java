// Stand-in for the ByteDance security SDK call gate (minified name): the stand-in holds no strings and answers null (not served by any registry); used only by code nothing in the app reaches.
package ms.bd.c;

public class h {
    public static Object a(int what, int arg, long value, String text, byte[] data) {
        return null;
    }
}
