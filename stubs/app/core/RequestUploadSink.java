// Stand-in for cronet's Java upload data sink of one request (org.chromium.net is not served).
package app.core;

public class RequestUploadSink extends UploadSink {
    public final CronetRequest request;

    public RequestUploadSink(CronetRequest request) {
        this.request = request;
    }
}
