package com.yr.wifiyx.ui.outapp.bean;

import java.io.Serializable;

/**
 * description：天气
 */
public class WeatherBean implements Serializable {

	/**
	 * Every field is a String, including temperatures and the date. Parse them before doing
	 * arithmetic or comparisons.
	 */
	public String daytemp;//白天温度
	public String nighttemp;//夜间温度
	public String dayweather;//白天天气
	public String nightweather;//夜间天气
	public String daywind;//白天风向
	public String nightwind;//夜间风向
	public String daypower;//白天风力
	public String nightpower;//夜间风力
	public String dayUrl;
	public String nightUrl;
	public String province;//省
	public String city;//市
	public String date;//日期
	public String week;//星期
}
