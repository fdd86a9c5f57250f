/*
 * Routes one Function1 call to one of several actions chosen by a fixed kind code. The actions
 * cover dialog handling, read-record and replace-rule queries on a SQLite connection, script
 * evaluation, a null test, item-group and bounds formatting, and a SystemIdInfo query. The
 * argument's expected type depends on kind, and a wrong type fails with ClassCastException at the
 * cast. Any Throwable raised by an action, checked or not, leaves invoke unwrapped through
 * sneakyThrow.
 */
package app.core;

import android.graphics.Rect;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.collect.Iterables;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.github.solvolix.data.dao.ReadRecordDao_Impl;
import com.github.solvolix.data.dao.ReplaceRuleDao_Impl;
import com.github.solvolix.ui.book.read.ReadBookActivity;
import com.github.zalvetro.RhinoScriptEngine;
import com.github.obrivik.interstitial.SxInterstitialActivity;

import java.util.ArrayList;

/**
 * One Function1 whose kind picks the action. The ReadBookActivity constructor fixes kind at 2.
 */
public final class ActionDispatcher2 implements Function1 {
    /**
     * Fixed at construction. Values 0 to 28 select a case, and any other value, negative ones
     * included, takes the default bounds formatter.
     */
    public final int kind;

    public ActionDispatcher2(ReadBookActivity readBookActivity) {
        this.kind = 2;
    }

    public ActionDispatcher2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object object0) {
        try {
            // Actions that produce nothing return Unit.INSTANCE, the Kotlin no-value result a
            // Function1 hands back.
            Unit unit = Unit.INSTANCE;
            switch(this.kind) {
                case 0: {
                    MaterialDialog dialog = (MaterialDialog)object0;
                    AnalyticsTracker.track("support_cancel");
                    dialog.dismiss();
                    return unit;
                }
                case 1: {
                    MaterialDialog dialog = (MaterialDialog)object0;
                    System.exit(0);
                    dialog.dismiss();
                    return unit;
                }
                // The argument must be a non-null Boolean, or the cast and unboxing throw.
                case 2: {
                    ((Boolean)object0).booleanValue();
                    int flags = ReadBookActivity.DEFAULT_FLAGS;
                    return unit;
                }
                case 3:
                    return ReadRecordDao_Impl.countAll((SQLiteConnection)object0);
                case 4:
                    return ReadRecordDao_Impl.sumReadTime((SQLiteConnection)object0);
                case 5:
                    return ReadRecordDao_Impl.readTimes((SQLiteConnection)object0);
                case 6:
                    return ReadRecordDao_Impl.sortValues((SQLiteConnection)object0);
                case 7:
                    return ReplaceRuleDao_Impl.getAllEnabledImpl((SQLiteConnection)object0);
                case 8:
                    return ReplaceRuleDao_Impl.getSummaryImpl((SQLiteConnection)object0);
                case 9:
                    return ReplaceRuleDao_Impl.getAllImpl((SQLiteConnection)object0);
                case 10:
                    return ReplaceRuleDao_Impl.getAllGroupsUnProcessedImpl((SQLiteConnection)object0);
                case 11:
                    return ReplaceRuleDao_Impl.flowGroupsUnProcessedImpl((SQLiteConnection)object0);
                case 12:
                    return ReplaceRuleDao_Impl.getNoGroupImpl((SQLiteConnection)object0);
                case 13:
                    return ReplaceRuleDao_Impl.getMaxOrderImpl((SQLiteConnection)object0);
                case 14:
                    return ReplaceRuleDao_Impl.getMinOrderImpl((SQLiteConnection)object0);
                case 15:
                    return ReplaceRuleDao_Impl.flowAllImpl((SQLiteConnection)object0);
                case 16:
                    return ReplaceRuleDao_Impl.flowNoGroupImpl((SQLiteConnection)object0);
                case 17:
                    return RhinoScriptEngine.evaluate((ScriptInput)object0);
                case 18:
                    // Returns a boxed Boolean that is true only for a null argument.
                    return object0 == null;
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                // Kinds 19 through 24 share one action: dismiss the dialog passed in.
                case 24: {
                    ((MaterialDialog)object0).dismiss();
                    return unit;
                }
                case 25: {
                    ItemGroup group = (ItemGroup)object0;
                    // Copies the group's items so the last one can be taken from the list. An
                    // empty group makes getLast throw NoSuchElementException.
                    ArrayList items = new ArrayList(group.items);
                    long position = ((PlacedItem)Iterables.getLast(items)).position;
                    int sizeValue = SizeDefaults.VALUE;
                    // The packed position holds two ints; the size is each part plus one.
                    long size = PackedInts.pack((int)(position >> 32) + 1, (int)(position & 0xffffffffL) + 1);
                    // Result has the form key:count:size. For example, a last item at packed
                    // position (2 << 32) | 4 passes 3 and 5 to pack.
                    return group.key + ":" + items.size() + ":" + PackedInts.format(size);
                }
                case 26: {
                    int flags = SxInterstitialActivity.DEFAULT_FLAGS;
                    return unit;
                }
                case 27: {
                    return unit;
                }
                case 28: {
                    SQLiteConnection connection = (SQLiteConnection)object0;
                    // Reads every distinct work_spec_id as a String, in the order the query
                    // returns them.
                    SQLiteStatement statement = connection.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    ArrayList list;
                    try {
                        list = new ArrayList<>();
                        while(statement.step()) {
                            list.add(statement.getText(0));
                        }
                    }
                    finally {
                        // Closes the statement even when step or getText throws, so the prepared
                        // statement never outlives this call.
                        statement.close();
                    }
                    return list;
                }
                default: {
                    // Default kinds expect a PlacedItem. The builder receives '(' left 'x' top ','
                    // right 'x', and bounds.bottom and ')' are handed to
                    // FileUtils2.appendAndClose, whose result is returned.
                    PlacedItem item = (PlacedItem)object0;
                    Rect bounds = item.bounds;
                    return FileUtils2.appendAndClose(new StringBuilder("(").append(bounds.left).append('x').append(bounds.top).append(',').append(bounds.right)
                            .append('x'), bounds.bottom, ')');
                }
            }
        }
        catch(Throwable thrown) {
            // Rethrows the original Throwable as it is, so callers see the DAO, script or cast
            // exception itself rather than a wrapper.
            throw ActionDispatcher2.<RuntimeException>sneakyThrow(thrown);
        }
    }

    /**
     * T is erased, so the cast is unchecked and never fails. Callers see only a RuntimeException
     * type, which lets checked exceptions escape invoke without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
