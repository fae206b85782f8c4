/*
 * Compares versions in two steps. First come lists of numeric parts, where parseVersionPart maps a
 * non-numeric part to Integer.MAX_VALUE, so that part outranks every number. Then come suffixes,
 * ranked by the pre-release words they contain.
 */
package versioning;

import java.util.List;
import java.util.Locale;

/**
 * Version comparison: numeric parts first, then the pre-release suffix.
 */
public final class VersionUtils {
    private static final String[] SUFFIX_ORDER = {"alpha", "beta", "rc"};

    private VersionUtils() {
    }

    /** A version starts with a digit. */
    public static boolean isValidVersion(String version) {
        return version != null && version.trim().matches("\\d.*");
    }

    public static Integer parseVersionPart(String part) {
        try {
            return Integer.parseInt(part);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** Negative when the first is older: part by part, a missing part counting as older. */
    public static int compareVersionLists(List<Integer> first, List<Integer> second) {
        for (int i = 0; i < Math.min(first.size(), second.size()); i++) {
            // 2.9.0 against 2.10 stops at the second part, 9 against 10, so 2.9.0 is older. 2.9
            // against 2.9.0 ties on both shared parts, and the shorter list is older.
            int result = first.get(i).compareTo(second.get(i));
            if (result != 0) {
                return result;
            }
        }
        return Integer.compare(first.size(), second.size());
    }

    /** Negative when the first suffix is older: alpha, beta, rc, then the release (no suffix). */
    public static int compareVersions(String suffixA, String suffixB) {
        int result = Integer.compare(rank(suffixA), rank(suffixB));
        // Equal ranks fall back to string order, so beta1 sorts before beta2.
        return result != 0 ? result : suffixA.compareTo(suffixB);
    }

    private static int rank(String suffix) {
        if (suffix.isEmpty()) {
            return SUFFIX_ORDER.length + 1;
        }
        String lower = suffix.toLowerCase(Locale.ROOT);
        // rc is checked first, so a suffix holding both beta and rc ranks as rc. An empty suffix
        // ranks 4, above all others, and an unknown one ranks 0, below alpha.
        for (int i = SUFFIX_ORDER.length - 1; i >= 0; i--) {
            if (lower.contains(SUFFIX_ORDER[i])) {
                return i + 1;
            }
        }
        return 0;
    }
}
