/*
 * Declares one callback that turns an ExoPlayer DataSpec into a string.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

public interface Describer {
     String describe(DataSpec spec);
}
