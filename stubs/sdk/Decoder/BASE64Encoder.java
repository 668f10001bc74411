/*
 * Stand-in for the old Decoder.BASE64Encoder class (not served by the registry).
 * Only the member the app calls is here; it hands on to java.util.Base64.
 */
package Decoder;

public class BASE64Encoder {

    /** Base64 text of the bytes, in lines of 76 characters as the old encoder wrote them. */
    public String encode(byte[] bytes) {
        return java.util.Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(bytes);
    }
}
