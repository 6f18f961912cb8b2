/*
 * Receives login request updates, a finish signal, and four-string tracking events.
 */
package unnamed;

public interface CallbackListener {
    void onUpdate(LoginRequest request);

    void onFinish();

    void onTrack(String category, String action, String label, String value);
}
