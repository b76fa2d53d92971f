/*
 * Drives the quiz through AnswerIdiomPresenter, which calls back into the public methods here.
 * Loading runs in order: the idiom status first, and once it is loaded, the current question page
 * and the king red packet progress. A tap sends the current page number with the option's id. The
 * answer shows the result, updates the stored gold when some was won, and loads the next page and
 * the king progress again. Every callback returns early when isFragmentInvalid() is true, so such
 * a reply touches no view.
 */
package com.garrilix.walk.plays.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.walk.AnswerIdiomAnswerBean;
import com.garrilix.common.bean.walk.AnswerIdiomPageBean;
import com.garrilix.common.bean.walk.AnswerKingRedBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import unnamed.AnswerIdiomPresenter;
import unnamed.MmkvStore;

/**
 * The idiom quiz (猜成语): an idiom with one character missing and four characters to choose from.
 * A right answer earns the question's gold and counts toward the king red packet; either way the
 * next question follows.
 */
public class AnswerIdiomFragment extends BaseFragment implements View.OnClickListener {

    private static final int[] OPTION_IDS = {
            R.id.plays_idiom_option_0, R.id.plays_idiom_option_1, R.id.plays_idiom_option_2, R.id.plays_idiom_option_3};

    private AnswerIdiomPresenter presenter;
    private final TextView[] optionViews = new TextView[OPTION_IDS.length];
    private TextView kingTv;
    private TextView pageTv;
    private TextView idiomTv;
    private TextView resultTv;
    /**
     * Page number of the question on screen, sent with each answer.
     */
    private int currentPage;
    /**
     * Blocks further taps from the moment an answer is sent until the next page is shown or a
     * request fails.
     */
    private boolean answering;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.plays_answer_idiom_fragment, container, false);
        kingTv = root.findViewById(R.id.plays_idiom_king);
        pageTv = root.findViewById(R.id.plays_idiom_page);
        idiomTv = root.findViewById(R.id.plays_idiom_text);
        resultTv = root.findViewById(R.id.plays_idiom_result);
        for (int i = 0; i < OPTION_IDS.length; i++) {
            optionViews[i] = root.findViewById(OPTION_IDS[i]);
            optionViews[i].setOnClickListener(this);
        }
        // As a tab of the home, back returns to the home's first tab rather than closing the home.
        root.findViewById(R.id.plays_page_back).setOnClickListener(v -> {
            if (requireActivity() instanceof HomeActivity) {
                ((HomeActivity) requireActivity()).select(0);
            } else {
                requireActivity().finish();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new AnswerIdiomPresenter(requireContext(), this);
        presenter.loadIdiomStatus();
    }

    @Override
    public void onClick(View v) {
        // An option without a tag is an empty slot: showIdiomPage clears the tag where the
        // question has fewer than four options.
        if (answering || v.getTag() == null) {
            return;
        }
        answering = true;
        presenter.loadIdiomAnswer(currentPage, (String) v.getTag());
    }

    public void onIdiomStatusLoaded() {
        if (isFragmentInvalid()) {
            return;
        }
        // The page and the king progress are asked for only after the status has loaded.
        presenter.loadIdiomPage();
        presenter.loadKingRed(true);
    }

    public void showIdiomPage(AnswerIdiomPageBean bean) {
        if (isFragmentInvalid() || bean == null) {
            return;
        }
        currentPage = bean.getPage();
        pageTv.setText(getString(R.string.plays_idiom_page, bean.getPage(), bean.getGold()));
        idiomTv.setText(bean.getIdiom());
        List<AnswerIdiomPageBean.OptionBean> options = bean.getOptions();
        for (int i = 0; i < optionViews.length; i++) {
            // Options beyond the four slots are not shown; with 3 options the fourth slot is
            // blanked and left untagged.
            boolean has = options != null && i < options.size();
            optionViews[i].setText(has ? options.get(i).getWord() : "");
            optionViews[i].setTag(has ? options.get(i).getId() : null);
        }
        answering = false;
    }

    public void showIdiomAnswer(AnswerIdiomAnswerBean bean) {
        if (isFragmentInvalid() || bean == null) {
            return;
        }
        // A wrong answer names the right character instead of the gold.
        String result = bean.isRight() ? getString(R.string.plays_idiom_right, bean.getGold())
                : getString(R.string.plays_idiom_wrong, bean.getRight_word());
        if (bean.getRed_money() != null && !bean.getRed_money().isEmpty()) {
            result += "\n" + getString(R.string.plays_idiom_red, bean.getRed_money());
        }
        resultTv.setText(result);
        // Only an answer with gold stores the new total under KEY_USER_GOLD and posts
        // GoldUpdateEvent on the default EventBus.
        if (bean.getGold() > 0) {
            MmkvStore.INSTANCE.encodeString("KEY_USER_GOLD", String.valueOf(bean.getTotal_gold()));
            EventBus.getDefault().post(new GoldUpdateEvent());
        }
        // answering stays set here; the next page's showIdiomPage clears it.
        presenter.loadIdiomPage();
        presenter.loadKingRed(true);
    }

    public void showKingRed(AnswerKingRedBean bean) {
        if (isFragmentInvalid() || bean == null) {
            return;
        }
        // Answers still needed is need minus right_count: need 10 with 7 right shows 3.
        kingTv.setText(getString(R.string.plays_idiom_king, bean.getNeed() - bean.getRight_count(), bean.getMoney()));
    }

    public void onRequestError(int responseCode, String detailCode) {
        if (isFragmentInvalid()) {
            return;
        }
        // A failed request unblocks taps so the same question can be answered again.
        answering = false;
        resultTv.setText(detailCode);
        ToastHelper.show(detailCode);
    }
}
