/*
 * Subclasses define how each T is written and released; write may throw any Exception, so callers
 * must handle failures.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.OutputStream;

/**
 * Writes data of type T to a stream, and recycles it when it is no longer used.
 */
public abstract class BaseEncoder<T> {

    public abstract void recycle(@NonNull T data, @NonNull Context context);

    public abstract void write(@NonNull T data, @NonNull OutputStream outputStream) throws Exception;
}
