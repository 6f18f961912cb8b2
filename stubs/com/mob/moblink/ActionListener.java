// Stand-in for the MobLink result listener (not served by any registry).
package com.mob.moblink;

public interface ActionListener<T> {
    void onResult(T result);

    void onError(Throwable throwable);
}
