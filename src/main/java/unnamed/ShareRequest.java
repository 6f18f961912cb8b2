/*
 * Abstract base that fixes the request method code at 1 and leaves everything else to subclasses.
 */
package unnamed;

/**
 * 分享类请求的基类：子类给出接口 key 和解析，参数由调用方给出。
 */
public abstract class ShareRequest<T> extends JsonRequest<T> {

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
