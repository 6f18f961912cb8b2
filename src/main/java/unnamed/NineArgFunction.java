package unnamed;

/**
 * Deprecated. It only adds LegacyMarker2 to Function9 and declares no members.
 */
@Deprecated
public interface NineArgFunction<T1, T2, T3, T4, T5, T6, T7, T8, T9>
    extends Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9>, LegacyMarker2 {
}
