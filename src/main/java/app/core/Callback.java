package app.core;

// Define the Callback interface
public interface Callback {
    void onResult(ResultData result, boolean state);
}
