package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Receives two time values together with a media format.
 */
public interface VideoFormatListener {

  /**
   * Both long values come first and the Format comes last.
   */
  void onVideoFormatChanged(long eventTime, long loadBitrate, Format format);
}
