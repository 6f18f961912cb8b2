/*
 * Abstract Glide request listener that asks subclasses for a further onResourceReady overload with
 * an extra isAlternateCacheKey flag.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * @param <ResourceT> The type of resource that was loaded.
 */
@Deprecated
public abstract class ResourceRequestListener<ResourceT> implements RequestListener<ResourceT> {

    /**
     * This is separate from RequestListener's own five-argument onResourceReady, which this class
     * does not implement.
     */
    public abstract boolean onResourceReady(
            ResourceT resource,
            Object model,
            Target<ResourceT> target,
            DataSource dataSource,
            boolean isFirstResource,
            boolean isAlternateCacheKey);
}
