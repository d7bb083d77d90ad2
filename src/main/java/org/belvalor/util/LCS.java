package org.belvalor.util;

/**
 * Longest common subsequences of two texts.
 */
public final class LCS {

    private LCS() {
    }

    /**
     * Marks the characters of {@code text} that form a longest common subsequence with
     * {@code query}, case ignored.
     *
     * @return one flag per character of {@code text}
     */
    public static boolean[] matchMask(String query, String text) {
        int n = query.length();
        int m = text.length();
        // lengths[i][j]: the longest common subsequence of query[i..] and text[j..]
        int[][] lengths = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lengths[i][j] = same(query.charAt(i), text.charAt(j))
                        ? lengths[i + 1][j + 1] + 1
                        : Math.max(lengths[i + 1][j], lengths[i][j + 1]);
            }
        }
        boolean[] mask = new boolean[m];
        for (int i = 0, j = 0; i < n && j < m; ) {
            if (same(query.charAt(i), text.charAt(j))) {
                mask[j] = true;
                i++;
                j++;
            } else if (lengths[i + 1][j] >= lengths[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        return mask;
    }

    private static boolean same(char a, char b) {
        return a == b || Character.toLowerCase(a) == Character.toLowerCase(b)
                || Character.toUpperCase(a) == Character.toUpperCase(b);
    }
}
