package unnamed;

import rx.functions.Action9;

/**
 * Deprecated. It only adds LegacyAction to Function9 and declares no members.
 */
@Deprecated
public interface NineArgFunction<T1, T2, T3, T4, T5, T6, T7, T8, T9>
    extends Action9<T1, T2, T3, T4, T5, T6, T7, T8, T9>, LegacyAction {
}
