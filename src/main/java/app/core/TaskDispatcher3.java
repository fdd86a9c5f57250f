/*
 * Packs many unrelated callbacks into one class. Each instance keeps a kind, an owner and a
 * payload given at construction. Whichever interface method is called casts owner and payload to
 * the types that method needs, so an instance works only for the callback it was built for. Only
 * execute reads kind. The methods cover choosing a playlist, loading stored events with their
 * metadata, deleting events or recording dropped ones, picking a target class, completing a
 * future, switching the app locale, padding for window insets, running a script and composing
 * functions.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.work.DirectExecutor;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.graphics.Insets;
import androidx.core.os.LocaleListCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.vallenix.fileexplorer.ui.view.MusicPlayListView;
import com.github.solvolix.ui.book.read.ReadMenu;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import org.apache.commons.lang3.function.TriFunction;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TaskDispatcher3 implements ListCallback, ContextAction, OnApplyWindowInsetsListener, SqlFunction, PlaylistChoiceListener, TriFunction, SynchronizationGuard.CriticalSection, Preference.OnPreferenceClickListener, CallbackToFutureAdapter.Resolver, OnCompleteListener {
    /**
     * Chooses the branch in execute: 7 deletes events by id, and any other value records dropped
     * counts from a map payload.
     */
    public final int kind;
    /**
     * Owner and payload have no fixed type; each method casts them, so a mismatched instance
     * throws ClassCastException.
     */
    public final Object owner;
    public final Object payload;

    public TaskDispatcher3(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * A position inside the playlist list adds the current queue's songs to that playlist. A
     * position at or past its end opens a dialog that carries the queue, the list and the position
     * instead. For example, with 3 playlists, position 3 takes the dialog path.
     */
    @Override
    public final void playItemAt(int position) {
        PlayerScreenHolder screenHolder = (PlayerScreenHolder) owner;
        List list = (List) this.payload;
        ReaderContext readerContext = screenHolder.host;
        // Copies the songs into a new LinkedList, so both paths work on a snapshot of the queue.
        LinkedList queue = new LinkedList(readerContext.queue.getSongs());
        if (position < list.size()) {
            MusicPlayListView musicPlayListView = readerContext.playListView;
            // With no playlist view the choice is dropped without any effect.
            if (musicPlayListView == null) return;
            musicPlayListView.addSongs(queue, (PlayList) list.get(position));
            return;
        }
        MediaClockRenderer dialog = new MediaClockRenderer(readerContext.context,
                readerContext.context.getString(com.caldevia.file.manager.R.string.we), "");
        MenuState menuState = new MenuState();
        menuState.holder = screenHolder;
        menuState.songs = queue;
        menuState.playLists = list;
        menuState.position = position;
        dialog.activeClock = menuState;
        dialog.showRetryDialog();
    }

    /**
     * Loads up to limit.max events for the requested transport context and tops the list up from
     * the other priorities. It then reads every metadata row for those ids in one query and
     * rebuilds each event that has metadata.
     */
    @Override
    public final Object apply(Object variable) {
        EventDatabase eventDatabase = (EventDatabase) owner;
        TransportContext eventFilter = (TransportContext) this.payload;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) variable;
        QueryLimit queryLimit = eventDatabase.limit;
        ArrayList queryEvents = eventDatabase.queryEvents(sQLiteDatabase, eventFilter, queryLimit.max);
        Priority[] values = Priority.values();
        int length = values.length;
        int i = 0;
        // Fill up the remaining limit with events of the other priorities.
        while (i < length) {
            Priority priority = values[i];
            if (priority != eventFilter.getPriority()) {
                // For example, with max 100 and 60 events found, 40 remain for the next priority;
                // once the total reaches max, the loop stops.
                int max = queryLimit.max - queryEvents.size();
                if (max <= 0) break;
                TransportContext.Builder builder = TransportContext.builder();
                builder.setBackendName(eventFilter.getBackendName());
                if (priority == null) {
                    Logger3.e("Null priority");
                    return null;
                }
                builder.setPriority(priority);
                builder.setExtras(eventFilter.getExtras());
                queryEvents.addAll(eventDatabase.queryEvents(sQLiteDatabase, builder.build(), max));
            }
            ++i;
        }
        HashMap hashMap = new HashMap();
        // Builds the filter from every loaded id. Ids 4, 7 and 9 give "event_id IN (4,7,9)", and
        // with no events the text is "event_id IN ()".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i2 = 0; i2 < queryEvents.size(); ++i2) {
            sb.append(((PersistedEvent) queryEvents.get(i2)).getId());
            if (i2 < queryEvents.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        // The finally block closes the cursor even if reading a row throws.
        try {
            while (query.moveToNext()) {
                long n = query.getLong(0);
                // Groups the metadata rows by event id, creating a set the first time an id is
                // seen.
                Set set = (Set) hashMap.get(n);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(n, set);
                }
                set.add(new MetadataEntry(query.getString(1), query.getString(2)));
            }
        } finally {
            query.close();
        }
        // Replaces entries in place through ListIterator.set, which keeps the order. Events
        // without metadata stay as loaded.
        ListIterator listIterator = queryEvents.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent eventRecord = (PersistedEvent) listIterator.next();
            long id = eventRecord.getId();
            if (hashMap.containsKey(id)) {
                EventInternal.Builder builder2 = eventRecord.getEvent().toBuilder();
                Iterator iterator = ((Set) hashMap.get(id)).iterator();
                while (iterator.hasNext()) {
                    MetadataEntry metadataEntry = (MetadataEntry) iterator.next();
                    builder2.addMetadata(metadataEntry.name, metadataEntry.value);
                }
                listIterator.set(PersistedEvent.create(id, eventRecord.getTransportContext(), builder2.build()));
            }
        }
        return queryEvents;
    }

    /**
     * Type 0 to 3 selects one of four target classes, and any other value falls back to
     * DefaultTargetType. The resolver gets that class together with the request key.
     */
    public final Object getTargetClass(ClassRequest classRequest) {
        ClassResolver classResolver = (ClassResolver) owner;
        TypeSelector typeSelector = (TypeSelector) this.payload;
        ClassKey key = classRequest.getKey();
        Class clazz = typeSelector.type == 0 ? FirstTargetType.class : typeSelector.type == 1 ? SecondTargetType.class : typeSelector.type == 2 ? ThirdTargetType.class : typeSelector.type == 3 ? FourthTargetType.class : DefaultTargetType.class;

        return classResolver.resolve(key, clazz);
    }

    /**
     * Stores the newly loaded list in the global listStore, then refreshes the fragment with the
     * payload collection rather than the loaded list. The payload must therefore be a List.
     */
    @Override
    public final void onLoaded(List list) {
        FileListFragment fileListFragment = (FileListFragment) owner;
        Collection collection = (Collection) this.payload;
        AppGlobals.listStore.setItems(list);
        fileListFragment.updateItems((List) collection);
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 7: {
                Iterable iterable = (Iterable) this.payload;
                EventDatabase eventDatabase = (EventDatabase) owner;
                // Skips the statement when the id list is empty, so no DELETE is compiled without
                // ids.
                if (iterable.iterator().hasNext()) {
                    String string = "DELETE FROM events WHERE _id in ".concat(EventDatabase.joinIds(iterable));
                    eventDatabase.getDatabase().compileStatement(string).execute();
                }
                return null;
            }
        }
        // For any kind other than 7, the payload maps a log source name to a count. Each entry is
        // recorded as dropped with reason INVALID_PAYLOD.
        Iterator iterator = ((HashMap) this.payload).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((EventDatabase) this.owner).recordDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    /**
     * Creates one AtomicBoolean and passes it both to the cancellation listener and to the task
     * queued on the owner executor. The task also receives the completer and the source. The
     * future is completed through the completer, not through the return value.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Executor executor = (Executor) owner;
        AsyncSource asyncSource = (AsyncSource) this.payload;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        FlagCallback flagCallback = new FlagCallback(atomicBoolean, 1);
        // DirectExecutor runs the cancellation listener on whichever thread cancels the future.
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        completer.addCancellationListener(flagCallback, directExecutor);

        executor.execute(new RunnableTask(17, atomicBoolean, completer, asyncSource));
        return Unit.INSTANCE;
    }

    /**
     * Clicking the language that is already active only re-checks its box. Otherwise every box is
     * updated so that only the clicked language is checked, and the tag is normalized and applied.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LanguageSettings languageSettings = (LanguageSettings) owner;
        String language = (String) this.payload;
        List list = DefaultLanguages.languages;
        String languageTag = null;
        Locale locale = AppCompatDelegate.getApplicationLocales().get(0);
        // Compares only the first application locale with the payload. An empty locale list gives
        // null, which matches only a null payload.
        boolean isCurrent = Intrinsics.areEqual(locale != null ? locale.toLanguageTag() : null, language);
        LinkedHashMap<String, Preference> linkedHashMap = languageSettings.languagePreferences;
        if (isCurrent) {
            Preference preference2 = linkedHashMap.get(language);
            if (preference2 == null) {
                // Returning true marks the click as handled, even when no preference exists for
                // that language.
                return true;
            }
            ((CheckBoxPreference) preference2).setChecked(true);
            return true;
        }
        for (Map.Entry<String, Preference> entry : linkedHashMap.entrySet()) {
            ((CheckBoxPreference) entry.getValue()).setChecked(Intrinsics.areEqual(entry.getKey(), language));
        }
        if (language != null) {
            String trimmed = StringsKt.trim((CharSequence) language).toString();
            if (trimmed != null) {
                // A blank or whitespace-only payload ends up as an empty locale list, which makes
                // AppCompat follow the system locales.
                if (trimmed.length() <= 0) {
                    trimmed = null;
                }
                if (trimmed != null) {
                    // Map legacy language codes to their current form.
                    String lowerCase = trimmed.toLowerCase(Locale.ROOT);
                    String tag;
                    if (lowerCase.equals("in")) {
                        tag = "id";
                    } else if (lowerCase.equals("iw")) {
                        tag = "he";
                    } else {
                        // For example, "pt_BR" becomes "pt-BR" before parsing.
                        tag = trimmed.replace('_', '-');
                    }
                    Locale parsed = Locale.forLanguageTag(tag);
                    String language2 = parsed.getLanguage();
                    // A tag that parses to an empty language or to "und", such as a malformed
                    // string, is treated as no choice.
                    if (language2.length() <= 0 || Intrinsics.areEqual(parsed.getLanguage(), "und")) {
                        parsed = null;
                    }
                    if (parsed != null) {
                        languageTag = parsed.toLanguageTag();
                    }
                }
            }
        }
        LocaleListCompat localeInfo;
        if (languageTag == null) {
            localeInfo = LocaleListCompat.getEmptyLocaleList();
        } else {
            localeInfo = LocaleListCompat.forLanguageTags(languageTag);
        }
        // Skips the update when the current tags already equal the new ones, so clicking does not
        // restart activities needlessly.
        if (!Intrinsics.areEqual(AppCompatDelegate.getApplicationLocales().toLanguageTags(), localeInfo.toLanguageTags())) {
            // AppCompat hands the locales to the system's LocaleManager on API 33 and above, and
            // earlier stores them and applies them to its running activities.
            AppCompatDelegate.setApplicationLocales(localeInfo);
        }
        return true;
    }

    /**
     * Both panels take the left, right and bottom insets. The bottom panel keeps its own top
     * padding, while the top panel takes the top inset plus 16dp extra on the right.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsHolder insetsHolder = (InsetsHolder) owner;
        ReadMenu readMenu = (ReadMenu) this.payload;
        Insets insetValues = insets.getInsets(647);
        insetsHolder.bottomPanel.setPadding(insetValues.left, insetsHolder.bottomPanel.getPaddingTop(), insetValues.right, insetValues.bottom);
        insetsHolder.topPanel.setPadding(insetValues.left, insetValues.top, insetValues.right + ((int) StorageUtils.dpToPx(16.0f)), insetValues.bottom);
        readMenu.requestLayout();
        // Returns the insets unconsumed, so child views still receive them.
        return insets;
    }

    /**
     * Runs on completion whether the task succeeded, failed or was cancelled. It removes the
     * payload completion source from the owner's e while synchronized on the owner's f.
     */
    @Override
    public final void onComplete(Task task) {
        ads_mobile_sdk.k33 sdkComponent = (ads_mobile_sdk.k33) owner;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
        synchronized (sdkComponent.f) {
            sdkComponent.e.remove(taskCompletionSource);
            return;
        }
    }

    @Override
    public final Object run(org.mozilla.javascript.Context context) {
        // Runs the compiled script in the global scope, with the command line as "arguments".
        ScriptableObject global = ScriptRuntime.getGlobal(context);
        // Here owner is the command-line String array. It is copied into an Object array because
        // newArray takes Object[].
        String[] args = (String[]) owner;
        Object[] argsCopy = new Object[args.length];
        System.arraycopy(args, 0, argsCopy, 0, args.length);
        // DONTENUM keeps "arguments" out of for-in enumeration of the global object.
        global.defineProperty("arguments", context.newArray(global, argsCopy), ScriptableObject.DONTENUM);
        ((Script) payload).exec(context, global);
        return null;
    }

    /**
     * Chains the owner three-argument function with the payload function, so the result is
     * payload(owner(a, b, c)).
     */
    @Override
    public final Object apply(Object variable, Object variable2, Object variable3) {
        return ((TriFunction) owner).andThen((Function) payload).apply(variable, variable2, variable3);
    }
}
