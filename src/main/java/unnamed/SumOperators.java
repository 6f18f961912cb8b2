package unnamed;

import rx.Observable;
import rx.functions.Func2;

/**
 * Reducers that sum observables of {@link Double}, {@link Integer}, {@link Long}
 * and {@link Float}.
 */
public final class SumOperators {

    /**
     * Adds two integers returns an integer.
     */
    public static final Func2<Integer, Integer, Integer> ADD_INTEGER = new Func2<Integer, Integer, Integer>() {
        @Override
        public Integer call(final Integer x, final Integer y) {
            // Overflow wraps with no error; for example, Integer.MAX_VALUE + 1 gives
            // Integer.MIN_VALUE.
            return x + y;
        }
    };

    /**
     * Adds two longs returns a long.
     */
    public static final Func2<Long, Long, Long> ADD_LONG = new Func2<Long, Long, Long>() {
        @Override
        public Long call(final Long x, final Long y) {
            // Overflow wraps in the same way, from Long.MAX_VALUE to Long.MIN_VALUE.
            return x + y;
        }
    };

    /**
     * Adds two floats returns a float.
     */
    public static final Func2<Float, Float, Float> ADD_FLOAT = new Func2<Float, Float, Float>() {
        @Override
        public Float call(final Float x, final Float y) {
            // Float sums lose precision as the total grows. For example, 16777216f + 1f stays
            // 16777216f.
            return x + y;
        }
    };

    /**
     * Adds two doubles returns a double.
     */
    public static final Func2<Double, Double, Double> ADD_DOUBLE = new Func2<Double, Double, Double>() {
        @Override
        public Double call(final Double x, final Double y) {
            return x + y;
        }
    };

    /**
     * Sums the doubles emitted by {@code source}.
     *
     * @param source
     *            the input {@link Observable}
     * @return the observable sequence as output
     */
    public static Observable<Double> sumDoubles(Observable<Double> source) {
        return source.reduce(ADD_DOUBLE);
    }

    /**
     * Sums the floats emitted by {@code source}.
     *
     * @param source
     *            the input {@link Observable}
     * @return the observable sequence as output
     */
    public static Observable<Float> sumFloats(Observable<Float> source) {
        return source.reduce(ADD_FLOAT);
    }

    /**
     * Sums the integers emitted by {@code source}.
     *
     * @param source
     *            the input {@link Observable}
     * @return the observable sequence as output
     */
    public static Observable<Integer> sumIntegers(Observable<Integer> source) {
        return source.reduce(ADD_INTEGER);
    }

    /**
     * Sums the longs emitted by {@code source}.
     *
     * @param source
     *            the input {@link Observable}
     * @return the observable sequence as output
     */
    public static Observable<Long> sumLongs(Observable<Long> source) {
        return source.reduce(ADD_LONG);
    }

    /**
     * Sums the doubles emitted by {@code source}, starting from zero.
     *
     * @param source
     *            the input {@link Observable}
     * @return the observable sequence as output
     */
    public static Observable<Double> sumDoublesOrZero(Observable<Double> source) {
        // The casts make the zero box to the same type that the adding function takes, for example
        // Long for ADD_LONG instead of Integer.
        return source.reduce((double) 0, ADD_DOUBLE);
    }

    /**
     * Sums the floats emitted by {@code source}, starting from zero.
     *
     * @param source
     *            the input {@link Observable}
     * @return the observable sequence as output
     */
    public static Observable<Float> sumFloatsOrZero(Observable<Float> source) {
        return source.reduce((float) 0, ADD_FLOAT);
    }

    /**
     * Sums the integers emitted by {@code source}, starting from zero.
     *
     * @param source
     *            the input {@link Observable}
     * @return the observable sequence as output
     */
    public static Observable<Integer> sumIntegersOrZero(Observable<Integer> source) {
        return source.reduce((int) 0, ADD_INTEGER);
    }

    /**
     * Sums the longs emitted by {@code source}, starting from zero.
     *
     * @param source
     *            the input {@link Observable}
     * @return the observable sequence as output
     */
    public static Observable<Long> sumLongsOrZero(Observable<Long> source) {
        return source.reduce((long) 0, ADD_LONG);
    }
}
