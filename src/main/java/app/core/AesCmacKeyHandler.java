/*
 * Implements several callback interfaces in one class, and the int mode chosen at construction
 * decides which branch constructPrimitive and createExtractors take. On the Tink side it converts
 * AES-CMAC parameters to and from a proto KeyTemplate and builds MAC primitives from keys,
 * accepting only 32-byte AES keys. On the media side it returns fresh extractor arrays or forwards
 * decoder lookups. The remaining static helpers throw exceptions with built messages, cast install
 * source data, or hand out framework accessibility action constants.
 */
package app.core;

import android.content.pm.InstallSourceInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.preference.Preference;

import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl;
import com.google.crypto.tink.mac.internal.LegacyFullMac;
import com.google.crypto.tink.proto.AesCmacKeyFormat;
import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.PrfMac;

import java.security.GeneralSecurityException;
import java.util.List;

public final class AesCmacKeyHandler implements PrimitiveConstructor.PrimitiveConstructionFunction<Key, Object>, androidx.media3.extractor.ExtractorsFactory, IndexCallback, com.google.android.gms.cast.framework.CastStateListener, ParametersSerializer.ParametersSerializationFunction<AesCmacParameters, ProtoParametersSerialization>, ParametersParser.ParametersParsingFunction<ProtoParametersSerialization> {

   /**
    * The three shared instances use modes 0, 1 and 2, none of which has its own case, so each
    * builds PrfMac primitives and MP3-only extractor arrays.
    */
   public static final AesCmacKeyHandler FIRST = new AesCmacKeyHandler(0);
   public static final AesCmacKeyHandler SECOND = new AesCmacKeyHandler(1);
   public static final AesCmacKeyHandler THIRD = new AesCmacKeyHandler(2);
   /**
    * Read only by the switches in constructPrimitive and createExtractors; a value without a case
    * falls to that switch's default branch.
    */
   public final int mode;


   public AesCmacKeyHandler(int mode) {
      this.mode = mode;
   }

   /**
    * Ignores the activity argument and sets mode 23, which neither switch names, so this instance
    * gets the default PrfMac and MP3 behaviour.
    */
   public AesCmacKeyHandler(final AceSubscriptionActivity activity) {
      this.mode = 23;
   }

   public static void throwIllegalArgument(int width, String suffix) {
      // `width` is appended as decimal digits after the message text.
      throw new IllegalArgumentException(new StringBuilder(suffix).append(width).toString());
   }

   /**
    * The message is the prefix followed by the string form of e, so a null e adds the text null.
    */
   public static void throwRuntime(Object e, String prefix) {
      throw new RuntimeException(new StringBuilder(prefix).append(e).toString());
   }

   /**
    * Plain cast: null comes back as null, and any other object that is not an InstallSourceInfo
    * throws ClassCastException.
    */
   public static InstallSourceInfo asInstallSourceInfo(Object installSourceInfo) {
      return (InstallSourceInfo) installSourceInfo;
   }

   /**
    * Each accessibility getter returns the framework's shared static constant, so repeated calls
    * give the same instance.
    */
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

