package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public class ServiceChecker {
    /**
     * Returns true only if the package declares serviceName as exported, enabled and needing no
     * permission. The name must equal ServiceInfo.name exactly.
     */
    public static boolean isServiceExported(Context context, String pkgName, String serviceName) {
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo pkgInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SERVICES);
            ServiceInfo serviceInfos[] = pkgInfo.services;
            // Check if the service exists
            for (ServiceInfo s : serviceInfos) {
                if (
                        s.exported && // Check if the service is exported
                        s.enabled && // Check if the service is enabled
                        s.permission == null && // Check that the service requires no permission
                        s.name.equals(serviceName)
                ) {
                    return true;
                }
            }

        } catch (Throwable t) {
            // A missing package, a null services array or any other Throwable ends here and yields
            // false.
            t.printStackTrace();
        }
        return false;
    }
}
