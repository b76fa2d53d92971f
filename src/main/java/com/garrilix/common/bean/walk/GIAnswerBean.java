package com.garrilix.common.bean.walk;

/** The answer given to a picture-quiz question, as ImageAnswerListener hands it on; no caller reads a field of it. */
public class GIAnswerBean {
}
