// Stand-in for the ByteDance security SDK log callback holder (minified name) (not served by any registry); used only by code nothing in the app reaches.
package ms.bd.c;

import java.util.Map;

public class m1 {
    public interface a {
        void a(String s);

        void b(String s);

        void c(String s);

        void d(String s);

        void e(String s);

        String f();

        Map<String, String> g(String s, byte[] bytes);
    }
}
