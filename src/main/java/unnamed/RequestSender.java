/*
 * Sends a RequestSpec, which pairs a Request with its Callback and can enqueue them, returning a
 * Future.
 */
package unnamed;

import anet.channel.request.Request;

import java.util.concurrent.Future;

public interface RequestSender {

    Future send(RequestSpec requestSpec);

    interface RequestSpec {

        Request request();

        Callback callback();

        Future enqueue(Request request, Callback callback);
    }
}
