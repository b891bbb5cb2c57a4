package com.renvarix.edu.hnydzj.bean;

/**
 * 视频信息；App 只把它作为 videoBean 字段的类型持有。
 */
public class VideoBean {
}
