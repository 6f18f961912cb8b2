// Stand-in for the ByteDance security SDK event report (minified name): reports go nowhere (not served by any registry); used only by code nothing in the app reaches.
package ms.bd.c;

public class b {
    public static void a(int event) {
    }
}
