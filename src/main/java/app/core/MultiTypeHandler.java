/*
 * One class implements several callback interfaces, and the kind fixed at construction picks each
 * method's behavior. Those behaviors are reading transport contexts or checking cursor rows,
 * substring tests, building RSA-PSS signers and verifiers, and padding views by window insets. The
 * static helpers only build a message and throw, so a caller can raise an exception in one call.
 * Kinds with no case of their own fall to each method's default branch, so a handler built for one
 * interface still answers the others with that default.
 */
package app.core;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.RenderNode;
import android.util.Base64;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.caverock.androidsvg.SVGParseException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.github.obrivik.interstitial.SxInterstitialActivity;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.subtle.RsaSsaPssSignJce;
import com.google.crypto.tink.subtle.RsaSsaPssVerifyJce;
import jcifs.smb.SmbException;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.io.InvalidObjectException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchProviderException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.function.ToBooleanBiFunction;

public final class MultiTypeHandler
        implements SqlFunction, ValueConsumer, PrimitiveConstructor.PrimitiveConstructionFunction, CursorFunction, ToBooleanBiFunction, OnApplyWindowInsetsListener {
    /**
     * Selects the branch in apply, applyAsBoolean, resolve and applyWindowInsets: 3 reads
     * transport contexts, 20 matches case-sensitively, 0 builds a signer, and 11 pads without the
     * top inset.
     */
    public final int kind;

    public MultiTypeHandler(int i) {
        this.kind = i;
    }

    /**
     * Fixes kind 23, which has no case of its own, so every method takes its default branch.
     */
    public MultiTypeHandler(BillingClient connection, int responseCode, String message, Purchase purchase) {
        this.kind = 23;
    }

    /**
     * Fixes kind 22, which likewise reaches only default branches.
     */
    public MultiTypeHandler(BillingClient connection, long timestamp, int code) {
        this.kind = 22;
    }

    public static Bitmap.Config rgbaF16Config() {
        return Bitmap.Config.RGBA_F16;
    }

    /**
     * Unchecked cast; an argument that is not a RenderNode throws ClassCastException.
     */
    public static RenderNode asRenderNode(Object o) {
        return (RenderNode) o;
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwIndexOutOfBoundsAt(int index) {
        throw new StringIndexOutOfBoundsException(index);
    }

    /**
     * The message is subject, the fixed words, count and suffix; count 2, subject "pair" and
     * suffix " args" give "pair requires exactly 2 args".
     */
    public static void throwRequiresExactly(int count, Object subject, Object suffix) {
        throw new IllegalArgumentException(subject + " requires exactly " + count + suffix);
    }

    /**
     * The message is prefix, value and a period; prefix "Bad count " with 5 gives "Bad count 5.".
     */
    public static void throwInvalidObject(int value, String prefix) throws InvalidObjectException {
        throw new InvalidObjectException(new StringBuilder(prefix).append(value).append('.').toString());
    }

    /**
     * Concatenates prefix, first, detail and second with no separators; "x", 1, "y", 2 gives
     * "x1y2".
     */
    public static void throwRuntimeWithDetail(int first, String prefix, Object detail, int second) {
        throw new RuntimeException(new StringBuilder(prefix).append(first).append(detail).append(second).toString());
    }

    /**
     * JsonParseException is checked, so it goes through sneakyThrow and needs no throws clause.
     */
    public static void throwJsonParse(JsonParser parser, Object detail, String prefix) {
        throw sneakyThrow(new JsonParseException(parser, new StringBuilder(prefix).append(detail).toString()));
    }

    public static void throwXmlStream(Object detail, String prefix) throws XMLStreamException {
        throw new XMLStreamException(new StringBuilder(prefix).append(detail).toString());
    }

    /**
     * SmbException is likewise thrown undeclared through sneakyThrow.
     */
    public static void throwSmb(String message) {
        throw sneakyThrow(jcifs.smb.SmbExceptions.of(message));
    }

    public static void throwRuntimeWithCode(int code, String prefix) {
        throw new RuntimeException(new StringBuilder(prefix).append(code).toString());
    }

    /**
     * GeneralSecurityException is checked and is also thrown undeclared.
     */
    public static void throwSecurity(Object detail, String prefix) {
        throw sneakyThrow(new GeneralSecurityException(new StringBuilder(prefix).append(detail).toString()));
    }

    public static void throwSvgParse(String message) throws SVGParseException {
        throw com.caverock.androidsvg.SvgParseExceptions.of(message);
    }

    public static void throwIllegalState(Object detail, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(detail).toString());
    }

    public static void throwIndexOutOfBoundsMessage(String message) {
        throw new StringIndexOutOfBoundsException(message);
    }

    /**
     * Releases the resource held by a ReleasableEntry; any other argument type throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((ReleasableEntry) obj).resource.release();
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 3 treats the argument as a database; every other kind treats it as a cursor.
        int i = this.kind;
        boolean z = false;
        switch (i) {
            case 3:
                // Selects each transport context that at least one event references; distinct
                // removes the duplicates the join would produce.
                Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (rawQuery.moveToNext()) {
                        // Columns follow the SELECT order: 0 is _id, 1 backend_name, 2 priority, 3
                        // extras.
                        int backendColumn = 1;
                        TransportContext.Builder builder = TransportContext.builder();
                        builder.setBackendName(rawQuery.getString(backendColumn));
                        int priorityColumn = 2;
                        // Turns the stored integer back into a priority value.
                        builder.setPriority(PriorityMapping.valueOf(rawQuery.getInt(priorityColumn)));
                        String extras = rawQuery.getString(3);
                        if (extras == null) {
                            builder.setExtras(null);
                        } else {
                            // Extras are stored as Base64 text and flag 0 is Base64.DEFAULT; null
                            // extras stay null rather than becoming an empty array.
                            byte[] decodedExtras = Base64.decode(extras, 0);
                            builder.setExtras(decodedExtras);
                        }
                        arrayList.add(builder.build());
                    }
                    rawQuery.close();
                    return arrayList;
                } catch (Throwable th) {
                    rawQuery.close();
                    throw th;
                }
            default:
                // True when the cursor has at least one row; an empty cursor gives false.
                return ((Cursor) obj).getCount() > 0 ? true : z;
        }
    }

    @Override
    public final boolean applyAsBoolean(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 20:
                // Kind 20 matches case-sensitively and all other kinds ignore case; StringUtils
                // returns false when either side is null.
                return StringUtils.contains((CharSequence) obj, (CharSequence) obj2);
            default:
                return StringUtils.containsIgnoreCase((CharSequence) obj, (CharSequence) obj2);
        }
    }

    @Override
    public final Object constructPrimitive(Key request) {
        try {
            int i = this.kind;
            RsaSsaPssVariant legacy = RsaSsaPssVariant.LEGACY;
            switch (i) {
                case 0: {
                    // Tink's RSA-SSA-PSS signer: provider-backed when available, JCA otherwise;
                    // a LEGACY key signs with the legacy suffix.
                    return RsaSsaPssSignJce.create((RsaSsaPssPrivateKey) request);
                }
                default: {
                    // The matching verifier, chosen the same way.
                    return RsaSsaPssVerifyJce.create((RsaSsaPssPublicKey) request);
                }
            }
        } catch (Throwable undeclared) {
            // Any failure, checked or not, leaves exactly as thrown, without wrapping.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsState) {
        int i = this.kind;
        switch (i) {
            case 11: {
                View menuView = view;
                // Reads the combined insets for mask 647 as given.
                Insets insets = insetsState.getInsets(647);
                // Top padding stays 0, so only side and bottom insets are applied.
                menuView.setPadding(insets.left, 0, insets.right, insets.bottom);
                menuView.requestLayout();
                // Returns the same insets object it received.
                return insetsState;
            }
            default: {
                int resultCode = SxInterstitialActivity.DEFAULT_RESULT_CODE;
                View menuView = view;
                java.util.Objects.requireNonNull(menuView);
                Insets insets = insetsState.getInsets(647);
                java.util.Objects.requireNonNull(insets);
                // Pads all four sides, replacing any earlier padding on the view.
                menuView.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                menuView.requestLayout();
                return insetsState;
            }
        }
    }

    /**
     * The generic cast lets any Throwable escape from methods that declare no checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
