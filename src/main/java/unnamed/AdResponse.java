package unnamed;

/**
 * The answer of the token request: the token record (key = access token, timestamp = seconds it
 * stays valid, value = user id, count = user type) and the device id it was issued for.
 */
public class AdResponse extends ApiResponse<KeyValueRecord> {
    private String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
