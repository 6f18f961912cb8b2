package unnamed;

/**
 * Receiver of ad load results passed on by ProxyListener.
 */
public class AdEventBus implements AdLoadListener {
}
