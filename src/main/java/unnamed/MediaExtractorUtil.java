/*
 * Recovers the sample format, DRM init data and seek index of a representation by reading its
 * initialization and index ranges through an extractor. loadDrmInitData picks a representation
 * with getFirstRepresentation, and loadSampleFormat and loadSeekMap both go through loadExtractor,
 * which builds an extractor with createExtractor and feeds one or two ranged reads to
 * runExtractor. A missing adaptation set, representation or URI yields null rather than an
 * exception, while I/O errors and interruption propagate to the caller.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.io.IOException;
import java.util.List;

/**
 * Loads formats, index data and DRM init data of a {@link Representation}.
 */
public final class MediaExtractorUtil {

    @Nullable
    public static DrmInitData loadDrmInitData(DataSource dataSource, DashPeriod manifest)
            throws IOException, InterruptedException {
        // Type 2 is tried first and type 1 only when no representation of type 2 exists; the type
        // that matched is also the one handed to the extractor.
        int trackType = 2;
        Representation representation = getFirstRepresentation(manifest, trackType);
        if (representation == null) {
            trackType = 1;
            representation = getFirstRepresentation(manifest, trackType);
            if (representation == null) {
                return null;
            }
        }
        Format manifestFormat = representation.format;
        Format sampleFormat = loadSampleFormat(dataSource, trackType, representation);
        // When a sample format was loaded it is combined with the manifest format via f before
        // reading l; otherwise l is read straight from the manifest format.
        return sampleFormat == null ? manifestFormat.l
                : sampleFormat.f(manifestFormat).l;
    }

    @Nullable
    public static Representation getFirstRepresentation(DashPeriod manifest,
                                                        int type) {
        int adaptationSetIndex = manifest.getAdaptationSetIndex(type);
        // -1 means the period has no adaptation set of this type; an empty representation list
        // also yields null, so callers get the first entry or nothing.
        if (adaptationSetIndex == -1) {
            return null;
        }
        List<Representation> representations = manifest.adaptationSets.get(adaptationSetIndex).representations;
        return representations.isEmpty() ? null : representations.get(0);
    }

    @Nullable
    public static Format loadSampleFormat(DataSource dataSource, int type,
                                          Representation representation) throws IOException, InterruptedException {
        ChunkExtractorWrapper extractorWrapper = loadExtractor(dataSource, type, representation, false);
        // Only the first sample format is used; the result is null when the representation has no
        // initialization URI.
        return extractorWrapper == null ? null : extractorWrapper.getSampleFormats()[0];
    }

    public static Manifest loadManifest(DataSource dataSource, Uri manifestUri)
            throws IOException {
        return ParsingLoader.load(dataSource, new ManifestParser(), manifestUri,
                4);
    }

    @Nullable
    public static IndexData loadSeekMap(DataSource dataSource, int type,
                                                      Representation representation) throws IOException, InterruptedException {
        ChunkExtractorWrapper extractorWrapper =
                loadExtractor(dataSource, type, representation, true);
        // The cast assumes the extractor's seek map is an IndexData; null comes back when the
        // initialization or index URI is missing.
        return extractorWrapper == null ? null : (IndexData) extractorWrapper.getSeekMap();
    }

    @Nullable
    public static ChunkExtractorWrapper loadExtractor(DataSource dataSource, int type,
                                                       Representation representation, boolean loadIndex)
            throws IOException, InterruptedException {
        RangedUri requestUri = representation.getInitializationUri();
        if (requestUri == null) {
            return null;
        }
        ChunkExtractorWrapper extractor = createExtractor(type, representation.format);
        if (loadIndex) {
            // Try to load initialization and index data with one request.
            RangedUri indexUri = representation.getIndexUri();
            // With loadIndex set, a missing index URI returns null before anything is read, even
            // though initialization data exists.
            if (indexUri == null) {
                return null;
            }
            // mergeWith yields null when the two ranges cannot be joined; then both reads go into
            // the same extractor, so it parses initialization data before the index.
            RangedUri mergedUri = requestUri.mergeWith(indexUri, representation.baseUrl);
            if (mergedUri != null) {
                requestUri = mergedUri;
            } else {
                // Load the initialization data first, then the index.
                runExtractor(dataSource, representation, extractor, requestUri);
                requestUri = indexUri;
            }
        }
        runExtractor(dataSource, representation, extractor, requestUri);
        return extractor;
    }

    public static void runExtractor(
            DataSource dataSource,
            Representation representation,
            ChunkExtractorWrapper extractor,
            RangedUri requestUri) throws IOException, InterruptedException {
        String baseUrl = representation.baseUrl;
        // The range is resolved against the representation's base URL and tagged with its cache
        // key, so reads of the same representation share one cache key.
        DataSpec dataSpec = new DataSpec(requestUri.resolveUri(baseUrl), requestUri.start,
                requestUri.length, representation.getCacheKey());
        ExtractorMediaChunk extractorMediaChunk = new ExtractorMediaChunk(
                dataSource, dataSpec, representation.format, 0, null, extractor);
        // The extractor passed in keeps what this load parses, which is why callers read sample
        // formats or the seek map from it afterwards.
        extractorMediaChunk.load();
    }

    public static ChunkExtractorWrapper createExtractor(int type,
                                             Format format) {
        String containerMimeType = format.h;
        // Container MIME types starting with video/webm or audio/webm get WebmExtractor; any other
        // value, null included, gets FallbackExtractor. Example: a format.h of audio/webm selects
        // WebmExtractor.
        boolean isWebm = containerMimeType != null
                && (containerMimeType.startsWith("video/webm")
                || containerMimeType.startsWith("audio/webm"));
        Extractor extractor = isWebm
                ? new WebmExtractor()
                : new FallbackExtractor();

        return new ChunkExtractorWrapper(extractor, type, format);
    }
}
