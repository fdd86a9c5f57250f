package app.core;

import android.content.pm.InstallSourceInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.preference.Preference;

import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.List;

/**
 * One class serves several roles; `mode` selects the behaviour in `resolve` and
 * `createExtractors`, and the other methods ignore it.
 */
public final class AesCmacKeyHandler implements PrimitiveFactory, androidx.media3.extractor.ExtractorsFactory, IndexCallback, Resolver, ParametersSerializer, ParametersParser {

   public static final AesCmacKeyHandler FIRST = new AesCmacKeyHandler(0);
   public static final AesCmacKeyHandler SECOND = new AesCmacKeyHandler(1);
   public static final AesCmacKeyHandler THIRD = new AesCmacKeyHandler(2);
   public final int mode;


   public AesCmacKeyHandler(int mode) {
      this.mode = mode;
   }

   /**
    * The activity argument is not stored, so this builds the same object as `new
    * AesCmacKeyHandler(23)`.
    */
   public AesCmacKeyHandler(final AceSubscriptionActivity activity) {
      this.mode = 23;
   }

   public static void throwIllegalArgument(int width, String suffix) {
      // `width` is appended as a single char, not as digits: 10 appends a newline rather than
      // "10".
      throw new IllegalArgumentException(new StringBuilder(suffix).append((char) width).toString());
   }

   public static void throwRuntime(Object e, String prefix) {
      throw new RuntimeException(new StringBuilder(prefix).append(e).toString());
   }

   public static InstallSourceInfo asInstallSourceInfo(Object installSourceInfo) {
      return (InstallSourceInfo) installSourceInfo;
   }

   public static AccessibilityAction getPageUpAction() {
      return AccessibilityAction.ACTION_PAGE_UP;
   }

   public static AccessibilityAction getPageDownAction() {
      return AccessibilityAction.ACTION_PAGE_DOWN;
   }

   public static AccessibilityAction getPageLeftAction() {
      return AccessibilityAction.ACTION_PAGE_LEFT;
   }

   public static AccessibilityAction getPageRightAction() {
      return AccessibilityAction.ACTION_PAGE_RIGHT;
   }

   public static AccessibilityAction getPressAndHoldAction() {
      return AccessibilityAction.ACTION_PRESS_AND_HOLD;
   }

   public static AccessibilityAction getImeEnterAction() {
      return AccessibilityAction.ACTION_IME_ENTER;
   }

   public static AccessibilityAction getShowTooltipAction() {
      return AccessibilityAction.ACTION_SHOW_TOOLTIP;
   }

   public static AccessibilityAction getHideTooltipAction() {
      return AccessibilityAction.ACTION_HIDE_TOOLTIP;
   }

   public static AccessibilityAction getShowTextSuggestionsAction() {
      return AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
   }

   public static AccessibilityAction getDragCancelAction() {
      return AccessibilityAction.ACTION_DRAG_CANCEL;
   }

   public static AccessibilityAction getDragDropAction() {
      return AccessibilityAction.ACTION_DRAG_DROP;
   }

   public static AccessibilityAction getDragStartAction() {
      return AccessibilityAction.ACTION_DRAG_START;
   }

   public static AccessibilityAction getMoveWindowAction() {
      return AccessibilityAction.ACTION_MOVE_WINDOW;
   }

