/*
 * Callbacks for when a view holder is bound with a payload and later recycled.
 */
package unnamed;

public interface ViewHolderCallback {

    void onViewHolderBound(Request2<?> request, Key key, Payload<?> payload);

    void onViewHolderRecycled(Request2<?> request, Key key);
}
