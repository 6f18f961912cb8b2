package unnamed;

import android.os.Build;

public class SmartBarDetector {
    
    public static boolean isMeizu = false;
    /**
     * Uses reflection to look for {@code Build.hasSmartBar()}; if it is missing,
     * sets {@code isMeizu} when the device brand contains "Meizu".
     */
    public static void checkMeizu() {
        try {
            // The brand fallback runs only when the method is absent. Because of |=, an earlier
            // true is never cleared.
            Build.class.getMethod("hasSmartBar");
        } catch (NoSuchMethodException e) {
            // Fallback to the brand checking approach if hasSmartBar() is missing
            isMeizu |= Build.BRAND.contains("Meizu");
        }
    }
}
