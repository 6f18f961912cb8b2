/*
 * Delegates hostname checks to the default verifier HttpsURLConnection currently holds, so it can
 * be used wherever a HostnameVerifier is required.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier{

    /**
     * Verifies the hostname with the platform's default hostname verifier.
     */
    @Override
    public boolean verify(String s, SSLSession sslSession){
        // Fetches the default verifier on every call, so later changes to the default take effect.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
