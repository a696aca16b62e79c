/*
 * Categories of page error; getEntries returns a list that enumEntries builds once from values().
 */
package com.valtato.browser.browser;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrKind {
    Network, Ssl, Https, Blocked, SafeBrowsing, Focus;

    private static final EnumEntries<ErrKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ErrKind> getEntries() { return $ENTRIES; }
}