   /**
    * Passes the three arguments unchanged to the static MediaCodecUtil lookup and lets its
    * DecoderQueryException propagate.
    */
   public List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
      return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
   }

   /**
    * Builds the proto form that parseParameters reads back: the AES-CMAC type URL, an
    * AesCmacKeyFormat holding the key size and tag size serialized as the template value, and the
    * output prefix type from the variant. For example, a 32-byte key with a 16-byte tag and the
    * TINK variant gives keySize 32, params.tagSize 16 and the matching prefix type.
    */
   @Override
   public ProtoParametersSerialization serializeParameters(AesCmacParameters parameters) throws GeneralSecurityException {
      KeyTemplate.Builder templateBuilder = KeyTemplate.newBuilder();
      templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
      AesCmacKeyFormat.Builder formatBuilder = AesCmacKeyFormat.newBuilder();
      AesCmacParams.Builder paramsBuilder = AesCmacParams.newBuilder();
      int tagSize = parameters.getCryptographicTagSizeBytes();
      paramsBuilder.setTagSize(tagSize);
      AesCmacParams params = paramsBuilder.build();
      formatBuilder.setParams(params);
      int keySize = parameters.getKeySizeBytes();
      formatBuilder.setKeySize(keySize);
      templateBuilder.setValue(formatBuilder.build().toByteString());
      templateBuilder.setOutputPrefixType(OutputPrefixConverter.toProto(parameters.getVariant()));
      return ProtoParametersSerialization.create(templateBuilder.build());
   }

   @Override
   public void loadDefaults(int nowMillis) {
      String[] files = AceAudioPlayerActivity.pendingFiles;
   }

   /** Mode 22: the audio page's cast state (the loadDefaults role of this class). */
   @Override
   public void onCastStateChanged(int state) {
      loadDefaults(state);
   }

   /**
    * The getClass calls act only as null checks, so a null newValue or null config throws
    * NullPointerException. A non-Boolean value fails the cast with ClassCastException, and
    * otherwise the change is accepted with true whatever its value.
    */
   @Override
   public boolean onPreferenceChange(Preference preference, Object newValue) {
      ((Boolean) newValue).getClass();
      AdsInitializer.config.getClass();
      return true;
   }

   @Override
   public Object constructPrimitive(Key request) throws GeneralSecurityException {
      // On any path that reaches Logger3.reject, result is never assigned, so the null it starts
      // with is what gets returned unless that call leaves by throwing.
      Object result = null;
      switch (this.mode) {
         case 25: {
            // Wraps the stored MAC primitive together with the key's output prefix: RAW adds
            // nothing, LEGACY and CRUNCHY share one prefix form, and TINK uses another.
            result = LegacyFullMac.create((LegacyProtoKey) request);
            return result;
         }
         case 26: {
            // The chunked (streaming) MAC
            AesCmacKey key = (AesCmacKey) request;
            // Only 32-byte AES keys pass; a 16-byte key goes straight to the size rejection
            // without reaching the FIPS check.
            if (key.getAesKey().size() == 32) {
               // ALGORITHM_NOT_FIPS reports compatible only when Tink is not restricted to
               // FIPS-approved algorithms, so in FIPS-only mode no chunked MAC is built.
               if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
                  result = new ChunkedAesCmacImpl(key);
               } else {
                  Logger3.reject("Cannot use AES-CMAC in FIPS-mode.");
               }
            } else {
               Logger3.reject("AesCmacKey size wrong, must be 32 bytes");
            }
            return result;
         }
         // Every mode without its own case, including 0 to 2 and 23, gets a PrfMac built from the
         // key after the same 32-byte check.
         default: {
            AesCmacKey key = (AesCmacKey) request;
            if (key.getAesKey().size() == 32) {
               result = PrfMac.create(key);
            } else {
               Logger3.reject("AesCmacKey size wrong, must be 32 bytes");
            }
            return result;
         }
      }
   }

   @Override
   public androidx.media3.extractor.Extractor[] createExtractors() {
      // Modes 6 and 7 get dedicated extractors; all other modes get `Mp3Extractor(0)`. Each
      // call returns fresh instances.
      switch (this.mode) {
         default:
            return new androidx.media3.extractor.Extractor[]{new androidx.media3.extractor.mp3.Mp3Extractor(0)};
         case 6:
            return new androidx.media3.extractor.Extractor[]{new androidx.media3.extractor.mp4.Mp4Extractor()};
         case 7:
            return new androidx.media3.extractor.Extractor[]{new androidx.media3.extractor.mp4.FragmentedMp4Extractor()};
      }
   }

   /**
    * Inverse of serializeParameters: it checks the type URL, parses the template's value bytes
    * into AesCmacKeyFormat, and rebuilds AesCmacParameters from the key size, tag size and output
    * prefix type.
    */
   @Override
   public AesCmacParameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
      KeyTemplate template = serialization.getKeyTemplate();
      if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
         AesCmacKeyFormat format;
         try {
            format = AesCmacKeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
         } catch (InvalidProtocolBufferException e2) {
            throw new GeneralSecurityException("Parsing AesCmacParameters failed: ", e2);
         }
         AesCmacParameters.Builder builder = AesCmacParameters.builder();
         builder.setKeySizeBytes(format.getKeySize());
         builder.setTagSizeBytes(format.getParams().getTagSize());
         builder.setVariant(OutputPrefixConverter.fromProto(template.getOutputPrefixType()));
         AesCmacParameters m = builder.build();

         return m;
      }
      // Any other type URL is passed to NoSuchElementThrower together with this message prefix.
      NoSuchElementThrower.throwWithValue(template.getTypeUrl(), "Wrong type URL in call to AesCmacProtoSerialization.parseParameters: ");
      return null;
   }
}
