package unnamed;

/**
 * Adds no methods; it only combines EightArgFunction with FunctionMarker.
 */
@Deprecated
public interface ThreeLevelFunction<T1, T2, T3, T4, T5, T6, T7, T8, R>
    extends EightArgFunction<T1, T2, T3, T4, T5, T6, T7, T8, R>, FunctionMarker {}
