/*
 * A chunk that keeps a second pair of start and end times apart from the pair given to the
 * superclass. It also holds a manifest and the selected track indices read from that manifest.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public abstract class ManifestChunk extends a21 {

  public final long startTimeUs;
  public final long endTimeUs;
  public r11 manifest;
  public int[] selectedIndices;

  public ManifestChunk(
      b91 dataSource,
      e91 dataSpec,
      Format trackFormat,
      int trackSelectionReason,
      Object trackSelectionData,
      long startTimeUs,
      long endTimeUs,
      long startTimeUs2,
      long endTimeUs2,
      long chunkIndex) {
    super(
        dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs,
        endTimeUs, chunkIndex);
    this.startTimeUs = startTimeUs2;
    this.endTimeUs = endTimeUs2;
  }

  public final int getSelectedIndex(int trackGroupIndex) {
    return selectedIndices[trackGroupIndex];
  }

  public final r11 getManifest() {
    return manifest;
  }

  /**
   * Call this before getSelectedIndex, since only this fills the index array; a null manifest
   * throws here.
   */
  public void setManifest(r11 manifest) {
    this.manifest = manifest;
    this.selectedIndices = manifest.b();
  }
}
