/*
 * Captures the eleven values the login list needs, including a Context, the activity, a Q_2 and an
 * R2.v. On invoke it forwards them with the single argument to VaultScreenKt.populateLoginList.
 * All fields are final and set only in the constructor, so every call uses the same captured
 * references. Only the s_2 argument changes from one call to the next.
 */
package com.valtato.browser.ui.screens;

import M.Q_2;

import P.e0_2;

import R2.v;

import android.content.Context;

import com.valtato.browser.MainActivity;

import y.s_2;

public final class VaultScreenCallback implements H2.c_2 {
    public final e0_2 stateA;
    public final e0_2 stateB;
    public final Q_2 settings;
    public final e0_2 stateC;
    public final Context context;
    public final MainActivity activity;
    public final e0_2 stateD;
    public final e0_2 stateE;
    public final v scope;
    public final e0_2 stateF;
    public final e0_2 stateG;

    public VaultScreenCallback(e0_2 stateA, e0_2 stateB,
                               Q_2 settings, e0_2 stateC,
                               Context context, MainActivity activity,
                               e0_2 stateD, e0_2 stateE,
                               v scope,
                               e0_2 stateF, e0_2 stateG) {
        this.stateA = stateA;
        this.stateB = stateB;
        this.settings = settings;
        this.stateC = stateC;
        this.context = context;
        this.activity = activity;
        this.stateD = stateD;
        this.stateE = stateE;
        this.scope = scope;
        this.stateF = stateF;
        this.stateG = stateG;
    }

    @Override public final Object invoke(Object value) {
        // The argument order must match populateLoginList exactly. Seven of the captured values
        // share type e0_2, so swapping two of them would still compile.
        return VaultScreenKt.populateLoginList(stateA, stateB, settings,
                stateC, context, activity, stateD, stateE, scope,
                stateF, stateG, (s_2) value);
    }
}
