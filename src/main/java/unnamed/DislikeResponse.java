package unnamed;

/**
 * The answer to a dislike request ("ret", "msg", "req_id").
 */
public class DislikeResponse extends ApiResponse<Object> {
    public void setMsg(String msg) {
        setMessage(msg);
    }

    public void setReqId(String reqId) {
        setRequestId(reqId);
    }
}
