/*
 * Passes a resource through unchanged, for decode paths whose decoded type is already the
 * requested type; one shared instance serves every type.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * A {@link ResourceTranscoder} that returns the {@link Resource<Z>} given to it without
 * further transformation.
 */
public class IdentityResourceTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    @SuppressWarnings("unchecked")
    public static final IdentityResourceTranscoder<?> INSTANCE = new IdentityResourceTranscoder<Object>();

    /**
     * The unchecked cast holds for any Z because transcode never inspects the resource and only
     * returns it.
     */
    public static <Z> ResourceTranscoder<Z, Z> get(){
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }

    @Nullable
    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> resource, @NonNull Options options){
        return resource;
    }
}
