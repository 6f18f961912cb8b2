/*
 * JSON request that parses its response with Gson into a RequestResult with an untyped Object
 * payload; the method code and interface key are fixed constants returned to the JsonRequest base.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

public class ResultRequest extends JsonRequest<RequestResult<Object>>
{
    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
    
    @Override
    public String getInterfaceKey() {
        return "djIvbW9tZW50L2lzY2FucHVibGlzaA==";
    }
    
    @Override
    public RequestResult<Object> parseJson(final String s) {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds
        // RequestResult<Object> rather than a raw type.
        return new Gson().fromJson(s, new TypeToken<RequestResult<Object>>() {}.getType());
    }
}
