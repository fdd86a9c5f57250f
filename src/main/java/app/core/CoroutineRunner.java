package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Strings;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// 几个小工具: 清理/分析的偏好存储, 协程启动 (默认参数), 消息模板, 文件名检查
public final class CoroutineRunner {

    private CoroutineRunner() {
    }

    // The cleaner's and analyser's own preference file
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("ye_trash", Context.MODE_PRIVATE);
    }

    // launch(scope, context, start, block) with Kotlin's defaults for the null arguments (mask 3 = both defaulted)
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return BuildersKt.launch(scope, context == null || (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                start == null || (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }

    // runBlocking(context, block): the block's result, the calling thread waiting for it; an interrupt
    // reaches the caller as it is, undeclared
    public static Object runBlocking(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            throw CloudSource.<RuntimeException>raise(e);
        }
    }

    // runBlocking with Kotlin's default context
    public static Object runBlockingDefault(Function2 block) {
        return runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    // %s placeholders filled in order (Guava's lenient format)
    public static String format(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }

    // The folder an entry lies in, for opening its location (found is false for a root, which has none)
    public static LookupResult resolve(String fullPath) {
        String parent = fullPath == null ? null : PathUtils.getParentPath(fullPath);
        return new LookupResult(parent != null, parent);
    }

    // A usable file name: not empty, not . or .., no path separator or characters file systems refuse
    public static boolean isValidName(String name) {
        if (name == null || name.trim().isEmpty() || ".".equals(name) || "..".equals(name)) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < ' ' || "/\\:*?\"<>|".indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    // A packed size (width in the high 32 bits) turned by degrees: a quarter turn swaps width and height
    public static long rotateSize(int degrees, long size) {
        return degrees % 180 == 0 ? size : (size << 32) | (size >>> 32);
    }
}
