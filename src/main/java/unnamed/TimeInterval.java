package unnamed;

/**
 * 带有时间间隔的值
 */
public class TimeInterval<T> {

    public final T value;
    public final long intervalMillis;

    /**
     * Constructs a TimeInterval.
     * @param intervalInMilliseconds the length of the time interval in milliseconds
     * @param value the value to associate with the interval
     */
    public TimeInterval(long intervalInMilliseconds, T value) {
        this.value = value;
        this.intervalMillis = intervalInMilliseconds;
    }

    /**
     * Returns the length of the time interval.
     * @return the length of the time interval
     */
    public long getIntervalMillis() {
        return intervalMillis;
    }

    /**
     * Returns the value, related to the interval.
     * @return the associated value of the interval
     */
    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so an instance of a subclass never equals a TimeInterval.
        if (o == null || TimeInterval.class != o.getClass()) {
            return false;
        }
        TimeInterval<?> that = (TimeInterval<?>) o;
        if (intervalMillis != that.intervalMillis) {
            return false;
        }
        if (value == null) {
            if (that.value != null) {
                return false;
            }
        } else if (!value.equals(that.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit interval to 32 bits and adds the value's hash, with null counting as 0.
        // Interval 1 with a null value hashes to 31*(1+31) = 992.
        return 31 * ((int) (intervalMillis ^ (intervalMillis >>> 32)) + 31)
                + ((value == null) ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "TimeInterval [intervalInMilliseconds=" + intervalMillis + ", value=" + value + "]";
    }

}
