package com.zalnelia.plant.data.takephoto.publish;

/**
 * 发布完毕通知
 */
public class PublishFinishEvent {
}
