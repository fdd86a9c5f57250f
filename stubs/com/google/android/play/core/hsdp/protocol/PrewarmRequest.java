// Stand-in for Play's install-prewarm protocol (com.google.android.play.core.hsdp.protocol, not served): the request parcel only.
package com.google.android.play.core.hsdp.protocol;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** One page to prewarm: url, the full uri and the caller's token. */
public final class PrewarmRequest implements Parcelable {
    public final String url;
    public final String uri;
    public final IBinder token;

    public PrewarmRequest(String url, String uri, IBinder token) {
        this.url = url;
        this.uri = uri;
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(uri);
        dest.writeStrongBinder(token);
    }

    public static final Creator<PrewarmRequest> CREATOR = new Creator<PrewarmRequest>() {
        @Override
        public PrewarmRequest createFromParcel(Parcel in) {
            return new PrewarmRequest(in.readString(), in.readString(), in.readStrongBinder());
        }

        @Override
        public PrewarmRequest[] newArray(int size) {
            return new PrewarmRequest[size];
        }
    };
}
