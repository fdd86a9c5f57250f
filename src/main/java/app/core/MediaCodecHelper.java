package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.github.solvolix.help.coroutine.Coroutine;
import com.caldevia.file.manager.R;

import java.io.IOException;
import java.security.Provider;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import javax.crypto.Mac;

import kotlinx.coroutines.CoroutineStart;

/**
 * One object backs several interfaces; mode picks the rule used by accept.
 */
public final class MediaCodecHelper implements DecoderSupport, EscapeWriter, Filter2, EngineFactory, PreferenceSummarySource, StateSupplier, OpenHelperFactory, ToggleListener, HelperContract {
   public static MediaCodecHelper instance;
   public final int mode;

   /**
    * Both arguments are ignored and mode is always 28.
    */
   public MediaCodecHelper(FactoryConfig config, int flags) {
      this.mode = 28;
   }

   public MediaCodecHelper(int i) {
      mode = i;
   }

    public static Coroutine launchCoroutine(LifecycleJobCanceller canceller, ExecutionContext context, CoroutineBlock block, int defaults) {

       // Bits of "defaults" select the default scope (1) and the default context (8)
       JobScope scope = (defaults & 1) != 0 ? Coroutine.DEFAULT_SCOPE : canceller;
       DispatcherBase defaultDispatcher = DispatcherProvider.defaultDispatcher;
       BackgroundDispatcher dispatcher = BackgroundDispatcher.INSTANCE;
       CoroutineStart start = CoroutineStart.DEFAULT;
       ExecutionContext executionContext = (defaults & 8) != 0 ? EmptyExecutionContext.INSTANCE : context;

       // getClass() is a null check, so a missing argument throws here before the Coroutine is
       // built.
       scope.getClass();
       dispatcher.getClass();
       start.getClass();
       executionContext.getClass();
       return new Coroutine(scope, dispatcher, start, executionContext, block);
    }

   public static void initialize() {
      MediaCodecHelper helper = HelperRegistry.helper;
   }

   /**
    * JSON-style escaping that also escapes '/'; an IOException from out is logged and the rest of
    * text is dropped.
    */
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

   @Override
   public final int supportsFormat(Format format) {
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
      ErrorLogger.reportError(TextJoiner.join("Unsupported MIME type: ", mimeType));
      return 0;
   }

   @Override
   public OpenHelper createDataSource(OpenHelperConfig config) {
      return new DefaultOpenHelper((Context)config.context, (String)config.name, (OpenHelperCallback)config.callback, config.useNoBackupDirectory, config.allowDataLossOnRecovery);
   }

   @Override
   public Object getMacInstance(String algorithm, Provider provider) {
      try {
         if (provider == null) {
            return Mac.getInstance(algorithm);
         }
         return Mac.getInstance(algorithm, provider);
      } catch (Throwable thrown) {
         // Checked exceptions are passed on unwrapped through the generic rethrow.
         throw rethrow(thrown);
      }
   }

   @Override
   public CharSequence getSummaryText(Preference preference) {
      EditTextPreference editTextPreference = (EditTextPreference)preference;
      // Null or empty text shows a placeholder string in place of a blank summary.
      if (TextUtils.isEmpty(editTextPreference.getText())) {
         return editTextPreference.getContext().getString(R.string.a0j);
      }
      return editTextPreference.getText();
   }

   @Override
   public Object createState() {
      DefaultState state = new DefaultState();
      return state;
   }

   @Override
   public CueParser createDecoder(Format format) {
      String mimeType = format.sampleMimeType;
      List initData = format.initializationData;

      if (mimeType != null) {
          switch(mimeType) {
          case "application/dvbsubs":
            DvbCueParser dvbParser = new DvbCueParser(0);
            // The first init data entry must hold at least four bytes, read as two unsigned 16-bit
            // page ids.
            ParsableByteArray data = new ParsableByteArray((byte[])initData.get(0));
            int firstPageId = data.readUnsignedShort();
            int secondPageId = data.readUnsignedShort();
            Paint defaultPaint = new Paint();
            dvbParser.defaultPaint = defaultPaint;
            defaultPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            defaultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            defaultPaint.setPathEffect(null);
            Paint fillRegionPaint = new Paint();
            dvbParser.fillRegionPaint = fillRegionPaint;
             fillRegionPaint.setStyle(Paint.Style.FILL);
             fillRegionPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
             fillRegionPaint.setPathEffect(null);
             dvbParser.canvas = new Canvas();
             // The default display spans x 0..719 and y 0..575 inclusive.
             dvbParser.displayDefinition = new DisplayDefinition(719, 575, 0, 719, 0, 575);
             dvbParser.defaultClut = new ColorLookupTable(0, new int[]{0, -1, -16777216, -8421505}, DvbCueParser.defaultFourBitClut(), DvbCueParser.defaultEightBitClut());
             dvbParser.subtitleService = new SubtitleServiceIds(firstPageId, secondPageId);
            return dvbParser;
          case "application/pgs":
            return new VariantHolder2(7);
          case "application/x-mp4-vtt":
            return new WrapperHolder(27);
          case "text/vtt":
            return new VariantHolder(24);
          case "application/x-quicktime-tx3g":
            return new Tx3gCueParser(initData);
          case "text/x-ssa":
            return new SsaCueParser(initData);
          case "application/vobsub":
            return new VobsubCueParser(initData);
          case "application/x-subrip":
            return new SubripCueParser();
          case "application/ttml+xml":
            return new TtmlCueParser();
          default:
            break;
          }
      }

      ErrorLogger.reportError(TextJoiner.join("Unsupported MIME type: ", mimeType));
      return null;
   }

   @Override
   public void setEnabledState(String key, boolean enabled) {
   }

   @Override
   public boolean canHandle(Format format) {
      String mimeType = format.sampleMimeType;
      return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt") || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip") || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs") || Objects.equals(mimeType, "application/vobsub") || Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml");
   }

   @Override
   public boolean accept(PathInfo info) {
      // Modes 9 to 12 test location kinds and selection size; any other mode needs one copyable
      // local item with a non-empty public_share_link.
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
            // An item that is removable, not exactly one, or not copyable is rejected before the
            // share link is read.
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

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
