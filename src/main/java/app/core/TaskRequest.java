package app.core;

/** The request TaskRequestApi.requestTask starts (no member is called by any file). */
public class TaskRequest {
}
