package com.bytedance.sdk.dp.proguard.event;

import unnamed.TaskQueueItem;

/**
 * The host's scene settings changed; pages re-read their scene.
 */
public class SceneChangeEvent extends TaskQueueItem {
}
