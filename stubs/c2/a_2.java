// Stand-in for libGDX's Array (ordered, resizable list), under the short name the code calls.
package c2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class a_2<T> implements Iterable<T> {
    private final ArrayList<T> items;
    /** Size; kept equal to the number of items. */
    public int f;

    public a_2() {
        this(16);
    }

    public a_2(int capacity) {
        items = new ArrayList<>(capacity);
    }

    /** Always kept ordered; the element type is not needed. */
    public a_2(boolean ordered, int capacity, Class type) {
        this(capacity);
    }

    public void a(T value) {
        items.add(value);
        f = items.size();
    }

    public void b(a_2<? extends T> other) {
        items.addAll(other.items);
        f = items.size();
    }

    public void clear() {
        items.clear();
        f = 0;
    }

    public T get(int index) {
        return items.get(index);
    }

    public void h(int index, T value) {
        items.add(index, value);
        f = items.size();
    }

    public T l(int index) {
        T removed = items.remove(index);
        f = items.size();
        return removed;
    }

    /** Removes the first occurrence, compared by == when identity is true, else by equals. */
    public boolean m(T value, boolean identity) {
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (identity ? item == value : (value == null ? item == null : value.equals(item))) {
                l(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(items).iterator();
    }
}
