/*
 * A function that takes two arguments of separate types and returns one result.
 */
package unnamed;

import rx.functions.Function;

public interface TwoArgFunction <T1, T2, R> extends Function {


    R apply(T1 param1, T2 param2);
}
