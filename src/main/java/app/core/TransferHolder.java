package app.core;

// A stream that reports the progress of the transfer it belongs to
public interface TransferHolder {
    void attachTransfer(FileTask transfer);
}
