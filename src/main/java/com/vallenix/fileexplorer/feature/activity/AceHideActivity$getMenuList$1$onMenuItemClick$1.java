package com.vallenix.fileexplorer.feature.activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of the "Restore" menu item's coroutine: HideMenuJobs' runHideMenuItem
public final class AceHideActivity$getMenuList$1$onMenuItemClick$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AceHideActivity activity;

    public AceHideActivity$getMenuList$1$onMenuItemClick$1(AceHideActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return HideMenuJobsKt.runHideMenuItem(activity, continuation);
    }
}
