/*
 * Categories of page error; getEntries returns a list that K2.a_2.g builds once from values().
 */
package com.valtato.browser.browser;

public enum ErrKind {
    Network, Ssl, Https, Blocked, SafeBrowsing, Focus;

    private static final B2.a_2 $ENTRIES = K2.a_2.g(values());

    public static B2.a_2 getEntries() { return $ENTRIES; }
}
