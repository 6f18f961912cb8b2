// Stand-in for the ByteDance security SDK switch (minified name): off (not served by any registry); used only by code nothing in the app reaches.
package ms.bd.c;

public class c0 {
    public static int a() {
        return 0;
    }
}
