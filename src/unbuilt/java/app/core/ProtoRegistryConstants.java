/*
 * Creates nine crypto templates eagerly when the class loads. Each comes from a TemplateSupplier
 * selected by a number from 1 to 9, and they are exposed as constants grouped into AEAD, MAC,
 * signature and hybrid. TinkBugException.exceptionIsBug rethrows any creation failure as an
 * unchecked exception, so a failure surfaces during class initialization.
 */
package app.core;

import com.google.crypto.tink.internal.TinkBugException;

public abstract class ProtoRegistryConstants {
    public static final AeadTemplate aeadFirst = (AeadTemplate) TinkBugException.exceptionIsBug(new TemplateSupplier(1));
    public static final AeadTemplate aeadSecond = (AeadTemplate) TinkBugException.exceptionIsBug(new TemplateSupplier(2));
    public static final MacTemplate macFirst = (MacTemplate) TinkBugException.exceptionIsBug(new TemplateSupplier(3));
    public static final MacTemplate macSecond = (MacTemplate) TinkBugException.exceptionIsBug(new TemplateSupplier(4));
    public static final SignatureTemplate signatureFirst = (SignatureTemplate) TinkBugException.exceptionIsBug(new TemplateSupplier(5));
    public static final SignatureTemplate signatureSecond = (SignatureTemplate) TinkBugException.exceptionIsBug(new TemplateSupplier(6));
    public static final HybridTemplate hybridFirst = (HybridTemplate) TinkBugException.exceptionIsBug(new TemplateSupplier(7));
    public static final HybridTemplate hybridSecond = (HybridTemplate) TinkBugException.exceptionIsBug(new TemplateSupplier(8));
    public static final HybridTemplate hybridThird = (HybridTemplate) TinkBugException.exceptionIsBug(new TemplateSupplier(9));
    /**
     * An alias that refers to the same object as hybridThird, not a separate template.
     */
    public static final HybridTemplate hybridDefault = ProtoRegistryConstants.hybridThird;
}
