// Stand-in for the MEGA SDK's API handle (nz.mega.sdk, native, not on Maven): passed to listeners only.
package nz.mega.sdk;

public class MegaApiJava {
}
