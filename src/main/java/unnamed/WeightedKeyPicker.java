package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hands out keys in turn, each as many times as its count in the given map.
 *
 * It consumes the passed in map.
 */
public final class WeightedKeyPicker {

	public final Map<CountedKey, Integer> counts;
	public final List<CountedKey> keys;

	public int totalCount;

	public int cursor;

	public WeightedKeyPicker(Map<CountedKey, Integer> counts) {
		this.counts = counts;
		keys = new ArrayList<>(counts.keySet());
		for (int count : counts.values()) {
			totalCount += count;
		}
	}

	public int getSize() {
		return totalCount;
	}
	public boolean isEmpty() {
		return totalCount == 0;
	}

	/**
	 * Hands out keys round-robin and throws once the picker is empty. Removing a key shifts the
	 * next one into cursor, and the increment then skips it. For example, {a=1,b=1,c=1} yields a,
	 * c, b.
	 */
	public CountedKey next() {
		CountedKey currentKey = keys.get(cursor);
		int currentKeyCount = counts.get(currentKey);

		if (currentKeyCount == 1) {
			counts.remove(currentKey);
			keys.remove(cursor);
		} else {
			counts.put(currentKey, currentKeyCount - 1);
		}

		totalCount--;
		cursor = keys.isEmpty() ? 0 : (cursor + 1) % keys.size();

		return currentKey;
	}
}
