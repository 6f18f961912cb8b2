/*
 * Base callback that routes a parsed RequestResult by its status code to overridable handlers,
 * after a configurable delay. Code 0 passes the payload to onData, while other codes show the
 * server message, and 401 also logs the user out first. Network failures show a generic message,
 * with the raw error appended in debuggable builds. onFinish runs after every outcome, so
 * subclasses can end a loading state there.
 */
package unnamed;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.RequestResult;

public class RequestResultCallback<T> implements ResultCallback<RequestResult<T>> {

    /**
     * Delay in milliseconds passed to ResourceUtils.runDelayed for both success and failure; it is
     * 0 unless set by the constructor.
     */
    public int delayMillis = 0;

    public RequestResultCallback() {
    }

    public RequestResultCallback(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void onFinish() {
    }

    public void handleUnauthorized(String msg) {
        UserSession.logout2(ResourceUtils.getContext());
        ToastUtils.showText(msg);
    }

    public void handleServerError(RequestResult<T> data) {
        ToastUtils.showMessage(ResourceUtils.getContext(), data.getM());
    }

    public void onData(T data) {

    }

    public void handleData(RequestResult<T> data) {
        onData(data.getD());
    }

    public void showError(String msg) {
        ToastUtils.showMessage(ResourceUtils.getContext(), msg);
    }

    public void handleMessageError(RequestResult<T> data) {
        showError(data.getM());
    }

    public void handleForbidden(RequestResult<T> data) {
        ToastUtils.showMessage(ResourceUtils.getContext(), data.getM());
    }

    @Override
    public void onSuccess(final RequestResult<T> data) {
        ResourceUtils.runDelayed(() -> {
            switch (data.getC()) {
                case 0:
                    handleData(data);
                    break;
                // Codes 1 and 400 share the message-error path, which shows data.getM() through
                // showError.
                case 1:
                case 400:
                    handleMessageError(data);
                    break;
                case 401:
                    handleUnauthorized(data.getM());
                    break;
                case 403:
                    handleForbidden(data);
                    break;
                default:
                    handleServerError(data);
                    break;
            }
            onFinish();
        }, delayMillis);
    }

    @Override
    public void onFailure(final String msg) {
        ResourceUtils.runDelayed(() -> {
            String showMsg = ResourceUtils.getString(R.string.net_boom);
            // Debuggable builds append the raw failure message in parentheses and pass 1 rather
            // than 0 to showToast.
            boolean isDebug = FileUtils.isDebuggable(ResourceUtils.getContext());
            if (isDebug) {
                showMsg += "(" + msg + ")";
            }
            ToastUtils.showToast(showMsg, isDebug ? 1 : 0);
            onFinish();
        }, delayMillis);
    }
}
