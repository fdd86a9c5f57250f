/*
 * Named string tags, each with a variant: variants 0 and 1 are fixed constants whose text is the
 * tag, and parseCodec builds variant 2 instances that hold a codec string read from a byte record.
 * As a TextMatchCallback, an instance flags a matched span equal to its text and returns itself as
 * the result.
 */
package app.core;

import android.text.TextUtils;

public final class CodecPrefix implements TextMatchCallback {
    /**
     * 0 and 1 mark the named constants and 2 marks a parsed codec string; only 0 and 1 make
     * toString return the text.
     */
    public final int variant;
    public static final CodecPrefix TINK = new CodecPrefix("TINK", 0);
    public static final CodecPrefix CRUNCHY = new CodecPrefix("CRUNCHY", 0);
    public static final CodecPrefix NO_PREFIX = new CodecPrefix("NO_PREFIX", 0);
    public static final CodecPrefix ASSUME_AES_GCM = new CodecPrefix("ASSUME_AES_GCM", 1);
    public static final CodecPrefix ASSUME_XCHACHA20POLY1305 = new CodecPrefix("ASSUME_XCHACHA20POLY1305", 1);
    public static final CodecPrefix ASSUME_CHACHA20POLY1305 = new CodecPrefix("ASSUME_CHACHA20POLY1305", 1);
    public static final CodecPrefix ASSUME_AES_CTR_HMAC = new CodecPrefix("ASSUME_AES_CTR_HMAC", 1);
    public static final CodecPrefix ASSUME_AES_EAX = new CodecPrefix("ASSUME_AES_EAX", 1);
    public static final CodecPrefix ASSUME_AES_GCM_SIV = new CodecPrefix("ASSUME_AES_GCM_SIV", 1);
    public final String prefix;

    public CodecPrefix(String str, int variant) {
        this.variant = variant;
        this.prefix = str;
    }

    public static CodecPrefix parseCodec(ByteReader reader) {
        String str;
        // Skips two bytes, takes the profile from the top seven bits of the next byte, and builds
        // a six-bit level from that byte's low bit and the top five bits of the byte after it.
        reader.skipBytes(2);
        int firstByte = reader.readUnsignedByte();
        int profile = firstByte >> 1;
        int level = ((firstByte & 1) << 5) | ((reader.readUnsignedByte() >> 3) & 0x1f);
        // Profiles 4, 5, 7 and 8 map to dvhe, 9 to dvav and 10 to dav1; any other profile returns
        // null.
        if (profile == 4 || profile == 5 || profile == 7 || profile == 8) {
            str = "dvhe";
        } else if (profile != 9) {
            if (profile != 10) {
                return null;
            }
            str = "dav1";
        } else {
            str = "dvav";
        }
        // Profile and level are zero-padded to two digits. For example, bytes 0x0B then 0x30 give
        // profile 5 and level (1<<5)|6 = 38, which yields dvhe.05.38.
        String codecs = TextBuilders.appendAndBuild(
                FileUtils2.builderOf(str).append(profile < 10 ? ".0" : ".").append(profile),
                level < 10 ? ".0" : ".", level);
        return new CodecPrefix(codecs, 2);
    }

    @Override
    public final boolean handleMatch(CharSequence charSequence, int start, int end, MatchState state) {
        if (TextUtils.equals(charSequence.subSequence(start, end), this.prefix)) {
            // On a match the low two flag bits are kept, the rest are cleared and bit 4 is set
            // (flags 9 become 5), and the method returns false; any other span returns true and
            // leaves the flags alone.
            state.flags = (state.flags & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 0:
            case 1:
                return this.prefix;
            // Parsed codec instances (variant 2) fall back to Object's default text, not the codec
            // string.
            default:
                return super.toString();
        }
    }
}
