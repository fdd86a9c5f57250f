package app.core;

/** The client of the API service (its proxy is an ApiServiceProxy). */
public class ApiServiceClient extends GmsClientBase {
}
