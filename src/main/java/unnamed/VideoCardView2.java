/*
 * Horizontal video card built by newInstance, which runs init, then setup, which runs initView,
 * addHeaderAndFooter and initCrossCardHelper in that order. After setup, dataList holds a
 * HeaderItem at index 0 and a Placeholder at the end, so dataList indexes line up with adapter
 * positions; inserts and removals are applied at the same index in both. While attached, the view
 * receives EventBus events that scroll to the shown item, replace a removed item, or insert one.
 * Pulling past the last card broadcasts CardSwipeEvent progress, and a release at 0.5 or more
 * opens DPDrawPlayActivity with items from collectItems, as do item and title clicks.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPOverScrollLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeViewHelper;
import com.bytedance.sdk.dp.host.core.view.rv.CardScrollListener;
import com.bytedance.sdk.dp.host.core.view.rv.DPHorizontalRecyclerView;
import com.bytedance.sdk.dp.proguard.adapter.DelegateAdapter;
import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.proguard.bo.CardSwipeEvent;
import com.bytedance.sdk.dp.proguard.decoration.NewsItemDecoration;
import com.bytedance.sdk.dp.proguard.event.FeedItemEvent;
import com.bytedance.sdk.dp.proguard.event.MixInsertEvent;
import com.bytedance.sdk.dp.proguard.event.VideoShowEvent;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VideoCardView2 extends FrameLayout {
    private DPOverScrollLayout overScrollLayout;
    private DPHorizontalRecyclerView recyclerView;
    private ImageView dislikeView;
    private TextView titleView;
    private RelativeLayout titleLayout;

    private DPWidgetVideoCardParams cardParams;
    private AdRequestParams cardCallback;
    private VideoCardAdapter cardAdapter;
    private LinearLayoutManager layoutManager;
    @Nullable
    private VisibilityTracker itemHelper;
    private VisibilityTracker.ExposureListener adapterListener;

    /**
     * Latest progress from either swipe listener; it is compared with 0.5 when the finger is
     * released.
     */
    private float swipeProgress;
    /**
     * Only checked for emptiness in collectItems.
     */
    private List originList;
    private List dataList;
    private int cardStyle;
    /**
     * dataList index, counting the header, of the last shown or clicked item.
     */
    private int currentPosition;
    private String sceneName;
    private CardReporter crossCardHelper;

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
     */
    private BusEventListener eventListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem event) {
            if(event instanceof VideoShowEvent){
                VideoShowEvent itemSelectEvent=(VideoShowEvent)event;
                FeedItem item = itemSelectEvent.getItem();
                // If the item is not in dataList, currentPosition keeps its previous value.
                if (dataList.indexOf(item)!=-1){
                    currentPosition=dataList.indexOf(item);
                }
                if (layoutManager != null) {
                    // Example: with 10 entries (header, 8 items, placeholder), position 7 is
                    // scrolled to the item offset. Position 8 sets currentPosition to 9 and, after
                    // 1 s, pins the end with progress 0.
                    if (currentPosition<dataList.size()-2){
                        layoutManager.scrollToPositionWithOffset(currentPosition,
                                (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }else{
                        currentPosition=dataList.size()-1;
                        //回到了最后一个 滑到头
                        scrollToEnd(1000L, 0.0F);
                    }
                }
            }
            else if(event instanceof MixInsertEvent){
                handleDeleteEvent((MixInsertEvent)event);
            }else if (event instanceof FeedItemEvent){
                handleInsertEvent((FeedItemEvent)event);
            }
            

        }
    };

    /**
     * The adapter reports each bind here. A null itemView removes that position from the adapter
     * and from dataList, then posts a MixInsertEvent, which eventListener hands to
     * handleDeleteEvent while the view is attached.
     */
    private VideoCardAdapter.OnCardBindListener removeCallback = new VideoCardAdapter.OnCardBindListener() {
        @Override
        public void onBind(View itemView, int position) {
            // 仅当 itemView 为 null 时移除该项
            if (itemView != null) {
                return;
            }

            if (cardAdapter != null && dataList != null && !dataList.isEmpty()) {
                cardAdapter.removeItem(position);
                dataList.remove(position);
                EventBus.getInstance().post(new MixInsertEvent());
            }
        }
    };

    public VideoCardView2(@NonNull Context context) {
        super(context);
    }

    /**
     * Any adapter change resets the exposure tracker so it starts counting again for the new
     * positions.
     */
    private RecyclerView.AdapterDataObserver dataObserver=new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (null != itemHelper) {
                itemHelper.reset();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (null != itemHelper) {
                itemHelper.reset();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (null != itemHelper) {
                itemHelper.reset();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (null != itemHelper) {
                itemHelper.reset();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (null != itemHelper) {
                itemHelper.reset();
            }
        }
    };

    private void handleInsertEvent(FeedItemEvent event) {
        FeedItem item = event.getItem();
        // Inserts at index 1, just after the header, and only when the card has no FeedItem or
        // Placeholder2. An EmptyItem already in that slot is removed first. Nothing is inserted
        // when the adapter list is empty.
        if (item != null&&hasNoContentCards()&&!cardAdapter.getItems().isEmpty()) {
            int index = 1;
            // EmptyItem is only ever inserted into the adapter, never into dataList, so it is
            // removed from the adapter alone. Example: [Header, EmptyItem, Placeholder] becomes
            // [Header, item, Placeholder].
            if (cardAdapter.getItems().size() > index && cardAdapter.getItems().get(index) instanceof EmptyItem){
                cardAdapter.removeItem(1);
            }
            cardAdapter.insert(index, item);
            dataList.add(index,item);
        }
    }


    @SuppressWarnings("unchecked")
    private void handleDeleteEvent(MixInsertEvent event) {
        // Example: with adapter items [Header, A, B, Placeholder], old A and next C give [Header,
        // C, B, Placeholder]. Old A with no next item gives [Header, B, Placeholder].
        FeedItem oldItem = event.getItem();
        FeedItem newItem = event.getNextItem();
        if (oldItem == null) {
            // 如果没有物料可删，则尝试添加一个空物料
            if (hasNoContentCards()) {
                cardAdapter.insert(1, new EmptyItem());
            }

            return;
        }

        if (cardAdapter == null || cardAdapter.getItems() == null) {
            return;
        }

        // 遍历删除
        int index = -1;
        List<Object> list = cardAdapter.getItems();
        // Matches on group id, not identity, and stops at the first match.
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (!(item instanceof FeedItem)) {
                continue;
            }

            FeedItem oldFeed = (FeedItem) item;
            if (oldFeed.getGroupId() == oldItem.getGroupId()) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            return;
        }
        cardAdapter.removeItem(index);
        dataList.remove(index);

        // 删掉之后插入下一个 FeedItem
        if (newItem != null) {
            cardAdapter.insert(index, newItem);
            dataList.add(index,newItem);
        } else {
            // 添加一个空占位物料
            if (hasNoContentCards()) {
                // The EmptyItem goes to the adapter only, at index 1 just after the header, and
                // only once no FeedItem or Placeholder2 is left.
                cardAdapter.insert(1, new EmptyItem());
            }
        }
    }

    /**
     * Animates the item's left offset, over 200 ms, from its current x position on screen to `to`,
     * calling scrollToPositionWithOffset on every frame. Nothing happens if the item is not
     * currently laid out.
     */
    private void animateScrollTo(int position, int to) {
        if (layoutManager == null) {
            return;
        }

        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int from = location[0];
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                layoutManager.scrollToPositionWithOffset(position, value);
            }
        });
        animator.start();
    }

    /**
     * After the delay, the progress is broadcast and then the last item is pinned at offset
     * the screen width minus 20 dp.
     */
    private void scrollToEnd(long delay, final float progressValue) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                CardSwipeEvent instance = CardSwipeEvent.getInstance();
                instance.setProgress(progressValue);
                instance.enqueue();
                // The final adapter item is the trailing Placeholder. Its left edge is placed 20
                // dp short of the screen width.
                layoutManager.scrollToPositionWithOffset(layoutManager.getItemCount() - 1,
                        DensityUtils.getScreenWidth(InnerManager.getContext())
                                - DensityUtils.dp2px(20.0F));
            }
        }, delay);
    }

    /**
     * Fields must be set before setup, because initView reads cardStyle, cardParams,
     * adapterListener, cardCallback and sceneName.
     */
    private void init(List origin, List data, DPWidgetVideoCardParams params,
                      int cardStyle, AdRequestParams callback, String sceneName, VisibilityTracker.ExposureListener adapterListener) {
        originList = origin;
        dataList = data;
        cardCallback = callback;
        cardParams = params;
        this.cardStyle = cardStyle;
        this.sceneName = sceneName;
        this.adapterListener = adapterListener;
        setup();
    }

    /**
     * 收集从 startItem 开始的物料，顺序与当前卡片中的顺序一致
     */
    private List<FeedItem> collectItems(FeedItem startItem) {
        // Returns null when dataList or originList is empty, or when no start item is given and
        // dataList has no FeedItem.
        List<FeedItem> items = new ArrayList<>();
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }

        if (originList == null || originList.isEmpty()) {
            return null;
        }

        // With no start item, the last FeedItem in dataList is used. Example: [Header, A, B, C,
        // Placeholder] starts from C.
        if (startItem == null) {
            for (Object obj : dataList) {
                if (obj instanceof FeedItem) {
                    items.add((FeedItem) obj);
                }
            }
            if (items.isEmpty()) {
                return null;
            }

            startItem = items.get(items.size() - 1);
        }
        // When isCardVisible(3) holds, only the start item is returned. Otherwise the eligible
        // FeedItems from the start item to the end are returned, so starting at B gives [B, C].
        if (DpUserStateHelper.isCardVisible(3)) {
            List<FeedItem> resultItems = new ArrayList<>();
            resultItems.add(startItem);
            return resultItems;
        } else {
            List<FeedItem> originItems = new ArrayList<>();
            for (Object obj : dataList) {
                if (obj instanceof FeedItem
                        && (DpUserStateHelper.isTypeAllowed(3) || !((FeedItem) obj).isHidden())) {
                    originItems.add((FeedItem) obj);
                }
            }
            int startIndex = originItems.indexOf(startItem);
            // A start item missing from the eligible list, such as a hidden one, is returned on
            // its own.
            if (startIndex < 0) {
                List<FeedItem> resultItems = new ArrayList<>();
                resultItems.add(startItem);
                return resultItems;
            }
            return originItems.subList(startIndex, originItems.size());
        }
    }


    /**
     * HeaderItem, Placeholder and EmptyItem do not count as content. Only FeedItem and
     * Placeholder2 do.
     */
    private boolean hasNoContentCards() {
        for (Object o : cardAdapter.getItems()) {
            if (o instanceof FeedItem || o instanceof Placeholder2) {
                return false;
            }
        }
        return true;
    }

    private void initView() {
        // The extra-large-font layout is used only for cardStyle 1.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL
                && cardStyle == 1) {
            View.inflate(InnerManager.getContext(), R.layout.ttdp_video_card_view_xl_font, this);
        } else {
            View.inflate(InnerManager.getContext(), R.layout.ttdp_video_card_view, this);
        }

        overScrollLayout = findViewById(R.id.ttdp_scroll_layout);
        recyclerView = findViewById(R.id.ttdp_video_card_rv);
        // Exposure tracking exists only when the caller supplied a listener. Its minimum duration
        // is 1000.
        if (this.adapterListener != null) {
            itemHelper = new VisibilityTracker();
            itemHelper.setMinDuration(1000);
            itemHelper.bind(recyclerView, adapterListener);
        }

        titleView = findViewById(R.id.ttdp_video_card_title_tv);
        dislikeView = findViewById(R.id.ttdp_video_card_dislike);
        titleLayout = findViewById(R.id.ttdp_video_card_title_layout);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        cardAdapter = new VideoCardAdapter(getContext(), cardParams, cardCallback,
                removeCallback, recyclerView, cardStyle, sceneName);
        // Inserts and removals made through the adapter resume the tracker, while the RecyclerView
        // observer registered on attach resets it.
        cardAdapter.setDataObserver(new DelegateAdapter.DataObserver() {
            @Override
            public void onInserted(int positionStart, int itemCount) {
                if (null != itemHelper) {
                    itemHelper.onResume();
                }
            }

            @Override
            public void onRemoved(int positionStart, int itemCount) {
                if (null != itemHelper) {
                    itemHelper.onResume();
                }
            }

            @Override
            public void onClear() {
                    
            }
        });

        // 设置隐藏标题栏
        if (cardParams != null && cardParams.mIsHideTitle) {
            titleLayout.setVisibility(View.GONE);
        }

        Drawable rightDrawable = getResources().getDrawable(R.drawable.ttdp_more_left);
        // setCompoundDrawables uses the drawable's existing bounds, so they must be set first or
        // the icon draws with zero size.
        rightDrawable.setBounds(0, 0, DensityUtils.dp2px(16.0F),
                DensityUtils.dp2px(16.0F));
        titleView.setCompoundDrawables(null, null, rightDrawable, null);

        // 添加 item 分隔线
        NewsItemDecoration decoration = new NewsItemDecoration(LinearLayoutManager.HORIZONTAL,
                (int) getResources().getDimension(R.dimen.ttdp_video_card_item_divider_width),
                getResources().getColor(R.color.ttdp_transparent_color));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(cardAdapter);
        // 支持自定义卡片高度
        if (cardStyle == 3 && cardParams.mCardHeight > 0) {
            // The cast requires the RecyclerView's parent in the inflated layout to be a
            // LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            lp.height = DensityUtils.dp2px(cardParams.mCardHeight);
            recyclerView.setLayoutParams(lp);
        }

        overScrollLayout.setScrollListener(new DPOverScrollLayout.OnOverScrollListener() {
            @Override
            public void onOverScroll(int deltaX, boolean end) {
                // Only leftward pulls, where deltaX is zero or negative, are handled.
                if (deltaX > 0) {
                    return;
                }

                // Only leftward pulls count. Pulling half of 40 dp gives a progress of 0.5, the
                // threshold for opening the play page on release.
                float progressValue = (Math.abs(deltaX) / (float) DensityUtils.dp2px(40.0F));
                swipeProgress = progressValue;
                if (!end) {
                    // 分发滑动进度
                    CardSwipeEvent instance = CardSwipeEvent.getInstance();
                    instance.setProgress(progressValue);
                    instance.enqueue();
                    return;
                }

                // On release at 0.5 or more, the play page opens at position 16 with items from
                // the last FeedItem, progress is reset, the host is notified, and 1 s later
                // progress 0 is broadcast.
                if (swipeProgress >= 0.5F && end) {
                    // 跳转 DPDrawPlayActivity
                    openDrawPlay(collectItems(null), 16);
                    swipeProgress = 0f;

                    if (cardParams != null && cardParams.mListener != null) {
                        cardParams.mListener.onDPLSwipeEnter();
                    }

                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CardSwipeEvent instance = CardSwipeEvent.getInstance();
                            instance.setProgress(0.0F);
                            instance.enqueue();
                        }
                    }, 1000L);
                }
            }
        });

        recyclerView.addOnScrollListener(new CardScrollListener() {
            @Override
            protected void onLastItemScrolled(int deltaX, boolean end) {
                super.onLastItemScrolled(deltaX, end);
                // remainingDistance is the screen width minus deltaX minus 20 dp. Progress is that
                // distance divided by 65 dp.
                float remainingDistance = DensityUtils.getScreenWidth(getContext()) - deltaX - DensityUtils.dp2px(20.0F);
                float progressValue;
                if (end) {
                    progressValue = 0;
                    // 未达到阈值时回弹到末尾
                    if (swipeProgress < 0.5F){
                        scrollToEnd(0L, progressValue);
                    }
                } else {
                    progressValue = (remainingDistance / (float) DensityUtils.dp2px(65.0F));
                    swipeProgress = progressValue;
                    CardSwipeEvent instance = CardSwipeEvent.getInstance();
                    instance.setProgress(progressValue);
                    instance.enqueue();
                    
                }

                // swipeProgress comes from the last non-release call, because progressValue is 0
                // on release. The delayed scrollToEnd therefore broadcasts 0.
                if (swipeProgress >= 0.5F && end) {
                    openDrawPlay(collectItems(null), 16);
                    swipeProgress = 0;

                    if (cardParams != null && cardParams.mListener != null) {
                        cardParams.mListener.onDPLSwipeEnter();
                    }

                    scrollToEnd(1000L, progressValue);
                }
            }

            @Override
            protected void onScrollSettled(boolean scrollToRight, int currentPosition) {
                super.onScrollSettled(scrollToRight, currentPosition);
                // Example with 10 items: settling rightward at position 7 makes 7 + 2 equal 9, so
                // the end is pinned. Settling leftward at 7 gives target 8, which also pins the
                // end. Settling at 5 animates position 6 to the item offset.
                int count = layoutManager.getItemCount();
                if (scrollToRight) {
                    if (currentPosition + 2 == count - 1) {
                        layoutManager.scrollToPositionWithOffset(count - 1,
                                DensityUtils.getScreenWidth(InnerManager.getContext())
                                        - DensityUtils.dp2px(20.0F));
                    } else {
                        animateScrollTo(currentPosition,(int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }
                } else {
                    int targetPosition=currentPosition+1;
                    if (targetPosition==count-1||targetPosition==count-2){
                        layoutManager.scrollToPositionWithOffset(count-1, DensityUtils.getScreenWidth(InnerManager.getContext())
                                - DensityUtils.dp2px(20.0F));
                    }else{
                        animateScrollTo(targetPosition,
                                (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }
                }
            }
        });

        cardAdapter.setItemClickListener(new DelegateAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, CommonViewHolder holder, int position) {
                if (holder == null) {
                    return;
                }
                if (data instanceof FeedItem) {
                    FeedItem item = (FeedItem) data;
                    // The position is shifted by one for the header at adapter position 0 and
                    // capped at 15. Example: position 3 becomes 2, and position 20 becomes 15.
                    openDrawPlay(collectItems(item), Math.min(position - 1, 15));
                    currentPosition=dataList.indexOf(item);
                    // 监听
                    if (cardParams != null && cardParams.mListener != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", item.getGroupId());
                        cardParams.mListener.onDPItemClick(map);
                    }
                } else if (data instanceof EmptyItem) {
                    // An EmptyItem opens the play page with a null item list.
                    openDrawPlay(null, Math.min(position - 1, 15));
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object item, CommonViewHolder holder, int position) {
                return false;
            }
        });

        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title behaves like a completed swipe: it opens from the last
                // FeedItem at position 16.
                openDrawPlay(collectItems(null), 16);
            }
        });

        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dislike menu needs both a host activity and a dislike listener.
                if (cardParams == null
                        || cardParams.mActivity == null
                        || cardParams.mDislikeListener == null) {
                    return;
                }

                DislikeViewHelper.getInstance().show(cardParams.mActivity, v, new DPDislikeRelativeLayout.Callback() {
                    @Override
                    public void call() {
                        cardParams.mDislikeListener.onSelected(getResources().getString(R.string.ttdp_dislike_index_dislike_text));
                    }
                });
            }
        });
    }

    private void openDrawPlay(List<FeedItem> list, int position) {
        // crossCardHelper is created in setup. Every caller is a listener attached in initView, so
        // it fires only after setup has finished.
        crossCardHelper.setScene(cardParams.mScene);
        DPDrawPlayActivity.openVideoCard(list,
                cardParams.mVideoCardInnerAdCodeId, cardParams.mVideoCardInnerNativeAdCodeId,
                position, cardParams.mScene, cardParams.mListener, cardParams.mAdListener,
                cardParams.mReportTopPadding, cardStyle, cardParams.mDisableLuckView);
        // Reports the click with the first item passed to the play page, or null when the list is
        // null or empty.
        VideoCardReporter.reportCardClick(sceneName, cardParams.mComponentPosition, cardParams.mScene, 
                (list != null && !list.isEmpty()) ? list.get(0) : null, null);
    }

    private void addHeaderAndFooter() {
        // With empty data, the adapter is neither cleared nor filled, and no header or placeholder
        // is added.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        cardAdapter.clear();
        dataList.add(0, new HeaderItem());
        dataList.add(new Placeholder());
        cardAdapter.addItems(dataList);
    }

    private void setup() {
        // initView must run first, because addHeaderAndFooter uses the cardAdapter it creates.
        initView();
        addHeaderAndFooter();
        initCrossCardHelper();
    }

    private void initCrossCardHelper() {
        if (crossCardHelper == null) {
            String feedPosition = "cross_card_1_4";
            // Styles 1, 4 and any unmatched style map to cross_card_1_4. Style 2 maps to
            // cross_card_2_4, and style 3 to cross_card_custom. The helper is created only once.
            if (cardStyle == 1 || cardStyle == 4) {
                feedPosition = "cross_card_1_4";
            } else if (cardStyle == 2) {
                feedPosition = "cross_card_2_4";
            } else if (cardStyle == 3) {
                feedPosition = "cross_card_custom";
            }
            crossCardHelper = new CardReporter(null, sceneName,feedPosition, null);
        }
    }

    public static VideoCardView2 newInstance(Context context, DPWidgetVideoCardParams params,
                                             List<Object> originData, List<Object> data,
                                             int cardStyle, AdRequestParams callback, String sceneName,
                                             VisibilityTracker.ExposureListener adapterListener) {
        // The public constructor alone leaves every field unset. This factory is the path that
        // calls init.
        VideoCardView2 cardView = new VideoCardView2(context);
        cardView.init(originData, data, params, cardStyle, callback, sceneName, adapterListener);
        return cardView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LG.d("onAttachedToWindow");
        EventBus.getInstance().register(eventListener);
        if (cardParams != null && cardParams.mListener != null) {
            // The host's show callback runs on every attach, not just the first.
            cardParams.mListener.onDPClientShow(null);
        }
        if (null != cardAdapter) {
            cardAdapter.registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LG.d("onDetachedFromWindow");
        EventBus.getInstance().unregister(eventListener);
        if (null != cardAdapter) {
            cardAdapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    public void startAutoScroll() {
        // Both auto-scroll methods only touch the exposure tracker and do nothing when it is null.
        if (itemHelper != null) {
            itemHelper.onResume();
        }
    }

    public void stopAutoScroll() {
        if (itemHelper != null) {
            itemHelper.reset();
        }
    }
}
