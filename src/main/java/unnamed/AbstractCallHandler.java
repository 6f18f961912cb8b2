/*
 * Routes three numeric call codes to abstract string- and byte-based operations that subclasses
 * implement, but only while the app holds a required permission. handle builds the permission list
 * from a Bridge.invoke result and checks it against the current process. It returns null if any
 * check fails or throws, and only then switches on the code and unpacks obj into the arguments
 * each abstract method expects. Codes it does not list go to the base CallHandler. The
 * closeQuietly overloads close streams and absorb IOException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ms.bd.core.Bridge;
import ms.bd.core.Environment;
import ms.bd.core.handler.CallHandler;

public abstract class AbstractCallHandler extends CallHandler {

    @Override
    public Object handle(int i, int i1, long j, String str, Object obj) throws Throwable {

        // The list has exactly one entry, the bridge result cast to String.
        String[] necessary = new String[]{(String) Bridge.invoke(16777217, 0, 0L, "", new byte[]{})};

        // calls are only served while every required permission is granted
        boolean initialized;
        try {
            Context context = Environment.getInstance().getContext();
            int i2 = 0;
            while (true) {
                if (i2 >= necessary.length) {
                    initialized = true;
                    break;
                }
                if (context.checkPermission(necessary[i2],
                        android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                    initialized = false;
                    break;
                }
                i2 ++;
            }
        } catch (Throwable t) {
            // Any failure while reading the context or checking, such as a null context, counts as
            // not granted, so handle returns null and does not propagate the error.
            initialized = false;
        }
        if (!initialized) return null;


        switch (i) {
            case 196611:
                // Code 196611 expects obj to be a String; another type throws ClassCastException.
                return invokeStringPair(str, (String) obj);

            case 196610:
                return invokeString(str, (String) obj);

            case 196609: {
                // Code 196609 expects an Object[] whose element 0 is the byte payload and element
                // 1 the string passed as url.
                Object[] arr = (Object[]) obj;
                return invokeWithBytes(str, (byte[]) arr[0], (String) arr[1]);
            }

            default:
                // Codes not handled here keep the base class behaviour.
                return super.handle(i, i1, j, str, obj);

        }
    }

    public abstract Object[] invokeStringPair(String name, String str1);

    public abstract Object[] invokeWithBytes(String key, byte[] bytes, String url);

    public abstract Object[] invokeString(String name, String str1);

    public void closeQuietly(InputStream inputStream) {
        // Null streams are skipped, and a failed close is absorbed, so callers in finally blocks
        // carry on.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                String msg = (String) Bridge.invoke(16777217, 0, 0L, "", new byte[]{});
            }
        }
    }

    public void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                String msg = (String) Bridge.invoke(16777217, 0, 0L, "", new byte[]{});
            }
        }
    }
}
