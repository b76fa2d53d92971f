package unnamed;

/**
 * The answer to posting a comment: the new comment's id, text and creation time (seconds).
 */
public class CommentResult extends ApiResponse<Object> {
    private String commentId;
    private String commentText;
    private long createTime;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
