package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts source items to multimap structures emitted once the source terminates normally.
 */
public class MultimapOperators {

    /**
     * Collects the source values into a multimap keyed by the key selector, using the items
     * themselves as values, a {@link HashMap} as the map and an {@link ArrayList} per key.
     *
     * @param <T> the element type
     * @param <K> the key type
     * @param source the source sequence to convert
     * @param keySelector the key selector
     */
    public static <T, K> kx4.g0<Map<K, Collection<T>>> toMultimap(
            kx4<T> source,
            qy4<? super T, ? extends K> keySelector) {
        return new ToMultimapOperator<T, K, T>(
                source,
                keySelector,
                bz4.q(),
                new HashMapFactory<K, T>(),
                new ArrayListFactory<K, T>());
    }

    /**
     * Collects the source values into a multimap with keys and values retrieved by the selector
     * functions, using a {@link HashMap} as the map and an {@link ArrayList} per key.
     * 
     * @param <T> the value type of the source elements
     * @param <K> the key type
     * @param <V> the value type
     * @param source the source sequence to convert
     * @param keySelector the key selector
     * @param valueSelector the value selector
     */
    public static <T, K, V> kx4.g0<Map<K, Collection<V>>> toMultimapWithValues(
            kx4<T> source,
            qy4<? super T, ? extends K> keySelector,
            qy4<? super T, ? extends V> valueSelector) {
        return new ToMultimapOperator<T, K, V>(
                source,
                keySelector,
                valueSelector,
                new HashMapFactory<K, V>(),
                new ArrayListFactory<K, V>());
    }

    /**
     * Collects the source values into a multimap with keys and values retrieved by the selector
     * functions and the map created by the given factory, using an {@link ArrayList} per key.
     * 
     * @param <T> the value type of the source elements
     * @param <K> the key type
     * @param <V> the value type
     * @param source the source sequence to convert
     * @param keySelector the key selector
     * @param valueSelector the value selector
     * @param mapFactory the map factory to create the initial final map to collect items in
     */
    public static <T, K, V> kx4.g0<Map<K, Collection<V>>> toMultimapWithMapFactory(
            kx4<T> source,
            qy4<? super T, ? extends K> keySelector,
            qy4<? super T, ? extends V> valueSelector,
            final py4<? extends Map<K, Collection<V>>> mapFactory) {
        return new ToMultimapOperator<T, K, V>(
                source,
                keySelector,
                valueSelector,
                mapFactory,
                new ArrayListFactory<K, V>());
    }

    /**
     * Collects the source values into a multimap with keys and values retrieved by the selector
     * functions, the map and the per-key collections created by the given factories.
     * 
     * @param <T> the value type of the source elements
     * @param <K> the key type
     * @param <V> the value type
     * @param source the source sequence to convert
     * @param keySelector the key selector
     * @param valueSelector the value selector
     * @param mapFactory the map factory to create the initial final map to collect items in
     * @param collectionFactory the factory to create the collection per key
     */
    public static <T, K, V> kx4.g0<Map<K, Collection<V>>> toMultimapWithCollectionFactory(
            kx4<T> source,
            qy4<? super T, ? extends K> keySelector,
            qy4<? super T, ? extends V> valueSelector,
            final py4<? extends Map<K, Collection<V>>> mapFactory,
            qy4<? super K, ? extends Collection<V>> collectionFactory) {
        return new ToMultimapOperator<T, K, V>(
                source,
                keySelector,
                valueSelector,
                mapFactory,
                collectionFactory);
    }

    /** Factory for creating a {@link java.util.ArrayList} for the values in the Multimap. */
    public static class ArrayListFactory<K, V> implements qy4<K, Collection<V>> {
        /**
         * The key is ignored; every key gets its own new, empty list.
         */
        @Override
        public Collection<V> a(K t1) {
            return new ArrayList<V>();
        }
    }

    /** Factory to create a HashMap for the resulting Multimap. */
    public static class HashMapFactory<K, V> implements py4<Map<K, Collection<V>>> {
        @Override
        public Map<K, Collection<V>> call() {
            // A HashMap keeps no key order and accepts a null key.
            return new HashMap<K, Collection<V>>();
        }
    }

