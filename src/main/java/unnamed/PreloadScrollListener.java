package unnamed;

import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Queue;

/**
 * An implementation of {@link AbsListView.OnScrollListener} that requests side loads for
 * preload position.
 */
public class PreloadScrollListener<T> implements AbsListView.OnScrollListener {
  public final ImageRequester preloadRequester;
  public final PreloadModelProvider<T> preloadModelProvider;
  public final SizeProvider<T> sizeProvider;
  public final RequestPool requestPool;
  public final int maxPreload;

  public int lastFirstVisible = -1;
  public int previousStart;
  public int previousEnd;
  public boolean scrollingDown = true;

  public int visibleCount;

  /**
   * Constructor for {@link PreloadScrollListener}.
   *
   * @param preloadRequester A {@link ImageRequester} to start and cancel preloads.
   * @param preloadModelProvider A {@link PreloadModelProvider} to provide preload Requests
   *                             and models on which to start preloads.
   * @param sizeProvider A {@link SizeProvider} to provide the dimensions of the item that
   *                     should be preloaded.
   * @param maxPreload The maximum number of items to preload.
   */
  public PreloadScrollListener(@NonNull ImageRequester preloadRequester,
                               @NonNull PreloadModelProvider<T> preloadModelProvider,
                               @NonNull SizeProvider<T> sizeProvider, int maxPreload) {
    this.preloadRequester = preloadRequester;
    this.preloadModelProvider = preloadModelProvider;
    this.sizeProvider = sizeProvider;
    this.maxPreload = maxPreload;
    // The pool holds maxPreload + 1 targets; obtain cycles through them, so each target is reused
    // after that many calls.
    this.requestPool = new RequestPool(maxPreload + 1);
  }

  /**
   * Provides the items on which to start loads for a position and the request builders for them.
   *
   * @param <U> type of model.
   */
  public interface PreloadModelProvider<U> {
    @NonNull List<U> getPreloadItems(int position);
    @Nullable
    ImageRequestBuilder<?> getPreloadRequestBuilder(@NonNull U item);
  }

  /**
   * An interface that can determine which dimensions to preload a given position.
   *
   * @param <U> The type of model to preload.
   */
  public interface SizeProvider<U> {
    /**
     * This method determines and returns the dimensions that should be used to preload the given
     * position.
     *
     * @param item The model that should be preloaded.
     * @param adapterPosition The adapter position the item belongs to.
     * @param itemPosition The position of the item within that adapter position.
     *
     * @return An array of width and height. Return null to skip.
     */
    @Nullable
    int[] getPreloadSize(@NonNull U item, int adapterPosition, int itemPosition);
  }

  /**
   * Pools preload requests.
   */
  public static final class RequestPool {
    public final Queue<PreloadTarget> pool;

    public RequestPool(int count) {
      pool = HashUtils.createQueue(count);
      for (int i = 0; i < count; i++) {
        pool.offer(new PreloadTarget());
      }
    }

    public PreloadTarget obtain(int width, int height) {
      // The head target moves to the tail and is returned, so the queue never empties and no
      // target is created here.
      PreloadTarget request = pool.poll();
      pool.offer(request);
      request.photoWidth = width;
      request.photoHeight = height;
      return request;
    }
  }

  public static final class PreloadTarget extends ImageTarget<Object> {
    public int photoWidth;
    public int photoHeight;

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable ResourceTransition<? super Object> glideAnimation) {
      // Do nothing.
    }

    @Override
    public void getSize(@NonNull SizeCallback cb) {
      cb.onSize(photoWidth, photoHeight);
    }

    @Override
    public void removeCallback(@NonNull SizeCallback cb) {
      // Do nothing.
    }
  }

  private void cancelPreloads() {
    // Clears the next maxPreload targets in the rotation, one fewer than the pool holds.
    for (int i = 0; i < maxPreload; i++) {
      // The size is irrelevant when cancelling, pass 0,0.
      preloadRequester.clear(requestPool.obtain(0, 0));
    }
  }

  private void updatePreloadRange(int rangeStart, int rangeEnd) {
    // Scrolling down starts at the old end, skipping positions already preloaded. Example:
    // previousEnd 15, range 10 to 20 loads 15 to 19.
    int userRangeStart = rangeStart < rangeEnd ? Math.max(previousEnd, rangeStart) : rangeEnd;
    // Scrolling up stops at the old start. Example: previousStart 8, range 12 to 2 loads 7 down to
    // 2.
    int userRangeEnd = rangeStart < rangeEnd ? rangeEnd : Math.min(previousStart, rangeStart);

    // Clamped to the total item count, with the start floored at 0.
    int validRangeEnd = Math.min(visibleCount, userRangeEnd);
    int validRangeStart = Math.min(visibleCount, Math.max(0, userRangeStart));

    if (rangeStart < rangeEnd) {
      // If the range start is less than the range end this is the user scrolling down.
      for (int i = validRangeStart; i < validRangeEnd; i++) {
        preloadItems(preloadModelProvider.getPreloadItems(i), i, true);
      }
    } else {
      // If the range start is more than the range end this is the user scrolling up.
      for (int i = validRangeEnd - 1; i >= validRangeStart; i--) {
        preloadItems(preloadModelProvider.getPreloadItems(i), i, false);
      }
    }

    // Remembered so the next call in the same direction skips this range.
    this.previousStart = validRangeStart;
    this.previousEnd = validRangeEnd;
  }

  private void onScrolled(int first, boolean isScrollDown) {
    // A direction change clears pooled targets before preloading the other way.
    if (this.scrollingDown != isScrollDown) {
      this.scrollingDown = isScrollDown;
      cancelPreloads();
    }

    int rangeStart = first;
    // Example: first 10, maxPreload 5 gives 10 to 15 down, 10 to 5 up.
    int rangeEnd = (isScrollDown ? maxPreload : -maxPreload) + first;

    updatePreloadRange(rangeStart, rangeEnd);
  }

  private void preloadItems(List<T> items, int position, boolean isScrollDown) {
    final int count = items.size();
    if (isScrollDown) {
      for (int i = 0; i < count; i++) {
        preloadItem(items.get(i), position, i);
      }
    } else {
      // Reversed to match the descending position order when scrolling up.
      for (int i = count - 1; i >= 0; i--) {
        preloadItem(items.get(i), position, i);
      }
    }
  }

  private void preloadItem(@Nullable T item, int position, int perItemPosition) {
    // A null item, size or builder skips the item without taking a pool target.
    if (item == null) {
      return;
    }
    int[] dimensions = sizeProvider.getPreloadSize(item, position, perItemPosition);
    if (dimensions == null) {
      return;
    }

    ImageRequestBuilder<?> preloadBuilder = preloadModelProvider.getPreloadRequestBuilder(item);
    if (preloadBuilder == null) {
      return;
    }
    preloadBuilder.loadInto(requestPool.obtain(dimensions[0], dimensions[1]));
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // The total count, not the visible count, bounds the range.
    this.visibleCount = totalItemCount;

    // An unchanged first position does nothing; starting at -1 makes the first call count as
    // scrolling down.
    if (firstVisibleItem > lastFirstVisible) {
      onScrolled(firstVisibleItem + visibleItemCount, true /*isScrollDown*/);
    } else if (firstVisibleItem < lastFirstVisible) {
      onScrolled(firstVisibleItem, false /*isScrollDown*/);
    }

    lastFirstVisible = firstVisibleItem;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
