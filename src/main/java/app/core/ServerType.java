package app.core;

/** The kinds of LAN server a discovery scan looks for (Discovery.targets); FTPS, FTPES and SFTP servers share the FTP list. */
public enum ServerType {
    SMB,
    FTP,
    FTPS,
    FTPES,
    SFTP
}
