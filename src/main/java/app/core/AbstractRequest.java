/*
 * Abstract request type that adds a public Callback0 listener field to BaseRequest.
 */
package app.core;

public abstract class AbstractRequest extends BaseRequest {
    public Callback0 listener;
}
