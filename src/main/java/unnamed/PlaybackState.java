package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;

/**
 * Mutable holder. format and drmSession may be null.
 */
public final class PlaybackState {

  public boolean enabled;
  @Nullable public Format format;

  @Nullable public DrmSession drmSession;

}