   public List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
      return DecoderLookup.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
   }

   @Override
   public TypedDelegate serializeParameters(ModelSource source) {
      AesCmacParams parameters = (AesCmacParams) source;
      KeyTemplateBuilder templateBuilder = KeyTemplateProto.newBuilder();
      templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
      MessageBuilder formatBuilder = CmacKeyFormatProto.newBuilder();
      MessageBuilder paramsBuilder = CmacParamsProto.newBuilder();
      int tagSize = parameters.tagSize;
      // Every direct write to a builder's `instance` follows `copyOnWrite()`, so the builder holds
      // its own copy before it is changed.
      paramsBuilder.copyOnWrite();
      CmacParamsProto.setTagSize((CmacParamsProto) paramsBuilder.instance, tagSize);
      CmacParamsProto params = (CmacParamsProto) paramsBuilder.build();
      formatBuilder.copyOnWrite();
      // The tag-size params are built first and then nested into the key format.
      CmacKeyFormatProto.setParams((CmacKeyFormatProto) formatBuilder.instance, params);
      int keySize = parameters.keySize;
      formatBuilder.copyOnWrite();
      CmacKeyFormatProto.setKeySize((CmacKeyFormatProto) formatBuilder.instance, keySize);
      templateBuilder.setValue(((CmacKeyFormatProto) formatBuilder.build()).toByteString());
      // The variant becomes the template's output prefix type, which `parseParameters` maps back.
      templateBuilder.setOutputPrefixType(OutputPrefixConverter.toProto(parameters.variant));
      return TypedDelegate.wrap((KeyTemplateProto) templateBuilder.build());
   }

   @Override
   public void loadDefaults(int nowMillis) {
      String[] files = AceAudioPlayerActivity.pendingFiles;
   }

   @Override
   public boolean onPreferenceChange(Preference preference, Object newValue) {
      ((Boolean) newValue).getClass();
      AdsInitializer.config.getClass();
      return true;
   }

   @Override
   public Object resolve(Request request) {
      Object result = null;
      switch (this.mode) {
         case 25: {
            // Wraps the stored MAC primitive together with the key's output prefix
            KeySerialization serialization = ((LegacyKey) request).serialization;
            LegacyKey.checkSerialization(serialization);
            Integer idRequirement = serialization.idRequirement;
            MacPrimitive primitive = (MacPrimitive) PrimitiveRegistry.global.getKeyManager(MacPrimitive.class, serialization.typeUrl).getPrimitive(serialization.value);
            OutputPrefixType outputPrefixType = serialization.outputPrefixType;
            byte[] prefix;
            // The prefix is set by the output prefix type. RAW adds nothing, LEGACY and CRUNCHY
            // share one prefix form, and TINK uses another; both forms take `idRequirement`.
            switch (outputPrefixType) {
               case RAW:
                  prefix = OutputPrefixes.EMPTY.toByteArray();
                  break;
               case LEGACY:
               case CRUNCHY:
                  prefix = OutputPrefixes.legacyPrefix(idRequirement).toByteArray();
                  break;
               case TINK:
                  prefix = OutputPrefixes.tinkPrefix(idRequirement).toByteArray();
                  break;
               default:
                  Failures.throwWithValue(outputPrefixType, "unknown output prefix type ");
                  return result;
            }
            result = new PrefixedMac(primitive, prefix);
            return result;
         }
         case 26: {
            // Prefers the provider-backed implementation and falls back to the built-in one
            CmacKey key = (CmacKey) request;
            // Only 32-byte keys reach a MAC here. Any other size goes to `Logger3.reject`, and
            // `result` stays null.
            if (key.keyBytes.size == 32) {
               if (SoftwareCmac.fipsCompatibility.isCompatible()) {
                  Provider provider = CommonUtils.findProvider();
                  if (provider != null) {
                     // If no provider is found, or creating the provider-backed MAC throws
                     // `GeneralSecurityException`, the code falls through to `SoftwareCmac`.
                     try {
                        return ProviderCmac.create(key, provider);
                     } catch (GeneralSecurityException unused) {
                     }
                  }
                  result = new SoftwareCmac();
               } else {
                  Logger3.reject("Cannot use AES-CMAC in FIPS-mode.");
               }
            } else {
               Logger3.reject("AesCmacKey size wrong, must be 32 bytes");
            }
            return result;
         }
         default: {
            // Every mode other than 25 and 26, including 0 to 2 and 23, lands here under the same
            // 32-byte rule.
            CmacKey key = (CmacKey) request;
            if (key.keyBytes.size == 32) {
               result = new DefaultCmac(key);
            } else {
               Logger3.reject("AesCmacKey size wrong, must be 32 bytes");
            }
            return result;
         }
      }
   }

   @Override
   public Extractor[] createExtractors() {
      // Modes 6 and 7 get dedicated extractors; all other modes get `IndexedExtractor(0)`. Each
      // call returns fresh instances.
      switch (this.mode) {
         default:
            return new Extractor[]{new IndexedExtractor(0)};
         case 6:
            return new Extractor[]{new PrimaryExtractor()};
         case 7:
            return new Extractor[]{new SecondaryExtractor()};
      }
   }

   @Override
   public ModelSource parseParameters(TypedDelegate typedDelegate) throws GeneralSecurityException {
      KeyTemplateProto template = (KeyTemplateProto) typedDelegate.extra;
      // The type URL must match exactly the one `serializeParameters` writes.
      if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
         CmacKeyFormatProto format;
         try {
            format = CmacKeyFormatProto.parseFrom(template.getValue(), ExtensionRegistry.getEmptyRegistry());
         } catch (InvalidProtocolBufferException e2) {
            // A protobuf parse failure is rethrown as `GeneralSecurityException` with the cause
            // kept.
            throw new GeneralSecurityException("Parsing AesCmacParameters failed: ", e2);
         }
         MultiRoleHolder builder = AesCmacParams.builder();
         builder.setKeySize(format.getKeySize());
         builder.setTagSize(format.getParams().getTagSize());
         builder.third = OutputPrefixConverter.fromProto(template.getOutputPrefixType());
         ModelSource m = builder.build();

         return m;
      }
      NoSuchElementThrower.throwWithValue(template.getTypeUrl(), "Wrong type URL in call to AesCmacProtoSerialization.parseParameters: ");
      return null;
   }
}
