/*
 * RequestTask posts one of these two methods to the main thread on each run.
 */
package unnamed;

public interface ResultCallback<T> {

    void onSuccess(T data);

    void onFailure(String msg);
}
