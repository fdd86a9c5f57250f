/*
 * Supplies lazily created values chosen by an integer kind that is fixed at construction. Each
 * invoke runs the switch again, so factory branches build a new object on every call (SparseArray,
 * Rect, UUID string, fragment), while other branches return shared instances or Kotlin Unit. The
 * two-argument constructor ignores its owner.
 */
package app.core;

import android.graphics.Rect;
import android.util.SparseArray;

import com.vallenix.fileexplorer.App;
import com.github.solvolix.help.config.ThemeConfig;
import com.github.solvolix.ui.book.read.page.entities.column.ReviewColumn;
import com.github.solvolix.ui.book.read.pdf.PdfThumbnailFragment;
import com.github.zalvetro.RhinoClassShutter;
import com.github.obrivik.dao.ObriVikDatabase;
import com.shockwave.pdfium.PdfiumCoreExtKt;

import java.text.BreakIterator;
import java.util.Locale;
import java.util.UUID;

import kotlin.text.Regex;

// 按 kind 返回对应的延迟创建的值
public final class ServiceSupplier implements LazySupplier {

    public final int kind;


    public ServiceSupplier(int p) {

        this.kind = p;
    }


    public ServiceSupplier(Object owner, int p) {

        this.kind = p;
    }


    @Override
    public final Object invoke() {

        switch (kind) {

            // Any kind not listed, such as a negative number or 29, yields IntState(0).
            default:
                return new IntState(0);


            case 28:

                return new EmptyState();


            case 27:

                return Boolean.TRUE;


            case 26:

                // Kinds 26 and 19 wrap packed coordinate pairs, (0, 0) here and (1, 1) for kind
                // 19, each in a different wrapper type.
                return new PointValue(PointPacker.pack(0.0F, 0.0F));


            case 25:

                return ThemeConfig.pdfPageStyles();


            case 24:

                return ThemeConfig.appThemes();


            case 23:

                return ThemeConfig.bookPageStyles();


            case 22:

                // A new random UUID string is made on every call, so the value differs between
                // invocations.
                return UUID.randomUUID().toString();


            case 21:

                // Reads a static database field; if that field is still null, Kotlin's
                // uninitialized-property exception is thrown instead of a value being returned.
                ObriVikDatabase database = com.github.obrivik.a.d_3;
                if (database != null) {
                    return database.b();
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("database");
                    throw null;
                }


            case 20:

                return kotlin.Unit.INSTANCE;


            case 19:

                return new FloatPairValue(PointPacker.pack(1.0F, 1.0F));


            case 18:

                return RhinoClassShutter.getInstance();


            case 17:

                return ReviewColumn.empty();


            case 16:

                return SharedDefaults.create();


            case 15:

                return new SparseArray();


            case 14:

                return new SparseArray();


            case 13:

                return SharedDefaults.create();


            case 12:

                // The word iterator uses the default locale at the moment of the call, not at
                // construction.
                return BreakIterator.getWordInstance(Locale.getDefault());


            case 11:

                return new Rect();


            case 10:

                return kotlin.Unit.INSTANCE;


            case 9:

                return kotlin.Unit.INSTANCE;


            case 8:

                return kotlin.Unit.INSTANCE;


            case 7:

                return PdfiumCoreExtKt.loadLockField();


            case 6:

                return PdfiumCoreExtKt.loadNativeClosePageMethod();


            case 5:

                return kotlin.Unit.INSTANCE;


            case 4:

                return new PdfThumbnailFragment();


            case 3:

                return new NoOpFilter();


            case 2:

                // Matches split APK file names: "split_config.arm64_v8a.apk" gives group 1
                // "config" and group 2 "arm64_v8a", and the dot after the prefix word is optional.
                return new Regex("split_(delivery|config)\\.?(.*)\\.apk");


            case 1:

                // App.instance must be set before this kind is invoked.
                return App.instance.getPackageManager();


            case 0:

                return kotlin.Unit.INSTANCE;

        }

    }
}
