package com.teldatro.kernel.shared.kv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Stand-in for the maker's kernel library: named in-process key-value stores whose entries expire
 * after their time-to-live.
 */
public final class KVEngine {

    private KVEngine() {
    }

    public static <K> TtlFunc<K> newTtl(String name) {
        return new TtlFunc<>(name);
    }

    public interface GetResult<K, V> {
        boolean exists();

        V value();
    }

    public interface PutResult<K, V> {
        V value();
    }

    /**
     * Gives the value to store from what the key holds now.
     */
    @FunctionalInterface
    public interface Upset<K, O, V> {
        V apply(GetResult<K, O> current);
    }

    private record Result<K, V>(K key, boolean exists, V value) implements GetResult<K, V>, PutResult<K, V> {
    }

    private record Entry(Object value, long expiresAt) {
        boolean alive(long now) {
            return now < expiresAt;
        }
    }

    /**
     * One store. Expired entries read as absent and are dropped on later writes.
     */
    public static final class TtlFunc<K> {

        private final String name;
        private final Map<K, Entry> entries = new ConcurrentHashMap<>();

        private TtlFunc(String name) {
            this.name = name;
        }

        @SuppressWarnings("unchecked")
        public <V> GetResult<K, V> get(K key) {
            Entry entry = entries.get(key);
            boolean alive = entry != null && entry.alive(System.currentTimeMillis());
            return new Result<>(key, alive, alive ? (V) entry.value() : null);
        }

        /**
         * Stores the created value unless the key holds a live one; either way gives what the
         * key holds afterwards. Atomic per key.
         */
        @SuppressWarnings("unchecked")
        public <V> PutResult<K, V> putIfAbsentAndGet(K key, Function<? super K, ? extends V> creator, long ttl, TimeUnit unit) {
            purge();
            long now = System.currentTimeMillis();
            Entry entry = entries.compute(key, (k, old) -> old != null && old.alive(now)
                    ? old : new Entry(creator.apply(k), now + unit.toMillis(ttl)));
            return new Result<>(key, true, (V) entry.value());
        }

        /**
         * Gives the live value of the key; when there is none, stores what upset gives (nothing
         * when that is null) for the time-to-live and gives that.
         */
        public <V> GetResult<K, V> ttlAndGet(K key, Upset<K, V, ? extends V> upset, long ttl, TimeUnit unit) {
            GetResult<K, V> current = get(key);
            if (current.exists()) {
                return current;
            }
            V value = upset.apply(current);
            if (value == null) {
                return current;
            }
            purge();
            entries.put(key, new Entry(value, System.currentTimeMillis() + unit.toMillis(ttl)));
            return new Result<>(key, true, value);
        }

        private void purge() {
            long now = System.currentTimeMillis();
            entries.values().removeIf(entry -> !entry.alive(now));
        }

        @Override
        public String toString() {
            return "TtlFunc[" + name + "]";
        }
    }
}
