package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * Request with a text payload (danmaku); callers give only the key.
 */
public abstract class InterfaceKeyProvider extends JsonRequest<RequestResult<String>> {
}
