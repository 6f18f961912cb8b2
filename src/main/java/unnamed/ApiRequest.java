/*
 * ApiRequest is either the request itself or a wrapper around another request. run hands whichever
 * applies to a new RequestTask together with the stored callback.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * Either a request of its own (anonymous subclasses give the key and params) or, built from a
 * request and a callback, a task for HttpManager that runs that request.
 */
public class ApiRequest<T> extends JsonRequest<RequestResult<T>> implements Runnable {

    public JsonRequest<?> request;
    public ResultCallback<?> callback;

    public ApiRequest() {
    }

    public ApiRequest(JsonRequest<?> request, ResultCallback<?> callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public String getInterfaceKey() {
        return request.getInterfaceKey();
    }

    @Override
    public void run() {
        // With the no-argument constructor, request is null, so this object itself is sent and
        // callback stays null.
        new RequestTask<T>(request != null ? request : this, callback).run();
    }
}
