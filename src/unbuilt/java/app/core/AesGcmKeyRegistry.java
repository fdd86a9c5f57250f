/*
 * Builds, once at class load, two key-manager holders keyed by proto class and two template
 * holders keyed by one type URL. It also converts between PurchaseResult variants and Tink's
 * OutputPrefixType in both directions.
 */
package app.core;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public abstract class AesGcmKeyRegistry {
    public static final ClassKeyedFactory keyManager;

    public static final KeyManagerV2Holder keyManagerV2;

    public static final KeyTemplateHolder templateHolder;

    public static final KeyTemplateV2Holder templateV2Holder;

    static {
        // Both template holders share this type URL.
        TypeUrlId typeUrl = TypeUrls.typeUrlOf("type.googleapis.com/google.crypto.tink.XAesGcmKey");
        ClassKeyedFactory factory = new ClassKeyedFactory(AesGcmKeyProto.class, new Unreachable(7));
        keyManager = factory;
        KeyTemplateHolder template = new KeyTemplateHolder(typeUrl, new Unreachable(8));
        templateHolder = template;
        KeyManagerV2Holder managerV2 = new KeyManagerV2Holder(AesGcmKeyProtoV2.class, new Unreachable(9));
        keyManagerV2 = managerV2;
        KeyTemplateV2Holder templateV2 = new KeyTemplateV2Holder(typeUrl, new Unreachable(10));
        templateV2Holder = templateV2;
    }

    /**
     * Only TINK and RAW map. Any other variant goes to reportUnsupported, and null is returned if
     * that call returns.
     */
    public static OutputPrefixType toOutputPrefixType(PurchaseResult variant) {
        if (variant.equals(PurchaseResult.TINK)) {
            return OutputPrefixType.TINK;
        }
        if (variant.equals(PurchaseResult.RAW)) {
            return OutputPrefixType.RAW;
        }
        VariantErrors.reportUnsupported(variant, "Unable to serialize variant: ");
        return null;
    }

    /**
     * Inverse of toOutputPrefixType; any other prefix type throws, with its enum number in the
     * message.
     */
    public static PurchaseResult toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return PurchaseResult.TINK;
            case RAW:
                return PurchaseResult.RAW;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
