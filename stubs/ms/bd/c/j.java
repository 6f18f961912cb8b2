// Stand-in for the ByteDance security SDK request counter holder (minified name) (not served by any registry); used only by code nothing in the app reaches.
package ms.bd.c;

public class j {
    public static class a {
        public int requests;
        public int responses;
        public int failures;

        public void a(String url) {
            requests++;
        }

        public void b(String header, int code) {
            failures++;
        }

        public void c(String header, int code) {
            responses++;
        }
    }
}
