package com.torvirex.gnutella.gui;

import com.sun.management.HotSpotDiagnosticMXBean;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A point-in-time census of the VM's threads: the live and peak counts, an estimate of the stack memory they commit,
 * and the threads grouped by name prefix.
 *
 * <p>Threads that share a name prefix are grouped, not listed. The name is normalized digits-to-{@code N} so
 * {@code DiscoveryHandler-7} and {@code DiscoveryHandler-8} collapse to one row, {@code pool-3-thread-12} becomes
 * {@code pool-N-thread-N}, and the prefix ends at the first character outside a plain ASCII subset.
 *
 * <p>Per-group allocation is the sum of each thread's cumulative allocated bytes, where the JVM supports it. The reads
 * degrade to null rather than throw: {@code com.sun.management.ThreadMXBean} is a JDK extension that some JREs ship
 * without.
 */
final class ThreadCensus {
    /** Busiest first; a pathological name scheme could otherwise produce unbounded rows. */
    static final int MAX_GROUPS = 8;

    /** Longest group label; thread names are cut at this length. */
    static final int MAX_NAME_LENGTH = 40;

    /**
     * A separate read from the names, so it need not equal the sum of the group counts.
     */
    final int count;
    final int peak;

    /** Worst-case stack commitment in MB, or null: this JVM's {@code ThreadStackSize} times the live count. */
    final Integer stackMb;
    final List<Group> groups;

    static final class Group {
        private final String name;
        private final int count;

        /** Null when allocation accounting is unsupported or disabled on this JVM. */
        private final Long allocMb;

        Group(String name, int count, Long allocMb) {
            this.name = name;
            this.count = count;
            this.allocMb = allocMb;
        }

        String name() { return name; }
        int count() { return count; }
        Long allocMb() { return allocMb; }
    }

    private ThreadCensus(int count, int peak, Integer stackMb, List<Group> groups) {
        this.count = count;
        this.peak = peak;
        this.stackMb = stackMb;
        this.groups = groups;
    }

    /** Takes a census, or null if the thread queries fail. */
    static ThreadCensus take() {
        try {
            ThreadMXBean threads = ManagementFactory.getThreadMXBean();
            long[] ids = threads.getAllThreadIds();
            // Stack depth 0 skips the stack traces, since only names are read. An entry comes back
            // null for a thread that ended after getAllThreadIds.
            ThreadInfo[] infos = threads.getThreadInfo(ids, 0);
            // One batched query for all threads
            long[] allocated = HotSpot.AVAILABLE ? HotSpot.allocatedBytes(threads, ids) : null;
            String[] names = new String[infos.length];
            for (int i = 0; i < infos.length; i++) {
                names[i] = infos[i] == null ? null : infos[i].getThreadName(); // dead between the two calls
            }
            // getThreadCount() and the array above are not one snapshot
            int count = threads.getThreadCount();
            Integer stackMb = null;
            if (HotSpot.AVAILABLE) {
                long stackKb = HotSpot.threadStackSizeKb();
                // Zero means the option could not be read, so stackMb stays null.
                if (stackKb > 0) {
                    // stackKb is a long, so the product cannot overflow int before the cap.
                    // Example: 200 threads × 1024 KB / 1024 = 200 MB.
                    stackMb = (int) Math.min(Integer.MAX_VALUE, count * stackKb / 1024);
                }
            }
            return new ThreadCensus(count, threads.getPeakThreadCount(), stackMb, group(names, allocated));
        } catch (RuntimeException | LinkageError | OutOfMemoryError giveUp) {
            return null;
        }
    }

    /**
     * Groups names by normalized prefix, returns at most {@link #MAX_GROUPS} by count (name breaks ties for a stable
     * order). Null entries are threads that died mid-take. {@code allocatedBytes} is parallel to {@code names}, or null
     * for no allocation data; non-positive entries are not counted.
     */
    static List<Group> group(String[] names, long[] allocatedBytes) {
        Map<String, long[]> groups = new HashMap<>(); // {count, allocated bytes}
        for (int i = 0; i < names.length; i++) {
            if (names[i] == null) {
                continue;
            }
            // The long[] is updated in place, so each thread costs no extra boxing.
            long[] group = groups.computeIfAbsent(groupName(names[i]), prefix -> new long[2]);
            group[0]++;
            // Dead threads report negative bytes. They are skipped here so they don't reduce the
            // sum, but they still count toward the group.
            if (allocatedBytes != null && allocatedBytes[i] > 0) {
                group[1] += allocatedBytes[i];
            }
        }
        List<Group> rows = new ArrayList<>();
        groups.forEach((name, group) -> rows.add(new Group(name, (int) group[0],
                allocatedBytes == null ? null : group[1] / (1024 * 1024))));
        // Names are map keys and so unique, which makes this order total.
        rows.sort(Comparator.comparingInt(Group::count).reversed().thenComparing(Group::name));
        // The cut list is an unmodifiable copy, while the uncut list is the mutable ArrayList.
        return rows.size() > MAX_GROUPS ? List.copyOf(rows.subList(0, MAX_GROUPS)) : rows;
    }

    /**
     * Folds digit runs to {@code N} and ends the prefix at the first character outside a plain ASCII subset; an empty
     * prefix renders as {@code unnamed}, not as a blank row.
     */
    static String groupName(String threadName) {
        StringBuilder prefix = new StringBuilder();
        boolean inDigits = false;
        // The cap checks the built prefix, not the source, because a whole digit run adds only one
        // N.
        for (int i = 0; i < threadName.length() && prefix.length() < MAX_NAME_LENGTH; i++) {
            char c = threadName.charAt(i);
            if (c >= '0' && c <= '9') {
                if (!inDigits) {
                    prefix.append('N');
                }
                inDigits = true;
                // inDigits stays set, so "12" folds to a single N.
                continue;
            }
            // Any non-digit reopens folding, so "aN1bN2" style names become "aNbN".
            inDigits = false;
            boolean ascii = (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                    || c == '_' || c == '.' || c == '$' || c == '-';
            if (!ascii) {
                break; // a bidi override or an emoji ends the prefix instead of poisoning the row
            }
            prefix.append(c);
        }
        // A space ends the prefix too, so "Reference Handler" groups as "Reference".
        return prefix.length() == 0 ? "unnamed" : prefix.toString();
    }

    /** Access to the {@code com.sun.management} extensions. */
    private static final class HotSpot {
        // Module presence, never class loading: the fallback path touches nothing
        static final boolean AVAILABLE =
                ModuleLayer.boot().findModule("jdk.management").isPresent();

        /** Cumulative bytes per thread (each index parallel to {@code ids}), negative for the dead; null if unsupported. */
        static long[] allocatedBytes(java.lang.management.ThreadMXBean threads, long[] ids) {
            // The platform bean need not implement the extension interface.
            if (!(threads instanceof com.sun.management.ThreadMXBean hotSpot)) {
                return null;
            }
            // Allocation counts need both supported and enabled; otherwise every group gets null.
            return hotSpot.isThreadAllocatedMemorySupported() && hotSpot.isThreadAllocatedMemoryEnabled()
                    ? hotSpot.getThreadAllocatedBytes(ids) : null;
        }

        /** This JVM's per-thread stack size in KB, or 0 if unavailable. */
        static long threadStackSizeKb() {
            try {
                // The value is a string in KB, and a parse failure falls into the catch and gives
                // 0.
                return Long.parseLong(ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class)
                        .getVMOption("ThreadStackSize").getValue());
            } catch (RuntimeException giveUp) {
                return 0;
            }
        }
    }
}
