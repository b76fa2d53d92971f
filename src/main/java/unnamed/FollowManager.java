package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.event.CommentEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Follows and unfollows authors. Keeps the ids followed in this run, the follows still waiting for the server and
 * the authors given to it (markPending, updateUser); a successful follow or unfollow is broadcast as a user-state
 * event (CommentEvent) with that author, so every page showing the author updates. Answer: {"ret":0} followed,
 * ret 11 the author blocked the user.
 */
public final class FollowManager {
    private static final FollowManager INSTANCE = new FollowManager();
    private final Set<String> followed = new HashSet<>();
    private final Set<String> pending = new HashSet<>();
    private final Map<String, ItemInfo> users = new HashMap<>();

    private FollowManager() {
    }

    public static FollowManager getInstance() {
        return INSTANCE;
    }

    /** Whether following has to wait for a sign-in; the content pages follow as a guest. */
    public boolean checkLogin(Context context, boolean follow) {
        return false;
    }

    public boolean isFollowed(String userId) {
        return !TextUtils.isEmpty(userId) && followed.contains(userId);
    }

    public boolean isFollowPending(String userId) {
        return !TextUtils.isEmpty(userId) && pending.contains(userId);
    }

    public void markPending(ItemInfo author) {
        if (author != null && !TextUtils.isEmpty(author.getUrl())) {
            pending.add(author.getUrl());
            users.put(author.getUrl(), author);
        }
    }

    /** A followed author known only by user id (a row for an author followed elsewhere). */
    public ItemInfo buildUser(String userId) {
        ItemInfo info = new ItemInfo();
        info.setUrl(userId);
        info.setEnabled(true);
        return info;
    }

    /** Keeps the author's follow state (its enabled flag) as the known state of that user. */
    public void updateUser(ItemInfo author) {
        if (author == null || TextUtils.isEmpty(author.getUrl())) {
            return;
        }
        users.put(author.getUrl(), author);
        if (author.isEnabled()) {
            followed.add(author.getUrl());
        } else {
            followed.remove(author.getUrl());
        }
    }

    public void follow(long groupId, final String userId, int source, String category, final FollowCallback callback) {
        send("follow", groupId, userId, source, category, callback);
    }

    public void unfollow(long groupId, final String userId, int source, String category) {
        send("unfollow", groupId, userId, source, category, null);
    }

    private void send(final String action, long groupId, final String userId, int source, String category,
                      final FollowCallback callback) {
        if (!TextUtils.isEmpty(userId)) {
            pending.add(userId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("user_id", String.valueOf(userId));
        params.put("group_id", String.valueOf(groupId));
        params.put("source", String.valueOf(source));
        params.put("category", String.valueOf(category));
        HttpClientManager.newRequest()
                .setUrl(ApiHosts.getFollowUrl())
                .setParams(CardLoader.getInstance().getParams(params))
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onResponse(HttpRequest request, HttpResponse<String> response) {
                        ApiResponse<Object> result = new ApiResponse<>();
                        result.parseResponse(com.bytedance.sdk.dp.utils.JSON.build(response.body));
                        done(action, userId, result.getCode(), callback);
                    }

                    @Override
                    public void onFailure(HttpRequest request, int code, String msg, Throwable e) {
                        done(action, userId, code == 0 ? -1 : code, callback);
                    }
                });
    }

    private void done(String action, String userId, int code, FollowCallback callback) {
        pending.remove(userId);
        if (code == 0) {
            boolean unfollow = "unfollow".equals(action);
            if (unfollow) {
                followed.remove(userId);
            } else {
                followed.add(userId);
            }
            ItemInfo user = users.get(userId);
            if (user != null) {
                user.setEnabled(!unfollow);
            }
            CommentEvent event = new CommentEvent(userId, user, unfollow);
            event.enqueue();
        }
        if (callback != null) {
            callback.onResult(code);
        }
    }
}
