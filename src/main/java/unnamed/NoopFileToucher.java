/*
 * FileToucher whose touch leaves the file as it is and never throws.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class NoopFileToucher implements FileToucher {
    @Override
    public void touch(File unSatisfiedFile) throws IOException {

    }
}
