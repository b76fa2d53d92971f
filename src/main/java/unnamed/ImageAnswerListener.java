package unnamed;

import com.garrilix.common.bean.walk.GIAnswerBean;
import com.garrilix.common.bean.walk.GIQuestionBean;

/**
 * 答题监听器
 */
public interface ImageAnswerListener {
    /**
     * 答题结果回调
     * @param question 问题
     * @param answer 回答的答案
     * @param correct 是否正确
     */
    void onQuestionAnswered(GIQuestionBean question, GIAnswerBean answer, boolean correct);

    /**
     * 失败回调
     * @param message 错误信息
     */
    void onFailed(String message);
}
