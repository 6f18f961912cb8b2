/*
 * Keeps an ordered list of entries that pair model and data classes with loader factories; append
 * adds to the end, prepend to the front, and every lookup walks the list in that order. build
 * collects a loader from each entry whose classes are the same as or supertypes of the requested
 * ones, and several loaders are combined through the MultiModelLoaderFactory. While a factory is
 * building, its entry sits in loadersInUse, so a factory that calls back into the registry skips
 * it instead of recursing. Every public method is synchronized on the registry, and nested calls
 * from factories on the same thread re-enter that lock.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ModelLoaderRegistry {
  public static final MultiModelLoaderFactory DEFAULT_FACTORY = new MultiModelLoaderFactory();
  /**
   * One shared instance serves every type pair through the unchecked cast in emptyModelLoader;
   * this works because it handles no model and builds no data.
   */
  public static final ModelDataLoader<Object, Object> EMPTY_LOADER = new EmptyModelLoader();

  public final MultiModelLoaderFactory factory;
  public final List<LoaderEntry<?, ?>> entries = new ArrayList<>();
  /**
   * Holds the entries whose factories are running right now; it is emptied on any exception, so a
   * failed build leaves nothing blocked for later calls.
   */
  public final Set<LoaderEntry<?, ?>> loadersInUse = new HashSet<>();
  public final Pools.Pool<List<Throwable>> listPool;

  @SuppressWarnings("unchecked")
  @NonNull
  public static <Model, Data> ModelDataLoader<Model, Data> emptyModelLoader() {
    return (ModelDataLoader<Model, Data>) EMPTY_LOADER;
  }

  public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
    this(throwableListPool, DEFAULT_FACTORY);
  }

  @VisibleForTesting
  public ModelLoaderRegistry(
      @NonNull Pools.Pool<List<Throwable>> throwableListPool,
      @NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
    listPool = throwableListPool;
    factory = multiModelLoaderFactory;
  }

  public synchronized <Model, Data> void append(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull DataLoaderFactory<? extends Model, ? extends Data> factory) {
    // Order matters, because build lists loaders in entry order; prepend puts an entry ahead of
    // all existing ones.
    add(modelClass, dataClass, factory, /*append=*/ true);
  }

  public synchronized <Model, Data> void prepend(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull DataLoaderFactory<? extends Model, ? extends Data> factory) {
    add(modelClass, dataClass, factory, /*append=*/ false);
  }

  @NonNull
  public synchronized <Model, Data> List<DataLoaderFactory<? extends Model, ? extends Data>>
  remove(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
    List<DataLoaderFactory<? extends Model, ? extends Data>> removed = new ArrayList<>();
    Iterator<LoaderEntry<?, ?>> iterator = entries.iterator();
    // Every matching entry is removed, not just the first; because matching uses assignability,
    // remove(String.class, X.class) also removes an entry registered for (Object.class, X.class).
    while (iterator.hasNext()) {
      LoaderEntry<?, ?> entry = iterator.next();
      if (entry.handles(modelClass, dataClass)) {
        iterator.remove();
        removed.add(this.<Model, Data>getFactory(entry));
      }
    }

    return removed;
  }

  @NonNull
  public synchronized <Model, Data> List<DataLoaderFactory<? extends Model, ? extends Data>>
        replace(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
      @NonNull DataLoaderFactory<? extends Model, ? extends Data> factory) {
    // The new factory goes to the end of the list, not to the old position; both inner calls
    // re-enter this instance's lock.
    List<DataLoaderFactory<? extends Model, ? extends Data>> removed =
        remove(modelClass, dataClass);
    append(modelClass, dataClass, factory);

    return removed;
  }

  @NonNull
  public synchronized <Model, Data> ModelDataLoader<Model, Data> build(
      @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
    try {
      List<ModelDataLoader<Model, Data>> loaders = new ArrayList<>();
      boolean ignoredAnyEntries = false;
      for (LoaderEntry<?, ?> entry : entries) {
        // Avoid stack overflow recursively creating model loaders by only creating loaders in
        // recursive requests if they haven't been created earlier in the chain.
        if (loadersInUse.contains(entry)) {
          ignoredAnyEntries = true;
          continue;
        }
        if (entry.handles(modelClass, dataClass)) {
          // The entry is marked before its factory runs, so a nested build on this registry skips
          // it; it is unmarked right after.
          loadersInUse.add(entry);
          loaders.add(this.<Model, Data>build(entry));
          loadersInUse.remove(entry);
        }
      }

      // Two or more loaders are combined into one; exactly one is returned as it is; none, with
      // some entries skipped, gives the empty loader; none at all throws.
      if (loaders.size() > 1) {
        return factory.build(loaders, listPool);
      } else if (loaders.size() == 1) {
        return loaders.get(0);
      } else if (ignoredAnyEntries) {
        // Matching entries are in use further up the chain, so return an empty loader
        // instead of failing.
        return emptyModelLoader();
      } else {
        throw new ComponentRegistry.NoLoaderAvailableException(modelClass, dataClass);
      }
    } catch (Throwable t) {
      // The whole set is cleared, not just this entry, and the throwable is rethrown unchanged.
      loadersInUse.clear();
      throw t;
    }
  }

  @NonNull
  public synchronized <Model> List<ModelDataLoader<Model, ?>> getAll(@NonNull Class<Model> modelClass) {
    try {
      List<ModelDataLoader<Model, ?>> loaders = new ArrayList<>();
      for (LoaderEntry<?, ?> entry : entries) {
        if (loadersInUse.contains(entry)) {
          continue;
        }
        if (entry.handles(modelClass)) {
          loadersInUse.add(entry);
          @SuppressWarnings("unchecked") // Casting to ModelDataLoader<Model, ?> is safe.
              ModelDataLoader<Model, ?> loader = (ModelDataLoader<Model, ?>) build(entry);
          loaders.add(loader);
          loadersInUse.remove(entry);
        }
      }
      return loaders;
    } catch (Throwable t) {
      loadersInUse.clear();
      throw t;
    }
  }

  @NonNull
  public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
    List<Class<?>> result = new ArrayList<>();
    for (LoaderEntry<?, ?> entry : entries) {
      // Only the model class is checked; each data class is listed once, in order of its first
      // matching entry.
      if (!result.contains(entry.dataClass) && entry.handles(modelClass)) {
        result.add(entry.dataClass);
      }
    }
    return result;
  }

  @NonNull
  @SuppressWarnings("unchecked") // Casting to ModelDataLoader<Model, Data> is safe.
  private <Model, Data> ModelDataLoader<Model, Data> build(LoaderEntry<?, ?> entry) {
    return (ModelDataLoader<Model, Data>) Checks.checkNotNull(entry.factory.build(this));
  }

  private <Model, Data> void add(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull DataLoaderFactory<? extends Model, ? extends Data> factory,
      boolean append) {
    LoaderEntry<Model, Data> entry = new LoaderEntry<>(modelClass, dataClass, factory);
    // Index 0 puts a prepended entry first, and entries.size() adds an appended entry after all
    // the others.
    entries.add(append ? entries.size() : 0, entry);
  }

  @SuppressWarnings("unchecked") // Cast is safe as long as model and data classes are equivalent.
  @NonNull
  private <Model, Data> DataLoaderFactory<Model, Data> getFactory(
      @NonNull LoaderEntry<?, ?> entry) {
    return (DataLoaderFactory<Model, Data>) entry.factory;
  }

  public static class EmptyModelLoader implements ModelDataLoader<Object, Object> {

    @Nullable
    @Override
    public ModelDataLoader.LoadResult<Object> buildLoadData(@NonNull Object model, int width, int height,
        @NonNull DecodeOptions options) {
      // Together with handles returning false, this loader never produces load data.
      return null;
    }

    @Override
    public boolean handles(@NonNull Object model) {
      return false;
    }
  }

  public static class LoaderEntry<Model, Data> {
    public final Class<Model> modelClass;
    @SuppressWarnings("PMD.SingularField")
    public final Class<Data> dataClass;
    public final DataLoaderFactory<? extends Model, ? extends Data> factory;

    public LoaderEntry(
        @NonNull Class<Model> modelClass,
        @NonNull Class<Data> dataClass,
        @NonNull DataLoaderFactory<? extends Model, ? extends Data> factory) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.factory = factory;
    }

    public boolean handles(@NonNull Class<?> modelClass) {
      // True when the entry's model class is the same as, or a supertype of, the requested class.
      return this.modelClass.isAssignableFrom(modelClass);
    }

    public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
      return handles(modelClass) && this.dataClass.isAssignableFrom(dataClass);
    }
  }

  public static class MultiModelLoaderFactory {
    @NonNull
    public <Model, Data> MultiModel<Model, Data> build(
        @NonNull List<ModelDataLoader<Model, Data>> modelLoaders,
        @NonNull Pools.Pool<List<Throwable>> throwableListPool) {
      return new MultiModel<>(modelLoaders, throwableListPool);
    }
  }
}
