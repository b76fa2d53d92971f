package com.garrilix.common.bean.walk;

/** A question of the picture quiz, as ImageAnswerListener hands it on; no caller reads a field of it. */
public class GIQuestionBean {
}
