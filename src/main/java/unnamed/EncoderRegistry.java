/*
 * Keeps an ordered list of encoders keyed by data class. Registration appends or prepends, and
 * lookup returns the first entry in list order whose class accepts the requested one. The
 * registry's three methods are synchronized, so registration and lookup can run on different
 * threads.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.Encoder;

/**
 * A registry of {@link Encoder}s that allows type
 * based lookups.
 */
public class EncoderRegistry {
    public final List<Entry<?>> encoders = new ArrayList<>();

    public synchronized <T> void register(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder){
        encoders.add(new Entry<>(dataClass, encoder));
    }

    @Nullable
    public synchronized <T> Encoder<T> getEncoder(@NonNull Class<T> dataClass){
        // Order settles overlaps: with Object registered before String, a lookup for String
        // returns the Object encoder; null means no entry matched.
        for(Entry<?> entry : encoders){
            if(entry.handles(dataClass)){
                @SuppressWarnings("unchecked")
                Encoder<T> encoder = (Encoder<T>) entry.encoder;
                return encoder;
            }
        }

        return null;
    }

    public synchronized <T> void registerFirst(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder){
        encoders.add(0, new Entry<>(dataClass, encoder));
    }

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public Entry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder){
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> dataClass){
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
