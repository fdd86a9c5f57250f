/*
 * Tagged error value in which tag selects which of the three payload fields carries data. The two
 * payload-free tags, email not verified and access denied, are shared instances built once in the
 * static block. equals compares tags first and then only the payload belonging to that tag,
 * hashCode mixes the tag with all three payloads, and toString hands the object to
 * ErrorSerializer.INSTANCE.
 */
package app.core;

import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsError$Tag;
import com.dropbox.core.v2.sharing.SharedLinkSettingsError;

import java.util.Arrays;

public final class CreateSharedLinkWithSettingsError {
    public static final CreateSharedLinkWithSettingsError ACCESS_DENIED_INSTANCE;
    public static final CreateSharedLinkWithSettingsError EMAIL_NOT_VERIFIED_INSTANCE;
    public PathError pathValue;
    public SharedLinkSettingsError settingsErrorValue;
    public ExistingLinkInfo sharedLinkAlreadyExistsValue;
    /**
     * Decides which payload equals reads: PATH uses pathValue, SETTINGS_ERROR uses
     * settingsErrorValue, and SHARED_LINK_ALREADY_EXISTS uses sharedLinkAlreadyExistsValue.
     */
    public CreateSharedLinkWithSettingsError$Tag tag;

    static {
        CreateSharedLinkWithSettingsError$Tag emailNotVerifiedTag = CreateSharedLinkWithSettingsError$Tag.EMAIL_NOT_VERIFIED;
        CreateSharedLinkWithSettingsError emailNotVerified = new CreateSharedLinkWithSettingsError();
        emailNotVerified.tag = emailNotVerifiedTag;
        EMAIL_NOT_VERIFIED_INSTANCE = emailNotVerified;
        CreateSharedLinkWithSettingsError accessDenied = new CreateSharedLinkWithSettingsError();
        accessDenied.tag = CreateSharedLinkWithSettingsError$Tag.ACCESS_DENIED;
        ACCESS_DENIED_INSTANCE = accessDenied;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof CreateSharedLinkWithSettingsError) {
            CreateSharedLinkWithSettingsError other = (CreateSharedLinkWithSettingsError) obj;
            CreateSharedLinkWithSettingsError$Tag thisTag = this.tag;
            CreateSharedLinkWithSettingsError$Tag otherTag = other.tag;
            // Different tags are never equal, whatever the payloads hold.
            if (thisTag == otherTag) {
                switch (thisTag) {
                    case PATH:
                        PathError path = this.pathValue;
                        PathError otherPath = other.pathValue;
                        return path == otherPath || path.equals(otherPath);
                    case EMAIL_NOT_VERIFIED:
                        return true;
                    case SHARED_LINK_ALREADY_EXISTS:
                        ExistingLinkInfo existing = this.sharedLinkAlreadyExistsValue;
                        ExistingLinkInfo otherExisting = other.sharedLinkAlreadyExistsValue;
                        // Identity is checked first, so two null payloads compare equal here.
                        return existing == otherExisting || (existing != null && existing.equals(otherExisting));
                    case SETTINGS_ERROR:
                        SharedLinkSettingsError settingsError = this.settingsErrorValue;
                        SharedLinkSettingsError otherSettingsError = other.settingsErrorValue;
                        return settingsError == otherSettingsError || settingsError.equals(otherSettingsError);
                    case ACCESS_DENIED:
                        // Payload-free tags are equal as soon as the tags match.
                        return true;
                    default:
                        return false;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every payload field is hashed while equals reads only the tag's own one, so instances
        // meant to be equal must leave the other fields null.
        return Arrays.hashCode(new Object[]{this.tag, this.pathValue, this.sharedLinkAlreadyExistsValue, this.settingsErrorValue});
    }

    @Override
    public final String toString() {
        return ErrorSerializer.INSTANCE.serialize(this, false);
    }
}
