package com.solrolor.lib.bean;

/**
 * 获取微信其他文件信息
 */
public class GetWxOtherfileRequest extends GetOtherfileRequest {
}
