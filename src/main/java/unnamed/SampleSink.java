/*
 * Declares a receiver of timed float sample buffers that can be reset.
 */
package unnamed;

public interface SampleSink {

  void reset();

  void writeSample(long presentationTimeUs, float[] buffer);
}
