package unnamed;

import java.util.HashMap;

/**
 * Parameters of one request, sent as query (GET) or form fields (POST).
 */
public class RequestParams extends HashMap<String, String> {
}
