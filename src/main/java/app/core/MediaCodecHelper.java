/*
 * Bundles several small services behind one mode value fixed at construction: subtitle parser
 * choice by MIME type, JSON-style string escaping, path filtering by mode, Mac lookup, a
 * preference summary, SQLite helper creation and coroutine launching. The subtitle methods share
 * one list of nine MIME types: supportsFormat accepts exactly the types that create and
 * getCueReplacementBehavior handle, and those two report any other type as unsupported.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.media3.common.Format;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.dvb.DvbParser;
import androidx.media3.extractor.text.pgs.PgsParser;
import androidx.media3.extractor.text.ssa.SsaParser;
import androidx.media3.extractor.text.subrip.SubripParser;
import androidx.media3.extractor.text.ttml.TtmlParser;
import androidx.media3.extractor.text.tx3g.Tx3gParser;
import androidx.media3.extractor.text.vobsub.VobsubParser;
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser;
import androidx.media3.extractor.text.webvtt.WebvttParser;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.caldevia.file.manager.R;
import com.google.crypto.tink.subtle.EngineWrapper;

import java.io.IOException;
import java.security.Provider;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import javax.crypto.Mac;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class MediaCodecHelper implements SubtitleParser.Factory, EscapeWriter, PathInfoFilter, EngineWrapper, Preference.SummaryProvider, StateSupplier, SupportSQLiteOpenHelper.Factory, ToggleListener, HelperContract {
   public static MediaCodecHelper instance;
   /**
    * Selects the accept rule: 9 to 12 have their own rules, and any other value, such as 28, takes
    * the share-link rule.
    */
   public final int mode;

   /**
    * Ignores both arguments and fixes mode at 28, which accept sends to its default branch.
    */
   public MediaCodecHelper(kotlin.jvm.internal.DefaultConstructorMarker config, int flags) {
      this.mode = 28;
   }

   public MediaCodecHelper(int i) {
      mode = i;
   }

    /**
     * Launches block on the IO dispatcher combined with the chosen context, using the default
     * start. Example: defaults 9 launches in GlobalScope with an empty context, ignoring both
     * canceller and context.
     */
    public static Job launchCoroutine(LifecycleJobCanceller canceller, CoroutineContext context, Function2 block, int defaults) {

       // Bits of "defaults" select the default scope (1) and the default context (8)
       CoroutineScope scope = (defaults & 1) != 0 ? GlobalScope.INSTANCE : canceller;
       CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
       CoroutineDispatcher dispatcher = Dispatchers.getIO();
       CoroutineStart start = CoroutineStart.DEFAULT;
       CoroutineContext executionContext = (defaults & 8) != 0 ? EmptyCoroutineContext.INSTANCE : context;

       scope.getClass();
       dispatcher.getClass();
       start.getClass();
       executionContext.getClass();
       return BuildersKt.launch(scope, dispatcher.plus(executionContext), start, block);
    }

   /**
    * Reading the static field makes the JVM initialize HelperRegistry if it is not yet
    * initialized; the value is not used.
    */
   public static void initialize() {
      MediaCodecHelper helper = HelperRegistry.helper;
   }

   @Override
   public final void writeEscaped(Appendable out, String text) {
      try {
         int length = text.length();
         int index = 0;

         while(index < length) {
            char ch = text.charAt(index);
            switch (ch) {
               case '\b':
                  out.append("\\b");
                  break;
               case '\t':
                  out.append("\\t");
                  break;
               case '\n':
                  out.append("\\n");
                  break;
               case '\f':
                  out.append("\\f");
                  break;
               case '\r':
                  out.append("\\r");
                  break;
               default:
                  escaped: {
                     switch (ch) {
                     case '"':
                        out.append("\\\"");
                        break escaped;
                     case '/':
                        out.append("\\/");
                        break escaped;
                     case '\\':
                        out.append("\\\\");
                        break escaped;
                     default:
                     }

                     if (ch >= 0 && ch <= '\u001f' || ch >= 127 && ch <= 159 || ch >= 8192 && ch <= 8447) {
                        out.append("\\u");
                        out.append("0123456789ABCDEF".charAt(ch >> 12 & 15));
                        out.append("0123456789ABCDEF".charAt(ch >> 8 & 15));
                        out.append("0123456789ABCDEF".charAt(ch >> 4 & 15));
                        out.append("0123456789ABCDEF".charAt(ch & 15));
                     } else {
                        out.append(ch);
                     }
                  }
            }

            ++index;
         }
      } catch (IOException e) {
         Logger2.error("Impossible Error");
      }

   }

   /**
    * Returns one of two behaviour codes for each MIME type create supports; a null or other type
    * is reported and yields 0.
    */
   @Override
   public final int getCueReplacementBehavior(Format format) {
      String mimeType = format.sampleMimeType;
      if (mimeType != null) {
         switch(mimeType) {
         case "application/dvbsubs":
         case "application/pgs":
         case "application/x-mp4-vtt":
            return 2;
         case "text/vtt":
            return 1;
         case "application/x-quicktime-tx3g":
            return 2;
         case "text/x-ssa":
            return 1;
         case "application/vobsub":
            return 2;
         case "application/x-subrip":
         case "application/ttml+xml":
            return 1;
         }
      }
      ErrorLogger.reportError("Unsupported MIME type: " + mimeType);
      return 0;
   }

   @Override
   public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
      return new FrameworkSQLiteOpenHelperFactory().create(config);
   }

   /**
    * Gets a Mac from the given provider or, when provider is null, from the first installed
    * provider that supports the algorithm; any failure is rethrown unchanged through rethrow.
    */
   @Override
   public Object getInstance(String algorithm, Provider provider) {
      try {
         if (provider == null) {
            return Mac.getInstance(algorithm);
         }
         return Mac.getInstance(algorithm, provider);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Shows the preference's entered text, or a fixed placeholder string when that text is null or
    * empty.
    */
   @Override
   public CharSequence provideSummary(Preference preference) {
      EditTextPreference editTextPreference = (EditTextPreference)preference;
      if (TextUtils.isEmpty(editTextPreference.getText())) {
         return editTextPreference.getContext().getString(R.string.a0j);
      }
      return editTextPreference.getText();
   }

   @Override
   public Object createState() {
      return new DefaultState();
   }

   /**
    * Picks a subtitle parser by MIME type, passing initializationData to the parsers that take it.
    * A null or unknown type is reported and gives null, a path no format accepted by
    * supportsFormat reaches.
    */
   @Override
   public SubtitleParser create(Format format) {
      String mimeType = format.sampleMimeType;
      List initData = format.initializationData;

      if (mimeType != null) {
          switch(mimeType) {
          case "application/dvbsubs":
            // The first init data entry holds the two 16-bit page ids of the subtitle service.
            return new DvbParser(initData);
          case "application/pgs":
            return new PgsParser();
          case "application/x-mp4-vtt":
            return new Mp4WebvttParser();
          case "text/vtt":
            return new WebvttParser();
          case "application/x-quicktime-tx3g":
            return new Tx3gParser(initData);
          case "text/x-ssa":
            return new SsaParser(initData);
          case "application/vobsub":
            return new VobsubParser(initData);
          case "application/x-subrip":
            return new SubripParser();
          case "application/ttml+xml":
            return new TtmlParser();
          default:
            break;
          }
      }

      ErrorLogger.reportError("Unsupported MIME type: " + mimeType);
      return null;
   }

   @Override
   public void setEnabledState(String key, boolean enabled) {
   }

   @Override
   public boolean supportsFormat(Format format) {
      String mimeType = format.sampleMimeType;
      return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt") || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip") || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs") || Objects.equals(mimeType, "application/vobsub") || Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml");
   }

   /**
    * Each mode returns true only when its listed flags hold: mode 9 needs a root, public, finder
    * or cloud flag and no media flag; mode 10 any of its location flags; modes 11 and 12 also need
    * exactly one item.
    */
   @Override
   public boolean accept(PathInfo info) {
      final int mode = this.mode;
      boolean isLocal = true;
      boolean resuls = false;
      boolean skip = false;
      boolean rejected = false;
      switch (mode) {
         case 9: {
            if ((info.isRoot || info.isPublic || (info.isFinder || info.isCloud)) && !info.hasMediaFlag) {
               return isLocal;
            }

            return resuls;
         }

         case 10: {
            if (info.isRoot || info.isPublic || (info.isRecent || info.isHomePage || info.isFinder || info.isVirtual || info.isCloud || info.isAppFolder || info.isLocal || info.isBox || info.isDevice || info.isGoogleDrive || info.isArchive || info.isNetwork || info.isSftp || info.isOneDrive || info.isRestricted)) {
               return isLocal;
            }

            return skip;
         }

         case 11: {
            // Mode 11 takes a single item in one of these locations only if it can be pasted or
            // shared, while a single item with isGoogleDrive set needs neither.
            if ((info.isRoot || info.isPublic || (info.isRecent || info.isHomePage || info.isFinder || info.isVirtual || info.isCloud)) && info.itemCount == 1 && (info.canPaste || info.canShare)) {
               return isLocal;
            }

            if (info.isGoogleDrive && info.itemCount == 1) {
               return isLocal;
            }

            return rejected;
         }

         case 12: {
            if ((info.isDropbox || info.isAppFolder) && info.itemCount == 1) {
               return isLocal;
            }

            return rejected;
         }

         default: {
            // Default rule: one copyable item in a local, box or device location that is not
            // removable, which then passes only with a non-empty public share link. Example: a
            // single local non-removable copyable item without that link returns false.
            if (!info.isLocal && !info.isBox && !info.isDevice || info.isRemovable || info.itemCount != 1 || !info.canCopy) {
               return false;
            }

            DataBuffer item = (DataBuffer)info.items.get(0);
            DecimalFormat format = FileSizeFormatter.FORMAT;
            Object shareLink = item.getProperty("public_share_link");
            if (shareLink != null && !shareLink.equals("")) {
               return isLocal;
            }

            return false;
         }
      }
   }

   /**
    * Throws the given Throwable as it is, checked or not; the unchecked generic cast lets a
    * checked exception leave without a throws clause, and the RuntimeException return type lets
    * callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
