package unnamed;

/**
 * A deprecated marker that declares no members beyond BaseMarker.
 */
@Deprecated
public interface LegacyMarker2 extends BaseMarker {
}
