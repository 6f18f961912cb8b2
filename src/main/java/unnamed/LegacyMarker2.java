package unnamed;

import rx.functions.Action;

/**
 * A deprecated marker that declares no members beyond Action.
 */
@Deprecated
public interface LegacyMarker2 extends Action {
}
