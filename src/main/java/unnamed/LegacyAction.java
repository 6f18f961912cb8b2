package unnamed;

import rx.functions.Action;

/**
 * A deprecated marker that declares no members beyond Action.
 */
@Deprecated
public interface LegacyAction extends Action {
}
