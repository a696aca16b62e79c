/*
 * Keeps a set of blocked host names read from the blocklist.txt asset and answers lookups by
 * walking up parent domains. hosts starts empty and init replaces it wholesale; until init has
 * assigned a set, lookups use that initial set. The line helpers are exposed as static bridges.
 */
package com.valtato.browser.browser;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Iterator;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/** Host blocklist loaded from the app's assets. */
public final class Blocker {
    public static final Blocker INSTANCE = new Blocker();
    /**
     * volatile so a set assigned by init in one thread is seen by lookups in others without
     * locking.
     */
    private static volatile Set<String> hosts = SetsKt.emptySet();
    public static final int $stable = 8;

    private Blocker() {}

    // Public bridges to the private line helpers.
    public static boolean isValidLine(String s) { return isValidLineOf(s); }

    public static String trimLine(String s) { return trimLineOf(s); }

    /** Number of blocked hosts. */
    public final int getSize() { return hosts.size(); }

    /**
     * Returns at once when the set is non-empty, so a successful non-empty load happens once; an
     * empty result leaves later calls to read the asset again.
     */
    public final void init(final Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        if (!Blocker.hosts.isEmpty()) return;
        Object parsed;
        try {
            InputStream input = context.getAssets().open("blocklist.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, Charsets.UTF_8), 8192);
            try {
                // Each line is mapped by BlockerDispatcher(0) and kept only when
                // BlockerDispatcher(1) accepts it; duplicates collapse in the HashSet.
                Sequence<String> lines = TextStreamsKt.lineSequence(reader);
                Sequence<String> trimmed = SequencesKt.map(lines, new BlockerDispatcher(0));
                Sequence<String> filtered = SequencesKt.filter(trimmed, new BlockerDispatcher(1));
                HashSet<Object> set = new HashSet<>();
                parsed = set;
                Iterator<String> iterator = filtered.iterator();
                while (iterator.hasNext()) set.add(iterator.next());
            } catch (Throwable exception) {
                try {
                    throw exception;
                } catch (Throwable throwable) {
                    // On a read failure the reader is closed with the cause passed to closeFinally, and
                    // the exception goes on to the outer catch.
                    CloseableKt.closeFinally(reader, exception);
                    throw throwable;
                }
            }
            CloseableKt.closeFinally(reader, (Throwable)null);
        } catch (Throwable failure) {
            // Any failure, including a missing asset, turns parsed into a Result failure
            // instead of a set.
            parsed = ResultKt.createFailure(failure);
        }
        // A parsed value that is a Result failure is replaced by an empty set, so a failed load never installs a
        // non-set value.
        Blocker.hosts = (Set)(!(parsed instanceof Result.Failure) ? parsed : SetsKt.emptySet());
    }

    /**
     * Matches the host or any of its parent domains against the blocklist.
     */
    public final boolean isBlocked(String host) {
        Intrinsics.checkNotNullParameter(host, "host");
        // Locale.ROOT keeps the case folding independent of the device locale; entries are
        // compared exactly as stored.
        String h = host.toLowerCase(Locale.ROOT);
        // Each pass drops the text up to the first '.': "ads.x.example.com" is tried, then
        // "x.example.com", then "example.com". A remainder without a '.' ends the walk with false,
        // so a bare last label is never looked up.
        while (!hosts.contains(h)) {
            int idx = StringsKt.indexOf(h, '.', 0, false);
            if (idx < 0) return false;
            // Stops when the remainder holds one last dot and the text from that dot to the end is
            // under 3 characters, as with "a.b", where 3 - 1 = 2.
            if (StringsKt.indexOf(h, '.', idx + 1, false) < 0 && h.length() - idx < 3) return false;
            h = h.substring(idx + 1);
            if (!StringsKt.contains(h, '.', false)) return false;
        }
        return true;
    }

    private static String trimLineOf(final String string) {
        Intrinsics.checkNotNullParameter(string, "it");
        return StringsKt.trim((CharSequence) string).toString();
    }

    private static boolean isValidLineOf(final String string) {
        Intrinsics.checkNotNullParameter(string, "it");
        // Empty lines and lines starting with "#" are rejected.
        return string.length() > 0 && !StringsKt.startsWith(string, "#", false);
    }
}
