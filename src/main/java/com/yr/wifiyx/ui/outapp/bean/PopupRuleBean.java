/*
 * Serializable data holder for one popup frequency rule, with count and hour limits and a 0/1 open
 * flag.
 */
package com.yr.wifiyx.ui.outapp.bean;

import java.io.Serializable;

/**
 * description：首页弹窗频率规则
 */
public class PopupRuleBean implements Serializable {

	public String key;
	public int max;
	public int min;
	public int pr;

	public int num;//弹窗数量限制
	public int hour;//弹窗时间间隔限制，小时
	public int time;


	public int interval;
	public int open;//0关1开

}
