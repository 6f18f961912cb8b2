/*
 * Builds min and max operators over an Observable by reducing with a comparison multiplied by a
 * sign: sign 1 keeps the smaller item, sign -1 the larger. min and max reduce to one element by
 * natural order or a Comparator, while minBy and maxBy fold into a list of every element that
 * shares the extreme key produced by a selector. Each public method only picks the helper and the
 * sign.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MinMaxOperators {

    public static <T extends Comparable<? super T>> Observable<T> min(Observable<T> source) {
        return findExtreme(source, 1);
    }

    public static <T> Observable<T> min(Observable<T> source, Comparator<? super T> cmp) {
        return findExtremeWith(source, cmp, 1);
    }

    public static <T, R extends Comparable<? super R>> Observable<List<T>> minBy(Observable<T> source, Function1<T, R> selector) {
        return findExtremeBy(source, selector, 1);
    }

    public static <T, R> Observable<List<T>> minBy(Observable<T> source, Function1<T, R> selector, Comparator<? super R> cmp) {
        return findExtremeByWith(source, selector, cmp, 1);
    }

    public static <T extends Comparable<? super T>> Observable<T> max(Observable<T> source) {
        return findExtreme(source, -1);
    }

    public static <T> Observable<T> max(Observable<T> source, Comparator<? super T> cmp) {
        return findExtremeWith(source, cmp, -1);
    }

    public static <T, R extends Comparable<? super R>> Observable<List<T>> maxBy(Observable<T> source, Function1<T, R> selector) {
        return findExtremeBy(source, selector, -1);
    }

    public static <T, R> Observable<List<T>> maxBy(Observable<T> source, Function1<T, R> selector, Comparator<? super R> cmp) {
        return findExtremeByWith(source, selector, cmp, -1);
    }

    public static <T extends Comparable<? super T>> Observable<T> findExtreme(Observable<T> source, final long sign) {
        return source.reduce(new TwoArgFunction<T, T, T>() {
            @Override
            public T apply(T p1, T p2) {
                // Ties go to p2, so among equal elements the later one wins. Example with sign -1,
                // p1 3, p2 7: compareTo is negative, times -1 is positive, not below 0, so 7 is
                // kept. sign is a long, so negating an Integer.MIN_VALUE comparison cannot
                // overflow.
                return sign * p1.compareTo(p2) < 0 ? p1 : p2;
            }
        });
    }

    public static <T> Observable<T> findExtremeWith(Observable<T> source, final Comparator<? super T> cmp, final long sign) {
        return source.reduce(new TwoArgFunction<T, T, T>() {
            @Override
            public T apply(T p1, T p2) {
                // Same rule as findExtreme but ordered by cmp; ties again keep the later element.
                return sign * cmp.compare(p1, p2) < 0 ? p1 : p2;
            }
        });
    }

    public static <T, R extends Comparable<? super R>> Observable<List<T>> findExtremeBy(Observable<T> source, final Function1<T, R> selector, final long sign) {
        // One ArrayList is made per call, and every step adds to or clears that same list and
        // returns it.
        return source.reduceFrom(new ArrayList<T>(), new TwoArgFunction<List<T>, T, List<T>>() {
            @Override
            public List<T> apply(List<T> p1, T p2) {
                if (p1.isEmpty()) {
                    p1.add(p2);
                } else {
                    // Example with sign 1 and keys 2, 5, 5: the list becomes [2] and stays [2],
                    // because sign * cmp is negative for both 5s. A positive product replaces
                    // the list, and a tie adds to it.
                    int cmp = selector.apply(p1.get(0)).compareTo(selector.apply(p2));
                    if (cmp == 0) {
                        p1.add(p2);
                    } else if (sign * cmp > 0) {
                        p1.clear();
                        p1.add(p2);
                    }
                }
                return p1;
            }
        });
    }

    public static <T, R> Observable<List<T>> findExtremeByWith(Observable<T> source, final Function1<T, R> selector, final Comparator<? super R> cmp, final long sign) {
        return source.reduceFrom(new ArrayList<T>(), new TwoArgFunction<List<T>, T, List<T>>() {
            @Override
            public List<T> apply(List<T> p1, T p2) {
                if (p1.isEmpty()) {
                    p1.add(p2);
                } else {
                    // Same fold as findExtremeBy with keys ordered by cmp; the selector runs again
                    // on the held first element at every step.
                    int xy = cmp.compare(selector.apply(p1.get(0)), selector.apply(p2));
                    if (xy == 0) {
                        p1.add(p2);
                    } else if (sign * xy > 0) {
                        p1.clear();
                        p1.add(p2);
                    }
                }
                return p1;
            }
        });
    }
}
