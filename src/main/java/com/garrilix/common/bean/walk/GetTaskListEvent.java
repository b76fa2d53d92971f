package com.garrilix.common.bean.walk;

/**
 * Asks the home to load its task list again.
 */
public class GetTaskListEvent {
}
