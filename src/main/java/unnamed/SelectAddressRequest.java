/*
 * Sends the id of the address at a list position to address/set-default and parses the reply as a
 * result whose payload has no fixed type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.adapter.my.PersonInfoMyAddressAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;

public class SelectAddressRequest extends JsonRequest<RequestResult<Object>> {

    public PersonInfoMyAddressAdapter adapter;
    public int position;

    public SelectAddressRequest(PersonInfoMyAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public String getInterfaceKey() {
        return "address/set-default";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The id is read from the adapter when params are built, so the item at that position then
        // is the one sent; a position outside the list throws.
        params.put("address_id", String.valueOf(adapter.getItem(position).getAddress_id()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<Object> parseJson(String json) {
        // A new Gson is made on each call; the Object payload leaves the reply data untyped.
        return new Gson().fromJson(json, new TypeToken<RequestResult<Object>>() {
        }.getType());
    }
}
