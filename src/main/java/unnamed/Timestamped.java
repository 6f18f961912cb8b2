/*
 * Pairs a value with a millisecond timestamp in an immutable holder whose equality and text form
 * cover both parts.
 */
package unnamed;

/**
 * Wrapper class to consider together a value and the timestamp when it was received.
 * @param <T> wrapped value type
 */
public final class Timestamped<T> {
    public final T value;
    public final long timestampMillis;

    public Timestamped(long timestampMillis, T value) {
        this.value = value;
        this.timestampMillis = timestampMillis;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    public T getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Timestamped)) return false;

        Timestamped<?> that = (Timestamped<?>) o;

        // Two instances are equal only when the timestamps match and the values are both null or
        // equal by equals.
        if (timestampMillis != that.timestampMillis) return false;
        if (value == null) {
            if (that.value != null) return false;
        } else if (!value.equals(that.value)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 31 + (int) (timestampMillis ^ timestampMillis);
        // A null value contributes 0 to the hash.
        result = 31 * result + (value == null ? 0 : value.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // %d prints the timestamp in decimal, and %s uses the value's toString, printing "null"
        // for a null value.
        return String.format("Timestamped(timestampMillis = %d, value = %s)", timestampMillis, value);
    }
}
