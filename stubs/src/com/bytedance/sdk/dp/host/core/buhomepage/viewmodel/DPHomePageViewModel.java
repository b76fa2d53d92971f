/* Stand-in for the content SDK's DPHomePageViewModel (not served): the data of the user's own page
   (liked videos, followed authors, their counts, the clean-up of invalid liked videos), loaded
   through the app's FavoriteApi. Pages go on from the cursor each answer returns; a page request
   is dropped while one is running. The first page of a list shows the loading flag. */
package com.bytedance.sdk.dp.host.core.buhomepage.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.dp.host.core.base.BaseViewModel;

import java.util.List;

import unnamed.FavoriteApi;
import unnamed.FeedItem;
import unnamed.FollowListResponse;
import unnamed.ItemInfo;
import unnamed.PagedResult;
import unnamed.ResponseCallback2;
import unnamed.TimestampListModel;
import unnamed.UserCountData;

public class DPHomePageViewModel extends BaseViewModel {
    private static final int PAGE_SIZE = 20;

    public final MutableLiveData<UserCountData> userCountData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<FeedItem>>> listResult = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<ItemInfo>>> followListData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<TimestampListModel>> cleanResult = new MutableLiveData<>();

    private int videoCursor;
    private boolean videoLoading;
    private int followCursor;
    private boolean followLoading;

    /** The source the draw feed is told when a liked video is opened. */
    public String getSourceId() {
        return "my_like";
    }

    public void loadUserCount() {
        FavoriteApi.getUserCount(new ResponseCallback2<UserCountData>() {
            @Override
            public void onSuccess(UserCountData data) {
                userCountData.setValue(data);
            }

            @Override
            public void onError(int code, String msg, @Nullable UserCountData data) {
                userCountData.setValue(null);
            }
        });
    }

    /** Liked videos: the first page (first true) or the next one. Extra = whether more follow. */
    public void requestData(boolean first) {
        if (videoLoading) {
            return;
        }
        videoLoading = true;
        if (first) {
            videoCursor = 0;
            loading.setValue(true);
        }
        FavoriteApi.getFavoriteVideos(PAGE_SIZE, videoCursor, new ResponseCallback2<PagedResult>() {
            @Override
            public void onSuccess(PagedResult data) {
                videoLoading = false;
                loading.setValue(false);
                videoCursor = data.getPage();
                listResult.setValue(new LoadResult<>(LoadState.SUCCESS, data.getData(), data.isHasMore()));
            }

            @Override
            public void onError(int code, String msg, @Nullable PagedResult data) {
                videoLoading = false;
                loading.setValue(false);
                listResult.setValue(new LoadResult<>(LoadState.FAILED, null, null));
            }
        });
    }

    /** Followed authors: the first page (first true) or the next one. Extra = whether more follow. */
    public void loadFollowList(boolean first) {
        if (followLoading) {
            return;
        }
        followLoading = true;
        if (first) {
            followCursor = 0;
            loading.setValue(true);
        }
        FavoriteApi.getFollowList(followCursor, PAGE_SIZE, new ResponseCallback2<FollowListResponse>() {
            @Override
            public void onSuccess(FollowListResponse data) {
                followLoading = false;
                loading.setValue(false);
                followCursor = data.getCursor();
                followListData.setValue(new LoadResult<>(LoadState.SUCCESS, data.getUsers(), data.hasMore()));
            }

            @Override
            public void onError(int code, String msg, @Nullable FollowListResponse data) {
                followLoading = false;
                loading.setValue(false);
                followListData.setValue(new LoadResult<>(LoadState.FAILED, null, null));
            }
        });
    }

    /** Removes the given invalid liked videos from the user's likes. */
    public void delete(List<FeedItem> items) {
        FavoriteApi.checkInvalidFavorites(items, new ResponseCallback2<TimestampListModel>() {
            @Override
            public void onSuccess(TimestampListModel data) {
                cleanResult.setValue(new LoadResult<>(LoadState.SUCCESS, data, null));
            }

            @Override
            public void onError(int code, String msg, @Nullable TimestampListModel data) {
                cleanResult.setValue(new LoadResult<>(LoadState.FAILED, data, null));
            }
        });
    }
}