    /**
     * Collects items emitted by the source into a map of collections, keyed by the key selector.
     *
     * @param <T> the value type of the source elements
     * @param <K> the key type
     * @param <V> the value type
     */
    public static class ToMultimapOperator<T, K, V> implements kx4.g0<Map<K, Collection<V>>> {
        /**
         * These fields are reused across subscriptions; only the map is per-subscription, created
         * in k().
         */
        public final kx4<T> source;
        public final qy4<? super T, ? extends K> keySelector;
        public final qy4<? super T, ? extends V> valueSelector;
        public final py4<? extends Map<K, Collection<V>>> mapFactory;
        public final qy4<? super K, ? extends Collection<V>> collectionFactory;

        /**
         * Creates a conversion operator with various possibilities of customization.
         * 
         * @param source the source sequence to convert
         * @param keySelector the key selector
         * @param valueSelector the value selector
         * @param mapFactory the map factory to create the initial final map to collect items in
         * @param collectionFactory the factory to create the collection per key
         */
        public ToMultimapOperator(kx4<T> source,
                qy4<? super T, ? extends K> keySelector,
                qy4<? super T, ? extends V> valueSelector,
                py4<? extends Map<K, Collection<V>>> mapFactory,
                qy4<? super K, ? extends Collection<V>> collectionFactory) {
            this.source = source;
            this.keySelector = keySelector;
            this.valueSelector = valueSelector;
            this.mapFactory = mapFactory;
            this.collectionFactory = collectionFactory;
        }

        /**
         * A fresh map is created for every subscription, so separate observers never share or see
         * each other's collected entries.
         */
        @Override
        public ox4 k(lx4<? super Map<K, Collection<V>>> observer) {
            Map<K, Collection<V>> m;
            try {
                // If the map factory throws, the error goes straight to the observer and the
                // source is never subscribed.
                m = mapFactory.call();
            } catch (Throwable ex) {
                observer.onError(ex);
                return f55.b();
            }

            return source.x5(new ToMultimapSubscriber<T, K, V>(
                    observer,
                    keySelector,
                    valueSelector,
                    m,
                    collectionFactory));
        }
        /** The subscriber. */
        public static class ToMultimapSubscriber<T, K, V> extends nx4<T> {
            public final qy4<? super T, ? extends K> keySelector;
            public final qy4<? super T, ? extends V> valueSelector;
            public final qy4<? super K, ? extends Collection<V>> collectionFactory;
            /**
             * Not final because it is cleared when the subscriber terminates.
             */
            public Map<K, Collection<V>> map;
            public lx4<? super Map<K, Collection<V>>> downstream;

            public ToMultimapSubscriber(lx4<? super Map<K, Collection<V>>> actual,
                    qy4<? super T, ? extends K> keySelector,
                    qy4<? super T, ? extends V> valueSelector,
                    Map<K, Collection<V>> map,
                    qy4<? super K, ? extends Collection<V>> collectionFactory) {
                this.downstream = actual;
                this.keySelector = keySelector;
                this.valueSelector = valueSelector;
                this.collectionFactory = collectionFactory;
                this.map = map;
            }


            @Override
            public void o() {
                // The map is read and the field cleared before emitting, so the subscriber drops
                // its reference once the map is handed downstream. The map is emitted once, then
                // completion follows; an empty source yields an empty map.
                Map<K, Collection<V>> m = map;
                map = null;

                downstream.p(m);
                downstream.o();
            }

            @Override
            public void onError(Throwable e) {
                // On error the partly filled map is discarded and no map is emitted, only the
                // error.
                map = null;

                downstream.onError(e);
            }

            @Override
            public void p(T t) {
                // Both selectors run for every item before the map is touched; exceptions from
                // them or from the collection factory are not caught here.
                K k = keySelector.a(t);
                V v = valueSelector.a(t);
                Map<K, Collection<V>> m = map;
                Collection<V> c = m.get(k);
                // A key's collection is created only when that key first appears, and the factory
                // receives the key. Duplicate values are all kept. Example: items "a", "ab", "b"
                // keyed by first letter give {a=[a, ab], b=[b]}.
                if (c == null) {
                    c = collectionFactory.a(k);
                    m.put(k, c);
                }
                c.add(v);
            }

        }
    }
}
