/*
 * Two-argument callback whose behavior depends on mode, with the stored data as its target. Mode 0
 * validates an FTP port typed into a dialog, saves it and updates the preference summary. Mode 1
 * validates a new name and passes it to a rename callback. Mode 2 folds over a coroutine context
 * to check that a flow emission comes from the collector's own job, and counts matching elements.
 * Mode 3 compares two items by label with a Collator. Mode 4 and the default mode search text from
 * a start index for any of several characters or strings and return a Pair of the match index and
 * match length, or null.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.FtpPortClickListener;
import com.vallenix.fileexplorer.ftpremote.AceRemoteFtpActivity;
import com.caldevia.file.manager.R;

import java.text.Collator;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlinx.coroutines.flow.internal.SafeCollector;

public final class DispatchFunction implements Function2 {
    /**
     * The type of data must fit the mode: FtpPortClickListener, MediaClockRenderer, SafeCollector,
     * Collator, char[] or a List of Strings, in mode order 0 to 5.
     */
    public final int mode;
    public final Object data;

    public DispatchFunction(Object data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object target = data;
        switch (mode) {
            case 0:
                // FTP server port entered in the settings dialog
                MaterialDialog alertDialogBuilder = (MaterialDialog) first;
                CharSequence charSequence = (CharSequence) second;
                FtpPortClickListener ftpPortClickListener = (FtpPortClickListener) target;
                // getInstance().getClass() only null-checks the singleton; the port itself is read
                // statically.
                AppSettings.getInstance().getClass();
                int ftpServerPort = AppSettings.getPort();
                String string = charSequence.toString();
                // Blank or whitespace-only input shows a message and returns without saving.
                if (string.trim().equals("")) {
                    ToastUtils.showText(ftpPortClickListener.settings.getActivity(), "Port can't be null", Toast.LENGTH_SHORT);
                    return null;
                }
                int port;
                try {
                    port = Integer.parseInt(string);
                    // Accepted ports are 1025 to 65534. For example, "8080" passes, while "1024",
                    // "65535" and "abc" all reach the catch block; the last one gets there through
                    // NumberFormatException.
                    if (port <= 1024 || port >= 65535) {
                        throw new Exception();
                    }
                    // An unchanged port returns quietly: no write and no toast.
                    if (port == ftpServerPort) {
                        return null;
                    }
                } catch (Exception ignored) {
                    ToastUtils.show(R.string.abf, ftpPortClickListener.settings.getActivity(), Toast.LENGTH_SHORT);
                    return null;
                }
                AppSettings.getInstance().getClass();
                SharedPreferences.Editor editorEdit = PrefsUtil.getDefault(App.instance).edit();
                // Saved under key_ftp_svr_port; apply() commits the edit asynchronously.
                editorEdit.putInt("key_ftp_svr_port", port);
                editorEdit.apply();
                try {
                    ftpPortClickListener.settings.getActivity().startActivity(new Intent(ftpPortClickListener.settings.getActivity(), AceRemoteFtpActivity.class).putExtra("mode", 2));
                } catch (Exception ignored) {
                }
                ToastUtils.show(R.string.abe, ftpPortClickListener.settings.getActivity(), Toast.LENGTH_SHORT);
                // The summary becomes the text of string abc followed directly by the port number.
                ftpPortClickListener.settings.portPref.setSummary("" + ftpPortClickListener.settings.getText(R.string.abc) + port);
                return null;
            case 1:
                MaterialDialog alertDialogBuilder2 = (MaterialDialog) first;
                CharSequence charSequence2 = (CharSequence) second;
                MediaClockRenderer mediaClockRenderer = (MediaClockRenderer) target;
                Context context = (Context) mediaClockRenderer.context;
                // Null input and empty input after trimming both show message ym; the dialog is
                // left open for another try.
                if (charSequence2 == null) {
                    ToastUtils.showText(context, context.getString(R.string.ym), Toast.LENGTH_SHORT);
                    return null;
                }
                String strTrim = charSequence2.toString().trim();
                if (strTrim.isEmpty()) {
                    ToastUtils.showText(context, context.getString(R.string.ym), Toast.LENGTH_SHORT);
                } else {
                    // With the standalone clock active, a name equal to the current tag closes the
                    // dialog without calling the rename callback.
                    if (mediaClockRenderer.usingStandaloneClock && TextUtils.equals(strTrim, (String) mediaClockRenderer.tag)) {
                        alertDialogBuilder2.dismiss();
                        return null;
                    }
                    // An invalid name shows message yl and keeps the dialog open.
                    if (!CoroutineRunner.isValidName(strTrim)) {
                        ToastUtils.showText(context, context.getString(R.string.yl), Toast.LENGTH_SHORT);
                        return null;
                    }
                    // The callback runs only if activeClock is set, but the dialog is closed in
                    // either case.
                    RenameCallback renameCallback = (RenameCallback) mediaClockRenderer.activeClock;
                    if (renameCallback != null) {
                        renameCallback.onRename(strTrim);
                    }
                    alertDialogBuilder2.dismiss();
                }
                return null;
            case 2:
                SafeCollector safeCollector = (SafeCollector) target;
                // first is the running count and second is the current element of the emitting
                // context. Each element is compared with the collector's element under the same
                // key.
                int count = ((Integer) first).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectElement = safeCollector.collectContext.get(key);
                // For the job key, the count is not based on plain equality. The emitting job must
                // instead descend from the collector's job.
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job emissionParent = null;
                    Job next = (Job) element;
                    // Walk up the parent chain until the collector's job or a job without a parent link
                    while (next != null) {
                        // The walk stops at the collector's job or at any job that is not a
                        // ScopeCoroutine; that job becomes the parent that is compared. If a
                        // ScopeCoroutine has no parent, the walk ends at null.
                        if (next == collectJob || !(next instanceof ScopeCoroutine)) {
                            emissionParent = next;
                            break;
                        }
                        next = next.getParent();
                    }
                    // If the walk ended anywhere other than the collector's job, the emission
                    // counts as coming from another coroutine and is rejected.
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The job element is counted only when the collector's context has a job
                    // itself.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // A mismatch sets the count to Integer.MIN_VALUE. The later increments, at
                    // most one per element, cannot bring it back to a non-negative count.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            case 3:
                Collator collator = (Collator) target;
                SortableItem item = (SortableItem) first;
                SortableItem item2 = (SortableItem) second;
                // Gives locale-aware ordering of the labels; the result is negative, zero or
                // positive as Collator defines.
                return collator.compare(item.label, item2.label);
            case 4:
                char[] chars = (char[]) target;
                CharSequence charSequence3 = (CharSequence) first;
                int startIndex = ((Integer) second).intValue();
                charSequence3.getClass();
                // Example: chars {',', ';'}, text "a;b" and start 0 find index 1, giving Pair(1,
                // 1); with no match the result is null.
                int charIndex = StringsKt.indexOfAny(charSequence3, chars, startIndex, false);
                if (charIndex < 0) {
                    return null;
                }
                return new Pair(Integer.valueOf(charIndex), 1);
            default:
                List list = (List) target;
                CharSequence charSequence4 = (CharSequence) first;
                int index = ((Integer) second).intValue();
                charSequence4.getClass();
                Collection collection = list;
                Pair found;
                // With exactly one string, a plain indexOf from the start index is used instead of
                // testing every position.
                if (collection.size() == 1) {
                    Object single;
                    if (collection instanceof List) {
                        single = CollectionsKt.single((List) collection);
                    } else {
                        Iterator it = collection.iterator();
                        if (!it.hasNext()) {
                            throw new java.util.NoSuchElementException("Collection is empty.");
                        }
                        single = it.next();
                        if (it.hasNext()) {
                            ErrorLogger.error("Collection has more than one element.");
                            return null;
                        }
                    }
                    String str = (String) single;
                    int stringIndex = StringsKt.indexOf(charSequence4, str, index, false);
                    if (stringIndex < 0) {
                        found = null;
                    } else {
                        found = new Pair(Integer.valueOf(stringIndex), str);
                    }
                } else {
                    // Try every position from the start index to the end for any of the strings
                    if (index < 0) {
                        index = 0;
                    }
                    IntProgression range = new IntRange(index, charSequence4.length());
                    int step = range.getStep();
                    int last = range.getLast();
                    found = null;
                    if (charSequence4 instanceof String) {
                        // If the start lies past the range end, the loop is skipped and found
                        // stays null.
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                Iterator it2 = collection.iterator();
                                Object match = null;
                                // At each index the strings are tried in list order, and the first
                                // one that matches wins. Example: list ["ab", "a"], text "xab",
                                // start 0. Index 0 has no match; at index 1 "ab" matches first, so
                                // Pair(1, "ab") is found.
                                while (it2.hasNext()) {
                                    Object candidate = it2.next();
                                    String str2 = (String) candidate;
                                    if (str2.regionMatches(0, (String) charSequence4, index, str2.length())) {
                                        match = candidate;
                                        break;
                                    }
                                }
                                String str4 = (String) match;
                                if (str4 != null) {
                                    found = new Pair(Integer.valueOf(index), str4);
                                    break;
                                }
                                // Stops after testing range.last; the earliest matching index is
                                // kept, not the longest match.
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                        }
                    } else if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            Iterator it3 = collection.iterator();
                            Object match = null;
                            while (it3.hasNext()) {
                                Object candidate = it3.next();
                                String str5 = (String) candidate;
                                // Text that is not a String uses Kotlin's regionMatches for the
                                // same per-index test.
                                if (StringsKt.regionMatches(str5, 0, charSequence4, index, str5.length(), false)) {
                                    match = candidate;
                                    break;
                                }
                            }
                            String str6 = (String) match;
                            if (str6 != null) {
                                found = new Pair(Integer.valueOf(index), str6);
                                break;
                            }
                            if (index == last) {
                                break;
                            }
                            index += step;
                        }
                    }
                }
                if (found == null) {
                    return null;
                }
                // Turns the matched string into its length. In the earlier example Pair(1, "ab")
                // becomes Pair(1, 2).
                return new Pair(found.getFirst(), Integer.valueOf(((String) found.getSecond()).length()));
        }
    }
}
