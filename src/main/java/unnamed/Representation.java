/*
 * Holds one representation's format, base URL, start time, event streams and segment data taken
 * from a SegmentBase, with two concrete forms chosen by newInstance from the SegmentBase type. The
 * private constructor lets only the nested subclasses extend it, and it calls segmentBase.a(this)
 * and segmentBase.b() to fill g and e. The single-segment form keeps the range from c() and the
 * cacheKey, and supplies a SingleSegmentIndex only when that range is null. The multi-segment form
 * serves as its own k21 by forwarding each call to its MultiSegmentBase.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.Format;

import java.util.Collections;
import java.util.List;

public abstract class Representation {

  public static final long REVISION_ID_DEFAULT = -1;

  /** The format of the representation. */
  public final Format format;

  /**
   * Start time passed in as startTimeUs.
   */
  public final long b;

  public final long e;

  /** The base URL of the representation. */
  public final String baseUrl;

  /**
   * Never null: an absent list becomes an empty list, and a given list is wrapped read-only, so
   * callers cannot modify it through this field.
   */
  public final List<u21> f;

  /**
   * Result of segmentBase.a(this), also returned by k().
   */
  public final RangedUri g;

  /**
   * Creates the representation that matches the type of {@code segmentBase}.
   *
   * @throws IllegalArgumentException if {@code segmentBase} is neither a single nor a multi segment base.
   */
  public static Representation newInstance(
      long startTimeUs,
      Format format,
      String baseUrl,
      SegmentBase segmentBase,
      List<u21> eventStreams,
      String cacheKey) {
    // A SingleSegmentBase gets index length -1. A MultiSegmentBase ignores cacheKey, so
    // getCacheKey on that result is always null.
    if (segmentBase instanceof SegmentBase.SingleSegmentBase) {
      return new SingleSegmentRepresentation(
          startTimeUs,
          format,
          baseUrl,
          (SegmentBase.SingleSegmentBase) segmentBase,
          eventStreams,
          cacheKey,
          -1);
    } else if (segmentBase instanceof SegmentBase.MultiSegmentBase) {
      return new MultiSegmentRepresentation(
          startTimeUs,
          format,
          baseUrl,
          (SegmentBase.MultiSegmentBase) segmentBase,
          eventStreams);
    } else {
      // Any other SegmentBase, or a null one, lands here.
      throw new IllegalArgumentException("segmentBase must be of type SingleSegmentBase or MultiSegmentBase");
    }
  }

  public static Representation newInstance(
      long startTimeUs,
      Format format,
      String baseUrl,
      SegmentBase segmentBase) {
    // Passes null event streams, which the constructor turns into an empty list.
    return Representation.newInstance(startTimeUs, format, baseUrl, segmentBase, null);
  }

  public static Representation newInstance(
      long startTimeUs,
      Format format,
      String baseUrl,
      SegmentBase segmentBase,
      List<u21> eventStreams) {
    // Passes a null cacheKey.
    return Representation.newInstance(startTimeUs, format, baseUrl, segmentBase, eventStreams, null);
  }

  /** Returns the cache key of the representation, or {@code null} if there is none. */
  public abstract String getCacheKey();

  public abstract RangedUri j();

  public abstract k21 i();

  public RangedUri k()
  {
    return g;
  }

  private Representation(
      long startTimeUs,
      Format format,
      String baseUrl,
      SegmentBase segmentBase,
      List<u21> eventStreams) {
    this.b = startTimeUs;
    this.format = format;
    this.baseUrl = baseUrl;
    this.f =
            eventStreams == null ? Collections.emptyList() : Collections.unmodifiableList(eventStreams);
    // Runs inside the superclass constructor, so a subclass's own fields, such as uri or the
    // multi-segment segmentBase, are still unset when segmentBase.a receives this.
    g = segmentBase.a(this);
    e = segmentBase.b();
  }

  /**
   * A representation consisting of a single segment.
   */
  public static class SingleSegmentRepresentation extends Representation {

    /**
     * The {@link Uri} parsed from the base URL.
     */
    public final Uri uri;

    /**
     * Index length given to the constructor; newInstance passes -1.
     */
    public final long j;
    public final RangedUri l;
    public final SingleSegmentIndex segmentIndex;
    public final String cacheKey;

    public SingleSegmentRepresentation(long startTimeUs, Format format, String baseUrl,
                                       SegmentBase.SingleSegmentBase segmentBase,
                                       List<u21> eventStreams,
                                       String cacheKey, long indexLength) {
      super(startTimeUs, format, baseUrl, segmentBase, eventStreams);
      this.uri = Uri.parse(baseUrl);
      // When c() returns a range, segmentIndex is left null and i() returns null.
      this.l = segmentBase.c();
      this.cacheKey = cacheKey;
      this.j = indexLength;
      // Without a range from the segment base, the whole length is used as the only segment.
      this.segmentIndex = l != null ? null : new SingleSegmentIndex(new RangedUri(null, 0, indexLength));
    }

    /**
     * Creates a single segment representation from inclusive byte offsets.
     */
    public static SingleSegmentRepresentation o(
            long startTimeUs,
            Format format,
            String baseUrl,
            long initStart,
            long initEnd,
            long indexStart,
            long indexEnd,
            List<u21> eventStreams,
            String cacheKey, long indexLength) {
      // Converts inclusive offsets to a start and length: initStart 100 and initEnd 199 give a
      // RangedUri at 100 with length 100. The index range is converted the same way.
      RangedUri initRange = new RangedUri(null, initStart, initEnd - initStart + 1);
      SegmentBase.SingleSegmentBase segmentBase = new SegmentBase.SingleSegmentBase(initRange, 1, 0, indexStart, indexEnd - indexStart + 1);
      return new SingleSegmentRepresentation(startTimeUs, format, baseUrl, segmentBase, eventStreams, cacheKey, indexLength);
    }

    @Override
    public String getCacheKey() {
      return cacheKey;
    }

    @Override
    public RangedUri j() {
      return l;
    }

    @Override
    public k21 i() {
      return segmentIndex;
    }
  }

  /** A representation consisting of multiple segments. */
  public static class MultiSegmentRepresentation extends Representation implements k21 {

    /**
     * Kept so each k21 method can forward to it.
     */
    public final SegmentBase.MultiSegmentBase segmentBase;

    public MultiSegmentRepresentation(long startTimeUs, Format format, String baseUrl,
                                      SegmentBase.MultiSegmentBase segmentBase,
                                      List<u21> eventStreams) {
      super(startTimeUs, format, baseUrl, segmentBase, eventStreams);
      this.segmentBase = segmentBase;
    }

    @Override
    public String getCacheKey() {
      return null;
    }

    @Override
    public RangedUri j() {
      return null;
    }

    @Override
    public k21 i() {
      return this;
    }

    /**
     * The k21 methods do not map name for name: a goes to g, b to e, c to h, d to f, e to d, f to
     * i and g to c, so renaming or reordering either side needs care.
     */
    @Override
    public long a(long value) {
      return segmentBase.g(value);
    }

    @Override
    public long b(long first, long second) {
      return segmentBase.e(first, second);
    }

    @Override
    public RangedUri c(long value) {
      // Passes this representation along with the value.
      return segmentBase.h(this, value);
    }

    @Override
    public long d(long first, long second) {
      return segmentBase.f(first, second);
    }

    @Override
    public int e(long value) {
      return segmentBase.d(value);
    }

    @Override
    public boolean f() {
      return segmentBase.i();
    }

    @Override
    public long g() {
      return segmentBase.c();
    }
  }

}
