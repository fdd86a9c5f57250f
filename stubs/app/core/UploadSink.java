// Stand-in for cronet's upload data sink (org.chromium.net is not served): what feeds a request's body.
package app.core;

public abstract class UploadSink {
}
