package app.core;

import com.dropbox.core.v2.sharing.LinkAudience;
import com.dropbox.core.v2.sharing.RequestedLinkAccessLevel;
import com.dropbox.core.v2.sharing.RequestedVisibility;

import java.util.Arrays;
import java.util.Date;

public final class SharedLinkSettings {
    public final Date expiry;
    public final String password;
    public final RequestedLinkAccessLevel accessLevel;
    public final LinkAudience audience;
    public final Boolean allowDownload;
    public final RequestedVisibility visibility;
    public final Boolean allowComments;

    public SharedLinkSettings(Boolean allowDownload,
                       String password,
                       Date expiry,
                       LinkAudience audience,
                       RequestedLinkAccessLevel accessLevel,
                       RequestedVisibility visibility,
                       Boolean allowComments) {
        this.allowDownload = allowDownload;
        this.password = password;
        this.expiry = com.dropbox.core.util.LangUtil.truncateMillis(expiry);
        this.audience = audience;
        this.accessLevel = accessLevel;
        this.visibility = visibility;
        this.allowComments = allowComments;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, in the same order, which keeps
        // hashCode consistent with equals.
        return Arrays.hashCode(new Object[]{this.allowDownload, this.password, this.expiry, this.audience, this.accessLevel, this.visibility, this.allowComments});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so a subclass instance never equals this one. Each field is
        // compared null-safely, and two nulls count as equal.
        if (obj.getClass().equals(SharedLinkSettings.class)) {
            SharedLinkSettings other = (SharedLinkSettings) obj;
            if ((this.allowDownload == other.allowDownload || (this.allowDownload != null && this.allowDownload.equals(other.allowDownload))) && ((this.password == other.password || (this.password != null && this.password.equals(other.password))) && ((this.expiry == other.expiry || (this.expiry != null && this.expiry.equals(other.expiry))) && ((this.audience == other.audience || (this.audience != null && this.audience.equals(other.audience))) && ((this.accessLevel == other.accessLevel || (this.accessLevel != null && this.accessLevel.equals(other.accessLevel))) && ((this.visibility == other.visibility || (this.visibility != null && this.visibility.equals(other.visibility))) && (this.allowComments == other.allowComments || (this.allowComments != null && this.allowComments.equals(other.allowComments))))))))) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public String toString() {
        return ToStringHelper.INSTANCE.format(this, false);
    }
}
