/*
 * The two line steps of Blocker.init, chosen by kind: 0 trims a blocklist line, 1 keeps only the
 * lines that name a host.
 */
package com.valtato.browser.browser;

import kotlin.jvm.functions.Function1;

public final class BlockerDispatcher implements Function1 {
    public final int kind;

    public BlockerDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return kind == 0 ? Blocker.trimLine((String) obj) : Blocker.isValidLine((String) obj);
    }
}
