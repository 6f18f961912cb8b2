// Stand-in for the ByteDance security SDK call handler base (not served by any registry); used only by code nothing in the app reaches.
package ms.bd.core.handler;

public abstract class CallHandler {
    public Object handle(int what, int arg, long value, String text, Object data) throws Throwable {
        return null;
    }
}
