package unnamed;

/**
 * @param <ResourceT> The type of resource that was loaded.
 */
@Deprecated
public abstract class ResourceRequestListener<ResourceT> implements GlideRequestListener<ResourceT> {

    /**
     * Every subclass must implement this callback, which also receives whether an alternate cache
     * key was used.
     */
    public abstract boolean onResourceReady(
            ResourceT resource,
            Object model,
            ImageTarget<ResourceT> target,
            ImageDataSource dataSource,
            boolean isFirstResource,
            boolean isAlternateCacheKey);
}
