/*
 * Checks that a request sent through RequestManager to a stub API server reaches the matching
 * callback branch. A zero code yields a parsed bean, a nonzero code reaches the server-error
 * branch, and an unregistered key yields an error string and no bean. It also checks
 * decimal-string detection and reading a temporary file through FileDataSource. Each request test
 * starts its own stub, and send stops it after the wait.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.http.other.SwitchProtocol;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /**
     * The stub replies are registered under this same key, so the stub answers the request
     * SwitchProtocol sends.
     */
    private final String configKey = new SwitchProtocol().getInterfaceKey();

    /** Sends SwitchProtocol through RequestManager and records which branch of its callback ran. */
    private List<Object> send(ApiStubServer api) throws Exception {
        // Holds either a bean or a string, and the tests read only the first entry.
        List<Object> seen = new ArrayList<>();
        RequestManager.getInstance().execute(new RequestTask<>(new SwitchProtocol(), new RequestResultCallback<SwitchBean>() {
            @Override
            public void onData(SwitchBean bean) {
                seen.add(bean);
            }

            @Override
            public void handleServerError(RequestResult<SwitchBean> result) {
                seen.add("server error " + result.getC());
            }

            @Override
            public void onFailure(String msg) {
                seen.add("failure");
            }
        }));
        // Waits up to 5000 ms for any branch to add an entry. If none runs in time, seen stays
        // empty and the caller's get(0) throws.
        AppHost.runUntil(() -> !seen.isEmpty(), 5000);
        api.stop();
        return seen;
    }

    @Test
    public void configReplyReachesTheCallbackAsParsedBean() throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.replies(configKey,
                "{\"c\":0,\"m\":\"\",\"d\":{\"function\":{\"open_adv\":{\"status\":true},\"adv_type\":{\"status\":12}}}}"));
        List<Object> seen = send(api);
        SwitchBean bean = (SwitchBean) seen.get(0);
        assertTrue(bean.getFunction().getOpen_adv().isStatus());
        assertEquals(12, bean.getFunction().getAdv_type().getStatus());
        // The stub records requests per key, and the config request is expected to use GET.
        assertEquals("GET", api.getRequests(configKey).get(0).method);
    }

    @Test
    public void errorCodeReachesTheServerErrorBranch() throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.replies(configKey, "{\"c\":500,\"m\":\"busy\",\"d\":null}"));
        assertEquals("server error 500", send(api).get(0));
    }

    @Test
    public void keyWithoutReplyReachesAnErrorBranchAndNoBean() throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.replies());
        Object first = send(api).get(0);
        // Only the type is checked, since either error branch adds a string. The message shows the
        // entry if the assertion fails.
        assertTrue(String.valueOf(first), first instanceof String);
    }

    /** A decimal is digits with at most one dot between digit groups: another character there is no number. */
    @Test
    public void decimalNeedsADotBetweenItsDigitGroups() {
        assertTrue(StringFormatter.isDecimalNumber("12.5"));
        assertFalse(StringFormatter.isDecimalNumber("12a5"));
    }

    /** A file source opens an existing file for reading and reads it from the position sought. */
    @Test
    public void fileSourceReadsAnExistingFile() throws Exception {
        File file = File.createTempFile("source", ".bin");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        FileDataSource source = new FileDataSource(file);
        byte[] read = new byte[2];
        // Seeking to position 1 skips the first byte, so the two bytes read are 2 and 3, and
        // read[1] holds 3.
        source.seek(1, source.length());
        assertEquals(2, source.read(read, 0, 2));
        assertEquals(3, read[1]);
        source.close();
    }
}
