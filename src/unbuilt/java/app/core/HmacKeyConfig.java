/*
 * Builds, when the class loads, the tables that connect Tink's HMAC protobuf enums with this
 * code's HMAC types, and then registers four serialization entries. Two bidirectional maps are
 * filled and snapshotted: output prefix type to HmacVariant with four pairs, and hash type to
 * HmacHash with five pairs; an enum value outside these has no mapping. Each entry pairs either a
 * class or the HMAC key type URL with a SerializationFunction chosen by one of the numbers 8 to
 * 11.
 */
package app.core;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.OutputPrefixType;

public abstract class HmacKeyConfig {
    public static final KeySerializerEntry hmacParamsManager;
    public static final KeyParserEntry hmacKeyEntry;
    public static final ParamsParserEntry keyTypeInfo;
    public static final MediaSessionHolder hashAlgorithms;
    public static final ClassKeyedFactory hmacKeyManager;
    public static final MediaSessionHolder prefixFormats;

    static {
        // Converted once, so that the two entries keyed by type URL share the same bytes.
        KeyTypeBytes keyType = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.HmacKey");
        VariantHolder prefixMapBuilder = MediaSessionHolder.createCache();
        prefixMapBuilder.addBidirectionalMapping(OutputPrefixType.RAW, HmacVariant.RAW);
        prefixMapBuilder.addBidirectionalMapping(OutputPrefixType.TINK, HmacVariant.TINK);
        prefixMapBuilder.addBidirectionalMapping(OutputPrefixType.LEGACY, HmacVariant.LEGACY);
        prefixMapBuilder.addBidirectionalMapping(OutputPrefixType.CRUNCHY, HmacVariant.CRUNCHY);

        prefixFormats = prefixMapBuilder.snapshotMaps();
        VariantHolder hashMapBuilder = MediaSessionHolder.createCache();
        hashMapBuilder.addBidirectionalMapping(HashType.SHA1, HmacHash.SHA1);
        hashMapBuilder.addBidirectionalMapping(HashType.SHA224, HmacHash.SHA224);
        hashMapBuilder.addBidirectionalMapping(HashType.SHA256, HmacHash.SHA256);
        hashMapBuilder.addBidirectionalMapping(HashType.SHA384, HmacHash.SHA384);
        hashMapBuilder.addBidirectionalMapping(HashType.SHA512, HmacHash.SHA512);

        hashAlgorithms = hashMapBuilder.snapshotMaps();
        // clazz and fn are reused variables; each entry receives the value held when it is built,
        // so the later reassignments do not change earlier entries.
        Class clazz = HmacParams.class;
        SerializationFunction fn = new SerializationFunction(8);

        hmacKeyManager = new ClassKeyedFactory(clazz, fn);
        fn = new SerializationFunction(9);

        keyTypeInfo = new ParamsParserEntry(keyType, fn);
        clazz = ResolvedRequest.class;
        fn = new SerializationFunction(10);

        hmacParamsManager = new KeySerializerEntry(clazz, fn);
        fn = new SerializationFunction(11);

        hmacKeyEntry = new KeyParserEntry(keyType, fn);
    }
}
