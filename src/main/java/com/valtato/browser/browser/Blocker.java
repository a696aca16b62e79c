/*
 * Keeps a set of blocked host names read from the blocklist.txt asset and answers lookups by
 * walking up parent domains. hosts starts as u_2.d and init replaces it wholesale; until init has
 * assigned a set, lookups use that initial set. The line helpers are exposed as static bridges.
 */
package com.valtato.browser.browser;

import A0.o1;

import P2.c_2;
import P2.d_2;
import P2.g_2;

import Q2.p_2;

import T0.e_2;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import v2.u_2;

/** Host blocklist loaded from the app's assets. */
public final class Blocker {
    public static final Blocker INSTANCE = new Blocker();
    /**
     * volatile so a set assigned by init in one thread is seen by lookups in others without
     * locking.
     */
    private static volatile Set<String> hosts = u_2.d;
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
        I2.k_2.e("ctx", context);
        if (!Blocker.hosts.isEmpty()) return;
        Object parsed;
        try {
            InputStream input = context.getAssets().open("blocklist.txt");
            I2.k_2.d("open(...)", input);
            Charset charset = Q2.a_2.a;
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, charset), 8192);
            try {
                // Each line is mapped by BlockerDispatcher(0) and kept only when
                // BlockerDispatcher(1) accepts it; duplicates collapse in the HashSet.
                g_2 lines = P2.i.C(new o1(1, reader));
                P2.f_2 trimmed = new P2.f_2(1, new BlockerDispatcher(0), lines);
                d_2 filtered = new d_2(trimmed, true, new BlockerDispatcher(1));
                HashSet<Object> set = new HashSet<>();
                parsed = set;
                c_2 iterator = new c_2(filtered);
                while (iterator.hasNext()) set.add(iterator.next());
            } catch (Throwable exception) {
                try {
                    throw exception;
                } catch (Throwable throwable) {
                    // On a read failure the reader is closed with the cause passed to a.a_2.i, and
                    // the exception goes on to the outer catch.
                    a.a_2.i(reader, exception);
                    throw throwable;
                }
            }
            a.a_2.i(reader, (Throwable)null);
        } catch (Throwable failure) {
            // Any failure, including a missing asset, turns parsed into the value from e_2.z
            // instead of a set.
            parsed = e_2.z(failure);
        }
        Set empty = u_2.d;
        // A parsed value that is a u2.h_2 is replaced by u_2.d, so a failed load never installs a
        // non-set value.
        Blocker.hosts = (Set)(!(parsed instanceof u2.h_2) ? parsed : empty);
    }

    /**
     * Matches the host or any of its parent domains against the blocklist.
     */
    public final boolean isBlocked(String host) {
        I2.k_2.e("host", host);
        // Locale.ROOT keeps the case folding independent of the device locale; entries are
        // compared exactly as stored.
        String lower = host.toLowerCase(Locale.ROOT);
        I2.k_2.d("toLowerCase(...)", lower);
        String h = lower;
        // Each pass drops the text up to the first '.': "ads.x.example.com" is tried, then
        // "x.example.com", then "example.com". A remainder without a '.' ends the walk with false,
        // so a bare last label is never looked up.
        while (!hosts.contains(h)) {
            int idx = Q2.i.P(h, '.', 0, false, 6);
            if (idx < 0) return false;
            // Stops when the remainder holds one last dot and the text from that dot to the end is
            // under 3 characters, as with "a.b", where 3 - 1 = 2.
            if (Q2.i.P(h, '.', idx + 1, false, 4) < 0 && h.length() - idx < 3) return false;
            h = h.substring(idx + 1);
            I2.k_2.d("substring(...)", h);
            if (!Q2.i.K(h, '.')) return false;
        }
        return true;
    }

    private static String trimLineOf(final String string) {
        I2.k_2.e("it", string);
        return Q2.i.c0(string).toString();
    }

    private static boolean isValidLineOf(final String string) {
        I2.k_2.e("it", string);
        // Empty lines and lines starting with "#" are rejected.
        return string.length() > 0 && !p_2.I(string, "#", false);
    }
}
