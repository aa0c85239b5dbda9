package com.zoho.scanner.ratio;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Camera sizes grouped by aspect ratio; each group is sorted by area.
 */
public class SizeMap {
    private final Map<AspectRatio, SortedSet<Size>> ratios = new HashMap<>();

    /**
     * Adds the size under its ratio.
     *
     * @return false when the size was already present
     */
    public boolean add(Size size) {
        for (AspectRatio ratio : ratios.keySet()) {
            if (ratio.matches(size)) {
                return ratios.get(ratio).add(size);
            }
        }
        SortedSet<Size> sizes = new TreeSet<>();
        sizes.add(size);
        ratios.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
        return true;
    }

    public void remove(AspectRatio ratio) {
        ratios.remove(ratio);
    }

    /** A snapshot, so callers may remove ratios while iterating over it. */
    public Set<AspectRatio> ratios() {
        return new LinkedHashSet<>(ratios.keySet());
    }

    public SortedSet<Size> sizes(AspectRatio ratio) {
        return ratios.get(ratio);
    }

    public void clear() {
        ratios.clear();
    }
}
