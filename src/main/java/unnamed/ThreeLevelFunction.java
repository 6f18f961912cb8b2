/*
 * Eight-argument function type combining RxJava Func8 with the Function marker interface.
 */
package unnamed;

import rx.functions.Func8;
import rx.functions.Function;

@Deprecated
public interface ThreeLevelFunction<T1, T2, T3, T4, T5, T6, T7, T8, R>
    extends Func8<T1, T2, T3, T4, T5, T6, T7, T8, R>, Function {}
