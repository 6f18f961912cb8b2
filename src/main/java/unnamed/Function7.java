package unnamed;

import rx.functions.Action7;

/**
 * Deprecated alias that only combines SevenParamFunction and LegacyAction and declares no members
 * of its own.
 */
@Deprecated
public interface Function7<T1, T2, T3, T4, T5, T6, T7> extends Action7<T1, T2, T3, T4, T5, T6, T7>, LegacyAction {
}
