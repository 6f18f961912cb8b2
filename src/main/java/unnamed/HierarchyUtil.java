/*
 * Builds a Fresco drawee hierarchy with the given rounding and one resource as both placeholder
 * and failure image, so a failed load looks the same as one still loading.
 */
package unnamed;

import android.content.Context;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;

public class HierarchyUtil {

    public static GenericDraweeHierarchy createHierarchy(Context context, RoundingParams roundingParams, int placeholderResId) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setRoundingParams(roundingParams)
                .setPlaceholderImage(placeholderResId)
                .setFailureImage(placeholderResId)
                .build();
    }
}
